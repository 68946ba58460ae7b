/*
 * Closed set of four singleton cases, none of which carries data.
 */
package com.dralevel.tomtommultibrand.dto.sealed

sealed interface UpdateImage {
    data object None : UpdateImage
    data object Image : UpdateImage
    data object ProfileImage : UpdateImage
    data object CoverImage : UpdateImage
}
