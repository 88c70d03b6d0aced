/*
 * Assembles request URLs for a media API from a Link, a configuration module, an endpoint and an
 * optional recipe. buildUrl does the work: the alternate and thumbnail helpers only pick its
 * endpoint and recipe, and LinkRequest routes its own buildUrl back into those helpers. The URL is
 * built in one StringBuilder in a fixed order: base URL, endpoint name, content token, optional
 * recipe, then query string. Failures are logged at debug level and reported as a null return
 * rather than an exception.
 */
package com.minonia.salt;

import com.minonia.android.network.interfaces.NetworkTask;
import com.minonia.salt.configuration.modules.ApiEndpoint;
import com.minonia.salt.configuration.modules.GetAlternate;
import com.minonia.salt.configuration.modules.GetThumbnail;
import com.minonia.salt.configuration.modules.SaltConfigurable;
import com.minonia.salt.configuration.modules.SaltModuleWrapper;
import com.minonia.salt.recipe.Recipe;
import com.minonia.salt.util.Log;
import com.minonia.salt.util.QueryParameters;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class LinkBuilder {

    private final Log log;
    private final String LOG_TAG = LinkBuilder.class.getSimpleName();

    public final SaltModuleWrapper saltModuleWrapper;

    /**
     * Example: base "m", endpoint name "E", content token "t", recipe "MP3", parameters {a=1} and
     * no access token give "m/E/t/MP3?a=1".
     */
    public String buildUrl(Link link, SaltConfigurable configurationModule, ApiEndpoint endpoint,
                              Recipe recipe) {
        if (link != null && configurationModule != null)
        {
            String absMediaUrl = configurationModule.getBaseUrl();
            String contentToken = link.getContentToken();
            // Both parts are required; this check also keeps the builder non-empty, which
            // isEndingWithSlash needs.
            if (!isStringEmpty(absMediaUrl) && !isStringEmpty(contentToken)) {
                StringBuilder stringBuilder = new StringBuilder(absMediaUrl);
                // Adds a separator only when the base lacks one, so "m/" and "m" both become "m/".
                appendSlashIfNecessary(stringBuilder);
                stringBuilder.append(endpoint.getName());
                appendSlashIfNecessary(stringBuilder);
                stringBuilder.append(contentToken);
                // Recipe and query string come last, in that order, so the query never ends up
                // inside the path.
                addRecipeIfNecessary(stringBuilder, recipe);
                addQueryParametersIfNecessary(stringBuilder, link);
                return stringBuilder.toString();
            } else {
                log.d(LinkBuilder.class.getName(),
                        "One of the next parameters has not been initialized correctly \nAbsMediaUrl=%s, \nContentToken=%s, ",
                        absMediaUrl, contentToken);
                return null;
            }
        }
        else {
            log.d(LinkBuilder.class.getName(),
                    "The link of the configuration can't be null: \nLink:%s \nConfiguration Module%s", link,
                    configurationModule);
            return null;
        }
    }

    /**
     * Starts a fluent request: the returned LinkRequest collects extra parameters and later calls
     * back into this builder.
     */
    public LinkRequest buildUrl(Link link, NetworkTask networkTask) {
        return new LinkRequest(this, link, networkTask);
    }

    public LinkBuilder(Log log, SaltModuleWrapper saltModuleWrapper) {
        this.log = log;
        this.saltModuleWrapper = saltModuleWrapper;
    }

    /**
     * The link's access token becomes a parameter only when it is non-empty and the map has no
     * entry under that key yet; an entry already present wins.
     */
    private void addQueryParametersIfNecessary(StringBuilder stringBuilder, Link link) {
        Map<String, String> queryParameters = link.getParameters();
        if (!isStringEmpty(link.getAccessToken())) {
            if (queryParameters == null) {
                queryParameters = new LinkedHashMap<>();
                queryParameters.put(QueryParameters.ACCESS_TOKEN.getName(), link.getAccessToken());
            } else if (!queryParameters
                    .containsKey(QueryParameters.ACCESS_TOKEN.getName())) {
                // Copies before adding so the map returned by the link is not modified; insertion
                // order puts the token after the existing parameters.
                queryParameters = new LinkedHashMap<>(queryParameters);
                queryParameters.put(QueryParameters.ACCESS_TOKEN.getName(), link.getAccessToken());
            }
        }
        // With no parameters at all, the URL gets no "?".
        if (queryParameters != null && !queryParameters.isEmpty()) {
            addQueryParametersString(stringBuilder, queryParameters);
        }
    }

    private void addQueryParametersString(StringBuilder builder, Map<String, String> queryParameters) {
        Set<String> queryParamsName = queryParameters.keySet();
        builder.append("?");
        for (String queryParamName : queryParamsName) {
            String queryParamValue = queryParameters.get(queryParamName);
            builder.append(queryParamName);
            builder.append("=");
            builder.append(queryParamValue);
            builder.append("&");
        }
        // Drops the trailing "&"; the caller only passes a non-empty map, so this never removes
        // the "?".
        builder.deleteCharAt(builder.length() - 1);
    }

    /**
     * Throws on an empty builder; buildUrl reaches this only after a non-empty base URL was
     * appended.
     */
    private boolean isEndingWithSlash(StringBuilder builder) {
        if (builder.charAt(builder.length() - 1) == '/') {
            return true;
        }
        return false;
    }

    public static boolean isStringEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * A null recipe, or one with an empty name, adds no path segment.
     */
    public void addRecipeIfNecessary(StringBuilder stringBuilder, Recipe
            recipe) {
        if (recipe != null && !isStringEmpty(recipe.getName())) {
            appendSlashIfNecessary(stringBuilder);
            stringBuilder.append(recipe.getName());
        }
    }

    public void appendSlashIfNecessary(StringBuilder stringBuilder) {
        if (!isEndingWithSlash(stringBuilder)) {
            stringBuilder.append("/");
        }
    }

    /**
     * Method responsible for: Building the alternate url
     *
     * @param link             Link necessary for building the alternate url
     * @param getAlternateTask Alternate task which has the configuration for building the alternate url
     * @return String Request url
     */
    public String buildAlternateUrl(Link link, GetAlternate getAlternateTask) {
        // Alternate URLs use the task's recipe as an extra path segment.
        log.d(LOG_TAG, "buildAlternateUrl %s", getAlternateTask.getSaltConfigurable().getBaseUrl());
        return buildUrl(link, getAlternateTask.getSaltConfigurable(), ApiEndpoint.ALTERNATE, getAlternateTask.getRecipe());
    }

    /**
     * Method responsible for: building the thumbnail url
     *
     * @param link            Link necessary for building the thumbnail url
     * @param getThumbnailTask Thumbnail task which has the configuration for building the thumbnail url
     * @return String Request url
     */
    public String buildThumbnailUrl(Link link, GetThumbnail getThumbnailTask) {
        // Thumbnail URLs never carry a recipe segment.
        log.d(LOG_TAG, "buildThumbnailUrl %s", getThumbnailTask.getSaltConfigurable().getBaseUrl());
        return buildUrl(link, getThumbnailTask.getSaltConfigurable(), ApiEndpoint.THUMBNAIL, null);
    }
}
