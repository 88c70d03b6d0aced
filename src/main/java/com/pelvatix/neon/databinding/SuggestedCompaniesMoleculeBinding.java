/*
 * Binds suggested_companies_molecule, a ConstraintLayout with five required children of the same
 * badge-with-toggle molecule type, exposed as company1 through company5. inflate creates the tree
 * and passes its root to bind, which resolves the five IDs in numeric order and either returns the
 * binding or throws naming the first one missing. Each field is final and set once in the private
 * constructor, so the five references do not change after binding.
 */
package com.pelvatix.neon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.fintech.atomic.views.molecules.FTBadgeImageWithRoundBGToggleMoleculeView;
import com.pelvatix.neon.R;

public final class SuggestedCompaniesMoleculeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five fields share one type, so only the ID each view was found under tells them apart.
   * This field holds the view with ID company1.
   */
  @NonNull
  public final FTBadgeImageWithRoundBGToggleMoleculeView company1;

  @NonNull
  public final FTBadgeImageWithRoundBGToggleMoleculeView company2;

  @NonNull
  public final FTBadgeImageWithRoundBGToggleMoleculeView company3;

  @NonNull
  public final FTBadgeImageWithRoundBGToggleMoleculeView company4;

  @NonNull
  public final FTBadgeImageWithRoundBGToggleMoleculeView company5;

  private SuggestedCompaniesMoleculeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FTBadgeImageWithRoundBGToggleMoleculeView company1,
      @NonNull FTBadgeImageWithRoundBGToggleMoleculeView company2,
      @NonNull FTBadgeImageWithRoundBGToggleMoleculeView company3,
      @NonNull FTBadgeImageWithRoundBGToggleMoleculeView company4,
      @NonNull FTBadgeImageWithRoundBGToggleMoleculeView company5) {
    this.rootView = rootView;
    this.company1 = company1;
    this.company2 = company2;
    this.company3 = company3;
    this.company4 = company4;
    this.company5 = company5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestedCompaniesMoleculeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestedCompaniesMoleculeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root here; parent, when present, only provides layout
    // params. Attaching is left to the branch below, so it happens at most once.
    View root = inflater.inflate(R.layout.suggested_companies_molecule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestedCompaniesMoleculeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run from company1 to company5, with id reassigned before each. If company3 is
    // absent, the block breaks with id equal to R.id.company3, and company4 and company5 are never
    // looked up.
    missingId: {
      id = R.id.company1;
      FTBadgeImageWithRoundBGToggleMoleculeView company1 = ViewBindings.findChildViewById(rootView, id);
      if (company1 == null) {
        break missingId;
      }

      id = R.id.company2;
      FTBadgeImageWithRoundBGToggleMoleculeView company2 = ViewBindings.findChildViewById(rootView, id);
      if (company2 == null) {
        break missingId;
      }

      id = R.id.company3;
      FTBadgeImageWithRoundBGToggleMoleculeView company3 = ViewBindings.findChildViewById(rootView, id);
      if (company3 == null) {
        break missingId;
      }

      id = R.id.company4;
      FTBadgeImageWithRoundBGToggleMoleculeView company4 = ViewBindings.findChildViewById(rootView, id);
      if (company4 == null) {
        break missingId;
      }

      id = R.id.company5;
      FTBadgeImageWithRoundBGToggleMoleculeView company5 = ViewBindings.findChildViewById(rootView, id);
      if (company5 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five children are found. A root of
      // another type then throws ClassCastException.
      return new SuggestedCompaniesMoleculeBinding((ConstraintLayout) rootView, company1, company2,
          company3, company4, company5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
