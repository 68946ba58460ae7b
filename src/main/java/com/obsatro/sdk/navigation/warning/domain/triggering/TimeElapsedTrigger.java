package com.obsatro.sdk.navigation.warning.domain.triggering;

/**
 * Stateless trigger shared through INSTANCE; equality is object identity.
 */
public final class TimeElapsedTrigger extends WarningTrigger {
    public static final TimeElapsedTrigger INSTANCE = new TimeElapsedTrigger();

}
