/*
 * Image button that a dragged app launch Intent can be dropped onto, turning the button into a
 * shortcut for that app. On a drop it shows the app's icon and makes a click launch the Intent. It
 * then stores the app's package, class and label in the current mode's favorites array, in the
 * slot given by this button's position in HomeActivity.buttonIds, and asks HomeActivity to save.
 * The favorites map is static, so one setFavoriteApps call serves every instance and must come
 * before any drop.
 */
package com.zenrivio.modes.dragdrop;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.zenrivio.android.logging.Tracer;
import com.zenrivio.modes.HomeActivity;
import com.zenrivio.modes.manager.ModeSettings;
import com.zenrivio.utils.AppIconLoader;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DroppableImageButton extends ImageButton implements DropTarget {
    private Context context;
    /**
     * Keyed by mode name, with one array slot per button; shared by all instances.
     */
    private static Map<String, JSONArray> favoriteApps;

    public DroppableImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void onDrop(int x, int y, int xOffset, int yOffset, DragView dragView,
            Object dragInfo) {
        if (Tracer.isLoggable("DroppableImageButton", 3)) {
            Tracer.debug("DroppableImageButton", "onDrop:::::::::" + dragInfo);
        }
        // The payload is read as an Intent with an explicit component, whose package and class
        // names are stored below.
        final Intent intent = (Intent) dragInfo;
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfo = pm.queryIntentActivities(intent, 0);
        // The icon comes from the first activity that resolves the Intent.
        setImageDrawable(AppIconLoader.loadIcon(context, resolveInfo.get(0).activityInfo.packageName));
        // The listener captures this drop's Intent, so a later drop on the same button replaces
        // the click target.
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                context.startActivity(intent);
            }
        });
        Tracer.debug("DroppableImageButton", "ACTION DROP");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PACKAGE_NAME", intent.getComponent().getPackageName());
            jsonObject.put("CLASS_NAME", intent.getComponent().getClassName());
            jsonObject.put("DISPLAY_NAME", resolveInfo.get(0).loadLabel(pm));
            String currentAppMode = ModeSettings.getCurrentMode(context);
            JSONArray favoriteAppsArray = favoriteApps.get(currentAppMode);
            // The first drop in a mode creates its array and registers it in the shared map.
            if (favoriteAppsArray == null) {
                favoriteAppsArray = new JSONArray();
                favoriteApps.put(currentAppMode, favoriteAppsArray);
            }
            // An indexed put overwrites that slot and pads with nulls as needed. For example, a
            // button at position 2 in an empty array leaves slots 0 and 1 null.
            favoriteAppsArray.put(HomeActivity.buttonIds.indexOf(getId()), jsonObject);
            HomeActivity.saveFavoriteApps(context);
        } catch (JSONException e) {
            Tracer.error("DroppableImageButton", "onDrop()", e);
        }
    }

    @Override
    public boolean acceptDrop(int x, int y, int xOffset, int yOffset, DragView dragView,
            Object dragInfo) {
        // Every drop is accepted, whatever its position or payload.
        return true;
    }

    public void setFavoriteApps(Map<String, JSONArray> favoriteApps) {
        DroppableImageButton.favoriteApps = favoriteApps;
    }

}
