// Stand-in for the geofence plugin's storage: geofences as org.json in SharedPreferences, keyed by id.
package f2

import android.content.Context
import d2.c_2
import d2.e_2
import d2.f_2
import d2.g_2
import org.json.JSONArray
import org.json.JSONObject

object a_2 {
    private fun prefs(context: Context) = context.getSharedPreferences("zaltavio_geofences", 0)

    fun a(context: Context, g: f_2) {
        val o = JSONObject().put("id", g.a).put("latitude", g.b.a).put("longitude", g.b.b).put("radius", g.c)
            .put("triggers", JSONArray(g.d.map { it.name })).put("initialTriggers", JSONArray(g.f.a.map { it.name }))
            .put("expiration", g.f.b).put("loiteringDelay", g.f.c).put("responsiveness", g.f.d).put("callbackHandle", g.g)
        prefs(context).edit().putString(g.a, o.toString()).apply()
    }

    fun b(context: Context): List<f_2> = prefs(context).all.values.map {
        val o = JSONObject(it as String)
        fun long(k: String) = if (o.has(k)) o.getLong(k) else null
        fun events(k: String) = o.getJSONArray(k).let { a -> List(a.length()) { i -> e_2.valueOf(a.getString(i)) } }
        f_2(
            o.getString("id"), g_2(o.getDouble("latitude"), o.getDouble("longitude")), o.getDouble("radius"), events("triggers"),
            c_2(events("initialTriggers"), long("expiration"), o.getLong("loiteringDelay"), long("responsiveness")), long("callbackHandle")
        )
    }
}
