/*
 * Base type of the warning message classes; it declares no members.
 */
package com.obsatro.sdk.navigation.warning.domain;

public abstract class WarningMessage {}
