/*
 * Keeps four untyped slots whose contents depend on which constructor built the instance, and each
 * method casts them to what one particular constructor stored. scheduleDelayed and cancelScheduled
 * share a lock-guarded token-to-runnable map and a Handler, runOnce guards readInitialData with a
 * mutex and a double check, and post forwards to an executor. Calling a method on an instance
 * built by a different constructor fails with a cast or null error.
 */
package app.runtime

import a5.x0_2
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import io.flutter.embedding.engine.FlutterJNI
import java.io.File
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import z.p0_2

class TaskHelper {

    @JvmField
    val entryPoint: Any?

    @JvmField
    var state: Any? = null

    @JvmField
    var schedulerRef: Any? = null

    @JvmField
    val handlerSlot: Any?

    constructor(variant: Int) {
        when (variant) {
            1 -> {
                val loader = a0.a_2(19)
                val installer = a0.a_2(18)
                this.entryPoint = HashSet<Any?>()
                this.handlerSlot = loader
                this.state = installer
            }
            else -> {
                this.entryPoint = l.e_2(0)
                this.state = SparseArray<Any?>()
                val sparseArray = l.g_2()
                // smallest size (1 << shift) - 12 that holds 80 bytes, i.e. 10 longs
                var shift = 4
                var size = 80
                // Traced: shift 4 gives 4, 5 gives 20, 6 gives 52 and 7 gives 116, which is at
                // least 80, so the loop stops with size 116.
                while (true) {
                    size = 80
                    if (shift >= 32) break
                    size = (1 shl shift) - 12
                    if (80 <= size) break
                    shift++
                }
                // With eight bytes per slot, 116 / 8 gives 14 entries for both arrays, which must
                // stay the same length.
                val capacity = size / 8
                sparseArray.c = LongArray(capacity)
                sparseArray.d = arrayOfNulls<Any>(capacity)
                this.schedulerRef = sparseArray
                this.handlerSlot = l.e_2(0)
            }
        }
    }

    constructor(handler: Handler, callback: d4.j_2) {
        this.entryPoint = handler
        this.handlerSlot = callback
        this.state = AtomicBoolean(false)
        this.schedulerRef = androidx.lifecycle.f0_2(10, this)
    }

    constructor(scheduler: androidx.lifecycle.i0_2, launcher: app.zaltavio.GeofenceWorkImpl) {
        this.entryPoint = scheduler
        this.handlerSlot = launcher
        // lock object guarding the map of pending runnables
        this.state = Any()
        this.schedulerRef = LinkedHashMap<Any?, Any?>()
    }

    constructor(scope: a5.w_2, fragment: androidx.fragment.app.q, dispatcher: e5.d_2) {
        this.entryPoint = scope
        this.handlerSlot = dispatcher
        this.state = android.support.v4.media.session.a_2.a(Int.MAX_VALUE, null, 6)
        this.schedulerRef = androidx.lifecycle.i0_2(24)
        // If the scope has no such job, nothing is registered and construction still completes.
        val job = scope.e().n(a5.u_2.d) as x0_2?
        if (job != null) {
            job.r(p0_2(fragment, this))
        }
    }

    constructor(service: ExecutorService) {
        this.state = Handler(Looper.getMainLooper())
        this.schedulerRef = d3.k_2(this)
        val backgroundExecutor = p0.c0_2(service, 1)
        this.entryPoint = backgroundExecutor
        // entryPoint and handlerSlot both come from the same wrapped executor, so post runs on it.
        this.handlerSlot = a5.z_2.g(backgroundExecutor)
    }

    constructor(name: String) {
        this.entryPoint = ArrayList<Any?>()
        this.handlerSlot = ArrayList<Any?>()
        this.state = ArrayList<Any?>()
        this.schedulerRef = ArrayList<Any?>()
    }

    constructor(store: z.b0_2, tasks: List<Any?>) {
        this.schedulerRef = store
        this.entryPoint = i5.c_2()
        this.handlerSlot = a5.z_2.a()
        this.state = d4.k_2.A0(tasks)
    }

    fun cancelScheduled(token: q1.j_2) {
        // The removal uses the same lock as the put in scheduleDelayed. An unknown or
        // already-cancelled token yields null, so removeCallbacks is skipped.
        val runnable = synchronized(state!!) {
            (schedulerRef as LinkedHashMap<*, *>).remove(token) as Runnable?
        }
        if (runnable != null) {
            ((entryPoint as androidx.lifecycle.i0_2).d as Handler).removeCallbacks(runnable)
        }
    }

    suspend fun readInitialData() {
        val store = schedulerRef as z.b0_2
        val tasks = state as List<*>?
        val data = if (tasks != null && !tasks.isEmpty()) {
            store.h().b(z.k_2(store, this, null)) as z.c_2
        } else {
            z.b0_2.g(store, false)
        }
        store.j.c(data)
    }

    fun post(task: Runnable) {
        (this.entryPoint as p0.c0_2).execute(task)
    }

    fun getNativeLibraryFile(context: Context): File {
        val libName = System.mapLibraryName("flutter")
        return File(context.getDir("lib", Context.MODE_PRIVATE), libName)
    }

    fun logFormatted(format: String, vararg args: Any?) {
        val message = String.format(Locale.US, format, *args)
        // The message is formatted even when schedulerRef is null and nothing is passed on.
        if (schedulerRef != null) {
            FlutterJNI.a(message)
        }
    }

    suspend fun runOnce() {
        // This check runs without the lock and is repeated under the mutex, because another caller
        // may finish between this check and acquiring the lock.
        if ((handlerSlot as a5.m_2).K()) {
            return
        }
        val mutex = entryPoint as i5.c_2
        mutex.a()
        try {
            // checked again once the lock is held
            if ((handlerSlot as a5.m_2).K()) {
                return
            }
            readInitialData()
            (handlerSlot as a5.m_2).M(Unit)
        } finally {
            mutex.d(null)
        }
    }

    fun scheduleDelayed(token: q1.j_2) {
        // The task is stored before it is posted, so cancelScheduled can find it by token; a
        // second call with the same token replaces the stored runnable.
        val task = b5.c_2(this, 5, token)
        synchronized(state!!) {
            (schedulerRef as LinkedHashMap<Any?, Any?>).put(token, task)
        }
        // fires after 90 minutes
        ((entryPoint as androidx.lifecycle.i0_2).d as Handler).postDelayed(task, 5400000L)
    }
}
