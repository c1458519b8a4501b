/*
 * Gives typed access to the views of the fragment_preview layout, either by inflating that layout
 * or by wrapping a root that is already inflated. Both inflate overloads end in bind, which finds
 * each required child by resource ID in a fixed order. Three included sublayouts are wrapped in
 * their own binding classes rather than kept as plain views. The first ID whose lookup returns
 * null stops bind, which then throws a NullPointerException naming that resource. A finished
 * binding holds only final references set once by the private constructor, so the only way to get
 * an instance is through bind.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;
import com.obtetro.velravia.marker.android.view.drawing.DrawingSettingView;
import com.obtetro.velravia.marker.pixelpaint.view.ManagerPixelLayout;

public final class FragmentPreviewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the view handed to bind, cast to
   * ConstraintLayout once every child lookup has passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding, not a View: bind wraps the included layout's root with
   * LayoutBlockCustomProductItemBinding.bind, so its own children are reached through this object.
   */
  @NonNull
  public final LayoutBlockCustomProductItemBinding fragmentCustomProductLayout;

  @NonNull
  public final AppCompatImageView fragmentPreviewBack;

  @NonNull
  public final ConstraintLayout fragmentPreviewBottomTools;

  @NonNull
  public final AppCompatImageView fragmentPreviewClose;

  @NonNull
  public final AppCompatTextView fragmentPreviewCloseColor;

  @NonNull
  public final AppCompatImageView fragmentPreviewDrawLock;

  @NonNull
  public final DrawingSettingView fragmentPreviewDrawingSetting;

  @NonNull
  public final AppCompatTextView fragmentPreviewOpenAllColor;

  @NonNull
  public final TextView fragmentPreviewPixelColorListTitle;

  @NonNull
  public final RecyclerView fragmentPreviewPixelColorRecycler;

  @NonNull
  public final ManagerPixelLayout fragmentPreviewPixelCustomImg;

  @NonNull
  public final TextView fragmentPreviewPixelSize;

  @NonNull
  public final AppCompatTextView fragmentPreviewPixelTotalCount;

  @NonNull
  public final AppCompatImageView fragmentPreviewShare;

  @NonNull
  public final FrameLayout fragmentSaveImageDialog;

  /**
   * Nested binding built from the included layout's root by
   * LayoutSpellBeansProductItemBinding.bind, in the same way as fragmentCustomProductLayout.
   */
  @NonNull
  public final LayoutSpellBeansProductItemBinding fragmentSpellBeansProductLayout;

  @NonNull
  public final AppCompatTextView moreButton;

  /**
   * Nested binding for the save_go_custom_release_layout include, produced by
   * LayoutSaveGoCustomizeBinding.bind.
   */
  @NonNull
  public final LayoutSaveGoCustomizeBinding saveGoCustomReleaseLayout;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Stores references only; every argument is non-null because bind calls this only after all of
   * its lookups have succeeded.
   */
  private FragmentPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutBlockCustomProductItemBinding fragmentCustomProductLayout,
      @NonNull AppCompatImageView fragmentPreviewBack,
      @NonNull ConstraintLayout fragmentPreviewBottomTools,
      @NonNull AppCompatImageView fragmentPreviewClose,
      @NonNull AppCompatTextView fragmentPreviewCloseColor,
      @NonNull AppCompatImageView fragmentPreviewDrawLock,
      @NonNull DrawingSettingView fragmentPreviewDrawingSetting,
      @NonNull AppCompatTextView fragmentPreviewOpenAllColor,
      @NonNull TextView fragmentPreviewPixelColorListTitle,
      @NonNull RecyclerView fragmentPreviewPixelColorRecycler,
      @NonNull ManagerPixelLayout fragmentPreviewPixelCustomImg,
      @NonNull TextView fragmentPreviewPixelSize,
      @NonNull AppCompatTextView fragmentPreviewPixelTotalCount,
      @NonNull AppCompatImageView fragmentPreviewShare, @NonNull FrameLayout fragmentSaveImageDialog,
      @NonNull LayoutSpellBeansProductItemBinding fragmentSpellBeansProductLayout,
      @NonNull AppCompatTextView moreButton,
      @NonNull LayoutSaveGoCustomizeBinding saveGoCustomReleaseLayout,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.fragmentCustomProductLayout = fragmentCustomProductLayout;
    this.fragmentPreviewBack = fragmentPreviewBack;
    this.fragmentPreviewBottomTools = fragmentPreviewBottomTools;
    this.fragmentPreviewClose = fragmentPreviewClose;
    this.fragmentPreviewCloseColor = fragmentPreviewCloseColor;
    this.fragmentPreviewDrawLock = fragmentPreviewDrawLock;
    this.fragmentPreviewDrawingSetting = fragmentPreviewDrawingSetting;
    this.fragmentPreviewOpenAllColor = fragmentPreviewOpenAllColor;
    this.fragmentPreviewPixelColorListTitle = fragmentPreviewPixelColorListTitle;
    this.fragmentPreviewPixelColorRecycler = fragmentPreviewPixelColorRecycler;
    this.fragmentPreviewPixelCustomImg = fragmentPreviewPixelCustomImg;
    this.fragmentPreviewPixelSize = fragmentPreviewPixelSize;
    this.fragmentPreviewPixelTotalCount = fragmentPreviewPixelTotalCount;
    this.fragmentPreviewShare = fragmentPreviewShare;
    this.fragmentSaveImageDialog = fragmentSaveImageDialog;
    this.fragmentSpellBeansProductLayout = fragmentSpellBeansProductLayout;
    this.moreButton = moreButton;
    this.saveGoCustomReleaseLayout = saveGoCustomReleaseLayout;
    this.scrollView = scrollView;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has nothing to resolve the root's layout_ attributes against, so
   * the root gets default layout params until a parent adds it.
   */
  @NonNull
  public static FragmentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; the parent, if given, only supplies layout params here, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_preview, parent, false);
    // A true attachToParent with a null parent makes parent.addView throw a NullPointerException,
    // so a parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID that failed,
    // which the error message reports.
    int id;
    // Every null check breaks out of this block, and the only successful path returns from inside
    // it, so execution reaches the code after the block only when a lookup failed.
    missingId: {
      id = R.id.fragmentCustomProductLayout;
      // findChildViewById searches the descendants of rootView, so the view may sit at any depth
      // below the root.
      View fragmentCustomProductLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCustomProductLayout == null) {
        break missingId;
      }
      // The include is wrapped as soon as it is found; that bind call can throw on its own if the
      // included layout lacks one of its required children, before the later IDs here are checked.
      LayoutBlockCustomProductItemBinding binding_fragmentCustomProductLayout = LayoutBlockCustomProductItemBinding.bind(fragmentCustomProductLayout);

      // Lookups run in this fixed order, so when several views are missing the message names the
      // first one: with both fragment_preview_back and fragment_preview_close absent, only
      // fragment_preview_back is reported.
      id = R.id.fragment_preview_back;
      AppCompatImageView fragmentPreviewBack = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPreviewBack == null) {
        break missingId;
      }

      id = R.id.fragmentPreviewBottomTools;
      ConstraintLayout fragmentPreviewBottomTools = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPreviewBottomTools == null) {
        break missingId;
      }

      id = R.id.fragment_preview_close;
      AppCompatImageView fragmentPreviewClose = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPreviewClose == null) {
        break missingId;
      }

      id = R.id.fragmentPreviewCloseColor;
      AppCompatTextView fragmentPreviewCloseColor = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPreviewCloseColor == null) {
        break missingId;
      }

      id = R.id.fragmentPreviewDrawLock;
      AppCompatImageView fragmentPreviewDrawLock = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPreviewDrawLock == null) {
        break missingId;
      }

      id = R.id.fragmentPreviewDrawingSetting;
      DrawingSettingView fragmentPreviewDrawingSetting = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPreviewDrawingSetting == null) {
        break missingId;
      }

      id = R.id.fragmentPreviewOpenAllColor;
      AppCompatTextView fragmentPreviewOpenAllColor = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPreviewOpenAllColor == null) {
        break missingId;
      }

      id = R.id.fragment_preview_pixel_color_list_title;
      TextView fragmentPreviewPixelColorListTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPreviewPixelColorListTitle == null) {
        break missingId;
      }

      id = R.id.fragmentPreviewPixelColorRecycler;
      RecyclerView fragmentPreviewPixelColorRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPreviewPixelColorRecycler == null) {
        break missingId;
      }

      id = R.id.fragmentPreviewPixelCustomImg;
      ManagerPixelLayout fragmentPreviewPixelCustomImg = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPreviewPixelCustomImg == null) {
        break missingId;
      }

      id = R.id.fragmentPreviewPixelSize;
      TextView fragmentPreviewPixelSize = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPreviewPixelSize == null) {
        break missingId;
      }

      id = R.id.fragmentPreviewPixelTotalCount;
      AppCompatTextView fragmentPreviewPixelTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPreviewPixelTotalCount == null) {
        break missingId;
      }

      id = R.id.fragmentPreviewShare;
      AppCompatImageView fragmentPreviewShare = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPreviewShare == null) {
        break missingId;
      }

      id = R.id.fragmentSaveImageDialog;
      FrameLayout fragmentSaveImageDialog = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSaveImageDialog == null) {
        break missingId;
      }

      id = R.id.fragmentSpellBeansProductLayout;
      View fragmentSpellBeansProductLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSpellBeansProductLayout == null) {
        break missingId;
      }
      // Wrapped right away, as with the first include, so a fault inside this sublayout surfaces
      // from its own bind.
      LayoutSpellBeansProductItemBinding binding_fragmentSpellBeansProductLayout = LayoutSpellBeansProductItemBinding.bind(fragmentSpellBeansProductLayout);

      id = R.id.more_button;
      AppCompatTextView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.save_go_custom_release_layout;
      View saveGoCustomReleaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveGoCustomReleaseLayout == null) {
        break missingId;
      }
      // The last of the three includes; the same wrapping rule applies as for the other two.
      LayoutSaveGoCustomizeBinding binding_saveGoCustomReleaseLayout = LayoutSaveGoCustomizeBinding.bind(saveGoCustomReleaseLayout);

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast runs only after every child lookup has passed, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException instead of the missing-view error.
      return new FragmentPreviewBinding((ConstraintLayout) rootView, binding_fragmentCustomProductLayout,
          fragmentPreviewBack, fragmentPreviewBottomTools, fragmentPreviewClose,
          fragmentPreviewCloseColor, fragmentPreviewDrawLock, fragmentPreviewDrawingSetting, fragmentPreviewOpenAllColor,
          fragmentPreviewPixelColorListTitle, fragmentPreviewPixelColorRecycler,
          fragmentPreviewPixelCustomImg, fragmentPreviewPixelSize, fragmentPreviewPixelTotalCount,
          fragmentPreviewShare, fragmentSaveImageDialog, binding_fragmentSpellBeansProductLayout,
          moreButton, binding_saveGoCustomReleaseLayout, scrollView);
    }
    // Turns the numeric ID left from the failed step into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers catching other exception
    // types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
