package com.dralevel.tomtommultibrand.network.remote.model.response.wrapper

import com.google.gson.annotations.SerializedName

/**
 * The envelope of every backend reply: the payload sits under "data". Gson sets it by reflection and resolves T
 * from the subclass's type argument; a reply without data leaves it null.
 */
open class BaseWrapper<T> {
    @SerializedName("data")
    val data: T? = null
}
