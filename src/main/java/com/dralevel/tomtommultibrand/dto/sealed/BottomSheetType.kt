/*
 * Closed set of four stateless cases that a `when` can match exhaustively.
 */
package com.dralevel.tomtommultibrand.dto.sealed

sealed interface BottomSheetType {
    data object RouteInfo : BottomSheetType
    data object Search : BottomSheetType
    data object Save : BottomSheetType
    data object None : BottomSheetType
}
