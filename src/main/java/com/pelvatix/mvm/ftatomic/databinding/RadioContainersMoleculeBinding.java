/*
 * Wraps the radio_containers_molecule layout, a LinearLayout root holding one RecyclerView.
 * inflate builds the root, attaches it only on request, and passes it to bind. bind returns a
 * holder only when the RecyclerView is found below the root, and otherwise throws a
 * NullPointerException naming its id.
 */
package com.pelvatix.mvm.ftatomic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.mvm.ftatomic.R;

public final class RadioContainersMoleculeBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so the layout root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved by id in bind, and never null once a holder exists.
   */
  @NonNull
  public final RecyclerView radioContainerRecyclerView;

  @NonNull
  public static RadioContainersMoleculeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioContainersMoleculeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the holder wraps the layout root. Attaching happens on
    // the next lines, and parent must be non-null then.
    View root = inflater.inflate(R.layout.radio_containers_molecule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private RadioContainersMoleculeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView radioContainerRecyclerView) {
    this.rootView = rootView;
    this.radioContainerRecyclerView = radioContainerRecyclerView;
  }

  @NonNull
  public static RadioContainersMoleculeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends a failed lookup to the shared error path, with id naming
    // radioContainerRecyclerView.
    missingId: {
      id = R.id.radioContainerRecyclerView;
      // Searched among the root's descendants. A matching id on the root itself is not considered.
      RecyclerView radioContainerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (radioContainerRecyclerView == null) {
        break missingId;
      }

      return new RadioContainersMoleculeBinding((LinearLayout) rootView,
          radioContainerRecyclerView);
    }
    // Turns the int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
