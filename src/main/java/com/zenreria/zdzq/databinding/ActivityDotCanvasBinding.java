/*
 * Holds typed references into the activity_dot_canvas layout: a CoordinatorLayout root plus seven
 * required views, namely an AppBarLayout, a Toolbar, two Buttons, a LinearLayout, a DotCanvasView
 * and a FrameLayout. The inflate overloads build the tree and pass its root to bind. bind resolves
 * each ID in turn and calls the private constructor only when all seven are found, so no field of
 * a returned instance is null.
 */
package com.zenreria.zdzq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.jjbhjwv.ikerpnjudm.kfkpcfqyfd.R;
import com.zenreria.zdzq.view.DotCanvasView;

public final class ActivityDotCanvasBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final LinearLayout colorContainer;

  @NonNull
  public final DotCanvasView dotCanvasView;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final Toolbar toolbar;

  private ActivityDotCanvasBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button clearButton,
      @NonNull LinearLayout colorContainer, @NonNull DotCanvasView dotCanvasView,
      @NonNull FrameLayout fl, @NonNull Button saveButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.clearButton = clearButton;
    this.colorContainer = colorContainer;
    this.dotCanvasView = dotCanvasView;
    this.fl = fl;
    this.saveButton = saveButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDotCanvasBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation without parent layout parameters; the caller must add the root to a
    // container or set it as content itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDotCanvasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the layout root, not parent, comes back for bind to
    // search.
    View root = inflater.inflate(R.layout.activity_dot_canvas, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDotCanvasBinding bind(@NonNull View rootView) {
    // Keeps the last attempted ID, which after a break is the one whose view was absent.
    int id;
    missingId: {
      // Resource IDs here mix app_bar_layout style with clearButton style, and each lookup must
      // use the ID exactly as the layout declares it.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.clearButton;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.colorContainer;
      LinearLayout colorContainer = ViewBindings.findChildViewById(rootView, id);
      if (colorContainer == null) {
        break missingId;
      }

      id = R.id.dotCanvasView;
      // The result is checked against DotCanvasView at this assignment, so a different view class
      // under dotCanvasView fails with ClassCastException.
      DotCanvasView dotCanvasView = ViewBindings.findChildViewById(rootView, id);
      if (dotCanvasView == null) {
        break missingId;
      }

      id = R.id.fl;
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting assumes a CoordinatorLayout root; any other root type throws ClassCastException
      // here.
      return new ActivityDotCanvasBinding((CoordinatorLayout) rootView, appBarLayout, clearButton,
          colorContainer, dotCanvasView, fl, saveButton, toolbar);
    }
    // Runs only after a break and converts the failing ID into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
