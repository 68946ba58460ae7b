/*
 * Constraint block, used as a function value, that keeps a layout between the parent's top and the
 * given button.
 */
package com.dralevel.tomtommultibrand.ui.screens.subscription

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainAboveButton(private val button: ConstrainedLayoutReference) :  (ConstrainScope) -> Unit{
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // The bottom edge links to the button's top edge, so the two layouts never overlap.
            bottom.linkTo(button.top)
        }
    }
}
