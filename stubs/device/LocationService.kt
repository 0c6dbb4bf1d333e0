// Stand-in for the device's location service: it keeps each request it gets and answers the request's callback.
package device

import android.app.PendingIntent
import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationRequest

class LocationService : Binder() {
    @JvmField var features: Array<j2.c_2>? = null
    @JvmField var status = Status(0, null)
    @JvmField val received = ArrayList<Pair<Int, List<Any?>>>()

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        data.enforceInterface(NAME)
        val request = when (code) {
            57, 97 -> listOf(data.readTypedObject(a3.c_2.CREATOR), data.readTypedObject(PendingIntent.CREATOR))
            88 -> listOf(data.readTypedObject(x2.j_2.CREATOR), data.readTypedObject(LocationRequest.CREATOR))
            59 -> listOf(data.readTypedObject(x2.l_2.CREATOR))
            else -> return super.onTransact(code, data, reply, flags)
        }
        received.add(code to request)
        val callback = if (code == 59) (request[0] as x2.l_2).f else data.readStrongBinder()
        val answer = Parcel.obtain()
        answer.writeInt(status.statusCode)
        answer.writeString(status.statusMessage)
        callback!!.transact(1, answer, null, IBinder.FLAG_ONEWAY)
        answer.recycle()
        return true
    }

    companion object {
        const val NAME = "device.LocationService"

        @JvmField var current = LocationService()
    }
}
