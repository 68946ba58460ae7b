/*
 * Holds distance in miles and kilometres, time and altitude bounds as strings, each empty unless
 * given.
 */
package com.dralevel.tomtommultibrand.dto

data class PublicProfileHistory(
    val totalDistanceMi: String = "",
    val totalDistanceKm: String = "",
    val totalTime: String = "",
    val altitudeLow: String = "",
    val altitudeHigh: String = "",
)
