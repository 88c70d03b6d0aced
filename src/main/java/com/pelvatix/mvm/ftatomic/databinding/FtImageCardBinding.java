/*
 * Binds the ft_image_card layout to typed fields: a ConstraintLayout root holding a StackView and
 * two ImageAtomView children. Either inflate overload expands the layout and hands the new root to
 * bind. bind looks up each child by id in the order container, image_left, image_right, and builds
 * the binding only when all three exist. Callers then reach the children through the public final
 * fields and the root through getRoot.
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
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView;
import com.cybemex.hss.myverizon.atomic.views.organisms.StackView;

public final class FtImageCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final StackView container;

    @NonNull
    public final ImageAtomView imageLeft;

    @NonNull
    public final ImageAtomView imageRight;

    @NonNull
    public static FtImageCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FtImageCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here so that inflate returns the layout root rather than the parent,
        // which is the view bind needs. The parent is still passed so the root gets layout params
        // suited to it.
        View root = inflater.inflate(R.layout.ft_image_card, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, because it is dereferenced
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private FtImageCardBinding(@NonNull ConstraintLayout rootView, @NonNull StackView container,
            @NonNull ImageAtomView imageLeft, @NonNull ImageAtomView imageRight) {
        this.rootView = rootView;
        this.container = container;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
    }

    @NonNull
    public static FtImageCardBinding bind(@NonNull View rootView) {
        // When a child is missing, id holds the resource id that was not found.
        int id;
        missingId: {
            id = R.id.container;
            StackView container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.image_left;
            ImageAtomView imageLeft = ViewBindings.findChildViewById(rootView, id);
            if (imageLeft == null) {
                break missingId;
            }
            id = R.id.image_right;
            ImageAtomView imageRight = ViewBindings.findChildViewById(rootView, id);
            if (imageRight == null) {
                break missingId;
            }
            return new FtImageCardBinding((ConstraintLayout) rootView, container, imageLeft,
                    imageRight);
        }
        // This line is reached only through a break, so id names the first child not found. For
        // example, if container and image_left exist but image_right does not, the message names
        // image_right's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
