/*
 * Checks what DefaultTrackEvent hands to the log client. The init block registers an
 * OpenLogService whose client records each action and parameter map in reports. submitAndWait
 * submits an event and joins the jobs it starts, so the test can compare the recorded list once
 * every report is in.
 */
package com.taptap.sdk.profile.internal.track.event

import com.taptap.sdk.common.services.OpenLogService
import com.taptap.sdk.kit.internal.openlog.ITapOpenlog
import com.taptap.sdk.servicemanager.utils.ServiceManagerComponent
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking

class DefaultTrackEventTest {

    private val reports = mutableListOf<Pair<String, Map<String, String>>>()

    init {
        ServiceManagerComponent.register<OpenLogService>(object : OpenLogService {
            override fun obtainOpenlog(sdkName: String, sdkVersion: String) = object : ITapOpenlog {
                override fun reportBusinessLog(action: String, params: Map<String, String>) {
                    reports += action to params
                }
            }
        })
    }

    private fun submitAndWait(event: DefaultTrackEvent) = runBlocking {
        event.submit()
        event.coroutineScope.coroutineContext.job.children.forEach { it.join() }
    }

    @Test
    fun reportsTheBuiltParamsAndLeavesEmptyOnesOut() {
        submitAndWait(
            DefaultTrackEvent.Builder("click")
                .page("rank")
                .objectType("button")
                .putCtx("from", "menu")
                .putCtx("from", "banner")
                .putExtras("level", "3")
                .putArgs("seed", null)
                .build()
        )
        // With only an action set, the report has an empty map: empty page, object type and maps
        // are left out.
        submitAndWait(DefaultTrackEvent.Builder("open").build())

        assertEquals(
            listOf(
                "click" to mapOf(
                    "page" to "rank",
                    "object_type" to "button",
                    "ctx" to """{"from":"banner"}""",
                    "extra" to """{"level":"3"}""",
                    "args" to """{"seed":null}""",
                ),
                "open" to emptyMap(),
            ),
            reports,
        )
    }
}
