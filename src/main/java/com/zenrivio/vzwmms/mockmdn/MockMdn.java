/*
 * Reads single string settings from the provider described by MockMDNContract, with one query per
 * call; each public getter passes its key to queryValueByKey and gets null when the row is
 * missing, the provider is absent or the query fails.
 */
package com.zenrivio.vzwmms.mockmdn;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.Nullable;

public class MockMdn {

    private final Context context;

    public MockMdn(Context context) {
        this.context = context;
    }

    @Nullable
    public final String getMdn() {
        return queryValueByKey(MockMDNContract.KEY_MDN);
    }

    @Nullable
    public final String getProductReferrerKey() {
        return queryValueByKey(MockMDNContract.KEY_PK);
    }

    /**
     * Only the exact string "true" counts; a null value, "TRUE" or any other text gives false.
     */
    public final boolean isFIOSEnabled() {
        if (valuesEqual(queryValueByKey(MockMDNContract.KEY_FIOS_ENABLED), "true")) {
            return true;
        }
        return false;
    }

    /**
     * Null-safe equality: two nulls are equal, and a null first argument never reaches equals.
     */
    private boolean valuesEqual(Object o1, Object o2) {
        return (o1 == o2 || (o1 != null && o1.equals(o2)));
    }

    private String readValue(final Cursor cursor) {
        String value = null;
        // A null cursor, as the resolver gives for an unknown provider, leaves value null;
        // otherwise the first row's value column is read and the cursor closed.
        if (cursor != null) {
            cursor.moveToFirst();
            value = cursor.getString(cursor.getColumnIndexOrThrow(MockMDNContract.COLUMN_VALUE));
            cursor.close();
        }
        return value;
    }

    @Nullable
    private String queryValueByKey(String key) {
        final String[] projection = {MockMDNContract.COLUMN_KEY, MockMDNContract.COLUMN_VALUE};

        try {
            final Cursor cursor = context.getContentResolver().query(MockMDNContract.CONTENT_URI,
                    projection, MockMDNContract.COLUMN_KEY + "=?", new String[]{key}, null);

            return readValue(cursor);
        } catch (Exception e) {
            // Intentional Ignore
            return null;
        }
    }
}
