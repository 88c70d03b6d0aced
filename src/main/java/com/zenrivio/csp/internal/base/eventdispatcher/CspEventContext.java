/*
 * Holds the pass-through and registration strings attached to an external event registration.
 * CspEventDispatcher.register rejects pass-through text longer than 1024 characters and hands this
 * object to routerProc for each matching event.
 */
package com.zenrivio.csp.internal.base.eventdispatcher;

public class CspEventContext {

    //should not exceed 1024 characters.
    String passThruData;
    String registrationData;

    public String getPassThruData() {
        return passThruData;
    }

    public String getRegistrationData() {
        return registrationData;
    }

    public void setPassThruData(String passThruData)
    {   this.passThruData = passThruData;
    }

    public void setRegistrationData(String registrationData)
    {    this.registrationData = registrationData;
    }
}
