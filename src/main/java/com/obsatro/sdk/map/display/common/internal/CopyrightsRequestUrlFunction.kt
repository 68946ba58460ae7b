package com.obsatro.sdk.map.display.common.internal

class CopyrightsRequestUrlFunction(
    private val receiver: CopyrightsUrlBuilder,
) : (CopyrightsApiConfig) -> String {
    /**
     * Exposes the builder method as a function value taking a config.
     */
    override fun invoke(config: CopyrightsApiConfig) = receiver.createCopyrightsRequestUrl(config)
}
