/*
 * Collects custom in-app templates into a name-keyed map and relays in-app shown and dismissed
 * callbacks from the MoEngage SDK to a MessagingInAppListener. The constructor registers the
 * self-handled template from SelfHandledTemplate. Each lifecycle callback turns the InAppData into
 * a MessagingInAppCampaign carrying the campaign id and name. It passes that campaign on only
 * after setMessagingInAppListener has supplied a listener.
 */
package com.zenrivio.bp.messaging.provider.moengage;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zenrivio.bp.messaging.ICustomInAppMessageTemplate;
import com.zenrivio.bp.messaging.inapp.MessagingInAppCampaign;
import com.zenrivio.bp.messaging.inapp.MessagingInAppListener;
import com.zenrivio.bp.messaging.internal.logging.Tracer;
import com.moengage.inapp.listeners.InAppLifeCycleListener;
import com.moengage.inapp.model.InAppData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 *
 * Keeps the custom in-app templates and forwards MoEngage in-app lifecycle events to the messaging in-app listener
 */

public class MoECustomInAppTemplate implements InAppLifeCycleListener {

    private MessagingInAppListener listener = null;
    /**
     * Static, so every instance adds to and shares one map for the life of the process; a template
     * whose lowercased name is already present replaces the earlier one.
     */
    private static HashMap<String, ICustomInAppMessageTemplate> templatesByName = new HashMap<>();

    public MoECustomInAppTemplate(Context context) {
        List<ICustomInAppMessageTemplate> list = new ArrayList<ICustomInAppMessageTemplate>();
        list.add(SelfHandledTemplate.getSelfHandledNotificationTemplate(context));
        setCustomInAppMessageTemplates(list);
    }

    /**
     * A fresh campaign is built on every callback from the payload's campaign data, keeping only
     * its id and name.
     */
    private MessagingInAppCampaign buildCampaign(InAppData payload) {
        MessagingInAppCampaign campaign = new MessagingInAppCampaign(
                payload.getCampaignData().getCampaignId(),
                payload.getCampaignData().getCampaignName());
        return campaign;
    }

    @Override
    public void onDismiss(@NonNull InAppData inAppData) {
        Tracer.d(logTag, "Inside onInAppClosed()");
        // Until a listener is set, dismiss and shown events are logged and dropped.
        if (listener != null)
            listener.onInAppClosed(buildCampaign(inAppData));
    }

    @Override
    public void onShown(@NonNull InAppData inAppData) {
        Tracer.d(logTag, "Inside onInAppShown()");
        if (listener != null)
            listener.onInAppShown(buildCampaign(inAppData));
    }


    public void setCustomInAppMessageTemplates(List<ICustomInAppMessageTemplate> templates) {
        for (ICustomInAppMessageTemplate template : templates) {
            // Keys use Locale.ENGLISH lowercasing, so "Banner" and "BANNER" share one entry
            // whatever the device locale.
            templatesByName.put(template.getName().toLowerCase(Locale.ENGLISH), template);
        }
    }

    private static final String logTag = "MoECustomInAppTemplate";

    public void setMessagingInAppListener(MessagingInAppListener inAppListener) {
        Tracer.d(logTag, "In setMessagingInAppListener()");
        listener = inAppListener;
    }
}
