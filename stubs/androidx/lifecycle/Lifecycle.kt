// Stand-ins for small library classes that the build renamed: a `when` with no branch, and (kind, target) holders.
package androidx.lifecycle

object n0_2 {
    @JvmStatic
    fun b(): Nothing = throw IllegalStateException("no matching branch")
}

class i0_2(@JvmField val a: Int, @JvmField val d: Any? = null) : Runnable {
    override fun run() {
        if (a == 13) (d as q4.a_2).a()
    }
}

class f0_2(@JvmField val a: Int, @JvmField val b: Any?)
