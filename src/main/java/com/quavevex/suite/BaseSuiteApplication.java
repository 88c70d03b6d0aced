package com.quavevex.suite;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.framework.Framework;
import com.zenrivio.android.framework.FrameworkConfig;
import com.zenrivio.framework.DefaultFrameworkConfig;
import com.zenrivio.plugin.PluginApplication;

import java.util.List;

/**
 * Application base of the suite: in the main process it initializes the framework, off the UI
 * thread, with the configuration that createFrameworkConfig() gives (subclasses supply their own).
 */
public class BaseSuiteApplication extends PluginApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        if (isMainProcess()) {
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    Framework.getInstance(BaseSuiteApplication.this)
                            .initialize(createFrameworkConfig());
                }
            });
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Framework.getInstance(this).onLowMemory();
    }

    protected FrameworkConfig createFrameworkConfig() {
        return new DefaultFrameworkConfig(this);
    }

    /**
     * The main process is the one named like the application; a lookup failure counts as main.
     */
    protected boolean isMainProcess() {
        String name = null;
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes =
                am != null ? am.getRunningAppProcesses() : null;
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    name = info.processName;
                    break;
                }
            }
        }
        return name == null || TextUtils.equals(getApplicationInfo().processName, name);
    }
}
