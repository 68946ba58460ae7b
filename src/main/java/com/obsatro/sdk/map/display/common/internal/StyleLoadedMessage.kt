/*
 * Builds, only when invoked, a message saying that the style named by its main id loaded
 * successfully.
 */
package com.obsatro.sdk.map.display.common.internal

import com.obsatro.sdk.map.display.style.domain.CompoundStyle

internal class StyleLoadedMessage(private val style: CompoundStyle) : () -> String {

    override fun invoke() = "Style(${style.main.id}) loading was successful, clear rollback actions"
}
