/*
 * Declares the activation contract. A request holding EULA acceptance data in a Bundle is passed
 * to activate, which returns a STATUS, and registered listeners receive that request together with
 * its STATUS result. isActivated and getActivationDetails expose the current activation state.
 */
package com.zenrivio.sdk.enablers.activation;

import android.os.Bundle;

import com.zenrivio.sdk.enablers.STATUS;

/**
 * Activation module is responsible for activating the product
 */
public interface SdkActivation {

    String NAME="mfe:QAMMngr";

    interface QuickActivationListener {

        /**
         * Called with the result of an activation request.
         * @param result Status of the operation
         *               {@link STATUS}
         *
         */
        void onQuickActivationCompleted(QuickActivationRequest mQuickActivationRequest, STATUS result);
    }


    QuickActivationRequest getActivationDetails();

    /**
     * Activates using the given activation request.
     */
    STATUS activate(QuickActivationRequest mQuickActivationRequest);

    void addListener(QuickActivationListener mQAList);
    void removeListener(QuickActivationListener mQAList);

    boolean  isActivated();

    class QuickActivationRequest {

        /**
         * Protected so subclasses can replace the backing Bundle, as RegistraitonRequest does when
         * it is given a Bundle to copy.
         */
        protected Bundle mBundle;

        public QuickActivationRequest() {
            mBundle = new Bundle();
        }

        public void setEulaAccepted(boolean isAccepted){
            mBundle.putBoolean(SdkActivation.QuickActivationRequest.QUICK_ACT_KEYS.EULA_ACCEPTED, isAccepted);
        }

        public boolean isEulaAccepted(){
            // A missing key reads as false, so a fresh request counts as not accepted.
            return mBundle.getBoolean(SdkActivation.QuickActivationRequest.QUICK_ACT_KEYS.EULA_ACCEPTED, false);
        }

        public void setEulaAcceptedTime(long time) {
            mBundle.putLong(QuickActivationRequest.QUICK_ACT_KEYS.EULA_ACCEPTED_UTC_TIME,time);
        }

        public long getEulaAcceptedTime() {
            // Returns 0 when no acceptance time was set.
            return mBundle.getLong(QuickActivationRequest.QUICK_ACT_KEYS.EULA_ACCEPTED_UTC_TIME, 0);
        }

        /**
         * Returns the live Bundle rather than a copy, so edits made through it change this
         * request.
         */
        public Bundle getBundle() {
            return mBundle;
        }

        public interface QUICK_ACT_KEYS {
            String EULA_ACCEPTED = "EULA_ACCEPTED";
            String EULA_ACCEPTED_UTC_TIME = "EULA_ACCEPTED_UTC_TIME";
        }
    }
}
