/*
 * Gives typed access to a section whose root is a LinearLayout holding a clear-all image and a
 * RecyclerView. inflate builds the view tree from the layout and passes it to bind, which requires
 * both children and fails fast, naming the first one it cannot find.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

public final class ItemSearchHistorySectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivSearchHistoryClearAll;

  @NonNull
  public final RecyclerView rvSearchHistory;

  @NonNull
  public static ItemSearchHistorySectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater for layout params only; attaching is done by addView
   * afterwards, so attachToParent true with a null parent throws.
   */
  @NonNull
  public static ItemSearchHistorySectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_history_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only bind calls this private constructor, and only after both lookups succeed, so neither
   * public field is ever null.
   */
  private ItemSearchHistorySectionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivSearchHistoryClearAll, @NonNull RecyclerView rvSearchHistory) {
    this.rootView = rootView;
    this.ivSearchHistoryClearAll = ivSearchHistoryClearAll;
    this.rvSearchHistory = rvSearchHistory;
  }

  @NonNull
  public static ItemSearchHistorySectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, so the error can name it.
    int id;
    // Lookups run in field order, so if both children are absent the exception names
    // ivSearchHistoryClearAll, the first one checked.
    missingId: {
      id = R.id.ivSearchHistoryClearAll;
      AppCompatImageView ivSearchHistoryClearAll = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchHistoryClearAll == null) {
        break missingId;
      }

      id = R.id.rvSearchHistory;
      RecyclerView rvSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchHistory == null) {
        break missingId;
      }

      return new ItemSearchHistorySectionBinding((LinearLayout) rootView, ivSearchHistoryClearAll,
          rvSearchHistory);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
