/*
 * Forwards the URL from a block page's open-anyway button click to the static SiteAdvisorImpl.b
 * method.
 */
package app.fentarel;

import com.zenrivio.sdk.sa.impl.SiteAdvisorImpl;
import com.zenrivio.sdk.wp.FentaRelManager;

public final class BlockPageOpenAnywayListener implements FentaRelManager.BlockPageOpenAnywayClickListener {
    @Override
    public final void onOpenAnywayButtonClick(String url) {
        SiteAdvisorImpl.b(url);
    }
}
