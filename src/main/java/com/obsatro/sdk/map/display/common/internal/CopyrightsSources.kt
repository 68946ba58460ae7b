package com.obsatro.sdk.map.display.common.internal

/**
 * Holds the copyrights server, the third-party license provider and the copyrights composer.
 */
internal class CopyrightsSources(
    val copyrightsServer: LicenseDataProvider,
    val thirdPartyLicenseProvider: AssetsContext,
    val copyrightsComposer: TextReplacement
)
