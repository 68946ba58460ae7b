/*
 * Holds two raw-typed MutableLiveData instances, primary and secondary, created with each holder
 * and never reassigned.
 */
package com.obsatro.sdk.navigation.ui.internal;

import androidx.lifecycle.MutableLiveData;

/**
 * Container class for navigation LiveData.
 */
public final class NavigationLiveDataHolder {
    public final MutableLiveData primaryData = new MutableLiveData<>();
    public final MutableLiveData secondaryData = new MutableLiveData<>();
}
