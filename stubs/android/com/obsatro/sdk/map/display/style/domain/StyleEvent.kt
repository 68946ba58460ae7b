// Stand-in for a missing part of the SDK: the events of the map style.
package com.obsatro.sdk.map.display.style.domain

import com.obsatro.sdk.common.event.Event

interface StyleEvent : Event

/** The map shows a new [style]. */
data class StyleChanged(val style: CompoundStyle) : StyleEvent

/** The style service refused the key. */
object InvalidApiKey : StyleEvent {
    override fun toString() = "InvalidApiKey"
}

/** The style service refused: too many requests. */
object QuotaOverLimit : StyleEvent {
    override fun toString() = "QuotaOverLimit"
}
