/*
 * Runs a leaderboard share callback and a tracking event by hand, printing each JSON result the
 * engine bridge receives, then waiting for the event's work before main exits.
 */
package com.taptap.sdk

import com.taptap.sdk.kit.internal.enginebridge.EngineBridgeCallback
import com.taptap.sdk.leaderboard.unity.BridgeLeaderboardShareCallback
import com.taptap.sdk.profile.internal.track.event.DefaultTrackEvent
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking

fun main() = runBlocking {
    val share = BridgeLeaderboardShareCallback(object : EngineBridgeCallback {
        override fun onResult(result: String) = println("engine received: $result")
    })
    share.onShareSuccess("/tmp/leaderboard.png")
    share.onShareFailed(RuntimeException("share cancelled"))

    val event = DefaultTrackEvent.Builder("share")
        .page("leaderboard")
        .putCtx("source", "example")
        .putArgs("rank", "1")
        .build()
    event.submit()
    // Joins each child job in the event's scope, so runBlocking does not end while those jobs are
    // still running.
    event.coroutineScope.coroutineContext.job.children.forEach { it.join() }
}
