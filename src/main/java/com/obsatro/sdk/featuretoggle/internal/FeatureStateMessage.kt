/*
 * Builds the info message, naming the feature and whether it is enabled or disabled.
 */
package com.obsatro.sdk.featuretoggle.internal

public class FeatureStateMessage(
    @JvmField public val featureName: String,
    @JvmField public val enabled: Boolean,
) : () -> String {
    override fun invoke() = "SDK Info: Feature $featureName is ${if (enabled) "enabled" else "disabled"}."
}
