package com.obsatro.sdk.navigation.ui.internal;

import androidx.lifecycle.MutableLiveData;

import com.obsatro.quantity.Distance;
import com.obsatro.sdk.common.android.LiveDataEvent;
import com.obsatro.sdk.routing.route.section.lane.Lane;

import java.util.List;

/**
 * Holds one LiveData per navigation UI element, from instruction icon and distance to ETA, lanes,
 * camera mode and visibility. Every field is final and created when the object is built. Most are
 * raw-typed, so the stored value types are not checked at compile time.
 */
public final class NavigationUiState {
    public final MutableLiveData nextInstructionIcon = new MutableLiveData<>();

    /**
     * Starts at zero distance, so an observer receives a value as soon as it becomes active.
     */
    public final MutableLiveData distanceToManeuver = new MutableLiveData<>(Distance.box_impl(Distance.Companion.getZERO_ZnsFY2o()));

    /**
     * Passing null counts as a set value, unlike the no-argument form. Observers are therefore
     * called with null straight away.
     */
    public final MutableLiveData speedLimit = new MutableLiveData<>(null);

    public final MutableLiveData currentStreet = new MutableLiveData<>();

    /**
     * Each instance has its own arrival event, separate from the one in NavigationUiEvents.
     */
    public final LiveDataEvent arrivalEvent = new LiveDataEvent<>();

    public final MutableLiveData laneGuidance = new MutableLiveData<>();

    public final MutableLiveData junctionView = new MutableLiveData<>();

    public final MutableLiveData routeSummary = new MutableLiveData<>();

    public final MutableLiveData eta = new MutableLiveData<>();

    public final MutableLiveData remainingDistance = new MutableLiveData<>();

    public final MutableLiveData remainingTime = new MutableLiveData<>();

    public final MutableLiveData roadName = new MutableLiveData<>();

    public final MutableLiveData signpost = new MutableLiveData<>();

    public final MutableLiveData trafficDelay = new MutableLiveData<>();

    public final MutableLiveData roundaboutExit = new MutableLiveData<>();

    public final MutableLiveData cameraMode = new MutableLiveData<>();

    public final MutableLiveData<List<Lane>> zoomLevel = new MutableLiveData<>();

    public final MutableLiveData visibility = new MutableLiveData<>();

    /**
     * Like the other no-argument holders, it holds no value until one is posted or set.
     */
    public final MutableLiveData progressLiveData = new MutableLiveData<>();
}
