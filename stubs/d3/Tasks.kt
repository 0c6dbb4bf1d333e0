// Stand-ins for the task library: a task, its completion source, its complete listener and a listener holder.
package d3

import listeners.FailureCallback
import listeners.SuccessCallback

interface a_2 {
    fun a(task: d_2)
}

open class d_2 {
    @JvmField var result: Any? = null
    @JvmField var exception: Exception? = null
    @JvmField var complete = false
    private val waiting = ArrayList<(d_2) -> Unit>()

    fun d(listener: SuccessCallback) = on { if (exception == null) listener.onSuccess(result) }

    fun c(listener: FailureCallback) = on { exception?.let(listener::onFailure) }

    fun b(listener: a_2) = on(listener::a)

    private fun on(listener: (d_2) -> Unit): d_2 {
        synchronized(this) {
            if (!complete) {
                waiting.add(listener)
                return this
            }
        }
        // The listener runs inline on the calling thread; the task library runs listeners added
        // without an executor on the main thread.
        listener(this)
        return this
    }

    fun set(value: Any?, e: Exception?) {
        synchronized(this) {
            // A second completion is ignored; the task library's setResult throws on a completed
            // task.
            if (complete) return
            result = value
            exception = e
            complete = true
        }
        waiting.forEach { it(this) }
        waiting.clear()
    }
}

class l_2 : d_2()

class e_2 {
    @JvmField val a = l_2()

    fun c(value: Any?) = a.set(value, null)

    fun b(e: Exception) = a.set(null, e)
}

class j_2(@JvmField var d: l2.g_2) {
    fun a() = d
}
