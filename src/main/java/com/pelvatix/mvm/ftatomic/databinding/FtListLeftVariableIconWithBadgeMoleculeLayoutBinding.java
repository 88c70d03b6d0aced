/*
 * Binds the ft_list_left_variable_icon_with_badge_molecule_layout layout: a ConstraintLayout root
 * with five required children, namely a badge, an image icon, left header and body labels, and a
 * right headline-body molecule. The inflate overloads expand the layout without attaching, attach
 * it on request, and hand the root to bind. bind checks the children one at a time in a fixed
 * order: badge, imageIcon, leftBody, leftHeader, rightHeadlineBody. It stops at the first absent
 * child and throws with its resource name; only when all five are found does it cast the root and
 * build the binding.
 */
package com.pelvatix.mvm.ftatomic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.mvm.ftatomic.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.BadgeAtomView;
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView;
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;
import com.cybemex.hss.myverizon.atomic.views.molecules.HeadlineBodyMoleculeView;

public final class FtListLeftVariableIconWithBadgeMoleculeLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BadgeAtomView badge;

    @NonNull
    public final ImageAtomView imageIcon;

    @NonNull
    public final LabelAtomView leftBody;

    @NonNull
    public final LabelAtomView leftHeader;

    @NonNull
    public final HeadlineBodyMoleculeView rightHeadlineBody;

    @NonNull
    public static FtListLeftVariableIconWithBadgeMoleculeLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FtListLeftVariableIconWithBadgeMoleculeLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is false regardless of attachToParent, so inflate returns the layout
        // root and not the parent; attaching happens separately below.
        View root = inflater.inflate(R.layout.ft_list_left_variable_icon_with_badge_molecule_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private FtListLeftVariableIconWithBadgeMoleculeLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull BadgeAtomView badge, @NonNull ImageAtomView imageIcon,
            @NonNull LabelAtomView leftBody, @NonNull LabelAtomView leftHeader,
            @NonNull HeadlineBodyMoleculeView rightHeadlineBody) {
        this.rootView = rootView;
        this.badge = badge;
        this.imageIcon = imageIcon;
        this.leftBody = leftBody;
        this.leftHeader = leftHeader;
        this.rightHeadlineBody = rightHeadlineBody;
    }

    @NonNull
    public static FtListLeftVariableIconWithBadgeMoleculeLayoutBinding bind(
            @NonNull View rootView) {
        // When a child is missing, id holds the resource id that was not found.
        int id;
        // Any failed lookup breaks out to the shared error code after this labeled block, while
        // the success path returns from inside it. The throw therefore runs only when some child
        // is missing.
        missingId: {
            id = R.id.badge;
            BadgeAtomView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }
            id = R.id.imageIcon;
            ImageAtomView imageIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageIcon == null) {
                break missingId;
            }
            id = R.id.leftBody;
            LabelAtomView leftBody = ViewBindings.findChildViewById(rootView, id);
            if (leftBody == null) {
                break missingId;
            }
            // leftHeader is looked up after leftBody, so if both labels are missing the exception
            // reports leftBody.
            id = R.id.leftHeader;
            LabelAtomView leftHeader = ViewBindings.findChildViewById(rootView, id);
            if (leftHeader == null) {
                break missingId;
            }
            id = R.id.rightHeadlineBody;
            HeadlineBodyMoleculeView rightHeadlineBody = ViewBindings.findChildViewById(rootView, id);
            if (rightHeadlineBody == null) {
                break missingId;
            }
            // The cast to ConstraintLayout runs only after every child is found, so a wrong root
            // type shows up as ClassCastException rather than as a missing-view error.
            return new FtListLeftVariableIconWithBadgeMoleculeLayoutBinding((ConstraintLayout) rootView,
                    badge, imageIcon, leftBody, leftHeader, rightHeadlineBody);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
