/*
 * Holds one process-wide helper that owns the Volley request queues and builds the common HTTP
 * headers for SDK calls. getInstance creates the helper on first use and keeps the context from
 * that first call; contexts passed on later calls are ignored. Requests go to the main queue
 * through add, and image loads have their own queue. Both queues are built lazily on the
 * application context, using a HurlStack subclass that refuses to open connections on the main
 * thread and follows redirects.
 */
package com.cybemex.engage;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;
import android.util.Log;
import android.webkit.WebSettings;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class ApiHelper {
    private static ApiHelper instance;
    private final Context context;
    private RequestQueue imageRequestQueue;
    private RequestQueue requestQueue;

    private ApiHelper(Context context) {
        this.context = context;
        // The field starts out null, so this call builds the main queue as soon as the helper is
        // constructed.
        requestQueue = getRequestQueue();
    }

    public static synchronized ApiHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ApiHelper(context);
        }
        return instance;
    }

    public <T> void add(Request<T> request) {
        getRequestQueue().add(request);
    }

    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // The token is read from SdkPreferences on every call, so a refreshed token is picked up.
        // Type and token are joined with a space: type Bearer and token abc123 give "Bearer
        // abc123".
        TokenInfo tokenInfo = SdkPreferences.getInstance(context).getTokenInfo();
        headers.put("Authorization",
                String.format("%s %s", tokenInfo.tokenType, tokenInfo.accessToken));
        headers.put("User-Agent", WebSettings.getDefaultUserAgent(context));
        headers.put("Accept-Language", EngageUtils.getAcceptLanguage());
        return headers;
    }

    public RequestQueue getImageRequestQueue() {
        if (imageRequestQueue == null) {
            // Uses the application context so the queue does not keep a reference to an Activity
            // that was passed to getInstance.
            imageRequestQueue = Volley
                    .newRequestQueue(context.getApplicationContext(), new NetworkCheckingHurlStack());
        }
        return imageRequestQueue;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley
                    .newRequestQueue(context.getApplicationContext(), new NetworkCheckingHurlStack());
        }
        return requestQueue;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    final class NetworkCheckingHurlStack extends HurlStack {
        public NetworkCheckingHurlStack() {
        }

        @Override
        protected final HttpURLConnection createConnection(URL url) throws IOException {
            // Compares the current thread with the main looper's thread. Volley's dispatcher
            // threads pass this check, and a connection created on the UI thread fails it.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                final String errorMessage = "Attempting to perform network activity on the main thread";
                Log.w("ENGAGE-ApiHelper", errorMessage);
                throw new NetworkOnMainThreadException();
            }

            final HttpURLConnection connection = super.createConnection(url);
            // Makes each connection from this stack follow HTTP redirects by itself.
            connection.setInstanceFollowRedirects(true);
            return connection;
        }
    }
}
