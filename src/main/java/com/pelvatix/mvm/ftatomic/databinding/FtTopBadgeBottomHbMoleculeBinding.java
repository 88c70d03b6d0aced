/*
 * Binds a layout that stacks a badge over a headline and body block, giving typed access to both
 * under a LinearLayout root. The inflate methods build the layout and pass the root to bind, which
 * looks up the badge and then the headline body and throws, naming the first one it cannot find.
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

import com.pelvatix.mvm.ftatomic.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.BadgeAtomView;
import com.cybemex.hss.myverizon.atomic.views.molecules.HeadlineBodyMoleculeView;

public final class FtTopBadgeBottomHbMoleculeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BadgeAtomView badge;

  @NonNull
  public final HeadlineBodyMoleculeView headlineBody;

  private FtTopBadgeBottomHbMoleculeBinding(@NonNull LinearLayout rootView,
      @NonNull BadgeAtomView badge, @NonNull HeadlineBodyMoleculeView headlineBody) {
    this.rootView = rootView;
    this.badge = badge;
    this.headlineBody = headlineBody;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtTopBadgeBottomHbMoleculeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtTopBadgeBottomHbMoleculeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachToParent true needs a non-null parent,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.ft_top_badge_bottom_hb_molecule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtTopBadgeBottomHbMoleculeBinding bind(@NonNull View rootView) {
    int id;
    // badge is looked up before headlineBody, so if both are absent the message names the badge; a
    // break keeps id at the failed lookup.
    missingId: {
      id = R.id.badge;
      BadgeAtomView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.headlineBody;
      HeadlineBodyMoleculeView headlineBody = ViewBindings.findChildViewById(rootView, id);
      if (headlineBody == null) {
        break missingId;
      }

      // Reached only with both children found; the cast requires the root to be a LinearLayout and
      // throws ClassCastException otherwise.
      return new FtTopBadgeBottomHbMoleculeBinding((LinearLayout) rootView, badge, headlineBody);
    }
    // Turns the failed id into its resource name, for example the one for R.id.headlineBody when
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
