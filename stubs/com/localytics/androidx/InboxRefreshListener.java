// Stand-in for the Localytics analytics SDK (com.localytics.androidx, not on Maven Central).
// Called with the inbox campaigns once a refresh has finished.
package com.localytics.androidx;

import java.util.List;

public interface InboxRefreshListener {
    void localyticsRefreshedInboxCampaigns(List<InboxCampaign> campaigns);
}
