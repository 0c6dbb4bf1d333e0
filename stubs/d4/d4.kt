// Stand-ins for a library callback type and its list copy helper.
package d4

class j_2

object k_2 {
    @JvmStatic
    fun A0(list: Iterable<Any?>): List<Any?> = list.toList()
}
