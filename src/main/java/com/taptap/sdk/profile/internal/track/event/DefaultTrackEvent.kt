/*
 * Builds an analytics event from an action, page, object type and three key-value maps, then
 * reports it in the background through an open-log reporter. Builder gathers TrackParams by
 * passing each change to reduce as a copy, and build hands the result to the private constructor.
 * submit starts a coroutine in which submitInternal flattens the set fields into a string map,
 * logs it and reports it if a reporter was obtained.
 */
package com.taptap.sdk.profile.internal.track.event

import com.taptap.sdk.common.services.OpenLogService
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.kit.internal.openlog.ITapOpenlog
import com.taptap.sdk.servicemanager.utils.ServiceManagerComponent
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.serialization.encodeToString

internal class DefaultTrackEvent private constructor(override val trackParams: TrackEvent.TrackParams) :
    TrackEvent {

    /**
     * Each instance makes its own single-thread executor, whose threads are named TapProfile, and
     * exposes it as the TrackEvent scope.
     */
    override val coroutineScope: CoroutineScope = CoroutineScope(
        Executors.newSingleThreadExecutor {
            Thread(
                "TapProfile"
            )
        }.asCoroutineDispatcher()
    )

    private constructor(builder: Builder) : this(builder.params)

    override fun submit() {
        // Passing Dispatchers.IO replaces the scope's dispatcher for this coroutine, so
        // submitInternal runs on an IO thread; submit itself returns at once.
        coroutineScope.launch(Dispatchers.IO) {
            submitInternal()
        }
    }

    private val openLogService by ServiceManagerComponent.inject<OpenLogService>()
    /**
     * Obtained once, at construction; when it is null, submitInternal still logs the event but
     * reports nothing.
     */
    private val openLog: ITapOpenlog? =
        openLogService.obtainOpenlog(
            "TapProfile",
            "4.10.0"
        )

    private fun submitInternal() {
        // Empty strings and maps are left out, so setting page "home" and one ctx entry yields
        // only the keys page and ctx.
        val eventParams = hashMapOf<String, String>()
        if (trackParams.page.isNotEmpty()) {
            eventParams["page"] = trackParams.page
        }
        if (trackParams.objectType.isNotEmpty()) {
            eventParams["object_type"] =
                trackParams.objectType
        }
        if (trackParams.ctx.isNotEmpty()) {
            // If encoding fails, a fixed placeholder text is sent so the key is not dropped.
            eventParams["ctx"] =
                trackParams.ctx.toJsonString() ?: "json convert error"
        }
        if (trackParams.extras.isNotEmpty()) {
            eventParams["extra"] =
                trackParams.extras.toJsonString() ?: "json convert error"
        }
        if (trackParams.args.isNotEmpty()) {
            eventParams["args"] =
                trackParams.args.toJsonString() ?: "json convert error"
        }
        TapLogger.logi(
            "TapProfileLog",
            "reportBizLog: action=${trackParams.action}, params=$eventParams"
        )
        openLog?.reportBusinessLog(
            action = trackParams.action,
            params = eventParams,
        )
    }

    // Serializes the map as JSON; returns null (after logging) when encoding fails.
    private fun Map<String, String?>.toJsonString(): String? =
        try {
            TapJson.json.encodeToString<Map<String, String?>>(this)
        } catch (e: Exception) {
            TapLogger.loge("TapJson", throwable = e)
            null
        }

    class Builder(action: String) {

        /**
         * Starts with only the action; since the setter is private, only the builder methods below
         * change params.
         */
        var params: TrackEvent.TrackParams = TrackEvent.TrackParams(action)
            private set

        fun page(page: String) = apply { params = params.reduce { it.copy(page = page) } }

        /**
         * Adding a key that already exists replaces its value, because map plus pair overwrites.
         */
        fun putCtx(key: String, value: String) =
            apply { params = params.reduce { it.copy(ctx = it.ctx + (key to value)) } }

        fun objectType(objectType: String) =
            apply { params = params.reduce { it.copy(objectType = objectType) } }

        fun putExtras(key: String, value: String) =
            apply { params = params.reduce { it.copy(extras = it.extras + (key to value)) } }

        /**
         * Only args accepts null values, which are encoded as JSON nulls.
         */
        fun putArgs(key: String, value: String?) =
            apply { params = params.reduce { it.copy(args = it.args + (key to value)) } }

        fun build(): DefaultTrackEvent {
            // The private constructor reads params from this builder.
            params = params.reduce { it.copy() }
            return DefaultTrackEvent(this)
        }
    }
}
