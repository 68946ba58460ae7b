/*
 * Media item record whose fields all default to empty strings or zero.
 */
package com.dralevel.tomtommultibrand.dto

data class Media (
    val id: String = "",
    val userId: String = "",
    val size: Int = 0,
    val type: String = "",
    val mime: String = "",
    val thumbUrl: String = "",
    val mainUrl: String = "",
)
