package com.bridato.syncdrive.android.model.schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Works out when alarms should go off.
 */
public final class AlarmRules {

    private AlarmRules() {
    }

    /**
     * The storage upgrade reminder goes off the given number of days from now, e.g. 7 gives now
     * plus 604,800,000 ms.
     */
    public static long provideAlarmRuleForStorageUpgradeAlarm(long remindMeIntervalInDays) {
        return System.currentTimeMillis() + TimeUnit.DAYS.toMillis(remindMeIntervalInDays);
    }
}
