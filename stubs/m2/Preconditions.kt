// Stand-in for the library's precondition checks.
package m2

object t_2 {
    @JvmStatic
    fun f(x: Any?) {
        if (x == null) throw NullPointerException()
    }

    @JvmStatic
    fun g(msg: String, x: Any?) {
        if (x == null) throw NullPointerException(msg)
    }

    @JvmStatic
    fun a(msg: String, ok: Boolean) {
        if (!ok) throw IllegalArgumentException(msg)
    }
}
