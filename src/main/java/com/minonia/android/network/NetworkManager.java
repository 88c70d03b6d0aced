/*
 * Keeps lazily built OkHttp clients, Retrofit instances and Retrofit API objects in three
 * registries keyed by integer service ids. Each object is built from a registered build service
 * the first time it is asked for. getRetrofitApi calls getRetrofit, which calls getOkHttpClient,
 * which starts from a shared default client, and each result is cached at its own level. Removal
 * runs the other way: dropping a client drops the Retrofits mapped to it and their API objects.
 * initSession must come before any call that reads the session, and blocked-domain recovery pings
 * each blocked domain and reports through a callback.
 */
package com.minonia.android.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.minonia.android.network.buildservices.NetworkBuildService;
import com.minonia.android.network.core.NetworkSession;
import com.minonia.android.network.request.NetworkRequest;
import com.minonia.android.network.utils.NetworkLogger;
import com.minonia.android.network.utils.NetworkRecoveryCallback;
import com.minonia.android.network.wrapper.okhttp.OkHttpCall;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.annotation.AnnotationTypeMismatchException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

@Singleton
public class NetworkManager {

    /**
     * Static, so one lock is shared by every NetworkManager instance; it makes each
     * check-then-build-then-add step atomic, so two threads cannot both build an object for the
     * same id.
     */
    private static final Object networkServicesLock= new Object();

    private static final String LOG_TAG = "NetworkManager";

    private final NetworkLogger log;

    private final OkHttpClientServices okHttpClientServices;

    private final RetrofitServices retrofitServices;

    private final RetrofitApiServices retrofitApiServices;

    private final NetworkBuildServices networkBuildServices;

    /**
     * Stays null until initSession; isNetworkBlocked, recoverBlockedDomains, resetBlockedDomains
     * and building the default client all dereference it, while closeSession and resetSession
     * check it for null first.
     */
    private NetworkSession networkSession;

    /**
     * Passes the response class's own annotations to the converter; the result is null when the
     * body is null or conversion throws.
     */
    @Nullable
    public <T> T convertRetrofitResponseBody(final int networkServiceId,
                                             final ResponseBody responseBody,
                                             final Class<T> responseType ) {
        return (convertRetrofitResponseBody(networkServiceId,
                responseBody,
                responseType,
                responseType.getAnnotations()));
    }

    /**
     * Builds the Request under the lock through the id's build service, then pairs it with the
     * OkHttp client for the same id.
     */
    public OkHttpCall newOkHttpCall(final int networkServiceId, final Object... requestParams) {
        return newOkHttpCall(networkServiceId,
                buildOkHttpRequest(networkServiceId, requestParams));
    }

    /**
     * Returns at once; each call starts a new thread, and the callback is invoked on that thread,
     * not on the caller's.
     */
    public void recoverBlockedDomains(final NetworkRecoveryCallback networkRecoveryCallback) {
        getNewNetworkThread(getNetworkRecoveryRunnable(networkRecoveryCallback)).start();
    }

    @Nullable
    public <
        T
        > T convertRetrofitResponseBody(final int networkServiceId, final ResponseBody responseBody,
                                        final Class<T> responseType, final Annotation[] annotations) {
        // getRetrofit may build and cache the Retrofit for this id, and its OkHttp client, before
        // the converter is looked up.
        return convertRetrofitResponseBody(getRetrofit(networkServiceId),
                responseBody,
                responseType,
                annotations);
    }

    public OkHttpCall newOkHttpCall(final int networkServiceId, final Request request) {
        return OkHttpCall.newOkHttpCall(getOkHttpClient(networkServiceId), request);
    }

    /**
     * Runs the pings synchronously. It returns true at once when nothing is blocked; otherwise
     * only reachable domains are removed, and the result is whether the session still reports the
     * network as blocked.
     */
    @WorkerThread
    public boolean recoverBlockedDomains() {
        boolean isRecovered = true;
        if (isNetworkBlocked()) {
            Set<String> unBlockDomains = testPingBlockedDomains();
            networkSession.removeBlockedDomains(unBlockDomains);
            isRecovered = !isNetworkBlocked();
        }
        return isRecovered;
    }

