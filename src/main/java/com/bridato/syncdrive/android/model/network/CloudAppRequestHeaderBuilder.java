/*
 * Builds the HTTP header sets that the app's cloud service calls use, on top of the inherited
 * RequestHeaderBuilder. There are two output styles. addCommonClientHeaders appends headers onto
 * an OkHttp Request.Builder, while each create method fills a new map on every call. Most variants
 * combine some of these: the inherited common headers, an Authorization value from
 * getAuthorizationHeaderValue (default, or built from a share token or lookup id), an accept or
 * content type from the config manager, Connection keep-alive, and an optional Feature-Code. The
 * only state held here is the config manager; client, userAccount and authenticationStorage come
 * from the parent.
 */
package com.bridato.syncdrive.android.model.network;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bridato.syncdrive.android.model.configuration.Client;
import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.network.RequestHeaderBuilder;
import com.minonia.mobilecomponents.android.dvtransfer.model.HttpElement;
import com.minonia.mobilecomponents.android.dvtransfer.model.HttpRequestData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import okhttp3.Request;

@SuppressWarnings("PMD.ExcessiveImports")
@Singleton
public class CloudAppRequestHeaderBuilder extends RequestHeaderBuilder {

    /**
     * Carries the user account's feature code, and is only added when isFeatureCodeHeaderNeeded
     * returns true.
     */
    private static final String HEADER_NAME_HEADER_FEATURE_CODE = "Feature-Code";

    /**
     * Kept as the concrete subtype, as well as being passed to the parent, so these methods can
     * reach its accept name and values, content-type name, service id and application identifier.
     */
    private final CloudAppApiConfigManager apiConfigManager;

