/*
 * Binds the dialog_pixel_free_creator layout, whose root is a ScrollView with seventeen child
 * views beneath it: text views, a RecyclerView and two ImageViews. inflate produces the tree, and
 * bind resolves every child by id in a fixed order, building the binding only if all are present.
 * The first absent id ends the search and is named in a NullPointerException. Fields are public
 * and final, so callers read the views directly after binding, and getRoot supplies the
 * ScrollView.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

public final class DialogPixelFreeCreatorBinding implements ViewBinding {
  /**
   * The ScrollView itself; unlike the other fields, it is not found by id but cast from the view
   * passed to bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView blockColorContent;

  @NonNull
  public final TextView blockColorTitle;

  @NonNull
  public final TextView blockSize128128;

  @NonNull
  public final TextView blockSize144144;

  /**
   * Typed as AppCompatTextView, unlike the neighbouring TextView fields, so the view with this id
   * must be an AppCompatTextView or a subclass.
   */
  @NonNull
  public final AppCompatTextView blockSize1616;

  /**
   * Looked up as an ImageView, so the layout element with id blockSize1616Layout must be an
   * ImageView or a subclass.
   */
  @NonNull
  public final ImageView blockSize1616Layout;

  @NonNull
  public final TextView blockSize1632;

  @NonNull
  public final TextView blockSize192192;

  @NonNull
  public final TextView blockSize2448;

  @NonNull
  public final TextView blockSize3232;

  @NonNull
  public final TextView blockSize4848;

  @NonNull
  public final TextView blockSize5050;

  @NonNull
  public final RecyclerView pixelChooseSizeRecyclerView;

  @NonNull
  public final TextView pixelFreeCanvasContent;

  @NonNull
  public final TextView pixelFreeCanvasTitle;

  @NonNull
  public final ImageView pixelFreeCreateClose;

  @NonNull
  public final TextView pixelFreeCreateTitle;

  /**
   * Thirteen of the parameters are TextView, so the compiler cannot check their order; a swapped
   * pair compiles but binds views to the wrong fields.
   */
  private DialogPixelFreeCreatorBinding(@NonNull ScrollView rootView,
      @NonNull TextView blockColorContent, @NonNull TextView blockColorTitle,
      @NonNull TextView blockSize128128, @NonNull TextView blockSize144144,
      @NonNull AppCompatTextView blockSize1616, @NonNull ImageView blockSize1616Layout,
      @NonNull TextView blockSize1632, @NonNull TextView blockSize192192,
      @NonNull TextView blockSize2448, @NonNull TextView blockSize3232,
      @NonNull TextView blockSize4848, @NonNull TextView blockSize5050,
      @NonNull RecyclerView pixelChooseSizeRecyclerView, @NonNull TextView pixelFreeCanvasContent,
      @NonNull TextView pixelFreeCanvasTitle, @NonNull ImageView pixelFreeCreateClose,
      @NonNull TextView pixelFreeCreateTitle) {
    this.rootView = rootView;
    this.blockColorContent = blockColorContent;
    this.blockColorTitle = blockColorTitle;
    this.blockSize128128 = blockSize128128;
    this.blockSize144144 = blockSize144144;
    this.blockSize1616 = blockSize1616;
    this.blockSize1616Layout = blockSize1616Layout;
    this.blockSize1632 = blockSize1632;
    this.blockSize192192 = blockSize192192;
    this.blockSize2448 = blockSize2448;
    this.blockSize3232 = blockSize3232;
    this.blockSize4848 = blockSize4848;
    this.blockSize5050 = blockSize5050;
    this.pixelChooseSizeRecyclerView = pixelChooseSizeRecyclerView;
    this.pixelFreeCanvasContent = pixelFreeCanvasContent;
    this.pixelFreeCanvasTitle = pixelFreeCanvasTitle;
    this.pixelFreeCreateClose = pixelFreeCreateClose;
    this.pixelFreeCreateTitle = pixelFreeCreateTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPixelFreeCreatorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and its XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPixelFreeCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the ScrollView rather than parent, which bind's cast
    // to ScrollView needs.
    View root = inflater.inflate(R.layout.dialog_pixel_free_creator, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPixelFreeCreatorBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by resource name.
    int id;
    // A break from any check jumps past the return to the throw, carrying the id that was set just
    // before the failed lookup.
    missingId: {
      id = R.id.block_color_content;
      TextView blockColorContent = ViewBindings.findChildViewById(rootView, id);
      if (blockColorContent == null) {
        break missingId;
      }

      id = R.id.block_color_title;
      TextView blockColorTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockColorTitle == null) {
        break missingId;
      }

      id = R.id.block_size_128_128;
      TextView blockSize128128 = ViewBindings.findChildViewById(rootView, id);
      if (blockSize128128 == null) {
        break missingId;
      }

      id = R.id.block_size_144_144;
      TextView blockSize144144 = ViewBindings.findChildViewById(rootView, id);
      if (blockSize144144 == null) {
        break missingId;
      }

      // The ids mix camelCase here with underscores elsewhere; each R.id constant must match the
      // layout's android:id exactly, while field names stay camelCase either way.
      id = R.id.blockSize1616;
      AppCompatTextView blockSize1616 = ViewBindings.findChildViewById(rootView, id);
      if (blockSize1616 == null) {
        break missingId;
      }

      id = R.id.blockSize1616Layout;
      ImageView blockSize1616Layout = ViewBindings.findChildViewById(rootView, id);
      if (blockSize1616Layout == null) {
        break missingId;
      }

      id = R.id.block_size_16_32;
      TextView blockSize1632 = ViewBindings.findChildViewById(rootView, id);
      if (blockSize1632 == null) {
        break missingId;
      }

      id = R.id.block_size_192_192;
      TextView blockSize192192 = ViewBindings.findChildViewById(rootView, id);
      if (blockSize192192 == null) {
        break missingId;
      }

      id = R.id.block_size_24_48;
      TextView blockSize2448 = ViewBindings.findChildViewById(rootView, id);
      if (blockSize2448 == null) {
        break missingId;
      }

      id = R.id.block_size_32_32;
      TextView blockSize3232 = ViewBindings.findChildViewById(rootView, id);
      if (blockSize3232 == null) {
        break missingId;
      }

      id = R.id.block_size_48_48;
      TextView blockSize4848 = ViewBindings.findChildViewById(rootView, id);
      if (blockSize4848 == null) {
        break missingId;
      }

      id = R.id.block_size_50_50;
      TextView blockSize5050 = ViewBindings.findChildViewById(rootView, id);
      if (blockSize5050 == null) {
        break missingId;
      }

      // The RecyclerView is only located here; nothing in this binding sets its adapter or layout
      // manager.
      id = R.id.pixel_choose_size_recyclerView;
      RecyclerView pixelChooseSizeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pixelChooseSizeRecyclerView == null) {
        break missingId;
      }

      id = R.id.pixel_free_canvas_content;
      TextView pixelFreeCanvasContent = ViewBindings.findChildViewById(rootView, id);
      if (pixelFreeCanvasContent == null) {
        break missingId;
      }

      id = R.id.pixel_free_canvas_title;
      TextView pixelFreeCanvasTitle = ViewBindings.findChildViewById(rootView, id);
      if (pixelFreeCanvasTitle == null) {
        break missingId;
      }

      id = R.id.pixel_free_create_close;
      ImageView pixelFreeCreateClose = ViewBindings.findChildViewById(rootView, id);
      if (pixelFreeCreateClose == null) {
        break missingId;
      }

      id = R.id.pixel_free_create_title;
      TextView pixelFreeCreateTitle = ViewBindings.findChildViewById(rootView, id);
      if (pixelFreeCreateTitle == null) {
        break missingId;
      }

      // Argument order here must match the constructor's parameter order. Because lookups run in
      // this sequence, if block_size_50_50 and pixel_free_create_title are both missing, only
      // block_size_50_50 is reported.
      return new DialogPixelFreeCreatorBinding((ScrollView) rootView, blockColorContent,
          blockColorTitle, blockSize128128, blockSize144144, blockSize1616, blockSize1616Layout,
          blockSize1632, blockSize192192, blockSize2448, blockSize3232, blockSize4848, blockSize5050,
          pixelChooseSizeRecyclerView, pixelFreeCanvasContent, pixelFreeCanvasTitle,
          pixelFreeCreateClose, pixelFreeCreateTitle);
    }
    // Reached only after a break; the package-qualified resource name makes the failing view
    // identifiable in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
