// Stand-in for the geofence plugin's data: a geofence, its location and Android settings, its events.
package d2

enum class e_2 { ENTER, EXIT, DWELL }

data class g_2(@JvmField val a: Double, @JvmField val b: Double)

data class c_2(@JvmField val a: List<e_2>, @JvmField val b: Long?, @JvmField val c: Long, @JvmField val d: Long?)

data class f_2(
    @JvmField val a: String,
    @JvmField val b: g_2,
    @JvmField val c: Double,
    @JvmField val d: List<e_2>,
    @JvmField val f: c_2,
    @JvmField val g: Long?
)

data class a_2(@JvmField val a: String, @JvmField val b: g_2, @JvmField val c: Double, @JvmField val d: List<e_2>, @JvmField val f: c_2)

interface k_2
