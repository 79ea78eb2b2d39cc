/*
 * Binds four buttons and the pixel_grid list of fragment_creation. bind checks them in the order
 * convert, dot canvas, pixel canvas, tutorial, grid, and stops at the first one absent.
 */
package com.zenreria.zdzq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jjbhjwv.ikerpnjudm.kfkpcfqyfd.R;

/**
 * Holds the views of fragment_creation.
 */
public final class FragmentCreationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConvert;

  @NonNull
  public final Button btnDotCanvas;

  @NonNull
  public final Button btnPixelCanvas;

  @NonNull
  public final Button btnTutorial;

  /**
   * Found anywhere below the root, not only among its direct children.
   */
  @NonNull
  public final RecyclerView pixelGrid;

  /**
   * Private constructor; only bind creates one, after finding every view.
   */
  private FragmentCreationBinding(@NonNull LinearLayout rootView, @NonNull Button btnConvert, @NonNull Button btnDotCanvas, @NonNull Button btnPixelCanvas, @NonNull Button btnTutorial, @NonNull RecyclerView pixelGrid) {
    this.rootView = rootView;
    this.btnConvert = btnConvert;
    this.btnDotCanvas = btnDotCanvas;
    this.btnPixelCanvas = btnPixelCanvas;
    this.btnTutorial = btnTutorial;
    this.pixelGrid = pixelGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the branch below, which makes the method return this layout's root
    // rather than parent; attachToParent true needs a parent.
    View root = inflater.inflate(R.layout.fragment_creation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreationBinding bind(@NonNull View rootView) {
    int id;
    // In this labelled block, a break skips the constructor and falls to the throw, with id naming
    // the absent view. If only btn_pixel_canvas is absent, the search stops at the third lookup.
    missingId: {
      id = R.id.btn_convert;
      Button btnConvert = ViewBindings.findChildViewById(rootView, id);
      if (btnConvert == null) {
        break missingId;
      }

      id = R.id.btn_dot_canvas;
      Button btnDotCanvas = ViewBindings.findChildViewById(rootView, id);
      if (btnDotCanvas == null) {
        break missingId;
      }

      id = R.id.btn_pixel_canvas;
      Button btnPixelCanvas = ViewBindings.findChildViewById(rootView, id);
      if (btnPixelCanvas == null) {
        break missingId;
      }

      id = R.id.btn_tutorial;
      Button btnTutorial = ViewBindings.findChildViewById(rootView, id);
      if (btnTutorial == null) {
        break missingId;
      }

      id = R.id.pixel_grid;
      RecyclerView pixelGrid = ViewBindings.findChildViewById(rootView, id);
      if (pixelGrid == null) {
        break missingId;
      }

      // All five views were found; the root is cast to LinearLayout.
      return new FragmentCreationBinding((LinearLayout) rootView, btnConvert, btnDotCanvas, btnPixelCanvas, btnTutorial, pixelGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException, not an inflation error, for a layout that lacks any of
    // these ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
