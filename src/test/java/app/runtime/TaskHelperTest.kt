/*
 * Robolectric tests of TaskHelper, whose constructor arguments choose its role. The roles tested
 * are a delayed-stop scheduler on the main looper, a run-once store loader, a serial executor over
 * a thread pool, a native-library file locator and a locale-fixed logger. The timing test advances
 * the main looper's virtual clock. It then drains the single-thread task executor with a latch,
 * because the stop is passed from the looper to that executor before it reaches the processor.
 */
package app.runtime

import android.app.job.JobParameters
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.i0_2
import app.zaltavio.GeofenceWorkImpl
import java.time.Duration
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class TaskHelperTest {
    @Test
    fun scheduledTokenIsStoppedAfterNinetyMinutesUnlessCancelled() {
        val processor = q1.d_2()
        val taskExecutor = TaskHelper(Executors.newSingleThreadExecutor())
        // Delayed stops run on the main-looper handler and are passed to GeofenceWorkImpl, which
        // forwards them to the processor through taskExecutor.
        val helper = TaskHelper(i0_2(0, Handler(Looper.getMainLooper())), GeofenceWorkImpl(processor, taskExecutor))
        val due = q1.j_2(x1.k_2("due", 0))
        val cancelled = q1.j_2(x1.k_2("cancelled", 0))
        helper.scheduleDelayed(due)
        helper.scheduleDelayed(cancelled)
        // Cancelling removes the scheduled stop for that token. Cancelling a token that was never
        // scheduled must do nothing and must not throw.
        helper.cancelScheduled(cancelled)
        helper.cancelScheduled(q1.j_2(x1.k_2("unknown", 0)))
        // 89 minutes of virtual time is not enough to stop anything. The 90th minute triggers the
        // stop for due only, with the timeout stop reason.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(89))
        assertTrue(processor.stopped.isEmpty())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        // The latch task is queued behind the stop on the same single thread, so once it counts
        // down the stop has reached the processor.
        val done = CountDownLatch(1)
        taskExecutor.post { done.countDown() }
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertEquals(mapOf(due to JobParameters.STOP_REASON_TIMEOUT), processor.stopped)
    }

    @Test
    fun runOnceLoadsTheStoreOnceWithInitTasksInOrder() = runBlocking {
        val calls = ArrayList<String>()
        val store = z.b0_2("a")
        // Init tasks run in list order, each receiving the previous value: "a" becomes "ab", then
        // "abc".
        val helper = TaskHelper(store, listOf({ v: Any? -> calls.add("1"); "${v}b" }, { v: Any? -> calls.add("2"); "${v}c" }))
        helper.runOnce()
        // The second runOnce must neither reload the store nor rerun the tasks, so calls keeps
        // exactly two entries.
        helper.runOnce()
        assertEquals("abc", store.j.a!!.a)
        assertEquals("abc", store.a)
        assertEquals(listOf("1", "2"), calls)

        // With no init tasks, the loaded value stays as stored.
        val plain = z.b0_2("x")
        TaskHelper(plain, emptyList()).runOnce()
        assertEquals("x", plain.j.a!!.a)
    }

    @Test
    fun postRunsTasksInOrderOneAtATime() {
        // Four pool threads could run tasks in parallel, but the helper must still run them one at
        // a time, in posting order.
        val service = Executors.newFixedThreadPool(4)
        val helper = TaskHelper(service)
        val order = java.util.Collections.synchronizedList(ArrayList<Int>())
        var running = 0
        var overlapped = false
        for (i in 0 until 20) {
            helper.post {
                // running and overlapped are updated under the test instance's lock. A count above
                // 1 means two tasks ran at the same time.
                synchronized(this) { if (++running > 1) overlapped = true }
                Thread.sleep(2)
                order.add(i)
                synchronized(this) { running-- }
            }
        }
        // Waits up to ten seconds for all twenty tasks, so a slow machine does not fail the
        // ordering check early.
        val deadline = System.currentTimeMillis() + 10000
        while (order.size < 20 && System.currentTimeMillis() < deadline) Thread.sleep(5)
        service.shutdown()
        assertEquals((0 until 20).toList(), order)
        assertTrue(!overlapped)
    }

    @Test
    fun nativeLibraryFileIsInPrivateLibDirectory() {
        val context = RuntimeEnvironment.getApplication()
        // The file is named libflutter.so and sits in the app's private lib directory. getDir
        // creates that directory, so it exists afterwards.
        val file = TaskHelper(0).getNativeLibraryFile(context)
        assertEquals("libflutter.so", file.name)
        assertEquals(context.getDir("lib", 0), file.parentFile)
        assertTrue(file.parentFile!!.isDirectory)
    }

    @Test
    fun logFormattedUsesLocaleUsOnlyWithSchedulerRef() {
        val locale = Locale.getDefault()
        // Under a German default locale, 1.5 would format as 1,5. The logged text must still use a
        // dot.
        Locale.setDefault(Locale.GERMANY)
        try {
            TaskHelper(0).logFormatted("took %.1f s", 1.5)
        } finally {
            Locale.setDefault(locale)
        }
        // With schedulerRef cleared, logFormatted logs nothing. Only the first message therefore
        // appears under the tag checked below.
        TaskHelper("plain").apply { schedulerRef = null }.logFormatted("hidden %d", 1)
        assertEquals(listOf("took 1.5 s"), ShadowLog.getLogsForTag("FlutterJNI").map { it.msg })
    }
}
