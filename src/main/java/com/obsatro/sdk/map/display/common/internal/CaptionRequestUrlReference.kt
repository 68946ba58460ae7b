package com.obsatro.sdk.map.display.common.internal

/**
 * A function that builds a caption request URL based on the provided [CopyrightsUrlBuilder].
 */
internal class CaptionRequestUrlReference(
    private val receiver: CopyrightsUrlBuilder,
) : (CopyrightsApiConfig) -> String {

    /**
     * Delegates to the builder, passing the config through unchanged on each call.
     */
    override fun invoke(copyrightsApiConfig: CopyrightsApiConfig): String =
        receiver.createCaptionRequestUrl(copyrightsApiConfig)
}
