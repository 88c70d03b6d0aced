/*
 * Makes one blocking HTTP GET per lookup and maps the outcome to a verdict. Status codes cover
 * service refusals, the parser reads 2xx bodies, and exceptions become network or general errors.
 * The open connection is kept in a volatile field so release can disconnect it while lookup waits;
 * lookup clears it when done.
 */
package com.telteno.ufo.reputation;

import com.telteno.ufo.FsAccessibilityService.ScanVerdict;
import com.telteno.ufo.c.RestClient;
import com.telteno.ufo.service.ServiceConfig;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Asks the file reputation service ("karma", profile "default") about one SHA-1. The HTTP status
 * decides errors: 401 is an authentication error, 403 and 412 an expired licence.
 */
public final class ReputationTransport {
    private static final int TIMEOUT_MS = 15000;

    private final ServiceConfig config;
    private final ReputationParser parser;
    private volatile HttpURLConnection active;

    public ReputationTransport(ServiceConfig config, ReputationParser parser) {
        this.config = config;
        this.parser = parser;
    }

    public ReputationParser.Answer lookup(String sha1) {
        ReputationParser.Answer answer = new ReputationParser.Answer();
        HttpURLConnection connection = null;
        try {
            String base = config.require("karma", "default");
            // The SHA-1 goes in as a query parameter, joined with & when the base already has a
            // query string and with ? otherwise.
            URL url = new URL(base + (base.contains("?") ? "&" : "?") + "sha1=" + URLEncoder.encode(sha1, "UTF-8"));
            connection = (HttpURLConnection) url.openConnection();
            active = connection;
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // getResponseCode sends the request; connecting and reading each time out after 15 s.
            int status = connection.getResponseCode();
            if (status == 401) {
                answer.verdict = ScanVerdict.AUTHENTICATION_ERROR;
            } else if (status == 403 || status == 412) {
                answer.verdict = ScanVerdict.EXPIRED;
            } else if (status / 100 != 2) {
                answer.verdict = ScanVerdict.ERROR;
            } else {
                answer = parser.parse(RestClient.readText(connection.getInputStream()));
            }
        } catch (IOException e) {
            // Timeouts and URL or encoding problems are IOExceptions too, so they also report no
            // network.
            answer.verdict = ScanVerdict.ERROR_NO_NETWORK;
        } catch (RuntimeException e) {
            answer.verdict = ScanVerdict.ERROR;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            active = null;
        }
        return answer;
    }

    public void release() {
        // Read once into a local, as lookup may set the field to null between the check and the
        // disconnect.
        HttpURLConnection connection = active;
        if (connection != null) {
            connection.disconnect();
        }
    }
}
