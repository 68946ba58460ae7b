/*
 * Holds an injected LoginManager for the onboarding screen and adds no state or methods of its
 * own.
 */
package com.dralevel.tomtommultibrand.ui.screens.loginflow.onboarding

import androidx.lifecycle.ViewModel
import com.dralevel.tomtommultibrand.repository.LoginManager
import javax.inject.Inject

class OnboardingViewModel @Inject constructor(
    val loginManager : LoginManager
) : ViewModel() {

}
