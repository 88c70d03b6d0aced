/*
 * Acts as a package verification agent. When the app holds the package verification agent
 * permission and the system verifier setting is on, it subscribes to AppPreinstallReceiver, and
 * each verification broadcast starts a PackageVerificationThread. That thread takes the archive
 * path and verification id from the intent and asks each registered observer about the package. It
 * reports each answer to the package manager through verifyPendingInstall, then calls every
 * observer's end callback. Observers are held in a snapshot list, so the thread walks stable
 * copies while observers are added or removed.
 */
package com.zenrivio.systemprovider.pkginstall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.zenrivio.android.concurrent.SnapshotSortedList;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.capability.applicationsecurity.AppPreInstallationMonitorCapability;
import com.zenrivio.systemprovider.storage.SysProviderConfig;

/**
 * this class implements the API interface of application security verification
 */
public class SystemApplicationSecurityProvider implements AppPreInstallationMonitorCapability, 
    AppPreinstallReceiver.OnPreinstallBroadcastListener {
	
	private static final String TAG = "SystemApplicationSecruityProvider";
    private Context mContext = null;
    private final SnapshotSortedList<ObserverHolder> mObservers = new SnapshotSortedList<ObserverHolder>();
    private final boolean mAvailable;
    
    /**
     * Constructor
     */
    public SystemApplicationSecurityProvider(final Context context) {
    	mContext = context;
    	// Both conditions are read once, here, and mAvailable is final, so a setting turned on
    	// later never registers this instance.
    	mAvailable = isPermissionGranted(context.getPackageName(), "android.permission.PACKAGE_VERIFICATION_AGENT") && SysProviderConfig.getInstance(mContext).isSystemVeriferEnabled();
    	McLog.INSTANCE.d(TAG, "mAvailable: "+mAvailable);

    	if (mAvailable) {
    		AppPreinstallReceiver.registerListener(this);
	    }
    }
    
    /**
     * Constructor
     */
    public SystemApplicationSecurityProvider(final Context context, AttributeSet attrs) {
    	this(context);
    }
    
    /**
     * according the package name to convert
     * @param packageName the package name we want to resolve
     * @return the package name after resolution
     */
    private String getPkgName(String packageName) {
    	// Strips the 8-character "package:" prefix, so "package:com.example.app" becomes
    	// "com.example.app". Any other string passes through unchanged.
    	return (packageName.startsWith("package:") ? packageName.substring(8) : packageName);
    }
    
    /**
     * reports the preinstall verification result to PM
     * @param id the verification id of the package
     * @param state the scan state about the package verification
     */
    @SuppressLint({"NewApi", "InlinedApi"})
    private void informPackageManager(final int id, final int state) {
    	// Failures from the package manager are logged and swallowed, so the verification thread
    	// goes on to the next observer.
    	try {
        	PackageManager pm = mContext.getPackageManager();
        	if (pm != null) {     		
        		pm.verifyPendingInstall(id, state);
        		McLog.INSTANCE.d(TAG, "Set pendingId: " + id + ", preinstall scan: " + state);
        	}
		} catch (Exception e) {
			McLog.INSTANCE.d(TAG, e.getMessage());
		}
    }
    
    /**
     * a helper function to check if specific permission is granted on an app
     * @param pkg package name of the app to be checked
     * @return true if granted false if not
     */
    private boolean isPermissionGranted(String pkg, String permission) {
        boolean ret = false;
        PackageManager pm = mContext.getPackageManager();
        if (pm == null) {
            return false;
        }
        ret = pm.checkPermission(permission, pkg) == PackageManager.PERMISSION_GRANTED; 
        McLog.INSTANCE.d(TAG, "isPermissonGranted() to " + pkg + " return: " + ret);
        return ret;
    }
    
    @Override
    public String getName() {
        return "mfe:AppPreInstallationMonitorCapability";
    }

    @Override
    public boolean isSupported() {
        // Re-reads the setting on each call, so turning the verifier off later makes this report
        // unsupported, although the listener registered in the constructor stays registered.
        return mAvailable && (SysProviderConfig.getInstance(mContext).isSystemVeriferEnabled());
    }
    
    /**
     * Handle the events
     */
    @SuppressLint("InlinedApi")
    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Only the package-needs-verification action is handled. Each such broadcast gets its own
        // thread, so the receiver callback returns at once.
        if (intent != null && intent.getAction().equals("android.intent.action.PACKAGE_NEEDS_VERIFICATION")) {
            new PackageVerificationThread(intent).start();
        }
    }

    @Override
    public void registerObserver(AppPreInstallationMonitorCapability.AppPreInstallationObserver observer, int level) {
        if (observer == null)
            return;
        
        // There is no duplicate check, so registering the same observer twice adds two holders and
        // it is consulted twice per package.
        ObserverHolder oh = new ObserverHolder(observer, level);
        this.mObservers.add(oh);
    }

    @Override
    public void unregisterObserver(AppPreInstallationMonitorCapability.AppPreInstallationObserver observer) {
        if (observer == null)
            return;
        synchronized (mObservers) {
            // Removal walks a snapshot, so removing inside the loop is fine. Comparison is by
            // reference, so every holder wrapping this observer is removed.
            for (ObserverHolder obh : mObservers.getSnapshot()) {
                if (obh.observer == observer) {
                    mObservers.remove(obh);
                }
            }
		}
    }

    /**
     * a thread to dispatch verifying process
     */
    @SuppressLint("InlinedApi")
	public final class PackageVerificationThread extends Thread {
		private final Intent intent;
    	
		/**
		 * Constructor
		 */
		public PackageVerificationThread(final Intent intent) {
			this.intent = intent;
		}
		
		@Override
		public final void run() {
        	String pkgName = getPkgName(intent.getDataString());
        	McLog.INSTANCE.d(TAG, "Intent's package name: " + pkgName);
        	if (TextUtils.isEmpty(pkgName)) {
        		return;
        	}
        	
            String data = intent.getDataString();
            if (data.startsWith("file://")) {
            	data = data.substring(7);
            }
            
            // -1 is used when the intent carries no verification id.
            int pendingId = intent.getIntExtra("android.content.pm.extra.VERIFICATION_ID", -1);
            McLog.INSTANCE.d(TAG, "Get pendingId: " + pendingId);
            
            PackageInfo pkgInfo = null;
            try{
				pkgInfo = mContext.getPackageManager().getPackageArchiveInfo(data, 0);
			}catch(Exception e) {
				McLog.INSTANCE.d(TAG, e, "Error in getting pkgInfo");
				pkgInfo = null;
			}
            
            McLog.INSTANCE.d(TAG, "mObservers size: " + mObservers.size());
            // Each observer's verdict goes to the package manager as soon as it returns, so with
            // several observers the same pending id is reported once per observer.
            for (ObserverHolder oh : mObservers.getSnapshot()) {
            	boolean isSecurt = oh.observer.onAppPreInstall(data, pkgInfo.applicationInfo);
        		informPackageManager(pendingId, isSecurt ? PackageManager.VERIFICATION_ALLOW : PackageManager.VERIFICATION_ALLOW - 2);
            }
            // End callbacks run only after every observer has given its verdict. They use a fresh
            // snapshot, which includes observers registered in the meantime.
            for (ObserverHolder oh : mObservers.getSnapshot()) {
            	oh.observer.onAppPreInstallEnd(data, pkgInfo.applicationInfo);
            }
		}
    }
}
