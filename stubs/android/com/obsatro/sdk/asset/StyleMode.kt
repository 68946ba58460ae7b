// Stand-in for a missing part of the SDK: com.obsatro.sdk.asset.StyleMode.
package com.obsatro.sdk.asset

/**
 * The look icons are drawn in: for the day (main) or the night (dark) map style.
 */
@JvmInline
public value class StyleMode private constructor(private val value: Int) {

    override fun toString(): String = if (this == dark) "dark" else "main"

    public companion object {
        public val main: StyleMode = StyleMode(0)
        public val dark: StyleMode = StyleMode(1)
    }
}
