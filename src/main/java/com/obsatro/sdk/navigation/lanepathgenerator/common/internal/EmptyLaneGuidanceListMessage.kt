/*
 * Supplies a fixed log message for an empty generated lane guidance list.
 */
package com.obsatro.sdk.navigation.lanepathgenerator.common.internal

internal object EmptyLaneGuidanceListMessage : () -> String {

    override fun invoke() = "Generated empty lane guidance list."
}
