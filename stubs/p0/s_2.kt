// Stand-in for the database library's connection manager: configuration, journal mode, open callback and setup.
package p0

import android.content.Context

enum class u_2(@JvmField val a: String) { TRUNCATE("TRUNCATE"), WRITE_AHEAD_LOGGING("WAL") }

class t_2(@JvmField val a: Context, @JvmField val g: u_2)

fun interface r_2 {
    fun d(connection: x0.a_2)
}

class s_2(@JvmField val c: t_2, @JvmField val d: r_2) {
    @JvmField
    var a_3 = false

    @JvmField
    var b = false

    companion object {
        @JvmStatic
        fun a(manager: s_2, connection: x0.a_2) {
            connection.a.rawQuery("PRAGMA journal_mode = " + manager.c.g.a, null).use { it.moveToFirst() }
            b(connection)
            manager.d.d(connection)
            manager.a_3 = true
        }

        @JvmStatic
        fun b(connection: x0.a_2) {
            x1.g_2.p(connection, "PRAGMA foreign_keys = ON")
        }
    }
}
