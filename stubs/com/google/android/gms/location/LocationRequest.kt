// Stand-in for the location library's request for location updates: a priority and an interval.
package com.google.android.gms.location

import android.os.Parcel
import android.os.Parcelable

data class LocationRequest(val priority: Int, val intervalMillis: Long) : Parcelable {
    override fun describeContents() = 0

    /**
     * The real LocationRequest parcels many more fields.
     */
    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeInt(priority)
        p.writeLong(intervalMillis)
    }

    companion object {
        @JvmField val CREATOR = x2.b_2.c { LocationRequest(it.readInt(), it.readLong()) }
    }
}
