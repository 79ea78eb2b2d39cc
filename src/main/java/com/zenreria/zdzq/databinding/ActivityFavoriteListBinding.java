/*
 * Wraps the activity_favorite_list layout, a CoordinatorLayout root with an AppBarLayout, a
 * RecyclerView, a Toolbar and a TextView, in one object with non-null typed fields. Either inflate
 * overload builds the tree and passes its root to bind, which returns an instance only when all
 * four views exist and otherwise throws NullPointerException naming the first missing ID.
 */
package com.zenreria.zdzq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.jjbhjwv.ikerpnjudm.kfkpcfqyfd.R;

public final class ActivityFavoriteListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEmptyState;

  private ActivityFavoriteListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar, @NonNull TextView tvEmptyState) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvEmptyState = tvEmptyState;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoriteListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the returned root has no container-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoriteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching inside inflate keeps the layout root as the return value, which bind requires.
    View root = inflater.inflate(R.layout.activity_favorite_list, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoriteListBinding bind(@NonNull View rootView) {
    // Stays in scope past the labeled block so the exception can name the ID that failed.
    int id;
    missingId: {
      // Checked in this order; the first null result breaks out, so a later missing view is not
      // reported.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_empty_state;
      TextView tvEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyState == null) {
        break missingId;
      }

      // Requires a CoordinatorLayout root, otherwise ClassCastException after all four lookups
      // pass.
      return new ActivityFavoriteListBinding((CoordinatorLayout) rootView, appBarLayout,
          recyclerView, toolbar, tvEmptyState);
    }
    // getResourceName yields a package:type/entry string, e.g. a missing tv_empty_state gives a
    // message ending in id/tv_empty_state.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
