package com.obsatro.sdk.asset

import android.content.Context
import com.obsatro.sdk.asset.internal.AndroidDrawingSurface
import com.obsatro.sdk.asset.internal.AndroidResourceLoader
import com.obsatro.sdk.asset.internal.roadshield.RoadShieldGenerator
import com.obsatro.sdk.asset.internal.sign.SignGeneratorFactory
import com.obsatro.sdk.common.Result
import com.obsatro.sdk.common.graphics.Bitmap

/**
 * Exit signs and road shields are drawn on the same drawing surface, and each icon is read back
 * from it before the next one is started.
 */
class RoadShieldIconProvider(context: Context) {

    /**
     * the scaling factor for the generated icon, taken from the display density
     */
    private val scalingFactor: Float = context.resources.displayMetrics.density

    /**
     * surface on which the icon is going to be drawn
     */
    private val surface = AndroidDrawingSurface(context)

    /**
     * Loader for the drawables that are going to be used to generate the icons
     */
    private val resourceLoader = AndroidResourceLoader(context)

    /**
     * Style mode of the generated icon.
     */
    var styleMode: StyleMode = StyleMode.main
        set(value) {
            // The road shield generator takes its style only when it is built, so a new one is
            // made here. The initializer below does not go through this setter and uses the
            // default style.
            field = value
            roadShieldGenerator = RoadShieldGenerator(
                scalingFactor,
                resourceLoader,
                value,
                surface
            )
        }

    /**
     * Generator used to generate the road shield icons
     */
    private var roadShieldGenerator = RoadShieldGenerator(
        scalingFactor,
        resourceLoader,
        styleMode,
        surface
    )

    /**
     * Generates an exit sign with the given reference and text.
     *
     * @param reference The reference string for the exit sign.
     * @param content The text to be displayed on the exit sign.
     * @return A [Result] containing either the generated [Bitmap] image or a [RoadShieldIconProviderFailure].
     */
    fun provideExitSignIcon(
        reference: String,
        content: String
    ): Result<Bitmap, RoadShieldIconProviderFailure> {
        // Every exception becomes GenericFailure, and a null message becomes an empty string. This
        // method never returns NotFoundFailure.
        return runCatching {
            // A sign generator is built on each call, so it always uses the current styleMode.
            SignGeneratorFactory
                .create(
                    reference = reference,
                    scalingFactor = scalingFactor,
                    styleMode = styleMode,
                    drawingSurface = surface
                )
                .generate(content)
        }.fold(
            onSuccess = { bitmap -> Result.success(bitmap) },
            onFailure = { error ->
                Result.failure(RoadShieldIconProviderFailure.GenericFailure(error.message ?: ""))
            }
        )
    }

    /**
     * Generates a road shield icon based on the given reference and text.
     *
     * @param reference The reference string for the road shield icon.
     * @param content The text to be included in the road shield icon.
     * @return A [Result] containing either the generated [Bitmap] image or a [RoadShieldIconProviderFailure].
     */
    fun provideRoadShieldIcon(
        reference: String,
        content: String
    ): Result<Bitmap, RoadShieldIconProviderFailure> {
        // Same mapping as for exit signs: any exception becomes GenericFailure.
        return runCatching {
            roadShieldGenerator.generate(reference, content)
        }.fold(
            onSuccess = { bitmap -> Result.success(bitmap) },
            onFailure = { error ->
                Result.failure(RoadShieldIconProviderFailure.GenericFailure(error.message ?: ""))
            }
        )
    }
}
