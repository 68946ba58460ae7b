/*
 * A content-type function that maps every milestone to null, so all items share one content type.
 */
package com.dralevel.tomtommultibrand.ui.screens.publicprofile

import com.dralevel.tomtommultibrand.dto.sealed.MilestonesType

object NullContentType : Function1<MilestonesType, Nothing?> {
    override fun invoke(item: MilestonesType): Nothing? {
        return null
    }
}
