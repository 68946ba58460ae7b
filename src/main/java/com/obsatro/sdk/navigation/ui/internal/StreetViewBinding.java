package com.obsatro.sdk.navigation.ui.internal;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.obsatro.sdk.navigation.ui.view.street.StreetView;

public final class StreetViewBinding implements ViewBinding {
    public final StreetView streetView;

    public final TextView navuiCurrentStreetText;

    /**
     * The StreetView passed as rootView doubles as the binding root. navuiCurrentStreetText is only
     * stored.
     */
    public StreetViewBinding(StreetView rootView, TextView navuiCurrentStreetText) {
        this.streetView = rootView;
        this.navuiCurrentStreetText = navuiCurrentStreetText;
    }

    @Override
    public final View getRoot() {
        return streetView;
    }
}
