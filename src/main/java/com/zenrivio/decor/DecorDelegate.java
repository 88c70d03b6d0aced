package com.zenrivio.decor;

import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenrivio.framework.resources.R;

/**
 * Keeps the decor layers of an activity: one frame per layer type inside the decor layout's
 * "decor_layers" view, stacked by type (a higher type is drawn above a lower one).
 */
public class DecorDelegate {
    /** Hides the layer of the type; a layer never made stays absent. */
    public void hideLayer(int type) {
        ViewGroup layer = layers.get(type);
        if (layer != null) {
            layer.setVisibility(View.GONE);
        }
    }

    private final Activity activity;
    private final ViewGroup root;
    private final SparseArray<ViewGroup> layers = new SparseArray<ViewGroup>();

    public DecorDelegate(Activity activity) {
        this.activity = activity;
        this.root = (ViewGroup) activity.findViewById(R.id.decor_layers);
    }

    private ViewGroup getLayer(int type) {
        ViewGroup layer = layers.get(type);
        if (layer == null) {
            layer = new FrameLayout(activity);
            layers.put(type, layer);
            // SparseArray keeps keys sorted, so the index of the type is its place in the stack.
            root.addView(layer, layers.indexOfKey(type), new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return layer;
    }

    public View inflate(int type, int layoutResID) {
        ViewGroup layer = getLayer(type);
        layer.removeAllViews();
        View view = LayoutInflater.from(activity).inflate(layoutResID, layer, false);
        layer.addView(view);
        return view;
    }

    public void addView(int type, View view, ViewGroup.LayoutParams params) {
        getLayer(type).addView(view, params);
    }

    public void setView(int type, View view, ViewGroup.LayoutParams params) {
        ViewGroup layer = getLayer(type);
        layer.removeAllViews();
        layer.addView(view, params);
    }

    public void setView(int type, View view) {
        ViewGroup layer = getLayer(type);
        layer.removeAllViews();
        layer.addView(view);
    }

    public void showLayer(int type) {
        getLayer(type).setVisibility(View.VISIBLE);
    }

    /**
     * Returns the type of the layer that holds the view with the given id, or -1 if none does.
     */
    public int findChild(int id) {
        for (int i = 0; i < layers.size(); i++) {
            if (layers.valueAt(i).findViewById(id) != null) {
                return layers.keyAt(i);
            }
        }
        return -1;
    }

    public View getChildView(int id) {
        return root.findViewById(id);
    }
}
