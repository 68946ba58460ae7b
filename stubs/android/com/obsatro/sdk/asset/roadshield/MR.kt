// Stand-in for a missing part of the SDK: com.obsatro.sdk.asset.roadshield.MR, the resources of the road shield
// icons in the form the moko-resources plugin generates.
package com.obsatro.sdk.asset.roadshield

import com.obsatro.sdk.asset.R
import dev.icerock.moko.resources.FontResource
import dev.icerock.moko.resources.ImageResource

/**
 * The images and fonts that signs and road shields are drawn with.
 */
public object MR {
    public object images {
        public val exit_left: ImageResource = ImageResource(R.drawable.exit_left)
        public val exit_right: ImageResource = ImageResource(R.drawable.exit_right)
        public val exit_jp_left: ImageResource = ImageResource(R.drawable.exit_jp_left)
    }

    public object fonts {
        public object NotoSans {
            public val regular: FontResource = FontResource(R.font.notosans_regular)
            public val semiBold: FontResource = FontResource(R.font.notosans_semibold)
        }
    }
}
