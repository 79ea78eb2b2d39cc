/*
 * Gives access to the name text of item_category, checked by a single id lookup at bind time.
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
 * Holds the views of item_category. The root itself is categoryItemLayout.
 */
public final class ItemCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; it needs no lookup, so the root's own id cannot make bind fail.
   */
  @NonNull
  public final LinearLayout categoryItemLayout;

  @NonNull
  public final TextView categoryNameText;

  private ItemCategoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout categoryItemLayout, @NonNull TextView categoryNameText) {
    this.rootView = rootView;
    this.categoryItemLayout = categoryItemLayout;
    this.categoryNameText = categoryNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the row root comes back; when attaching, addView follows and needs
    // a parent.
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Only category_name_text is looked up, because ViewBindings.findChildViewById skips the root
    // and the root's own id is never searched for.
    missingId: {
      id = R.id.category_name_text;
      TextView categoryNameText = ViewBindings.findChildViewById(rootView, id);
      if (categoryNameText == null) {
        break missingId;
      }

      // rootView fills both the root and categoryItemLayout, cast to LinearLayout each time.
      return new ItemCategoryBinding((LinearLayout) rootView, (LinearLayout) rootView, categoryNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the text view's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