    /**
     * Uses the share token carried on the request data, so the usual defaulting rule applies to
     * it.
     */
    private String getAuthorizationHeaderValueWithDefaults(HttpRequestData httpRequestData) {
        return getAuthorizationHeaderValueWithDefaults(httpRequestData.getShareToken());
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both take the no-argument default form; any
     * other token goes through the one-argument form.
     */
    public String getAuthorizationHeaderValueWithDefaults(String sharedToken) {
        if (TextUtils.isEmpty(sharedToken)) {
            return getAuthorizationHeaderValue();
        }
        return getAuthorizationHeaderValue(sharedToken);
    }

    @Inject
    public CloudAppRequestHeaderBuilder(final Client clientConfiguration,
                                        final CloudAppApiConfigManager apiConfigManager,
                                        final AuthenticationStorage authenticationStorage,
                                        final UserAccount userAccount,
                                        final Provider<FeatureManager> featureManagerProvider) {
        super(clientConfiguration, apiConfigManager, authenticationStorage, userAccount, featureManagerProvider);
        this.apiConfigManager = apiConfigManager;
    }

    /**
     * Uses addHeader, which appends, so calling this twice on one builder leaves two Feature-Code
     * headers.
     */
    private void addFeatureCodeHeaderIfNeeded(Request.Builder builder) {
        if (isFeatureCodeHeaderNeeded()) {
            builder.addHeader(HEADER_NAME_HEADER_FEATURE_CODE, userAccount.getFeatureCode());
        }
    }

    /**
     * Platform and identifier are skipped when they are null or empty. Accept, Authorization and
     * the optional Feature-Code always follow, with shareToken defaulted as in
     * getAuthorizationHeaderValueWithDefaults. Because every header is appended, call this once
     * per builder.
     */
    public void addCommonClientHeaders(Request.Builder builder, String shareToken) {
        String platformName = client.getPlatform();
        if (!TextUtils.isEmpty(platformName)) {
            builder.addHeader("X-Client-Platform", platformName);
        }

        String clientIdentifier = client.getIdentifier();
        if (!TextUtils.isEmpty(clientIdentifier)) {
            builder.addHeader("X-Client-Identifier", clientIdentifier);
        }
        builder.addHeader(apiConfigManager.getHeaderAcceptName(), apiConfigManager.getHeaderAcceptValueDv());
        builder.addHeader("Authorization", getAuthorizationHeaderValueWithDefaults(shareToken));
        addFeatureCodeHeaderIfNeeded(builder);
    }

    /**
     * The token is placed between quotes as given; for token abc the result is NWB token="abc"
     * authVersion="1.0".
     */
    public String getAuthorizationHeaderValue(final String token) {
        return "NWB token=\"" + token + "\" authVersion=\"1.0\"";
    }

    /**
     * addCommonHeadersMap returns the map it filled, which is kept here. Service id and
     * application identifier are added only when non-empty. Accept is written last, so it replaces
     * any Accept the common set put in.
     */
    public Map<String, String> createAtpRequestHeaders() {
        Map<String, String> headerMap = addCommonHeadersMap(new HashMap<String, String>());
        String serviceId = apiConfigManager.getServiceId();
        if (!TextUtils.isEmpty(serviceId)) {
            headerMap.put("x-scope-service", serviceId);
        }
        String atpId = apiConfigManager.getApplicationIdentifier();
        if (!TextUtils.isEmpty(atpId)) {
            headerMap.put("x-application-identifier", atpId);
        }
        headerMap.put("Accept", getAcceptHeader(true));
        return headerMap;
    }

    public @NonNull Map<String, String> createCollectionManagerRequestHeader() {
        final HashMap<String, String> headerMap = new HashMap<>();
        // Authorization and Content-Type are put before the common headers; because put replaces,
        // a common header with the same key would win.
        headerMap.put("Authorization", getAuthorizationHeaderValue());
        headerMap.put("Content-Type", "application/vnd.minonia.cm-1.0+json");
        addCommonHeadersMap(headerMap);
        return headerMap;
    }

    public Map<String, String> createConsentUcsRequestHeaders() {
        Map<String, String> header = new HashMap<>();
        addCommonHeadersMap(header);
        // Unlike the collection-manager variant, Authorization is written after the common
        // headers, so it overrides any common value.
        header.put("Authorization", getAuthorizationHeaderValue());
        return header;
    }

    public Map<String, String> createCopyRequestHeaders(String sharedLookupId) {
        Map<String, String> header = new HashMap<>();
        addCommonHeadersMap(header);
        // Only null selects the default authorization; an empty id is still passed on to the
        // one-argument form.
        String authorizationHeaderValue = sharedLookupId == null? getAuthorizationHeaderValue(): getAuthorizationHeaderValue(sharedLookupId);
        header.put("Authorization", authorizationHeaderValue);
        header.put(apiConfigManager.getHeaderAcceptName(), apiConfigManager.getHeaderAcceptValueDv());
        header.put("Connection", "keep-alive");
        return header;
    }

    public Map<String,String> createDefaultDvExtHeaders(){
        Map<String,String> header = new HashMap<>();
        addCommonHeadersMap(header);
        header.put(apiConfigManager.getHeaderAcceptName(), apiConfigManager.getHeaderAcceptValueDvext());
        header.put("Authorization", getAuthorizationHeaderValue());
        header.put("Connection", "keep-alive");
        header.put(apiConfigManager.getHeaderContentType(), "application/vnd.bridato.dv-1.0+xml");
        return header;
    }

    public Map<String, String> createDefaultNotifierHeaders() {
        // Fails with IllegalArgumentException when the stored short-lived token is null or empty,
        // before any map is built.
        if (TextUtils.isEmpty(authenticationStorage.getShortLivedToken())) {
            throw new IllegalArgumentException("Token is empty");
        }
        HashMap<String, String> headers = new HashMap<>();
        addCommonHeadersMap(headers);
        headers.put(apiConfigManager.getHeaderAcceptName(), "application/vnd.minonia.notifier-1.0+json");
        headers.put("Content-Type", "application/vnd.minonia.notifier-1.0+json");
        headers.put("Authorization", getAuthorizationHeaderValue());
        return headers;
    }

    public Map<String, String> createDeleteRequestHeaders(String sharedLookupId) {
        // No common headers are added here, unlike the copy and job variants.
        Map<String, String> headers = new HashMap<>();
        headers.put(apiConfigManager.getHeaderAcceptName(), apiConfigManager.getHeaderAcceptValueDv());
        String authorizationHeaderValue = sharedLookupId == null? getAuthorizationHeaderValue(): getAuthorizationHeaderValue(sharedLookupId);
        headers.put("Authorization", authorizationHeaderValue);
        // Asks the server to treat the request as a DELETE whatever HTTP method carries it.
        headers.put("X-HTTP-Method-Override", "DELETE");
        addFeatureCodeHeaderIfNeeded(headers);
        return headers;
    }

    public Map<String, String> createGetContentRequestHeaders(HttpRequestData httpRequestData) {
        Map<String, String> headers = new HashMap<>();
        List<HttpElement> headerElements = httpRequestData.getHeaders();
        // Copies every header element from the request data; a repeated key keeps its last value.
        // getHeaders must return a list, because it is iterated directly.
        for (HttpElement httpElement : headerElements)  {
            headers.put(httpElement.getKey(), httpElement.getValueAsString());
        }
        // Written after the copy, so it replaces any Authorization header the request data
        // carried.
        headers.put("Authorization", getAuthorizationHeaderValueWithDefaults(httpRequestData));
        addFeatureCodeHeaderIfNeeded(headers);
        return headers;
    }

    public Map<String, String> createJobRequestHeaders(final String sharedLookupId) {
        final HashMap<String, String> headers = new HashMap<>();
        addCommonHeadersMap(headers);
        // Same null-only defaulting rule as the copy and delete variants.
        final String authorizationHeaderValue = sharedLookupId == null? getAuthorizationHeaderValue(): getAuthorizationHeaderValue(sharedLookupId);
        headers.put("Authorization", authorizationHeaderValue);
        headers.put(apiConfigManager.getHeaderAcceptName(), apiConfigManager.getHeaderAcceptValueDv());
        headers.put("Connection", "keep-alive");
        return headers;
    }

    public Map<String, String> createMoveRequestHeaders() {
        Map<String, String> headers = new HashMap<>();
        // Has only Accept, Authorization and the optional Feature-Code, with no common headers and
        // no Connection.
        headers.put(apiConfigManager.getHeaderAcceptName(), apiConfigManager.getHeaderAcceptValueDv());
        headers.put("Authorization", getAuthorizationHeaderValue());
        addFeatureCodeHeaderIfNeeded(headers);
        return headers;
    }

    public @NonNull Map<String, String> createPaiRequestHeader() {
        Map<String, String> header = new HashMap<>();
        header.put("Authorization", getAuthorizationHeaderValue());
        header.put("Content-Type", "application/vnd.minonia.pai-1.0+json");
        addCommonHeadersMap(header);
        return header;
    }

    public Map<String, String> createShareRequestHeaders(){
        // Accept and Content-Type are fixed share media types here, not values from the config
        // manager.
        Map<String, String> header = addCommonHeadersMap(new HashMap<String, String>());
        header.put("Content-Type", "application/vnd.bridato.cloud.share-1.0+json");
        header.put("Accept", "application/vnd.bridato.cloud.share-1.0+json");
        header.put("Connection", "keep-alive");
        header.put("Authorization",getAuthorizationHeaderValue());
        return header;
    }

    public @NonNull Map<String, String> createSharedStorageRequestHeaders() {
        Map<String, String> header = new HashMap<>();
        header.put("Authorization", getAuthorizationHeaderValue());
        addCommonHeadersMap(header);
        return header;
    }

    public Map<String, String> createTaggingRequestHeader() {
        final HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", getAuthorizationHeaderValue());
        addCommonHeadersMap(headers);
        return headers;
    }

    public @NonNull HashMap<String, String> createTrashAutoEmptyOptInRequestHeaders() {
        // Sets no accept or content type, only Authorization, Connection and the optional
        // Feature-Code.
        final HashMap<String, String> header = new HashMap<>();
        header.put("Authorization", getAuthorizationHeaderValue());
        header.put("Connection", "keep-alive");
        addFeatureCodeHeaderIfNeeded(header);
        return header;
    }

    public @NonNull Map<String, String> createTrashCanRequestHeaders() {
        final HashMap<String, String> header = new HashMap<>();
        header.put("Authorization", getAuthorizationHeaderValue());
        header.put(apiConfigManager.getHeaderAcceptName(), apiConfigManager.getHeaderAcceptValueDv());
        header.put("Connection", "keep-alive");
        addFeatureCodeHeaderIfNeeded(header);
        return header;
    }

    public @NonNull Map<String, String> createUserProfileRequestHeaders() {
        // Adds neither common headers nor Feature-Code.
        final HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", getAuthorizationHeaderValue());
        headers.put("Content-Type", "application/json");
        headers.put("Connection", "keep-alive");
        return headers;
    }
}
