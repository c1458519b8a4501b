/*
 * Binds the pop_web_view layout: a Guideline, a CommonToolbarView and a WebView found under a
 * ConstraintLayout root. Both inflate overloads finish in bind. bind returns only once all three
 * views are found and otherwise throws with the missing view's resource name.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;
import com.obtetro.velravia.marker.android.view.CommonToolbarView;

public final class PopWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline glTitleBar;

  @NonNull
  public final CommonToolbarView titleBar;

  @NonNull
  public final WebView webViewContent;

  private PopWebViewBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline glTitleBar,
      @NonNull CommonToolbarView titleBar, @NonNull WebView webViewContent) {
    this.rootView = rootView;
    this.glTitleBar = glTitleBar;
    this.titleBar = titleBar;
    this.webViewContent = webViewContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout's root, not parent; a non-null parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.pop_web_view, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWebViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = R.id.glTitleBar;
      Guideline glTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (glTitleBar == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CommonToolbarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Looked up last, so a missing WebView is reported only if the guideline and the toolbar
      // were both found.
      id = R.id.web_view_content;
      WebView webViewContent = ViewBindings.findChildViewById(rootView, id);
      if (webViewContent == null) {
        break missingId;
      }

      // The root cast runs only after all lookups pass. A root that is not a ConstraintLayout but
      // has every child therefore throws ClassCastException instead of the missing-view error.
      return new PopWebViewBinding((ConstraintLayout) rootView, glTitleBar, titleBar,
          webViewContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
