/*
 * Holds shared configuration for the Engage package: service endpoint URLs, a date format, a
 * Unicode-escape pattern, timing values and the string-labelled enums used across the code. Each
 * enum maps a constant to a wire label returned by toString. The two enums with parse methods map
 * a label back and fall to NONE when nothing matches.
 */
package com.cybemex.engage;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

interface Constants {

    class Engage {
		/**
		 * All URLs are static finals built from ScreenUtils.getBaseUrl() once, when Engage is
		 * first initialized, so a later change to the base URL is not picked up.
		 */
		static final String deliveryUrl = ScreenUtils.getBaseUrl() + "/delivery/v1";
		
		static final String registrationUrl = ScreenUtils.getBaseUrl() + "/registration/v1/users";
		
		static final String tokenUrl = ScreenUtils.getBaseUrl() + "/oauth/token?grant_type=client_credentials";
		
		static final String smartLinkUrl = ScreenUtils.getBaseUrl() + "/smartlink/v1";

        static final String smartLinkInstallUrl = ScreenUtils.getBaseUrl() + "/smartlink/v1/install";

        static final String smartLinkClickUrl = ScreenUtils.getBaseUrl() + "/smartlink/v1/click";

		static final String inAppPollUrl = ScreenUtils.getBaseUrl() + "/notification/v1/inapp/poll";
		
		/**
		 * Locale.US keeps digits and names stable whatever the device locale; the pattern carries
		 * milliseconds and a time zone, and notification dates are written to and read from
		 * parcels with it.
		 */
		static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS ZZZZ",
			Locale.US);
			
		/**
		 * Matches a "U+" code point with uppercase hex digits in group 1, for example "U+1F600";
		 * lowercase hex such as "u+1f600" does not match.
		 */
		static Pattern unicodeEscapePattern = Pattern.compile("(U\\+[A-F0-9]+)");
		
		/**
		 * 30 days is 30 × 86,400,000 = 2,592,000,000 milliseconds.
		 */
		static final long expiryMillis = TimeUnit.DAYS.toMillis(30);
		
		static final long[] retryDelays = new long[] { 0, 300, 250, 300 };
		
		/**
		 * Labels are only written out through toString; this enum has no parse back.
		 */
		enum EngageFeature {
			APP_INSTALL("AppInstall"),
			REGISTRATION("Registration"),
			SMARTLINK("SmartLink"),
			DELIVERY_RECEIPT("DeliveryReceipt"),
			PUSH_NOTIFICATION("PushNotification"),
			IN_APP_POLLING("InAppPolling"),
			NONE("None");

            private String label;

            EngageFeature(String label) { this.label = label; }

            @Override
            public final String toString() { return label; }
        }
		
		/**
		 * The kind of work an Engage task does; cancelTasksOfType drops queued tasks by it.
		 */
		enum TaskType {
			AUTHORIZATION("Authorization"),
			REGISTRATION("Registration"),
			SMARTLINK("SmartLink"),
			IN_APP_POLLING("InAppPolling");
            private String label;
            TaskType(String label) { this.label = label; }
            @Override
            public final String toString() { return label; }
        }
		enum DeferredType {
		    APP_DEFERRED_DEEPLINK("AppDeferredDeeplink"),
            NONE("None");

            private String label;

            DeferredType(String label) { this.label = label; }

            @Override
            public final String toString() { return label; }
        }
		
		enum UpdatePromptAction {
            APP("App"),
            PROMPT_TO_UPDATE_ACCEPT("PromptToUpdateAccept"),
            PROMPT_TO_UPDATE_DISMISS("PromptToUpdateDismiss");

            private String label;

            UpdatePromptAction(String label) { this.label = label; }

            @Override
            public final String toString() { return label; }
        }

        enum InAppMessageType {
            BANNER("Banner"),
            FULL_SCREEN_IMAGE("FullScreenImage"),
            FULL_SCREEN_MESSAGE("FullScreenMessage"),
            FULL_SCREEN_BACKGROUND_IMAGE_MESSAGE("FullScreenBackgroundImageMessage"),
            NATIVE_MODAL("NativeModal"),
            CUSTOM_MODAL("CustomModal"),
            SYSTEM_OVERLAY("SystemOverlay"),
            NONE("None");

            private String label;

            InAppMessageType(String label) { this.label = label; }

            @Override
            public final String toString() { return label; }

            /**
             * Case-sensitive exact match on the label; an unknown label or null yields NONE rather
             * than an exception, e.g. "banner" gives NONE.
             */
            public static InAppMessageType parse(String label) {
                for (InAppMessageType type : InAppMessageType.values()) {
                    if (type.label.equals(label)) {
                        return type;
                    }
                }
                return InAppMessageType.NONE;
            }
        }

        enum DisplayState {
            BACKGROUND("Background"),
            FOREGROUND("Foreground"),
            IN_APP("InApp"),
            NONE("None");

            private String label;

            DisplayState(String label) { this.label = label; }

            @Override
            public final String toString() { return label; }

            /**
             * Same lookup as InAppMessageType.parse: "InApp" gives IN_APP, and anything unmatched
             * gives NONE.
             */
            public static DisplayState parse(String label) {
                for (DisplayState state : DisplayState.values()) {
                    if (state.label.equals(label)) {
                        return state;
                    }
                }
                return DisplayState.NONE;
            }
        }
	}
}
