/*
 * Builds URLs and header maps for user, file-finalize and preview requests. The URL methods join
 * strings taken from an ApiConfigManager passed in on each call. The header methods start a new
 * HashMap and let the injected RequestHeaderBuilder add its default headers. Preview URLs go
 * through the injected LinkBuilder and its saltModuleWrapper, and finalize headers also carry the
 * device's current whole-hour UTC offset from getLocalTimeZone.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.salt.SimpleLink;
import com.minonia.android.network.RequestHeaderBuilder;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.text.TextUtils;
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage;
import com.minonia.salt.LinkBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Inject;

import lombok.SneakyThrows;
import unnamed.ComposeUtils;

public class RemoteFileRequestBuilder {

    private static final String LOG_TAG = "RemoteFileRequestBuilder";

    protected final Log log;

    protected TextUtils textUtils;

    protected final LinkBuilder linkBuilder;

    protected RequestHeaderBuilder requestHeaderBuilder;

    @Inject
    public RemoteFileRequestBuilder(Log log, TextUtils textUtils, LinkBuilder linkBuilder,
                                    RequestHeaderBuilder requestHeaderBuilder) {
        this.log = log;
        this.textUtils = textUtils;
        this.linkBuilder = linkBuilder;
        this.requestHeaderBuilder = requestHeaderBuilder;
    }

    public String buildUserUrlRequest(ApiConfigManager apiConfigManager, String userID) {
        return apiConfigManager.getDvAddr() + apiConfigManager.getUriUser() + userID;
    }

    /**
     * Returns a new map on each call, so callers may add to it without affecting later requests;
     * false is passed here, where the repository and usage builders pass true.
     */
    public Map<String, String> buildHeadersForUser() {
        Map<String, String> headers = new HashMap<String, String>();
        requestHeaderBuilder.addDefaultDvHeaders(headers, false);
        return headers;
    }

    public Map<String, String> buildHeadersForFinalize() {
        Map<String, String> headers = new HashMap<String, String>();
        // Add header with local timezone
        String local = getLocalTimeZone();
        headers.put("X-Vault-Client-Timezone", local);

        // Default headers are added after the timezone entry into the same map, so a default
        // header with that key would replace it.
        requestHeaderBuilder.addDefaultDvHeaders(headers, false);

        return headers;
    }

    /**
     * As a public non-final method it can be overridden in a subclass, making getLocalTimeZone use
     * a fixed zone instead of the device default.
     */
    @ExcludeNotGeneratedFromCodeCoverage
    public TimeZone getDefaultTimeZone() {
        return TimeZone.getDefault();
    }

    public String getLocalTimeZone() {
        TimeZone tz = getDefaultTimeZone();

        // getOffset at the current instant includes daylight saving, and the int division
        // truncates toward zero, dropping minutes: +5:30 is 19800000 ms and gives 5, while -3:30
        // is -12600000 ms and gives -3.
        int milliseconds = tz.getOffset(System.currentTimeMillis());
        int hrs = milliseconds / (3600000);

        log.d(LOG_TAG, "milliseconds: %d, hrs: %d", milliseconds, hrs);

        String tzString = "GMT";
        // Zero and positive hours get an explicit plus after the prefix; negative hours are passed
        // with the bare prefix, so their sign comes only from the number.
        if (hrs >= 0) {
            return ComposeUtils.concatIntString(hrs, tzString + "+");
        }

        return ComposeUtils.concatIntString(hrs, tzString);
    }

    @SneakyThrows
    public String getPicturePreviewUrl(String picturePreviewHashedPath) {
        // Null or empty paths throw ModelException with err_filenotfound, and SneakyThrows lets
        // that exception leave the method without a throws clause.
        if (picturePreviewHashedPath != null && !picturePreviewHashedPath.isEmpty()) {
            SimpleLink link = new SimpleLink(picturePreviewHashedPath);
            return linkBuilder.buildUrl(link, linkBuilder.saltModuleWrapper.
                    getThumbnailNetworkTask(picturePreviewHashedPath)).buildUrl();
        }

        throw new ModelException("err_filenotfound");
    }

    @SneakyThrows
    public String getVideoPreviewUrl(String videoPreviewHashedPath) {
        // Same flow as getPicturePreviewUrl, but the network task comes from
        // getVideoMpeg4NetworkTask instead of the thumbnail task.
        if (videoPreviewHashedPath != null && !videoPreviewHashedPath.isEmpty()) {
            SimpleLink link = new SimpleLink(videoPreviewHashedPath);
            return linkBuilder.buildUrl(link, linkBuilder.
                    saltModuleWrapper.getVideoMpeg4NetworkTask(videoPreviewHashedPath)).
                    buildUrl();
        }

        throw new ModelException("err_filenotfound");
    }

    /**
     * The URL joins the address, user segment, userId, repository segment, fileName and file
     * segment, then appends one of two fixed query strings picked by asyncSupported; only the
     * false branch adds conflictSolve=copy.
     */
    public String urlRequestForFinalize(String fileName, ApiConfigManager apiConfigManager,
                                        String userId, boolean asyncSupported) {
        return new StringBuilder(apiConfigManager.getDvAddr())
                .append(apiConfigManager.getUriUser())
                .append(userId)
                .append(apiConfigManager.getUriRepository())
                .append(fileName)
                .append(apiConfigManager.getFileFile())
                .append(asyncSupported ? "?asyncSupported=false" :
                        "?conflictSolve=copy&asyncSupported=true").toString();
    }
}
