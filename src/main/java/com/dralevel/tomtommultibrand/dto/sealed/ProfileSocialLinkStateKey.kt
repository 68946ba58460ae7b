/*
 * Closed set of four singleton keys, converted to and from their names by toValue and
 * toProfileSocialLinkStateKey.
 */
package com.dralevel.tomtommultibrand.dto.sealed

sealed interface ProfileSocialLinkStateKey {
    data object Website : ProfileSocialLinkStateKey
    data object Facebook : ProfileSocialLinkStateKey
    data object Youtube : ProfileSocialLinkStateKey
    data object Instagram : ProfileSocialLinkStateKey
}
