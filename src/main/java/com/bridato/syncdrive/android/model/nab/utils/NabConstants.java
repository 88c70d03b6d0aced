/*
 * Shared constants for this package, added on top of the ones inherited from Constants. The
 * interface holds two integer codes plus string keys and a separator. Any class that implements
 * the interface can use all of them without a prefix.
 */
package com.bridato.syncdrive.android.model.nab.utils;

import com.bridato.syncdrive.android.model.Constants;

public interface NabConstants extends Constants {

    /**
     * These two codes must stay different from each other and from any code inherited through
     * Constants that is compared with them.
     */
    int CONTACT_ACCOUNT_LIST_EMPTY = 316;
    int BAD_CONTACT_ACCOUNT = 317;
	/**
	 * Interface fields are implicitly public static final, so these modifiers have no effect. The
	 * value, not the constant's name, is what gets stored or looked up.
	 */
	static final String APP_IN_FOREGROUND = "appInForeground";
	static final String DEVICE_PHONE_NUMBER = "phoneNumber";
	static final String TABLET_DEVICE_PHONE_NUMBER = "tabletNumber";
	static final String RANDOMIZATION_BASE_CONFIG_DAYS = "randomizationBaseConfigDays";
	static final String ERROR_CODE = "errorCode";
    static final String PREVIOUS_PLAN = "previous_plan";
    static final String PREVIOUS_PERCENTAGE = "previous_percentage";
    static final String STORAGE_FULL_PERCENTAGE = "storage_full_percentage";
    static final String PERCENTAGE_REDUCED = "percentage_reduced";
    static final String LOGOUT = "logout";
    /**
     * The misspelling "sucess" is part of the string value. Changing the value would stop matching
     * any entries already saved under the old key.
     */
    static final String LAST_SCHEDULE_SYNC_SUCESS_TIME = "last_schedule_sync_sucess_time";
    static final String LAST_SCHEDULE_SYNC_FAILURE_TIME = "last_schedule_sync_failure_time";
    static final String LAST_SCHEDULE_SYNC_START_TIME = "last_schedule_sync_start_time";
    /**
     * A single comma used as a separator string.
     */
    static final String COMMA_SEPERATOR = ",";
}
