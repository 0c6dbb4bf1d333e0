// Stand-in for the work library's internals: the work spec, work id, status query and helpers.
package x1

import java.util.concurrent.Executor

class r_2(@JvmField var a: String, @JvmField val c: String) {
    @JvmField
    var b = p1.WorkState.ENQUEUED

    @JvmField
    var e = p1.h_2(emptyMap())

    @JvmField
    var j = p1.e_2()

    @JvmField
    var q = false

    @JvmField
    var r = p1.d0_2.RUN_AS_NON_EXPEDITED_WORK_REQUEST

    @JvmField
    var g = 0L

    @JvmField
    var h = 0L

    @JvmField
    var i = 0L

    @JvmField
    var s = p1.a_2.EXPONENTIAL

    @JvmField
    var t = 30000L

    @JvmField
    val y = LinkedHashSet<String>()

    /**
     * Stores both values as given, while WorkManager's setPeriodic raises the interval to at least
     * 15 minutes and clamps the flex.
     */
    fun d(intervalMillis: Long, flexMillis: Long) {
        h = intervalMillis
        i = flexMillis
    }

    companion object {
        @JvmField
        val z = "WorkSpec"
    }
}

data class k_2(@JvmField val a: String, @JvmField val b: Int)

class b_2(@JvmField val a: String, b: Int)

object g_2 {
    @JvmStatic
    fun p(conn: x0.a_2, sql: String) = conn.a.execSQL(sql)

    @JvmStatic
    fun x(tracer: p1.j_2, name: String, executor: Executor, block: () -> Any?): n.l_2 =
        android.support.v4.media.session.a_2.r(executor, name) { tracer.a(name, block) }
}
