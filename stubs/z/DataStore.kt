// Stand-ins for a data store: the stored value, its lock, its in-memory cache and the initial read.
package z

import app.runtime.TaskHelper
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// A state holding a value and the store's version when it was read.
class c_2(@JvmField val a: Any?, @JvmField val b: Int)

class e_2 {
    @JvmField var a: c_2? = null

    fun c(state: c_2) {
        val current = a
        if (current == null || state.b >= current.b) a = state
    }
}

class l_2 {
    private val mutex = Mutex()

    suspend fun b(block: () -> Any?): Any? = mutex.withLock { block() }
}

class b0_2(@JvmField var a: Any?) {
    @JvmField var b = 0
    @JvmField val j = e_2()
    private val lock = l_2()

    fun h() = lock

    companion object {
        @JvmStatic
        fun g(store: b0_2, locked: Boolean) = c_2(store.a, store.b)
    }
}

class k_2(private val store: b0_2, private val helper: TaskHelper, continuation: Any?) : () -> Any? {
    override fun invoke(): Any? {
        var value = store.a
        for (task in helper.state as List<*>) {
            value = (task as (Any?) -> Any?)(value)
        }
        if (value != store.a) {
            store.a = value
            store.b++
        }
        return c_2(value, store.b)
    }
}

// Runs when the actor's scope ends: closes its message channel.
class p0_2(private val fragment: androidx.fragment.app.q, private val helper: TaskHelper) : (Throwable?) -> Unit {
    /**
     * Only closes the channel, while DataStore's SimpleActor also passes each message left in it
     * to its undelivered-element handler.
     */
    override fun invoke(cause: Throwable?) {
        (helper.state as Channel<*>).close(cause)
    }
}
