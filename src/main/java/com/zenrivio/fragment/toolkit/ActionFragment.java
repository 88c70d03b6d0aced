package com.zenrivio.fragment.toolkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import android.util.AttributeSet;

import com.zenrivio.android.debug.Logger;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.fragment.FragmentHolder;
import com.zenrivio.fragment.FragmentHost;
import com.zenrivio.fragment.FragmentStack;
import com.zenrivio.framework.resources.R;
import com.zenrivio.report.Report;
import com.zenrivio.report.factory.ReportFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * ActionFragment.
 * <p>
 * ActionFragments have the ability to start an activity or inflate a {@link Fragment} when invoked.
 * <pre>Usage:
 * <com.zenrivio.fragment.toolkit.ActionFragment ... actionFragment="qualified.name.of.Fragment" />
 * </pre>
 */
public class ActionFragment extends BaseFragment implements CapabilityInflatable.BillingCallback {
	/** attribute actionIntent - The name of the intent to invoke */
	protected String actionIntentName = null;
    
    /** The extras handed over to the started activity */
    protected Bundle actionExtras = null;
    
	/** attribute actionFragment - The qualified name of the fragment to inflate */
	protected String actionFragmentName = null;
	
	/** attribute actionFragmentId - The id used for adding the fragment to the FragmentManager */
	protected int actionFragmentId = 0;
	
	/** attribute actionFragmentTag - The tag used for adding the fragment to the FragmentManager */
	protected String actionFragmentTag = null;
	
	/** attribute actionFragmentStack - The tag used for the back stack */
	protected String actionFragmentStack = null;
	
	/** attribute actionFragmentRepeatable - a boolean flag indicating whether action fragment is repeatable */
	protected boolean actionFragmentRepeatable = false;
	
	/** attribute actionFragmentLevel - an integer indicating which level for fragment, 0 for root, 1 for local levels */
	protected int actionFragmentLevel = 0;
	
	/** attribute actionFragmentClearStack - a boolean flag indicating whether to clear the stack while starting fragment */
	protected boolean actionFragmentClearStack = false;
	
	/** attribute actionReport - a boolean flag indicating whether to generate report */
	protected boolean actionReport = false;
	
	/** A map to contains the fixed extra fields for reporting */
	protected final Map<String, String> reportParams = new HashMap<String, String>();
	
	/** The fragment started by this action, if any */
	private FragmentHolder targetFragment = null;

    /**
     * Collects attributes that prefixed as "report_"
     * 
     * @param context
     * @param attrs
     */
    private final void collectReportAttributes(Context context, AttributeSet attrs) {
        // Raw attributes are scanned so any report_ prefixed attribute becomes a report field,
        // e.g. report_feature="X" gives field feature=X.
        int count = attrs.getAttributeCount();
        for (int idx=0; idx<count; idx++) {
            String name = attrs.getAttributeName(idx);
            
            if (name.startsWith("report_")) {
                name = name.substring("report_".length());
                String value = attrs.getAttributeValue(idx);
                // Attributes with no value are skipped, and a later duplicate name overwrites an
                // earlier one.
                if (value != null) {
                    reportParams.put(name, value);
                }
            }
        }
    }
	
