/*
 * Bundles the UI's event streams (dismiss, arrival, reroute, warning) with holders for the latest
 * instruction, lane guidance and progress. Each one is created empty and held in a final field.
 */
package com.obsatro.sdk.navigation.ui.internal;

import androidx.lifecycle.MutableLiveData;

import com.obsatro.sdk.common.android.LiveDataEvent;

import kotlin.collections.CollectionsKt;

public final class NavigationUiEvents {
    /**
     * This field initializer runs before the constructor body, so dismissEvent exists before the
     * other fields are assigned.
     */
    public final LiveDataEvent dismissEvent = new LiveDataEvent<>();

    public final LiveDataEvent arrivalEvent;

    public final LiveDataEvent<RouteDelayInfo> rerouteEvent;

    public final MutableLiveData instructionLiveData;

    public final LiveDataEvent warningEvent;

    public final MutableLiveData laneGuidanceLiveData;

    public final MutableLiveData progressLiveData;

    public NavigationUiEvents() {
        // Created but not kept
        new MutableLiveData<>(CollectionsKt.emptyList());
        this.arrivalEvent = new LiveDataEvent<>();
        // The only event stream here with a declared payload type, RouteDelayInfo.
        this.rerouteEvent = new LiveDataEvent<>();
        // The no-argument MutableLiveData holds no value until one is set, so observers get no
        // callback before the first update.
        this.instructionLiveData = new MutableLiveData<>();
        this.warningEvent = new LiveDataEvent<>();
        this.laneGuidanceLiveData = new MutableLiveData<>();
        this.progressLiveData = new MutableLiveData<>();
    }
}
