package com.intel.messaging.action;

import java.util.HashMap;

/**
 * An action that a message offers (open the store page, ...): it gets its parameters as metadata
 * and then performs itself.
 */
public interface IAction {

    void setActionMetaData(HashMap metaData);

    void performAction();
}
