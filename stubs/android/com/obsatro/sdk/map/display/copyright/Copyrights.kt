// Stand-in for a missing part of the SDK: the copyrights of the map data.
package com.obsatro.sdk.map.display.copyright

import com.obsatro.sdk.common.Callback

/** Why the copyrights could not be fetched. */
class CopyrightsFetchingFailure(val message: String?, val cause: Any? = null) {
    override fun toString() = "CopyrightsFetchingFailure($message)"
}

/** A copyright notice. */
data class Copyright(val text: String)

/** The copyrights part of the map's API. */
interface CopyrightsController {
    /** Fetches the copyrights text of the map data and the licenses. */
    fun getCopyrights(callback: Callback<String, CopyrightsFetchingFailure>)
}
