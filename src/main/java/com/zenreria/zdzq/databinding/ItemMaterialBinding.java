/*
 * Wraps an inflated item_material tree, a FrameLayout root holding a bottom indicator, an image
 * and a selected indicator, and gives typed access to those children. Both inflate overloads end
 * in bind, which looks up each child by id and builds the instance only when all three are found.
 * The constructor is private, so bind is the only way in. A missing child stops the lookup at once
 * and becomes a NullPointerException naming that id.
 */
package com.zenreria.zdzq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jjbhjwv.ikerpnjudm.kfkpcfqyfd.R;

/**
 * Holds the views of item_material.
 */
public final class ItemMaterialBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bottomIndicator;

  @NonNull
  public final ImageView materialImage;

  @NonNull
  public final View selectedIndicator;

  private ItemMaterialBinding(@NonNull FrameLayout rootView, @NonNull View bottomIndicator, @NonNull ImageView materialImage, @NonNull View selectedIndicator) {
    this.rootView = rootView;
    this.bottomIndicator = bottomIndicator;
    this.materialImage = materialImage;
    this.selectedIndicator = selectedIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a given parent supply layout params for the
    // root, and it returns the item root rather than the parent. The add is done separately below,
    // so bind receives the same root either way.
    View root = inflater.inflate(R.layout.item_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaterialBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so when a break leaves the block, id names
    // the first child that was missing and later children are never searched.
    missingId: {
      id = R.id.bottom_indicator;
      View bottomIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bottomIndicator == null) {
        break missingId;
      }

      id = R.id.material_image;
      ImageView materialImage = ViewBindings.findChildViewById(rootView, id);
      if (materialImage == null) {
        break missingId;
      }

      id = R.id.selected_indicator;
      View selectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectedIndicator == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a layout whose root is another type fails here with
      // ClassCastException.
      return new ItemMaterialBinding((FrameLayout) rootView, bottomIndicator, materialImage, selectedIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
