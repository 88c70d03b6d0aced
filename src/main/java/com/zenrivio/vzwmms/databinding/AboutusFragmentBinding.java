/*
 * Holds typed references to the views of the aboutus_fragment layout, so callers can reach them
 * without their own lookups. Either inflate overload inflates the layout and hands the root to
 * bind. bind finds each view by id in a fixed order and either returns a filled binding or throws
 * naming the first id it could not find. The binding only keeps references and does not change the
 * views.
 */
package com.zenrivio.vzwmms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.mcafee.widget.ImageView;
import com.android.mcafee.widget.LinearLayout;
import com.android.mcafee.widget.RelativeLayout;
import com.android.mcafee.widget.TextView;
import com.zenrivio.vzwmms.R;

/**
 * Every field is final and non-null because bind creates an instance only after all eleven lookups
 * have succeeded.
 */
public final class AboutusFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgSecondaryLogo;

  @NonNull
  public final LinearLayout llPageHeader;

  @NonNull
  public final LinearLayout llSecondaryLogo;

  @NonNull
  public final ImageView mfeLogo;

  @NonNull
  public final RecyclerView rvAboutUs;

  /**
   * Typed as a plain View, so callers must cast it themselves if they need a specific toolbar
   * class.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvCopyWrite;

  /**
   * Unlike the other text fields, this one is the platform TextView class rather than the widget
   * subclass.
   */
  @NonNull
  public final android.widget.TextView tvMoengaeId;

  @NonNull
  public final TextView tvProvidedBy;

  @NonNull
  public final TextView tvVersionName;

  private AboutusFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgSecondaryLogo, @NonNull LinearLayout llPageHeader,
      @NonNull LinearLayout llSecondaryLogo, @NonNull ImageView mfeLogo,
      @NonNull RecyclerView rvAboutUs, @NonNull View toolbar, @NonNull TextView tvAppName,
      @NonNull TextView tvCopyWrite, @NonNull android.widget.TextView tvMoengaeId,
      @NonNull TextView tvProvidedBy, @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.imgSecondaryLogo = imgSecondaryLogo;
    this.llPageHeader = llPageHeader;
    this.llSecondaryLogo = llSecondaryLogo;
    this.mfeLogo = mfeLogo;
    this.rvAboutUs = rvAboutUs;
    this.toolbar = toolbar;
    this.tvAppName = tvAppName;
    this.tvCopyWrite = tvCopyWrite;
    this.tvMoengaeId = tvMoengaeId;
    this.tvProvidedBy = tvProvidedBy;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received, which is the inflated layout's top view.
    return rootView;
  }

  @NonNull
  public static AboutusFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutusFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand, so the binding never depends on
    // inflate's attach behaviour. If attachToParent is true, parent must not be null, or addView
    // fails.
    View root = inflater.inflate(R.layout.aboutus_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view still throws after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static AboutusFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then holds the missing view's id.
    int id;
    // Lookups stop at the first miss. For example, if llPageHeader is absent, imgSecondaryLogo has
    // already been found, id holds R.id.llPageHeader, and none of the later ids are searched.
    missingId: {
      id = R.id.img_secondaryLogo;
      ImageView imgSecondaryLogo = rootView.findViewById(id);
      if (imgSecondaryLogo == null) {
        break missingId;
      }

      id = R.id.llPageHeader;
      LinearLayout llPageHeader = rootView.findViewById(id);
      if (llPageHeader == null) {
        break missingId;
      }

      id = R.id.ll_secondaryLogo;
      LinearLayout llSecondaryLogo = rootView.findViewById(id);
      if (llSecondaryLogo == null) {
        break missingId;
      }

      id = R.id.mfeLogo;
      ImageView mfeLogo = rootView.findViewById(id);
      if (mfeLogo == null) {
        break missingId;
      }

      id = R.id.rvAboutUs;
      RecyclerView rvAboutUs = rootView.findViewById(id);
      if (rvAboutUs == null) {
        break missingId;
      }

      // findViewById searches rootView and all of its descendants, so each of these views may sit
      // at any depth in the layout.
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvCopyWrite;
      TextView tvCopyWrite = rootView.findViewById(id);
      if (tvCopyWrite == null) {
        break missingId;
      }

      id = R.id.tvMoengaeId;
      android.widget.TextView tvMoengaeId = rootView.findViewById(id);
      if (tvMoengaeId == null) {
        break missingId;
      }

      id = R.id.tv_provided_by;
      TextView tvProvidedBy = rootView.findViewById(id);
      if (tvProvidedBy == null) {
        break missingId;
      }

      id = R.id.tvVersionName;
      TextView tvVersionName = rootView.findViewById(id);
      if (tvVersionName == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout, or this cast throws ClassCastException even
      // though every child lookup succeeded.
      return new AboutusFragmentBinding((RelativeLayout) rootView, imgSecondaryLogo, llPageHeader,
          llSecondaryLogo, mfeLogo, rvAboutUs, toolbar, tvAppName, tvCopyWrite, tvMoengaeId,
          tvProvidedBy, tvVersionName);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the error names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
