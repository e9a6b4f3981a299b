/*
 * Turns leaderboard share outcomes into JSON strings for an engine bridge callback. A success
 * wraps the saved local path in a success envelope. A failure wraps the error message in a failure
 * envelope. Each share outcome triggers one onResult call, with an empty string when encoding
 * fails.
 */
package com.taptap.sdk.leaderboard.unity

import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.enginebridge.EngineBridgeCallback
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.leaderboard.callback.TapTapLeaderboardShareCallback
import kotlinx.serialization.serializer

internal class BridgeLeaderboardShareCallback(
    private val callback: EngineBridgeCallback,
) : TapTapLeaderboardShareCallback() {

    override fun onShareSuccess(localPath: String) {
        val success = UnityWrapper.Success<String>(data = localPath)
        // Serialization errors are logged and reported back as an empty result
        val result = try {
            val json = TapJson.json
            // The serializer comes from TapJson's own module, so any contextual serializers
            // registered there apply to the envelope.
            json.encodeToString(json.serializersModule.serializer<UnityWrapper.Success<String>>(), success)
        } catch (e: Exception) {
            TapLogger.loge("TapJson", throwable = e)
            null
        }
        callback.onResult(result ?: "")
    }

    override fun onShareFailed(error: Throwable) {
        // The code is always -1 whatever the error type, and a null message becomes "Unknown
        // error".
        val failure = UnityWrapper.Failure(
            code = -1,
            message = error.message ?: "Unknown error",
        )
        val result = try {
            val json = TapJson.json
            json.encodeToString(json.serializersModule.serializer<UnityWrapper.Failure>(), failure)
        } catch (e: Exception) {
            TapLogger.loge("TapJson", throwable = e)
            null
        }
        // As on the success path, the receiver gets an empty string rather than null when encoding
        // fails.
        callback.onResult(result ?: "")
    }
}
