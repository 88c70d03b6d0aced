package com.zenrivio.modes.manager;

import android.content.Context;

import com.zenrivio.modes.ModeInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/** Reads the modes from {@link ModeSettings}. */
public class ModeLoader {

    private final Context context;

    public ModeLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Every mode, in display order. */
    public ArrayList<ModeInfo> loadModes() {
        ArrayList<ModeInfo> modes = new ArrayList<ModeInfo>();
        for (String profile : ModeSettings.PROFILES) {
            modes.add(new ModeInfo(profile, ModeSettings.getTitle(context, profile),
                    ModeSettings.getLockFlag(context, profile)));
        }
        return modes;
    }

    /** Every mode by its fixed name. */
    public Map<String, ModeInfo> getModes() {
        Map<String, ModeInfo> modes = new LinkedHashMap<String, ModeInfo>();
        for (ModeInfo mode : loadModes()) {
            modes.put(mode.getProfileName(), mode);
        }
        return modes;
    }

    /** A mode with no allowed app (never set up) can't be switched on. */
    public static boolean isModeUnavailable(Context context, String title) {
        return ModeSettings.getAllowedApps(context, title).isEmpty();
    }

    public static boolean isActivationBlocked(Context context, String title) {
        return isModeUnavailable(context, title);
    }
}
