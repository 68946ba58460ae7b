package com.obsatro.sdk.navigation.warning.domain;

/**
 * Stateless warning message shared through INSTANCE; equality is object identity.
 */
public final class NoWarningMessage extends WarningMessage {
    public static final NoWarningMessage INSTANCE = new NoWarningMessage();

}
