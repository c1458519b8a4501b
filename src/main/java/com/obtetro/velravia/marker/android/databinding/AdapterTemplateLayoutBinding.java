/*
 * Holds typed references to the views of the adapter_template_layout resource so callers reach
 * them as fields instead of repeated id lookups. Both inflate overloads create the view tree and
 * hand its root to bind, which resolves each required child id in turn and only then calls the
 * private constructor, so once an instance exists every field is set and non-null. A child missing
 * from the tree stops the lookups and raises an exception naming that id, and a root that is not a
 * ConstraintLayout fails the cast in bind.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and the final fields
 * cannot change after it returns.
 */
public final class AdapterTemplateLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to ConstraintLayout, so the layout's root
   * must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is found by the matching R.id in bind and kept for the life of this
   * object.
   */
  @NonNull
  public final ConstraintLayout clTemplateParent;

  @NonNull
  public final ConstraintLayout clTemplateTitle;

  @NonNull
  public final AppCompatImageView ivTemplatePaintingIcon;

  @NonNull
  public final AppCompatImageView ivTemplateShowImage;

  @NonNull
  public final AppCompatTextView tvTemplateTitle;

  @NonNull
  public final AppCompatTextView tvTemplateUsageCount;

  @NonNull
  public final AppCompatTextView tvTemplateUseTemplate;

  @NonNull
  public final View vTemplateMask;

  private AdapterTemplateLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTemplateParent, @NonNull ConstraintLayout clTemplateTitle,
      @NonNull AppCompatImageView ivTemplatePaintingIcon,
      @NonNull AppCompatImageView ivTemplateShowImage, @NonNull AppCompatTextView tvTemplateTitle,
      @NonNull AppCompatTextView tvTemplateUsageCount,
      @NonNull AppCompatTextView tvTemplateUseTemplate, @NonNull View vTemplateMask) {
    this.rootView = rootView;
    this.clTemplateParent = clTemplateParent;
    this.clTemplateTitle = clTemplateTitle;
    this.ivTemplatePaintingIcon = ivTemplatePaintingIcon;
    this.ivTemplateShowImage = ivTemplateShowImage;
    this.tvTemplateTitle = tvTemplateTitle;
    this.tvTemplateUsageCount = tvTemplateUsageCount;
    this.tvTemplateUseTemplate = tvTemplateUseTemplate;
    this.vTemplateMask = vTemplateMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTemplateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTemplateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, but attachToRoot is
    // false so the call returns the layout root rather than parent. Attaching is done by hand just
    // below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_template_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static AdapterTemplateLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. If both tvTemplateTitle and
      // vTemplateMask were absent, the message would name only tvTemplateTitle.
      id = R.id.clTemplateParent;
      ConstraintLayout clTemplateParent = ViewBindings.findChildViewById(rootView, id);
      if (clTemplateParent == null) {
        break missingId;
      }

      id = R.id.clTemplateTitle;
      ConstraintLayout clTemplateTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTemplateTitle == null) {
        break missingId;
      }

      id = R.id.ivTemplatePaintingIcon;
      AppCompatImageView ivTemplatePaintingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTemplatePaintingIcon == null) {
        break missingId;
      }

      id = R.id.ivTemplateShowImage;
      AppCompatImageView ivTemplateShowImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTemplateShowImage == null) {
        break missingId;
      }

      id = R.id.tvTemplateTitle;
      AppCompatTextView tvTemplateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateTitle == null) {
        break missingId;
      }

      id = R.id.tvTemplateUsageCount;
      AppCompatTextView tvTemplateUsageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateUsageCount == null) {
        break missingId;
      }

      id = R.id.tvTemplateUseTemplate;
      AppCompatTextView tvTemplateUseTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateUseTemplate == null) {
        break missingId;
      }

      id = R.id.vTemplateMask;
      View vTemplateMask = ViewBindings.findChildViewById(rootView, id);
      if (vTemplateMask == null) {
        break missingId;
      }

      // This is reached only when all eight lookups succeeded.
      return new AdapterTemplateLayoutBinding((ConstraintLayout) rootView, clTemplateParent,
          clTemplateTitle, ivTemplatePaintingIcon, ivTemplateShowImage, tvTemplateTitle,
          tvTemplateUsageCount, tvTemplateUseTemplate, vTemplateMask);
    }
    // id still holds the id that failed, and getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
