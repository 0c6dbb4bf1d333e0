// Stand-in for the audio settings: whether device monitoring is wanted and the chosen output device.
package v3

import android.media.AudioDeviceInfo

class c_2(@JvmField val k: Boolean, @JvmField val e: AudioDeviceInfo?)
