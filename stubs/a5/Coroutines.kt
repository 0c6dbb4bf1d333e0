// Stand-ins for coroutine parts, handing on to kotlinx-coroutines: a scope's context, its job, a dispatcher, a deferred.
package a5

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext

class w_2(@JvmField val a: CoroutineContext) {
    fun e() = this

    fun n(key: CoroutineContext.Key<*>): Any? = a[key]?.let { if (it is Job) x0_2(it) else it }
}

object u_2 {
    @JvmField val d: CoroutineContext.Key<Job> = Job
}

class x0_2(@JvmField val a: Job) {
    fun r(handler: (Throwable?) -> Unit) {
        a.invokeOnCompletion(handler)
    }
}

class m_2 {
    private val deferred = CompletableDeferred<Any?>()

    fun K(): Boolean = deferred.isCompleted

    fun M(value: Any?): Boolean = deferred.complete(value)
}

object z_2 {
    @JvmStatic
    fun g(executor: Executor) = executor.asCoroutineDispatcher()

    @JvmStatic
    fun a() = m_2()
}
