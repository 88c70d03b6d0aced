/*
 * Binds the ft_label_toggle_molecule layout: a LinearLayout root holding a LabelAtomView called
 * leftLabel and an FTToggleAtomView called toggle. Either inflate overload expands the layout
 * without attaching, adds it to the parent when attachToParent is true, and passes the root to
 * bind. bind looks up leftLabel, then toggle, and returns a binding only when both are found.
 * Otherwise it throws a NullPointerException naming the first absent id.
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

import com.pelvatix.fintech.atomic.views.atoms.FTToggleAtomView;
import com.pelvatix.mvm.ftatomic.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;

public final class FtLabelToggleMoleculeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LabelAtomView leftLabel;

    @NonNull
    public final FTToggleAtomView toggle;

    @NonNull
    public static FtLabelToggleMoleculeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FtLabelToggleMoleculeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ft_label_toggle_molecule, parent, false);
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

    private FtLabelToggleMoleculeBinding(@NonNull LinearLayout rootView,
            @NonNull LabelAtomView leftLabel, @NonNull FTToggleAtomView toggle) {
        this.rootView = rootView;
        this.leftLabel = leftLabel;
        this.toggle = toggle;
    }

    @NonNull
    public static FtLabelToggleMoleculeBinding bind(@NonNull View rootView) {
        // When a child is missing, id holds the resource id that was not found.
        int id;
        missingId: {
            id = R.id.leftLabel;
            LabelAtomView leftLabel = ViewBindings.findChildViewById(rootView, id);
            if (leftLabel == null) {
                break missingId;
            }
            id = R.id.toggle;
            // findChildViewById is generic, so its result is assigned without an explicit cast. A
            // view with this id but of another type fails with ClassCastException at this
            // assignment instead of being reported as missing.
            FTToggleAtomView toggle = ViewBindings.findChildViewById(rootView, id);
            if (toggle == null) {
                break missingId;
            }
            return new FtLabelToggleMoleculeBinding((LinearLayout) rootView, leftLabel, toggle);
        }
        // If leftLabel is present but toggle is absent, id was last set to R.id.toggle, so the
        // message names toggle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
