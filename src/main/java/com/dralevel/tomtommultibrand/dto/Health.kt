/*
 * Carries a service health report as status, build and sha strings.
 */
package com.dralevel.tomtommultibrand.dto

data class Health(
    val status: String,
    val build: String,
    val sha: String,
)
