/*
 * Base type of the warning trigger classes; it declares no members.
 */
package com.obsatro.sdk.navigation.warning.domain.triggering;

public abstract class WarningTrigger {}
