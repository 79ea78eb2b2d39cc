/*
 * Typed access to an inflated item_tutorial tree: a LinearLayout root, a LinearLayout for the
 * steps and a title TextView. inflate turns the layout into views and passes the root to bind.
 * bind searches the two children in order, steps first, and builds the binding only when both
 * exist. Because the constructor is private, every public field refers to a child found in that
 * tree and is assigned once.
 */
package com.zenreria.zdzq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jjbhjwv.ikerpnjudm.kfkpcfqyfd.R;

/**
 * Holds the views of item_tutorial.
 */
public final class ItemTutorialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout stepsContainer;

  @NonNull
  public final TextView titleText;

  private ItemTutorialBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout stepsContainer, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.stepsContainer = stepsContainer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the item root, not the parent, so bind below always gets the
    // LinearLayout the layout defines.
    View root = inflater.inflate(R.layout.item_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTutorialBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search so a break reports the child that was missing. If
    // steps_container is absent, title_text is never looked up and the message names
    // steps_container.
    missingId: {
      id = R.id.steps_container;
      LinearLayout stepsContainer = ViewBindings.findChildViewById(rootView, id);
      if (stepsContainer == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or the cast throws ClassCastException.
      return new ItemTutorialBinding((LinearLayout) rootView, stepsContainer, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
