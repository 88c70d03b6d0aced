/*
 * Passes HTML text to the platform's single-argument Html.fromHtml and returns the styled Spanned
 * result through an injectable method.
 */
package com.minonia.mockable.android.text;

import android.text.Spanned;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class Html {

    @Inject
    public Html() {
        // Required for dagger
    }

    public Spanned fromHtml(String html) {
        return android.text.Html.fromHtml(html);
    }
}
