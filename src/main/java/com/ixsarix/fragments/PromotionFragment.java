/*
 * Shows a promotion banner either as a remote web page in a WebView or as a native image strip,
 * and configuration decides which mode applies. onCreate builds the promo query URL, onInitialize
 * picks the layout and onCreateView wires the chosen view. In web mode, onResume registers license
 * and network observers, and updateSelectedState decides whether to start a page load and what to
 * pass to setFragmentAttached; the WebViewClient callbacks keep the loading, pageReady and
 * pageError flags and re-run that decision after a successful load. In native mode, onResume
 * starts PromoFetchTask, which downloads the promo markup and parses the image and click links
 * into static fields, then ImageLoadTask downloads the bitmap and makes the image open the click
 * link.
 */
package com.ixsarix.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Xml;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenrivio.android.logging.Tracer;
import com.zenrivio.android.network.NetworkChecker;
import com.zenrivio.android.network.NetworkManager;
import com.ixsarix.network.NetworkUtils;
import com.zenrivio.fragment.toolkit.EntryFragment;
import com.zenrivio.license.LicenseListener;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.utils.ReflectionUtils;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.widget.ImageView;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.FeatureChecker;
import com.ixsarix.dataStorage.DataStorage;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xmlpull.v1.XmlPullParser;

/**
 * Suppresses the lint warning for enabling JavaScript, which both getWebView and onCreateView do
 * on the banner WebView.
 */
@SuppressLint("SetJavaScriptEnabled")
public class PromotionFragment extends EntryFragment implements NetworkManager.NetworkObserver, LicenseListener {

    private final int viewMode = 1;
    private WebView webView;
    /**
     * True only after onPageFinished saw no error for the load; while it is true clearActions
     * starts no more loads.
     */
    private boolean pageReady = false;
    private boolean pageError = false;
    /**
     * Set when clearActions starts a load and cleared in onPageFinished, so repeated refreshes
     * never queue a second load while one is in flight.
     */
    private boolean loading = false;
    private String promoUrl;
    /**
     * Set by ImageLoadTask once an image view received its bitmap; onResume starts no new fetch
     * after that.
     */
    private boolean bannerShown = false;
    /**
     * Static, so one value is shared by every instance; PromoFetchTask writes both fields on its
     * background thread, and showBanner and the banner click listener read them later.
     */
    private static String imageUrl = "";
    private static String clickUrl = "";
    private ImageView bannerImage;

    /**
     * Posted with runOnUiThread by the network, license and page-finished callbacks, so
     * updateSelectedState always runs on the UI thread.
     */
    final private Runnable refreshTask = new Runnable() {

        @Override
        public void run() {
            updateSelectedState();
        }
    };

    public PromotionFragment() {
        super();
    }

    /**
     * Read fresh on every call, and every lifecycle method branches on it, so the modes stay
     * consistent only if this setting does not change while the fragment lives.
     */
    private boolean isNativeBannerEnabled() {
        ConfigManager objConfigManager = ConfigManager.getInstance(getActivity());
        boolean useNativeBanner = objConfigManager.isConfigTrue(ConfigManager.Configuration.SHOW_NATIVE_UI_PROMOTION_BANNER);
        return useNativeBanner;
    }

