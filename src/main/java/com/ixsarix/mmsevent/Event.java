package com.ixsarix.mmsevent;

/**
 * The app events that screens post to each other through the event bus.
 */
public enum Event {
    /** The promotion banner of the main screen is to be refreshed. */
    MLS_BANNER,
    /** Device discovery may start (the consent flow is done). */
    DEVICE_DISCOVERY,
    /** The privacy (data consent) screen is to be shown. */
    PRIVACY_UI,
}
