/*
 * Robolectric tests of GeofenceWorkImpl as a work scheduler. enqueueOneTimeWork and
 * enqueuePeriodicWork store work specs under a unique name, and the existing-work policy decides
 * whether to keep, replace, append or update. Results are read back from db. Other tests cover the
 * status future, the dispatcher handle read from shared preferences and followed as it changes,
 * token lookup by id, and start and stop calls that reach the processor through the task executor.
 */
package app.zaltavio

import a4.*
import app.runtime.TaskHelper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit.SECONDS
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import p1.WorkState.*

@RunWith(RobolectricTestRunner::class)
class WorkSchedulingTest {
    private val app = RuntimeEnvironment.getApplication()
    private val work = GeofenceWorkImpl(app, 20)
    // Map from unique name to stored specs, reached through the same q1.t_2.a(context) call that
    // WorkManagerInitializer uses.
    private val db = q1.t_2.a(app).c.a

    @Test
    fun oneTimeWorkIsStoredWithItsValuesUnderThePolicy() {
        // The initial delay of 5 is stored as 5000 ms. The input data is the caller's map with
        // taskName, inputType and uniqueName added.
        work.enqueueOneTimeWork(n_2("once", "task", mapOf("k" to 1), 5, Constraints("CONNECTED", true),
            Backoff(BackoffPolicy.LINEAR, 20000), "tag", null, OutOfQuotaPolicy.DROP_WORK_REQUEST, "map", true))
        val s = db["once"]!!.single()
        assertEquals(mapOf("k" to 1, "taskName" to "task", "inputType" to "map", "uniqueName" to "once"), s.e.a)
        assertEquals(listOf(5000L, p1.e_2("CONNECTED", true), p1.a_2.LINEAR, 20000L, setOf("tag"), true,
            p1.d0_2.DROP_WORK_REQUEST), listOf(s.g, s.j, s.s, s.t, s.y, s.q, s.r))
        // This combination of options logs exactly one warning line.
        assertTrue(ShadowLog.getLogsForTag("WorkmanagerPlugin").single().msg.endsWith("issue #725)."))
        // KEEP leaves the existing spec object in place.
        work.enqueueOneTimeWork(n_2("once", "kept", h = ExistingWorkPolicy.KEEP))
        assertSame(s, db["once"]!!.single())
        // REPLACE drops the earlier spec, then APPEND adds one after it, leaving "new" followed by
        // "next".
        work.enqueueOneTimeWork(n_2("once", "new", h = ExistingWorkPolicy.REPLACE))
        work.enqueueOneTimeWork(n_2("once", "next", h = ExistingWorkPolicy.APPEND))
        assertEquals(listOf("new", "next"), db["once"]!!.map { it.e.a["taskName"] })
    }

    @Test
    fun periodicWorkStoresMillisAndUpdatesThroughTheExecutor() {
        // Periods given in seconds are stored in milliseconds: the 3600 s interval becomes 3600000
        // ms and the 600 s flex becomes 600000 ms.
        work.enqueuePeriodicWork(p_2("hourly", "t", 3600, 600))
        val s = db["hourly"]!!.single()
        assertEquals(listOf(3600000L, 600000L), listOf(s.h, s.i))
        // A 60 s period is below WorkManager's 15-minute minimum, so both interval and flex become
        // 900000 ms, and one WorkSpec line reports the change.
        work.enqueuePeriodicWork(p_2("short", "t", 60))
        assertEquals(listOf(900000L, 900000L), db["short"]!!.single().let { listOf(it.h, it.i) })
        assertTrue(ShadowLog.getLogsForTag("WorkSpec").single().msg.endsWith("Changed to 900000"))
        // UPDATE changes an existing name in place, keeping its id, and enqueues a name that does
        // not exist yet.
        work.enqueuePeriodicWork(p_2("hourly", "t2", 7200, j = PeriodicPolicy.UPDATE))
        work.enqueuePeriodicWork(p_2("fresh", "t3", 7200, j = PeriodicPolicy.UPDATE))
        // The update runs through the executor, so waiting on a status future for the same name
        // gives it time to finish before db is read.
        work.loadStatusFuture("hourly").get(5, SECONDS)
        val u = db["hourly"]!!.single()
        assertEquals(listOf(s.a, 7200000L, "t2"), listOf(u.a, u.h, u.e.a["taskName"]))
        assertEquals("t3", db["fresh"]!!.single().e.a["taskName"])
    }

