// Stand-in for the crash-reporting service's entry point (com.google.firebase.ktx, not served): the object that
// com.google.firebase.crashlytics.ktx extends.
package com.google.firebase.ktx

object Firebase
