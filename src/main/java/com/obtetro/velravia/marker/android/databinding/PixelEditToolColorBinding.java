/*
 * Binds pixel_edit_tool_color, whose root is a LinearLayout holding a RecyclerView, a divider View
 * and a CircleImageView. inflate delegates to bind, which finds three children by id and then
 * takes the root itself as the fourth reference. A missing child makes bind throw, and no binding
 * is built.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;
import com.obtetro.velravia.marker.android.view.CircleImageView;

public final class PixelEditToolColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView pixelEditAllColorRecyclerview;

  /**
   * Typed as plain View, so only View methods are available on the divider without a cast.
   */
  @NonNull
  public final View pixelEditDivider;

  @NonNull
  public final CircleImageView pixelEditSelectedColor;

  /**
   * This is the same object as rootView: bind stores the root twice, once as the private root and
   * once under this public name.
   */
  @NonNull
  public final LinearLayout pixelEditToolsRootLayout;

  private PixelEditToolColorBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView pixelEditAllColorRecyclerview, @NonNull View pixelEditDivider,
      @NonNull CircleImageView pixelEditSelectedColor,
      @NonNull LinearLayout pixelEditToolsRootLayout) {
    this.rootView = rootView;
    this.pixelEditAllColorRecyclerview = pixelEditAllColorRecyclerview;
    this.pixelEditDivider = pixelEditDivider;
    this.pixelEditSelectedColor = pixelEditSelectedColor;
    this.pixelEditToolsRootLayout = pixelEditToolsRootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PixelEditToolColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PixelEditToolColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's LinearLayout rather than parent.
    // parent only supplies layout params here; any attachment is done by the addView that follows.
    View root = inflater.inflate(R.layout.pixel_edit_tool_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PixelEditToolColorBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Only the three children below the root are looked up. The block is left by break at the
    // first null, with id naming that view.
    missingId: {
      id = R.id.pixelEditAllColorRecyclerview;
      RecyclerView pixelEditAllColorRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (pixelEditAllColorRecyclerview == null) {
        break missingId;
      }

      id = R.id.pixelEditDivider;
      View pixelEditDivider = ViewBindings.findChildViewById(rootView, id);
      if (pixelEditDivider == null) {
        break missingId;
      }

      id = R.id.pixelEditSelectedColor;
      CircleImageView pixelEditSelectedColor = ViewBindings.findChildViewById(rootView, id);
      if (pixelEditSelectedColor == null) {
        break missingId;
      }

      // The root is not looked up by id; it is cast directly. This cast throws ClassCastException
      // before the constructor runs if the root is not a LinearLayout.
      LinearLayout pixelEditToolsRootLayout = (LinearLayout) rootView;

      return new PixelEditToolColorBinding((LinearLayout) rootView, pixelEditAllColorRecyclerview,
          pixelEditDivider, pixelEditSelectedColor, pixelEditToolsRootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
