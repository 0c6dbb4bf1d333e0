// Stand-in for the work library's manager: the process's instance, unique enqueue/update, tokens, processor.
package q1

import android.content.Context
import app.runtime.TaskHelper
import androidx.work.impl.WorkDatabase_Impl
import p1.WorkState
import java.util.concurrent.Executors

class t_2 private constructor() {
    @JvmField
    val b = p1.Configuration()

    @JvmField
    val c = WorkDatabase_Impl()

    @JvmField
    val d = TaskHelper(Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } })

    companion object {
        private var instance: t_2? = null

        @JvmStatic
        @Synchronized
        fun a(context: Context): t_2 = instance ?: t_2().also { instance = it }
    }
}

class n_2(wm: t_2, private val name: String, private val policy: p1.m_2, requests: List<p1.WorkRequest>, kind: Int) {
    private val store = wm.c.a
    private val specs = requests.map { it.a }

    fun a() {
        synchronized(store) {
            val old = store[name].orEmpty()
            val live = old.any { !it.b.finished }
            if (policy == p1.m_2.KEEP && live) return
            // APPEND appends even after old work failed or was cancelled, where the work library
            // fails or cancels the appended work. The else branch drops old specs without marking
            // them CANCELLED; the library's REPLACE cancels them.
            store[name] = if (policy == p1.m_2.APPEND || policy == p1.m_2.APPEND_OR_REPLACE &&
                old.none { it.b == WorkState.FAILED || it.b == WorkState.CANCELLED }
            ) {
                if (live) specs.forEach { it.b = WorkState.BLOCKED }
                old + specs
            } else {
                specs
            }
        }
    }
}

class w_2(wm: t_2, private val name: String, private val request: p1.f0_2, kind: Int) : () -> Unit {
    private val store = wm.c.a

    override fun invoke() {
        synchronized(store) {
            store[name]?.firstOrNull()?.let { request.a.a = it.a }
            store[name] = listOf(request.a)
        }
    }
}

class j_2(@JvmField val a: x1.k_2)

class d_2 {
    @JvmField
    val running = LinkedHashMap<j_2, p1.j_2?>()

    @JvmField
    val stopped = LinkedHashMap<j_2, Int>()

    @Synchronized
    fun start(token: j_2, extras: p1.j_2?): Boolean {
        if (token in running) return false
        running[token] = extras
        return true
    }

    @Synchronized
    fun stop(token: j_2, reason: Int): Boolean {
        stopped[token] = reason
        return running.keys.remove(token)
    }
}
