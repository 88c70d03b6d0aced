package com.zenrivio.modes;

/**
 * One mode (profile): its fixed name, the title shown (the user may rename it) and its lock flag
 * (1 = the PIN is asked before it is switched on).
 */
public class ModeInfo {

    private final String profileName;
    private final String title;
    private final int lockFlag;

    public ModeInfo(String profileName, String title, int lockFlag) {
        this.profileName = profileName;
        this.title = title;
        this.lockFlag = lockFlag;
    }

    public String getProfileName() {
        return profileName;
    }

    public String getTitle() {
        return title;
    }

    /** The name the mode is switched on by: its title. */
    public String getName() {
        return title;
    }

    public int getLockFlag() {
        return lockFlag;
    }

    /** 1 for a locked mode, else 0. */
    public int getType() {
        return lockFlag;
    }

    @Override
    public String toString() {
        return profileName + "(" + title + (lockFlag == 1 ? ", locked)" : ")");
    }
}
