/*
 * Binds BaseWrapper to CompleteDriveSummaryRemote; the nullable Void parameter accepts nothing
 * except null.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response.wrapper

import com.dralevel.tomtommultibrand.network.remote.model.response.CompleteDriveSummaryRemote

data class CompleteDriveWrapperRemote(val void: Void?) :
    BaseWrapper<CompleteDriveSummaryRemote>()
