/*
 * Serializable wrapper for one required base64data string, with no default value.
 */
package com.dralevel.tomtommultibrand.dto

import kotlinx.serialization.Serializable

@Serializable
data class MediaUploadPayload(
    val base64data: String,
)
