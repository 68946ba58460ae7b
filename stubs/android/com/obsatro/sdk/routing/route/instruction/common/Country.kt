// Stand-in for a missing part of the SDK: a country named at a border crossing.
package com.obsatro.sdk.routing.route.instruction.common

import com.obsatro.sdk.routing.route.instruction.TextWithPhonetics

/**
 * A country.
 *
 * @property code ISO 3166-1 alpha-3 code.
 * @property name Name.
 */
public data class Country(
    public val code: String,
    public val name: TextWithPhonetics,
)
