/*
 * Holds typed references to the views of the activity_pixel_canvas layout, so callers reach them
 * without repeated lookups. Either inflate overload turns the layout resource into a view tree and
 * passes its top view to bind. bind looks up each required child by resource id and, only when all
 * are found, hands them to the private constructor. The resulting object does not change: every
 * field is final and assigned once, and getRoot returns the CoordinatorLayout at the top of the
 * tree. A missing child, or a child whose class does not match its field, fails the whole bind
 * instead of yielding a partly filled object.
 */
package com.zenreria.zdzq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.jjbhjwv.ikerpnjudm.kfkpcfqyfd.R;
import com.zenreria.zdzq.widget.PixelCanvasView;

/**
 * ViewBinding requires only getRoot; the public fields are extra typed handles. Holding this
 * object keeps strong references to every bound view, so the whole tree stays reachable for as
 * long as the binding is.
 */
public final class ActivityPixelCanvasBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the declared return type from View to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * These handles are typed as concrete widgets (Button, ImageView, LinearLayout, FrameLayout), so
   * methods specific to those classes can be called without a cast.
   */
  @NonNull
  public final Button bottomSaveButton;

  @NonNull
  public final Button btnZoomIn;

  @NonNull
  public final Button btnZoomOut;

  @NonNull
  public final FrameLayout canvasContainer;

  /**
   * The color-named fields that follow, apart from colorGrid, are typed as plain View, so only
   * View methods are available on them without a cast. Each is required, and bind fails if any one
   * of them is absent.
   */
  @NonNull
  public final View colorBlack;

  @NonNull
  public final View colorBlue;

  @NonNull
  public final View colorBlue2;

  @NonNull
  public final View colorBlue3;

  @NonNull
  public final View colorBlue4;

  @NonNull
  public final View colorBlue5;

  @NonNull
  public final View colorBlue6;

  @NonNull
  public final View colorBrown1;

  @NonNull
  public final View colorBrown2;

  @NonNull
  public final View colorCyan;

  @NonNull
  public final View colorCyan2;

  @NonNull
  public final View colorCyan3;

  @NonNull
  public final View colorCyan4;

  @NonNull
  public final View colorDarkBlue;

  @NonNull
  public final View colorDarkGrey;

  @NonNull
  public final View colorDarkGrey2;

  @NonNull
  public final View colorGreen;

  @NonNull
  public final View colorGreen2;

  @NonNull
  public final View colorGreen3;

  @NonNull
  public final View colorGreen4;

  @NonNull
  public final View colorGrey;

  @NonNull
  public final View colorGrey2;

  /**
   * Unlike its neighbours, this field is typed as GridLayout. If the view under color_grid is any
   * other class, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final GridLayout colorGrid;

  @NonNull
  public final View colorLightBlue;

  @NonNull
  public final View colorLightGrey;

  @NonNull
  public final View colorLightGrey2;

  @NonNull
  public final View colorOrange;

  @NonNull
  public final View colorOrange2;

  @NonNull
  public final View colorOrange3;

  @NonNull
  public final View colorOrange4;

  @NonNull
  public final View colorPink1;

  @NonNull
  public final View colorPink2;

  @NonNull
  public final View colorPurple;

  @NonNull
  public final View colorPurple2;

  @NonNull
  public final View colorPurple3;

  @NonNull
  public final View colorPurple4;

  @NonNull
  public final View colorRed;

  @NonNull
  public final View colorRed2;

  @NonNull
  public final View colorRed3;

  @NonNull
  public final View colorRed4;

  @NonNull
  public final View colorWhite;

  @NonNull
  public final View colorYellow;

  @NonNull
  public final View colorYellow2;

  @NonNull
  public final View colorYellow3;

  @NonNull
  public final View colorYellow4;

  /**
   * Bound to the resource id fl, not flContainer. The field name and the resource name differ, so
   * searching the layout for flContainer finds nothing.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout leftToolbar;

  /**
   * Typed as PixelCanvasView, so the layout must declare that class, or a subclass of it, under
   * pixel_canvas for bind to succeed.
   */
  @NonNull
  public final PixelCanvasView pixelCanvas;

  @NonNull
  public final LinearLayout rightColorPanel;

  @NonNull
  public final ImageView toolEraser;

  @NonNull
  public final ImageView toolFill;

  @NonNull
  public final ImageView toolPencil;

  @NonNull
  public final ImageView toolZoom;

  /**
   * This is the AppCompat Toolbar from the import, not android.widget.Toolbar. A platform toolbar
   * under the toolbar id would fail the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout zoomControls;

  /**
   * Being private, the constructor leaves bind as the only way to obtain an instance, whether
   * called directly or through inflate. Arguments arrive in field order. Many of them share the
   * type View, so two swapped arguments would still compile and would store a view under the wrong
   * field.
   */
  private ActivityPixelCanvasBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button bottomSaveButton,
      @NonNull Button btnZoomIn, @NonNull Button btnZoomOut, @NonNull FrameLayout canvasContainer,
      @NonNull View colorBlack, @NonNull View colorBlue, @NonNull View colorBlue2,
      @NonNull View colorBlue3, @NonNull View colorBlue4, @NonNull View colorBlue5,
      @NonNull View colorBlue6, @NonNull View colorBrown1, @NonNull View colorBrown2,
      @NonNull View colorCyan, @NonNull View colorCyan2, @NonNull View colorCyan3,
      @NonNull View colorCyan4, @NonNull View colorDarkBlue, @NonNull View colorDarkGrey,
      @NonNull View colorDarkGrey2, @NonNull View colorGreen, @NonNull View colorGreen2,
      @NonNull View colorGreen3, @NonNull View colorGreen4, @NonNull View colorGrey,
      @NonNull View colorGrey2, @NonNull GridLayout colorGrid, @NonNull View colorLightBlue,
      @NonNull View colorLightGrey, @NonNull View colorLightGrey2, @NonNull View colorOrange,
      @NonNull View colorOrange2, @NonNull View colorOrange3, @NonNull View colorOrange4,
      @NonNull View colorPink1, @NonNull View colorPink2, @NonNull View colorPurple,
      @NonNull View colorPurple2, @NonNull View colorPurple3, @NonNull View colorPurple4,
      @NonNull View colorRed, @NonNull View colorRed2, @NonNull View colorRed3,
      @NonNull View colorRed4, @NonNull View colorWhite, @NonNull View colorYellow,
      @NonNull View colorYellow2, @NonNull View colorYellow3, @NonNull View colorYellow4,
      @NonNull FrameLayout flContainer, @NonNull LinearLayout leftToolbar,
      @NonNull PixelCanvasView pixelCanvas, @NonNull LinearLayout rightColorPanel,
      @NonNull ImageView toolEraser, @NonNull ImageView toolFill, @NonNull ImageView toolPencil,
      @NonNull ImageView toolZoom, @NonNull Toolbar toolbar, @NonNull LinearLayout zoomControls) {
    // Plain assignments with no null checks. The NonNull promise comes from bind, which leaves its
    // block by break before reaching the constructor whenever any lookup yields null.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomSaveButton = bottomSaveButton;
    this.btnZoomIn = btnZoomIn;
    this.btnZoomOut = btnZoomOut;
    this.canvasContainer = canvasContainer;
    this.colorBlack = colorBlack;
    this.colorBlue = colorBlue;
    this.colorBlue2 = colorBlue2;
    this.colorBlue3 = colorBlue3;
    this.colorBlue4 = colorBlue4;
    this.colorBlue5 = colorBlue5;
    this.colorBlue6 = colorBlue6;
    this.colorBrown1 = colorBrown1;
    this.colorBrown2 = colorBrown2;
    this.colorCyan = colorCyan;
    this.colorCyan2 = colorCyan2;
    this.colorCyan3 = colorCyan3;
    this.colorCyan4 = colorCyan4;
    this.colorDarkBlue = colorDarkBlue;
    this.colorDarkGrey = colorDarkGrey;
    this.colorDarkGrey2 = colorDarkGrey2;
    this.colorGreen = colorGreen;
    this.colorGreen2 = colorGreen2;
    this.colorGreen3 = colorGreen3;
    this.colorGreen4 = colorGreen4;
    this.colorGrey = colorGrey;
    this.colorGrey2 = colorGrey2;
    this.colorGrid = colorGrid;
    this.colorLightBlue = colorLightBlue;
    this.colorLightGrey = colorLightGrey;
    this.colorLightGrey2 = colorLightGrey2;
    this.colorOrange = colorOrange;
    this.colorOrange2 = colorOrange2;
    this.colorOrange3 = colorOrange3;
    this.colorOrange4 = colorOrange4;
    this.colorPink1 = colorPink1;
    this.colorPink2 = colorPink2;
    this.colorPurple = colorPurple;
    this.colorPurple2 = colorPurple2;
    this.colorPurple3 = colorPurple3;
    this.colorPurple4 = colorPurple4;
    this.colorRed = colorRed;
    this.colorRed2 = colorRed2;
    this.colorRed3 = colorRed3;
    this.colorRed4 = colorRed4;
    this.colorWhite = colorWhite;
    this.colorYellow = colorYellow;
    this.colorYellow2 = colorYellow2;
    this.colorYellow3 = colorYellow3;
    this.colorYellow4 = colorYellow4;
    this.flContainer = flContainer;
    this.leftToolbar = leftToolbar;
    this.pixelCanvas = pixelCanvas;
    this.rightColorPanel = rightColorPanel;
    this.toolEraser = toolEraser;
    this.toolFill = toolFill;
    this.toolPencil = toolPencil;
    this.toolZoom = toolZoom;
    this.toolbar = toolbar;
    this.zoomControls = zoomControls;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same stored instance on every call; no lookup or inflation happens here.
    return rootView;
  }

  @NonNull
  public static ActivityPixelCanvasBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent type to build LayoutParams from, so the
    // layout_* attributes on the layout's root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPixelCanvasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here. When told to attach, LayoutInflater.inflate returns the parent
    // rather than the new view, and bind needs the layout's own top view.
    View root = inflater.inflate(R.layout.activity_pixel_canvas, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it.
      // Attaching happens before bind, so if bind then throws, the half-checked tree is already a
      // child of parent.
      parent.addView(root);
    }
    // A missing view surfaces here as the NullPointerException thrown from bind; neither inflate
    // overload catches it.
    return bind(root);
  }

  /**
   * Also accepts a view inflated elsewhere. rootView must be a CoordinatorLayout, or the cast in
   * the final return throws ClassCastException after all lookups have passed.
   */
  @NonNull
  public static ActivityPixelCanvasBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one aborts with its resource name.
    int id;
    // The labeled block is the single exit for failures. Each break jumps past the return to the
    // code after the block, and id still holds the resource id being looked up at that moment. For
    // example, if tool_fill is absent, id equals R.id.tool_fill when the break runs, and the error
    // names that id.
    missingId: {
      // id is assigned before each lookup, not after, so the value reported on failure always
      // matches the view that was not found.
      id = R.id.app_bar_layout;
      // findChildViewById searches the children of rootView, not rootView itself. Its generic
      // result is cast to the declared type, so a view of another class under this id throws
      // ClassCastException here instead of breaking out.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_save_button;
      Button bottomSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomSaveButton == null) {
        break missingId;
      }

      id = R.id.btn_zoom_in;
      Button btnZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomIn == null) {
        break missingId;
      }

      id = R.id.btn_zoom_out;
      Button btnZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomOut == null) {
        break missingId;
      }

      id = R.id.canvas_container;
      FrameLayout canvasContainer = ViewBindings.findChildViewById(rootView, id);
      if (canvasContainer == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of resource name, which is why colorGrid sits among the
      // plain color views. When several ids are absent, this order decides which one is reported:
      // the first in the sequence.
      id = R.id.color_black;
      View colorBlack = ViewBindings.findChildViewById(rootView, id);
      if (colorBlack == null) {
        break missingId;
      }

      id = R.id.color_blue;
      View colorBlue = ViewBindings.findChildViewById(rootView, id);
      if (colorBlue == null) {
        break missingId;
      }

      id = R.id.color_blue2;
      View colorBlue2 = ViewBindings.findChildViewById(rootView, id);
      if (colorBlue2 == null) {
        break missingId;
      }

      id = R.id.color_blue3;
      View colorBlue3 = ViewBindings.findChildViewById(rootView, id);
      if (colorBlue3 == null) {
        break missingId;
      }

      id = R.id.color_blue4;
      View colorBlue4 = ViewBindings.findChildViewById(rootView, id);
      if (colorBlue4 == null) {
        break missingId;
      }

      id = R.id.color_blue5;
      View colorBlue5 = ViewBindings.findChildViewById(rootView, id);
      if (colorBlue5 == null) {
        break missingId;
      }

      id = R.id.color_blue6;
      View colorBlue6 = ViewBindings.findChildViewById(rootView, id);
      if (colorBlue6 == null) {
        break missingId;
      }

      id = R.id.color_brown1;
      View colorBrown1 = ViewBindings.findChildViewById(rootView, id);
      if (colorBrown1 == null) {
        break missingId;
      }

      id = R.id.color_brown2;
      View colorBrown2 = ViewBindings.findChildViewById(rootView, id);
      if (colorBrown2 == null) {
        break missingId;
      }

      id = R.id.color_cyan;
      View colorCyan = ViewBindings.findChildViewById(rootView, id);
      if (colorCyan == null) {
        break missingId;
      }

      id = R.id.color_cyan2;
      View colorCyan2 = ViewBindings.findChildViewById(rootView, id);
      if (colorCyan2 == null) {
        break missingId;
      }

      id = R.id.color_cyan3;
      View colorCyan3 = ViewBindings.findChildViewById(rootView, id);
      if (colorCyan3 == null) {
        break missingId;
      }

      id = R.id.color_cyan4;
      View colorCyan4 = ViewBindings.findChildViewById(rootView, id);
      if (colorCyan4 == null) {
        break missingId;
      }

      id = R.id.color_dark_blue;
      View colorDarkBlue = ViewBindings.findChildViewById(rootView, id);
      if (colorDarkBlue == null) {
        break missingId;
      }

      id = R.id.color_dark_grey;
      View colorDarkGrey = ViewBindings.findChildViewById(rootView, id);
      if (colorDarkGrey == null) {
        break missingId;
      }

      id = R.id.color_dark_grey2;
      View colorDarkGrey2 = ViewBindings.findChildViewById(rootView, id);
      if (colorDarkGrey2 == null) {
        break missingId;
      }

      id = R.id.color_green;
      View colorGreen = ViewBindings.findChildViewById(rootView, id);
      if (colorGreen == null) {
        break missingId;
      }

      id = R.id.color_green2;
      View colorGreen2 = ViewBindings.findChildViewById(rootView, id);
      if (colorGreen2 == null) {
        break missingId;
      }

      id = R.id.color_green3;
      View colorGreen3 = ViewBindings.findChildViewById(rootView, id);
      if (colorGreen3 == null) {
        break missingId;
      }

      id = R.id.color_green4;
      View colorGreen4 = ViewBindings.findChildViewById(rootView, id);
      if (colorGreen4 == null) {
        break missingId;
      }

      id = R.id.color_grey;
      View colorGrey = ViewBindings.findChildViewById(rootView, id);
      if (colorGrey == null) {
        break missingId;
      }

      id = R.id.color_grey2;
      View colorGrey2 = ViewBindings.findChildViewById(rootView, id);
      if (colorGrey2 == null) {
        break missingId;
      }

      // Same search as the color views around it, but the found view must be a GridLayout for the
      // assignment to succeed.
      id = R.id.color_grid;
      GridLayout colorGrid = ViewBindings.findChildViewById(rootView, id);
      if (colorGrid == null) {
        break missingId;
      }

      id = R.id.color_light_blue;
      View colorLightBlue = ViewBindings.findChildViewById(rootView, id);
      if (colorLightBlue == null) {
        break missingId;
      }

      id = R.id.color_light_grey;
      View colorLightGrey = ViewBindings.findChildViewById(rootView, id);
      if (colorLightGrey == null) {
        break missingId;
      }

      id = R.id.color_light_grey2;
      View colorLightGrey2 = ViewBindings.findChildViewById(rootView, id);
      if (colorLightGrey2 == null) {
        break missingId;
      }

      id = R.id.color_orange;
      View colorOrange = ViewBindings.findChildViewById(rootView, id);
      if (colorOrange == null) {
        break missingId;
      }

      id = R.id.color_orange2;
      View colorOrange2 = ViewBindings.findChildViewById(rootView, id);
      if (colorOrange2 == null) {
        break missingId;
      }

      id = R.id.color_orange3;
      View colorOrange3 = ViewBindings.findChildViewById(rootView, id);
      if (colorOrange3 == null) {
        break missingId;
      }

      id = R.id.color_orange4;
      View colorOrange4 = ViewBindings.findChildViewById(rootView, id);
      if (colorOrange4 == null) {
        break missingId;
      }

      id = R.id.color_pink1;
      View colorPink1 = ViewBindings.findChildViewById(rootView, id);
      if (colorPink1 == null) {
        break missingId;
      }

      id = R.id.color_pink2;
      View colorPink2 = ViewBindings.findChildViewById(rootView, id);
      if (colorPink2 == null) {
        break missingId;
      }

      id = R.id.color_purple;
      View colorPurple = ViewBindings.findChildViewById(rootView, id);
      if (colorPurple == null) {
        break missingId;
      }

      id = R.id.color_purple2;
      View colorPurple2 = ViewBindings.findChildViewById(rootView, id);
      if (colorPurple2 == null) {
        break missingId;
      }

      id = R.id.color_purple3;
      View colorPurple3 = ViewBindings.findChildViewById(rootView, id);
      if (colorPurple3 == null) {
        break missingId;
      }

      id = R.id.color_purple4;
      View colorPurple4 = ViewBindings.findChildViewById(rootView, id);
      if (colorPurple4 == null) {
        break missingId;
      }

      id = R.id.color_red;
      View colorRed = ViewBindings.findChildViewById(rootView, id);
      if (colorRed == null) {
        break missingId;
      }

      id = R.id.color_red2;
      View colorRed2 = ViewBindings.findChildViewById(rootView, id);
      if (colorRed2 == null) {
        break missingId;
      }

      id = R.id.color_red3;
      View colorRed3 = ViewBindings.findChildViewById(rootView, id);
      if (colorRed3 == null) {
        break missingId;
      }

      id = R.id.color_red4;
      View colorRed4 = ViewBindings.findChildViewById(rootView, id);
      if (colorRed4 == null) {
        break missingId;
      }

      id = R.id.color_white;
      View colorWhite = ViewBindings.findChildViewById(rootView, id);
      if (colorWhite == null) {
        break missingId;
      }

      id = R.id.color_yellow;
      View colorYellow = ViewBindings.findChildViewById(rootView, id);
      if (colorYellow == null) {
        break missingId;
      }

      id = R.id.color_yellow2;
      View colorYellow2 = ViewBindings.findChildViewById(rootView, id);
      if (colorYellow2 == null) {
        break missingId;
      }

      id = R.id.color_yellow3;
      View colorYellow3 = ViewBindings.findChildViewById(rootView, id);
      if (colorYellow3 == null) {
        break missingId;
      }

      id = R.id.color_yellow4;
      View colorYellow4 = ViewBindings.findChildViewById(rootView, id);
      if (colorYellow4 == null) {
        break missingId;
      }

      // The fl id fills the flContainer local and, through the constructor, the field of the same
      // name.
      id = R.id.fl;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.left_toolbar;
      LinearLayout leftToolbar = ViewBindings.findChildViewById(rootView, id);
      if (leftToolbar == null) {
        break missingId;
      }

      // A ClassCastException at this lookup means the view under pixel_canvas is not a
      // PixelCanvasView.
      id = R.id.pixel_canvas;
      PixelCanvasView pixelCanvas = ViewBindings.findChildViewById(rootView, id);
      if (pixelCanvas == null) {
        break missingId;
      }

      id = R.id.right_color_panel;
      LinearLayout rightColorPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightColorPanel == null) {
        break missingId;
      }

      id = R.id.tool_eraser;
      ImageView toolEraser = ViewBindings.findChildViewById(rootView, id);
      if (toolEraser == null) {
        break missingId;
      }

      id = R.id.tool_fill;
      ImageView toolFill = ViewBindings.findChildViewById(rootView, id);
      if (toolFill == null) {
        break missingId;
      }

      id = R.id.tool_pencil;
      ImageView toolPencil = ViewBindings.findChildViewById(rootView, id);
      if (toolPencil == null) {
        break missingId;
      }

      id = R.id.tool_zoom;
      ImageView toolZoom = ViewBindings.findChildViewById(rootView, id);
      if (toolZoom == null) {
        break missingId;
      }

      // The found view must be the AppCompat Toolbar class imported above, or the implicit cast
      // fails here.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.zoom_controls;
      LinearLayout zoomControls = ViewBindings.findChildViewById(rootView, id);
      if (zoomControls == null) {
        break missingId;
      }

      // Reached only after every lookup has returned non-null. The CoordinatorLayout cast is the
      // last check, so a wrong root type is reported only after all the children have been found.
      return new ActivityPixelCanvasBinding((CoordinatorLayout) rootView, appBarLayout,
          bottomSaveButton, btnZoomIn, btnZoomOut, canvasContainer, colorBlack, colorBlue,
          colorBlue2, colorBlue3, colorBlue4, colorBlue5, colorBlue6, colorBrown1, colorBrown2,
          colorCyan, colorCyan2, colorCyan3, colorCyan4, colorDarkBlue, colorDarkGrey,
          colorDarkGrey2, colorGreen, colorGreen2, colorGreen3, colorGreen4, colorGrey, colorGrey2,
          colorGrid, colorLightBlue, colorLightGrey, colorLightGrey2, colorOrange, colorOrange2,
          colorOrange3, colorOrange4, colorPink1, colorPink2, colorPurple, colorPurple2,
          colorPurple3, colorPurple4, colorRed, colorRed2, colorRed3, colorRed4, colorWhite,
          colorYellow, colorYellow2, colorYellow3, colorYellow4, flContainer, leftToolbar,
          pixelCanvas, rightColorPanel, toolEraser, toolFill, toolPencil, toolZoom, toolbar,
          zoomControls);
    }
    // Converts the numeric id into its full resource name in package:type/entry form. The message
    // therefore ends in something like id/tool_fill rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though no null was dereferenced. Callers of bind and
    // of both inflate overloads receive it directly, with the missing resource name in the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
