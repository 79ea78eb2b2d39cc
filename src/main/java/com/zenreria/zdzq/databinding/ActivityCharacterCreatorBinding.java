/*
 * Binds the activity_character_creator layout, whose root must be a ConstraintLayout, to fourteen
 * typed fields: three ImageViews, a CharacterPreviewView, a FrameLayout, four LinearLayouts, a
 * nested ConstraintLayout, two RecyclerViews, a TextView and a plain View. Both inflate overloads
 * build the view tree and forward its root to bind, and bind can also wrap a tree that was
 * inflated elsewhere. bind resolves all fourteen IDs before the private constructor runs. If any
 * view is absent, the call ends with a NullPointerException naming that ID.
 */
package com.zenreria.zdzq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jjbhjwv.ikerpnjudm.kfkpcfqyfd.R;
import com.zenreria.zdzq.widget.CharacterPreviewView;

public final class ActivityCharacterCreatorBinding implements ViewBinding {
  /**
   * The view handed to bind, not looked up by ID; callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnChangeCharacter;

  @NonNull
  public final ImageView btnSave;

  @NonNull
  public final CharacterPreviewView characterPreview;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final LinearLayout layoutBottomButtons;

  @NonNull
  public final LinearLayout layoutBottomMaterials;

  @NonNull
  public final LinearLayout layoutCategories;

  @NonNull
  public final LinearLayout layoutTopBar;

  @NonNull
  public final ConstraintLayout previewContainer;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final RecyclerView rvMaterials;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so whatever view class carries view_grid in the layout is accepted.
   */
  @NonNull
  public final View viewGrid;

  /**
   * Reachable only from bind, which guarantees every argument is non-null before this runs.
   */
  private ActivityCharacterCreatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnChangeCharacter, @NonNull ImageView btnSave,
      @NonNull CharacterPreviewView characterPreview, @NonNull FrameLayout fl,
      @NonNull LinearLayout layoutBottomButtons, @NonNull LinearLayout layoutBottomMaterials,
      @NonNull LinearLayout layoutCategories, @NonNull LinearLayout layoutTopBar,
      @NonNull ConstraintLayout previewContainer, @NonNull RecyclerView rvCategories,
      @NonNull RecyclerView rvMaterials, @NonNull TextView tvTitle, @NonNull View viewGrid) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnChangeCharacter = btnChangeCharacter;
    this.btnSave = btnSave;
    this.characterPreview = characterPreview;
    this.fl = fl;
    this.layoutBottomButtons = layoutBottomButtons;
    this.layoutBottomMaterials = layoutBottomMaterials;
    this.layoutCategories = layoutCategories;
    this.layoutTopBar = layoutTopBar;
    this.previewContainer = previewContainer;
    this.rvCategories = rvCategories;
    this.rvMaterials = rvMaterials;
    this.tvTitle = tvTitle;
    this.viewGrid = viewGrid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCharacterCreatorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root gets no layout parameters from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCharacterCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value the layout root itself; if inflate attached, it
    // would return parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_character_creator, parent, false);
    if (attachToParent) {
      // Attaching is a separate step, so a null parent with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCharacterCreatorBinding bind(@NonNull View rootView) {
    // Lives outside the block so the failing ID survives the break and can be named in the
    // exception.
    int id;
    // Every failed lookup breaks out, skipping the constructor; the block cannot fall through
    // because it ends in a return.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_change_character;
      ImageView btnChangeCharacter = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeCharacter == null) {
        break missingId;
      }

      id = R.id.btn_save;
      ImageView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.character_preview;
      // findChildViewById is generic, so the type check happens at this assignment. A view of
      // another class under character_preview gives ClassCastException, not the missing-ID
      // message.
      CharacterPreviewView characterPreview = ViewBindings.findChildViewById(rootView, id);
      if (characterPreview == null) {
        break missingId;
      }

      id = R.id.fl;
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.layout_bottom_buttons;
      LinearLayout layoutBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomButtons == null) {
        break missingId;
      }

      id = R.id.layout_bottom_materials;
      LinearLayout layoutBottomMaterials = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMaterials == null) {
        break missingId;
      }

      id = R.id.layout_categories;
      LinearLayout layoutCategories = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategories == null) {
        break missingId;
      }

      id = R.id.layout_top_bar;
      LinearLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }

      id = R.id.preview_container;
      // This nested ConstraintLayout must be found among the root's descendants; the root cannot
      // satisfy the lookup even though it has the same type.
      ConstraintLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.rv_categories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.rv_materials;
      RecyclerView rvMaterials = ViewBindings.findChildViewById(rootView, id);
      if (rvMaterials == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_grid;
      View viewGrid = ViewBindings.findChildViewById(rootView, id);
      if (viewGrid == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout; a different root type throws ClassCastException
      // after all fourteen lookups succeed.
      return new ActivityCharacterCreatorBinding((ConstraintLayout) rootView, btnBack,
          btnChangeCharacter, btnSave, characterPreview, fl, layoutBottomButtons,
          layoutBottomMaterials, layoutCategories, layoutTopBar, previewContainer, rvCategories,
          rvMaterials, tvTitle, viewGrid);
    }
    // Only the first absent ID in lookup order appears in the message. For example, if both
    // btn_save and tv_title are missing, only btn_save is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
