// Stand-ins for the library's client call parts: the remote call, its builder, the listener key.
package l2

data class h_2(@JvmField val a: Any, @JvmField val b: String)

interface i_2

interface j_2 {
    fun accept(client: Any?, source: Any?)
}

class k_2 {
    @JvmField var d: j_2? = null
    @JvmField var c = 0

    fun g() = this

    companion object {
        fun h() = k_2()
    }
}
