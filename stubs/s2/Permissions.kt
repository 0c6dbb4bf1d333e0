// Stand-in for the plugin's permission check against the app's manifest.
package s2

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log

object a_2 {
    @JvmStatic
    fun n(context: Context, permission: String, feature: String, hint: String) {
        val requested = context.packageManager
            .getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
        if (requested == null || permission !in requested) {
            Log.w("WorkmanagerPlugin", "$feature needs $permission. $hint")
        }
    }
}
