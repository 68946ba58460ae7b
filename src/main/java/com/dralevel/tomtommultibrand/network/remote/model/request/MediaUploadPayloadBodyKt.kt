/*
 * Turns a MediaUploadPayload into a request body. It copies only base64data and fixes mime and
 * type, so the body always says it is a JPEG image.
 */
package com.dralevel.tomtommultibrand.network.remote.model.request

import com.dralevel.tomtommultibrand.dto.MediaUploadPayload

fun MediaUploadPayload.toBody(): MediaUploadPayloadBody {

    return MediaUploadPayloadBody(mime = "image/jpg", type = "IMAGE", base64data = base64data)
}
