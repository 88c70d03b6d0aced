package com.zenrivio.dsf.threat;

import android.content.Context;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A factory implementation which maintains a single static instance of all its
 * actions.
 */
public class SingleInstanceActionFactory implements ActionFactoryIF{
    
    /**
     * Application context, or null if none was given.
     */
    private final Context mContext;
    
    /**
     *  A map of lists of all of actions
     *  {@literal <content type, <action type, action>>, ... }
     */
    private final Map<String, Map<String, SparseArray<Action>>> mContentActions = new HashMap<String, Map<String,SparseArray<Action>>>();

    /**
     * Constructor
     */
    public SingleInstanceActionFactory(Context context) {
    	if (context != null) {
    		mContext = context.getApplicationContext();
    	} else {
    		mContext = null;
    	}
    }
    
    /**
     * Registers the given actions.
     *
     * @param action - Action to be registered
     * @param actionId - Preferred slot; the next free one is used if taken
     */
    public synchronized void registerAction(Action action, int actionId){
        // The action is registered once for each content type it reports. An empty list registers
        // nothing.
        for (String contentType :  action.getSupportedContentTypes()) {
            Map<String, SparseArray<Action>> contentActions = mContentActions.get(contentType);
            if (contentActions == null) {
                contentActions = new HashMap<String, SparseArray<Action>>();
                mContentActions.put(contentType, contentActions);
            }

            SparseArray<Action> actions = contentActions.get(action.getActionType());
            if (actions == null) {
                actions = new SparseArray<Action>();
                contentActions.put(action.getActionType(), actions);
            }
            
            // Probes upward from the preferred slot to the first free one. For example, with slots
            // 2 and 3 taken, actionId 2 is stored at 4. Existing entries are never replaced.
            int index = actionId;
            while(actions.get(index) != null) {
            	index ++;
            }
            
            actions.put(index, action);
        }
    }

    /**
     * Get the corresponding action, based on content type and action type.
     *
     * @param actionType - Action type
     * @param contentType - Content type
     * @return Action corresponding to the parameters
     */
    @Override
    public synchronized Action getAction(String actionType, String contentType) {
        Action           action = null;
        try{
            Map<String, SparseArray<Action>> content =
                    mContentActions.get(contentType);
            if(content != null) {
                SparseArray<Action> actions = content.get(actionType);
                if(actions != null) {
               
                     // SparseArray keeps keys sorted, so this is the action with the lowest slot
                     // id. Any failure yields null.
                     action =  actions.valueAt(0);       
                }
            }
        } catch(Exception ex){
            // Do nothing
        }
        
        return action;
    }
    
    @Override
    public synchronized Action getAction(Action action, String contentType) {
        try{
        	Map<String, SparseArray<Action>> content = mContentActions.get(contentType);
            if(content != null) {
                SparseArray<Action> actions = content.get(action.getActionType());
                if(actions != null) {
               
                    // Returns the action in the next higher slot. If the given action is not
                    // found, -1 + 1 gives the first entry. Past the last entry, the exception is
                    // caught and null is returned.
                    return actions.valueAt(actions.indexOfValue(action) + 1);
                }
            }
        } catch(Exception ex){
            // Do nothing
        }
    	
        return null;
    }
    
    @Override
    public synchronized List<Action> getActions(String actionType, String contentType) {
        try{
            Map<String, SparseArray<Action>> content =
                    mContentActions.get(contentType);
            if(content != null) {
                SparseArray<Action> actions = content.get(actionType);
                if(actions != null) {
                	List<Action> list = new ArrayList<Action>(actions.size());
                	for (int i = 0; i < actions.size(); i++) {
                		// Returned in ascending slot order. Null, not an empty list, is returned
                		// when nothing is registered.
                		list.add(actions.get(actions.keyAt(i)));
                	}
                     
                    return list;
                }
            }
        } catch(Exception ex){
            // Do nothing
        }
        
        return null;
    }
    
	/**
	 * Retrieves the Context
	 *
	 * @return the mContext
	 */
	public Context getContext() {
		return mContext;
	}
}
