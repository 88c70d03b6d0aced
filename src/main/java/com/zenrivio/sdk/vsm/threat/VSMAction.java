package com.zenrivio.sdk.vsm.threat;

import android.content.Context;

import com.zenrivio.sdk.vsm.scan.VSMContentType;
import com.zenrivio.sdk.vsm.scan.VSMThreat;
import com.zenrivio.sdk.vsm.threat.common.VSMActionType;

import java.util.List;

/**
 * superclass to all action definitions.
 *
 */
public abstract class VSMAction {
    private final Context mContext;
    private VSMAction mDependant = null;

    public VSMAction(Context context) {
        if (context != null) {
            mContext = context.getApplicationContext();
        }else {
            mContext = null;
        }
    }

    /**
     * Returns a description of the action.
     */
    public abstract String getDescription();

    /**
     * Tells whether the action is destructive.
     */
    public abstract boolean isDestructive();

    /**
     * Returns the content types the action can be applied to.
     */
    public abstract List<VSMContentType> getSupportedContentTypes();

    /**
     * Overrides the pre-action phase to be executed know what is this remodiation
     * dependant on, to change the the internal pre-action (if needed).
     *
     * @param vst {@link VSMThreat} on which action needs to be performed.
     * @return true or false as per the action requirement stated by the class.
     */
    public abstract boolean preAction(VSMThreat vst);

    /**
     * THe method returns the action required by this action work over the scanned threat.
     *
     * @return {@link VSMActionType} enum
     */
    public abstract VSMActionType getActionType();

    /**
     * Returns the type of the action this action depends on for the given threat.
     *
     * @param vst {@link VSMThreat} on which action needs to be performed.
     */
    public abstract VSMActionType getDependedActionType(VSMThreat vst);


    /**
     * Overrides the method to be executed to do supported action.
     *
     * @param vst {@link VSMThreat} on which action needs to be performed.
     * @return true or false as per the action requirement stated by the class.
     */
    public abstract boolean doAction(VSMThreat vst);

    /**
     * Overrides the method to be executed post action completion.
     *
     * @param vst {@link VSMThreat} on which action needs to be performed.
     * @return true or false as per the action requirement stated by the class.
     */
    public abstract boolean postAction(VSMThreat vst);
	
    /**
     * set a dependant action so to re-operate to re-launch the action again
     *
     * @param dependant which is set to be executed post action completion.
     */
	public final void setDependant(VSMAction dependant) {
		this.mDependant = dependant;
	}

    /**
     * get a dependant action if possible.
     *
     * @return dependant {@link VSMAction}.
     */
	public final VSMAction getDependant() {
		return this.mDependant;
	}

    /**
     * getContext returns the context stored for further operation
     *
     * @return context.
     */
	public final Context getContext() {
		return mContext;
	}
}
