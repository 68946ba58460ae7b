/*
 * Maps a grid index to a grid span by passing the span scope and the vehicle at that index to
 * span. An index outside items throws.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.profile

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.dralevel.tomtommultibrand.dto.Vehicle

class GarageItemSpan(val span: (LazyGridItemSpanScope, Vehicle) -> GridItemSpan,
                     val items: List<Vehicle>): (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return span(scope, items[index])
    }
}
