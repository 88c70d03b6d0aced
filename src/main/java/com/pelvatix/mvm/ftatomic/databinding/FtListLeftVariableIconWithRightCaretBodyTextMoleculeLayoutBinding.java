/*
 * Binds the ft_list_left_variable_icon_with_right_caret_body_text_molecule_layout layout: a
 * RelativeLayout root holding two HeadlineBodyMoleculeView children and an ImageAtomView icon.
 * inflate expands the layout without attaching, optionally adds it to the parent, and delegates to
 * bind. bind resolves headLineBody, imageIcon and right_headlineBody in that order. The binding is
 * built only when all three are present; otherwise bind throws a NullPointerException naming the
 * first missing id.
 */
package com.pelvatix.mvm.ftatomic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.mvm.ftatomic.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView;
import com.cybemex.hss.myverizon.atomic.views.molecules.HeadlineBodyMoleculeView;

public final class FtListLeftVariableIconWithRightCaretBodyTextMoleculeLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final HeadlineBodyMoleculeView headLineBody;

    @NonNull
    public final ImageAtomView imageIcon;

    @NonNull
    public final HeadlineBodyMoleculeView rightHeadlineBody;

    @NonNull
    public static FtListLeftVariableIconWithRightCaretBodyTextMoleculeLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FtListLeftVariableIconWithRightCaretBodyTextMoleculeLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while leaving attach false gives the root layout params from the parent
        // without adding it, so bind receives the inflated root itself.
        View root = inflater.inflate(R.layout.ft_list_left_variable_icon_with_right_caret_body_text_molecule_layout, parent, false);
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

    private FtListLeftVariableIconWithRightCaretBodyTextMoleculeLayoutBinding(
            @NonNull RelativeLayout rootView, @NonNull HeadlineBodyMoleculeView headLineBody,
            @NonNull ImageAtomView imageIcon,
            @NonNull HeadlineBodyMoleculeView rightHeadlineBody) {
        this.rootView = rootView;
        this.headLineBody = headLineBody;
        this.imageIcon = imageIcon;
        this.rightHeadlineBody = rightHeadlineBody;
    }

    @NonNull
    public static FtListLeftVariableIconWithRightCaretBodyTextMoleculeLayoutBinding bind(
            @NonNull View rootView) {
        // When a child is missing, id holds the resource id that was not found.
        int id;
        missingId: {
            id = R.id.headLineBody;
            // Both HeadlineBodyMoleculeView children share a type, so only the id tells them
            // apart.
            HeadlineBodyMoleculeView headLineBody = ViewBindings.findChildViewById(rootView, id);
            if (headLineBody == null) {
                break missingId;
            }
            id = R.id.imageIcon;
            ImageAtomView imageIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageIcon == null) {
                break missingId;
            }
            // The layout id is right_headlineBody even though the field is named
            // rightHeadlineBody, so searching for the field name will not find this id.
            id = R.id.right_headlineBody;
            HeadlineBodyMoleculeView rightHeadlineBody = ViewBindings.findChildViewById(rootView, id);
            if (rightHeadlineBody == null) {
                break missingId;
            }
            return new FtListLeftVariableIconWithRightCaretBodyTextMoleculeLayoutBinding(
                    (RelativeLayout) rootView, headLineBody, imageIcon, rightHeadlineBody);
        }
        // If headLineBody and imageIcon are found but right_headlineBody is not, id still holds
        // R.id.right_headlineBody here and the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
