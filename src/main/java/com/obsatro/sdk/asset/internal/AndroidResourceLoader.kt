/*
 * Looks up a drawable by name in the app's own package with Resources.getIdentifier and wraps the
 * id in an ImageResource. It returns null when no drawable of that name exists, because
 * getIdentifier then returns 0.
 */
package com.obsatro.sdk.asset.internal

import android.annotation.SuppressLint
import android.content.Context
import com.obsatro.sdk.asset.internal.common.ResourceLoader
import dev.icerock.moko.resources.ImageResource

class AndroidResourceLoader(
    private val context: Context
) : ResourceLoader {

    /* ktlint-disable android-resource-literal */
    @SuppressLint("DiscouragedApi")
    /* ktlint-enable android-resource-literal */
    override fun getImageResource(fileName: String): ImageResource? {
        val resourceId = context.resources.getIdentifier(fileName, DRAWABLE_RESOURCE, context.packageName)
        return if (resourceId == 0) {
            null
        } else {
            ImageResource(resourceId)
        }
    }

    private companion object {
        const val DRAWABLE_RESOURCE = "drawable"
    }
}
