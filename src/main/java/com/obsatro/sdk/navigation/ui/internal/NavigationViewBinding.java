package com.obsatro.sdk.navigation.ui.internal;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.obsatro.sdk.navigation.ui.view.NavigationView;

/**
 * A binding class for a Navigation View. Internal usage only.
 */
public final class NavigationViewBinding implements ViewBinding {
    /**
     * Both views are fixed when the binding is built. Only the primary one is exposed as the root.
     */
    public final NavigationView primaryNavigationView;
    public final NavigationView secondaryNavigationView;

    public NavigationViewBinding(NavigationView primaryNavigationView, NavigationView secondaryNavigationView) {
        this.primaryNavigationView = primaryNavigationView;
        this.secondaryNavigationView = secondaryNavigationView;
    }

    /**
     * The root view.
     *
     * @return the primary navigation view, which is the root of this binding.
     */
    @Override
    public final View getRoot() {
        // The secondary view is never returned here. Callers must reach it through its field.
        return primaryNavigationView;
    }
}
