/*
 * Supplies the extras layout to BaseFragment by setting layoutResId during initialization; the
 * view overrides only delegate to the superclass.
 */
package com.quavevex.suite.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrivio.fragment.toolkit.BaseFragment;
import com.zenrivio.mms.resources.R;

public class ExtrasItemFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void onInitialize(Context appContext) {
        super.onInitialize(appContext);
        // Assigned after super.onInitialize, so this value replaces any layout the base class set
        // there.
        layoutResId = R.layout.fragment_layout_extras;
    }
}
