/*
 * BaseWrapper typed to a list of DriveSummaryRemote, not one item as in DriveWrapperRemote; Void?
 * holds only null.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response.wrapper

import com.dralevel.tomtommultibrand.network.remote.model.response.DriveSummaryRemote

data class DriveSummaryWrapperRemote(val void: Void?) :
    BaseWrapper<List<DriveSummaryRemote>>()
