/*
 * Names the two NotoSans weights used for sign content and labels.
 */
package com.obsatro.sdk.asset.internal.common

import com.obsatro.sdk.asset.roadshield.MR

internal object ProviderFonts {
    val contentFont = MR.fonts.NotoSans.semiBold
    val labelFont = MR.fonts.NotoSans.regular
}
