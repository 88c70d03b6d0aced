package com.minonia.android.networkmanager.transport.utils;

public interface Pauseable {

	/**
	 * The argument is one PauseReason bit or an OR of several.
	 */
	boolean pause(int pauseReason);
	
	boolean resume(int pauseReason);
	
	void cancel();
	
	public interface Callback {
		void onPauseReasonChange(int pauseReason, boolean isPause);
	}
	
	/**
	 * Pause reasons are single-bit flags, so several can be OR-ed into one int. Bits 5 and 6 are
	 * unused, so a new reason must take a bit not listed here.
	 */
	public final class PauseReason {		
		
		/**
		 * Represents NONE value for PauseReason
		 */
		public static final int NONE = 0;		
		
		/**
		 * Represents DISCONNECTED value for PauseReason
		 */
		public static final int DISCONNECTED = 1 << 0;
		
		/**
		 * Represents NETWORK_CHANGE value for PauseReason 
		 */
		public static final int NETWORK_CHANGE = 1 << 1;
		
		/**
		 * Represents SIGN_IN value for PauseReason 
		 */
		public static final int SIGN_IN = 1 << 2;		
		
		/**
		 * Represents CALL value for PauseReason 
		 */
		public static final int CALL = 1 << 4;		
		
		/**
		 * Represents DUPLICATE_FILE value for PauseReason 
		 */
		public static final int DUPLICATE_FILE = 1 << 3;
		
		/**
		 * Represent BATTERY value for PauseReason
		 */
		public static final int BATTERY = 1 << 8;
		
		/**
		 * Represent ROAMING value for PauseReason
		 */
		public static final int ROAMING = 1 << 7;
		
		/**
		 * Represent MOBILE_UPLOAD_LIMIT value for PauseReason
		 */
		public static final int MOBILE_UPLOAD_LIMIT = 1 << 9;
		
		/**
		 * Represent SERVICE_UNAVAILABLE value for PauseReason
		 */
        public static final int SERVICE_UNAVAILABLE = 1 << 10;
        
        /**
         * Represent CONNECTION_NOT_ALLOWED value for PauseReason
         */
        public static final int CONNECTION_NOT_ALLOWED = 1 << 11;

        /**
         * Represent DEVICE_IDLE_MODE value for PauseReason
         */
        public static final int DEVICE_IDLE_MODE = 1 << 12;

        /**
         * Reasons in this mask are ones the user may choose to override; test with (reasons &
         * USER_OVERRIDABLE_MASK) != 0. Example: BATTERY | ROAMING is 256 | 128 = 384, which lies
         * wholly inside the mask.
         */
        public static final int USER_OVERRIDABLE_MASK = BATTERY | CONNECTION_NOT_ALLOWED |
                MOBILE_UPLOAD_LIMIT | ROAMING | SIGN_IN;

        /**
         * BATTERY is both here and in USER_OVERRIDABLE_MASK, so this mask is a subset of the
         * overridable one.
         */
        public static final int USER_OVERRIDABLE_SILENT_MASK = BATTERY ;

        private PauseReason() {
        }
	}	
	
}