    @Test
    fun statusFutureListsTheStatesOfTheName() {
        work.enqueueOneTimeWork(n_2("status", "a"))
        work.enqueueOneTimeWork(n_2("status", "b", h = ExistingWorkPolicy.APPEND))
        // Appended work waits on the first, so it is BLOCKED while the first is ENQUEUED. An
        // unknown name gives an empty list.
        assertEquals(listOf(ENQUEUED, BLOCKED), work.loadStatusFuture("status").get(5, SECONDS))
        assertEquals(emptyList<Any>(), work.loadStatusFuture("unknown").get(5, SECONDS))
    }

    @Test
    fun pluginGetsTheStoredAndLaterDispatcherHandle() {
        val prefs = app.getSharedPreferences("flutter_workmanager_plugin", 0)
        val key = "dev.fluttercommunity.workmanager.CALLBACK_DISPATCHER_HANDLE_KEY"
        // The plugin already holds handle 7. Neither a missing stored handle nor the stored value
        // -1 changes it.
        val unset = z3.f_2().apply { a.d = 7 }
        GeofenceWorkImpl(app, unset)
        prefs.edit().putLong(key, -1).commit()
        GeofenceWorkImpl(app, unset)
        assertEquals(7L, unset.a.d)
        prefs.edit().putLong(key, 42).commit()
        val plugin = z3.f_2()
        // A stored 42 is copied into the plugin, and later writes to the preferences keep updating
        // it.
        val impl = GeofenceWorkImpl(app, plugin)
        assertEquals(42L, plugin.a.d)
        // The gc checks that the update still arrives while impl is reachable, since preference
        // change listeners are held weakly. reachabilityFence keeps impl alive until after the
        // write.
        System.gc()
        prefs.edit().putLong(key, 43).commit()
        assertEquals(43L, plugin.a.d)
        java.lang.ref.Reference.reachabilityFence(impl)
    }

    @Test
    fun tokenMadeForAnIdIsTheOneFoundLater() {
        val tokens = GeofenceWorkImpl(m.b_2())
        val id = x1.k_2("w", 0)
        // obtainToken registers a token for the id, and the same id finds it again. An id that
        // differs only in its int is a different key.
        val token = tokens.obtainToken(id)
        assertSame(token, tokens.getRegisteredToken(id))
        assertTrue(tokens.isRegistered(id))
        assertFalse(tokens.isRegistered(x1.k_2("w", 1)))
    }

    @Test
    fun processorStartsAndStopsTheTokenOnTheTaskExecutor() {
        val processor = q1.d_2()
        val executor = TaskHelper(Executors.newSingleThreadExecutor())
        val launcher = GeofenceWorkImpl(processor, executor)
        val token = q1.j_2(x1.k_2("run", 0))
        val extras = p1.j_2()
        // drain posts a latch behind the earlier tasks on the single thread and waits, so start or
        // stop has reached the processor before the check.
        val drain = { CountDownLatch(1).also { l -> executor.post { l.countDown() } }.await(5, SECONDS) }
        launcher.startWork(token, extras)
        assertTrue(drain())
        assertEquals(mapOf(token to extras), processor.running)
        // Stopping with reason 3 removes the token from running and records that reason in
        // stopped.
        launcher.stopWork(token, 3)
        assertTrue(drain())
        assertEquals(listOf(emptyMap(), mapOf(token to 3)), listOf(processor.running, processor.stopped))
    }
}
