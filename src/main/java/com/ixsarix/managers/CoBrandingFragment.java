package com.ixsarix.managers;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.fragment.FragmentEx;
import com.zenrivio.framework.resources.R;

/**
 * This class handles co-branding. The idea being that we should be able
 * to add this fragment to any activity, and it will perform the co-branding.
 *
 * Note that we want to apply co-branding in a thread separate from the ui thread.
 */
public class CoBrandingFragment extends FragmentEx {

    
    private void applyBranding() {
        final Activity activity = getActivity();
        // The fragment may already be detached when the background task runs, so a null activity
        // skips branding entirely.
        if(activity != null) {
        // Branding is loaded on demand, and this runs off the UI thread so loading and image
        // fetching do not block it.
        if (!BrandingManager.isBrandingLoaded(activity)) {
            BrandingManager.loadBranding(activity);
        }
        final Drawable banner =  BrandingManager.getImage(activity, 1);
        final Drawable branding = BrandingManager.getImage(activity, 3);
        // View changes must happen on the UI thread, so only the prepared drawables cross over.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View bView = activity.findViewById(R.id.banner);

                // The banner is sized from the drawable already in the layout, so the co-brand
                // image takes the placeholder's dimensions rather than its own.
                if (bView != null && bView instanceof ImageView) {
                    Drawable base = ((ImageView) bView).getDrawable();
                    ViewGroup.LayoutParams params = bView.getLayoutParams();
                    params.height = base.getIntrinsicHeight();
                    params.width  = base.getIntrinsicWidth();

                    bView.setLayoutParams(params);
                    ((ImageView) bView).setImageDrawable(banner);

                    if (Logger.isLoggable("CoBrandingFragment", 3)) {
                        Logger.debug("CoBrandingFragment",
                                "Set banner size to: h = " + Integer.toString(params.height) + ", w = " +
                                Integer.toString(params.width));
                    }
                }
                // The branding image goes to the left compound slot of the text view with its
                // intrinsic bounds.
                bView = activity.findViewById(R.id.branding);

                if (bView != null && bView instanceof TextView) {
                    ((TextView) bView).setCompoundDrawablesWithIntrinsicBounds(branding,
                            null, null, null);
                }
            }
        });

    }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // We're not really creating a view, but rather applying branding in a background thread.
        View view = new View(getActivity().getApplicationContext());

        // This view is never shown.
        view.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Branding starts in onCreate so the background work can run while the view is being
        // built.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                applyBranding();
            }
        });
    }

}
