// Stand-in for the SDK's log service; ConsoleOpenLogService stands in for the log server and prints
// each report on standard output instead of sending it.
package com.taptap.sdk.common.services

import com.taptap.sdk.kit.internal.openlog.ITapOpenlog

interface OpenLogService {
    fun obtainOpenlog(sdkName: String, sdkVersion: String): ITapOpenlog?
}

object ConsoleOpenLogService : OpenLogService {
    override fun obtainOpenlog(sdkName: String, sdkVersion: String): ITapOpenlog =
        object : ITapOpenlog {
            override fun reportBusinessLog(action: String, params: Map<String, String>) {
                println("openlog $sdkName $sdkVersion: action=$action, params=$params")
            }
        }
}
