package com.minonia.android.network;

import androidx.annotation.NonNull;

import com.minonia.android.network.utils.NetworkLogger;

import javax.inject.Inject;

import retrofit2.Retrofit;

/*
 * this class will hold the retrofit instances
 *
 */
class RetrofitServices extends BaseNetworkServices<Retrofit> {

    /**
     * Passed to the base class as this service's id mask; its top sixteen bits are set and its low
     * sixteen clear.
     */
    private static final int RETROFIT_NETWORK_SERVICE_ID_MASK = 0xFFFF0000;

    private static final String LOG_TAG = "RetrofitServices";

    /**
     * The RetrofitService c'tor.
     * @param logger the logger to use
     */
    @Inject
    public RetrofitServices(NetworkLogger logger) {
        // The mask is fixed here, so every instance shares the same id space.
        super(logger, RETROFIT_NETWORK_SERVICE_ID_MASK);
    }

    /**
     * Add default retrofit to the map
     *
     * @param retrofit the retrofit object
     */
    public void addDefaultRetrofit(@NonNull Retrofit retrofit) {
        // The platform attribute id android.R.attr.theme serves only as the key for the default
        // entry, so a caller adding under that id replaces the default.
        addRetrofit(android.R.attr.theme, retrofit);
    }

    /**
     * Add retrofit by id
     *
     * @param id the retrofit id
     * @param retrofit the retrofit object
     */
    public void addRetrofit(int id, @NonNull Retrofit retrofit) {
        // Storage is delegated to the base map keyed by id; adding under an existing id goes
        // through the same put.
        put(id, retrofit) ;
    }

    /**
     * Remove all retrofit instances
     */
    public void clearAllRetrofits() {
        clear();
    }

    /**
     * Get the default retrofit object
     *
     * @return the retrofit
     */
    @NonNull
    public Retrofit getDefaultRetrofit() {
        // Reads the same key the default was stored under; keep both in step if the key changes.
        return getRetrofit(android.R.attr.theme);
    }

    /**
     * Marked non-null, but the value is whatever the base get returns for the id; check
     * isRetrofitExists first when unsure.
     */
    @NonNull
    public Retrofit getRetrofit(int id) {
        return get(id);
    }

    /**
     * Check if the map holds the default retrofit
     *
     * @return true or false
     */
    public boolean isDefaultRetrofitExists() {
        return isRetrofitExists(android.R.attr.theme);
    }

    /**
     * Does the retrofit exists
     *
     * @param id the retrofit id
     * @return true or false
     */
    public boolean isRetrofitExists(int id) {
        return containsKey(id);
    }

    /**
     * Remove the retrofit by id
     */
    public void removeRetrofit(int id) {
        remove(id);
    }

}
