// Stand-in for the map SDK's click listener.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.Marker

class GoogleMap {
    fun interface OnMarkerClickListener {
        fun onMarkerClick(marker: Marker): Boolean
    }
}
