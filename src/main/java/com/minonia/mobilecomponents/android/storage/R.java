package com.minonia.mobilecomponents.android.storage;

public final class R {

    private R() {
    }

    public static final class bool {

        private bool() {
        }

        public static final int storage_enable_read_only_secondary_storage_check;

        static {
            storage_enable_read_only_secondary_storage_check = 2131034174;
        }
    }

    public static final class string {

        private string() {
        }

        public static final int provider_prefix;

        static {
            provider_prefix = 2132018769;
        }
    }

    public static final class xml {

        private xml() {
        }

        public static final int provider_paths = 2132213772;
    }
}
