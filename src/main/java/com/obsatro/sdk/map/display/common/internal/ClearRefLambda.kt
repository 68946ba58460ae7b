/*
 * Completion handler that clears the held reference, whatever exception it receives.
 */
package com.obsatro.sdk.map.display.common.internal

import kotlin.jvm.internal.Ref

internal class ClearRefLambda(val ref: Ref.ObjectRef<Any>) : (Throwable?) -> Unit {
    override fun invoke(exception: Throwable?) {
        ref.element = null
    }
}
