/*
 * Converts the getting-started response into its DTO, turning a null fullName into an empty
 * string.
 */
@file:JvmName("GettingStartedInfoRemoteKt")

package com.dralevel.tomtommultibrand.network.remote.model.response

import com.dralevel.tomtommultibrand.dto.GettingStartedInfo

fun GettingStartedInfoRemote.toDto() =
    GettingStartedInfo().copy(
        fullName = this.fullName ?: ""
    )
