package com.zenrivio.dsf.threat;

import android.content.Context;
import android.content.Intent;

import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.sdk.framework.activity.ActivityResultBroker;

import java.util.List;

/**
 * This is the base class for all valid actions which may occur in response to
 * threats.
 */
public abstract class Action {
	/**
	 * Follow-up action stored by setDependant(); this class only keeps it and never runs it.
	 */
	private Action mDependant = null;
	
    /**
     * Monitor shared by startActivityForResult() and the result listener; subclasses may also
     * notify it to wake a blocked caller early.
     */
    protected final Object mActivityLock = new Object();
    /**
     * -1 means no result yet. It is reset before every launch and stays -1 if the wait is ended by
     * something other than a result.
     */
    private int mActivityResultCode = -1;
    private Intent mActivityResultData = null;
    
    /**
     * Intent extra key. When true, startActivityForResult() returns right after launching instead
     * of waiting for the result.
     */
    protected String EXTRACT_ASYNC = "isAsync";
    
    /**
     * Called by ActivityResultBroker with the launched activity's result. It stores the result and
     * then wakes the thread blocked in startActivityForResult().
     */
    private final ActivityResultBroker.ActivityResultListener mActivityResultListener = new ActivityResultBroker.ActivityResultListener() {
		@Override
		public void onActivityResult(int resultCode, Intent data) {
			// The fields are written before notify(), so the woken thread reads this result and
			// not the reset values.
			mActivityResultCode = resultCode;
			mActivityResultData = data;			
			synchronized (mActivityLock) {
				mActivityLock.notify();
			}
		}
    };
    
    // Reference to current context
    private final Context mContext;
    
    // Reference to pass current activity
    private Object mActivity = null;
    
    /**
     * Constructor
     * @param context  Reference to the DSF context
     */
    public Action(Context context) {
    	// Keeps the application context so the action does not hold on to a short-lived context; a
    	// null context stays null.
    	if (context != null) {
    		mContext = context.getApplicationContext();
    	} else {
    		mContext = null;
    	}
    }

    /**
     * Assign a follow up action which will be performed once the current
     * action is completed.
     *
     * @param dependant Reference to the FUA
     */
    public final void setDependant(final Action dependant){
    	mDependant = dependant;
    }

    /**
     * Performs any required tasks before the actual action.
     * <br><br>
     * preAction is called before doAction, but after the initial validation of
     * the action to be performed. At the time of preAction, the threat is still
     * valid, all expected flags of the action have been set etc. preAction can
     * return failure if it wants to prevent subsequent invocation of doAction
     * and postAction calls.
     *
     * @param threat - Threat to be performed on
     * @return true, if action succeeds; false otherwise
     */
    public abstract boolean preAction(Threat threat);

    /**
     * Performs any required tasks after the actual action.
     * <br><br>
     * postAction is called after doAction, and signifies the completion of
     * action being performed. a post action is invoked only after a doAction
     * call succeeds. In particular, a doAction which fails does not call
     * postAction.
     *
     * @param threat - Threat to be performed on
     * @return true on success; false otherwise
     */
    public abstract boolean postAction(Threat threat);

    /**
     * This is the main entry point for an action. Each take should over ride this.
     * This method will be called between preAction and postActions by Executor
     * 
     * @param threat - Threat to be performed on
     * @return true on success; false otherwise
     */
    public abstract boolean doAction(Threat threat);

    /**
     * Executes this action (Pre, Do and Post actions).
     *
     * @param threat - Threat  to be performed on
     * @param activity - Activity which invokes this
     * @return true on success; false otherwise
     */
    public final synchronized boolean execute(Threat threat, Object activity) {
        boolean isSuccess = false;
        
        // The activity is kept only for the length of this call. canStartActivity() and
        // startActivityForResult() depend on it being set.
        mActivity = activity;
        
        // Initialize pre action
        isSuccess = preAction(threat);
        
        // Execute only if pre-action is success
        if (isSuccess) {
            // Execute the actual action
            isSuccess = doAction(threat);
        }
        
        // Do post action only if above action is success
        if (isSuccess) {
            // Do the post processing
            isSuccess = postAction(threat);   
        }
        
        // Cleared on every path that returns normally, so startActivityForResult() cannot be used
        // outside execute().
        mActivity = null;
        
        return isSuccess;
    }

    /**
     * Returns the description of the action.
     *
     * @return String description of the action
     */
    public abstract String getDescription();

    /**
     * Provides the type of action.
     *
     * @return Action type
     */
    public abstract String getActionType();

    /**
     * Check if this action is destructive in nature.
     * <br><br>
     * Destructive nature of the action can help app in applying corrective
     * logic/heuristics. No functionality is promised to ensure this status.
     *
     * @return true if this action is destructive; else false
     */
    public abstract boolean isDestructive();

    /**
     * Get list of content types on which this action has logic to handle.
     *
     * @return Array of content types this action supports
     */
    public abstract List<String> getSupportedContentTypes();

    /**
     * Provides the type of action which has to be performed before this one
     * on the given threat.
     *
     * @param threat - Threat to be performed on
     * @return Action type this action depends on, or null if none
     */
    public abstract String getDependedActionType(Threat threat);

    /**
     * Return corresponding DSF Context
     * @return
     */
    public final Context getContext() {
    	return mContext;
    }
    
    /**
     * Retrieves follow up action (FUA) configured for this action.
     *
     * @return The Follow-up action configured
     */
    public final Action getDependant(){
        return mDependant;
    }
    
    /**
     * To start an activity, activity context will be required。 We can not use
     * context instead of activity to do startActivityForResult。
     * 
     * @return true, if activity context is set, otherwise false
     */
	public final boolean canStartActivity() {
		// True only while execute() is running with a non-null activity.
		return (mActivity != null);
	}
	
	/**
	 * We will use activity context to do startActivityForResult
	 * to get the call back. Synchronize method call of startActivityForResult
	 * and waiting the results.
	 * 
	 * @param intent
	 * @return true if successfully started activity context 
	 * 		   and get the result, otherwise false
	 */
	public final boolean startActivityForResult(Intent intent) {
		// Only valid from doAction() or preAction()/postAction() during execute() with an
		// activity.
		if (mActivity == null) {
			throw new IllegalStateException("Impossible to start activity. I'm not prepared!");
		}
		// The lock is taken before the launch so a result that arrives quickly cannot notify
		// before this thread starts waiting.
		synchronized (mActivityLock) {
			mActivityResultCode = -1;
			mActivityResultData = null;
			try{
				ActivityResultBroker.getInstance()
				.startActivityForResult(mActivity, intent, mActivityResultListener);
			}catch(Exception e){
				// A launch failure returns false, and the result fields keep their reset values.
				return false;
			}
			
			// For async intents, true means only that the activity was launched. The result code
			// and data may still be unset when this returns.
			boolean isAsync = intent.getBooleanExtra(EXTRACT_ASYNC, false);
			// An interrupt restarts the wait. The first notify, from a result or another source
			// such as a home key press, ends it.
			while (!isAsync) {
				try {
					mActivityLock.wait();
					break;
				} catch (InterruptedException e) {
				}			
			} 
		}
		return true;
	}
	
	public final Intent getActivityResultData() {
		return mActivityResultData;
	}
	
	public final int getActivityResultCode() {
		return mActivityResultCode;
	}
}