    /**
     * Pops all the entries from the FragmentStack
     * 
     * @param fsh
     *      A {@link FragmentStack} Instance
     */
    private void popFragmentStack(FragmentStack fsh) {
        // An empty stack is left alone, since popping would have nothing to remove.
        if (fsh.getBackStackEntryCount() > 0) {
            // Pop out all the fragments from the given stack if it is specified
            if (actionFragmentStack != null) {
                // A named stack pops back through that entry inclusive; otherwise id 0 with
                // inclusive clears every entry.
                fsh.popBackStack(actionFragmentStack, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } else {
                fsh.popBackStack(0 /*_TOP */, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        }
    }
    
    /**
     * Restores the 'mfe:action:targetFragment' from the saved state
     * 
     * @param fsh
     *      A {@link FragmentStack} instance
     * @param savedInstanceState
     *      A {@link Bundle} instance
     */
    private void restoreTargetFragment(FragmentStack fsh, Bundle savedInstanceState) {
        // The restored fragment is rewired as the callback target, since the old listener was lost
        // with the instance.
        FragmentHolder target = fsh.getFragment(savedInstanceState, "mfe:action:targetFragment");
        
        if (target != null) {
            this.targetFragment = target;
            ((CapabilityInflatable) target.get()).addListener(this);
        }
    }
    
    /**
     * Gets the {@link FragmentStack} for the given level
     * 
     * @param level
     *      An integer indicating the level
     * @return
     *      A {@link FragmentStack} Instance
     */
    private FragmentStack getFragmentManagerForLevel(int level) {
        FragmentStack fsh = null;
        // Level 0 uses the activity stack, 1 this fragment's child manager, and any other value
        // the parent manager.
        switch(level) {
            case 0:
                // The activity must implement FragmentHost for level 0.
                fsh = ((FragmentHost) getActivity()).getFragmentStack();
                break;

            case 1:
                fsh = getFragmentManagerHelper();
                break;

            default:
                fsh = getParentFragmentManagerHelper();
                break;
        }
        
        return fsh;
    }
	
	/**
	 * Performs the action.
	 * It attempts to start the activity first; if none is started and the
	 * fragment is repeatable or hasn't been started yet, it inflates the given fragment.
	 */
	public boolean performAction() {
		// Short-circuit order: an activity start wins; if none starts, a non-repeatable action
		// with a live target counts as done without a new fragment; otherwise the fragment is
		// started.
		boolean stat = startActivityByIntent(this.actionIntentName)
			|| (!this.actionFragmentRepeatable && hasTargetFragment())
		    || startFragment2(this.actionFragmentName, this.actionFragmentId, this.actionFragmentTag);
		
		// The report is sent whether or not anything was started.
		sendReportIfEnabled();
		
		return stat;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (savedInstanceState != null && savedInstanceState.containsKey("mfe:action:targetFragment")) {
            int level = savedInstanceState.getInt("mfe:action:targetLevel", 0); 
            // Level 2 restores in e() instead, because the parent manager is not usable this
            // early.
            if (2 != level) {
                restoreTargetFragment(getFragmentManagerForLevel(level), savedInstanceState);
            }
		}
	}
 
	/**
	 * Adds report param to the given event.
	 * 
	 * @param report
	 *     {@link Report} for the event
	 *     
	 * @return
	 *     Whether it has new parameters added.
	 */
	protected boolean addReportParams(Report report) {
        // Report the retrieved params
        for (Map.Entry<String, String> entry : reportParams.entrySet()) {
            report.putField(entry.getKey(), entry.getValue());
        }
        
        // An event with no fixed params is treated as not worth sending.
        return !reportParams.isEmpty();
    }	
	
	/**
	 * Initiates the call to start the specified fragment.
	 * 
	 * @param fragmentName
	 * 		A {@link String} value indicating the fragment class name.
	 * @param fragmentId
	 * 		The id of the placeholder used for adding new Fragment statically
	 * @param fragmentTag
	 * 	    A {@link String} value indicating the tag to be used for the fragment.		
	 * 
	 * @return
	 * 		Returns {@code true} if fragment has been started successfully, else returns {@code false}.  
	 */
	protected boolean startFragment2(String fragmentName, int fragmentId, String fragmentTag) {
		return startFragmentWithArgs(fragmentName, fragmentId, fragmentTag, null);
	}
	
	/**
	 * Initiates the call to start the specified fragment.
	 * 
	 * @param fragmentName
	 * 		A {@link String} value indicating the fragment class name.
	 * @param fragmentId
	 * 		The id of the placeholder used for adding new Fragment statically
	 * @param fragmentTag
	 * 	    A {@link String} value indicating the tag to be used for the fragment.
	 * @param fragmentArgs
	 *      A {@link Bundle} as the arguments for the fragment
	 * 
	 * @return
	 * 		Returns {@code true} if fragment has been started successfully, else returns {@code false}.  
	 */
	protected boolean startFragmentWithArgs(String fragmentName, int fragmentId, String fragmentTag, Bundle fragmentArgs) {
		try {
			if (fragmentName != null) {				
				FragmentStack fsh = getFragmentManagerForLevel(actionFragmentLevel);
				
                if (fsh != null) {
                    if (actionFragmentClearStack) {
                        // Clearing happens before the replace so the new fragment is not popped
                        // with the old entries.
                        popFragmentStack(fsh);
                    }
                    
        			// Replace only
        			FragmentHolder frag = replaceFragment(fsh, fragmentName, fragmentId, fragmentTag, fragmentArgs, actionFragmentStack);
        			
        			// Save the fragment for Capability Inflate before commit
        			Object fragment = frag.get();
    				
    				if (fragment instanceof CapabilityInflatable) {
    					// Only CapabilityInflatable fragments are tracked, so others never block a
    					// repeat start.
    					this.targetFragment = frag;
    					
    					((CapabilityInflatable) fragment).addListener(this);
    				} else {
    					if (Logger.isLoggable("ActionFragment", 5))
    						Logger.warn("ActionFragment", "Instantiating an non-CapabilityInflatable fragment - " + fragmentName);
    				}
    				
                    // The commit follows the callback setup so the callback is in place before the
                    // fragment attaches.
                    fsh.commit();
                    
    				return true;
                }
			}
		} catch (Exception e) {
			// Any failure, including a missing manager after a null fragment holder, returns false
			// so the next option in performAction is not blocked.
			if (Logger.isLoggable("ActionFragment", 3))
				Logger.debug("ActionFragment", "startFragment(" + this.actionFragmentName + ")", e);
		}
		return false;
	}
	
	/**
	 * Starts an activity with the given intent.
	 * 
	 * @param intentName
	 *      A {@link String} value representing the intent name.
	 * @param actionExtras
     *      The intent extras that will be passed to the new started activity      
	 * 
	 * @return
	 * 		Returns {@code true} if activity has been started successfully, else returns {@code false}.  
	 */
	protected final boolean startActivityWithExtras(final String intentName, final Bundle actionExtras) {
		try {
			if (intentName != null) {
				Activity activity = getActivity();
				
				// A null activity fails here, and the caught exception is turned into a false
				// result.
				Intent intent = IntentFactory.create(activity, intentName);
				if (actionExtras != null) {
					intent.putExtras(actionExtras);
				}
	            activity.startActivity(intent);			
	            return true;
			}
		} catch (Exception ex) {
			if (Logger.isLoggable("ActionFragment", 3)) 
				Logger.debug("ActionFragment", "startActivity(" + intentName + ")", ex);
		}
		return false;
	}
	
	/**
	 * Initiates report if this component is set to report
	 */
	protected void sendReportIfEnabled() {
	    if (actionReport) {
	        sendReport();
	    }
	}
	
	/**
	 * Send the event tracking report for this action. 
	 */
	protected void sendReport() {
        FragmentActivity activity = getActivity();
        
        if (activity != null) {
        	com.zenrivio.report.ReportClient reportClient = new com.zenrivio.report.ReportTrackerImpl(activity);
            
            if (reportClient.isEnabled()) {
                // Build up the report
                Report report = ReportFactory.create("event");
                
                // Add params to the report
                boolean shouldSend = addReportParams(report);
                
                if (shouldSend) {
                    // Reporting
                    reportClient.report(report);

                    Logger.debug("ActionFragment", report.toString());
                }
            }
        }
	}
	
	/**
	 * Checks whether this ActionFragment has a started target fragment.
	 * 
	 * @return
	 * 		Returns {@code true} if the fragment has tracked the first execution, else returns {@code false}
	 */
	protected boolean hasTargetFragment() {
		return (targetFragment != null);
	}
	
	@Override
	public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
		super.onInflate(context, attrs, savedInstanceState);
		
		// Only attributes present in the layout appear in the index list, so the field defaults
		// stand for the rest.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ActionFragment);
		for (int i = 0, count = typedArray.getIndexCount(); i < count; ++i) {
			int index = typedArray.getIndex(i);
			if (index == R.styleable.ActionFragment_actionIntent) {
				this.actionIntentName = typedArray.getString(index);
				
			} else if (index == R.styleable.ActionFragment_actionFragment) {
				this.actionFragmentName = typedArray.getString(index);
			
			} else if (index == R.styleable.ActionFragment_actionFragmentId) {
                this.actionFragmentId = typedArray.getResourceId(index, 0);
            
			} else if (index == R.styleable.ActionFragment_actionFragmentTag) {
				this.actionFragmentTag = typedArray.getString(index);
			
			} else if (index == R.styleable.ActionFragment_actionFragmentStack) {
				this.actionFragmentStack = typedArray.getString(index);
				
			} else if (index == R.styleable.ActionFragment_actionFragmentRepeatable) {
				this.actionFragmentRepeatable = typedArray.getBoolean(index, actionFragmentRepeatable);
			
			} else if (index == R.styleable.ActionFragment_actionFragmentLevel) {
				this.actionFragmentLevel = typedArray.getInt(index, actionFragmentLevel);
			
			} else if (index == R.styleable.ActionFragment_actionFragmentClearStack) {
                this.actionFragmentClearStack = typedArray.getBoolean(index, actionFragmentClearStack);
                
			} else if (index == R.styleable.ActionFragment_actionReport) {
				this.actionReport = typedArray.getBoolean(index, actionReport);
				
			} 
		}
		typedArray.recycle();
        
		// Collect the reporting params if it is enabled
		if (actionReport) {
		    // Report attributes are collected only when actionReport was read as true from this
		    // same layout.
		    collectReportAttributes(context, attrs);
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		if (this.targetFragment != null) {
			// The level is saved with the fragment so restore knows which manager to ask.
			outState.putInt("mfe:action:targetLevel", actionFragmentLevel);
			
			FragmentStack fsh = getFragmentManagerForLevel(actionFragmentLevel);
			
            fsh.putFragment(outState, "mfe:action:targetFragment", targetFragment.get());
		}
	}
	
	/**
	 * Starts the activity for the given intent name with the action extras.
	 */
	protected boolean startActivityByIntent(String intentName) {
        return startActivityWithExtras(intentName, actionExtras); 
    }
	
	@Override
	public void onFragmentDetached(FragmentHolder fragment) {
		if (targetFragment != null && fragment != null 
				&& targetFragment.get() == fragment.get()) {
			// Clearing the target lets a non-repeatable action start its fragment again.
			this.targetFragment = null;
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		if (savedInstanceState != null && savedInstanceState.containsKey("mfe:action:targetFragment")) {
		    int level = savedInstanceState.getInt("mfe:action:targetLevel", 0); 
		    
		    // Level 2 is restored here, after the view is created, instead of in a().
		    if (2 == level) {
		        restoreTargetFragment(getFragmentManagerForLevel(level), savedInstanceState);
		    }
		}
		
	}
}
