/*
 * Binds a RelativeLayout-rooted tile grid with a headline-body title, filter and show-more links,
 * a scan card, a grid view, and two more RelativeLayout sections. bind finds each of seven
 * children by id in turn, exits to a single error on the first miss, and builds the binding only
 * when all seven are present. The final fields then keep those views for the binding's life.
 */
package com.pelvatix.mvm.ftatomic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.fintech.atomic.views.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyWithTagMoleculeView;
import com.pelvatix.mvm.ftatomic.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.LinkAtomView;
import com.cybemex.hss.myverizon.atomic.views.molecules.HeadlineBodyMoleculeView;

public final class TileGridViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinkAtomView filter;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final FTListLeftVariableIconWithRoundedImageBadgeBodyWithTagMoleculeView scanCard;

  @NonNull
  public final LinkAtomView showMore;

  @NonNull
  public final HeadlineBodyMoleculeView titleHB;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final RelativeLayout topSection;

  @NonNull
  public static TileGridViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout attributes from the XML are not resolved against
    // any container, and the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TileGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. `addView` does the attaching, so bind gets the
    // inflated root rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.tile_grid_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private TileGridViewBinding(@NonNull RelativeLayout rootView, @NonNull LinkAtomView filter,
      @NonNull GridView gridView,
      @NonNull FTListLeftVariableIconWithRoundedImageBadgeBodyWithTagMoleculeView scanCard,
      @NonNull LinkAtomView showMore, @NonNull HeadlineBodyMoleculeView titleHB,
      @NonNull RelativeLayout top, @NonNull RelativeLayout topSection) {
    this.rootView = rootView;
    this.filter = filter;
    this.gridView = gridView;
    this.scanCard = scanCard;
    this.showMore = showMore;
    this.titleHB = titleHB;
    this.top = top;
    this.topSection = topSection;
  }

  @NonNull
  public static TileGridViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // `findChildViewById` searches the descendants of `rootView`, not `rootView` itself. An id
      // set on the root would therefore count as missing.
      id = R.id.filter;
      LinkAtomView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.grid_view;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.scan_card;
      FTListLeftVariableIconWithRoundedImageBadgeBodyWithTagMoleculeView scanCard = ViewBindings.findChildViewById(rootView, id);
      if (scanCard == null) {
        break missingId;
      }

      id = R.id.show_more;
      LinkAtomView showMore = ViewBindings.findChildViewById(rootView, id);
      if (showMore == null) {
        break missingId;
      }

      id = R.id.titleHB;
      HeadlineBodyMoleculeView titleHB = ViewBindings.findChildViewById(rootView, id);
      if (titleHB == null) {
        break missingId;
      }

      // `top` and `topSection` are both RelativeLayouts, each required under its own id. A miss in
      // `top` means `topSection` is never checked.
      id = R.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.topSection;
      RelativeLayout topSection = ViewBindings.findChildViewById(rootView, id);
      if (topSection == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child is found. A wrong root type
      // surfaces as ClassCastException, and only when no child is missing.
      return new TileGridViewBinding((RelativeLayout) rootView, filter, gridView, scanCard,
          showMore, titleHB, top, topSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
