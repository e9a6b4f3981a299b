package com.taptap.sdk.leaderboard.unity

import kotlinx.serialization.Serializable

/**
 * The shapes of the JSON results sent back to the engine.
 */
internal object UnityWrapper {

    @Serializable
    class Success<T>(val data: T)

    @Serializable
    class Failure(val code: Int, val message: String)
}
