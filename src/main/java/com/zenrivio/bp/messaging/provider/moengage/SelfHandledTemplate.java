package com.zenrivio.bp.messaging.provider.moengage;

import android.content.Context;

import com.zenrivio.bp.messaging.ICustomInAppMessageTemplate;

/**
 * The in-app template of the provider's self-handled campaigns (the app draws them itself), always
 * registered first by MoECustomInAppTemplate.
 */
final class SelfHandledTemplate implements ICustomInAppMessageTemplate {

    static final String NAME = "SelfHandled";

    private SelfHandledTemplate() {
    }

    static ICustomInAppMessageTemplate getSelfHandledNotificationTemplate(Context context) {
        return new SelfHandledTemplate();
    }

    @Override
    public String getName() {
        return NAME;
    }
}
