// Stand-in for the location library's geofencing request: geofences, the initial trigger and a tag.
package a3

import android.os.Parcel
import android.os.Parcelable
import x2.m_2

data class c_2(@JvmField val a: ArrayList<m_2>, @JvmField val b: Int, @JvmField val c: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeTypedList(a)
        p.writeInt(b)
        p.writeString(c)
    }

    companion object {
        @JvmField val CREATOR = x2.b_2.c { c_2(it.createTypedArrayList(m_2.CREATOR)!!, it.readInt(), it.readString()) }
    }
}
