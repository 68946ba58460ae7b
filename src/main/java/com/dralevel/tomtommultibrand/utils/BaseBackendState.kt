package com.dralevel.tomtommultibrand.utils

/**
 * errorMessage is non-null, so every state must supply a value even without an error.
 */
interface BaseBackendState {
    val isLoading: Boolean
    val errorMessage: String
}
