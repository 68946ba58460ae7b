/*
 * Copies each media field unchanged, in constructor order, into Media.
 */
@file:JvmName("MediaRemoteKt")

package com.dralevel.tomtommultibrand.network.remote.model.response

import com.dralevel.tomtommultibrand.dto.Media

fun MediaRemote.toDto(): Media = Media(
    id, userId, size, type, mime, thumbUrl, mainUrl
)
