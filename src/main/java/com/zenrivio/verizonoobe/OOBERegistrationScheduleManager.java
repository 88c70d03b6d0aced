/*
 * Delays the OOBE registration by a configured number of minutes through the app's Scheduler.
 * scheduleRegistration() stores a one-shot reminder under a fixed schedule id. When the reminder
 * fires, it starts registration through OOBERegistrationManager only if the device is not yet
 * registered. It then cancels its own schedule.
 */
package com.zenrivio.verizonoobe;

import android.content.Context;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.registration.storage.RegistrationStorage;
import com.zenrivio.schedule.MinutesTrigger;
import com.zenrivio.schedule.ScheduleCallback;
import com.zenrivio.schedule.ScheduleReminder;
import com.zenrivio.schedule.Scheduler;
import com.zenrivio.wsstorage.ConfigManager;

public class OOBERegistrationScheduleManager {

    private Context appContext;
    
    private int intervalMinutes = 0;
    
    public OOBERegistrationScheduleManager(Context context) {
    	
    	appContext = context.getApplicationContext();
    	// The delay is read once, at construction. A config change after that does not affect
    	// schedules made by this instance.
    	intervalMinutes = ConfigManager.getInstance(appContext).getOobeInitiateRegistrationWithDelay();
    }
    
    public void scheduleRegistration() {
    	MinutesTrigger trigger = new MinutesTrigger(intervalMinutes, 0);
    	
    	// This id must match the one used in fire(...) to look up and cancel the schedule.
    	// Scheduling again under the same id goes through the same slot.
    	new Scheduler(appContext).schedule("mfe.partner.schedule.oobe.registration", 
    			trigger, new OOBERegistrationScheduledReminder());
    }

    private static class OOBERegistrationScheduledReminder implements ScheduleReminder {

    	/**
    	 * Fixed serialVersionUID, used by Java serialization to match a stored reminder to this
    	 * class. Changing it would leave earlier serialized reminders unreadable.
    	 */
    	private static final long serialVersionUID = -4697276603108841835L;

		@Override
        public void fire(Context context, int id, ScheduleCallback trigger) {

			Logger.d("OOBERegistrationScheduleManager", "OOBERegistrationScheduledReminder scheduler is triggered.");

			Context appContext = context.getApplicationContext();

			// An already registered device skips registration, but the schedule is still cancelled
			// below.
			if(!RegistrationStorage.getInstance(appContext.getApplicationContext()).isRegistered()) {
				registerDevice(appContext);
			}

			// Remove the schedule once it has fired
			if (new Scheduler(appContext.getApplicationContext()).getSchedule("mfe.partner.schedule.oobe.registration") != null) {
				new Scheduler(appContext.getApplicationContext()).cancel("mfe.partner.schedule.oobe.registration");
			}
        }
        
        private void registerDevice(Context appContext) {
        	
            // startRegistration() only binds to the service. The request is sent later, when the
            // connection is made, so the schedule is cancelled before registration has actually
            // run.
            OOBERegistrationManager manager = new OOBERegistrationManager(appContext);
            
            // Registration postpone is over, hence perform the registration
        	manager.startRegistration();
        }
    }

}
