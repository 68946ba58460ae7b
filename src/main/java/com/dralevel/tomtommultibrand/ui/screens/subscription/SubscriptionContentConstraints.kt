/*
 * Constraint block for a ConstraintLayout child that pins its bottom, start and end to the parent
 * and its top to the bottom of the given content reference, so it sits directly below that
 * content.
 */
package com.dralevel.tomtommultibrand.ui.screens.subscription

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class SubscriptionContentConstraints(private val content: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.end.linkTo(constrainScope.parent.end)
        constrainScope.top.linkTo(content.bottom)
    }
}
