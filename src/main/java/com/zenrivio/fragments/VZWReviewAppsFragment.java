/*
 * Restyles the review-apps options menu. After the parent fills the menu, the title of the item
 * with id 1 is rebuilt as a span that applies the medium font from FontCache. The parent must have
 * added an item with id 1, because findItem returns null otherwise.
 */
package com.zenrivio.fragments;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.zenrivio.ap.fragments.ReviewAppsFragment;
import com.zenrivio.csp.mms.R;
import com.zenrivio.utils.CustomTypefaceSpan;
import com.zenrivio.verizon.view.FontCache;

public class VZWReviewAppsFragment extends ReviewAppsFragment
{

    @Override
    public void onCreateOptionsMenu(Menu aMenu,MenuInflater inflater)
    {
        super.onCreateOptionsMenu(aMenu, inflater);
        MenuItem clearMenu= aMenu.findItem(1);
        Typeface valueFont = FontCache.getTypeface(getActivity(),getString(R.string.vsm_medium_font));

        SpannableStringBuilder btnSpanStr = new SpannableStringBuilder(clearMenu.getTitle());

        // The span runs from 0 to the title's length, so it covers the whole title.
        // INCLUSIVE_INCLUSIVE means text inserted at either end would also take the font.
        btnSpanStr.setSpan(new CustomTypefaceSpan(getString(R.string.vsm_medium_font), valueFont), 0, btnSpanStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        clearMenu.setTitle(btnSpanStr);

    }

}
