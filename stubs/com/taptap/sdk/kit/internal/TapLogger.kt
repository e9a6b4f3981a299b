// Stand-in for the SDK kit's logger: each line goes to standard error.
package com.taptap.sdk.kit.internal

object TapLogger {

    fun logi(tag: String, message: String) {
        System.err.println("I/$tag: $message")
    }

    fun loge(tag: String, message: String? = null, throwable: Throwable? = null) {
        System.err.println("E/$tag: ${listOfNotNull(message, throwable).joinToString(" ")}")
    }
}
