// Stand-in for a missing part of the SDK: com.obsatro.sdk.search.common.error.SearchFailure.
package com.obsatro.sdk.search.common.error

/**
 * Why a search request failed.
 */
public sealed class SearchFailure {
    public abstract val message: String

    /** The service answered with an error, such as a bad request. */
    public data class HttpFailure(val code: Int, override val message: String) : SearchFailure()

    /** The service could not be reached. */
    public data class NetworkFailure(override val message: String) : SearchFailure()

    /** The service's answer could not be read. */
    public data class DeserializationFailure(override val message: String) : SearchFailure()
}
