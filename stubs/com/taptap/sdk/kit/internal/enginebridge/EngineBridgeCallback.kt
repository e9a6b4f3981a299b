// Stand-in for the SDK kit's engine bridge: the game engine implements this interface; the engine
// itself is not rebuilt.
package com.taptap.sdk.kit.internal.enginebridge

interface EngineBridgeCallback {
    fun onResult(result: String)
}
