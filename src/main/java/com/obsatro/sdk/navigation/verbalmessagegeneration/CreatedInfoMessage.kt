/*
 * Builds, when invoked, a log line that names the created generator through its toString.
 */
package com.obsatro.sdk.navigation.verbalmessagegeneration

class CreatedInfoMessage(
    private val generator: VerbalMessageGenerator,
) : () -> String {
    override fun invoke(): String {
        return "SDK Info: Created $generator."
    }
}