    @Nullable
    private <
                T
                > T convertRetrofitResponseBody(final Retrofit retrofit,
                                                final ResponseBody responseBody,
                                                final Class<T> responseType,
                                                final Annotation[] annotations) {
        T responseObj = null;
        // A null body skips conversion entirely, so null is returned without logging.
        if (responseBody != null) {
            try {
                Converter<ResponseBody, T> retrofitConverter = retrofit.responseBodyConverter(responseType, annotations);
                responseObj = retrofitConverter.convert(responseBody);
            } catch (AnnotationTypeMismatchException e) {
                log.e(LOG_TAG,
                        "AnnotationTypeMismatchException %s",
                        e
                        );
            } catch (Exception e) {
                log.e(LOG_TAG,
                        "exception while converting error %s",
                        e
                        );
            }
        }
        return responseObj;
    }

    /**
     * Only stores the collaborators; no client, Retrofit or API object is built until it is first
     * requested.
     */
    @Inject
    public NetworkManager(final NetworkLogger log,
                          final NetworkBuildServices networkBuildServices,
                          final OkHttpClientServices okHttpClientServices,
                          final RetrofitServices retrofitServices,
                          final RetrofitApiServices retrofitApiServices) {
        this.log = log;
        this.okHttpClientServices = okHttpClientServices;
        this.retrofitServices = retrofitServices;
        this.retrofitApiServices = retrofitApiServices;
        this.networkBuildServices = networkBuildServices;
    }

    private Request buildOkHttpRequest(final int networkServiceId,
                                       final Object... requestParams) {
        synchronized (networkServicesLock) {
            return networkBuildServices.buildOkHttpRequest(networkServiceId, requestParams);
        }
    }

    private void clearAllOkHttpClients() {
        okHttpClientServices.clearAllOkHttpClients();
    }

    private void clearAllRetrofitApis() {
        retrofitApiServices.clearAllRetrofitApis();
    }

    private void clearAllRetrofits() {
        retrofitServices.clearAllRetrofits();
    }

    /**
     * Scans every cached API id and keeps those whose masked id, as computed by retrofitServices,
     * equals the given Retrofit id; removeRetrofit uses the result.
     */
    private Set<Integer> getAllRetrofitApiNetworkServiceIds(final int retrofitNetworkServiceId) {
        Set<Integer> allRetrofitApiNetworkServiceIds = new HashSet<>();
        for (int retrofitApiNetworkServiceId : retrofitApiServices.keySet()) {
            if (retrofitNetworkServiceId == retrofitServices.getMaskedNetworkServiceId(retrofitApiNetworkServiceId)) {
                allRetrofitApiNetworkServiceIds.add(retrofitApiNetworkServiceId);
            }
        }
        return allRetrofitApiNetworkServiceIds;
    }

    /**
     * Same scan one level down: Retrofit ids whose masked id, computed by okHttpClientServices,
     * equals the given client id.
     */
    private Set<Integer> getAllRetrofitNetworkServiceIds(final int okHttpNetworkServiceId) {
        Set<Integer> allRetrofitNetworkServiceIds = new HashSet<>();
        for (int retrofitNetworkServiceId : retrofitServices.keySet()) {
            if (okHttpNetworkServiceId == okHttpClientServices.getMaskedNetworkServiceId(retrofitNetworkServiceId)) {
                allRetrofitNetworkServiceIds.add(retrofitNetworkServiceId);
            }
        }
        return allRetrofitNetworkServiceIds;
    }

    /**
     * Takes no lock itself; both callers already hold networkServicesLock. The default client is
     * built once from the session and cached, then reused as the base for every per-id client.
     */
    private OkHttpClient getDefaultOkHttpClient() {
        //Build default OkHttpClient.
        if (!okHttpClientServices.isDefaultOkHttpClientExists()) {
            okHttpClientServices.addDefaultOkHttpClient(networkBuildServices.buildDefaultOkHttpClient(networkSession));
        }
        return okHttpClientServices.getDefaultOkHttpClient();
    }

    private NetworkRecoveryRunnable getNetworkRecoveryRunnable(final NetworkRecoveryCallback networkRecoveryCallback) {
        return new NetworkRecoveryRunnable(this,  networkRecoveryCallback);
    }

