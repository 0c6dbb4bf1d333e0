// Stand-in for the map SDK's marker: its id on the map.
package com.google.android.gms.maps.model

class Marker(@JvmField val id: String)
