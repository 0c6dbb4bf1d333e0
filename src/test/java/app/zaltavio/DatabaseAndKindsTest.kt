/*
 * Robolectric tests of GeofenceWorkImpl, whose constructor arguments choose the role it plays. The
 * roles tested are a database opener with one-time setup and a lock file, an audio device monitor,
 * a blockable counter, a toString builder and a pending-result notifier. Each test builds its own
 * instance and inspects its fields or side effects directly.
 */
package app.zaltavio

import android.content.Intent
import android.database.DatabaseUtils
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Looper
import com.google.android.gms.common.api.Status
import java.io.File
import java.io.FileOutputStream
import java.nio.channels.OverlappingFileLockException
import java.util.concurrent.atomic.AtomicBoolean
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.AudioDeviceInfoBuilder
import org.robolectric.util.ReflectionHelpers
import p0.r_2
import p0.s_2
import p0.t_2
import p0.u_2

private class Foo

@RunWith(RobolectricTestRunner::class)
class DatabaseAndKindsTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Returns null if another process holds the lock, and throws OverlappingFileLockException if
     * this JVM holds it. use closes the channel, which releases any lock obtained here.
     */
    private fun tryLock(path: String) = FileOutputStream(path).channel.use { it.tryLock() }

    @Test
    fun openSetsUpOnceThenSyncsPerJournalMode() {
        val driver = object : x0.b_2 {
            // The driver sets synchronous to OFF on every open, so the value read later must come
            // from the opener's own setup.
            override fun b(fileName: String) = x0.c_2().b(fileName).also { x1.g_2.p(it, "PRAGMA synchronous = OFF") }
        }
        // Write-ahead logging must leave synchronous reading 1; truncate mode must leave it
        // reading 2.
        for ((mode, sync) in listOf(u_2.WRITE_AHEAD_LOGGING to 1L, u_2.TRUNCATE to 2L)) {
            val opened = ArrayList<x0.a_2>()
            var error: String? = null
            lateinit var impl: GeofenceWorkImpl
            val manager = s_2(t_2(context, mode), r_2 {
                // Opening again from inside the first open callback must fail with a
                // recursive-initialization error, which is saved in error.
                if (opened.isEmpty()) error = runCatching { impl.b("db") }.exceptionOrNull()?.message
                opened.add(it)
            })
            impl = GeofenceWorkImpl(manager, driver)
            val path = context.getDatabasePath("$mode.db").path
            val first = impl.b("$mode.db")
            assertTrue(manager.a_3)
            assertEquals(path, first.a.path)
            // A successful tryLock shows that the opener released the .lck file once setup
            // finished.
            assertNotNull(tryLock("$path.lck"))
            val second = impl.b("$mode.db")
            // Both opens reach the callback, in order.
            assertEquals(listOf(first, second), opened)
            assertEquals(sync, DatabaseUtils.longForQuery(second.a, "PRAGMA synchronous", null))
            assertTrue(error!!.startsWith("Recursive database initialization"))
        }
        // An in-memory name keeps ":memory:" as its path instead of being resolved under the
        // database directory.
        assertEquals(":memory:", GeofenceWorkImpl(s_2(t_2(context, u_2.TRUNCATE), r_2 {}), x0.c_2()).b(":memory:").a.path)
    }

    @Test
    fun lockFileCreatesParentsAndHoldsLock() {
        val path = File(context.cacheDir, "a/b/work.db").path
        // lockFile creates the missing a/b directories and keeps the lock held, so a second lock
        // attempt from this JVM throws.
        GeofenceWorkImpl(path).lockFile()
        assertThrows(OverlappingFileLockException::class.java) { tryLock("$path.lck") }
        // A path that treats the lock file as a directory cannot have its parents created, which
        // gives the "Unable to lock file" error.
        val e = assertThrows(IllegalStateException::class.java) { GeofenceWorkImpl("$path.lck/x.db").lockFile() }
        assertTrue(e.message!!.startsWith("Unable to lock file"))
    }

    @Test
    fun audioMonitorWaitsForScoAndStops() {
        val impl = GeofenceWorkImpl(context, 16)
        var ready = 0
        // Of the three calls, two report ready at once and one waits for the SCO-connected
        // broadcast sent below.
        for ((on, type) in listOf(false to 7, true to AudioDeviceInfo.TYPE_BUILTIN_SPEAKER, true to 7)) {
            impl.ensureAudioDeviceMonitor(v3.c_2(on, AudioDeviceInfoBuilder.newBuilder().setType(type).build())) { ready++ }
        }
        assertEquals(2, ready)
        val intent = Intent(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
        // The connected broadcast is delivered when the main looper idles, and it completes the
        // waiting call.
        context.sendBroadcast(Intent(intent).putExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_CONNECTED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, ready)
        // Reads the shadow's private callback set to check that only one device callback was
        // registered across the three calls.
        val callbacks = ReflectionHelpers.getField<Set<*>>(shadowOf(context.getSystemService(AudioManager::class.java)), "audioDeviceCallbacks")
        assertEquals(1, callbacks.size)
        // Stopping unregisters both the device callback and the SCO receiver, and clears
        // secondary.
        impl.stopAudioDeviceMonitor()
        assertTrue(callbacks.isEmpty())
        assertFalse(shadowOf(context).hasReceiverForIntent(intent))
        assertNull(impl.secondary)
    }

    @Test
    fun tryAcquireUntilBlockedAndUnblock() {
        val counter = GeofenceWorkImpl(d.b0_2())
        // Acquiring succeeds until the blocking flag is set directly; after that it is refused.
        assertTrue(counter.tryAcquire())
        (counter.secondary as AtomicBoolean).set(true)
        assertFalse(counter.tryAcquire())
        // Each unblock must match an earlier block. The second call has nothing left to unblock
        // and throws.
        counter.unblock()
        val e = assertThrows(IllegalStateException::class.java) { counter.unblock() }
        assertEquals("Unbalanced call to unblock() detected.", e.message)
    }

    @Test
    fun toStringListsPairs() {
        // The simple class name comes first, and the pairs keep the order in which they were
        // added.
        val helper = GeofenceWorkImpl(Foo())
        helper.appendPair("a", 1)
        helper.appendPair("b", 2)
        assertEquals("Foo{a=1, b=2}", helper.toString())
    }

    @Test
    fun notifyResultsFailsSourcesAndForgetsCompleted() {
        val pending = GeofenceWorkImpl(5)
        // In this role, secondary maps each pending source to a flag.
        val sources = pending.secondary as MutableMap<Any?, Any?>
        val marked = d3.e_2()
        val unmarked = d3.e_2()
        for ((source, flag) in listOf(marked to true, unmarked to false)) {
            sources[source] = flag
            source.a.b(GeofenceWorkImpl(pending, 5, source))
        }
        // notifyResults(false) fails only the sources flagged true, with status code 13, and
        // removes them; the unflagged source stays.
        pending.notifyResults(false, Status(13, "x"))
        assertEquals(13, (marked.a.exception as k2.d_2).status.statusCode)
        assertEquals(setOf(unmarked), sources.keys)
        // notifyResults(true) fails the remaining source too, with code 8, and leaves the map
        // empty.
        pending.notifyResults(true, Status(8, "y"))
        assertEquals(8, (unmarked.a.exception as k2.d_2).status.statusCode)
        assertTrue(sources.isEmpty())
    }
}
