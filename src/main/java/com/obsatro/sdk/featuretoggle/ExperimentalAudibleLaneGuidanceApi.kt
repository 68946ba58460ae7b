package com.obsatro.sdk.featuretoggle

/**
 * This requires opt-in to the experimental audible lane guidance feature. The audible lane guidance feature is not enabled by
 * default and usage of the feature must be confirmed by annotating the
 * relevant classes or functions as follows:
 *
 * for a file:
 * ```
 * ExperimentalAudibleLaneGuidanceApi file annotation
 * ```
 *
 * for a class:
 * ```
 * ExperimentalAudibleLaneGuidanceApi class MyClass(...)
 * ```
 *
 * for a function:
 * ```
 * ExperimentalAudibleLaneGuidanceApi fun myFunction(...)
 * ```
 *
 * for a property:
 * ```
 * ExperimentalAudibleLaneGuidanceApi val foo: FooClass
 * ```
 */
@RequiresOptIn(level = RequiresOptIn.Level.ERROR)
@Retention(AnnotationRetention.RUNTIME)
public annotation class ExperimentalAudibleLaneGuidanceApi
