/*
 * View binding for a ConstraintLayout-rooted camera scan layout: two ImageView buttons, two
 * LabelAtomView labels, an inner ConstraintLayout and a CameraX PreviewView. inflate creates the
 * tree and passes it to bind. bind resolves each child by ID in a fixed order and throws on the
 * first one missing, so a returned binding holds all six children. getRoot returns the root for
 * the caller to place.
 */
package com.pelvatix.neon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;
import com.pelvatix.neon.R;

/**
 * Binds the views of the recovery_key_scan_molecule layout; the preview holder frames the camera preview and is tinted when a key is read.
 */
public final class RecoveryKeyScanMoleculeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LabelAtomView detectedKey;

  @NonNull
  public final LabelAtomView keyStatus;

  @NonNull
  public final ImageView lightButton;

  @NonNull
  public final ConstraintLayout previewHolder;

  @NonNull
  public final PreviewView previewView;

  private RecoveryKeyScanMoleculeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton, @NonNull LabelAtomView detectedKey, @NonNull LabelAtomView keyStatus, @NonNull ImageView lightButton, @NonNull ConstraintLayout previewHolder, @NonNull PreviewView previewView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.detectedKey = detectedKey;
    this.keyStatus = keyStatus;
    this.lightButton = lightButton;
    this.previewHolder = previewHolder;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecoveryKeyScanMoleculeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecoveryKeyScanMoleculeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here gives the parent's layout params without adding the view. The
    // addView below does the attaching, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.recovery_key_scan_molecule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecoveryKeyScanMoleculeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.detected_key;
      LabelAtomView detectedKey = ViewBindings.findChildViewById(rootView, id);
      if (detectedKey == null) {
        break missingId;
      }

      id = R.id.key_status;
      LabelAtomView keyStatus = ViewBindings.findChildViewById(rootView, id);
      if (keyStatus == null) {
        break missingId;
      }

      id = R.id.light_button;
      ImageView lightButton = ViewBindings.findChildViewById(rootView, id);
      if (lightButton == null) {
        break missingId;
      }

      id = R.id.preview_holder;
      ConstraintLayout previewHolder = ViewBindings.findChildViewById(rootView, id);
      if (previewHolder == null) {
        break missingId;
      }

      id = R.id.preview_view;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      // The cast holds only if the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException after all lookups succeed.
      return new RecoveryKeyScanMoleculeBinding((ConstraintLayout) rootView, closeButton, detectedKey, keyStatus, lightButton, previewHolder, previewView);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
