// Stand-in for the SDK's service manager: hands out the implementation registered for a type.
package com.taptap.sdk.servicemanager.utils

import com.taptap.sdk.common.services.ConsoleOpenLogService
import com.taptap.sdk.common.services.OpenLogService
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

object ServiceManagerComponent {

    val services = ConcurrentHashMap<KClass<*>, Any>(mapOf(OpenLogService::class to ConsoleOpenLogService))

    inline fun <reified T : Any> register(service: T) {
        services[T::class] = service
    }

    inline fun <reified T : Any> inject(): Lazy<T> = lazy { services.getValue(T::class) as T }
}
