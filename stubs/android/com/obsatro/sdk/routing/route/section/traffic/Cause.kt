// Stand-in for a missing part of the SDK: a cause of a traffic event.
package com.obsatro.sdk.routing.route.section.traffic

/**
 * A cause of a traffic event.
 *
 * @property mainCauseCode TEC main cause code.
 * @property subCauseCode TEC sub cause code.
 */
public data class Cause(
    public val mainCauseCode: Int?,
    public val subCauseCode: Int? = null,
)
