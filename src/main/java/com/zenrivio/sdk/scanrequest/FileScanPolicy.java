/*
 * Scan policy for file content that relies wholly on the parent's strategy-driven choice of
 * scanners; it only stores the strategy and declares the file content type.
 */
package com.zenrivio.sdk.scanrequest;

import android.content.Context;

import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.sdk.vsm.ScanStrategy;

public final class FileScanPolicy extends StrategyScanPolicy {

    private Context context = null;

    public FileScanPolicy(Context context, ScanStrategy strategy) {
        this.context = context.getApplicationContext();
        setStrategy(strategy);
    }

    @Override
    public final String getSupportedContentType() {
        return ContentType.FILE.getTypeString();
    }
}
