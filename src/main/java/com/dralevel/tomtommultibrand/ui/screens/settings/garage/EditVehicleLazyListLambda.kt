/*
 * Holds the arguments for editVehicleLazyList and supplies them when it is invoked with a
 * LazyListScope. This lets the list-building call be passed wherever a function taking that scope
 * is expected.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.garage

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

// Builds the edit form list with the captured maps, focus requesters and scroll state.
class EditVehicleLazyListLambda(
    private val firstMap: Map<*, *>,
    private val firstFocusRequester: FocusRequester,
    private val secondFocusRequester: FocusRequester,
    private val secondMap: Map<*, *>,
    private val thirdFocusRequester: FocusRequester,
    private val fourthFocusRequester: FocusRequester,
    private val fifthFocusRequester: FocusRequester,
    private val callback: (Any) -> Unit,
    private val sixthFocusRequester: FocusRequester,
    private val coroutineScope: CoroutineScope,
    private val lazyState: LazyListState,
    private val mutableState: MutableState<*>
) : Function1<LazyListScope, Unit> {
    /**
     * The scope is the only value that is not captured. It comes from the caller on each
     * invocation.
     */
    override fun invoke(LazyColumn: LazyListScope) {
        // The scope goes last. The six focus requesters share one type, so their order must match
        // the callee's parameters.
        editVehicleLazyList(firstMap, firstFocusRequester, secondFocusRequester, secondMap, thirdFocusRequester, fourthFocusRequester, fifthFocusRequester, callback, sixthFocusRequester, coroutineScope, lazyState, mutableState, LazyColumn)
    }
}
