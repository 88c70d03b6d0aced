/*
 * Wraps two consent flags as {"consent": {...}} and passes the object to a JsonSink when run,
 * logging any JSON error and returning null.
 */
package com.telteno.upstream;

import android.util.Log;

import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

final class ConsentCallable implements Callable<Object> {
    private final JsonSink sink;
    private final boolean productImprovement;
    private final boolean marketing;

    public ConsentCallable(JsonSink sink, boolean productImprovement, boolean marketing) {
        this.sink = sink;
        this.productImprovement = productImprovement;
        this.marketing = marketing;
    }

    public final Object call() {
        try {
            JSONObject json = new JSONObject();
            JSONObject consent = new JSONObject();
            consent.put("product_improvement", this.productImprovement);
            // The single marketing flag drives both "tips" and "offers", so they always match.
            consent.put("tips", this.marketing);
            consent.put("offers", this.marketing);
            json.put("consent", consent);
            this.sink.accept(json);
        } catch (JSONException e) {
            Logger.error("Upstream.CollectConsentCallable", e.toString());
            Logger.error("Upstream.CollectConsentCallable", Log.getStackTraceString(e));
        }

        return null;
    }
}
