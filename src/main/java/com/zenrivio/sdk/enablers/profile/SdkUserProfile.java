package com.zenrivio.sdk.enablers.profile;

import com.zenrivio.sdk.request.OperationRequest;
import com.zenrivio.sdk.response.ApiResult;

/**
 * UserProfile Module manages the user profile operations
 * like user validation and forgot password
 */
public interface SdkUserProfile {

    String NAME="mfe:PROFMngr";

    /**
     * User profile status result callback for all user profile
     * operations
     *
     */
    interface UserProfileStatusListener{
        /**
         * Called when a user profile operation completes
         *
         * @param bundle Structure to return the
         * results
         */
        void onUserProfileCompletionStatus(OperationRequest request, UserProfileStatus bundle);
    }

    /**
     *
     * Base user profile status to be sent in onUserProfileCompletionStatus
     */
    class UserProfileStatus extends ApiResult {

        public static final int SUCCESS = 0;
        /**
         * ERROR_NONE is 1 and is not treated as success by isSuccess.
         */
        public static final int ERROR_NONE = 1;
        public static final int FAILURE = 2;
        public static final int ERROR__NETWORK = 3;
        public static final int ERROR__UNKNOWN = 4;
        public static final int ACCOUNT_LOCKED = 5;

        // indicates that the account or user already exists; counted as success
        public static final int ACCOUNT_OR_USER_EXIST = 100;

        private static final String COMPONENT = "component";

        /**
         * The component name goes into the shared result bundle under the "component" key.
         */
        public UserProfileStatus(String component,int resultCode, String message) {
            super(resultCode, message);
            this.mResultBundle.putString(COMPONENT, component);
        }


        public String getComponentName() {
            return this.mResultBundle.getString(COMPONENT);
        }

        public boolean isAccountLocked() {
            return getResultCode() == ACCOUNT_LOCKED;

        }

        public boolean isAccountOrUserExists() {
            return getResultCode() == ACCOUNT_OR_USER_EXIST;
        }

        /**
         * Both SUCCESS (0) and ACCOUNT_OR_USER_EXIST (100) make this true.
         */
        public boolean isSuccess() {
            return getResultCode() == SUCCESS || isAccountOrUserExists();
        }
    }

    String getName();

    enum UP_STATUS {
        SUCCESS,
        INPROGRESS,
        WRONG_EMAIL_INPUT,
        WRONG_PIN_INPUT,
        FORMAT_PIN_ERROR,
        FORMAT_EMAIL_ERROR,
        INVALID,
        NOT_ACTIVATED
    }

    interface PROPERTIES {

        String EMAIL = "email";
        String PASSWORD = "password";
        String PIN = "pin";

    }

    /**
     * Updates the user information
     * @see UserProfileStatus
     * @param listner Listener
     *
     */
    UP_STATUS updateUserInfo(OperationRequest request, UserProfileStatusListener listner);


    UP_STATUS validateUser(OperationRequest request, UserProfileStatusListener listner);

    UP_STATUS validateEmail(OperationRequest request, UserProfileStatusListener listner);

    UP_STATUS validatePIN(OperationRequest request);

    /**
     * Sends a forgot password request
     * @param listner Listener
     *
     */
    UP_STATUS sendForgotPassword(OperationRequest request, UserProfileStatusListener listner);

    UP_STATUS executeOperation(OperationRequest request, UserProfileStatusListener listner);

}
