// Stand-in for the geofence plugin's receiver of geofence events: it logs what it got.
package com.chunkytofustudios.native_geofence.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

class ZaltaVioBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val extras = intent.extras
        Log.i("ZaltaVioBroadcastReceiver", "Geofence event: " + extras?.keySet()?.joinToString { "$it=${extras.get(it)}" })
    }
}
