/*
 * Declares the binding for the no_breach_found screen. It exposes the root RelativeLayout, a
 * toolbar, an image, a title, an add-another-asset button and a go-back text view. It has no
 * bindable variables, so callers only reach the views through these fields. Each static bind and
 * inflate overload ends in the library's bind or inflateInternal call with
 * R.layout.no_breach_found, and the result is cast to this type. The overloads that take no
 * component fall back to DataBindingUtil.getDefaultComponent().
 */
package com.android.mcafee.identity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.mcafee.identity.R;
import com.android.mcafee.widget.ImageView;
import com.android.mcafee.widget.MaterialButton;
import com.android.mcafee.widget.RelativeLayout;
import com.android.mcafee.widget.TextView;

public abstract class NoBreachFoundBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton addAnotherAsset;
    @NonNull
    public final ImageView assetImg;
    /**
     * frameLayout is the root view of the layout.
     */
    @NonNull
    public final RelativeLayout frameLayout;
    @NonNull
    public final TextView goBack;
    /**
     * The toolbar is typed as a plain View, so a caller must cast it to reach anything beyond View
     * methods.
     */
    @NonNull
    public final View toolbar;
    @NonNull
    public final TextView txtTitle;

    /**
     * _localFieldCount goes straight to ViewDataBinding as the count of observable fields to
     * track.
     */
    protected NoBreachFoundBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton addAnotherAsset
        , ImageView assetImg
        , RelativeLayout frameLayout
        , TextView goBack
        , View toolbar
        , TextView txtTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addAnotherAsset = addAnotherAsset;
        this.assetImg = assetImg;
        this.frameLayout = frameLayout;
        this.goBack = goBack;
        this.toolbar = toolbar;
        this.txtTitle = txtTitle;
    }

    public static NoBreachFoundBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NoBreachFoundBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding class to build for the already inflated
        // view.
        return (NoBreachFoundBinding)bind(component, view, R.layout.no_breach_found);
    }

    @NonNull
    public static NoBreachFoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static NoBreachFoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The view is added to root only when attachToRoot is true; otherwise root only supplies
        // layout parameters.
        return (NoBreachFoundBinding)inflateInternal(inflater, R.layout.no_breach_found, root, attachToRoot, component);
    }

    @NonNull
    public static NoBreachFoundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static NoBreachFoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and attachToRoot false, the inflated screen is left detached.
        return (NoBreachFoundBinding)inflateInternal(inflater, R.layout.no_breach_found, null, false, component);
    }

}
