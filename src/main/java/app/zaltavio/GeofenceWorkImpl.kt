/*
 * Turns an integer kind into one of many roles by deciding what the two untyped slots primary and
 * secondary hold, and each method casts those slots to the types its role expects, so calling a
 * method on an instance built for another kind throws ClassCastException. The roles shown here
 * are: registering geofences and location updates through parcel calls to the location service,
 * enqueuing one-time and periodic background work and querying work status, opening Room
 * connections under a thread lock and a file lock, holding a ".lck" file lock, a counter gate,
 * synchronized token lookups, an audio device monitor, and a toString helper. For geofences,
 * addGeofence validates one stored geofence and builds a request. It wraps that request with a
 * PendingIntent in a kind-18 instance, and accept's default branch sends it to the service.
 * reCreateAfterReboot replays every stored geofence through addGeofence.
 */
@file:Suppress("UNCHECKED_CAST")

package app.zaltavio

import geofenceapi.ResultCallback
import a4.n_2
import a4.p_2

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.AudioDeviceInfo
import android.os.Build
import android.os.Parcelable
import android.os.SystemClock
import android.util.Log
import android.util.SparseIntArray

import androidx.lifecycle.i0_2
import androidx.lifecycle.n0_2
import androidx.work.impl.WorkDatabase_Impl

import com.chunkytofustudios.native_geofence.receivers.ZaltaVioBroadcastReceiver
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationRequest

import app.geofence.CallbackAdapter
import app.runtime.TaskHelper

import d2.k_2

import dev.fluttercommunity.workmanager.BackgroundWorker

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.Collections
import java.util.IdentityHashMap
import java.util.Objects
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock

import l2.g_2
import l2.j_2

import m2.t_2

import p0.c0_2
import p0.s_2
import p0.u_2

import p1.d0_2
import p1.e0_2
import p1.f0_2
import p1.j0_2
import p1.x_2
import p1.z_2

import q1.w_2

import x1.r_2

import x2.h_2
import x2.l_2
import x2.m_2

// Shared implementation; the meaning of primary and secondary depends on kind.
class GeofenceWorkImpl : k_2, d3.a_2, x0.b_2, j_2 {

    /**
     * Each constructor sets this once. It picks the branch in accept and toString, and it decides
     * which casts of primary and secondary the other methods can make; constructors that take kind
     * as a parameter accept any value.
     */
    @JvmField
    val kind: Int

    /**
     * First role-dependent slot; see each constructor for what it holds for that kind.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second role-dependent slot; for kinds 13 and the audio-monitor role it starts null and is
     * filled and cleared later by lockFile or ensureAudioDeviceMonitor.
     */
    @JvmField
    var secondary: Any? = null

    // SharedPreferences holds its listeners weakly, so kind 19 keeps its own here.
    private var preferenceListener: SharedPreferences.OnSharedPreferenceChangeListener? = null

    /**
     * Only kinds 2, 5 and 9 get preset contents; every other kind passed here leaves both slots
     * null.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            2 -> {
                primary = ReentrantLock()
                secondary = LinkedHashMap<Any?, Any?>()
            }
            5 -> {
                // Kind 5 uses weak-keyed maps wrapped for synchronization, so an entry disappears
                // once nothing else strongly references its key; notifyResults locks each map and
                // copies it before reading.
                primary = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
                secondary = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
            }
            9 -> {
                val availability = j2.d_2.d
                primary = SparseIntArray()
                secondary = availability
            }
            else -> {}
        }
    }

    /**
     * addGeofence builds kind 18 this way, with the geofencing request in primary and the
     * PendingIntent in secondary, which is exactly what accept's default branch casts them to.
     */
    constructor(request: Any?, pendingIntent: Parcelable, kind: Int) {
        this.kind = kind
        primary = request
        secondary = pendingIntent
    }

    /**
     * The variant argument is ignored and the kind is fixed at 6; note that the listener holder
     * goes to primary and the api to secondary, the reverse of the parameter order.
     */
    constructor(api: l2.i_2, listenerHolder: g_2, variant: Int) {
        kind = 6
        secondary = api
        primary = listenerHolder
    }

    /**
     * Kind 8 collects "name=value" strings in primary through appendPair, and toString prints them
     * after the simple class name of the instance held in secondary.
     */
    constructor(instance: Any?) {
        kind = 8
        t_2.f(instance)
        secondary = instance
        primary = ArrayList<String>()
    }

    /**
     * The extra argument is not stored; kind is fixed at 3.
     */
    constructor(name: String, session: android.support.v4.media.session.a_2, extra: a0.a_2) {
        kind = 3
        secondary = name
        primary = session
    }

