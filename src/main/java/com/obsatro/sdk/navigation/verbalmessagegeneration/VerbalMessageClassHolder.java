package com.obsatro.sdk.navigation.verbalmessagegeneration;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

// Holds the Kotlin class reference of this class.
public abstract class VerbalMessageClassHolder {
    /**
     * Resolved once, when the class initializes, and reused afterwards.
     */
    public static final KClass kotlinClass = Reflection.getOrCreateKotlinClass(VerbalMessageClassHolder.class);

}
