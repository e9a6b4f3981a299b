package com.taptap.sdk.leaderboard.callback

/**
 * Receives the outcome of a leaderboard share.
 */
abstract class TapTapLeaderboardShareCallback {

    abstract fun onShareSuccess(localPath: String)

    abstract fun onShareFailed(error: Throwable)
}
