/*
 * Collects LicenseProcessor items handed to it during inflation, then passes each license map and
 * each reset to them in the order they were added. A failure in one processor is logged and does
 * not stop the others.
 */
package com.zenrivio.stp.lp;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.stp.framework.GenericDelegable;
import com.zenrivio.stp.inflater.Inflater;

import java.util.LinkedList;
import java.util.Map;

public class LicenseProcessorManagerImpl extends GenericDelegable implements
        Inflater.Parent<Object>, LicenseProcessorManager {
    private static final String TAG = "LicenseProcessorManagerImpl";

    /**
     * Kept in insertion order, and duplicates are allowed, so a processor added twice is called
     * twice on each process or reset.
     */
    private final LinkedList<LicenseProcessor> mLicenseProcessors = new LinkedList<LicenseProcessor>();

    /**
     * Initializes a newly created object with indicated context.
     *
     * @param context application context.
     */
    public LicenseProcessorManagerImpl(@NonNull Context context) {
        super(context);
    }

    @Override
    @NonNull
    public String getName() {
        return NAME;
    }

    @Override
    public void addItem(@NonNull Object item) {
        checkInitialization(false);
        checkNonNull(item);

        // Items of any other type are logged as a warning and dropped rather than rejected with an
        // exception.
        if (item instanceof LicenseProcessor) {
            mLicenseProcessors.add((LicenseProcessor) item);
        } else {
            McLog.INSTANCE.w(TAG, "addItem() doesn't support " + item);
        }
    }

    @Override
    public void onFinishInflate() {

    }

    @Override
    public void process(@NonNull Map<String, String> licenseInfo) {
        for (LicenseProcessor processor: mLicenseProcessors) {
            try {
                processor.process(licenseInfo);
            } catch (final Throwable th) {
                McLog.INSTANCE.e(TAG, processor.getClass() + "process failed", th);
            }
        }
    }

    @Override
    public void reset() {
        for (LicenseProcessor processor: mLicenseProcessors) {
            try {
                processor.reset();
            } catch (final Throwable th) {
                McLog.INSTANCE.w(TAG,
                        processor.getClass() + "reset failed", th);
            }
        }
        // The base reset runs only after every processor has been given its own reset.
        super.reset();
    }
}
