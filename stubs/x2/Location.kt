// Stand-ins for the location services library: the geofencing client, its connection, request parts and callbacks.
package x2

import android.content.Context
import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationRequest
import device.LocationService

class a_2(context: Context, key: Any, options: k2.b_2, settings: k2.e_2) : k2.f_2 {
    @JvmField val h = h_2(LocationService.current)

    /**
     * Ignores the method and runs the call's body at once on the local client, with none of the
     * library's connection handling first.
     */
    override fun c(method: Int, call: l2.k_2): d3.l_2 {
        val source = d3.e_2()
        call.d!!.accept(h, source)
        return source.a
    }

    companion object {
        @JvmField val i = Any()
    }
}

class h_2(private val service: LocationService) {
    @JvmField val z = HashMap<Any?, Any?>()

    fun g() = service.features

    fun q() = y_2(service)
}

class y_2(binder: IBinder) : v2.a_2(binder, LocationService.NAME)

object b_2 {
    fun b(p: Parcel, v: Parcelable?) = p.writeTypedObject(v, 0)

    inline fun <reified T> c(crossinline read: (Parcel) -> T) = object : Parcelable.Creator<T> {
        override fun createFromParcel(p: Parcel) = read(p)
        override fun newArray(size: Int) = arrayOfNulls<T>(size)
    }
}

open class d_2(kind: Int, @JvmField val a: d3.e_2) : Binder() {
    /**
     * Treats every transaction code as a status result and reads a bare int and string, with no
     * interface token check as the library's stubs make.
     */
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        val status = Status(data.readInt(), data.readString())
        if (status.isSuccess) a.c(null) else a.b(k2.d_2(status))
        return true
    }
}

class e_2(listener: Any?, source: d3.e_2) : d_2(0, source)

class c_2(source: d3.e_2, @JvmField val b: g_2) : d_2(0, source)

class g_2(@JvmField val f: d3.j_2) : Binder()

data class m_2(
    @JvmField val a: String, @JvmField val b: Int, @JvmField val c: Short, @JvmField val d: Double, @JvmField val e: Double,
    @JvmField val f: Float, @JvmField val g: Long, @JvmField val h: Int, @JvmField val i: Int
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Writes the fields one after another in plain order, not in the SafeParcelable layout the
     * location library uses.
     */
    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeString(a)
        p.writeInt(b)
        p.writeInt(c.toInt())
        p.writeDouble(d)
        p.writeDouble(e)
        p.writeFloat(f)
        p.writeLong(g)
        p.writeInt(h)
        p.writeInt(i)
    }

    companion object {
        @JvmField val CREATOR = b_2.c {
            m_2(it.readString()!!, it.readInt(), it.readInt().toShort(), it.readDouble(), it.readDouble(), it.readFloat(), it.readLong(), it.readInt(), it.readInt())
        }
    }
}

// Arguments null at every call (k_2's b, j_2's d, l_2's c and e) are not kept.
class k_2(
    @JvmField val a: LocationRequest, b: Any?, @JvmField val c: Boolean, @JvmField val d: Boolean,
    @JvmField val e: Boolean, @JvmField val f: Boolean, @JvmField val g: Long
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeTypedObject(a, 0)
        p.writeBooleanArray(booleanArrayOf(c, d, e, f))
        p.writeLong(g)
    }

    companion object {
        @JvmField val CREATOR = b_2.c {
            val a = it.readTypedObject(LocationRequest.CREATOR)!!
            val flags = it.createBooleanArray()!!
            k_2(a, null, flags[0], flags[1], flags[2], flags[3], it.readLong())
        }
    }
}

class j_2(@JvmField val a: Int, @JvmField val b: IBinder?, @JvmField val c: IBinder?, d: Any?, @JvmField val e: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeInt(a)
        p.writeStrongBinder(b)
        p.writeStrongBinder(c)
        p.writeString(e)
    }

    companion object {
        @JvmField val CREATOR = b_2.c { j_2(it.readInt(), it.readStrongBinder(), it.readStrongBinder(), null, it.readString()!!) }
    }
}

class l_2(
    @JvmField val a: Int, @JvmField val b: k_2?, c: Any?, @JvmField val d: IBinder?, e: Any?,
    @JvmField val f: IBinder?, @JvmField val g: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeInt(a)
        p.writeTypedObject(b, 0)
        p.writeStrongBinder(d)
        p.writeStrongBinder(f)
        p.writeString(g)
    }

    companion object {
        @JvmField val CREATOR = b_2.c {
            l_2(it.readInt(), it.readTypedObject(k_2.CREATOR), null, it.readStrongBinder(), null, it.readStrongBinder(), it.readString()!!)
        }
    }
}
