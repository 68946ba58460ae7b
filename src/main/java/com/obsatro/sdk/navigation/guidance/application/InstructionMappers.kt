/*
 * Converts route-instruction types into guidance-instruction types: roads, signposts and countries
 * keep their fields, with localized names reduced to plain text. Quantized turn angles collapse
 * into four roundabout directions.
 */
package com.obsatro.sdk.navigation.guidance.application

import com.obsatro.sdk.navigation.guidance.instruction.Country
import com.obsatro.sdk.navigation.guidance.instruction.Road
import com.obsatro.sdk.navigation.guidance.instruction.Signpost
import com.obsatro.sdk.routing.route.instruction.common.QuantizedTurnAngle
import com.obsatro.sdk.routing.route.instruction.roundabout.RoundaboutDirection
import com.obsatro.sdk.routing.route.Signpost as RouteSignpost
import com.obsatro.sdk.routing.route.instruction.Road as RouteInstructionRoad
import com.obsatro.sdk.routing.route.instruction.common.Country as RouteCountry

/**
 * A missing name becomes an empty string, and every road number is converted to its plain text in
 * the same order.
 */
internal fun RouteInstructionRoad.toRoad(): Road =
    Road(
        name = name?.plainText.orEmpty(),
        numbers = numbers.map { it.plainText },
        shields = shields,
        types = types,
    )

/**
 * An absent exit number, exit name or toward name becomes an empty string, while the icon
 * reference is passed through unchanged.
 */
internal fun RouteSignpost.toSignpost(): Signpost =
    Signpost(
        exitNumber = exitNumber?.plainText.orEmpty(),
        exitName = exitName?.plainText.orEmpty(),
        towardName = towardName?.plainText.orEmpty(),
        exitIconReference = exitIconReference,
    )

internal fun RouteCountry.toCountry(): Country =
    Country(
        code = code,
        name = name.plainText,
    )

/**
 * goStraight and any angle not listed fall back to cross, so only back and the six left and right
 * angles produce a different direction.
 */
internal fun QuantizedTurnAngle.toRoundaboutDirection(): RoundaboutDirection =
    when (this) {
        QuantizedTurnAngle.goStraight -> RoundaboutDirection.cross

        QuantizedTurnAngle.back -> RoundaboutDirection.back

        QuantizedTurnAngle.slightRight,
        QuantizedTurnAngle.sharpRight,
        QuantizedTurnAngle.right,
        -> RoundaboutDirection.right

        QuantizedTurnAngle.slightLeft,
        QuantizedTurnAngle.sharpLeft,
        QuantizedTurnAngle.left,
        -> RoundaboutDirection.left

        else -> RoundaboutDirection.cross
    }
