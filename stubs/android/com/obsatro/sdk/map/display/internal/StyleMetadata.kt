// Stand-in for a missing part of the SDK: the metadata the SDK adds to every map style.
package com.obsatro.sdk.map.display.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How the map keeps loaded tiles when the style changes: animating to the new ones, or dropping them. */
@Serializable
internal enum class TileCacheMode {
    @SerialName("animate")
    ANIMATE,

    @SerialName("purge")
    PURGE,
}

/** The tile cache settings of a style. */
@Serializable
internal data class TextWithPhoneticsJsonModel(
    @SerialName("tileCacheMode")
    val tileCacheMode: TileCacheMode,
)

/** The SDK's part of a style's "metadata" object. */
@Serializable
internal data class MapMetadata(
    @SerialName("tomtom-sdk:tileCache")
    val tileCache: TextWithPhoneticsJsonModel,
)

/** Turns the `{x}` placeholder of a tile URL into its regex. */
internal object TileSourceWildcardMapper : (String) -> String {
    override fun invoke(uri: String): String = uri.replace("{x}", "\\d+")
}
