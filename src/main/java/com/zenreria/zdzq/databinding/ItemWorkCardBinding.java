/*
 * Typed access to an inflated item_work_card tree: a LinearLayout root holding an overlay
 * TextView, a work ImageView and a title TextView. Both inflate overloads produce the view tree
 * and finish in bind, which looks the three children up by id in a fixed order and builds the
 * binding only if all are present. Every instance comes from bind, so each public field refers to
 * a child found in that tree.
 */
package com.zenreria.zdzq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jjbhjwv.ikerpnjudm.kfkpcfqyfd.R;

/**
 * Holds the views of item_work_card.
 */
public final class ItemWorkCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView overlayText;

  @NonNull
  public final ImageView workImage;

  @NonNull
  public final TextView workTitleText;

  private ItemWorkCardBinding(@NonNull LinearLayout rootView, @NonNull TextView overlayText, @NonNull ImageView workImage, @NonNull TextView workTitleText) {
    this.rootView = rootView;
    this.overlayText = overlayText;
    this.workImage = workImage;
    this.workTitleText = workTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the item root itself; the optional addView
    // then attaches it, so bind gets the same root either way.
    View root = inflater.inflate(R.layout.item_work_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkCardBinding bind(@NonNull View rootView) {
    int id;
    // The first null breaks out with id still naming that child. For example, if work_image is
    // absent, the message names work_image and work_title_text is never searched.
    missingId: {
      id = R.id.overlay_text;
      TextView overlayText = ViewBindings.findChildViewById(rootView, id);
      if (overlayText == null) {
        break missingId;
      }

      id = R.id.work_image;
      ImageView workImage = ViewBindings.findChildViewById(rootView, id);
      if (workImage == null) {
        break missingId;
      }

      id = R.id.work_title_text;
      TextView workTitleText = ViewBindings.findChildViewById(rootView, id);
      if (workTitleText == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new ItemWorkCardBinding((LinearLayout) rootView, overlayText, workImage, workTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