    /**
     * The first argument goes to secondary and the second to primary; accept's kind 17 branch
     * expects primary to be a d3.j_2 listener holder and secondary a LocationRequest.
     */
    constructor(first: Any?, kind: Int, second: Any?) {
        this.kind = kind
        secondary = first
        primary = second
    }

    constructor(context: Context, plugin: z3.f_2) {
        kind = 19
        primary = context
        secondary = plugin
        // The adapter lambda is kept in preferenceListener rather than passed inline, so the
        // registered listener stays reachable for as long as this object lives.
        val listener = e5.s_2(3, this)
        val preferences = context.getSharedPreferences("flutter_workmanager_plugin", Context.MODE_PRIVATE)
        preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
            listener.invoke(sharedPreferences, key)
        }
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
        // -1 marks a missing handle, so the plugin's stored handle is overwritten only when the
        // key exists; for example, a saved value of 42 sets plugin.a.d to 42, while no saved value
        // leaves it untouched.
        val handle = preferences.getLong("dev.fluttercommunity.workmanager.CALLBACK_DISPATCHER_HANDLE_KEY", -1L)
        if (handle != -1L) {
            plugin.a.d = handle
        }
    }

    /**
     * Kind 16 keeps only the context. Kind 20 adds the work manager that the enqueue and status
     * methods cast secondary to. Any other kind builds the x2.a_2 geofencing client that
     * addGeofence uses, and every branch keeps the context in primary for the storage and
     * PendingIntent calls.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            16 -> primary = context
            20 -> {
                primary = context
                secondary = q1.t_2.a(context)
            }
            else -> {
                primary = context
                val apiOptions = k2.b_2.a
                val settings = k2.e_2.b
                val clientKey = x2.a_2.i
                secondary = x2.a_2(context, clientKey, apiOptions, settings)
            }
        }
    }

    /**
     * Kind 11 pairs the database with a set that compares elements by reference, so two equal but
     * distinct objects count as separate members.
     */
    constructor(database: WorkDatabase_Impl) {
        kind = 11
        primary = database
        secondary = Collections.newSetFromMap(IdentityHashMap<Any?, Boolean>())
    }

    /**
     * Kind 13 is the file lock used by b: the lock path gets a ".lck" suffix, so
     * "/data/app/db/main.db" becomes "/data/app/db/main.db.lck", and secondary stays null until
     * lockFile opens a channel.
     */
    constructor(databasePath: String) {
        kind = 13
        primary = "$databasePath.lck"
    }

    /**
     * Kind 12 is the gate for tryAcquire and unblock: the counter starts at 0 and the closed flag
     * starts at false; the owner argument is not stored.
     */
    constructor(owner: d.b0_2) {
        kind = 12
        primary = AtomicInteger(0)
        secondary = AtomicBoolean(false)
    }

    /**
     * Kind 15 serves startWork and stopWork, which post tasks to the executor held in secondary
     * and return without waiting.
     */
    constructor(processor: q1.d_2, taskExecutor: TaskHelper) {
        kind = 15
        primary = processor
        secondary = taskExecutor
    }

    /**
     * Kind 10 opens connections in b by using the driver in primary and reading and updating the
     * configuration in secondary.
     */
    constructor(configuration: s_2, driver: x0.b_2) {
        kind = 10
        secondary = configuration
        primary = driver
    }

    /**
     * secondary is a private monitor, which isRegistered, getRegisteredToken and obtainToken hold
     * around every access to tokens.
     */
    constructor(tokens: m.b_2) {
        kind = 14
        primary = tokens
        secondary = Any()
    }

    /**
     * The task argument is not used; secondary must be another instance whose secondary is a
     * mutable map, such as kind 5. Removing this instance's completion source from that map means
     * a later notifyResults on that instance no longer reaches it.
     */
    override fun a(task: d3.d_2) {
        ((secondary as GeofenceWorkImpl).secondary as MutableMap<Any?, Any?>).remove(primary as d3.e_2)
    }

    /**
     * Kind 17 registers location updates; every other kind is treated as a geofence registration
     * and expects the kind-18 layout built by addGeofence.
     */
    override fun accept(client: Any?, source: Any?) {
        when (kind) {
            17 -> {
                val completionSource = source as d3.e_2
                val locationClient = client as h_2
                val listenerHolder = primary as d3.j_2
                val locationRequest = secondary as LocationRequest
                val holder: g_2 = listenerHolder.a()
                val listenerKey = holder.c
                // Fails with NullPointerException before any registration if the holder has no
                // listener key.
                Objects.requireNonNull(listenerKey)
                // The newer callback path is chosen only when the client reports a feature named
                // "location_updates_with_callback" whose a() is at least 1; a null feature list or
                // no match keeps the older path.
                val features = locationClient.g()
                var hasCallbackFeature = false
                if (features != null) {
                    var feature: j2.c_2? = null
                    for (candidate in features) {
                        if ("location_updates_with_callback" == candidate.c) {
                            feature = candidate
                            break
                        }
                    }
                    if (feature != null && feature.a() >= 1L) {
                        hasCallbackFeature = true
                    }
                }
                // Holding the client's map lock makes the lookup, the holder swap and the put one
                // atomic step, so concurrent registrations for the same key cannot install two
                // transports.
                synchronized(locationClient.z) {
                    var existing = locationClient.z.get(listenerKey) as x2.g_2?
                    val transport: x2.g_2
                    // On the older path an existing transport is reused by pointing its holder at
                    // the new listener holder and clearing b and c on the replaced one. On the
                    // callback path a new transport always replaces the map entry, and the
                    // previous one, if any, travels in the registration next to it.
                    if (existing != null && !hasCallbackFeature) {
                        val previousHolder = existing.f
                        synchronized(previousHolder) {
                            val current = previousHolder.d
                            if (current !== holder) {
                                current.b = null
                                current.c = null
                                previousHolder.d = holder
                            }
                        }
                        transport = existing
                        existing = null
                    } else {
                        transport = x2.g_2(listenerHolder)
                        locationClient.z.put(listenerKey, transport)
                    }
                    if (hasCallbackFeature) {
                        val service: v2.a_2 = locationClient.q()
                        val identityHashCode = System.identityHashCode(listenerKey.a)
                        // The tag joins the key's b with the identity hash of its a, so if b is
                        // "cb" and the hash is 7, the tag is "cb@7".
                        val tag = listenerKey.b + "@" + identityHashCode
                        val registration = x2.j_2(2, existing, transport, null, tag)
                        val callback = x2.e_2(null, completionSource)
                        // Values go into the parcel in a fixed order, registration, then request,
                        // then callback binder, and the receiving side reads them in that same
                        // order.
                        val parcel = service.c()
                        x2.b_2.b(parcel, registration)
                        x2.b_2.b(parcel, locationRequest)
                        parcel.writeStrongBinder(callback)
                        service.e(88, parcel)
                    } else {
                        val service: v2.a_2 = locationClient.q()
                        val requestWrapper = x2.k_2(locationRequest, null, false, false, false, false, Long.MAX_VALUE)
                        val callback = x2.c_2(completionSource, transport)
                        val identityHashCode = System.identityHashCode(listenerKey.a)
                        val tag = listenerKey.b + "@" + identityHashCode
                        val update = l_2(1, requestWrapper, null, transport, null, callback, tag)
                        val parcel = service.c()
                        x2.b_2.b(parcel, update)
                        service.e(59, parcel)
                    }
                }
            }
            else -> {
                val completionSource = source as d3.e_2
                val locationClient = client as h_2
                val geofencingRequest = primary as a3.c_2
                val pendingIntent = secondary as PendingIntent
                // Uses the same feature lookup as kind 17, but with the name
                // "geofences_with_callback": when it is present with a() at least 1, the request
                // is sent with transaction code 97 and the method returns early, and otherwise it
                // falls through to code 57.
                val features = locationClient.g()
                if (features != null) {
                    var feature: j2.c_2? = null
                    for (candidate in features) {
                        if ("geofences_with_callback" == candidate.c) {
                            feature = candidate
                            break
                        }
                    }
                    if (feature != null && feature.a() >= 1L) {
                        val service: v2.a_2 = locationClient.q()
                        val callback = x2.e_2(null, completionSource)
                        val parcel = service.c()
                        x2.b_2.b(parcel, geofencingRequest)
                        x2.b_2.b(parcel, pendingIntent)
                        parcel.writeStrongBinder(callback)
                        service.e(97, parcel)
                        return
                    }
                }
                val service: v2.a_2 = locationClient.q()
                // Both paths write the geofencing request, the PendingIntent and the callback
                // binder in that order, and the completion source is completed only through the
                // callback object.
                val callback = x2.d_2(1, completionSource)
                val parcel = service.c()
                x2.b_2.b(parcel, geofencingRequest)
                x2.b_2.b(parcel, pendingIntent)
                parcel.writeStrongBinder(callback)
                service.e(57, parcel)
            }
        }
    }

    /**
     * Opens one connection for fileName with the driver in primary. ":memory:" is passed through
     * unchanged, while any other name is resolved to an absolute path through the context's
     * getDatabasePath.
     */
    override fun b(fileName: String): x0.a_2 {
        var path = fileName
        val configuration = secondary as s_2
        if (path != ":memory:") {
            path = configuration.c.a.getDatabasePath(path).absolutePath
        }
        // A file lock is requested only when neither configuration flag a_3 nor b is set and the
        // database is not in memory, so lock.b may be null.
        val lock = q0.a_2(path, !configuration.a_3 && !configuration.b && path != ":memory:")
        val threadLock = lock.a
        // The thread lock is held across locking, opening and initialization and is released in
        // the outer finally, so openings that share this lock run one at a time.
        threadLock.lock()
        try {
            val fileLock = lock.b
            if (fileLock != null) {
                try {
                    fileLock.lockFile()
                } catch (e: Throwable) {
                    throw IllegalStateException(
                        "Unable to open database '" + path + "'. Was a proper path / name used in Room's database builder?",
                        e
                    )
                }
            }
            val connection: x0.a_2 = try {
                // configuration.b is set only while s_2.a initializes a new connection, so a
                // nested open during that callback reaches this line and throws instead of
                // recursing.
                if (configuration.b) {
                    throw IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?")
                }
                val opened = (primary as x0.b_2).b(path)
                if (!configuration.a_3) {
                    try {
                        configuration.b = true
                        s_2.a(configuration, opened)
                    } finally {
                        configuration.b = false
                    }
                } else {
                    // Write-ahead logging pairs with synchronous NORMAL; any other journal mode
                    // gets FULL.
                    if (configuration.c.g == u_2.WRITE_AHEAD_LOGGING) {
                        x1.g_2.p(opened, "PRAGMA synchronous = NORMAL")
                    } else {
                        x1.g_2.p(opened, "PRAGMA synchronous = FULL")
                    }
                    s_2.b(opened)
                    configuration.d.d(opened)
                }
                opened
            } catch (e: Throwable) {
                if (fileLock != null) {
                    val channel = fileLock.secondary as FileChannel?
                    if (channel != null) {
                        try {
                            channel.close()
                        } finally {
                            fileLock.secondary = null
                        }
                    }
                }
                throw e
            }
            // On success the channel is also closed, so the file lock guards only the open and
            // initialization window, not the life of the connection.
            if (fileLock != null) {
                val channel = fileLock.secondary as FileChannel?
                if (channel != null) {
                    try {
                        channel.close()
                    } finally {
                        fileLock.secondary = null
                    }
                }
            }
            return connection
        } finally {
            threadLock.unlock()
        }
    }

    /**
     * For example, appendPair("id", 5) followed by appendPair("x", null) on an instance holding a
     * Foo makes toString return "Foo{id=5, x=null}".
     */
    fun appendPair(name: String, value: Any?) {
        (primary as ArrayList<String>).add(name + "=" + value)
    }

    /**
     * Succeeds and raises the count only while the flag in secondary is false. It locks on this,
     * the same monitor as unblock, so the flag check and the increment happen together, and each
     * success should be matched by exactly one unblock.
     */
    fun tryAcquire(): Boolean {
        synchronized(this) {
            if (!(secondary as AtomicBoolean).get()) {
                (primary as AtomicInteger).incrementAndGet()
                return true
            }
        }
        return false
    }

    fun isRegistered(id: x1.k_2): Boolean {
        synchronized(secondary!!) {
            return (primary as m.b_2).a_3.containsKey(id)
        }
    }

    /**
     * Stops at the first failed check and registers nothing. Failures are reported either by
     * returning after n0_2.b() or io.flutter.embedding.engine.a_2.o, or by throwing from the t_2
     * checks. When every check passes, registration completes asynchronously through the task
     * listeners.
     */
    fun addGeofence(geofence: d2.f_2, persist: Boolean, callback: ResultCallback?) {
        val geofencingClient: k2.f_2 = secondary as x2.a_2
        val geofences = ArrayList<m_2>()
        var initialTrigger = 0
        // Event ordinals 0, 1 and 2 map to bits 1, 2 and 4; for example, events with ordinals 0
        // and 2 give 1 or 4 = 5, and any other ordinal aborts the whole call.
        for (event in geofence.f.a as Iterable<d2.e_2>) {
            val flag = when (event.ordinal) {
                0 -> 1
                1 -> 2
                2 -> 4
                else -> {
                    n0_2.b()
                    return
                }
            }
            initialTrigger = initialTrigger or flag
        }
        val initialTriggerMask = initialTrigger and 7
        val androidSettings = geofence.f
        val id = geofence.a
        t_2.g("Request ID can't be set to null", id)
        val location = geofence.b
        val latitude = location.a
        val longitude = location.b
        val radius = geofence.c.toFloat()
        // Latitude must lie within -90..90, longitude within -180..180, and radius must be
        // strictly positive; a value outside these ranges makes the t_2.a check fail with the
        // message shown.
        t_2.a("Invalid latitude: $latitude", !(latitude < -90.0) && latitude <= 90.0)
        t_2.a("Invalid longitude: $longitude", !(longitude < -180.0) && longitude <= 180.0)
        t_2.a("Invalid radius: $radius", radius > 0.0f)
        var transitionTypes = 0
        // Builds the transition bits from geofence.d with the same ordinal-to-bit mapping used for
        // the initial trigger.
        for (event in geofence.d as Iterable<d2.e_2>) {
            val flag = when (event.ordinal) {
                0 -> 1
                1 -> 2
                2 -> 4
                else -> {
                    n0_2.b()
                    return
                }
            }
            transitionTypes = transitionTypes or flag
        }
        // The loitering delay is truncated to Int before it is checked against the dwell bit 4
        // below.
        val loiteringDelay = androidSettings.c.toInt()
        val expirationDuration = androidSettings.b
        // Stays at -1 when no duration is given or the duration is negative; otherwise it becomes
        // an absolute elapsedRealtime time, so a duration of 3600000 with the clock at 10000 gives
        // 3610000.
        var expirationTime = -1L
        if (expirationDuration != null) {
            if (expirationDuration >= 0L) {
                expirationTime = SystemClock.elapsedRealtime() + expirationDuration
            }
        }
        val responsiveness = androidSettings.d
        val notificationResponsiveness = if (responsiveness != null) responsiveness.toInt() else 0
        // Checks run in this order: transitions are present, the dwell bit has a non-negative
        // loitering delay, the expiration, and then the responsiveness; the first failure sends
        // its message and returns.
        if (transitionTypes != 0) {
            if ((transitionTypes and 4) != 0 && loiteringDelay < 0) {
                io.flutter.embedding.engine.a_2.o("Non-negative loitering delay needs to be set when transition types include GEOFENCE_TRANSITION_DWELL.")
                return
            }
            if (expirationTime != Long.MIN_VALUE) {
                if (notificationResponsiveness >= 0) {
                    geofences.add(
                        m_2(id, transitionTypes, 1.toShort(), latitude, longitude, radius, expirationTime, notificationResponsiveness, loiteringDelay)
                    )
                    t_2.a("No geofence has been added to this request.", !geofences.isEmpty())
                    val request = a3.c_2(ArrayList(geofences), initialTriggerMask, null)
                    // Every geofence shares the single broadcast PendingIntent from
                    // pendingIntentFor, with this geofence's callback handle in geofence.g written
                    // as an extra.
                    val intent = pendingIntentFor(primary as Context, geofence.g)
                    val builder = l2.k_2.h()
                    // A kind-18 instance carries the request and intent, and the client later
                    // calls its accept to do the service call.
                    builder.d = GeofenceWorkImpl(request, intent, 18)
                    builder.c = 2424
                    val task: d3.l_2 = geofencingClient.c(1, builder.g())
                    // The success listener receives the persist flag, this instance, the geofence
                    // and the caller's callback, and the failure listener receives the geofence,
                    // this instance and the callback.
                    val onSuccess = c2.a_2(persist, this, geofence, callback)
                    task.d(CallbackAdapter(1, onSuccess))
                    task.c(c2.b_2(geofence, this, callback, 0))
                    return
                }
                io.flutter.embedding.engine.a_2.o("Notification responsiveness should be nonnegative.")
                return
            }
            io.flutter.embedding.engine.a_2.o("Expiration not set.")
            return
        }
        io.flutter.embedding.engine.a_2.o("Transitions types not set.")
    }

    /**
     * Enqueues one BackgroundWorker run as unique work named by request.a_3 on the work manager in
     * secondary.
     */
    fun enqueueOneTimeWork(request: n_2) {
        val inputData = request.c
        val context = primary as Context
        val uniqueName = request.a_3
        val isExpedited = request.k
        // Expedited work first passes the permission name and messages to s2.a_2.n before the
        // request is built.
        if (isExpedited == true) {
            s2.a_2.n(
                context,
                "android.permission.FOREGROUND_SERVICE_SHORT_SERVICE",
                "expedited work (setExpedited)",
                "FOREGROUND_SERVICE_SHORT_SERVICE is declared by the plugin by default; keep it if you use expedited work (see the workmanager_android README, issue #725)."
            )
        }
        val builder: j0_2 = z_2(BackgroundWorker::class.java)
        val data: p1.h_2 = a.a_2.b(request.b, if (inputData != null) z3.e_2.a(inputData) else null, request.j, uniqueName)
        builder.c.e = data
        val initialDelay = request.d
        // A null initial delay means 0, so the work is eligible to run at once.
        val delayedBuilder: j0_2 = builder.e(if (initialDelay != null) initialDelay.toLong() else 0L)
        val constraintsConfig = request.e
        val constraints: p1.e_2 = if (constraintsConfig != null) z3.e_2.b(constraintsConfig) else z3.e_2.c
        delayedBuilder.c.j = constraints
        val backoffPolicyConfig = request.f
        // Backoff is set only when both the policy and the delay are present; ordinal 0 is
        // exponential, 1 is linear, and any other ordinal aborts the call without enqueuing.
        if (backoffPolicyConfig != null) {
            val delay = backoffPolicyConfig.b
            val policy = backoffPolicyConfig.a_3
            if (policy != null && delay != null) {
                val backoffPolicy = when (policy.ordinal) {
                    0 -> p1.a_2.EXPONENTIAL
                    1 -> p1.a_2.LINEAR
                    else -> {
                        n0_2.b()
                        return
                    }
                }
                delayedBuilder.d(backoffPolicy, delay)
            }
        }
        val tag = request.g
        if (tag != null) {
            delayedBuilder.d.add(tag)
        }
        // When the work is expedited and the quota runs out, it runs as normal work by default;
        // ordinal 1 drops it instead, and any other ordinal aborts the call.
        if (isExpedited == true) {
            val quotaPolicyConfig = request.i
            var outOfQuotaPolicy = d0_2.RUN_AS_NON_EXPEDITED_WORK_REQUEST
            if (quotaPolicyConfig != null) {
                when (quotaPolicyConfig.ordinal) {
                    0 -> {}
                    1 -> outOfQuotaPolicy = d0_2.DROP_WORK_REQUEST
                    else -> {
                        n0_2.b()
                        return
                    }
                }
            }
            val workSpec: r_2 = delayedBuilder.c
            workSpec.q = true
            workSpec.r = outOfQuotaPolicy
        }
        val workRequest = delayedBuilder.a()
        val workManager = secondary as q1.t_2
        val policyConfig = request.h
        // Ordinals 0 and 3 both map to APPEND_OR_REPLACE, 1 to KEEP and 2 to REPLACE; a missing
        // policy uses the default held in z3.e_2.a.
        val existingWorkPolicy: p1.m_2 = if (policyConfig != null) {
            when (policyConfig.ordinal) {
                0, 3 -> p1.m_2.APPEND_OR_REPLACE
                1 -> p1.m_2.KEEP
                2 -> p1.m_2.REPLACE
                else -> {
                    n0_2.b()
                    return
                }
            }
        } else {
            z3.e_2.a
        }
        val requests = a.a_2.B(workRequest)
        q1.n_2(workManager, uniqueName, existingWorkPolicy, requests, 0).a()
        if (inputData != null) {
            z3.e_2.a(inputData)
        }
    }

    /**
     * Builds a periodic BackgroundWorker request, with all durations given in seconds, and
     * enqueues it under request.a_3 according to the existing-work policy.
     */
    fun enqueuePeriodicWork(request: p_2) {
        val uniqueName = request.a_3
        val taskName = request.b
        val inputData = request.e
        val data = if (inputData != null) z3.e_2.a(inputData) else null
        val inputDataType = request.k
        val frequencySeconds = request.c
        val flexSeconds = request.d
        val initialDelay = request.f
        val constraintsConfig = request.g
        val constraints: p1.e_2 = if (constraintsConfig != null) z3.e_2.b(constraintsConfig) else z3.e_2.c
        val backoffPolicyConfig = request.h
        val tag = request.i
        val unit = TimeUnit.SECONDS
        val builder: j0_2
        // With a flex window, the interval and flex values are converted from seconds and passed
        // to the work spec as given.
        if (flexSeconds != null) {
            builder = e0_2(BackgroundWorker::class.java)
            builder.c.d(unit.toMillis(frequencySeconds), unit.toMillis(flexSeconds))
        } else {
            builder = e0_2(BackgroundWorker::class.java)
            val workSpec: r_2 = builder.c
            // For example, a frequency of 60 s gives 60000 ms, which logs the warning and sets
            // both interval and flex to 900000, while 3600 s gives 3600000 ms for both.
            val intervalMillis = unit.toMillis(frequencySeconds)
            // 900000 ms (15 minutes) is the shortest allowed periodic interval
            if (intervalMillis < 900000L) {
                x_2.e().h(r_2.z, "Interval duration lesser than minimum allowed value; Changed to 900000")
            }
            workSpec.d(
                if (intervalMillis < 900000L) 900000L else intervalMillis,
                if (intervalMillis < 900000L) 900000L else intervalMillis
            )
        }
        val workData: p1.h_2 = a.a_2.b(taskName, data, inputDataType, uniqueName)
        builder.c.e = workData
        val delayedBuilder: j0_2 = builder.e(if (initialDelay != null) initialDelay.toLong() else 0L)
        delayedBuilder.c.j = constraints
        if (backoffPolicyConfig != null) {
            val delay = backoffPolicyConfig.b
            val policy = backoffPolicyConfig.a_3
            if (policy != null && delay != null) {
                val backoffPolicy = when (policy.ordinal) {
                    0 -> p1.a_2.EXPONENTIAL
                    1 -> p1.a_2.LINEAR
                    else -> {
                        n0_2.b()
                        return
                    }
                }
                delayedBuilder.d(backoffPolicy, delay)
            }
        }
        if (tag != null) {
            delayedBuilder.d.add(tag)
        }
        val workRequest = delayedBuilder.a() as f0_2
        val workManager = secondary as q1.t_2
        val policyConfig = request.j
        // Ordinal 0 is KEEP, 1 is REPLACE and 2 is UPDATE; a missing policy uses z3.e_2.b, and any
        // other ordinal aborts without enqueuing.
        val existingPeriodicPolicy: p1.l_2 = if (policyConfig != null) {
            when (policyConfig.ordinal) {
                0 -> p1.l_2.KEEP
                1 -> p1.l_2.REPLACE
                2 -> p1.l_2.UPDATE
                else -> {
                    n0_2.b()
                    return
                }
            }
        } else {
            z3.e_2.b
        }
        // UPDATE runs as a traced task on the work manager's executor; KEEP and REPLACE go through
        // the unique-work enqueue, which takes the one-time policy type, so they are translated
        // here.
        if (existingPeriodicPolicy == p1.l_2.UPDATE) {
            val tracer: p1.j_2 = workManager.b.m
            val traceName = "enqueueUniquePeriodic_" + uniqueName
            val executor = workManager.d.entryPoint as c0_2
            x1.g_2.x(tracer, traceName, executor, w_2(workManager, uniqueName, workRequest, 0))
        } else {
            val workPolicy = if (existingPeriodicPolicy == p1.l_2.KEEP) p1.m_2.KEEP else p1.m_2.REPLACE
            q1.n_2(workManager, uniqueName, workPolicy, Collections.singletonList(workRequest), 0).a()
        }
        if (inputData != null) {
            z3.e_2.a(inputData)
        }
    }

    /**
     * Reads the persisted geofences through f2.a_2.b and copies five of each one's fields into a
     * d2.a_2.
     */
    fun getActiveGeofences(): List<d2.a_2> {
        val stored: List<d2.f_2> = f2.a_2.b(primary as Context)
        return stored.map {
            d2.a_2(
                it.a,
                it.b,
                it.c,
                it.d,
                it.f
            )
        }
    }

    /**
     * Builds a query from the name and runs it on the work manager's task executor against its
     * database, returning a future instead of blocking.
     */
    fun loadStatusFuture(name: String): n.l_2 {
        val workManager = secondary as q1.t_2
        val database = workManager.c
        val taskExecutor: TaskHelper = workManager.d
        val query = x1.b_2(name, 20)
        val executor = taskExecutor.entryPoint as c0_2
        return android.support.v4.media.session.a_2.r(executor, "loadStatusFuture", p5.g_2(query, 4, database))
    }

    /**
     * Does nothing if a channel is already held. Otherwise it creates missing parent directories
     * and opens the lock file, which creates or truncates it. The channel is stored before it is
     * locked, so the catch block can close it if locking fails.
     */
    @Throws(IOException::class)
    fun lockFile() {
        val path = primary as String
        if (secondary == null) {
            try {
                val file = File(path)
                val parentFile = file.parentFile
                if (parentFile != null) {
                    parentFile.mkdirs()
                }
                val channel = FileOutputStream(file).channel
                secondary = channel
                if (channel != null) {
                    // FileChannel.lock blocks until it gets an exclusive lock on the whole file,
                    // so a second holder waits here until the first one's channel is closed.
                    channel.lock()
                }
            } catch (e: Throwable) {
                val channel = secondary as FileChannel?
                if (channel != null) {
                    channel.close()
                }
                secondary = null
                throw IllegalStateException(p1.r_2.j("Unable to lock file: '", path, "'."), e)
            }
        }
    }

    /**
     * Monitoring is needed only when config.k is set and the device is either unset or Bluetooth
     * SCO; in every other case any monitor is stopped and onReady runs at once.
     */
    fun ensureAudioDeviceMonitor(config: v3.c_2, onReady: q4.a_2) {
        if (!config.k) {
            onReady.a()
            return
        }
        val device = config.e
        if (device != null && device.type != AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
            stopAudioDeviceMonitor()
            onReady.a()
            return
        }
        // Only the first call creates a monitor, and its onReady is handed to the monitor through
        // i0_2 instead of being called now. Later calls find secondary set and call onReady
        // directly.
        if (secondary == null) {
            val monitor = r3.b_2(primary as Context)
            secondary = monitor
            monitor.a(i0_2(13, onReady))
            return
        }
        onReady.a()
    }

    /**
     * Passes persist as false and no callback for each stored geofence; the logged count is how
     * many were read, not how many registrations succeeded, since each addGeofence completes
     * asynchronously or returns early.
     */
    fun reCreateAfterReboot() {
        val stored: List<d2.f_2> = f2.a_2.b(primary as Context)
        for (geofence in stored) {
            addGeofence(geofence, false, null)
        }
        Log.d("ZaltaVioApiImpl", stored.size.toString() + " geofences re-created.")
    }

    fun getRegisteredToken(id: x1.k_2): q1.j_2 {
        synchronized(secondary!!) {
            return (primary as m.b_2).e(id)
        }
    }

    /**
     * Returns as soon as the task is posted; the work starts on the executor in secondary.
     */
    fun startWork(token: q1.j_2, runtimeExtras: p1.j_2?) {
        (secondary as TaskHelper).post(androidx.fragment.app.d_2(this, token, runtimeExtras, 4))
    }

    /**
     * When no monitor exists the method only clears secondary; otherwise it removes the device
     * callback and, if it was registered, the broadcast receiver. Clearing secondary lets the next
     * ensureAudioDeviceMonitor build a fresh monitor.
     */
    fun stopAudioDeviceMonitor() {
        val monitor = secondary as r3.b_2?
        if (monitor != null) {
            monitor.b()
            val deviceCallback = monitor.f
            if (deviceCallback != null) {
                monitor.c.unregisterAudioDeviceCallback(deviceCallback)
                monitor.f = null
            }
            monitor.d = null
            monitor.h = false
            if (monitor.g) {
                monitor.a.unregisterReceiver(monitor)
                monitor.g = false
            }
        }
        secondary = null
    }

    /**
     * Posts a stop task carrying the processor, the token, false and the reason, and returns
     * without waiting.
     */
    fun stopWork(token: q1.j_2, reason: Int) {
        (secondary as TaskHelper).post(y1.n_2(primary as q1.d_2, token, false, reason))
    }

    fun obtainToken(id: x1.k_2): q1.j_2 {
        synchronized(secondary!!) {
            return (primary as m.b_2).f(id)
        }
    }

    /**
     * Locks on the same monitor as tryAcquire; a call with no matching acquire drives the count
     * below zero and throws.
     */
    fun unblock() {
        synchronized(this) {
            (primary as AtomicInteger).decrementAndGet()
            if ((primary as AtomicInteger).get() < 0) {
                throw IllegalStateException("Unbalanced call to unblock() detected.")
            }
        }
    }

    /**
     * Only kind 8 gets the custom format; for all other kinds the result is Object's default
     * string.
     */
    override fun toString(): String {
        when (kind) {
            8 -> {
                val builder = StringBuilder(100)
                builder.append(secondary!!.javaClass.simpleName)
                builder.append('{')
                val parts = primary as ArrayList<String>
                val size = parts.size
                for (index in 0 until size) {
                    builder.append(parts[index])
                    if (index < size - 1) {
                        builder.append(", ")
                    }
                }
                return builder.append('}').toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Each map is copied while its own lock is held, so the loops below run on snapshots and do
     * not block concurrent removals through a().
     */
    fun notifyResults(includeAll: Boolean, status: Status) {
        val pendingResults = synchronized(primary as Map<*, *>) {
            HashMap(primary as Map<Any?, Any?>)
        }
        val pendingSources = synchronized(secondary as Map<*, *>) {
            HashMap(secondary as Map<Any?, Any?>)
        }
        for (entry in pendingResults.entries) {
            if (!includeAll && !(entry.value as Boolean)) {
                continue
            }
            io.flutter.embedding.engine.a_2.d()
            return
        }
        // With includeAll false only entries mapped to true are chosen, and each chosen key, a
        // completion source, receives the status wrapped in k2.d_2.
        for (entry in pendingSources.entries) {
            if (!includeAll && !(entry.value as Boolean)) {
                continue
            }
            (entry.key as d3.e_2).b(k2.d_2(status))
        }
    }

    companion object {
        @JvmStatic
        fun pendingIntentFor(context: Context, callbackHandle: Long?): PendingIntent {
            val intent = Intent(context, ZaltaVioBroadcastReceiver::class.java)
            if (callbackHandle != null) {
                intent.putExtra("com.chunkytofustudios.native_geofence.callback_handle", callbackHandle)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
            }
            return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }
}
