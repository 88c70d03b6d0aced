package com.minonia.mobilecomponents.android.dvtransfer;

/**
 * This class contains references to the resource IDs used in com.minonia.mobilecomponents.android.dvtransfer
 */
public final class R {

    private R() {
        // Hide default constructor.
    }

    public static final class bool {

        public static final int dvt_clone_duplicate_for_manual_upload = 2131034134;

        private bool() {
            // Hide default constructor.
        }
    }

    public static final class string {

        public static final int dvt_upload_folder_suffix_format = 2132017476;

        private string() {
            // Hide default constructor.
        }
    }
}
