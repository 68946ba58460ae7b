/*
 * Returns the same fixed rollback failure text on every call.
 */
package com.obsatro.sdk.map.display.common.internal

internal object RollbackFailureMessage : () -> String {
    override fun invoke() = "Failure during rollback"
}
