package com.zenrivio.sdk.enablers.registration;

import android.os.Bundle;

import com.zenrivio.sdk.enablers.activation.SdkActivation;
import com.zenrivio.sdk.response.ApiResult;

/**
 * Registration API to register the user
 * using the entered information, such as
 * 1. Email
 * 2. Password
 * 3. Phone number
 * 4. PIN
 *
 */
public interface SdkRegistration {

    String NAME="mfe:REGMngr";

    interface UserRegistrationStatusListener {
        /**
         * Called with the result of the registration request.
         */
        void onUserRegistrationStatus(ApiResult result);
    }


    enum RegistrationResultCode {
        SUCCESS(0),
        ALREADY_REGISTERED(1), //yey successful
        ERROR_PIN(2),
        ERROR_EMAIL(3),
        ERROR_MSISDN(4),
        ERROR_PASSWORD(5),
        ERROR_NETWORK(6),
        ERROR_TIMEOUT(7),
        ERROR_UNKNOWN(8),
        ERROR_FATAL(9),
        ACT_ALREADY_IN_PROGRESS(10),
        ERROR_MCC_MNC_BLOCK(11),
        ERROR_EXPORT_COMPLIANT(12),
        TABLET_NOT_SUPPORTED(13),
        ERROR_MULTIPELICENSE(14),
        ERROR_EULA_NOT_ACCEPTED(15),
        ERROR_INVALID_DATA(16),
        ERROR_PREVIOUS_CALL_RUNNING(17),
        ERROR_ALREADY_ACTIVATED(18),
        /**
         * Codes from 1005 up are not contiguous with 0 to 18.
         */
        ERROR_ACCOUNT_DONT_EXIST(1005),
        ERROR_PHONENUM_ALREADY_EXIST(1006),
        ERROR_LICENSE_EXCEEDED(1007);

        private final int mValue;

        RegistrationResultCode(int value) {
            mValue = value;
        }

        /**
         * Linear scan over all values; a code with no match, e.g. 999, maps to ERROR_UNKNOWN.
         */
        public static RegistrationResultCode getRegistrationCode(int i) {
            for (RegistrationResultCode mRegistrationResultCodeList : RegistrationResultCode.values()) {
                // Matching goes through getResultCode, so 0 returns SUCCESS, as it comes first,
                // and 1 never matches ALREADY_REGISTERED; 1 falls through to ERROR_UNKNOWN.
                if (mRegistrationResultCodeList.getResultCode() == i) {
                    return mRegistrationResultCodeList;
                }
            }
            return ERROR_UNKNOWN;
        }

        /**
         * For both Already registered and success, the result code is same.
         *
         * @return result code for registration.
         */
        public final int getResultCode() {
            // ALREADY_REGISTERED reports 0 instead of its own value 1, so both registered outcomes
            // look identical to callers.
            return (this == ALREADY_REGISTERED || this == SUCCESS) ? SUCCESS.mValue : mValue;
        }


        public final String getResultCodeDesc() {
            // Returns the enum constant name, e.g. "ERROR_PIN".
            return this.toString();
        }
    }

    /**
     * Call this API for initiating the Registration process
     *
     * @param request  Request containing the params for registration
     * @param listener Interface for receiving result
     * @return Registration result code
     */
    RegistrationResultCode register(
            RegistraitonRequest request, UserRegistrationStatusListener listener);

    /**
     * Checks if user is already registered or not
     *
     * @return True if user is already registered, false otherwise
     */
    boolean isRegistered();

     class RegistraitonRequest extends SdkActivation.QuickActivationRequest {

         public RegistraitonRequest() {
        }

        /**
         * Copies the given bundle, so later changes to the caller's bundle do not reach this
         * request.
         */
        public RegistraitonRequest(Bundle bundle) {
            if (bundle != null) {
                mBundle = new Bundle(bundle);
            } else {
                // The superclass already made a new empty Bundle, so a null argument leaves an
                // empty request.
                mBundle.clear();
            }
        }

        /**
         * Extends the activation keys, so EULA_ACCEPTED and EULA_ACCEPTED_UTC_TIME share this
         * bundle with the registration fields.
         */
        public interface KEYS extends SdkActivation.QuickActivationRequest.QUICK_ACT_KEYS {
            String EMAIL = "EMAIL";
            String PASSWORD = "PASSWORD";
            String PIN = "PIN";
            String MSISDN = "MSISDN";
            String ACTIVATION_CODE = "ACTIVATION_CODE";
            String ENCRYPTED_PRODUCT_KEY = "ENCRYPTED_PRODUCT_KEY";
            String DECRYPTED_PRODUCT_KEY = "DECRYPTED_PRODUCT_KEY";
            String SERIAL_KEY = "SERIAL_KEY";

        }
    }
}
