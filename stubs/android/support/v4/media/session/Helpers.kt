// Stand-in for a bag of library helpers: tracing, an unlimited channel and a future run on an executor.
package android.support.v4.media.session

import android.os.Trace
import kotlinx.coroutines.channels.Channel
import java.util.concurrent.Executor

object a_2 {
    @JvmStatic
    fun A(): Boolean = Trace.isEnabled()

    @JvmStatic
    fun L(name: String): String = if (name.length <= 127) name else name.substring(0, 127)

    /**
     * All three arguments are ignored and the channel is always unlimited; the kotlinx-coroutines
     * Channel factory honours capacity and overflow policy.
     */
    @JvmStatic
    fun a(capacity: Int, onBufferOverflow: Any?, flags: Int): Channel<Any?> = Channel(Channel.UNLIMITED)

    @JvmStatic
    fun r(executor: Executor, name: String, block: () -> Any?): n.l_2 {
        val future = n.l_2()
        executor.execute {
            try {
                future.complete(block())
            } catch (e: Throwable) {
                future.completeExceptionally(e)
            }
        }
        return future
    }
}
