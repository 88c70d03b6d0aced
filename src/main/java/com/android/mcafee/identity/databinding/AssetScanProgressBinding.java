/*
 * Typed binding base for the asset_scan_progress layout, whose root LinearLayout is the only view
 * it exposes. The static bind and inflate overloads each pass R.layout.asset_scan_progress to
 * ViewDataBinding, and those without a component argument supply DataBindingUtil's default
 * component before delegating.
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

/**
 * Typed view holder for the asset_scan_progress layout. The asset scan progress view. It has no variables.
 */
public abstract class AssetScanProgressBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout assetScanProgress;

    /**
     * The concrete subclass calls this with the mapped root and a local field count of zero.
     */
    protected AssetScanProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout assetScanProgress
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.assetScanProgress = assetScanProgress;
    }

    public static AssetScanProgressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AssetScanProgressBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds the binding for a view already inflated from this layout and casts it to this
        // type.
        return (AssetScanProgressBinding)bind(component, view, R.layout.asset_scan_progress);
    }

    @NonNull
    public static AssetScanProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AssetScanProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot false, the root only supplies layout parameters
        // and the new view stays detached.
        return (AssetScanProgressBinding)inflateInternal(inflater, R.layout.asset_scan_progress, root, attachToRoot, component);
    }

    @NonNull
    public static AssetScanProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AssetScanProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the view is inflated detached and without parent layout
        // parameters.
        return (AssetScanProgressBinding)inflateInternal(inflater, R.layout.asset_scan_progress, null, false, component);
    }

}
