/*
 * Binds the adapter_hall_featured_topic layout: a ConstraintLayout root holding a Material
 * ShapeableImageView and two AppCompatTextView children. Both inflate overloads funnel into bind.
 * bind checks the three ids in order and either returns a complete holder or throws a
 * NullPointerException naming the first missing child, so no field is ever null.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.obtetro.velravia.marker.android.R;

public final class AdapterHallFeaturedTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The layout must declare this element as ShapeableImageView or a subclass, or the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final ShapeableImageView ivHallFeaturedTopicBg;

  @NonNull
  public final AppCompatTextView tvHallFeaturedTopicTitle;

  @NonNull
  public final AppCompatTextView tvHallFeaturedTopicViewCount;

  /**
   * Private; only bind calls it, after every child has been found.
   */
  private AdapterHallFeaturedTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivHallFeaturedTopicBg,
      @NonNull AppCompatTextView tvHallFeaturedTopicTitle,
      @NonNull AppCompatTextView tvHallFeaturedTopicViewCount) {
    this.rootView = rootView;
    this.ivHallFeaturedTopicBg = ivHallFeaturedTopicBg;
    this.tvHallFeaturedTopicTitle = tvHallFeaturedTopicTitle;
    this.tvHallFeaturedTopicViewCount = tvHallFeaturedTopicViewCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHallFeaturedTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root's layout_ attributes are not applied
    // until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHallFeaturedTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the row root is returned; a true attachToParent then
    // adds it with addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_hall_featured_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHallFeaturedTopicBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // If only tvHallFeaturedTopicViewCount is missing, the first two lookups succeed, id ends at
    // tvHallFeaturedTopicViewCount, and that name appears in the exception.
    missingId: {
      id = R.id.ivHallFeaturedTopicBg;
      ShapeableImageView ivHallFeaturedTopicBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHallFeaturedTopicBg == null) {
        break missingId;
      }

      id = R.id.tvHallFeaturedTopicTitle;
      AppCompatTextView tvHallFeaturedTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHallFeaturedTopicTitle == null) {
        break missingId;
      }

      id = R.id.tvHallFeaturedTopicViewCount;
      AppCompatTextView tvHallFeaturedTopicViewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHallFeaturedTopicViewCount == null) {
        break missingId;
      }

      // This line is reached only when all three lookups succeed. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new AdapterHallFeaturedTopicBinding((ConstraintLayout) rootView, ivHallFeaturedTopicBg,
          tvHallFeaturedTopicTitle, tvHallFeaturedTopicViewCount);
    }
    // Converts the numeric id left at the break into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
