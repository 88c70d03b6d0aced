package com.zenrivio.network;

import com.zenrivio.android.network.NetworkUsageTracer;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

/**
 * Wraps a response handler so that the size of each response is traced for its host or URL
 * before the wrapped handler consumes it.
 */
class LoggingResponseHandler<T> implements ResponseHandler<T> {

    private final ResponseHandler<? extends T> handler;
    private final Object url;

    LoggingResponseHandler(ResponseHandler<? extends T> handler, Object url) {
        this.handler = handler;
        this.url = url;
    }

    @Override
    public T handleResponse(HttpResponse response) throws IOException {
        HttpEntity entity = response != null ? response.getEntity() : null;
        NetworkUsageTracer.onResponse(url, entity != null ? entity.getContentLength() : 0L);
        return handler.handleResponse(response);
    }
}
