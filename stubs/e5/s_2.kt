// Stand-in for the plugin's preference listener: copies a changed dispatcher handle into the plugin.
package e5

import android.content.SharedPreferences

class s_2(@JvmField val a: Int, @JvmField val b: app.zaltavio.GeofenceWorkImpl) : (SharedPreferences, String?) -> Unit {
    override fun invoke(prefs: SharedPreferences, key: String?) {
        if (key != "dev.fluttercommunity.workmanager.CALLBACK_DISPATCHER_HANDLE_KEY") return
        val handle = prefs.getLong(key, -1L)
        if (handle != -1L) (b.secondary as z3.f_2).a.d = handle
    }
}
