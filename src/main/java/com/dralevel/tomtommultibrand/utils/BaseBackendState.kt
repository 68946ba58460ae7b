package com.dralevel.tomtommultibrand.utils

/**
 * errorMessage is null while there is no error to show.
 */
interface BaseBackendState {
    val isLoading: Boolean
    val errorMessage: String?
}
