package com.dralevel.tomtommultibrand.ui.screens.loginflow.forgot

import com.dralevel.tomtommultibrand.network.remote.model.CustomError422

/**
 * The backend's error body, {message, errors}, under the name the forgot-password screen reads it by.
 */
typealias HttpErrorResponse = CustomError422
