package com.minonia.mobilecomponents.android.dvtransfer.action;

import java.util.Map;

/**
* Empty file action that requires parameters and it always successful.
* 
*/
public class EmptyAction implements FileAction {

    /**
     * Type and parameters are only stored and returned. perform never reads them, nor its own
     * params or observer.
     */
    private final int action;
    private final Map<String, Object> parameters;

    public EmptyAction(Map<String, Object> parameters, int action) {
        this.parameters = parameters;
        this.action = action;
    }

    /**
	 * Method from interface {@link FileAction}
	 */
    @Override
    public int getActionType() {
        return action;
    }

    /**
	 * Method from interface {@link FileAction}
	 */
    @Override
    public Map<String, Object> getParameters() {
        return parameters;
    }

    /**
	 * Method from interface {@link FileAction}
	 */
    @Override
    public boolean perform(Map<String, Object> params, FileActionListener observer) {
        // Never notifies the observer, so callers that wait for actionPerformed will not get it
        // from this action.
        return true;
    }

    /**
	 * Method from interface {@link FileAction}
	 */
    @Override
    public void cancel() {
        // this method is empty because the response is always successful
    }

}
