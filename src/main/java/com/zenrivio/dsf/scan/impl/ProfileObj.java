package com.zenrivio.dsf.scan.impl;

/**
 * The entity class that stores necessary information of a profile object.
 * 
 */
public final class ProfileObj {
    
    /* Signature profiles. */
    private SignatureProfileObj[] mSignatureProfiles;

    /**
     * The entity class that contains necessary information for signature
     * profiles.
     */
    public static final class SignatureProfileObj {

        /* Record ID. */
        private int mRecordId;
        
        /**
         * Constructor.
         * 
         * @param recordId
         */
        private SignatureProfileObj(int recordId) {
            mRecordId = recordId;
        }
        
        /**
         * Create an instance of the entity class.
         * 
         * @param recordId
         * 
         * @return an instance of the entity class.
         */
        public static SignatureProfileObj create(int recordId) {
            return new SignatureProfileObj(recordId);
        }
        
        /**
         * Get the signature profile's record ID.
         * 
         * @return the record ID.
         */
        public final int getRecordId() {
            return mRecordId;
        }
    }

    /**
     * Constructor.
     * 
     * @param signatureProfiles
     */
    private ProfileObj(SignatureProfileObj[] signatureProfiles) {
        // The array is stored as given, not copied, so changes made by the caller to it are
        // visible through getSignatureProfiles.
        mSignatureProfiles = signatureProfiles;
    }
    
    /**
     * Create an instance of the entity class.
     * 
     * @param signatureProfiles
     * 
     * @return an instance of the entity class.
     */
    public static ProfileObj create(SignatureProfileObj[] signatureProfiles) {
        return new ProfileObj(signatureProfiles);
    }
    
    /**
     * Get the signature profiles.
     * 
     * @return the signature profiles.
     */
    public final SignatureProfileObj[] getSignatureProfiles() {
        // This is the same array that was passed to create, and it may be null.
        return mSignatureProfiles;
    }
}
