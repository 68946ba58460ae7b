// Stand-in for a missing part of the SDK: which extra sections guidance asks for.
package com.obsatro.sdk.routing.options.guidance

/**
 * Extra sections requested with guidance (lanes and road shields).
 */
@JvmInline
public value class ExtendedSections private constructor(private val value: Int) {
    public companion object {
        public val None: ExtendedSections = ExtendedSections(0)
        public val All: ExtendedSections = ExtendedSections(1)
    }
}
