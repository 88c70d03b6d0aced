/*
 * Binds the ft_label_atom_view layout to typed views; its LinearLayout root also serves as the
 * alertBarContainer field. Inflation goes through bind as in the other bindings, but bind searches
 * for only one child, labelText. The container needs no lookup because it is the root itself. A
 * binding therefore holds the root twice, through getRoot and through alertBarContainer.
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
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;

public final class FtLabelAtomViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout alertBarContainer;

    @NonNull
    public final LabelAtomView labelText;

    @NonNull
    public static FtLabelAtomViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FtLabelAtomViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ft_label_atom_view, parent, false);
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

    private FtLabelAtomViewBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout alertBarContainer, @NonNull LabelAtomView labelText) {
        this.rootView = rootView;
        this.alertBarContainer = alertBarContainer;
        this.labelText = labelText;
    }

    @NonNull
    public static FtLabelAtomViewBinding bind(@NonNull View rootView) {
        // The root view itself is the alert bar container.
        LinearLayout alertBarContainer = (LinearLayout) rootView;

        // Holds the id being looked up, so the code after the labeled block can name it when
        // labelText is missing.
        int id;
        missingId: {
            id = R.id.labelText;
            LabelAtomView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }
            // rootView and alertBarContainer are the same object. A view that is not a
            // LinearLayout has already failed at the earlier cast, before any lookup.
            return new FtLabelAtomViewBinding((LinearLayout) rootView, alertBarContainer, labelText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
