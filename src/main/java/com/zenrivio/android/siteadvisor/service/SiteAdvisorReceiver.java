/*
 * Broadcast receiver that reacts to package added and removed broadcasts by starting or stopping
 * the URL detector tied to that package. onReceive first checks the secure-services setting. When
 * that is allowed and the locator exists and is enabled, it queues a task on the locator's
 * dataStore executor. The task checks the locator again, picks start or stop from the action, and
 * hands off to handlePackageChange, which calls the running SiteAdvisorService.
 */
package com.zenrivio.android.siteadvisor.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.android.urldetection.core.DetectionManager;
import com.zenrivio.android.urldetection.core.DetectionResult;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.QuaveVexIntents;

public class SiteAdvisorReceiver extends BroadcastReceiver {
	
	/**
	 * For the three custom actions, the package name comes from the "BASE_INTENT_PKG" extra. For
	 * any other action it comes from the data URI, so "package:com.example.app" yields
	 * "com.example.app". Only the first detection result whose package matches is started or
	 * stopped. A null package name or no match does nothing.
	 */
	private void handlePackageChange(final Context context, final Intent intent, final boolean startDetector) {
		String packageName = null;
		if (intent.getAction().equals("com.pelvatix.action.ACTION_PACKAGE_REPLACED")
			|| intent.getAction().equals("com.pelvatix.action.ACTION_PACKAGE_ADDED")
			|| intent.getAction().equals("com.pelvatix.action.ACTION_PACKAGE_REMOVED")) {
			packageName =  intent.getStringExtra("BASE_INTENT_PKG");
		} else {
			Uri data = intent.getData();
			packageName = (data == null) ? null : data.getEncodedSchemeSpecificPart();
		}
		if (packageName != null) {
			DetectionManager dmgr = DetectionManager.getInstance(context);
			for (DetectionResult dr : dmgr.getResults()) {
				if (packageName.equals(dr.getPackageName())) {
					if (startDetector) {
						SiteAdvisorService.getInstance().startDetector(dr);
					} else {
						SiteAdvisorService.getInstance().stopDetector(dr);
					}
					return;
				}
			}
		}
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
	    StorageSettings wsSettings = StorageSettings.getInstance(context);
		// When secure services are not allowed, the broadcast is only logged and no work is
		// queued.
		if (!wsSettings.isSecureServicesAllowed()) { 
		    Logger.debug("SiteAdvisorReceiver", "Secure Services not allowed");
		} else {
		    Runnable r = new Runnable() {
			    public void run() {
			        try {
					    // The task can run some time after it is queued, so the locator and its
					    // enabled flag are checked again before acting.
					    if (HelpFileLocator.fromContext(context) == null) {
					        return;
					    }
					    if (!HelpFileLocator.fromContext(context).isEnabled()) {
					        return;
					    }
					
					    final String action = intent.getAction();
					    if(action != null) {
					        if(action.equals(Intent.ACTION_PACKAGE_REMOVED) || action.equals(QuaveVexIntents.VZW_PACKAGE_REMOVED
					            .toString())) {
					      	    handlePackageChange(context, intent, false);
					        }
					        else if(action.equals(Intent.ACTION_PACKAGE_ADDED) || 
					            action.equals(QuaveVexIntents.VZW_PACKAGE_ADDED.toString()) && intent.getData() != null) {
					      	    handlePackageChange(context, intent, true);
					        }				    
					    }
			        } catch (OutOfMemoryError e) {
					
			        } catch (Exception ex) {
					
			        }
		        }
		    };
		
		    HelpFileLocator urlDetection = HelpFileLocator.fromContext(context); 
		    if (urlDetection != null) {
			    try {
	                // The task is queued only while the locator is enabled. Any exception thrown
	                // while queuing it is caught here.
	                if (HelpFileLocator.fromContext(context).isEnabled()) {
	                    urlDetection.dataStore.execute(r);
	                }
			    }
			    catch (Exception ex) {
			    }
		    }
		}
	}
}
