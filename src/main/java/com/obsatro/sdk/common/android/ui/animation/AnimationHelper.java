/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.obsatro.sdk.common.android.ui.animation;

public final class AnimationHelper {
}
