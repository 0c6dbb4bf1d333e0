// Stand-ins for the task library's listener interfaces.
package tasks

fun interface SuccessListener {
    fun onSuccess(value: Any?)
}

fun interface ResultListener {
    fun onResult(value: Any?)
}
