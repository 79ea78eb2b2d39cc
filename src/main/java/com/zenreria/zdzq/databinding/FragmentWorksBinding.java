/*
 * Binds the favourites button and works list of fragment_works, checking both ids at bind time so
 * that a layout lacking either fails on creation, not later.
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
 * Holds the views of fragment_works.
 */
public final class FragmentWorksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFavorites;

  @NonNull
  public final RecyclerView worksList;

  /**
   * Private; bind is the only way to get an instance.
   */
  private FragmentWorksBinding(@NonNull LinearLayout rootView, @NonNull Button btnFavorites, @NonNull RecyclerView worksList) {
    this.rootView = rootView;
    this.btnFavorites = btnFavorites;
    this.worksList = worksList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorksBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so bind receives the layout root; attaching, if asked,
    // follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_works, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorksBinding bind(@NonNull View rootView) {
    int id;
    // Two lookups: if btn_favorites is absent, the second is never tried and the message names
    // btn_favorites.
    missingId: {
      id = R.id.btn_favorites;
      Button btnFavorites = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorites == null) {
        break missingId;
      }

      id = R.id.works_list;
      RecyclerView worksList = ViewBindings.findChildViewById(rootView, id);
      if (worksList == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new FragmentWorksBinding((LinearLayout) rootView, btnFavorites, worksList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the absent id's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
