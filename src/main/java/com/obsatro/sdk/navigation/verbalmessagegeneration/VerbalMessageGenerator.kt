package com.obsatro.sdk.navigation.verbalmessagegeneration

import android.content.Context
import com.google.protobuf.InvalidProtocolBufferException
import com.obsatro.sdk.navigation.verbalmessagegeneration.infrastructure.NativeTextGenerator
import com.obsatro.sdk.navigation.verbalmessagegeneration.infrastructure.WarningNativeTextGenerator
import com.obsatro.sdk.navigation.verbalmessagegeneration.warnings.WarningData
import java.util.Locale

/**
 * Holds two independent native-backed generators, each created on first access. Language and unit
 * settings made on one don't reach the other.
 */
public class VerbalMessageGenerator(context: Context) : AutoCloseable {
    /**
     * Generates instruction verbal announcements.
     */
    public val instructionTextGenerator: InstructionTextGenerator by lazy {
        object : InstructionTextGenerator {
            /**
             * Built when instructionTextGenerator is first read, not when this class is
             * constructed.
             */
            private val nativeTextGenerator = NativeTextGenerator(context)

            @Throws(InvalidProtocolBufferException::class)
            override fun generateVerbalMessage(announcementData: AnnouncementData): VerbalMessage {
                return nativeTextGenerator.generateVerbalMessage(announcementData)
            }

            override fun setVerbosityLevel(verbosityLevel: VerbosityLevel) {
                nativeTextGenerator.setVerbosityLevel(verbosityLevel)
            }

            override fun setLanguage(locale: Locale) {
                nativeTextGenerator.setLanguage(locale)
            }

            override fun setUnitSystem(units: GuidanceUnitSystem) {
                nativeTextGenerator.setUnitSystem(units)
            }

            override fun close() {
                nativeTextGenerator.close()
            }

            /**
             * Read through to the native generator on every access; the list is not cached here.
             */
            override val availableLanguages: List<Locale>
                get() = nativeTextGenerator.getAvailableLanguages()
        }
    }

    /**
     * Generates warning verbal announcements.
     */
    public val warningTextGenerator: WarningTextGenerator by lazy {
        object : WarningTextGenerator {
            /**
             * This is a separate native instance, so settings applied to the instruction generator
             * have no effect here.
             */
            private val nativeTextGenerator = WarningNativeTextGenerator(context)

            @Throws(InvalidProtocolBufferException::class)
            override fun generateVerbalMessage(
                warningData: WarningData,
                announcementData: AnnouncementData
            ): VerbalMessage {
                return nativeTextGenerator.generateVerbalMessage(warningData, announcementData)
            }

            @Throws(InvalidProtocolBufferException::class)
            override fun generateVerbalMessage(warningData: WarningData): VerbalMessage {
                return nativeTextGenerator.generateVerbalMessage(warningData)
            }

            override fun setLanguage(locale: Locale) {
                nativeTextGenerator.setLanguage(locale)
            }

            override fun setUnitSystem(units: GuidanceUnitSystem) {
                nativeTextGenerator.setUnitSystem(units)
            }

            /**
             * Closes only the warning generator's native instance. The outer close() closes both
             * generators.
             */
            override fun close() {
                nativeTextGenerator.close()
            }

            override val availableLanguages: List<Locale>
                get() = nativeTextGenerator.getAvailableLanguages()
        }
    }

    /**
     * Reading both properties forces their lazy initialisation. A generator that was never used is
     * therefore created here and then closed.
     */
    override fun close() {
        instructionTextGenerator.close()
        warningTextGenerator.close()
    }

    /**
     * Generates verbal announcements for warnings.
     */
    public interface WarningTextGenerator : TextGenerator {
        /**
         * Generates verbal message for the warning data.
         *
         * @param warningData The warning data used to generate verbal message.
         * @return Pronunciation and display text for the warning data.
         */
        @Throws(InvalidProtocolBufferException::class)
        public fun generateVerbalMessage(warningData: WarningData): VerbalMessage

        /**
         * Generates verbal message for the warning data and current route announcement data.
         *
         * @param warningData The warning data used to generate verbal message.
         * @param announcementData Current route announcement data.
         * @return Pronunciation and display text for the warning data and current route announcement
         * data.
         */
        @Throws(InvalidProtocolBufferException::class)
        public fun generateVerbalMessage(
            warningData: WarningData,
            announcementData: AnnouncementData
        ): VerbalMessage
    }

    /**
     * Generates instruction verbal announcements.
     */
    public interface InstructionTextGenerator : TextGenerator {
        /**
         * Sets the verbosity level for the generated instruction verbal messages.
         *
         * @param verbosityLevel The verbosity level to set.
         */
        public fun setVerbosityLevel(verbosityLevel: VerbosityLevel)

        /**
         * Generates verbal message for the current route announcement data.
         *
         * @param announcementData Current route announcement data used to generate verbal message.
         * @return Pronunciation and display text for the announcement data.
         */
        @Throws(InvalidProtocolBufferException::class)
        public fun generateVerbalMessage(announcementData: AnnouncementData): VerbalMessage
    }

    /**
     * Base interface for a text generator.
     */
    public interface TextGenerator {
        /**
         * Returns a list of the languages that can be set for the verbal message generation.
         */
        public val availableLanguages: List<Locale>

        /**
         * Sets the language to be used for the generated verbal message.
         *
         * @param locale The language to set.
         */
        public fun setLanguage(locale: Locale)

        /**
         * Sets the unit system to be used for the generated verbal message.
         *
         * @param units The unit system to set.
         */
        public fun setUnitSystem(units: GuidanceUnitSystem)

        /**
         * Call this function when you're done working with this instance.
         */
        public fun close()
    }
}
