// Stand-in for the work library's public API: request builders, requests, data, constraints, enums, log, tracer.
package p1

import android.os.Trace
import android.util.Log
import java.util.UUID
import java.util.concurrent.TimeUnit

enum class a_2 { EXPONENTIAL, LINEAR }

enum class d0_2 { RUN_AS_NON_EXPEDITED_WORK_REQUEST, DROP_WORK_REQUEST }

enum class m_2 { REPLACE, KEEP, APPEND, APPEND_OR_REPLACE }

enum class l_2 { REPLACE, KEEP, UPDATE }

enum class WorkState(@JvmField val finished: Boolean) {
    ENQUEUED(false), RUNNING(false), SUCCEEDED(true), FAILED(true), BLOCKED(false), CANCELLED(true)
}

class h_2(@JvmField val a: Map<String, Any?>)

data class e_2(
    @JvmField val a: String = "NOT_REQUIRED",
    @JvmField val b: Boolean = false,
    @JvmField val c: Boolean = false,
    @JvmField val d: Boolean = false,
    @JvmField val e: Boolean = false
)

abstract class j0_2(worker: Class<*>) {
    @JvmField
    val c = x1.r_2(UUID.randomUUID().toString(), worker.name)

    @JvmField
    val d: MutableSet<String> = c.y

    fun d(policy: a_2, delayMillis: Long) {
        c.s = policy
        c.t = delayMillis
    }

    fun e(delaySeconds: Long): j0_2 {
        c.g = TimeUnit.SECONDS.toMillis(delaySeconds)
        return this
    }

    abstract fun a(): WorkRequest
}

class z_2(worker: Class<*>) : j0_2(worker) {
    override fun a() = a0_2(c)
}

class e0_2(worker: Class<*>) : j0_2(worker) {
    override fun a() = f0_2(c)
}

abstract class WorkRequest(@JvmField val a: x1.r_2)

class a0_2(spec: x1.r_2) : WorkRequest(spec)

class f0_2(spec: x1.r_2) : WorkRequest(spec)

class j_2 {
    fun <T> a(label: String, block: () -> T): T {
        Trace.beginSection(android.support.v4.media.session.a_2.L(label))
        try {
            return block()
        } finally {
            Trace.endSection()
        }
    }
}

class Configuration {
    @JvmField
    val m = j_2()
}

object x_2 {
    @JvmStatic
    fun e() = this

    fun h(tag: String, msg: String) {
        Log.w(tag, msg)
    }
}

object r_2 {
    @JvmStatic
    fun j(a: String, b: String, c: String) = a + b + c
}
