/*
 * Scans newly installed apps and clears threat records for removed ones, driven by package
 * broadcasts. enable registers this object as a package listener; onReceive pulls the package name
 * from the intent and posts work to the shared background handler. An added package is queued for
 * scanning with an enumerator named after it, retrying on a fixed delay while no scheduler is set.
 */
package app.oas;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.dsf.scan.impl.ApplicationEnumerator;
import com.zenrivio.sdk.monitor.PackageUtils;
import com.zenrivio.vsm.sdk.receiver.PackageBroadcastReceiver;

import app.callback.FileScanner;
import app.callback.ThreatHandler;
import app.callback.VirusScanManager;
import unnamed.ComposeUtils;
import app.util.StringHashes;

/**
 * Application package OAS scanner.
 */
public final class PackageOasScanner extends OasScanner implements PackageBroadcastReceiver.PackageListener
{
    private static final String TAG = "OasPackageScan";
	/**
	 * Its own on/off flag, guarded by this object's monitor; only package-added broadcasts check
	 * it.
	 */
	private boolean enabled2 = false;
	private final Handler handler = BackgroundWorker.getSharedHandler();
	
	// look ahead few time if failed
    private static final Long retryDelayMs = Long.valueOf(5000L); // 5 sec
	
	public PackageOasScanner(Context context, FileScanner oasMgr)
	{
		super(context, oasMgr);
	}

	@Override
	public void enable()
	{
		synchronized (this)
		{
    		// Registers the listener once; further calls while enabled do nothing.
    		if (!enabled2)
    		{		
    			PackageBroadcastReceiver.addListener(this);
    			enabled2 = true;
    			McLog.INSTANCE.d(TAG, "PackageScan OAS enabled");
    		}
		}
	}

	@Override
	public void disable()
	{
	    synchronized (this)
	    {
			// The listener stays registered, so broadcasts still arrive, but added packages are no
			// longer scanned.
			enabled2 = false;
			McLog.INSTANCE.d(TAG, "PackageScan OAS disabled");
	    }
	}

	private void scanPackage(String pkgName)
	{
		scanPackageWithRetry(pkgName, 0);
	}

	private void scanPackageDelayed(final String pkgName, int retryCount)
	{
		scanPackageWithRetry(pkgName,retryCount+1);
		
	}
	
	private void scanPackageWithRetry(String pkgName, int retryCount)
	{
		// A package with no path is logged and not scanned.
		String pkgPath = PackageUtils.getPkgPath(context, pkgName);

		McLog mcLog= McLog.INSTANCE;
		mcLog.d(TAG, ComposeUtils.buildThreeStrings("scanNewPackage: pkgName: ", pkgName, ", path Length:").append(pkgPath!=null? pkgPath.length():0).toString());

		if (pkgPath != null)
		{
			if (scheduler == null)
			{
			    mcLog.d(TAG, "scanNewPackage: pkgName: " + pkgName + ". OasMgr is null: retryCount:" + retryCount);
				// Attempts run with retry counts 0 to 4, five in all, 5 s apart; when the attempt
				// at count 4 still finds no scheduler, the package is dropped.
				if ( retryCount < 4)
				{
					Runnable task = new Runnable()
					{
						@Override
						public void run()
						{
							scanPackageDelayed(pkgName,retryCount);
						}
					};
					handler.postDelayed(task, retryDelayMs);
				}
				return;
			}
			
			final PackageEnumerator pkgEnumerator = new PackageEnumerator(context, pkgName);
			pkgEnumerator.setUrgency(200);

            scheduler.scheduleScan(getName(), pkgEnumerator);
		}
		else
		{
			McLog mcLog1= McLog.INSTANCE;
			mcLog1.d(TAG, StringHashes.concat("scanNewPackage: package path is null so discarded scan for:", pkgName));
		}
	}
	
	/**
	 * An application enumerator that reports the package name as its enumerator name and appends
	 * it to toString after a colon.
	 */
	public static final class PackageEnumerator extends ApplicationEnumerator
	{
	    private final String packageName;
        public PackageEnumerator(Context context, String packageName)
        {
            super(context, packageName);
            this.packageName = packageName;
        }
        
        @Override
        public String getEnumeratorName()
        {
            return packageName;
        }
        
        @Override
        public String toString()
        {
            return super.toString() + ':' + packageName;
        }
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (intent == null)
			return;
	
		String action = intent.getAction();
		String pkgName;
		String data = intent.getDataString();

		if (TextUtils.isEmpty(data))
			pkgName = null;
		else
		{
			// Strips the 8-character "package:" prefix, e.g. "package:com.example.app" becomes
			// "com.example.app"; other strings are used as they are.
			data = data.startsWith("package:") ? data.substring(8) : data;
			pkgName = data;
		}

		// A broadcast with no package name or no action is ignored.
		if ( TextUtils.isEmpty(pkgName) || TextUtils.isEmpty(action) )
			return;

	    McLog.INSTANCE.d(TAG, "onReceive: action: " + action + ", pkgName: " + pkgName);

		if (action.equals(Intent.ACTION_PACKAGE_ADDED))
		{
		    boolean ae2;

            // Reads the flag under the same lock that enable and disable use, then releases it
            // before posting.
            synchronized (this)
            {
                ae2 = enabled2;
            }

            if (ae2)
		    {
                Runnable task = new Runnable() {
                    @Override
                    public void run()
                    {
                        scanPackage(pkgName);
                    }
                };

                // With no scheduler yet, even the first attempt is delayed, and
                // scanPackageWithRetry handles any further retries.
                if (scheduler != null)
                    handler.post(task);
                else
                    handler.postDelayed(task, retryDelayMs);
		    }
		}
		else if (action.equals(Intent.ACTION_PACKAGE_REMOVED))
		{
			// Removal is handled whether or not scanning is enabled: the app's threat URI is
			// reported clean when a threat manager can be obtained.
			Runnable task = new Runnable()
			{
				public void run()
				{
					McLog.INSTANCE.d(TAG, "ACTION_PACKAGE_REMOVED: action, pkgName: " + pkgName);

					VirusScanManager vmgr = VirusScanManager.getInstance(context);
					ThreatHandler tmgr = null;

					if (vmgr != null)
						tmgr = (ThreatHandler)vmgr.getManager("sdk:ThreatMgr"); 

					if (tmgr != null)
						tmgr.reportClean(Threat.buildObjUri(ContentType.APP.getTypeString(), pkgName), Integer.MAX_VALUE);
				}
			};
			handler.post(task);
		}
	}

    @Override
    public String getName()
    {
        return "OasScanApp";
    }
}
