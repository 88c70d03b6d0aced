package com.zenrivio.cleaner.memory;

import android.app.ActivityManager;
import android.content.Context;

/**
 * 
 * ImportantProcRule is criterion for important process.
 * If a process has <code>importance</code> equal or higher
 * than <code>importanceThreshold</code>, then it is important 
 * process, otherwise, it isn't.
 *
 */
public class ImportantProcRule extends ProcessRule {
	/**
	 * Compared against RunningAppProcessInfo.importance, where larger values mean less important
	 * to the system.
	 */
	private int importanceThreshold = 300;
	
	/**
	 * Check if a running process is important process or not. 
	 * 
	 * @param context The context of caller.
	 * @param target Running process info.
	 * @return If it's an important process return true, otherwise, false.
	 */
	@Override
	public boolean isImportant(Context context, ActivityManager.RunningAppProcessInfo target){
		// Despite the method name, a process counts as important when its importance value is at
		// or above 300, the less important side of the scale.
		return target.importance >= importanceThreshold;
	}
}
