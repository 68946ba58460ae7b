package com.obsatro.sdk.navigation.orchestrator.domain

import java.util.Locale

/**
 * The [LanguageChangedEvent] is triggered when the language is changed.
 *
 * @param language A new [Locale].
 */
public class LanguageChangedEvent internal constructor(
    public val language: Locale,
) : DomainEvent() {
    /**
     * Compares Locale values, so language, country and variant must all match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LanguageChangedEvent) return false

        if (language != other.language) return false

        return true
    }

    /**
     * Consistent with Locale equality used in equals.
     */
    override fun hashCode(): Int = language.hashCode()

    override fun toString(): String = "LanguageChanged(language=$language)"
}
