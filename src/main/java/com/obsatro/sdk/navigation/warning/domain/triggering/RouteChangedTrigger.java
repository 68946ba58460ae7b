package com.obsatro.sdk.navigation.warning.domain.triggering;

/**
 * Stateless trigger shared through INSTANCE; equality is object identity.
 */
public final class RouteChangedTrigger extends WarningTrigger {
    public static final RouteChangedTrigger INSTANCE = new RouteChangedTrigger();

}
