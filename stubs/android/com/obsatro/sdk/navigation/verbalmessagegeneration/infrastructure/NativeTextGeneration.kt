// Stand-in for the native text generator of the SDK's native library. Without translation files it
// builds plain English texts from the announcement data: the maneuver, its direction, the road or
// sign, and the distance in the units set.
package com.obsatro.sdk.navigation.verbalmessagegeneration.infrastructure

import com.obsatro.sdk.navigation.verbalmessagegeneration.infrastructure.protos.TextGeneration
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.roundToLong

/**
 * The native calls of the text generators, by the same names.
 */
internal object NativeTextGeneration {
    private class Generator {
        var language: String = Locale.US.toLanguageTag()
        var unitSystem: TextGeneration.UnitSystem.Type = TextGeneration.UnitSystem.Type.kMetric
        var compact: Boolean = false
    }

    private val generators = ConcurrentHashMap<Long, Generator>()
    private val lastHandle = AtomicLong()

    private fun generator(handle: Long) = checkNotNull(generators[handle]) { "No native text generator $handle." }

    fun create(translationJson: String): Long = lastHandle.incrementAndGet().also { generators[it] = Generator() }

    fun destroy(nativeHandle: Long) {
        generators.remove(nativeHandle)
    }

    fun setLanguageNative(nativeHandle: Long, language: ByteArray) {
        generator(nativeHandle).language = TextGeneration.Language.parseFrom(language).tag
    }

    fun setUnitSystemNative(nativeHandle: Long, unitSystem: ByteArray) {
        generator(nativeHandle).unitSystem = TextGeneration.UnitSystem.parseFrom(unitSystem).type
    }

    fun setVerbosityNative(nativeHandle: Long, verbosityLevel: ByteArray) {
        generator(nativeHandle).compact =
            TextGeneration.VerbosityLevel.parseFrom(verbosityLevel).level == TextGeneration.VerbosityLevel.Level.kCompact
    }

    fun getAudioMessageNative(nativeHandle: Long, audioMessageData: ByteArray): ByteArray {
        val generator = generator(nativeHandle)
        val data = TextGeneration.AnnouncementData.parseFrom(audioMessageData)
        return audioMessage(generator, generator.announcementText(data))
    }

    fun getAudioMessageNative(nativeHandle: Long, warningData: ByteArray, audioMessageData: ByteArray?): ByteArray {
        val generator = generator(nativeHandle)
        val warning = TextGeneration.WarningData.parseFrom(warningData)
        val proposal = when (warning.messageType) {
            TextGeneration.WarningData.MessageType.kWarningAccepting ->
                "Switching to a faster route, ${minutes(warning.remainingSeconds)} to go."
            else -> when {
                warning.fasterSeconds > 0 -> "A faster route is available, saving ${minutes(warning.fasterSeconds)}."
                warning.slowerSeconds > 0 -> "Another route is available, ${minutes(warning.slowerSeconds)} longer."
                else -> "Another route is available."
            }
        }
        val instruction = audioMessageData?.let { " " + generator.announcementText(TextGeneration.AnnouncementData.parseFrom(it)) }
        return audioMessage(generator, proposal + instruction.orEmpty())
    }

    private fun audioMessage(generator: Generator, text: String): ByteArray =
        TextGeneration.AudioMessage.newBuilder().setText(text).setLocale(generator.language).build().toByteArray()

    private fun minutes(seconds: Long): String = ((seconds + 30) / 60).coerceAtLeast(1).let { "$it minute${if (it == 1L) "" else "s"}" }

    private fun Generator.announcementText(data: TextGeneration.AnnouncementData): String {
        val maneuver = maneuver(data.mainInstruction)
        val text = when (data.messageType) {
            TextGeneration.MessageType.kFollow -> "Follow the road for ${distance(data.distanceMeters)}."
            TextGeneration.MessageType.kConfirmation, TextGeneration.MessageType.kExtendedConfirmation ->
                maneuver.replaceFirstChar { it.uppercase() } + "."
            else -> "In ${distance(data.distanceMeters)}, $maneuver."
        }
        val next = if (data.hasConfirmationInstruction()) " Then ${maneuver(data.confirmationInstruction)}." else ""
        return text + next
    }

