/*
 * Wraps an API version number in a value class whose private constructor leaves v1 and v2, numbers
 * 1 and 2, as the only instances.
 */
package com.obsatro.sdk.routing.options.guidance

@Deprecated("This will be removed from future releases after 2025-04-25.")
@JvmInline
public value class OnlineApiVersion private constructor(public val number: Int) {
    public companion object {
        public val v1: OnlineApiVersion = OnlineApiVersion(1)
        public val v2: OnlineApiVersion = OnlineApiVersion(2)
    }
}
