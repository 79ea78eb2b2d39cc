/*
 * Resolves the thirteen views of fragment_home_ui (ten buttons, the character image, the character
 * list and the toolbar) and keeps them as final fields on one object. bind looks them up in
 * alphabetical order of field name and throws naming the first id it cannot find. Both inflate
 * methods end in bind.
 */
package com.zenreria.zdzq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jjbhjwv.ikerpnjudm.kfkpcfqyfd.R;

/**
 * Holds the views of fragment_home_ui.
 */
public final class FragmentHomeUiBinding implements ViewBinding {
  /**
   * Root of the layout, which getRoot returns typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnArchive;

  @NonNull
  public final Button btnBlush;

  @NonNull
  public final Button btnClothing;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnFaceType;

  @NonNull
  public final Button btnFacialFeatures;

  @NonNull
  public final Button btnGlasses;

  @NonNull
  public final Button btnHairStyle;

  @NonNull
  public final Button btnHeadwear;

  @NonNull
  public final Button btnSkinColor;

  /**
   * R.id.character_image also names the image in item_character_image; each binding searches only
   * below its own root.
   */
  @NonNull
  public final ImageView characterImage;

  @NonNull
  public final RecyclerView characterList;

  /**
   * A Toolbar, the type that AdFragment.setupToolbar takes.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes views that were already found; it is private, so every instance passes through bind's
   * checks.
   */
  private FragmentHomeUiBinding(@NonNull LinearLayout rootView, @NonNull Button btnArchive, @NonNull Button btnBlush, @NonNull Button btnClothing, @NonNull Button btnDelete, @NonNull Button btnFaceType, @NonNull Button btnFacialFeatures, @NonNull Button btnGlasses, @NonNull Button btnHairStyle, @NonNull Button btnHeadwear, @NonNull Button btnSkinColor, @NonNull ImageView characterImage, @NonNull RecyclerView characterList, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnArchive = btnArchive;
    this.btnBlush = btnBlush;
    this.btnClothing = btnClothing;
    this.btnDelete = btnDelete;
    this.btnFaceType = btnFaceType;
    this.btnFacialFeatures = btnFacialFeatures;
    this.btnGlasses = btnGlasses;
    this.btnHairStyle = btnHairStyle;
    this.btnHeadwear = btnHeadwear;
    this.btnSkinColor = btnSkinColor;
    this.characterImage = characterImage;
    this.characterList = characterList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The covariant return gives callers the LinearLayout without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentHomeUiBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The layout is attached by addView below when
    // asked, and the returned root is always the inflated layout.
    View root = inflater.inflate(R.layout.fragment_home_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeUiBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id into id before searching, so a break leaves the absent view's id
    // for the throw after the block.
    missingId: {
      id = R.id.btn_archive;
      // findChildViewById searches the subtrees of the root's children, never the root itself.
      Button btnArchive = ViewBindings.findChildViewById(rootView, id);
      if (btnArchive == null) {
        break missingId;
      }

      id = R.id.btn_blush;
      Button btnBlush = ViewBindings.findChildViewById(rootView, id);
      if (btnBlush == null) {
        break missingId;
      }

      id = R.id.btn_clothing;
      Button btnClothing = ViewBindings.findChildViewById(rootView, id);
      if (btnClothing == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_face_type;
      Button btnFaceType = ViewBindings.findChildViewById(rootView, id);
      if (btnFaceType == null) {
        break missingId;
      }

      id = R.id.btn_facial_features;
      Button btnFacialFeatures = ViewBindings.findChildViewById(rootView, id);
      if (btnFacialFeatures == null) {
        break missingId;
      }

      id = R.id.btn_glasses;
      Button btnGlasses = ViewBindings.findChildViewById(rootView, id);
      if (btnGlasses == null) {
        break missingId;
      }

      id = R.id.btn_hair_style;
      Button btnHairStyle = ViewBindings.findChildViewById(rootView, id);
      if (btnHairStyle == null) {
        break missingId;
      }

      id = R.id.btn_headwear;
      Button btnHeadwear = ViewBindings.findChildViewById(rootView, id);
      if (btnHeadwear == null) {
        break missingId;
      }

      id = R.id.btn_skin_color;
      Button btnSkinColor = ViewBindings.findChildViewById(rootView, id);
      if (btnSkinColor == null) {
        break missingId;
      }

      // Reached only when all ten buttons were found; had btn_glasses been absent, the exception
      // would name it and nothing after it would be searched.
      id = R.id.character_image;
      ImageView characterImage = ViewBindings.findChildViewById(rootView, id);
      if (characterImage == null) {
        break missingId;
      }

      id = R.id.character_list;
      RecyclerView characterList = ViewBindings.findChildViewById(rootView, id);
      if (characterList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Argument order matches the constructor; the root cast assumes the layout's top element is
      // a LinearLayout.
      return new FragmentHomeUiBinding((LinearLayout) rootView, btnArchive, btnBlush, btnClothing, btnDelete, btnFaceType, btnFacialFeatures, btnGlasses, btnHairStyle, btnHeadwear, btnSkinColor, characterImage, characterList, toolbar);
    }
    // Full resource name of the absent id, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
