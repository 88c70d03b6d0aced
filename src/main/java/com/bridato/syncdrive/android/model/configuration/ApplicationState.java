package com.bridato.syncdrive.android.model.configuration;

/**
 * Life cycle state of the application as tracked by the api config manager.
 */
public enum ApplicationState {
    STARTING,
    RUNNING,
    EXITING,
    CRASHED
}
