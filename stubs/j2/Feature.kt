// Stand-ins for the services library's feature (a name and version) and availability.
package j2

class c_2(@JvmField val c: String, private val version: Long) {
    fun a() = version
}

enum class d_2 { d }
