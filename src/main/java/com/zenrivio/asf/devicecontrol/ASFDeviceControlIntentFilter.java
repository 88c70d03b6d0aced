/*
 * Connects to the ASF interprocess security manager and, once enabled with a provider, answers
 * intercepted activity starts and broadcasts by deciding whether the sending package may reach a
 * controlled device. getInstance builds one shared instance, whose constructor checks for the
 * permission and gets the interface once, fixing availability for the life of the object. enable
 * stores the provider, rebuilds the watches from each controllable device's intent actions plus
 * the Bluetooth package, and only then registers this object as the event handler; disable
 * reverses that. Each event's action is mapped to a device id through a lazily built action table,
 * and the provider's shouldBlock picks DENY or ALLOW.
 */
package com.zenrivio.asf.devicecontrol;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.util.SparseArray;

import com.intel.asf.AsfException;
import com.intel.asf.InterfaceVersion;
import com.intel.asf.InterprocessSecurityEvent;
import com.intel.asf.InterprocessSecurityManagerClient;
import com.intel.asf.InterprocessWatch;
import com.intel.asf.SecurityEvent;
import com.intel.asf.SecurityEventListener;
import com.intel.asf.SecurityEventResponse;
import com.intel.asf.SecurityManager;
import com.intel.asf.TimeoutSecurityEvent;
import com.zenrivio.android.debug.BaseLogger;
import com.zenrivio.android.debug.McLog;

import java.util.LinkedList;
import java.util.List;

public class ASFDeviceControlIntentFilter implements SecurityEventListener {
	
	private static final String TAG = "ASFDeviceControlIntentFilter";
	/**
	 * Passed to getInterface; when the manager cannot supply this version, it returns null and the
	 * filter stays unavailable.
	 */
	private static final InterfaceVersion EXPECTED_INTERPROCESS_INTERFACE_VERSION =
            new InterfaceVersion(1, 0);
	/**
	 * Sentinel from getDeviceId for an action no controllable device lists; onSecurityEvent lets
	 * such events through.
	 */
	private static final int INVALID_DEVICE_ID = -1;
	
    private SecurityManager mSecurityManager = null;
    private InterprocessSecurityManagerClient mInterprocessManager = null;
    private Context mContext = null;
    private ASFDeviceControlProvider mProvider = null;
    private boolean mIsAvailable = false;
    /**
     * Device id mapped to the intent actions that count as using it; initIntentActions fills it
     * from the provider's device list on first use.
     */
    private SparseArray<List<String>> mIntentActions = new SparseArray<List<String>>();
    
    private static ASFDeviceControlIntentFilter sInstance = null;
	
	/**
	 * With SHARE_ACTION, this lets accessBluetooth treat a send through the system Bluetooth
	 * package as access to device 5.
	 */
	private static final String BLUETOOTH_PACKAGE_NAME = "com.android.bluetooth";
	
	private static final String SHARE_ACTION = "android.intent.action.SEND";
	
	/**
	 * gets singleton instance of device control intent filter 
	 * creates new one if not exists 
	 * @param context 
	 * @return device control intent filter
	 */
	public static synchronized ASFDeviceControlIntentFilter getInstance(Context context) {
		// A null context returns null without creating the shared instance, so a later call with a
		// real context still builds it.
		if (context == null) {
			return null;
		}
		if (sInstance == null) {
			sInstance = new ASFDeviceControlIntentFilter(context);
		}
		return sInstance;
	}
	
	private ASFDeviceControlIntentFilter(Context context) {
		mContext = context.getApplicationContext();
		// Computed once; if it is false, enable and disable do nothing for as long as this
		// instance lives.
		mIsAvailable = checkAvailable();
		
		McLog.INSTANCE.d(TAG, "Device Control Intent Filter is available: " + mIsAvailable);
	}
	
	/**
	 * True only when the activity name equals the Bluetooth package name and the action is exactly
	 * SEND; any null gives false.
	 */
	private boolean accessBluetooth(String callingActivity, String actionKey) {
		return (callingActivity != null && actionKey != null &&
				callingActivity.equals(BLUETOOTH_PACKAGE_NAME) &&
				actionKey.equals(SHARE_ACTION)
		);
	}
	
