// Stand-ins for the services library's API parts: options, settings, the client call and its exception.
package k2

import com.google.android.gms.common.api.Status

enum class b_2 { a }

enum class e_2 { b }

interface f_2 {
    fun c(method: Int, call: l2.k_2): d3.l_2
}

class d_2(val status: Status) : Exception("${status.statusCode}: ${status.statusMessage}")
