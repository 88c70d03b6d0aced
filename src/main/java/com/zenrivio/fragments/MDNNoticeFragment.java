/*
 * Shows a notice screen in the MDN collection flow and moves on to MDNRegisterFragment when the
 * user taps the primary button.
 */
package com.zenrivio.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrivio.verizon.prefs.CoachMarkPrefs;
import com.quavevex.suite.R;

public class MDNNoticeFragment extends BaseMDNCollectionFragment {

    /**
     * Records that the notice was seen, then replaces it without a back-stack entry, so pressing
     * back does not bring the notice back.
     */
    private View.OnClickListener continueClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CoachMarkPrefs.getInstance(getActivity()).setMdnNoticeShown(true);
            showFragment(new MDNRegisterFragment(), false);

        }
    };

    public static MDNNoticeFragment newInstance() {
        return new MDNNoticeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mdn_notice, container, false);
        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View button = view.findViewById(R.id.primary_button);
        // The layout must contain R.id.primary_button, or findViewById returns null and this call
        // throws.
        button.setOnClickListener(continueClickListener);
    }
}
