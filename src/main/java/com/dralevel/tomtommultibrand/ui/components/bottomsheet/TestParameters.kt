/*
 * Supplies the Boolean values true then false to parameterized Compose previews.
 */
package com.dralevel.tomtommultibrand.ui.components.bottomsheet

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class TestParameters : PreviewParameterProvider<Boolean> {
    override val values: Sequence<Boolean>
        get() = sequenceOf(true, false)
}
