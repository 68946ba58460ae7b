/*
 * Stateless singleton log text saying that no fork points are available.
 */
package com.obsatro.sdk.navigation.warning.application

internal object NoForkPointsLogMessage : () -> Any {

    override fun invoke() = "No fork points available"
}
