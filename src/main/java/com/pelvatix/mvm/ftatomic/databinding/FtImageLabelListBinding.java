/*
 * Binds the ft_image_label_list layout, whose LinearLayout root holds one required LabelAtomView,
 * the headline. inflate expands the layout without attaching it, adds it to the parent if asked,
 * then passes the root to bind. bind looks the headline up by id and either returns a binding
 * holding root and headline or throws, naming the missing id.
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

public final class FtImageLabelListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LabelAtomView headline;

    @NonNull
    public static FtImageLabelListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is not attached anywhere and gets no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FtImageLabelListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ft_image_label_list, parent, false);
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

    private FtImageLabelListBinding(@NonNull LinearLayout rootView,
            @NonNull LabelAtomView headline) {
        this.rootView = rootView;
        this.headline = headline;
    }

    @NonNull
    public static FtImageLabelListBinding bind(@NonNull View rootView) {
        // When a child is missing, id holds the resource id that was not found.
        int id;
        missingId: {
            id = R.id.headline;
            LabelAtomView headline = ViewBindings.findChildViewById(rootView, id);
            if (headline == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the view passed to bind is not a LinearLayout,
            // even when the headline is found.
            return new FtImageLabelListBinding((LinearLayout) rootView, headline);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
