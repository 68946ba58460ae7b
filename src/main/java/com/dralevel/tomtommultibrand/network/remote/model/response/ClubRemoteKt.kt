/*
 * Maps the club response model into the Club DTO, and the DTO into the ClubBody request model.
 */
@file:JvmName("ClubRemoteKt")

package com.dralevel.tomtommultibrand.network.remote.model.response

import com.dralevel.tomtommultibrand.dto.Club
import com.dralevel.tomtommultibrand.network.remote.model.request.ClubBody

/**
 * Each null field becomes an empty string.
 */
fun ClubRemote.toDto(): Club =
	Club(
		clubName = this.clubName ?: "",
		clubEntry = this.clubEntry ?: "",
		clubSize = this.clubSize ?: "",
		clubType = this.clubType ?: "",
		clubLocation = this.clubLocation ?: ""
	)

/**
 * Fields are copied unchanged, so a field missing from a response reaches the body as an empty
 * string.
 */
fun Club.toBody(): ClubBody =
	ClubBody(
		clubName = this.clubName,
		clubEntry = this.clubEntry,
		clubSize = this.clubSize,
		clubType = this.clubType,
		clubLocation = this.clubLocation
	)
