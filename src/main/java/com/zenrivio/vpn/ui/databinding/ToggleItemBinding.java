/*
 * Holds the title, container and toggle views of layout toggle_item. Both inflate overloads
 * inflate the layout and hand its root to bind, which looks up the three children by id. bind
 * fails on the first child it cannot find, and it casts the root to LinearLayout, so the layout's
 * root must stay a LinearLayout.
 */
package com.zenrivio.vpn.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.zenrivio.vpn.ui.R;

/** View binding of layout toggle_item: a setting row with its title and toggle switch. */
public final class ToggleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final RelativeLayout settingItemContainer;

  @NonNull
  public final LottieAnimationView toggleSwitch;

  private ToggleItemBinding(@NonNull LinearLayout rootView, @NonNull TextView itemTitle,
      @NonNull RelativeLayout settingItemContainer, @NonNull LottieAnimationView toggleSwitch) {
    this.rootView = rootView;
    this.itemTitle = itemTitle;
    this.settingItemContainer = settingItemContainer;
    this.toggleSwitch = toggleSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToggleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout params from the XML are not applied until the caller
    // adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToggleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, then adds the view itself. That way the returned binding wraps
    // the layout root, not the parent. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.toggle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the id when the view has no such child. */
  @NonNull
  public static ToggleItemBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress: title, then container, then toggle. On failure it names
    // the first view that is missing.
    int id = R.id.itemTitle;
    TextView itemTitle = rootView.findViewById(id);
    if (itemTitle != null) {
      id = R.id.setting_item_container;
      RelativeLayout settingItemContainer = rootView.findViewById(id);
      if (settingItemContainer != null) {
        id = R.id.toggleSwitch;
        LottieAnimationView toggleSwitch = rootView.findViewById(id);
        if (toggleSwitch != null) {
          // Throws ClassCastException if the given view is not a LinearLayout.
          return new ToggleItemBinding((LinearLayout) rootView, itemTitle, settingItemContainer,
              toggleSwitch);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
