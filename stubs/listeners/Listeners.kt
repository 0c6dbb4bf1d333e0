// Stand-ins for the task library's success and failure callbacks.
package listeners

fun interface SuccessCallback {
    fun onSuccess(value: Any?)
}

fun interface FailureCallback {
    fun onFailure(e: Exception)
}