    /**
     * Builds only when nothing is cached and a build service is registered for the id; otherwise
     * it returns whatever the registry holds for that id.
     */
    private Retrofit getRetrofit(final int retrofitNetworkServiceId) {
        synchronized (networkServicesLock) {
            if (!retrofitServices.isRetrofitExists(retrofitNetworkServiceId)
                    && networkBuildServices.isNetworkBuildServiceExists(retrofitNetworkServiceId)) {
                //Build and add Retrofit
                final int okHttpNetworkServiceId = retrofitServices.getMaskedNetworkServiceId(
                        retrofitNetworkServiceId);
                retrofitServices.addRetrofit(retrofitNetworkServiceId,
                        networkBuildServices.buildRetrofit(okHttpNetworkServiceId, getOkHttpClient(retrofitNetworkServiceId)));
            }
            return retrofitServices.getRetrofit(retrofitNetworkServiceId);
        }
    }

    /**
     * Reachable domains are collected in a separate set and removed by the caller afterwards, so
     * the session's set is not changed while it is iterated here.
     */
    private Set<String> testPingBlockedDomains() {
        Set<String> unBlockDomains = new HashSet<>();
        Iterator<String> blockedDomainsIterator = networkSession.getBlockedDomains().iterator();
        String blockedDomainUrl;
        while (blockedDomainsIterator.hasNext()) {
            blockedDomainUrl = blockedDomainsIterator.next();
            try {
                // Ping network service id
                newOkHttpCall(33554432, blockedDomainUrl).execute();
                // Any return from execute without an IOException counts as reachable; a failed
                // ping is logged and the domain stays blocked.
                unBlockDomains.add(blockedDomainUrl);
            } catch (IOException e) {
                log.e(LOG_TAG, "Exception at TestPingBlockedDomains:", e);
            }
        }
        return unBlockDomains;
    }

    private void unRegisterAllNetworkBuildServices() {
        networkBuildServices.unRegisterAllNetworkBuildServices();
    }

    public NetworkRequest buildNetworkRequest(final int networkServiceId,
                                              final Object... requestParams) {
        synchronized (networkServicesLock) {
            return networkBuildServices.buildNetworkRequest(networkServiceId, requestParams);
        }
    }

    /**
     * Cancels in-flight calls first, then resets the session, then clears API objects, Retrofits
     * and clients, from the most dependent to the least, and finally unregisters the build
     * services. The session reference is kept so resetSession can reuse it.
     */
    public void closeSession() {
        synchronized (networkServicesLock) {
            stopSession();
            if (networkSession != null) {
                networkSession.reset();
            }
            clearAllRetrofitApis();
            clearAllRetrofits();
            clearAllOkHttpClients();
            unRegisterAllNetworkBuildServices();
        }
    }


    public Thread getNewNetworkThread(final Runnable networkRunnable) {
        return new Thread(networkRunnable);
    }

    /**
     * If nothing is cached and a build service exists for the id, a client is built from the
     * masked id, the default client (built first if absent) and the session.
     */
    public OkHttpClient getOkHttpClient(final int okHttpClientNetworkServiceId) {
        synchronized (networkServicesLock) {
            if (!okHttpClientServices.isOkHttpClientExists(okHttpClientNetworkServiceId)
                    && networkBuildServices.isNetworkBuildServiceExists(okHttpClientNetworkServiceId)) {
                //Build and add OkHttpClient
                final int okHttpClientMaskedNetworkServiceId = okHttpClientServices.getMaskedNetworkServiceId(
                        okHttpClientNetworkServiceId);

                okHttpClientServices.addOkHttpClient(okHttpClientNetworkServiceId,
                        networkBuildServices.buildOkHttpClient(okHttpClientMaskedNetworkServiceId,
                                getDefaultOkHttpClient(), networkSession));
            }
            return okHttpClientServices.getOkHttpClient(okHttpClientNetworkServiceId);
        }
    }

    /**
     * Top of the lazy chain: a missing API object is built from the Retrofit for the same id,
     * which may in turn build the Retrofit and its OkHttp client.
     */
    public Object getRetrofitApi(final int retrofitApiNetworkServiceId) {
        synchronized (networkServicesLock) {
            if (!retrofitApiServices.isRetrofitApiExists(retrofitApiNetworkServiceId)
                    && networkBuildServices.isNetworkBuildServiceExists(retrofitApiNetworkServiceId)) {

                retrofitApiServices.addRetrofitApi(retrofitApiNetworkServiceId, networkBuildServices.buildRetrofitApi(retrofitApiNetworkServiceId, getRetrofit(retrofitApiNetworkServiceId)));
            }
            return retrofitApiServices.getRetrofitApi(retrofitApiNetworkServiceId);
        }
    }

