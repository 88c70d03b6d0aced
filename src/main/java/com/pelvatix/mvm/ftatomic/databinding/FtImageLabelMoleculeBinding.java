/*
 * Binds the ft_image_label_molecule layout: a LinearLayout root with an ImageAtomView named image
 * and a LabelAtomView named label. The inflate overloads expand the layout without attaching,
 * attach it afterwards if asked, and defer to bind. bind resolves image first, then label, and
 * constructs the binding only when both are present. The fields are final and set once in the
 * private constructor, so a binding keeps referring to the same views.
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
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView;
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;

public final class FtImageLabelMoleculeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageAtomView image;

    @NonNull
    public final LabelAtomView label;

    @NonNull
    public static FtImageLabelMoleculeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FtImageLabelMoleculeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ft_image_label_molecule, parent, false);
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

    private FtImageLabelMoleculeBinding(@NonNull LinearLayout rootView,
            @NonNull ImageAtomView image, @NonNull LabelAtomView label) {
        this.rootView = rootView;
        this.image = image;
        this.label = label;
    }

    @NonNull
    public static FtImageLabelMoleculeBinding bind(@NonNull View rootView) {
        // When a child is missing, id holds the resource id that was not found.
        int id;
        missingId: {
            // Lookup order decides the error: if both children are absent, the break happens at
            // image, so only image is reported.
            id = R.id.image;
            ImageAtomView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.label;
            LabelAtomView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            return new FtImageLabelMoleculeBinding((LinearLayout) rootView, image, label);
        }
        // getResourceName turns the numeric id into its readable package:type/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
