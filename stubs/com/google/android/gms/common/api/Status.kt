// Stand-in for the services library's call status: a code (0 or less is success) and a message.
package com.google.android.gms.common.api

class Status(val statusCode: Int, val statusMessage: String?) {
    val isSuccess get() = statusCode <= 0
}
