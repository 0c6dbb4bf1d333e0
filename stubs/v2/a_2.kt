// Stand-in for the library's Binder proxy base: a parcel opened with the interface token, a one-way transaction.
package v2

import android.os.IBinder
import android.os.Parcel

open class a_2(private val binder: IBinder, private val descriptor: String) {
    fun c(): Parcel = Parcel.obtain().apply { writeInterfaceToken(descriptor) }

    fun e(code: Int, parcel: Parcel) {
        try {
            binder.transact(code, parcel, null, IBinder.FLAG_ONEWAY)
        } finally {
            parcel.recycle()
        }
    }
}
