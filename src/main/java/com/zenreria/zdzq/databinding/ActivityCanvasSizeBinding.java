/*
 * Holds typed references into the activity_canvas_size layout: a LinearLayout root plus ten
 * required descendants, namely three ImageViews and seven FrameLayouts, six of them under ratio_*
 * IDs. Either inflate overload builds the view tree and hands its root to bind. bind looks up each
 * ID and only then calls the private constructor, so a returned instance never has a null field; a
 * layout lacking any of the views makes bind throw instead.
 */
package com.zenreria.zdzq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jjbhjwv.ikerpnjudm.kfkpcfqyfd.R;

public final class ActivityCanvasSizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCreateCanvas;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final FrameLayout ratio11;

  @NonNull
  public final FrameLayout ratio169;

  @NonNull
  public final FrameLayout ratio23;

  @NonNull
  public final FrameLayout ratio34;

  @NonNull
  public final FrameLayout ratio43;

  @NonNull
  public final FrameLayout ratio916;

  @NonNull
  public final ImageView tittleCanvasSize;

  /**
   * Stores each argument unchanged and checks nothing itself, because bind has already rejected
   * every null lookup.
   */
  private ActivityCanvasSizeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCreateCanvas, @NonNull FrameLayout fl, @NonNull ImageView iconBack,
      @NonNull FrameLayout ratio11, @NonNull FrameLayout ratio169, @NonNull FrameLayout ratio23,
      @NonNull FrameLayout ratio34, @NonNull FrameLayout ratio43, @NonNull FrameLayout ratio916,
      @NonNull ImageView tittleCanvasSize) {
    this.rootView = rootView;
    this.btnCreateCanvas = btnCreateCanvas;
    this.fl = fl;
    this.iconBack = iconBack;
    this.ratio11 = ratio11;
    this.ratio169 = ratio169;
    this.ratio23 = ratio23;
    this.ratio34 = ratio34;
    this.ratio43 = ratio43;
    this.ratio916 = ratio916;
    this.tittleCanvasSize = tittleCanvasSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCanvasSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCanvasSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, and parent serves only to build the root's layout parameters.
    // Attaching inside inflate would make it return the parent rather than the layout root, so
    // bind would get the wrong view; the add is done separately below.
    View root = inflater.inflate(R.layout.activity_canvas_size, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCanvasSizeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup returned null.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first absent view, so only that ID is
      // reported even if several are missing. Only rootView's children and their descendants are
      // searched, never rootView itself.
      id = R.id.btn_create_canvas;
      ImageView btnCreateCanvas = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateCanvas == null) {
        break missingId;
      }

      id = R.id.fl;
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.icon_back;
      ImageView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.ratio_1_1;
      FrameLayout ratio11 = ViewBindings.findChildViewById(rootView, id);
      if (ratio11 == null) {
        break missingId;
      }

      id = R.id.ratio_16_9;
      FrameLayout ratio169 = ViewBindings.findChildViewById(rootView, id);
      if (ratio169 == null) {
        break missingId;
      }

      id = R.id.ratio_2_3;
      FrameLayout ratio23 = ViewBindings.findChildViewById(rootView, id);
      if (ratio23 == null) {
        break missingId;
      }

      id = R.id.ratio_3_4;
      FrameLayout ratio34 = ViewBindings.findChildViewById(rootView, id);
      if (ratio34 == null) {
        break missingId;
      }

      id = R.id.ratio_4_3;
      FrameLayout ratio43 = ViewBindings.findChildViewById(rootView, id);
      if (ratio43 == null) {
        break missingId;
      }

      id = R.id.ratio_9_16;
      FrameLayout ratio916 = ViewBindings.findChildViewById(rootView, id);
      if (ratio916 == null) {
        break missingId;
      }

      // The field is spelled tittleCanvasSize but is filled from the title_canvas_size ID.
      id = R.id.title_canvas_size;
      ImageView tittleCanvasSize = ViewBindings.findChildViewById(rootView, id);
      if (tittleCanvasSize == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type fails here with
      // ClassCastException after all lookups succeed.
      return new ActivityCanvasSizeBinding((LinearLayout) rootView, btnCreateCanvas, fl, iconBack,
          ratio11, ratio169, ratio23, ratio34, ratio43, ratio916, tittleCanvasSize);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name, so a missing fl view yields a message ending in id/fl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
