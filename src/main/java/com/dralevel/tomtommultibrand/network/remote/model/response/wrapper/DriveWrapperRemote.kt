/*
 * BaseWrapper typed to one DriveSummaryRemote; its Void? field can hold only null.
 */
package com.dralevel.tomtommultibrand.network.remote.model.response.wrapper

import com.dralevel.tomtommultibrand.network.remote.model.response.DriveSummaryRemote

data class DriveWrapperRemote(val void: Void?) :
    BaseWrapper<DriveSummaryRemote>()
