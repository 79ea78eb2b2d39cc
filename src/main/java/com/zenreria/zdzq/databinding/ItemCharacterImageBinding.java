/*
 * Binds item_character_image, a FrameLayout root holding the character image, resolving the image
 * once so holders of the binding reach it without searching again.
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
 * Holds the views of item_character_image.
 */
public final class ItemCharacterImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up by R.id.character_image among the root's descendants; FragmentHomeUiBinding uses the
   * same id in its own layout.
   */
  @NonNull
  public final ImageView characterImage;

  private ItemCharacterImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView characterImage) {
    this.rootView = rootView;
    this.characterImage = characterImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCharacterImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCharacterImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only; attaching happens below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_character_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCharacterImageBinding bind(@NonNull View rootView) {
    int id;
    // A single lookup: if character_image is absent, the block breaks and the exception names it.
    missingId: {
      id = R.id.character_image;
      ImageView characterImage = ViewBindings.findChildViewById(rootView, id);
      if (characterImage == null) {
        break missingId;
      }

      // The cast assumes the top element of item_character_image is a FrameLayout.
      return new ItemCharacterImageBinding((FrameLayout) rootView, characterImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
