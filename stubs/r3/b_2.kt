// Stand-in for the Bluetooth SCO monitor: starts SCO and runs its callback once SCO is connected.
package r3

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager

class b_2(@JvmField val a: Context) : BroadcastReceiver() {
    @JvmField
    val c = a.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    @JvmField
    var d: Runnable? = null

    @JvmField
    var f: AudioDeviceCallback? = null

    @JvmField
    var g = false

    @JvmField
    var h = false

    fun a(callback: Runnable?) {
        d = callback
        h = true
        val deviceCallback = object : AudioDeviceCallback() {
            override fun onAudioDevicesAdded(added: Array<AudioDeviceInfo>) {
                if (added.any { it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO } && c.isBluetoothScoOn) connected()
            }
        }
        f = deviceCallback
        c.registerAudioDeviceCallback(deviceCallback, null)
        a.registerReceiver(this, IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED))
        g = true
        c.startBluetoothSco()
    }

    fun b() {
        c.stopBluetoothSco()
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1) == AudioManager.SCO_AUDIO_STATE_CONNECTED) connected()
    }

    private fun connected() {
        if (!h) return
        h = false
        val callback = d
        d = null
        callback?.run()
    }
}
