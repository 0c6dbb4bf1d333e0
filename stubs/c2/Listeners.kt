// Stand-ins for the geofence plugin's add listeners: save and reply on success, log and reply on failure.
package c2

import android.content.Context
import android.util.Log
import app.zaltavio.GeofenceWorkImpl
import channel.PlatformError
import d2.f_2
import geofenceapi.ResultCallback
import listeners.FailureCallback
import outcome.Failure
import outcome.Outcome
import tasks.SuccessListener

class a_2(
    private val persist: Boolean,
    private val impl: GeofenceWorkImpl,
    private val geofence: f_2,
    private val callback: ResultCallback?
) : SuccessListener {
    override fun onSuccess(value: Any?) {
        if (persist) f2.a_2.a(impl.primary as Context, geofence)
        Log.d("ZaltaVioApiImpl", "Geofence ${geofence.a} added.")
        callback?.reply(Outcome(value))
    }
}

class b_2(private val geofence: f_2, impl: GeofenceWorkImpl, private val callback: ResultCallback?, kind: Int) : FailureCallback {
    override fun onFailure(e: Exception) {
        Log.e("ZaltaVioApiImpl", "Failed to add geofence ${geofence.a}: $e")
        val code = (e as? k2.d_2)?.status?.statusCode ?: 1
        callback?.reply(Outcome(Failure(PlatformError(code.toString(), e.toString(), null))))
    }
}
