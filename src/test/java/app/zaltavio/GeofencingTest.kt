/*
 * Robolectric tests of GeofenceWorkImpl's geofence API against a recording LocationService
 * installed as the current service. The tests check what addGeofence sends and replies, the set of
 * active fences, re-creation after reboot, the callback PendingIntent and location-update
 * registration. The zaltavio_geofences preferences are cleared before each test, so fences stored
 * by one test never reach the next.
 */
package app.zaltavio

import android.app.PendingIntent
import com.chunkytofustudios.native_geofence.receivers.ZaltaVioBroadcastReceiver
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationRequest
import d2.e_2.*
import device.LocationService
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class GeofencingTest {
    private val context = RuntimeEnvironment.getApplication()
    private val service = LocationService()
    private val replies = ArrayList<outcome.Outcome>()
    private lateinit var impl: GeofenceWorkImpl

    /**
     * Builds a fence with ENTER and EXIT triggers and an ENTER initial trigger. A negative delay
     * switches the triggers to DWELL alone and keeps that negative delay, which addGeofence must
     * reject.
     */
    private fun fence(id: String = "office", lat: Double = 52.52, lon: Double = 13.40, radius: Double = 150.0, delay: Long = 0) =
        d2.f_2(id, d2.g_2(lat, lon), radius, if (delay < 0) listOf(DWELL) else listOf(ENTER, EXIT), d2.c_2(listOf(ENTER), null, delay, null), 7L)

    /**
     * The first element of each call the service recorded.
     */
    private fun sent() = service.received.map { it.first }

    @Before
    fun setUp() {
        context.getSharedPreferences("zaltavio_geofences", 0).edit().clear().commit()
        LocationService.current = service
        impl = GeofenceWorkImpl(context, 0)
    }

    @Test
    fun addGeofence() {
        // Three adds: one with default features, one after the service advertises
        // geofences_with_callback, and one after the service starts answering with status 1000.
        impl.addGeofence(fence(), true, replies::add)
        service.features = arrayOf(j2.c_2("geofences_with_callback", 1))
        impl.addGeofence(fence("home"), false, replies::add)
        service.status = Status(1000, "refused")
        impl.addGeofence(fence("gym"), true, replies::add)
        // Advertising the feature changes the kind of call sent: the first add differs from the
        // two after it.
        assertEquals(listOf(57, 97, 97), sent())
        // The first request carries the converted office fence with a float radius, plus the
        // PendingIntent for callback handle 7. That PendingIntent must compare equal to one made
        // separately.
        assertEquals(listOf(a3.c_2(arrayListOf(x2.m_2("office", 3, 1, 52.52, 13.40, 150f, -1, 0, 0)), 1, null),
            GeofenceWorkImpl.pendingIntentFor(context, 7L)), service.received[0].second)
        // Only office remains active: home was added with the flag false, and gym was refused.
        assertEquals(listOf("office"), impl.getActiveGeofences().map { it.a })
        // Status 1000 makes only the gym reply a failure. That failure is logged at error level
        // with the fence id in the message.
        assertEquals(listOf(false, false, true), replies.map { it.isFailure })
        assertTrue(ShadowLog.getLogsForTag("ZaltaVioApiImpl").any { it.type == 6 && "gym" in it.msg })
    }

    @Test
    fun getActiveGeofences() {
        val fences = listOf(fence(), fence("home", lat = -33.9))
        fences.forEach { impl.addGeofence(it, true, null) }
        // Active fences come back as d2.a_2 records built from every fence field except the fifth.
        // They are compared as sets, so order does not matter.
        assertEquals(fences.map { d2.a_2(it.a, it.b, it.c, it.d, it.f) }.toSet(), impl.getActiveGeofences().toSet())
    }

    @Test
    fun reCreateAfterReboot() {
        listOf("office", "home").forEach { impl.addGeofence(fence(it), true, null) }
        service.received.clear()
        // Re-creation sends one request per stored fence, read back here by fence id, and then
        // logs the count.
        impl.reCreateAfterReboot()
        assertEquals(setOf("office", "home"), service.received.map { (it.second[0] as a3.c_2).a[0].a }.toSet())
        assertEquals("2 geofences re-created.", ShadowLog.getLogsForTag("ZaltaVioApiImpl").last().msg)
    }

    @Test
    fun pendingIntentFor() {
        val s = shadowOf(GeofenceWorkImpl.pendingIntentFor(context, 42L))
        val handle = s.savedIntent.getLongExtra("com.chunkytofustudios.native_geofence.callback_handle", 0)
        // The intent must be a broadcast to the receiver class, carry the handle as an extra, and
        // use the UPDATE_CURRENT and MUTABLE flags.
        assertEquals(listOf(true, ZaltaVioBroadcastReceiver::class.java.name, 42L, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE),
            listOf(s.isBroadcast, s.savedIntent.component!!.className, handle, s.flags))
    }

    @Test
    fun locationUpdates() {
        val client = impl.secondary as x2.a_2
        val request = LocationRequest(100, 5000)
        val listener = Any()
        val tag = "Listener@" + System.identityHashCode(listener)
        // Two holders around the same listener object, so both get the Listener@ tag built from
        // its identity hash.
        val (first, second) = List(2) { l2.g_2(listener, "Listener") }
        // Each registration must complete immediately.
        fun register(h: l2.g_2) = assertTrue(client.c(0, l2.k_2.h().apply { d = GeofenceWorkImpl(request, 17, d3.j_2(h)) }.g()).complete)
        register(first)
        // The transport made for the first holder, read before the second registration.
        val transport = client.h.z[first.c] as x2.g_2
        register(second)
        service.features = arrayOf(j2.c_2("location_updates_with_callback", 1))
        // The second holder is registered twice: once before and once after the
        // location_updates_with_callback feature is advertised.
        register(second)
        // The first two registrations send the same kind of call; the feature switches the third
        // to another kind.
        assertEquals(listOf(59, 59, 88), sent())
        val old = service.received[1].second[0] as x2.l_2
        // The second registration reuses the first transport, which now points at the second
        // holder. first.c, the key the transport was found under, is null afterwards.
        assertEquals(listOf(request, transport, tag, second, null), listOf(old.b!!.a, old.d, old.g, transport.f.d, first.c))
        val (reg, req) = service.received[2].second
        assertEquals(listOf(2, transport, tag, request), listOf((reg as x2.j_2).a, reg.b, reg.e, req))
    }

    @Test
    fun invalidGeofencesThrowAndSendNothing() {
        // Each bad fence must throw before anything is sent or replied: latitude above 90,
        // longitude above 180, a zero radius, and DWELL with a negative delay.
        mapOf(
            fence(lat = 91.0) to "Invalid latitude: 91.0",
            fence(lon = 181.0) to "Invalid longitude: 181.0",
            fence(radius = 0.0) to "Invalid radius: 0.0",
            fence(delay = -1) to "Non-negative loitering delay needs to be set when transition types include GEOFENCE_TRANSITION_DWELL."
        ).forEach { (f, message) ->
            assertEquals(message, assertThrows(IllegalArgumentException::class.java) { impl.addGeofence(f, true, replies::add) }.message)
        }
        assertEquals(0, sent().size + replies.size)
    }
}
