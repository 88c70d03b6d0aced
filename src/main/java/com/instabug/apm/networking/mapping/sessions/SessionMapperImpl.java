/*
 * Builds JSON for cached APM sessions in two shapes. toJsonArray writes each session's identity
 * fields, then runs the section fillers in a fixed order: app launches, network logs, experiments,
 * fragment spans and the pluggable feature fillers. toSessionData runs the same fillers except
 * experiments and writes no identity fields. It keeps only sessions whose resulting object has at
 * least one key, wrapping each in an IBGSessionData keyed by core id. Every filler writes only
 * into the JSONObject it is given, using mappers fetched from ServiceLocator when this object is
 * built.
 */
package com.instabug.apm.networking.mapping.sessions;

import androidx.annotation.NonNull;

import com.instabug.apm.cache.model.SessionCacheModel;
import com.instabug.apm.di.Provider;
import com.instabug.apm.di.ServiceLocator;
import com.instabug.apm.networking.mapping.applaunch.AppLaunchMapper;
import com.instabug.apm.networking.mapping.experiment.ExperimentMapper;
import com.instabug.apm.networking.mapping.fragment_span.FragmentSpanMapper;
import com.instabug.apm.networking.mapping.networklog.APMNetworkLogMapper;
import com.instabug.library.model.v3Session.IBGSessionData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SessionMapperImpl implements SessionMapper {

    /**
     * These mappers are looked up once, as field initializers when the mapper is constructed, not
     * on each mapping call.
     */
    private AppLaunchMapper appLaunchMapper = ServiceLocator.getAppLaunchMapper();
    private APMNetworkLogMapper networkLogMapper = ServiceLocator.getNetworkLogMapper();
    private ExperimentMapper experimentMapper = ServiceLocator.getExperimentMapper();
    private FragmentSpanMapper fragmentSpanMapper = ServiceLocator.getFragmentSpanMapper();

    /**
     * Invoked once per session in fillFeatures, so each session gets the array the provider
     * returns at that moment.
     */
    private Provider<SessionFeatureJsonFiller[]> sessionFeatureJsonFillerProvider;

    public SessionMapperImpl(Provider<SessionFeatureJsonFiller[]> sessionFeatureJsonFillerProvider) {
        this.sessionFeatureJsonFillerProvider = sessionFeatureJsonFillerProvider;
    }


    /**
     * Writes the "ls" section when the session has stored launches or its metadata reports a total
     * above zero, so a session whose launches were all dropped still reports drop counts without
     * an "ll" array. An empty launch list is treated like null and never handed to the launch
     * mapper.
     */
    private void fillAppLaunch(SessionCacheModel sessionCacheModel, JSONObject sessionJsonObject) {
        try {
            JSONArray appLaunchesJsonArray = null;
            if (sessionCacheModel.getAppLaunches() != null && !sessionCacheModel.getAppLaunches().isEmpty())
                appLaunchesJsonArray = appLaunchMapper.toJsonArray(sessionCacheModel.getAppLaunches());

            if (appLaunchesJsonArray != null
                    || (sessionCacheModel.getSessionMetaData() != null && sessionCacheModel.getSessionMetaData().getAppLaunchesTotalCount() > 0)) {
                JSONObject appLaunchesJsonObject = new JSONObject();
                if (appLaunchesJsonArray != null) {
                    appLaunchesJsonObject.put("ll", appLaunchesJsonArray);
                }

                fillDroppedAppLaunchLimits(sessionCacheModel, appLaunchesJsonObject);
                sessionJsonObject.put("ls", appLaunchesJsonObject);
            }
        } catch (JSONException e) {
            // Rethrown unchecked, so even toSessionData, which declares no exception, surfaces the
            // original JSONException.
            throw sneakyThrow(e);
        }
    }

    /**
     * Writes "dcrl" as the metadata's dropped count when it is nonzero. "dcsl" is total minus
     * dropped minus stored launches, written only when positive: total 10, dropped 3 and 5 stored
     * gives "dcrl" 3 and "dcsl" 2, while 4 stored of a total of 4 with none dropped writes
     * neither.
     */
    private static void fillDroppedAppLaunchLimits(SessionCacheModel sessionCacheModel, JSONObject appLaunchesJsonObject) throws JSONException {
        if (sessionCacheModel.getSessionMetaData() != null) {
            int droppedAppLaunches = sessionCacheModel.getSessionMetaData().getAppLaunchesDroppedCount();
            if (droppedAppLaunches != 0) {
                appLaunchesJsonObject.put("dcrl", droppedAppLaunches);
            }
        }

        if (sessionCacheModel.getSessionMetaData() != null && sessionCacheModel.getAppLaunches() != null) {
            int droppedAppLaunches = sessionCacheModel.getSessionMetaData().getAppLaunchesTotalCount()
                    - sessionCacheModel.getSessionMetaData().getAppLaunchesDroppedCount()
                    - sessionCacheModel.getAppLaunches().size();
            if (droppedAppLaunches > 0) {
                appLaunchesJsonObject.put("dcsl", droppedAppLaunches);
            }
        }
    }

    /**
     * Unlike the other fillers, this one declares JSONException instead of rethrowing it
     * unchecked. The experiment mapper also receives the metadata and decides whether to return an
     * object, and "exp" is written only when it does.
     */
    private void fillExperiments(@NonNull SessionCacheModel sessionCacheModel, @NonNull JSONObject sessionJsonObject
    ) throws JSONException {
        if (experimentMapper != null && sessionCacheModel != null && sessionJsonObject != null) {
            JSONObject experimentsJsonObject = experimentMapper.toJsonObject(sessionCacheModel.getExperiments(), sessionCacheModel.getSessionMetaData());
            if (experimentsJsonObject != null) {
                sessionJsonObject.put("exp", experimentsJsonObject);
            }
        }
    }

    /**
     * Each filler writes into the same session object in array order; because it runs last, a
     * filler that puts a key already present replaces that earlier value.
     */
    private void fillFeatures(SessionCacheModel sessionCacheModel, JSONObject sessionJsonObject) {
        for (SessionFeatureJsonFiller feature : sessionFeatureJsonFillerProvider.invoke()) {
            feature.addToJsonObject(sessionCacheModel, sessionJsonObject);
        }
    }


    /**
     * Hands the spans and the metadata to the fragment span mapper and writes "frs" only for a
     * non-null result.
     */
    private void fillFragmentSpans(@NonNull SessionCacheModel sessionCacheModel, @NonNull JSONObject sessionJsonObject) {
        try {
            if (fragmentSpanMapper != null && sessionCacheModel != null && sessionJsonObject != null) {
                JSONObject fragmentSpans = fragmentSpanMapper.toJsonObject(sessionCacheModel.getFragmentSpans(), sessionCacheModel.getSessionMetaData());
                if (fragmentSpans != null) {
                    sessionJsonObject.put("frs", fragmentSpans);
                }
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Follows the same shape as fillAppLaunch under "nts" and "nl", with the drop counts computed
     * inline. Here "dcsl" is written whenever the difference is nonzero, not only when positive;
     * for example, total 8, dropped 2 and 5 stored writes "dcrl" 2 and "dcsl" 1.
     */
    private void fillNetworkLogs(SessionCacheModel sessionCacheModel, JSONObject sessionJsonObject) {
        try {
            JSONArray networkLogJsonArray = null;
            if (sessionCacheModel.getNetworkLogs() != null && !sessionCacheModel.getNetworkLogs().isEmpty())
                networkLogJsonArray = networkLogMapper.toJsonArray(sessionCacheModel.getNetworkLogs());

            if (networkLogJsonArray != null
                    || (sessionCacheModel.getSessionMetaData() != null && sessionCacheModel.getSessionMetaData().getNetworkLogsTotalCount() > 0)) {
                JSONObject networkLogsJsonObject = new JSONObject();
                if (networkLogJsonArray != null) {
                    networkLogsJsonObject.put("nl", networkLogJsonArray);
                }

                if (sessionCacheModel.getSessionMetaData() != null) {
                    int droppedNetworkLogs = sessionCacheModel.getSessionMetaData().getNetworkLogsDroppedCount();
                    if (droppedNetworkLogs != 0) {
                        networkLogsJsonObject.put("dcrl", droppedNetworkLogs);
                    }

                    if (sessionCacheModel.getNetworkLogs() != null) {
                        droppedNetworkLogs = sessionCacheModel.getSessionMetaData().getNetworkLogsTotalCount()
                                - sessionCacheModel.getSessionMetaData().getNetworkLogsDroppedCount()
                                - sessionCacheModel.getNetworkLogs().size();
                        if (droppedNetworkLogs != 0) {
                            networkLogsJsonObject.put("dcsl", droppedNetworkLogs);
                        }
                    }
                }

                sessionJsonObject.put("nts", networkLogsJsonObject);
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Builds one object per session in list order. The six identity fields are always written,
     * while "sd" is added only for a positive duration, so a zero or negative duration leaves it
     * out.
     */
    @NonNull
    @Override
    public JSONArray toJsonArray(@NonNull List<SessionCacheModel> sessionCacheModelList) throws JSONException {
        JSONArray sessionsJsonArray = new JSONArray();
        for (SessionCacheModel sessionCacheModel : sessionCacheModelList) {
            JSONObject sessionJsonObject = new JSONObject();
            sessionJsonObject.put("sid", sessionCacheModel.getCoreId());
            sessionJsonObject.put("os", sessionCacheModel.getOs());
            sessionJsonObject.put("uid", sessionCacheModel.getUuid());
            sessionJsonObject.put("av", sessionCacheModel.getAppVersion());
            sessionJsonObject.put("st", sessionCacheModel.getStartTimestampMicros());
            sessionJsonObject.put("sec", sessionCacheModel.getTerminationStatusCode());


            if (sessionCacheModel.getDuration() > 0)
                sessionJsonObject.put("sd", sessionCacheModel.getDuration());

            fillAppLaunch(sessionCacheModel, sessionJsonObject);
            fillNetworkLogs(sessionCacheModel, sessionJsonObject);
            // Experiments appear only in this output; toSessionData does not call this filler.
            fillExperiments(sessionCacheModel, sessionJsonObject);
            fillFragmentSpans(sessionCacheModel, sessionJsonObject);
            fillFeatures(sessionCacheModel, sessionJsonObject);


            sessionsJsonArray.put(sessionJsonObject);
        }

        return sessionsJsonArray;
    }

    /**
     * Maps core id to the section fillers' output only. A later session with the same core id
     * replaces the earlier entry in the HashMap.
     */
    @NonNull
    @Override
    public Map<String, IBGSessionData> toSessionData(@NonNull List<SessionCacheModel> sessionCacheModelList) {
        Map<String, IBGSessionData> sessionDataMap = new HashMap<>();
        for (SessionCacheModel sessionCacheModel : sessionCacheModelList) {
            JSONObject sessionData = new JSONObject();
            // app launch
            fillAppLaunch(sessionCacheModel, sessionData);
            fillNetworkLogs(sessionCacheModel, sessionData);
            // Fragment Spans
            fillFragmentSpans(sessionCacheModel, sessionData);
            // features
            fillFeatures(sessionCacheModel, sessionData);

            // A session for which no filler wrote anything is left out of the map rather than
            // mapped to an empty object.
            if (!sessionData.keys().hasNext()) continue;

            IBGSessionData ibgSessionData = new IBGSessionData("ad", sessionData);
            sessionDataMap.put(
                    sessionCacheModel.getCoreId(), ibgSessionData
            );
        }
        return sessionDataMap;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this cast does no check at run time and the original exception
        // propagates as is; the RuntimeException return type is never produced and only lets call
        // sites write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
