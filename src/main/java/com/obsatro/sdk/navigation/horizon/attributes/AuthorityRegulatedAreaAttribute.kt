/*
 * Attaches an authority-regulated area type, one of three fixed codes, to a horizon attribute.
 */
package com.obsatro.sdk.navigation.horizon.attributes

data class AuthorityRegulatedAreaAttribute(val type: AuthorityRegulatedAreaType) : Attribute {
    @JvmInline
    value class AuthorityRegulatedAreaType private constructor(val value: Int) {
        companion object {
            val Unknown = AuthorityRegulatedAreaType(0x01)
            val Environmental = AuthorityRegulatedAreaType(0x02)
            val LowEmission = AuthorityRegulatedAreaType(0x03)
        }
    }
}
