/*
 * Wraps the catalog list item layout so callers reach its fifteen public views through final
 * fields instead of repeated findViewById calls. Either inflate overload turns the layout resource
 * into a view tree and hands its root to bind. bind looks up fourteen child views by ID in a fixed
 * order and builds the binding only when every one is present. The root must be a
 * ConstraintLayout, and it is stored both as the private root and as cardContainer. The first
 * missing child stops the lookups and raises a NullPointerException that names its resource.
 */
package com.pelvatix.neon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.fintech.atomic.views.molecules.FTLabelAtomView;
import com.pelvatix.neon.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.ButtonAtomView;
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;
import com.cybemex.hss.myverizon.atomic.views.atoms.LineAtomView;
import com.cybemex.hss.myverizon.atomic.views.atoms.LinkAtomView;
import com.cybemex.hss.myverizon.atomic.views.molecules.HeadlineBodyMoleculeView;
import com.cybemex.hss.myverizon.atomic.views.molecules.UnOrderedListMoleculeView;

public final class CatalogListItemViewBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; the same instance is also exposed as
   * cardContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonAtomView button;

  /**
   * Not looked up by ID: bind casts the root view itself into this field, so it and getRoot() are
   * one object.
   */
  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final LinkAtomView detailLink;

  @NonNull
  public final HeadlineBodyMoleculeView headlineBody;

  @NonNull
  public final FrameLayout highlightContainer;

  @NonNull
  public final LabelAtomView highlightLabel;

  @NonNull
  public final LineAtomView line;

  @NonNull
  public final LabelAtomView moLineLabel;

  @NonNull
  public final FrameLayout moLineLabelContainer;

  @NonNull
  public final LabelAtomView priceBottomLabel;

  @NonNull
  public final RelativeLayout priceCardContainer;

  @NonNull
  public final FTLabelAtomView priceCardTag;

  @NonNull
  public final LabelAtomView priceLabel;

  @NonNull
  public final LinearLayout priceLabelContainer;

  @NonNull
  public final UnOrderedListMoleculeView productDescription;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private CatalogListItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonAtomView button, @NonNull ConstraintLayout cardContainer,
      @NonNull LinkAtomView detailLink, @NonNull HeadlineBodyMoleculeView headlineBody,
      @NonNull FrameLayout highlightContainer, @NonNull LabelAtomView highlightLabel,
      @NonNull LineAtomView line, @NonNull LabelAtomView moLineLabel,
      @NonNull FrameLayout moLineLabelContainer, @NonNull LabelAtomView priceBottomLabel,
      @NonNull RelativeLayout priceCardContainer, @NonNull FTLabelAtomView priceCardTag,
      @NonNull LabelAtomView priceLabel, @NonNull LinearLayout priceLabelContainer,
      @NonNull UnOrderedListMoleculeView productDescription) {
    this.rootView = rootView;
    this.button = button;
    this.cardContainer = cardContainer;
    this.detailLink = detailLink;
    this.headlineBody = headlineBody;
    this.highlightContainer = highlightContainer;
    this.highlightLabel = highlightLabel;
    this.line = line;
    this.moLineLabel = moLineLabel;
    this.moLineLabelContainer = moLineLabelContainer;
    this.priceBottomLabel = priceBottomLabel;
    this.priceCardContainer = priceCardContainer;
    this.priceCardTag = priceCardTag;
    this.priceLabel = priceLabel;
    this.priceLabelContainer = priceLabelContainer;
    this.productDescription = productDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static CatalogListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CatalogListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to
    // parent without adding the view. Adding it separately below means bind always gets the
    // layout's own root, not the parent.
    View root = inflater.inflate(R.layout.catalog_list_item_view, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the casts below throw ClassCastException instead of
   * the missing-view exception.
   */
  @NonNull
  public static CatalogListItemViewBinding bind(@NonNull View rootView) {

    // Holds the ID of the lookup in progress, so when the labeled block is left early it names
    // exactly the view that was missing.
    int id;
    // ViewBindings.findChildViewById searches beneath the root and returns null for an absent ID.
    // Each null breaks out of this block, skipping all later lookups and the constructor and
    // falling through to the exception below.
    missingId: {
      id = R.id.button;
      ButtonAtomView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      ConstraintLayout cardContainer = (ConstraintLayout) rootView;

      id = R.id.detail_link;
      LinkAtomView detailLink = ViewBindings.findChildViewById(rootView, id);
      if (detailLink == null) {
        break missingId;
      }

      id = R.id.headline_body;
      HeadlineBodyMoleculeView headlineBody = ViewBindings.findChildViewById(rootView, id);
      if (headlineBody == null) {
        break missingId;
      }

      id = R.id.highlight_container;
      FrameLayout highlightContainer = ViewBindings.findChildViewById(rootView, id);
      if (highlightContainer == null) {
        break missingId;
      }

      id = R.id.highlight_label;
      LabelAtomView highlightLabel = ViewBindings.findChildViewById(rootView, id);
      if (highlightLabel == null) {
        break missingId;
      }

      id = R.id.line;
      LineAtomView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mo_line_label;
      LabelAtomView moLineLabel = ViewBindings.findChildViewById(rootView, id);
      if (moLineLabel == null) {
        break missingId;
      }

      id = R.id.mo_line_label_container;
      FrameLayout moLineLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (moLineLabelContainer == null) {
        break missingId;
      }

      id = R.id.price_bottom_label;
      LabelAtomView priceBottomLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceBottomLabel == null) {
        break missingId;
      }

      id = R.id.price_card_container;
      RelativeLayout priceCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceCardContainer == null) {
        break missingId;
      }

      id = R.id.price_card_tag;
      FTLabelAtomView priceCardTag = ViewBindings.findChildViewById(rootView, id);
      if (priceCardTag == null) {
        break missingId;
      }

      id = R.id.price_label;
      LabelAtomView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.price_label_container;
      LinearLayout priceLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceLabelContainer == null) {
        break missingId;
      }

      id = R.id.product_description;
      UnOrderedListMoleculeView productDescription = ViewBindings.findChildViewById(rootView, id);
      if (productDescription == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null, so every field of the new
      // binding is set.
      return new CatalogListItemViewBinding((ConstraintLayout) rootView, button, cardContainer,
          detailLink, headlineBody, highlightContainer, highlightLabel, line, moLineLabel,
          moLineLabelContainer, priceBottomLabel, priceCardContainer, priceCardTag, priceLabel,
          priceLabelContainer, productDescription);
    }
    // Example: if headline_body is absent, id still holds R.id.headline_body after the break.
    // getResourceName turns it into its package:type/entry name, and the message reads "Missing
    // required view with ID: " plus that name. Later IDs such as line are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
