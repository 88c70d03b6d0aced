package com.zenrivio.dsf.threat;

import java.util.List;

/**
 * Hands out the actions (delete, quarantine, trust ...) that can be applied to threats of a
 * content type.
 */
public interface ActionFactoryIF {

    /** The action of the type for the content type, or null. */
    Action getAction(String actionType, String contentType);

    /** The action like the given one for the content type, or null. */
    Action getAction(Action action, String contentType);

    /** All actions of the type for the content type. */
    List<Action> getActions(String actionType, String contentType);
}
