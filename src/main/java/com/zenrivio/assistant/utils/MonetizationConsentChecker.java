package com.zenrivio.assistant.utils;

import android.content.Context;

import com.zenrivio.datareport.ConsentChecker;
import com.zenrivio.datareport.DataMonetizationSettings;
import com.zenrivio.floatingwindow.StatusManager;

/**
 * Whether the assistant shows the data monetization consent card: only while consent is not given
 * and the widget config of "datam.cfg" allows the current overall status (GREEN: Safe only,
 * ORANGE: Safe or Reminding, DISABLED: never).
 */
public class MonetizationConsentChecker {
    public static final String KEY_WIDGET_CONFIG = "monetization_widget";

    public static boolean shouldShow(Context context, StatusManager.Status status) {
        if (ConsentChecker.isAccepted(context)) {
            return false;
        }
        int config = DataMonetizationSettings.getInt(context, KEY_WIDGET_CONFIG, DataMonetizationSettings.WIDGET_DISABLED);
        if (config == DataMonetizationSettings.WidgetConfig.GREEN.ordinal()) {
            return status == StatusManager.Status.Safe;
        }
        if (config == DataMonetizationSettings.WidgetConfig.ORANGE.ordinal()) {
            return status == StatusManager.Status.Safe || status == StatusManager.Status.Reminding;
        }
        return false;
    }
}
