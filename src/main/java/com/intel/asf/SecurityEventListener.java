package com.intel.asf;

/**
  * Interface to handle events that generated for the security
  * daemon's clients
  */
public interface SecurityEventListener {
    /**
      * Method is called to notify the client of an event.
      * @param e event that is being sent to the connected client
      */
    public SecurityEventResponse onSecurityEvent(SecurityEvent e);
}
