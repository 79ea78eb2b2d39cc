/*
 * Wraps item_character_add, whose whole layout is one TextView with no children to look up, so
 * bind only checks and casts the root.
 */
package com.zenreria.zdzq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jjbhjwv.ikerpnjudm.kfkpcfqyfd.R;

/**
 * Holds the views of item_character_add.
 */
public final class ItemCharacterAddBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemCharacterAddBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCharacterAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCharacterAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is a TextView, so nothing is left to bind after inflating; attaching by hand needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_character_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCharacterAddBinding bind(@NonNull View rootView) {
    // With no child ids, the only failure is a null root, reported as a NullPointerException with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is not a TextView.
    return new ItemCharacterAddBinding((TextView) rootView);
  }
}
