package com.zenrivio.vsm.events

/**
 * Informs registered modules that the first time scan is started.
 */
class EventFirstTimeScanStarted : EventVSMBase {
    companion object {
        const val KEY_ACTION_NAME = "action_name"
    }
    
    constructor()

    /**
     * The no-argument constructor leaves the action name absent from data.
     */
    constructor(actionName: String) : this() {
        data[KEY_ACTION_NAME] = actionName
    }
}
