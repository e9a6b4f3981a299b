/*
 * Describes a tracked event: its parameters, the coroutine scope it exposes, and submit. The
 * parameters are data, so a reducer can copy them with a few fields changed.
 */
package com.taptap.sdk.profile.internal.track.event

import kotlinx.coroutines.CoroutineScope

internal interface TrackEvent {

    val trackParams: TrackParams

    val coroutineScope: CoroutineScope

    fun submit()

    data class TrackParams(
        val action: String,
        val page: String = "",
        val objectType: String = "",
        val ctx: Map<String, String> = emptyMap(),
        val extras: Map<String, String> = emptyMap(),
        val args: Map<String, String?> = emptyMap(),
    ) {
        // Returns whatever the reducer builds from this instance.
        fun reduce(reducer: (TrackParams) -> TrackParams): TrackParams = reducer(this)
    }
}
