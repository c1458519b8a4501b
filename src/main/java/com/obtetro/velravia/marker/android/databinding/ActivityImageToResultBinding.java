/*
 * Gives typed access to the views of the activity_image_to_result layout so callers need not look
 * them up by id. Callers get an instance from inflate, which inflates the layout and passes its
 * root to bind, or they call bind directly on a root that is already inflated. bind resolves each
 * required child in a fixed order and wraps the four included sub-layouts in their own binding
 * objects. It then either returns a fully populated instance or throws on the first child it
 * cannot find. Every field is final and set once, so an instance does not change after bind
 * returns.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;
import com.obtetro.velravia.marker.android.view.CommonToolbarView;
import com.obtetro.velravia.marker.android.view.ImagePreviewEditImageView;
import com.obtetro.velravia.marker.android.view.ImageToPreviewImageView;
import com.tencent.smtt.sdk.WebView;

public final class ActivityImageToResultBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it receives to ConstraintLayout, so a root of
   * any other class fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout effectParameterSettingLayout;

  @NonNull
  public final Guideline glTitleBar;

  @NonNull
  public final FrameLayout imageFrameLayout;

  /**
   * Typed as the WebView class imported from the smtt SDK rather than android.webkit.WebView; the
   * lookup's result is cast on assignment, so a layout declaring a different class fails with
   * ClassCastException, not the missing-view error.
   */
  @NonNull
  public final WebView imageToResultWebview;

  /**
   * Included sub-layouts such as this one are held as their own binding objects, giving access to
   * their children as well as their root.
   */
  @NonNull
  public final LayoutBlockCustomProductItemBinding pixelProductLayout;

  @NonNull
  public final ConstraintLayout resultBottomLayout;

  @NonNull
  public final LayoutContinueEditGetDrawingBinding resultEditOrGetDrawingButton;

  @NonNull
  public final TextView resultEffectSetting;

  @NonNull
  public final EffectSettingLayoutBinding resultEffectSettingView;

  @NonNull
  public final TextView resultParameterSetting;

  @NonNull
  public final ParameterSettingLayoutBinding resultParameterSettingView;

  @NonNull
  public final ImagePreviewEditImageView resultShowEditImage;

  @NonNull
  public final ImageToPreviewImageView resultShowImage;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LayoutSpellBeansProductItemBinding spellBeansProductLayout;

  @NonNull
  public final CommonToolbarView titleBar;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null; parameters follow the field order.
   */
  private ActivityImageToResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout effectParameterSettingLayout, @NonNull Guideline glTitleBar,
      @NonNull FrameLayout imageFrameLayout, @NonNull WebView imageToResultWebview,
      @NonNull LayoutBlockCustomProductItemBinding pixelProductLayout,
      @NonNull ConstraintLayout resultBottomLayout,
      @NonNull LayoutContinueEditGetDrawingBinding resultEditOrGetDrawingButton,
      @NonNull TextView resultEffectSetting,
      @NonNull EffectSettingLayoutBinding resultEffectSettingView,
      @NonNull TextView resultParameterSetting,
      @NonNull ParameterSettingLayoutBinding resultParameterSettingView,
      @NonNull ImagePreviewEditImageView resultShowEditImage,
      @NonNull ImageToPreviewImageView resultShowImage, @NonNull ScrollView scrollView,
      @NonNull LayoutSpellBeansProductItemBinding spellBeansProductLayout,
      @NonNull CommonToolbarView titleBar) {
    this.rootView = rootView;
    this.effectParameterSettingLayout = effectParameterSettingLayout;
    this.glTitleBar = glTitleBar;
    this.imageFrameLayout = imageFrameLayout;
    this.imageToResultWebview = imageToResultWebview;
    this.pixelProductLayout = pixelProductLayout;
    this.resultBottomLayout = resultBottomLayout;
    this.resultEditOrGetDrawingButton = resultEditOrGetDrawingButton;
    this.resultEffectSetting = resultEffectSetting;
    this.resultEffectSettingView = resultEffectSettingView;
    this.resultParameterSetting = resultParameterSetting;
    this.resultParameterSettingView = resultParameterSettingView;
    this.resultShowEditImage = resultShowEditImage;
    this.resultShowImage = resultShowImage;
    this.scrollView = scrollView;
    this.spellBeansProductLayout = spellBeansProductLayout;
    this.titleBar = titleBar;
  }

  /**
   * Returns the same root passed to bind, which is what a host hands to setContentView or a parent
   * container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageToResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to resolve the root's XML layout params
    // against, so those params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageToResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach here, because an attaching inflate returns the parent
    // instead of the layout root, and bind needs the layout root; attaching is done separately
    // with addView when requested.
    View root = inflater.inflate(R.layout.activity_image_to_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageToResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Each failed check breaks out of this labeled block with id still holding the identifier just
    // tried, so the code after the block can name the missing view; reaching the return inside
    // means every check passed.
    missingId: {
      id = R.id.effectParameterSettingLayout;
      ConstraintLayout effectParameterSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (effectParameterSettingLayout == null) {
        break missingId;
      }

      id = R.id.glTitleBar;
      Guideline glTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (glTitleBar == null) {
        break missingId;
      }

      id = R.id.imageFrameLayout;
      FrameLayout imageFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageFrameLayout == null) {
        break missingId;
      }

      id = R.id.imageToResultWebview;
      WebView imageToResultWebview = ViewBindings.findChildViewById(rootView, id);
      if (imageToResultWebview == null) {
        break missingId;
      }

      id = R.id.pixelProductLayout;
      View pixelProductLayout = ViewBindings.findChildViewById(rootView, id);
      if (pixelProductLayout == null) {
        break missingId;
      }
      // The view found is the include's root, and the nested bind then checks that layout's own
      // children, so it can throw its own missing-view error before this method goes on.
      LayoutBlockCustomProductItemBinding binding_pixelProductLayout = LayoutBlockCustomProductItemBinding.bind(pixelProductLayout);

      id = R.id.resultBottomLayout;
      ConstraintLayout resultBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultBottomLayout == null) {
        break missingId;
      }

      id = R.id.resultEditOrGetDrawingButton;
      View resultEditOrGetDrawingButton = ViewBindings.findChildViewById(rootView, id);
      if (resultEditOrGetDrawingButton == null) {
        break missingId;
      }
      LayoutContinueEditGetDrawingBinding binding_resultEditOrGetDrawingButton = LayoutContinueEditGetDrawingBinding.bind(resultEditOrGetDrawingButton);

      id = R.id.resultEffectSetting;
      TextView resultEffectSetting = ViewBindings.findChildViewById(rootView, id);
      if (resultEffectSetting == null) {
        break missingId;
      }

      id = R.id.resultEffectSettingView;
      View resultEffectSettingView = ViewBindings.findChildViewById(rootView, id);
      if (resultEffectSettingView == null) {
        break missingId;
      }
      // Same pattern as the other included layouts: a lookup as a plain View, then the nested
      // binding wraps it and validates its contents.
      EffectSettingLayoutBinding binding_resultEffectSettingView = EffectSettingLayoutBinding.bind(resultEffectSettingView);

      id = R.id.resultParameterSetting;
      TextView resultParameterSetting = ViewBindings.findChildViewById(rootView, id);
      if (resultParameterSetting == null) {
        break missingId;
      }

      id = R.id.resultParameterSettingView;
      View resultParameterSettingView = ViewBindings.findChildViewById(rootView, id);
      if (resultParameterSettingView == null) {
        break missingId;
      }
      ParameterSettingLayoutBinding binding_resultParameterSettingView = ParameterSettingLayoutBinding.bind(resultParameterSettingView);

      id = R.id.resultShowEditImage;
      ImagePreviewEditImageView resultShowEditImage = ViewBindings.findChildViewById(rootView, id);
      if (resultShowEditImage == null) {
        break missingId;
      }

      id = R.id.resultShowImage;
      ImageToPreviewImageView resultShowImage = ViewBindings.findChildViewById(rootView, id);
      if (resultShowImage == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spellBeansProductLayout;
      View spellBeansProductLayout = ViewBindings.findChildViewById(rootView, id);
      if (spellBeansProductLayout == null) {
        break missingId;
      }
      LayoutSpellBeansProductItemBinding binding_spellBeansProductLayout = LayoutSpellBeansProductItemBinding.bind(spellBeansProductLayout);

      id = R.id.titleBar;
      CommonToolbarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Construction happens only after all sixteen lookups succeed, so no partly filled binding
      // is ever returned.
      return new ActivityImageToResultBinding((ConstraintLayout) rootView,
          effectParameterSettingLayout, glTitleBar, imageFrameLayout, imageToResultWebview,
          binding_pixelProductLayout, resultBottomLayout, binding_resultEditOrGetDrawingButton,
          resultEffectSetting, binding_resultEffectSettingView, resultParameterSetting,
          binding_resultParameterSettingView, resultShowEditImage, resultShowImage, scrollView,
          binding_spellBeansProductLayout, titleBar);
    }
    // Example: if glTitleBar were absent, the second check would break with id equal to
    // R.id.glTitleBar, and the message would end with that resource's full name in
    // package:id/glTitleBar form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
