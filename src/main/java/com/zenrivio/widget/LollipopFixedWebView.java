/*
 * Wraps every WebView constructor so that the superclass receives a context chosen by one static
 * helper instead of the caller's.
 */
package com.zenrivio.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView for use in XML layouts. On API 21 and 22 it is created with a
 * context built from a fresh, empty configuration instead of the given one.
 */
public class LollipopFixedWebView extends WebView
{

    public LollipopFixedWebView(Context context)
    {
        super(createCompatContext(context));
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs)
    {
        super(createCompatContext(context), attrs);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs,
                                int defStyleAttr)
    {
        super(createCompatContext(context), attrs, defStyleAttr);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr,
                                int defStyleRes)
    {
        super(createCompatContext(context), attrs, defStyleAttr, defStyleRes);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs,
                                int defStyleAttr, boolean privateBrowsing)
    {
        super(createCompatContext(context), attrs, defStyleAttr, privateBrowsing);
    }

    private static Context createCompatContext(Context context)
    {
        // The range includes LOLLIPOP and excludes M, so it covers API 21 and 22 only. On any
        // other version the given context is returned unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
            Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
        {
            // The new Configuration holds default values, not the caller's configuration, and the
            // WebView is built on this derived context.
            context = context.createConfigurationContext(new Configuration());
        }
        return context;
    }
}
