/*
 * Holds the result of one URL query. The constructor rejects a null originalUrl, resolvedUrl,
 * redirectUrl or policy with INVALID_PARAMETER; urlRisk is not checked. Before storing the
 * redirect URL, the constructor rewrites it so its url parameter carries the encoded resolved URL.
 */
package com.zenrivio.android.salive;

import android.net.Uri;

import com.zenrivio.android.gti.GtiRating;

import java.io.Serializable;

/**
 * 
 * {@code SDKQueryResponse} represents results of a single URL query.
 * 
 */
public class SDKQueryResponse implements Serializable {

    private static final long serialVersionUID = -6987506893139369301L;

    /**
     * The only field here that is not final.
     */
    public String originalUrl;
    public final String resolvedUrl;
    public final String redirectUrl;
    public final String policy;
    public final boolean fromCache;
    public final GtiRating.Risk urlRisk;

    SDKQueryResponse(final String originalUrl, final String resolvedUrl, final String redirectUrl,
            final GtiRating.Risk urlRisk, final String policy, final boolean fromCache)
            throws SDKException {
        if (originalUrl == null || resolvedUrl == null || redirectUrl == null || policy == null) {
            throw new SDKException(SDKException.SDKFault.INVALID_PARAMETER);
        }

        this.originalUrl = originalUrl;
        this.resolvedUrl = resolvedUrl;
        this.redirectUrl = replaceUrlParam(redirectUrl, resolvedUrl);
        this.policy = policy;
        this.fromCache = fromCache;
        this.urlRisk = urlRisk;
    }

    private static String replaceUrlParam(final String redirectUrl, final String resolvedUrl) {
        String destination = redirectUrl;
        try {
            // replace the &url= parameter with the encoded resolved URL
            if (redirectUrl != null && redirectUrl.length() != 0) {
                // Only the first "&url=" is matched, and its value up to the next '&' is replaced.
                // A "?url=" parameter, or a URL with no url parameter, comes back unchanged, and
                // so does an empty string.
                destination = redirectUrl.replaceFirst("&url=[^&]*", "&url=" + Uri.encode(resolvedUrl));
            }
        }
        catch (Exception e) {
            // On any failure the unmodified redirect URL is returned.
            SdkLogger.error("Error replacing redirect URL.", e);
        }
        return destination;
    }

}
