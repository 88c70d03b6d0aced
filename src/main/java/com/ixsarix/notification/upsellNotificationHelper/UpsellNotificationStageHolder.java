/*
 * Top-level object Gson builds from the stages JSON; list order sets stage order, indexed by the
 * stored stage number.
 */
package com.ixsarix.notification.upsellNotificationHelper;

import java.util.ArrayList;
import java.util.List;

public class UpsellNotificationStageHolder {
    List<UpsellNotificationStage> upsell_stages = new ArrayList<UpsellNotificationStage>();

    public List<UpsellNotificationStage> getUpsellStages() {
        return upsell_stages;
    }

    public int getNumberOfStages() {
        // A null list counts as zero stages, which makes the manager finish scheduling.
        if (upsell_stages != null) {
            return upsell_stages.size();
        }
        return 0;
    }

    @Override
    public String toString() {
        String logMsg = "";
        for (UpsellNotificationStage stage : upsell_stages) {
            logMsg += stage.toString();
            logMsg += "\n";
        }
        return logMsg;
    }
}