	/**
	 * checks availability of Intent filter, including connector to ASF, 
	 * interprocess security manager connection 
	 * @return availability 
	 */
	private boolean checkAvailable() {
		PackageManager pm = mContext.getPackageManager();
		// Without the interprocess permission, no connection is attempted and the filter reports
		// unavailable.
		if ((pm != null) && (pm.checkPermission(
				"com.intel.asf.permission.INTERPROCESS_INTERFACE", 
				mContext.getPackageName()) 
				== PackageManager.PERMISSION_GRANTED)) {
			Object interfaceObj;
			
            try {
                mSecurityManager = SecurityManager.connect();
			} catch (Exception e) {
				McLog.INSTANCE.e(TAG, e, "initSecurityManager exception");
				return false;
			}

            try {
                interfaceObj = mSecurityManager.getInterface(
                        "com.intel.asf.InterprocessSecurityManager",
                EXPECTED_INTERPROCESS_INTERFACE_VERSION);
            } catch(AsfException ex) {
                McLog.INSTANCE.e(TAG, ex, "cannot connect to the ASF Interprocess interface");
                return false;
            }
            
            if (interfaceObj == null) {
                McLog.INSTANCE.e(TAG, "cannot acquire expected version of Interprocess interface");
                return false;
            }
            
            // Every later watch and handler call goes through this client; it stays null whenever
            // checkAvailable returned false.
            mInterprocessManager = (InterprocessSecurityManagerClient)interfaceObj;
            return true;
		} else {
			return false;
		}
	}
	
	/**
	 * gets available actions
	 * @param deviceId 
	 * @return actions list
	 */
	private List<String> getActions(final int deviceId) {
		
		// re-initiate if in case 
		if (mIntentActions.size() == 0) {
			initIntentActions();
		}
		
		return mIntentActions.get(deviceId);
	}

	/**
	 * inits device control provider
	 * @param provider device control provider 
	 */
	private void init(ASFDeviceControlProvider provider) {
		mProvider = provider;
	}
	
