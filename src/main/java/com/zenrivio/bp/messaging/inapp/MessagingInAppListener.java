package com.zenrivio.bp.messaging.inapp;

/**
 * Told when an in-app message campaign was shown or closed.
 */
public interface MessagingInAppListener {

    void onInAppShown(MessagingInAppCampaign campaign);

    void onInAppClosed(MessagingInAppCampaign campaign);
}
