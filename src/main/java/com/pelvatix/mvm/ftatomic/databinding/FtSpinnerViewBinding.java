/*
 * Binds the loading spinner layout, giving typed access to its circular progress indicator and to
 * the LinearLayout root that holds it. Both inflate methods build the layout and pass the root to
 * bind, which looks up the indicator and throws when it cannot find it.
 */
package com.pelvatix.mvm.ftatomic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.pelvatix.mvm.ftatomic.R;

public final class FtSpinnerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularProgressIndicator loadingBar;

  /**
   * Not looked up by id: bind casts the root into this field, so it is the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayout loadingBarContainer;

  private FtSpinnerViewBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressIndicator loadingBar,
      @NonNull LinearLayout loadingBarContainer) {
    this.rootView = rootView;
    this.loadingBar = loadingBar;
    this.loadingBarContainer = loadingBarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtSpinnerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtSpinnerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attaching happens below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.ft_spinner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtSpinnerViewBinding bind(@NonNull View rootView) {
    int id;
    // The indicator is the only lookup, so reaching the code after this block always means id is
    // R.id.loadingBar.
    missingId: {
      id = R.id.loadingBar;
      CircularProgressIndicator loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      // Done after the lookup and not tied to an id; a root of another type throws
      // ClassCastException instead of the missing-view error.
      LinearLayout loadingBarContainer = (LinearLayout) rootView;

      return new FtSpinnerViewBinding((LinearLayout) rootView, loadingBar, loadingBarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
