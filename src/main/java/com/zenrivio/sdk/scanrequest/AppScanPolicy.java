/*
 * Scan policy for installed-app content that reuses the parent's strategy-driven choice of
 * scanners. Whenever the parent turns the cave scanner on, it also passes three cave settings read
 * from the property store.
 */
package com.zenrivio.sdk.scanrequest;

import android.content.Context;

import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.impl.McsObjectScanner;
import com.zenrivio.sdk.vsm.ScanStrategy;
import com.zenrivio.vsm.impl.VsmPropertyStore;

public final class AppScanPolicy extends StrategyScanPolicy {

    private Context context = null;

    public AppScanPolicy(Context context, ScanStrategy strategy) {
        this.context = context.getApplicationContext();
        setStrategy(strategy);
    }

    @Override
    public final void configureCaveScanner(McsObjectScanner objectScanner, boolean enabled) {
        super.configureCaveScanner(objectScanner, enabled);
        if (enabled) {
            // The two flags become 1 or 0, and the lookup option is -1 when unset. The values are
            // read on every enabling call, so a property change takes effect on the next item.
            VsmPropertyStore propertyStore = VsmPropertyStore.getInstance(context);
            boolean cave_force_to_use = propertyStore.getBoolean("vsm.ca.force.use", false);
            boolean cave_can_use = propertyStore.getBoolean("vsm.ca.can.use", false);
            int lupopt = propertyStore.getInt("vsm.ca.lupopt", -1);

            objectScanner.setCaveProperties(cave_force_to_use?1:0, cave_can_use?1:0, lupopt);
        }
    }

    @Override
    public final String getSupportedContentType() {
        return ContentType.APP.getTypeString();
    }

}
