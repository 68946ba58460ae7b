package com.obsatro.sdk.map.display.common.internal

internal data class CompoundCopyrights(val content: String)
