/*
 * Two stateless navigation modes that a when can match exhaustively.
 */
package com.dralevel.tomtommultibrand.dto.sealed

sealed interface NavigationMode {
    data object NavigationUI : NavigationMode
    data object RouteNavigation : NavigationMode
}
