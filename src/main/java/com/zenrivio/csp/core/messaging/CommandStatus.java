/*
 * Gives each command status a numeric string code, from "1" to "8".
 */
package com.zenrivio.csp.core.messaging;

/**
 * Enum represents CommandStatus possible values.
 */
public enum CommandStatus {
    NotApplicable("1"), 
    Created("2"), 
    Acknowledged("3"), 
    Processing("4"), 
    Paused("5"), 
    Cancelled("6"), 
    Completed("7"), 
    Failed("8");

    String CommandStatus;

    CommandStatus(String commandStatus) {
        this.CommandStatus = commandStatus;
    }
    
    @Override
    public String toString() {
        // Returns the code, so Failed prints as "8", not "Failed".
        return CommandStatus;
    }
}
