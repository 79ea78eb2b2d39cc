/*
 * Binds the activity_pixel_art layout, whose root must be a CoordinatorLayout, to ten typed
 * fields: an AppBarLayout, three Buttons, two FrameLayouts, a CardView, two ImageViews and a
 * Toolbar. Both inflate overloads inflate the layout and pass its root to bind; bind can also wrap
 * an existing tree. bind looks each ID up in a fixed order and builds the instance through the
 * private constructor only if all ten are found. Otherwise it throws NullPointerException naming
 * the first absent ID.
 */
package com.zenreria.zdzq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.jjbhjwv.ikerpnjudm.kfkpcfqyfd.R;

public final class ActivityPixelArtBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnConvert;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button btnSelectImage;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final CardView imageCard;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final ImageView pixelPreview;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Called only from bind, after every lookup has returned a non-null view.
   */
  private ActivityPixelArtBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnConvert, @NonNull Button btnSave,
      @NonNull Button btnSelectImage, @NonNull FrameLayout fl, @NonNull CardView imageCard,
      @NonNull ImageView imagePreview, @NonNull FrameLayout loadingOverlay,
      @NonNull ImageView pixelPreview, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnConvert = btnConvert;
    this.btnSave = btnSave;
    this.btnSelectImage = btnSelectImage;
    this.fl = fl;
    this.imageCard = imageCard;
    this.imagePreview = imagePreview;
    this.loadingOverlay = loadingOverlay;
    this.pixelPreview = pixelPreview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPixelArtBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPixelArtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means inflate returns the layout root; parent contributes only layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_pixel_art, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPixelArtBinding bind(@NonNull View rootView) {
    // Outlives the labeled block so the failing ID is still known after a break.
    int id;
    missingId: {
      // Lookups stop at the first missing view; e.g. with both btn_save and toolbar absent, only
      // btn_save is reported.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_convert;
      Button btnConvert = ViewBindings.findChildViewById(rootView, id);
      if (btnConvert == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_select_image;
      Button btnSelectImage = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectImage == null) {
        break missingId;
      }

      id = R.id.fl;
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.image_card;
      // The result is type-checked as a CardView on assignment, so another view class under
      // image_card throws ClassCastException.
      CardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.image_preview;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.loading_overlay;
      // loadingOverlay and fl are both FrameLayouts looked up by separate IDs; both must exist for
      // bind to succeed.
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.pixel_preview;
      ImageView pixelPreview = ViewBindings.findChildViewById(rootView, id);
      if (pixelPreview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast requires a CoordinatorLayout; a different root type fails with
      // ClassCastException once all ten lookups pass.
      return new ActivityPixelArtBinding((CoordinatorLayout) rootView, appBarLayout, btnConvert,
          btnSave, btnSelectImage, fl, imageCard, imagePreview, loadingOverlay, pixelPreview,
          toolbar);
    }
    // Reached only via a break; the numeric ID becomes its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
