// Stand-in for the work library's stop-work Runnable: stops the token's work through the processor with a reason.
package y1

class n_2(private val processor: q1.d_2, private val token: q1.j_2, inForeground: Boolean, private val reason: Int) : Runnable {
    override fun run() {
        // Ignores inForeground; WorkManager's StopWorkRunnable stops foreground work through a
        // separate processor call.
        processor.stop(token, reason)
    }
}
