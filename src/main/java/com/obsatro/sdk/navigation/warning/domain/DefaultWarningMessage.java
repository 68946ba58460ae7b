package com.obsatro.sdk.navigation.warning.domain;

/**
 * Stateless warning message shared through INSTANCE; equality is object identity.
 */
public final class DefaultWarningMessage extends WarningMessage {
    public static final DefaultWarningMessage INSTANCE = new DefaultWarningMessage();

}
