/*
 * Replaces the icons and titles of two menu tiles: the notifications tile, and the activity report
 * tile, which takes the security report title. Both tile views come from the superclass and must
 * contain tile_icon and tile_title views.
 */
package com.zenrivio.fragments;

import android.widget.TextView;

import com.zenrivio.csp.mms.R;
import com.zenrivio.widget.ImageView;
import com.quavevex.suite.fragments.HamburgerTileFragment;

public class VZWHamburgerTileFragment extends HamburgerTileFragment {
    @Override
    protected void updateTiles() {
        // update notifications tile
        ImageView notificationsTileIcon =
                (ImageView)notificationsTile.findViewById(R.id.tile_icon);
        TextView notificationsTileTitle =
                (TextView)notificationsTile.findViewById(R.id.tile_title);
        notificationsTileIcon.setImageResource(R.drawable.ic_notification);
        notificationsTileTitle.setText(R.string.notifications);

        // update security report tile
        ImageView srTileIcon =
                (ImageView)activityReportTile.findViewById(R.id.tile_icon);
        TextView srTileTitle =
                (TextView)activityReportTile.findViewById(R.id.tile_title);
        srTileIcon.setImageResource(R.drawable.activity_report_main);
        srTileTitle.setText(R.string.menu_security_report);
    }
}
