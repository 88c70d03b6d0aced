/*
 * Status feature card with a progress layout. onInitialize swaps in the progress layout resource,
 * and onViewCreated caches the progress bar, scan pane, scan texts and cancel button from the
 * inflated view.
 */
package com.zenrivio.fragment.toolkit;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenrivio.framework.resources.R;

public class ProgressStatusFeatureFragment extends StatusFeatureFragment {

    private TextView scanCount;
    private TextView scanDescription;
    private View scanPane;
    private ProgressBar progressBar;
    protected View cancelButton;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // findViewById returns null when the layout lacks an id, so any of these fields can end up
        // null.
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        scanPane = view.findViewById(R.id.scanPane);
        scanDescription = (TextView) view.findViewById(R.id.scanDesc);
        scanCount = (TextView) view.findViewById(R.id.scanCount);
        
        cancelButton = (View) view.findViewById(R.id.cancel_button);
    }

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);

        // This is assigned after super so it replaces the layout chosen by
        // StatusFeatureFragment.onInitialize.
        layoutResId = R.layout.progress_feature_fragment;
    }

}
