/*
 * Lists the four states of a service call: IDEAL, IN_PROGRESS, SUCCESS and FAILURE.
 */
package com.zenrivio.identity.ui.data;

public enum DWMServiceStatus {
    IDEAL,
    IN_PROGRESS,
    SUCCESS,
    FAILURE
}
