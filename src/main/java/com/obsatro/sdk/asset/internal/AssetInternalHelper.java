/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.obsatro.sdk.asset.internal;

public final class AssetInternalHelper {
}
