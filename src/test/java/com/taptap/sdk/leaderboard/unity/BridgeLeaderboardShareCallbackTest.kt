/*
 * Checks that BridgeLeaderboardShareCallback turns each share outcome into one JSON string for the
 * engine bridge, delivered in call order, with the path as data on success.
 */
package com.taptap.sdk.leaderboard.unity

import com.taptap.sdk.kit.internal.enginebridge.EngineBridgeCallback
import kotlin.test.Test
import kotlin.test.assertEquals

class BridgeLeaderboardShareCallbackTest {

    @Test
    fun sendsEachOutcomeToTheEngineAsJson() {
        val results = mutableListOf<String>()
        val callback = BridgeLeaderboardShareCallback(object : EngineBridgeCallback {
            override fun onResult(result: String) {
                results += result
            }
        })

        callback.onShareSuccess("/tmp/share.png")
        callback.onShareFailed(IllegalStateException("no network"))
        // A throwable with no message must still produce "Unknown error"; both failures carry code
        // -1.
        callback.onShareFailed(IllegalStateException())

        assertEquals(
            listOf(
                """{"data":"/tmp/share.png"}""",
                """{"code":-1,"message":"no network"}""",
                """{"code":-1,"message":"Unknown error"}""",
            ),
            results,
        )
    }
}
