/*
 * Sends one HTTP POST through OkHttp and keeps the outcome for later reading through getters.
 * upload calls sendWithRetry, which resets the per-request state and builds a new client from
 * createClient. It then assembles the headers and either a raw or a multipart body, runs the call
 * synchronously, and stores the status, the lowercased headers and, for status 200 only, the
 * trimmed body text. Failures become integer codes, and most caught exception types also bump a
 * counter and go to ExceptionReporter. A cancel flag guarded by the instance lock lets another
 * thread mark the call as cancelled, and the client field is set and cleared under that same lock.
 */
package com.telteno.ufo.network;

import android.text.TextUtils;

import com.telteno.ufo.util.ExceptionReporter;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import kotlin.Pair;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class HttpUploader {

    private final URL url;

    /**
     * Replaced by the constructor's map when one is given; null values inside it are skipped when
     * the headers are built.
     */
    private Map<String, String> extraHeaders = new HashMap<>();
    private int responseCode;
    private String contentType;
    /**
     * Holds the body of the last status-200 response and is cleared only when a new 200 arrives,
     * so after a failed call it still shows the earlier body.
     */
    private final StringBuilder responseBuilder;

    private OkHttpClient httpClient;

    private Map<String, String> responseHeaders;

    /**
     * When true, the postBody argument and contentType are ignored and the body is built from
     * files and formFields instead.
     */
    private boolean multipart;

    private long responseLength;
    private long elapsedMillis;
    /**
     * Set only for multipart requests that have at least one file added; it stays 0 otherwise.
     */
    private long sentBytes;
    private boolean cancelled;

    private long requestLength;

    /**
     * These counters add up across calls on this instance; sendWithRetry never resets them.
     */
    private long illegalArgumentCount;
    private long socketExceptionCount;
    private long otherErrorCount;
    private long cancelledCount;
    private long nullPointerCount;
    private long eofCount;
    private long socketTimeoutCount;
    private long sslErrorCount;
    private long indexErrorCount;

    private boolean timedOut;

    private final int timeoutMillis;
    private final String userAgent;

    /**
     * Any key can be stored, but sendWithRetry sends only the "metadata" entry, as a JSON part.
     */
    private Map<String, String> formFields;
    private Map<String, String> files;

    /**
     * Returns 0 for a status-200 response and 102 for status 401 or 412. It returns 103 when the
     * cancel flag is seen after client creation or at the end, and 100 or 104 for other failures
     * as chosen in the catch blocks. retries is the number of EOF retries already made, so callers
     * pass 0.
     */
    private int sendWithRetry(String postBody, int retries) throws IOException {
        int errorCode = 0;
        // Clearing the flag here means a cancel made before the call starts has no effect.
        setCancelled(false);
        responseLength = 0;
        elapsedMillis = 0;
        requestLength = 0;
        timedOut = false;
        responseCode = -1;
        sentBytes = 0;

        try {
            long startTime = System.currentTimeMillis();

            // The field is set under the lock because the finally block clears it under the same
            // lock.
            synchronized (this) {
                httpClient = createClient();
                if (httpClient == null) {
                    // createClient gives null when the platform offers no single X509 trust
                    // manager.
                    return 100;
                }
            }
            if (isCancelled()) {
                return 103; // cancelled
            }

            Headers.Builder headerBuilder = new Headers.Builder();
            headerBuilder.add("Accept", "*/*");

            if (extraHeaders != null) {
                for (String key : extraHeaders.keySet()) {
                    final String value = extraHeaders.get(key);
                    if (value != null) {
                        headerBuilder.add(key, value);
                    }
                }
            }

            if (userAgent != null) {
                headerBuilder.add("User-Agent", userAgent);
            }

            Headers requestHeaders = headerBuilder.build();
            RequestBody requestBody;

            if (multipart) {
                MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();

                // Only the file stored under "sample" is attached; it is read from that path and
                // sent with its own file name as the part's filename.
                if (files != null && files.containsKey("sample") && files.get("sample") != null) {

                    String sampleFilePath = files.get("sample");
                    File sampleFile = new File(sampleFilePath);
                    RequestBody fBody = RequestBody.create(sampleFile, MediaType.parse("application/octet-stream"));
                    multipartBuilder.addPart(MultipartBody.Part.createFormData("sample", sampleFile.getName(), fBody));
                }

                if (formFields != null && formFields.containsKey("metadata") && formFields.get("metadata") != null) {
                    multipartBuilder.addPart(MultipartBody.Part.createFormData("metadata", null,
                            RequestBody.create(formFields.get("metadata"), MediaType.parse("application/json"))));
                }

                multipartBuilder.setType(MultipartBody.FORM);
                requestBody = multipartBuilder.build();
            } else {
                // postBody is sent as text, labelled with the content type given to the
                // constructor.
                requestBody = RequestBody.create(postBody, MediaType.parse(contentType));
            }

            Request request = new Request.Builder().url(url).headers(requestHeaders).post(requestBody).build();

            // Blocks the calling thread until the response headers arrive or a timeout fires.
            Response response = httpClient.newCall(request).execute();

            // Read after the call completes; for multipart uploads with files, this value is also
            // recorded as sentBytes.
            requestLength = requestBody.contentLength();
            responseCode = response.code();
            if (multipart && files != null) {
                sentBytes = requestLength;
            }

            Headers responseHeadersInfo = response.headers();
            responseHeaders = new HashMap<>(responseHeadersInfo.size());
            // Keys are lowercased with Locale.US, so lookups must use lowercase names; a header
            // name sent twice keeps only its last value.
            for (Pair<? extends String, ? extends String> header : responseHeadersInfo) {
                if (header.component1() != null) {
                    responseHeaders.put(header.component1().toLowerCase(Locale.US), header.component2());
                }
            }
            if (responseCode == HttpURLConnection.HTTP_OK) {
                responseBuilder.setLength(0);
                long responseContentLength = 0;

                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    InputStream httpReader = responseBody.byteStream();
                    // OkHttp reports -1 when the length is unknown, and that value is what
                    // getContentLength later returns.
                    responseContentLength = responseBody.contentLength();

                    byte[] tempBuffer = new byte[4096];
                    int lengthRead;

                    // Decode only after all bytes are read so multi-byte characters split across reads stay intact
                    ByteArrayOutputStream responseBytes = new ByteArrayOutputStream();
                    while ((lengthRead = httpReader.read(tempBuffer)) != -1) {
                        responseBytes.write(tempBuffer, 0, lengthRead);
                    }
                    String fullResponse = new String(responseBytes.toByteArray(), StandardCharsets.UTF_8);
                    fullResponse = fullResponse.trim();
                    responseBuilder.append(fullResponse);

                    httpReader.close();
                }
                // Closing the response releases its connection once the body has been read.
                response.close();

                responseLength = responseContentLength;
            } else if ((responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) || (responseCode == HttpURLConnection.HTTP_PRECON_FAILED)) {
                errorCode = 102; // authentication rejected
            } else {
                errorCode = 100;
            }
            // Clamped at 0 so that a clock moved backwards during the call cannot give a negative
            // duration.
            elapsedMillis = Math.max(0, System.currentTimeMillis() - startTime);
            if (responseCode != HttpURLConnection.HTTP_OK) {
                // Failed responses are returned as they are, without the cancellation check below
                return errorCode;
            }
        } catch (IllegalArgumentException e) {
            errorCode = 100;
            ExceptionReporter.reportException(e);
            illegalArgumentCount++;
        } catch (IndexOutOfBoundsException e) {
            // Index errors are mapped to 104, the same code used for network failures.
            errorCode = 104;
            ExceptionReporter.reportException(e);
            indexErrorCount++;
        } catch (NullPointerException e) {
            errorCode = 100;
            isCancelled();
            ExceptionReporter.reportException(e);
        } catch (EOFException e) {
            // Worked case: the first call has retries 0, so an EOF leads to a recursive call with
            // retries 1, which resets every per-request field again; an EOF there is rethrown out
            // of upload.
            eofCount++;
            ExceptionReporter.reportException(e);
            // Retry once, a second EOF is passed on to the caller
            if (retries > 0) {
                throw e;
            } else {
                errorCode = sendWithRetry(postBody, retries + 1);
            }
        } catch (SocketTimeoutException e) {
            ExceptionReporter.reportException(e);
            timedOut = true;
            socketTimeoutCount++;
            errorCode = 104;
        } catch (SocketException e) {
            // A socket error raised while the cancel flag is set gives 100 instead of 104, and the
            // final check below then turns it into 103.
            if (!isCancelled()) {
                errorCode = 104;
                socketExceptionCount++;
            } else {
                errorCode = 100;
            }
            ExceptionReporter.reportException(e);
        } finally {
            // Runs on every exit path, including the early returns, so each client's executor is
            // shut down and the field never outlives the call.
            synchronized (this) {
                if (httpClient != null) {
                    httpClient.dispatcher().executorService().shutdown();
                    httpClient = null;
                }
            }
        }

        // Reached after a 200 response or a caught exception; a cancel that arrived in the
        // meantime overrides the code with 103.
        if (isCancelled()) {
            return 103; // cancelled
        } else {
            return errorCode;
        }
    }

    /**
     * Builds a client that trusts the platform's default certificate store, uses timeoutMillis for
     * read and connect timeouts, and uses TlsRestrictingSocketFactory given "TLSv1.2". Returns
     * null if the default trust manager cannot be obtained.
     */
    private OkHttpClient createClient() {
        TrustManagerFactory trustFactory;
        try {
            trustFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustFactory.init((KeyStore) null);
        } catch (KeyStoreException | NoSuchAlgorithmException e) {
            return null;
        }

        TrustManager[] trustManagers = trustFactory.getTrustManagers();
        // OkHttp's sslSocketFactory needs exactly one X509TrustManager, so any other result from
        // the factory is treated as failure.
        if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
            return null;
        }
        final X509TrustManager trustManager = (X509TrustManager) trustManagers[0];

        com.telteno.ufo.c.TlsRestrictingSocketFactory sslSocketFactory = new com.telteno.ufo.c.TlsRestrictingSocketFactory("TLSv1.2");
        return new OkHttpClient.Builder().readTimeout(timeoutMillis, TimeUnit.MILLISECONDS) // OkHttp timeout
                .writeTimeout(0, TimeUnit.MILLISECONDS) // Disable timeout
                .connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS).sslSocketFactory(sslSocketFactory, trustManager).build();
    }

    private synchronized boolean isCancelled() {
        return cancelled;
    }

    private synchronized void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    /**
     * The headers map is kept by reference, so later changes by the caller show up in the next
     * request; timeout is in milliseconds.
     */
    public HttpUploader(URL requestUrl,
                        int timeout,
                        String contentType,
                        Map<String, String> headers,
                        String userAgent,
                        boolean isMultipart) {
        timeoutMillis = timeout;
        url = requestUrl;
        responseBuilder = new StringBuilder();
        this.contentType = contentType;
        this.userAgent = userAgent;
        if (headers != null) extraHeaders = headers;

        responseCode = -1;

        multipart = isMultipart;
    }

    /**
     * The reported content length of the last 200 response; it is 0 before a call or after a
     * failure, and -1 when the server gave no length.
     */
    public final long getContentLength() {
        return responseLength;
    }

    public final long getElapsedMillis() {
        return elapsedMillis;
    }

    public final boolean isTimedOut() {
        return timedOut;
    }

    public final long getSocketTimeoutCount() {
        return socketTimeoutCount;
    }

    public final long getIllegalArgumentCount() {
        return illegalArgumentCount;
    }

    public final long getOtherErrorCount() {
        return otherErrorCount;
    }

    public final long getCancelledCount() {
        return cancelledCount;
    }

    public final long getNullPointerCount() {
        return nullPointerCount;
    }

    public final long getSslErrorCount() {
        return sslErrorCount;
    }

    public final long getIndexErrorCount() {
        return indexErrorCount;
    }

    public final long getEofCount() {
        return eofCount;
    }

    /**
     * Only sets the flag; the running call is not aborted and notices cancellation only at the
     * checks in sendWithRetry.
     */
    public final synchronized void cancel() {
        setCancelled(true);
    }

    /**
     * Stays -1 until a response is received in the current call.
     */
    public final int getResponseCode() {
        return responseCode;
    }

    public final int upload(String postBody) throws IOException {
        return sendWithRetry(postBody, 0);
    }

    public final Map<String, String> getResponseHeaders() {
        return responseHeaders;
    }

    public final String getResponseBody() {
        return responseBuilder.toString();
    }

    /**
     * A null or empty key or value is ignored, and a repeated key replaces the earlier value.
     */
    public final void addFormField(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            if (formFields == null) {
                formFields = new HashMap<>();
            }
            formFields.put(key, value);
        }
    }

    /**
     * The value is a file path; the same rules for null, empty and duplicate keys apply as in
     * addFormField.
     */
    public final void addFile(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            if (files == null) {
                files = new HashMap<>();
            }
            files.put(key, value);
        }
    }

    public final long getSentBytes() {
        return sentBytes;
    }

    public final long getRequestLength() {
        return requestLength;
    }
}
