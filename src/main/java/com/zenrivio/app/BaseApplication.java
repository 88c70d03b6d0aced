/*
 * Application base class that starts the framework only in the main process. In that process,
 * onCreate posts framework initialization to TaskExecutor, using a config and an XML resource id,
 * and then calls start directly. Subclasses can override the config, the resource id and the
 * process test. attachBaseContext installs MultiDex.
 */
package com.zenrivio.app;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import com.zenrivio.android.concurrent.TaskExecutor;
import com.zenrivio.android.framework.Framework;
import com.zenrivio.android.framework.FrameworkConfig;
import com.zenrivio.framework.DefaultFrameworkConfig;
import com.zenrivio.framework.resources.R;
import com.zenrivio.plugin.PluginApplication;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

public class BaseApplication extends PluginApplication {

	@Override
	public void onCreate() {
		super.onCreate();
		
		// Secondary processes skip both initialization and start.
		if (!isSecondaryProcess()) {
	            TaskExecutor.post(new Runnable() {
	                @Override
	                public void run() {
	                	loadPluginResources();
	                }
	            });
            
            Framework.getInstance(this)
            .start();
        }
    }    
    
	@Override
	public void onLowMemory() {
	    super.onLowMemory();
	    Framework.getInstance(this).onLowMemory();
	}
    
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		
		// Runs after super because MultiDex needs the attached base context.
		androidx.multidex.MultiDex.install(this);
	}

    /**
     * Called through TaskExecutor.post from onCreate; the config and resource id come from the
     * overridable hooks below.
     */
    protected void loadPluginResources() {
        Framework.getInstance(this)
         .initialize(createFrameworkConfig(), getFrameworkConfigResId());
    }
    
    protected FrameworkConfig createFrameworkConfig() {
    	return new DefaultFrameworkConfig(this);
    }
    
    protected int getFrameworkConfigResId() {
    	return R.xml.framework;
    }

    /**
     * For example, processName "app" against current "app:worker" returns true. If the lookup
     * below returns null, the names differ, so the process counts as secondary.
     */
    protected boolean isSecondaryProcess() {
    	String defaultPkg = getApplicationInfo().processName;
    	String curProcessName = getCurrentProcessName();
        return !TextUtils.equals(defaultPkg, curProcessName);
    }
    
    /**
     * First tries ActivityThread.getProcessName by reflection. On any exception it scans the
     * running processes for this pid, and returns null if the list is null or has no match.
     */
    private final String getCurrentProcessName() {
    	try {
    		Class<?> ai = Class.forName("android.app.ActivityThread");
    		Method currentActivityThread = ai.getDeclaredMethod("currentActivityThread", new Class[]{});
    		Object obj = currentActivityThread.invoke(null,new Object[]{});
    		Method method = ai.getDeclaredMethod("getProcessName", (Class<?>[]) null);
    		return (String) method.invoke(obj, (Object[]) null);
    	} catch (Exception e) {
    		int pid = Process.myPid();
    		String processName = null;
    		ActivityManager mActivityManager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
    		List<ActivityManager.RunningAppProcessInfo> appProcesses = mActivityManager.getRunningAppProcesses();

    		if ( appProcesses != null ) {
	    		Iterator<ActivityManager.RunningAppProcessInfo> iter = appProcesses.iterator();  
	    		while (iter.hasNext()) { 
	    			ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) iter.next();  
	    			if(info.pid == pid) {
	    				processName = info.processName;
	    				break;
	    			}
	    		}
    		}
			return processName;
    	}
    }
}
