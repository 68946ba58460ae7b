package com.obsatro.sdk.featuretoggle

/**
 * This requires opt-in to the experimental polyline encoding feature.  The polyline encoding feature is not enabled by default
 * and usage of the feature must be confirmed by annotating the
 * relevant classes or functions as follows:
 *
 * for a file:
 * ```
 * ExperimentalPolylineEncodingApi file annotation
 * ```
 *
 * for a class:
 * ```
 * ExperimentalPolylineEncodingApi class MyClass(...)
 * ```
 *
 * for a function:
 * ```
 * ExperimentalPolylineEncodingApi fun myFunction(...)
 * ```
 *
 * for a property:
 * ```
 * ExperimentalPolylineEncodingApi val foo: FooClass
 * ```
 */
@RequiresOptIn(level = RequiresOptIn.Level.ERROR)
@Retention(AnnotationRetention.RUNTIME)
public annotation class ExperimentalPolylineEncodingApi