    /**
     * Looks up and configures the WebView lazily, the same way onCreateView does; it returns null
     * before a view exists or when the layout has no web_view, and callers check for that.
     */
    private WebView getWebView() {
        View v = getView();
        if (v != null && webView == null) {
            webView = (WebView) v.findViewById(R.id.web_view);
            if (null != webView) {
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setVerticalScrollBarEnabled(false);
                webView.setHorizontalScrollBarEnabled(false);
                webView.setWebViewClient(webViewClient);
            }
        }
        return webView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Native mode never registers the license and network listeners, and onPause never
        // unregisters them. Both methods must keep the same branch split.
        if (isNativeBannerEnabled()) {
            /* Use native strip instead of a web page */
            if (bannerShown == false) {
                /* Native strip is not shown - load and show promo. */
                if (NetworkUtils.isConnected(getActivity().getApplicationContext())) {
                    // promoUrl was built in onCreate; without a connection nothing is fetched
                    // until a later resume finds one.
                    PromoFetchTask mPromoFetchTask = new PromoFetchTask();
                    mPromoFetchTask.execute(new String[]{promoUrl});
                }
            }
        } else {
            /* Web banner procedure. */
            if (isWebBannerEnabled()) {
                // WebView.onResume is public only from Honeycomb on, so older platforms reach it
                // by reflection and only log a failure.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    WebView webview = getWebView();
                    if (webview != null) {
                        webview.onResume();
                    }
                } else {
                    try {
                        ReflectionUtils.invokeMethod(this.webView, "onResume", null);
                    } catch (Exception e) {
                        Tracer.w("PromotionFragment", "onResume()", e);
                    }
                }
            }
            // These listeners are removed again in onPause, so each resume/pause pair registers
            // and unregisters exactly once.
            LicenseManager licenseManager = new LicenseManagerDelegate(getActivity());
            licenseManager.registerLicenseObserver(this);
            NetworkChecker networkChecker = new NetworkChecker(getActivity());
            networkChecker.registerObserver(NetworkManager.Constraint.Any, this);
            // Runs once right away so the banner reflects the current configuration and license
            // without waiting for a callback.
            updateSelectedState();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (isNativeBannerEnabled()) {
            // Only the image view is prepared here; its content arrives through PromoFetchTask
            // started in onResume.
            bannerImage = (ImageView) view.findViewById(R.id.promotion_image_view_native);
            bannerImage.setVerticalScrollBarEnabled(false);
            bannerImage.setHorizontalScrollBarEnabled(false);
            /* Use native strip and don't show a web banner - banner
               will be loaded and shown in onResume(). */
        } else {
            /* Web banner procedure. */
            if (isWebBannerEnabled()) {
                webView = (WebView) view.findViewById(R.id.web_view);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setVerticalScrollBarEnabled(false);
                webView.setHorizontalScrollBarEnabled(false);
                webView.setWebViewClient(webViewClient);
                if (Tracer.isLoggable("PromotionFragment", 3)) {
                    Tracer.d("PromotionFragment", "`url = " + promoUrl);
                } else {
                    Tracer.d("PromotionFragment", "Promotion banner not enabled.");
                }
            }
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // promoUrl must be built before super.onCreate, because the create and resume steps that
        // follow read it.
        promoUrl = buildPromoUrl(getActivity());
        super.onCreate(savedInstanceState);
    }

    /**
     * A load starts only when no page has loaded successfully and none is running; after a failed
     * load pageReady stays false, so the next refresh retries.
     */
    protected void clearActions() {
        if (!pageReady && !loading) {
            loading = true;
            WebView view = getWebView();
            if (view != null) {
                view.loadUrl(promoUrl);
            }
        }
    }

    /**
     * Either flag is enough; SHOW_PROMOTION_BANNERS_ALWAYS alone enables the web banner even when
     * ENABLE_PROMOTION_BANNERS is false.
     */
    protected boolean isWebBannerEnabled() {
        boolean webEnabled = ConfigManager.getInstance(getActivity())
                .isConfigTrue(ConfigManager.Configuration.ENABLE_PROMOTION_BANNERS);
        boolean alwaysEnabled = ConfigManager.getInstance(getActivity())
                .isConfigTrue(ConfigManager.Configuration.SHOW_PROMOTION_BANNERS_ALWAYS);
        return webEnabled || alwaysEnabled;
    }

    /**
     * A refresh here retries a load that failed while offline, since pageReady is still false
     * then.
     */
    @Override
    public void onNetworkAvailable() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(refreshTask);
        }
    }

    /**
     * Losing the network changes nothing; an already loaded page stays as it is.
     */
    @Override
    public void onNetworkUnavailable() {
    }

    /**
     * Works out whether the web banner should show and passes the result to setFragmentAttached;
     * returns early when the fragment has no activity.
     */
    protected final void updateSelectedState() {
        final Activity activity = getActivity();
        if (activity == null)
            return;

        boolean show = ConfigManager.getInstance(activity).isConfigTrue(ConfigManager.Configuration.SHOW_PROMOTION_BANNERS_ALWAYS);
        if (Tracer.isLoggable("PromotionFragment", 3)) {
            Tracer.d("PromotionFragment", "always show promotion: " + show);
        }
        // The always-show setting bypasses license checks entirely: it starts a load if needed and
        // calls setFragmentAttached(false) even before the page is ready.
        if (show) {
            clearActions();
            setFragmentAttached(false);
            return;
        }
        boolean enable = ConfigManager.getInstance(activity).isConfigTrue(ConfigManager.Configuration.ENABLE_PROMOTION_BANNERS);
        LicenseManager info = new LicenseManagerDelegate(activity);
        int subscriptionStatus = info.getSubscriptionType();
        // Only subscription types 2 and 5 qualify; then show follows pageReady, so the banner
        // counts as shown only after a successful load, and a load is started if none has
        // succeeded yet.
        if (enable && (2 == subscriptionStatus || 5 == subscriptionStatus)) {
            show = pageReady;
            clearActions();
        } else {
            show = false;
        }
        if (Tracer.isLoggable("PromotionFragment", 3)) {
            Tracer.d("PromotionFragment", "enable promotion: " + enable);
            Tracer.d("PromotionFragment", "subscription: " + subscriptionStatus);
        }
        // Calls setFragmentAttached(!show) only when show equals !isDetached(); for example show
        // true while attached gives setFragmentAttached(false), show false while detached gives
        // setFragmentAttached(true), and the other two combinations make no call.
        if (show == !isDetached()) {
            setFragmentAttached(!show);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume: native mode registered nothing, so there is nothing to release.
        if (isNativeBannerEnabled()) {
            /* Do nothing. */
        } else {
            /* Web banner procedure. */
            if (isWebBannerEnabled()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    WebView webview = getWebView();
                    if (webview != null) {
                        webview.onPause();
                    }
                } else {
                    try {
                        ReflectionUtils.invokeMethod(this.webView, "onPause", null);
                    } catch (Exception e) {
                        Tracer.w("PromotionFragment", "onPause()", e);
                    }
                }
            }
            LicenseManager licenseManager = new LicenseManagerDelegate(getActivity());
            licenseManager.unregisterLicenseObserver(this);
            NetworkChecker networkChecker = new NetworkChecker(getActivity());
            networkChecker.unregisterObserver(this);
        }
    }

    /**
     * Builds the promo query from PROMO_SERVER_URL plus key=value pairs, each followed by '&' and
     * skipped when empty; with branding abc, no country, interval 30, language en and a 720x1280
     * display the result is the base URL then
     * ?brandingid=abc&rotate=30&culture=en&platformid=1&osversion=(release)&device_width=720&device_height=1280.
     */
    @SuppressLint("NewApi")
    public String buildPromoUrl(Activity activity) {
        ConfigManager config = ConfigManager.getInstance(activity);
        DataStorage.getInstance(activity);

        StringBuilder url = new StringBuilder(config.getConfigString(ConfigManager.Configuration.PROMO_SERVER_URL));
        url.append('?');

        com.zenrivio.dynamicbranding.BrandingManagerImpl bm = new com.zenrivio.dynamicbranding.BrandingManagerImpl(activity);
        String str = bm.getBrandingId();
        // Falls back to the branding id from FeatureChecker when the dynamic branding manager has
        // none.
        if (TextUtils.isEmpty(str)) {
            str = FeatureChecker.getBrandingId(activity);
        }
        if (str != null && str.length() > 0) {
            url.append("brandingid=").append(str).append('&');
        }

        str = config.getConfigString(ConfigManager.Configuration.ORIGIN_COUNTRY);
        if (str != null && str.length() > 0) {
            url.append("countryid=").append(str).append('&');
        }

        // Integer.toString never yields null or an empty string, so rotate is always appended,
        // also for 0.
        str = Integer.toString(config
                .getConfigInt(ConfigManager.Configuration.PROMO_BANNER_UPDATE_INTERVAL));
        if (str != null && str.length() > 0) {
            url.append("rotate=").append(str).append('&');
        }

        str = activity.getResources().getConfiguration().locale.getLanguage();
        if (str != null && str.length() > 0) {
            url.append("culture=").append(str).append('&');
        }

        int platformId = 1;
        url.append("platformid=").append(platformId).append('&');
        url.append("osversion=").append(Build.VERSION.RELEASE).append('&');

        int width = 0;
        int height = 0;
        Point pt = new Point();
        WindowManager wm = (WindowManager) activity.getWindowManager();
        // Display.getSize exists from API 13; older platforms use the deprecated getWidth and
        // getHeight.
        if (android.os.Build.VERSION.SDK_INT >= 13) {
            Display d = wm.getDefaultDisplay();
            d.getSize(pt);
            width = pt.x;
            height = pt.y;
        } else {
            Display d = wm.getDefaultDisplay();
            width = d.getWidth();
            height = d.getHeight();
        }

        // Zero sizes are left out of the query.
        if (width > 0) {
            url.append("device_width=").append("" + width).append('&');
        }
        if (height > 0) {
            url.append("device_height=").append("" + height).append('&');
        }

        // platformid and osversion are always appended with a trailing '&', so this always removes
        // an '&' and never the '?'.
        url.deleteCharAt(url.length() - 1); // drop the last '&'
        return url.toString();
    }

    /**
     * Chooses the layout before the base class inflates it; when neither mode is enabled
     * layoutResId keeps whatever the base class set.
     */
    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        if (isNativeBannerEnabled()) {
            this.layoutResId = R.layout.promotion_bottom_banner_view_native;
        } else if (isWebBannerEnabled()) {
            this.layoutResId = R.layout.promotion_bottom_banner_view;
        }
    }

    /**
     * onPageStarted clears pageError, onReceivedError sets it, and onPageFinished turns it into
     * pageReady; clearing at start keeps an earlier failure from marking the next load as failed.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loading = false;
            pageReady = !pageError;
            if (getWebView() != null) {
                // A failed load hides the WebView; a successful one triggers a refresh because
                // updateSelectedState uses pageReady.
                int visibility = (pageReady) ? View.VISIBLE : View.GONE;
                webView.setVisibility(visibility);
            }

            if (pageReady) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(refreshTask);
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            pageError = false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (Tracer.isLoggable("PromotionFragment", 3)) {
                Tracer.d("PromotionFragment", "onReceivedError(" + errorCode + ", " + description + ", " + failingUrl);
            }
            pageError = true;
        }

        // Every navigation the page asks for is handed to an ACTION_VIEW intent, and returning
        // true keeps the WebView from loading it itself; when the URL cannot be handled the
        // exception is only logged.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (Tracer.isLoggable("PromotionFragment", 3)) {
                Tracer.d("PromotionFragment", "URL redirecting to = " + url);
            }
            Intent promotionIntent = new Intent(Intent.ACTION_VIEW);
            try {
                promotionIntent.setData(Uri.parse(url));
                startActivity(promotionIntent);
            } catch (Exception e) {
                if (Tracer.isLoggable("PromotionFragment", 3)) {
                    Tracer.d("PromotionFragment", "Cannot parse redirection URL = " + url);
                }
            }
            /* Open redirects outside the web view. */
            return true;
        }
    };


    /**
     * doInBackground downloads and parses the promo markup off the UI thread, then onPostExecute
     * starts the image download from the UI thread.
     */
    class PromoFetchTask extends AsyncTask {
        String responseBody = "";

        /**
         * Appends every line of each response without line breaks, and any download error resets
         * the body to empty; the returned raw body is passed on but showBanner only uses the
         * static imageUrl.
         */
        protected String fetchPromoInfo(String... urls) {
            for (String url : urls) {
                DefaultHttpClient client = new DefaultHttpClient();
                HttpGet httpGet = new HttpGet(url);

                try {
                    HttpResponse execute = client.execute(httpGet);
                    InputStream content = execute.getEntity().getContent();

                    BufferedReader buffer = new BufferedReader(new InputStreamReader(content));
                    String s = "";
                    while ((s = buffer.readLine()) != null) {
                        responseBody += s;
                    }

                } catch (Exception e) {
                    Tracer.e("PromotionFragment", "Error in downloading promoserver content ", e);
                    responseBody = "";
                }
            }
            if (Tracer.isLoggable("PromotionFragment", 3)) {
                Tracer.d("PromotionFragment", "response is " + responseBody);
            }

            XmlPullParser pullParser = Xml.newPullParser();
            try{
            pullParser.setInput(new StringReader(responseBody));
            int eventEnd = pullParser.getEventType();
            String curElement;

            while (eventEnd != XmlPullParser.END_DOCUMENT) {
                // getName is null for non-tag events, and it is only dereferenced under START_TAG.
                curElement = pullParser.getName();
                switch (eventEnd) {
                    case XmlPullParser.START_TAG:
                        // The href of an a tag becomes the click target; a later a tag overwrites
                        // an earlier one.
                        if (curElement
                                .equalsIgnoreCase("a")) {
                            clickUrl = pullParser
                                    .getAttributeValue(null,
                                            "href");
                        }
                        if (curElement
                                .equalsIgnoreCase("div")) {
                            String atttributeValue = pullParser
                                    .getAttributeValue(null, "style");
                            // Keeps the text between the parentheses minus one character on each
                            // side, such as quotes; style url('img/b.png') gives img/b.png, which
                            // is then appended to PROMO_SERVER_URL.
                            atttributeValue = atttributeValue
                                    .substring(atttributeValue
                                            .indexOf("(") + 2,
                                            atttributeValue
                                                    .indexOf(")") - 1);
                            imageUrl = new StringBuilder(
                                    ConfigManager
                                            .getInstance(
                                                    getActivity().getApplicationContext())
                                            .getConfigString(
                                                    ConfigManager.Configuration.PROMO_SERVER_URL))
                                    .append(atttributeValue)
                                    .toString();
                            if (Tracer.isLoggable("PromotionFragment", 3)) {
                                Tracer.d("PromotionFragment", "Final Image url " + imageUrl);
                            }

                        }
                        break;
                }
                eventEnd = pullParser.next();
            }
        }
            catch (Exception e) {
            // Any parse failure clears both URLs, so no image load starts and no stale link
            // remains.
            Tracer.e("PromotionFragment", "Error in Parsing promoserver content ", e);
            imageUrl = "";
            clickUrl = "";
        } finally {
            if (pullParser != null) {
                try{
                    pullParser.setInput(null);
                }
                catch(Exception e)
                {
                    //IGNORE
                }
            }
        }

            return responseBody;
        }

        protected void showBanner(String response) {

            // A load starts only when imageUrl has more than two characters, so the empty value
            // left by a failed fetch or parse starts nothing.
            if (imageUrl.length() > 2) {
                ImageLoadTask mImageLoadTask = new ImageLoadTask(bannerImage);
                mImageLoadTask.execute(new String[]{imageUrl});
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchPromoInfo((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            showBanner((String) result);
        }
    }

    /**
     * Downloads the banner bitmap off the UI thread and binds it, with its click action, on the UI
     * thread.
     */
    private class ImageLoadTask extends AsyncTask {

        ImageView imageView;

        public ImageLoadTask(ImageView imageView) {
            this.imageView = imageView;
        }

        /**
         * Reads only the first URL; a download or decode failure is logged and yields a null
         * bitmap.
         */
        protected Bitmap downloadImage(String... urls) {
            String url = urls[0];
            Bitmap mBitmap = null;
            InputStream imageStream = null;
            try {
                imageStream = new URL(url).openStream();
                mBitmap = BitmapFactory.decodeStream(imageStream);
                imageStream.close();
            } catch (Exception e) {
                if (Tracer.isLoggable("PromotionFragment", 6)) {
                    Tracer.e("PromotionFragment", e.getMessage(), e);
                }
            }
            return mBitmap;
        }

        /**
         * Once an image view exists this marks the banner as shown, which stops onResume from
         * fetching again.
         */
        protected void showImage(Bitmap bitmap) {

            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
                // clickUrl is read when the click happens, so it uses whatever the latest fetch
                // stored in the static field.
                imageView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setData(Uri.parse(clickUrl));
                        startActivity(intent);
                    }
                });
                bannerShown = true;
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return downloadImage((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            showImage((Bitmap) result);
        }
    }

    /**
     * Subscription type feeds updateSelectedState, so a license change re-runs it on the UI
     * thread; this observer is only registered in web mode.
     */
    @Override
    public void onLicenseChanged() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(refreshTask);
        }
    }
}
