// Stand-in for the work plugin: its dispatcher handle, and conversions and defaults for requests.
package z3

class DispatcherHandle {
    @JvmField
    var d = -1L
}

class f_2 {
    @JvmField
    val a = DispatcherHandle()
}

object e_2 {
    @JvmField
    val a = p1.m_2.KEEP

    @JvmField
    val b = p1.l_2.KEEP

    @JvmField
    val c = p1.e_2()

    @JvmStatic
    fun a(map: Map<String?, Any?>): Map<String, Any?> =
        map.entries.filter { it.key != null }.associate { it.key!! to it.value }

    @JvmStatic
    fun b(c: a4.Constraints) = p1.e_2(c.a ?: "NOT_REQUIRED", c.b == true, c.c == true, c.d == true, c.e == true)
}
