package com.elmetor.analytics.framework.beatbox;

import android.content.Context;
import android.text.TextUtils;

import com.elmetor.analytics.framework.configuration.IConfiguration;
import com.elmetor.analytics.framework.exception.InitializationException;
import com.elmetor.analytics.framework.utility.Utility;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the scheduled beats named in the "schedulers" configuration (each schedules itself when
 * built) and runs one by name when its alarm fires.
 */
public class BeatBoxManager {

    private static final String KEY_FULL_NAME = "typeFullName";

    private final Map<String, IBeat> beats = new HashMap<>();

    public BeatBoxManager(Context context, List<IConfiguration> schedulers) throws InitializationException {
        for (IConfiguration scheduler : schedulers) {
            String fullName = scheduler.getValue(KEY_FULL_NAME);
            if (TextUtils.isEmpty(fullName)) {
                throw new InitializationException("Invalid configuration - <schedulers> typeFullName is missing!");
            }
            IBeat beat;
            try {
                beat = Utility.createObject(fullName, context, scheduler);
            } catch (Exception e) {
                throw new InitializationException("Invalid configuration - <schedulers> typeFullName <" + fullName + "> is invalid!", e);
            }
            if (beat != null) {
                beats.put(scheduler.getValue("name"), beat);
            }
        }
    }

    /** Runs the beat with this scheduler name; false when there is none or it failed. */
    public boolean beat(String schedulerName) {
        IBeat beat = beats.get(schedulerName);
        return beat != null && beat.beat();
    }
}
