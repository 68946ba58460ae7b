/*
 * Builds, when invoked, a log message that includes the map references reported as invalid in the
 * projected route.
 */
package com.obsatro.sdk.navigation.lanepathgenerator.common.internal

import com.obsatro.sdk.mapreferences.unified.UnifiedMapReferences

internal class InvalidMapReferencesMessage(private val references: UnifiedMapReferences) : () -> String {

    override fun invoke() = "Invalid map references in the projected route: $references"
}