    private fun Generator.maneuver(instruction: TextGeneration.Instruction): String {
        val onto = when {
            compact -> ""
            instruction.roadName.isNotEmpty() -> " onto ${instruction.roadName}"
            instruction.roadNumber.isNotEmpty() -> " onto ${instruction.roadNumber}"
            instruction.signpostToward.isNotEmpty() -> " towards ${instruction.signpostToward}"
            else -> ""
        }
        val side = instruction.direction
        return when (instruction.kind) {
            TextGeneration.InstructionKind.kDeparture -> "head out$onto"
            TextGeneration.InstructionKind.kArrival ->
                "you will arrive at your destination" + if (side.isNotEmpty() && side != "ahead") " on the $side" else ""
            TextGeneration.InstructionKind.kWaypoint ->
                "you will reach your waypoint" + if (side.isNotEmpty() && side != "ahead") " on the $side" else ""
            TextGeneration.InstructionKind.kRoundabout ->
                "at the roundabout take the ${ordinal(instruction.exitNumber)} exit$onto"
            TextGeneration.InstructionKind.kExitRoundabout -> "exit the roundabout$onto"
            TextGeneration.InstructionKind.kExitHighway ->
                "take the exit on the $side" +
                    if (!compact && instruction.signpostExitNumber.isNotEmpty()) ", exit ${instruction.signpostExitNumber}$onto" else onto
            TextGeneration.InstructionKind.kSwitchHighway -> "keep $side to switch highway$onto"
            TextGeneration.InstructionKind.kFork -> "keep $side$onto"
            TextGeneration.InstructionKind.kMerge -> "merge" + (if (side.isNotEmpty()) " $side" else "") + onto
            TextGeneration.InstructionKind.kTurnAround -> "turn around when possible"
            TextGeneration.InstructionKind.kTollgate -> "pass the toll gate"
            TextGeneration.InstructionKind.kBorderCrossing ->
                "cross the border" + if (instruction.country.isNotEmpty()) " into ${instruction.country}" else ""
            TextGeneration.InstructionKind.kEnterAutoTransport -> "drive onto the ferry or car train"
            TextGeneration.InstructionKind.kExitAutoTransport -> "drive off the ferry or car train$onto"
            TextGeneration.InstructionKind.kEnterCarpoolLane -> "enter the carpool lane on the $side"
            TextGeneration.InstructionKind.kExitCarpoolLane -> "leave the carpool lane on the $side"
            else -> when (side) {
                "straight", "" -> "go straight on$onto"
                "around" -> "turn around$onto"
                else -> "turn $side$onto"
            }
        }
    }

    private fun ordinal(number: Int): String =
        when {
            number % 100 in 11..13 -> "${number}th"
            number % 10 == 1 -> "${number}st"
            number % 10 == 2 -> "${number}nd"
            number % 10 == 3 -> "${number}rd"
            else -> "${number}th"
        }

    /** [meters] rounded as people say it, in the units set. */
    private fun Generator.distance(meters: Double): String =
        when (unitSystem) {
            TextGeneration.UnitSystem.Type.kMetric ->
                if (meters >= 1000) "${oneDecimal(meters / 1000)} kilometers" else "${roundTo(meters, 50)} meters"
            else -> {
                val miles = meters / 1609.344
                when {
                    miles >= 0.25 -> "${oneDecimal(miles)} miles"
                    unitSystem == TextGeneration.UnitSystem.Type.kUs -> "${roundTo(meters / 0.3048, 100)} feet"
                    else -> "${roundTo(meters / 0.9144, 50)} yards"
                }
            }
        }

    private fun roundTo(value: Double, step: Int): Long = ((value / step).roundToLong() * step).coerceAtLeast(step.toLong())

    private fun oneDecimal(value: Double): String = ((value * 10).roundToLong() / 10.0).let {
        if (it % 1.0 == 0.0) it.toLong().toString() else it.toString()
    }
}