    /**
     * Takes no lock; the session registers its build services back through this manager, so those
     * services are available to the lazy builders from then on.
     */
    public void initSession(@NonNull final NetworkSession networkSession) {
        this.networkSession = networkSession;
        this.networkSession.registerNetworkBuildServices(this);
    }

    public boolean isNetworkBlocked() {
        return networkSession.isNetworkBlocked();
    }

    public boolean isNetworkBuildServiceExists(final int networkServiceId) {
        return networkBuildServices.isNetworkBuildServiceExists(networkServiceId);
    }

    public void registerNetworkBuildService(final int retrofitApiNetworkServiceId,
                                            final NetworkBuildService buildService) {
        networkBuildServices.registerNetworkBuildService(retrofitApiNetworkServiceId, buildService);
    }

    /**
     * Dependent Retrofits, and through removeRetrofit their API objects, are removed before the
     * client itself.
     */
    public void removeOkHttpClient(final int okHttpClientNetworkServiceId) {
        for (int retrofitNetworkServiceId : getAllRetrofitNetworkServiceIds(okHttpClientNetworkServiceId)) {
            removeRetrofit(retrofitNetworkServiceId);
        }
        okHttpClientServices.removeOkHttpClient(okHttpClientNetworkServiceId);
    }

    public void removeRetrofit(final int retrofitNetworkServiceId) {
        // API objects go first, so none is left pointing at a Retrofit that is no longer cached.
        retrofitApiServices.removeRetrofitApis(getAllRetrofitApiNetworkServiceIds(retrofitNetworkServiceId));
        retrofitServices.removeRetrofit(retrofitNetworkServiceId);
    }

    public void removeRetrofitApi(final int retrofitApiNetworkServiceId) {
        retrofitApiServices.removeRetrofitApi(retrofitApiNetworkServiceId);
    }

    public void resetBlockedDomains() {
        networkSession.clearBlockedDomains();
    }

    /**
     * Java monitors are reentrant, so calling closeSession while already holding the same lock
     * does not deadlock; the build services are then registered again from the kept session.
     */
    public void resetSession() {
        synchronized (networkServicesLock) {
            closeSession();
            if (networkSession != null) {
                networkSession.registerNetworkBuildServices(this);
            }
        }
    }

    public void stopSession() {
        synchronized (networkServicesLock) {
            // Checks existence first so that stopping never builds a default client just to cancel
            // its calls.
            if (okHttpClientServices.isDefaultOkHttpClientExists()) {
                Dispatcher dispatcher = getDefaultOkHttpClient().dispatcher();
                log.d(LOG_TAG, "OkHttpDispatcher->QueuedCallsCnt:%d   OkHttpDispatcher->RunningCallsCnt:%d",
                        dispatcher.queuedCallsCount(),
                        dispatcher.runningCallsCount());
                //Attempts to cancel all available calls
                dispatcher.cancelAll();
            }
        }
    }

    /**
     * Drops the cached client and everything built on it before unregistering, so later lookups
     * for this id find neither a cached object nor a build service to rebuild it.
     */
    public void unRegisterNetworkBuildService(final int retrofitApiNetworkServiceId) {
        removeOkHttpClient(retrofitApiNetworkServiceId);
        networkBuildServices.unRegisterNetworkBuildService(retrofitApiNetworkServiceId);
    }

    /**
     * Runs blocking recovery and turns its boolean result into a callback call; a null callback
     * still runs the recovery but reports nothing.
     */
    static public class NetworkRecoveryRunnable implements Runnable{
        private final NetworkManager networkManager;
        private final NetworkRecoveryCallback networkRecoveryCallback;

        public NetworkRecoveryRunnable(final NetworkManager networkManager,
                                      final NetworkRecoveryCallback networkRecoveryCallback) {
            this.networkManager = networkManager;
            this.networkRecoveryCallback = networkRecoveryCallback;
        }

        @Override
        public void run() {
            boolean isRecovered = networkManager.recoverBlockedDomains();
            if (networkRecoveryCallback != null) {
                if (isRecovered) {
                    networkRecoveryCallback.onNetworkRecovered();
                } else {
                    networkRecoveryCallback.onNetworkBlocked();
                }
            }
        }
    }

}
