/*
 * Wraps RoutesViewModel.chipClicked as a one-argument function object, with the view model stored
 * as its bound receiver.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.list

import com.dralevel.tomtommultibrand.ui.screens.routes.tabs.ChipType
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ChipClickFunction(viewModel: Any) :
    FunctionReferenceImpl(
        1,
        viewModel,
        RoutesViewModel::class.java,
        "chipClicked",
        "chipClicked(Lcom/dralevel/tomtommultibrand/ui/screens/routes/tabs/ChipType;)V",
        0
    ),
    Function1<ChipType, Unit> {
    /**
     * Casts the stored receiver back to RoutesViewModel. A receiver of any other type throws
     * ClassCastException.
     */
    override operator fun invoke(chipType: ChipType) {
        (this.receiver as RoutesViewModel).chipClicked(chipType)
    }
}
