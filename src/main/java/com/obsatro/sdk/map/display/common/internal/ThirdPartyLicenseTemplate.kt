package com.obsatro.sdk.map.display.common.internal

/**
 * Template of a third-party license.
 */
internal data class ThirdPartyLicenseTemplate(val content: String)
