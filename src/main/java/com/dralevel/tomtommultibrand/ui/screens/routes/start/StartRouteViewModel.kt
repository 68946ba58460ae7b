/*
 * A Hilt-injectable view model for the start-route screen that holds no state.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.start

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class StartRouteViewModel @Inject constructor(

) : ViewModel()
