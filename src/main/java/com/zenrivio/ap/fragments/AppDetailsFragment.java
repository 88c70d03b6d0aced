package com.zenrivio.ap.fragments;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenrivio.ap.data.AppData;
import com.zenrivio.ap.resources.R;

/**
 * The privacy details of one app (argument "App_Data"): its icon, name, category and the rating
 * of how far it reaches private data.
 */
public class AppDetailsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ap_app_details, container, false);
        Bundle args = getArguments();
        AppData app = args != null ? (AppData) args.getSerializable("App_Data") : null;
        if (app != null) {
            ((TextView) view.findViewById(R.id.ap_app_name)).setText(app.appName);
            ((TextView) view.findViewById(R.id.ap_app_category)).setText(app.appCategory);
            ((TextView) view.findViewById(R.id.ap_app_rating)).setText(getRatingText(app.appRating));
            try {
                PackageManager pm = inflater.getContext().getPackageManager();
                ((ImageView) view.findViewById(R.id.ap_app_icon)).setImageDrawable(pm.getApplicationIcon(app.pkgName));
            } catch (PackageManager.NameNotFoundException e) {
                // The app was removed meanwhile: no icon.
            }
        }
        return view;
    }

    /** Ratings as the reports name them: 0 not rated, 1 good, 2 low, 3 medium, 4 high. */
    private int getRatingText(int rating) {
        switch (rating) {
            case 1:
                return R.string.ap_rating_good;
            case 2:
                return R.string.ap_rating_low;
            case 3:
                return R.string.ap_rating_medium;
            case 4:
                return R.string.ap_rating_high;
            default:
                return R.string.ap_rating_not_rated;
        }
    }
}
