// Stand-in for the work library's start/stop token registry: one token per work id.
package m

class b_2 {
    @JvmField
    val a_3 = HashMap<x1.k_2, q1.j_2>()

    fun f(id: x1.k_2) = a_3.getOrPut(id) { q1.j_2(id) }

    fun e(id: x1.k_2) = a_3.getValue(id)
}
