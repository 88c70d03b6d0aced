/*
 * On resume, replaces the inherited Wi-Fi dialog entry's summary with the HTML payload stored in
 * preferences. A null or empty payload leaves the summary that the superclass set.
 */
package com.zenrivio.fragments;

import android.text.TextUtils;

import com.zenrivio.android.mmssuite.WiFiDialogEntryFragment;
import com.zenrivio.utils.HtmlUtils;
import com.zenrivio.utils.PrefsProvider;

public class VZWWiFiDialogEntryFragment extends WiFiDialogEntryFragment
{
    @Override
    public void onResume()
    {
        super.onResume();
        final String payload = PrefsProvider.getInstance(getActivity()).getPayload();
        if(!TextUtils.isEmpty(payload))
        {
            setSummary(HtmlUtils.fromHtml(payload));
        }
    }
}
