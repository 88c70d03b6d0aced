/*
 * View binding for a LinearLayout-rooted status card with a headline label, an image button
 * molecule, an image-label molecule, two badge labels and a top image. inflate creates the tree
 * and passes it to bind. bind resolves the six children by ID in order. It either returns a
 * binding that holds them with the root, or throws with the first ID it could not find. The fields
 * are final, so nothing in the binding changes after construction.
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
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView;
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;
import com.cybemex.hss.myverizon.atomic.views.molecules.ImageButtonMoleculeView;
import com.pelvatix.fintech.atomic.views.molecules.FTImageLabelMoleculeView;
import com.pelvatix.fintech.atomic.views.molecules.FTLabelAtomView;
import com.pelvatix.neon.R;

/**
 * Binds the views of the wifi_scan_status_card_molecule layout; every field is non-null once bind() returns.
 */
public final class WifiScanStatusCardMoleculeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LabelAtomView headlineText;

  @NonNull
  public final ImageButtonMoleculeView imageButton;

  @NonNull
  public final FTImageLabelMoleculeView imageLabel;

  @NonNull
  public final FTLabelAtomView networkBadge;

  @NonNull
  public final ImageAtomView topImage;

  @NonNull
  public final FTLabelAtomView vpnBadge;

  private WifiScanStatusCardMoleculeBinding(@NonNull LinearLayout rootView, @NonNull LabelAtomView headlineText, @NonNull ImageButtonMoleculeView imageButton, @NonNull FTImageLabelMoleculeView imageLabel, @NonNull FTLabelAtomView networkBadge, @NonNull ImageAtomView topImage, @NonNull FTLabelAtomView vpnBadge) {
    this.rootView = rootView;
    this.headlineText = headlineText;
    this.imageButton = imageButton;
    this.imageLabel = imageLabel;
    this.networkBadge = networkBadge;
    this.topImage = topImage;
    this.vpnBadge = vpnBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiScanStatusCardMoleculeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiScanStatusCardMoleculeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false applies the parent's layout params to the root but
    // leaves attaching to the next step, so the binding's root is the card itself. A null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.wifi_scan_status_card_molecule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiScanStatusCardMoleculeBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break out of this block carries the failing ID.
    // For example, a layout without vpn_badge passes five lookups, then breaks with id equal to
    // R.id.vpn_badge.
    missingId: {
      id = R.id.headline_text;
      LabelAtomView headlineText = ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      id = R.id.image_button;
      ImageButtonMoleculeView imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.image_label;
      FTImageLabelMoleculeView imageLabel = ViewBindings.findChildViewById(rootView, id);
      if (imageLabel == null) {
        break missingId;
      }

      id = R.id.network_badge;
      FTLabelAtomView networkBadge = ViewBindings.findChildViewById(rootView, id);
      if (networkBadge == null) {
        break missingId;
      }

      id = R.id.top_image;
      ImageAtomView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.vpn_badge;
      FTLabelAtomView vpnBadge = ViewBindings.findChildViewById(rootView, id);
      if (vpnBadge == null) {
        break missingId;
      }

      // Control reaches this line only when all six lookups returned views, which is why the
      // fields can be declared non-null.
      return new WifiScanStatusCardMoleculeBinding((LinearLayout) rootView, headlineText, imageButton, imageLabel, networkBadge, topImage, vpnBadge);
    }
    // The numeric ID is turned into its resource name so the exception text identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
