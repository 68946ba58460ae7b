/*
 * Four singleton profile keys, converted to and from their names by toValue and
 * toProfileUserStateKey.
 */
package com.dralevel.tomtommultibrand.dto.sealed

sealed interface ProfileUserStateKey {
    data object Garage : ProfileUserStateKey
    data object Routes : ProfileUserStateKey
    data object Followers : ProfileUserStateKey
    data object Following : ProfileUserStateKey
}
