package com.dralevel.tomtommultibrand.utils

/**
 * Wrapper around a content that should be consumed only once.
 */
class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    // Get the content when need (once)
    val contentIfNotHandled : T? get() =  if (hasBeenHandled){
        null
    }else{
        hasBeenHandled = true
        content
    }

    // Get the exact content , whether handled or not
    fun peekContent() : T = content
}
