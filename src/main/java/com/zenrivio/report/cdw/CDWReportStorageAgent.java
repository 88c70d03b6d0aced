/*
 * Supplies the storage layer with one branding storage named "report.cdw", the store
 * CDWReportManager loads its settings from; the constructor ignores its arguments.
 */
package com.zenrivio.report.cdw;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.android.config.BrandingStorage;
import com.zenrivio.android.config.BrandingStorageImpl;
import com.zenrivio.android.config.StorageAgent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CDWReportStorageAgent implements StorageAgent {
    public CDWReportStorageAgent(Context context, AttributeSet set) {
    }

    @Override
    public Collection getStorages(Context context) {
        // Delegates to getReportStorages, which builds a new single-element list on each call.
        return getReportStorages(context);
    }

    public List<BrandingStorage> getReportStorages(Context context) {
        List<BrandingStorage> list = new ArrayList<>(1);
        list.add(new BrandingStorageImpl(context, "report.cdw"));
        return list;
    }
}
