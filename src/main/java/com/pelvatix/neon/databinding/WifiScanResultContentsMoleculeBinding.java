/*
 * View binding for a LinearLayout-rooted layout with a link label, two buttons and a
 * top/bottom-label molecule view. The static inflate overloads create the view tree and route it
 * through bind. bind finds each child by ID and either builds the binding or throws, naming the
 * first missing ID. The object then only exposes the root and those four children.
 */
package com.pelvatix.neon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cybemex.hss.myverizon.atomic.views.atoms.ButtonAtomView;
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;
import com.pelvatix.fintech.atomic.views.molecules.FTTopBottomLabelTopRightImageButtonMoleculeView;
import com.pelvatix.neon.R;

/**
 * Binds the views of the wifi_scan_result_contents_molecule layout; every field is non-null once bind() returns.
 */
public final class WifiScanResultContentsMoleculeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LabelAtomView bottomLink;

  @NonNull
  public final ButtonAtomView buttonOne;

  @NonNull
  public final ButtonAtomView buttonTwo;

  @NonNull
  public final FTTopBottomLabelTopRightImageButtonMoleculeView topBottomLabelTopRightImageButton;

  private WifiScanResultContentsMoleculeBinding(@NonNull LinearLayout rootView, @NonNull LabelAtomView bottomLink, @NonNull ButtonAtomView buttonOne, @NonNull ButtonAtomView buttonTwo, @NonNull FTTopBottomLabelTopRightImageButtonMoleculeView topBottomLabelTopRightImageButton) {
    this.rootView = rootView;
    this.bottomLink = bottomLink;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.topBottomLabelTopRightImageButton = topBottomLabelTopRightImageButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiScanResultContentsMoleculeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: no layout params come from a container and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiScanResultContentsMoleculeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches the root itself. When attachToParent is true the root is added
    // afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.wifi_scan_result_contents_molecule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiScanResultContentsMoleculeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first null. For example, if button_two is
    // absent, id still holds R.id.button_two when control reaches the error path, and the
    // top-right molecule is never looked up.
    missingId: {
      id = R.id.bottom_link;
      LabelAtomView bottomLink = ViewBindings.findChildViewById(rootView, id);
      if (bottomLink == null) {
        break missingId;
      }

      id = R.id.button_one;
      ButtonAtomView buttonOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = R.id.button_two;
      ButtonAtomView buttonTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = R.id.top_bottom_label_top_right_image_button;
      FTTopBottomLabelTopRightImageButtonMoleculeView topBottomLabelTopRightImageButton = ViewBindings.findChildViewById(rootView, id);
      if (topBottomLabelTopRightImageButton == null) {
        break missingId;
      }

      return new WifiScanResultContentsMoleculeBinding((LinearLayout) rootView, bottomLink, buttonOne, buttonTwo, topBottomLabelTopRightImageButton);
    }
    // Control reaches this line only through a break, so the message names the single ID that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
