/*
 * Gives each deferred task a fixed JobScheduler id from 50001 to 50008 and looks tasks up again by
 * id. The static block fills the Hashtable once when the enum class loads. fromId returns null for
 * any id that is not one of the eight.
 */
package com.zenrivio.verizon.services;

import java.util.Hashtable;

public enum VZWSAndroidJob {
    HANDLE_SYS_BOOT_COMPLETED(50001),
    HANDLE_EULA_REJECT_NOTIFICATION(50002),
    HANDLE_POST_TRIAL_EXPIRY_NOTIFICATION(50003),
    HANDLE_EULA_ACCEPT_NOTIFICATION(50004),
    HANDLE_REMIND_ME_LATER_NOTIFICATION(50005),
    HANDLE_ACTION_SIM_STATE_CHANGED(50006),
    HANDLE_SUW_COMPLETED(50007),
    HANDLE_OOBE_RETRY_BROADCAST(50008);

    private static Hashtable<Integer, VZWSAndroidJob> jobsById = new Hashtable<>();

    static {
        for (VZWSAndroidJob job : values()) {
            jobsById.put(job.getId(), job);
        }
    }

    int Id;

    VZWSAndroidJob(int Id) {
        this.Id = Id;
    }

    public static VZWSAndroidJob fromId(int Id) {
        return jobsById.get(Id);
    }

    public int getId() {
        return Id;
    }
}
