/*
 * Wraps the inflated container layout, a ConstraintLayout holding two FragmentContainerView slots,
 * one for the map and one for navigation, and exposes them as typed fields. Both inflate overloads
 * end in bind. bind looks up each child by id and builds the binding only when both children are
 * found.
 */
package com.dralevel.tomtommultibrand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevel.tomtommultibrand.R;

public final class FragmentTomtomContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView mapFragment;

  @NonNull
  public final FragmentContainerView navigationFragment;

  private FragmentTomtomContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView mapFragment,
      @NonNull FragmentContainerView navigationFragment) {
    this.rootView = rootView;
    this.mapFragment = mapFragment;
    this.navigationFragment = navigationFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTomtomContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTomtomContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view afterwards, so bind receives the
    // layout's own root rather than the parent. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_tomtom_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTomtomContainerBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id of the view that was not found.
    int id;
    // Labeled block: a failed lookup breaks out with id still naming the missing view, so both
    // children share one error path. Lookups run in order, so when both children are absent the
    // map slot is the one reported.
    missingId: {
      id = R.id.map_fragment;
      FragmentContainerView mapFragment = ViewBindings.findChildViewById(rootView, id);
      if (mapFragment == null) {
        break missingId;
      }

      id = R.id.navigation_fragment;
      FragmentContainerView navigationFragment = ViewBindings.findChildViewById(rootView, id);
      if (navigationFragment == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of another type throws
      // ClassCastException.
      return new FragmentTomtomContainerBinding((ConstraintLayout) rootView, mapFragment,
          navigationFragment);
    }
    // Resolves the id to its resource name for the message, so a binding with a null field is
    // never returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
