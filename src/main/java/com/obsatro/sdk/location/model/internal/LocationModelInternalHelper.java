/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.obsatro.sdk.location.model.internal;

public final class LocationModelInternalHelper {
}
