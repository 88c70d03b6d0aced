/*
 * Fits the generic app lock to the modes feature. Each check reads the foreground activity name
 * stored for the event's package, treats ModesLockActivity as a lock screen, and skips a fixed set
 * of exempt activities. Locking then launches ModesLockActivity in place of the base lock screen.
 */
package com.zenrivio.modes.adapt;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.zenrivio.applock.LockHelper;
import com.zenrivio.applock.core.LockSettings;
import com.zenrivio.modes.AskMmsPinActivity;
import com.zenrivio.modes.HomeActivity;
import com.zenrivio.monitor.EventProperties;
import com.zenrivio.monitor.event.MonitorEvent;

import java.util.HashSet;

public class ModesLockHelper extends LockHelper {

    /**
     * Holds fully qualified activity class names, filled once when the class loads and compared by
     * exact string match against the stored top activity.
     */
    private static final HashSet<String> exemptActivities = new HashSet<String>();

    static {
        exemptActivities.add(ModesLockActivity.class.getName());
        exemptActivities.add(HomeActivity.class.getName());
        exemptActivities.add("com.quavevex.suite.AliasForHomeActivity");
        exemptActivities.add(AskMmsPinActivity.class.getName());
        exemptActivities.add("com.ixsarix.activities.StopAlarm");
        exemptActivities.add("com.android.phone.InCallScreen");
        exemptActivities.add("com.ixsarix.activities.MugshotDialog");
        exemptActivities.add("com.ixsarix.activities.DummyActivity");
        exemptActivities.add("com.zenrivio.wifiprotection.OpenWifiQueryActivity");
        exemptActivities.add("com.android.launcher2.Launcher");
    }

    public ModesLockHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public LockSettings getSettings() {
        return AppLockRegistry.get(context);
    }

    @Override
    public boolean isLockActivity(MonitorEvent event) {
        // The lookup key is the event's package plus ".topActivity", so an event for package a.b
        // reads the property a.b.topActivity.
        String topAppName = EventProperties.get(context, event, event.packageName + ".topActivity");
        return ModesLockActivity.class.getName().equals(topAppName) ? true : super
                .isLockActivity(event);
    }

    @Override
    public boolean isExempt(MonitorEvent event) {
        String topAppName = EventProperties.get(context, event, event.packageName + ".topActivity");
        // A listed name returns exempt at once; any other name, including null, is left to the
        // base rule.
        return exemptActivities.contains(topAppName) ? true : super.isExempt(event);
    }

    @Override
    protected Intent getLockIntent(MonitorEvent event) {
        // Starts from the base intent so whatever it carries is kept, and only the target
        // component is switched to ModesLockActivity.
        Intent intent = super.getLockIntent(event);
        return intent.setClass(context, ModesLockActivity.class);
    }
}
