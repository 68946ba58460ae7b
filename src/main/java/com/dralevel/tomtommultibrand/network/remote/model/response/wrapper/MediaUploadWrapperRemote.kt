package com.dralevel.tomtommultibrand.network.remote.model.response.wrapper

import com.dralevel.tomtommultibrand.network.remote.model.response.MediaRemote

/**
 * The uploaded or deleted media as payload; void is always null.
 */
data class MediaUploadWrapperRemote(
    val void: Void?
) : BaseWrapper<MediaRemote>()
