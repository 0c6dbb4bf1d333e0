// Stand-in for the work plugin's helpers: the work's Data and a one-element list.
package a

object a_2 {
    @JvmStatic
    fun b(taskName: String, data: Map<String, Any?>?, inputType: String?, uniqueName: String) =
        p1.h_2(LinkedHashMap(data.orEmpty()).apply {
            put("taskName", taskName)
            put("inputType", inputType)
            put("uniqueName", uniqueName)
        })

    @JvmStatic
    fun <T> B(x: T): List<T> = listOf(x)
}