	/**
	 * inits intent action list for each device type
	 */
	private void initIntentActions() {
		// Needs mProvider, which enable sets through init. Ids other than 1, 2 and 5 get an empty
		// list, so they never match an action.
		List<Integer> devices = mProvider.getControllableDevices();
		for (int deviceId: devices) {
			List<String> actionList = new LinkedList<String>();
			switch (deviceId) {
			case 1: // camera
				actionList.add(MediaStore.ACTION_IMAGE_CAPTURE);
				actionList.add(MediaStore.ACTION_VIDEO_CAPTURE);
				actionList.add(Intent.ACTION_CAMERA_BUTTON);
				actionList.add(MediaStore.ACTION_IMAGE_CAPTURE_SECURE);
				break;
			case 2: // microphone
				actionList.add(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
				actionList.add(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
				actionList.add(RecognizerIntent.ACTION_WEB_SEARCH);
				actionList.add(RecognizerIntent.ACTION_VOICE_SEARCH_HANDS_FREE);
				break;
			case 5: // bluetooth
				actionList.add(BluetoothAdapter.ACTION_REQUEST_ENABLE);
				actionList.add(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
				break;
			}
			mIntentActions.put(deviceId, actionList);
		}
	}
	
	/**
	 * checks if logger is initialized or not
	 * @return is logger available or not 
	 */
	private boolean isLoggerAvailable() {
		BaseLogger[] loggers = McLog.INSTANCE.getLoggers();
		return (loggers != null && loggers.length > 0);
	}
	
	/**
	 * Log details of the received intent 
	 * @param securityEvent
	 */
	private void logRecievedIntent(final InterprocessSecurityEvent securityEvent) {
		// The event details are built only when at least one logger is registered, which avoids
		// the string work otherwise.
		if (isLoggerAvailable()) {
			StringBuilder dest = new StringBuilder();
			
			if (securityEvent.getEventType() == 
					InterprocessSecurityEvent.Type.START_ACTIVITY) {
				dest.append(securityEvent.getActivityName());
				
			} else if (securityEvent.getEventType() == 
					InterprocessSecurityEvent.Type.BROADCAST_INTENT) {
				
				// Broadcast arguments are joined with a space after each one; other event types
				// leave the destination empty.
				for (String arg : securityEvent.getArguments()) {
					dest.append(arg + " ");
				}
			}
			
			// String.valueOf turns missing fields into the text "null" rather than throwing.
			String src = String.valueOf(securityEvent.getComponent());
			String dst = dest.toString();
			String action = String.valueOf(securityEvent.getIntent().getAction());
			String category = String.valueOf(securityEvent.getIntent().getCategories());
			String uri = String.valueOf(securityEvent.getIntent().getData());
			
			String logMsg = "Event Details:" +
					"\nSource: " + src + 
					"\nDestination: " + dst +
					"\nAction: " + action +
					"\nCategory: " + category +
					"\nUri: " + uri;
			
			McLog.INSTANCE.d(TAG, logMsg);
		}
	}
	
	/**
	 * adds watches when enable security filter
	 * before starting, removes watches 
	 */
	private void setupWatchesForAll() {
		McLog.INSTANCE.d(TAG, "setup watches for all");
		if (mInterprocessManager != null) {
			// Clearing first means repeated enable calls do not stack duplicate watches.
			mInterprocessManager.clearWatches3();
		}
		
		try {
			List<Integer> devices = mProvider.getControllableDevices();
			for (int deviceId : devices) {
				List<String> actions = getActions(deviceId);
				for (String action: actions) {
					// Each watch matches on the intent action alone, with every other field null,
					// so any sender of that action is intercepted.
					mInterprocessManager.addWatch3(new InterprocessWatch(null, null, action, null, null));
				}
			}
			// This watch covers the Bluetooth package itself, so onSecurityEvent sees the shares
			// that accessBluetooth checks.
			mInterprocessManager.addWatch3(new InterprocessWatch(null, BLUETOOTH_PACKAGE_NAME, null, null, null));
		} catch (Throwable e) {
		}

		
	}
	
	public void disable() {
		if (isAvailable()) {
			if (mInterprocessManager == null) {
				McLog.INSTANCE.e(TAG, "cannot disable intent filter, Interprocess interface is null");
			} else {
				// The handler is removed before the watches are cleared.
				mInterprocessManager.setSecurityEventHandler2((ASFDeviceControlIntentFilter)null);
				mInterprocessManager.clearWatches3();
				McLog.INSTANCE.i(TAG, "disabled");
			}
		}
	}
	
	/**
	 * The order init, then watches, then handler ensures the provider and action table exist
	 * before any event can reach onSecurityEvent.
	 */
	public void enable(ASFDeviceControlProvider provider) {
		if (isAvailable()) {
			init(provider);
			try {
				setupWatchesForAll();
			} catch (Exception e) {
			    McLog.INSTANCE.e(TAG, e, "failed to setup watches");
			    return;
			}
			mInterprocessManager.setSecurityEventHandler2(this);
			McLog.INSTANCE.i(TAG, "enabled");
		}
	}
	
	/**
	 * gets device id for action key
	 * @param actionKey the action string
	 * @return device id
	 */
	public int getDeviceId(String actionKey) {
		
		int deviceId = INVALID_DEVICE_ID;
		
		List<Integer> devices = mProvider.getControllableDevices();
		
		for (int item : devices) {
			List<String> actionList = getActions(item);
			if (!actionList.isEmpty()) {
				if (actionList.contains(actionKey)) {
					deviceId = item;
					break;
				}
			}
		}
		return deviceId;
	}
	
	public boolean isAvailable() {
		return mIsAvailable;
	}
	
	@Override
	public SecurityEventResponse onSecurityEvent(SecurityEvent securityEvent)
	{
	    McLog mcLog = McLog.INSTANCE;
	    mcLog.i(TAG, "event received");
	    
        // Timeout events are always allowed; every other event is treated as an
        // InterprocessSecurityEvent.
        if (securityEvent instanceof TimeoutSecurityEvent) {
            return SecurityEventResponse.ALLOW;
        }
        
        InterprocessSecurityEvent securityEventInner = (InterprocessSecurityEvent)securityEvent;
        
        mcLog.d(TAG, "Security event: " + securityEventInner.getEventType());
        
        if (securityEventInner.getEventType() == InterprocessSecurityEvent.Type.SERVICE_TERMINATED) {
            // A terminated service gets NONE, not a decision, and no logging or lookup happens.
            return SecurityEventResponse.NONE;
        }
        
        logRecievedIntent(securityEventInner);
        
        String packageName = securityEventInner.getComponent();
        String actionKey = securityEventInner.getIntent().getAction();
        String callingActivity = securityEventInner.getActivityName();
        
        // Events without a component are allowed, because there is no package to check against the
        // provider.
        if (packageName != null) {
            // To check 3rd Party Bluetooth access
            if (accessBluetooth(callingActivity, actionKey)) {
            	if (mProvider.shouldBlock(packageName, 5)) {
            		return SecurityEventResponse.DENY;
            	} else {
            		return SecurityEventResponse.ALLOW;
            	}
            }
            
            int deviceId = getDeviceId(actionKey);
            if (deviceId != INVALID_DEVICE_ID) {
            	if (mProvider.shouldBlock(packageName, deviceId)) {
            		return SecurityEventResponse.DENY;
            	} else {
            		return SecurityEventResponse.ALLOW;
            	}
            }
        }
        
        // Reached when no device claims the action, or the component is null; such events are
        // allowed.
        return SecurityEventResponse.ALLOW;
	}
}
