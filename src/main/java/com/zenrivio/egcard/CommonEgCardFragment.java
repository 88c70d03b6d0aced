/*
 * A concrete card reads resource ids for its title, summary, image and button text from its
 * arguments. A button click starts an activity for an intent action read from a string resource,
 * then marks the card complete.
 */
package com.zenrivio.egcard;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

public class CommonEgCardFragment extends EgCardFragment implements EgCardHost {

    @Override
    public void onButtonClick() {
        Bundle args = getArguments();
        // A missing "ctaIntent" reads as -1, and only positive ids pass, so such a card ignores
        // clicks.
        int actionResId = args.getInt("ctaIntent", -1);
        if (actionResId > 0) {
            Resources res = getResources();
            String action = res.getString(actionResId);
            if (!TextUtils.isEmpty(action)) {
                Intent i = new Intent(action);
                startActivity(i);
                // Reached only after startActivity returns, so a start that throws leaves the card
                // incomplete.
                completeCard();
            }
        }
    }

    @Override
    public CardContent createContent(Context ctx) {
        String title = null;
        String summary = null;
        String ctaText = null;
        int image = 0;

        Bundle args = getArguments();
        if (args != null) {
            int titleResId = args.getInt("title");
            int summaryResId = args.getInt("summary");
            image = args.getInt("image");
            int ctaResId = args.getInt("ctaText");

            // A missing key reads as 0, which fails the positive check, so that text stays null.
            title = (titleResId > 0) ? ctx.getString(titleResId) : null;
            summary = (summaryResId > 0) ? ctx.getString(summaryResId) : null;
            ctaText =  (ctaResId > 0) ? ctx.getString(ctaResId) : null;

            return new CommonEgCardFragment.CardContent(title, summary, image, ctaText);
        }

        // Without arguments no content is built, and bindContent leaves the inflated views
        // unchanged.
        return null;
    }
}
