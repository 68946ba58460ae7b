package com.obsatro.sdk.routing.online.internal

/**
 * A holder class for the `InstructionV2JsonModel` instructions.
 *
 * @property instructionsV2 A list of instructions (Version 2 JSON models).
 *
 */
internal class InstructionsV2Holder (
    val instructionsV2: List<InstructionV2JsonModel>,
)
