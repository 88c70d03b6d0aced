package com.zenrivio.bp.messaging;

import android.content.Context;

import com.zenrivio.bp.messaging.exception.GeneralException;

import java.util.HashMap;
import java.util.Map;

/**
 * A messaging service provider (the campaign SDK behind the messaging API).
 */
public interface IServiceProvider {

    void connect(Context context, Map<String, String> connectionparams) throws GeneralException;

    void disconnect(Context context) throws GeneralException;

    boolean isValidKeys(Map<String, String> configuration);

    void logout();

    void optOutInAppCampaign(boolean optOut);

    void setAccountContext(Map<String, Object> info);

    void setAppStatus(String status);

    void setChannelDetail(HashMap<String, HashMap<String, String>> channels);

    void setDeviceContext(Map<String, Object> p);

    void setIConfigProvider(IConfigProvider configFactory);

    void setUserContext(Map<String, Object> u);

    void setUserId(Context context, String userId);

    void showInApp();

    void sync(Context context) throws GeneralException;

    void trackEvent(String action, Double value, Map<String, ?> params);

    void trackState(String statename, int action, String state, Map<String, ?> data);

    void trackEvent(String eventName, Double value, TrackParams trackParams);

    void setCustomInAppMessageTemplates(Context context, java.util.List<ICustomInAppMessageTemplate> templates);

    void setInAppMessageListener(Context context, com.zenrivio.bp.messaging.inapp.MessagingInAppListener listener);
}
