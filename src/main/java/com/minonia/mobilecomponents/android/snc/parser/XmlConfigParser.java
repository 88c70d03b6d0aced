/*
 * Reads an SNC XML configuration document with an XmlPullParser and fills an SncConfig with its
 * version attribute, signature, configuration URLs and overlay entries. parse delegates to
 * parseSncConfig, which stores each recognised element in its own SncConfig field. processConfig
 * walks the same stream but also collects every element's text into a name-to-value map that it
 * attaches to the result. Both read the stream held by the base class from its current position,
 * so a second pass would start where the first one stopped. The nested Factory lets dependency
 * injection build an instance around a stream the caller supplies.
 */
package com.minonia.mobilecomponents.android.snc.parser;

import android.util.Xml;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.snc.model.Config;
import com.minonia.mobilecomponents.android.snc.model.SncConfig;
import com.minonia.mobilecomponents.android.snc.utils.SncConverter;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The XML parses to parse the SNC XML configuration file
 *
 * <p>This is an internal class and should not be used outside of SNC library.</p>
 */
public class XmlConfigParser extends SncBaseParser {

    static final String NODE_SNC_CONFIG = "sncConfig";
    static final String NODE_CLIENTCONFIG = "clientconfig";
    static final String NODE_CARRIERS = "carriers";
    static final String NODE_SIGNATURE = "signature";
    static final String NODE_DV_ERROR_2301_MAX_RETRIES = "dvError2301MaxRetries";
    static final String NODE_DV_ERROR_2301_RETRY_INTERVAL_MILLI_SECS = "dvError2301RetryIntervalMilliSecs";
    /**
     * Matches overlay element names such as localconfig-us.json. The part between the hyphen and
     * .json must be non-empty and contain no dots or whitespace, so neither localconfig-us.eu.json
     * nor localconfig.json matches. The match is case-sensitive, unlike the equalsIgnoreCase
     * checks used for the other names.
     */
    static final Pattern NODE_OVERLAY_CONFIG_JSON_PATTERN = Pattern.compile("localconfig-[^.\\n\\s\\t]+\\.json");
    static final String NODE_LOCAL_CONFIG_JSON = "localconfig.json";
    static final String NODE_GLOBAL_CONFIG_JSON = "globalconfig.json";
    static final String NODE_LOCALIZED_STRINGS_JSON = "localizedstrings.json";
    /**
     * Attribute on the root sncConfig element that carries the integer version.
     */
    static final String VERSION = "version";
    static final String LOG_TAG = "com.minonia.mobilecomponents.android.snc.parser.XmlConfigParser";

    /**
     * The stream is supplied per instance through the assisted Factory, while the converter and
     * logger come from the injection graph.
     */
    @AssistedInject
    public XmlConfigParser(SncConverter sncConverter, Log log,
            @Assisted InputStream inputStream) {
        super(sncConverter, log, inputStream);
    }

    /**
     * Both parse paths get their parser and their result object through these methods, so a
     * subclass can supply different instances.
     */
    public XmlPullParser newPullParser() {
        return Xml.newPullParser();
    }

    public SncConfig newSncConfig() {
        return new SncConfig();
    }

    /**
     * Parses the next token of the parser as a text sequence representing a signed decimal integer.
     *
     * @return the corresponding integer
     */
    public int nextInt(XmlPullParser parser) throws IOException, XmlPullParserException {
        // nextText reads the element's text and leaves the parser on that element's END_TAG, so it
        // must be called while the parser is positioned on a START_TAG.
        String value = parser.nextText();
        return sncConverter.stringToInt(value);
    }

    /**
     * Parses the next token of the parser as a text sequence representing a signed decimal long.
     *
     * @return the corresponding long
     */
    public long nextLong(XmlPullParser parser) throws IOException, XmlPullParserException {
        String value = parser.nextText();
        // A ParseException from the converter is rethrown as an XmlPullParserException with the
        // same message, so callers handle only the pull-parser exception types.
        try {
            return sncConverter.stringToLong(value);
        } catch (ParseException e) {
            throw new XmlPullParserException(e.getMessage());
        }
    }

    /**
     * Parses the XML configuration file and produce SncConfig
     */
    @Override
    public Object parse() throws IOException, XmlPullParserException {
        // Returns the SncConfig from parseSncConfig, or null if the document ends without a
        // closing sncConfig tag.
        return parseSncConfig();
    }

    /**
     * Process a node in Global Config File i.e dv.dvError2301MaxRetries
     */
    public void parseNodeDvError2301MaxRetries(XmlPullParser parser, Config globalConfig)
            throws IOException, XmlPullParserException {
        log.v(LOG_TAG, "parsing node: %s", NODE_DV_ERROR_2301_MAX_RETRIES);
        // The value is stored first and then read back through the getter for the log, so the log
        // shows what Config actually holds.
        globalConfig.setDvError2301MaxRetries(sncConverter.stringToInt(parser.nextText()));
        log.v(LOG_TAG, "%s = %s", NODE_DV_ERROR_2301_MAX_RETRIES,
                globalConfig.getDvError2301MaxRetries());
    }

    /**
     * Process a node in Global Config File i.e dv.dvError2301RetryIntervalMilliSecs
     */
    public void parseNodeDvError2301RetryIntervalMilliSecs(XmlPullParser parser,
            Config globalConfig) throws IOException, XmlPullParserException {
        log.v(LOG_TAG, "parsing node: %s", NODE_DV_ERROR_2301_RETRY_INTERVAL_MILLI_SECS);
        globalConfig.setDvError2301RetryIntervalMilliSecs(sncConverter.stringToInt(parser.nextText()));
        log.v(LOG_TAG, "%s = %s", NODE_DV_ERROR_2301_RETRY_INTERVAL_MILLI_SECS,
                globalConfig.getDvError2301RetryIntervalMilliSecs());
    }

    /**
     * Parses the XML configuration file and produce SncConfig
     */
    public SncConfig parseSncConfig() throws IOException, XmlPullParserException {
        log.d(LOG_TAG, "> parseSncConfig");
        XmlPullParser parser = newPullParser();
        // A null encoding lets the pull parser detect the encoding from the XML declaration.
        parser.setInput(getInputStream(), null);
        SncConfig sncConfig = newSncConfig();
        int eventType = parser.getEventType();
        String nodeName;
        // Walks the events until END_DOCUMENT. The only early exit is the END_TAG of sncConfig,
        // which returns the filled config and leaves the stream open.
        while (XmlPullParser.END_DOCUMENT != eventType) {
            // getName is null for non-tag events such as TEXT, but the switch only uses it for
            // START_TAG and END_TAG.
            nodeName = parser.getName();
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    // Names are compared case-insensitively, so SNCCONFIG and sncConfig are
                    // treated alike. Unlisted elements are skipped, but their child elements are
                    // still visited.
                    if (nodeName.equalsIgnoreCase(NODE_SNC_CONFIG)) {
                        // The version comes from the root's version attribute; getAttributeValue
                        // yields null when the attribute is absent, and that null is passed to the
                        // converter.
                        sncConfig.setVersion(sncConverter.stringToInt(parser.getAttributeValue(null, VERSION)));
                        log.v(LOG_TAG, "%s = %s", NODE_SNC_CONFIG, sncConfig.getVersion());
                    } else if (nodeName.equalsIgnoreCase(NODE_CLIENTCONFIG)) {
                        sncConfig.setClientConfigUrl(parser.nextText());
                        log.v(LOG_TAG, "%s = %s", NODE_CLIENTCONFIG, sncConfig.getClientConfigUrl());
                    } else if (nodeName.equalsIgnoreCase(NODE_CARRIERS)) {
                        sncConfig.setCarriersUrl(parser.nextText());
                        log.v(LOG_TAG, "%s = %s", NODE_CARRIERS, sncConfig.getCarriersUrl());
                    } else if (nodeName.equalsIgnoreCase(NODE_SIGNATURE)) {
                        sncConfig.setSignature(parser.nextText());
                        log.v(LOG_TAG, "%s = %s", NODE_SIGNATURE, sncConfig.getSignature());
                    } else if (nodeName.equalsIgnoreCase(NODE_LOCAL_CONFIG_JSON)) {
                        sncConfig.setLocalConfigUrl(parser.nextText());
                        log.v(LOG_TAG, "%s = %s", NODE_SIGNATURE, sncConfig.getSignature());
                    }  else if (nodeName.equalsIgnoreCase(NODE_GLOBAL_CONFIG_JSON)) {
                        sncConfig.setGlobalConfigUrl(parser.nextText());
                        log.v(LOG_TAG, "%s = %s", NODE_SIGNATURE, sncConfig.getSignature());
                    }  else if (nodeName.equalsIgnoreCase(NODE_LOCALIZED_STRINGS_JSON)) {
                        sncConfig.setLocalizedStringsConfigUrl(parser.nextText());
                        log.v(LOG_TAG, "%s = %s", NODE_SIGNATURE, sncConfig.getSignature());
                    } else if (NODE_OVERLAY_CONFIG_JSON_PATTERN.matcher(nodeName).matches()) {
                        sncConfig.addOverlayConfig(nodeName, parser.nextText());
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if (nodeName.equalsIgnoreCase(NODE_SNC_CONFIG)) {
                        log.d(LOG_TAG, "< parseSncConfig, return sncConfig");
                        return sncConfig;
                    }
                    break;
            }
            // After nextText the parser rests on the element's END_TAG, so next() moves past it
            // and the switch never sees that END_TAG; only the root's END_TAG reaches the END_TAG
            // case.
            eventType = parser.next();
        }
        // Reached only when the document ends without a closing sncConfig tag; the stream is
        // closed here and null signals that no config was found.
        closeInputStream();
        log.d(LOG_TAG, "< parseSncConfig, return null");
        return null;
    }

    /**
     * Sets the version, signature and overlays on the SncConfig like parseSncConfig does, but
     * leaves the JSON, client config and carriers URLs unset. Those values are kept only in a map
     * from element name to text, which is attached at the closing sncConfig tag.
     */
    public SncConfig processConfig() throws IOException, XmlPullParserException {
        log.d(LOG_TAG, "> parseSncConfig");

        // Keyed by element name as written in the document; if a name repeats, only its last value
        // is kept.
        HashMap<String, String> pojoMap = new HashMap<>();
        XmlPullParser parser = newPullParser();
        parser.setInput(getInputStream(), null);
        SncConfig sncConfig = newSncConfig();
        int eventType = parser.getEventType();
        String nodeName;
        while (XmlPullParser.END_DOCUMENT != eventType) {
            nodeName = parser.getName();
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    // parse the tag/value
                    String value = null;
                    // value stays null unless a branch below reads the element text; the
                    // assignments inside the setter and log calls capture that text for the map.
                    if (NODE_SNC_CONFIG.equalsIgnoreCase(nodeName)) {
                        sncConfig.setVersion(sncConverter.stringToInt(
                                parser.getAttributeValue(null, VERSION)));
                        log.v(LOG_TAG, "%s = %s", NODE_SNC_CONFIG, sncConfig.getVersion());
                    } else if (NODE_SIGNATURE.equalsIgnoreCase(nodeName)) {
                        sncConfig.setSignature(value = parser.nextText());
                        log.v(LOG_TAG, "%s = %s", NODE_SIGNATURE, sncConfig.getSignature());
                    } else if (NODE_LOCAL_CONFIG_JSON.equalsIgnoreCase(nodeName)) {
                        log.v(LOG_TAG, "%s = %s", NODE_LOCAL_CONFIG_JSON, value = parser.nextText());
                    }  else if (NODE_GLOBAL_CONFIG_JSON.equalsIgnoreCase(nodeName)) {
                        log.v(LOG_TAG, "%s = %s", NODE_GLOBAL_CONFIG_JSON, value = parser.nextText());
                    }  else if (NODE_LOCALIZED_STRINGS_JSON.equalsIgnoreCase(nodeName)) {
                        log.v(LOG_TAG, "%s = %s", NODE_LOCALIZED_STRINGS_JSON, value = parser.nextText());
                    } else if (NODE_OVERLAY_CONFIG_JSON_PATTERN.matcher(nodeName).matches()) {
                        sncConfig.addOverlayConfig(nodeName, (value = parser.nextText()));
                    }

                    // if we didn't hit a case above
                    if (value == null && !NODE_SNC_CONFIG.equalsIgnoreCase(nodeName)) {
                        // Any other element, such as clientconfig or carriers, has its text read
                        // here, and nextText throws XmlPullParserException if that element has
                        // child elements. An empty element yields an empty string rather than
                        // null, so a known element is never read twice.
                        value = parser.nextText();
                    }

                    // Every START_TAG is recorded, including the root, which maps sncConfig to
                    // null because its text is never read.
                    pojoMap.put(nodeName, value);
                    break;
                case XmlPullParser.END_TAG:
                    if (NODE_SNC_CONFIG.equalsIgnoreCase(nodeName)) {
                        log.d(LOG_TAG, "< parseSncConfig, return sncConfig");
                        // The map is attached only on this path; if the document ends without a
                        // closing root tag, the config is returned below without it.
                        sncConfig.setConfigUrlMap(pojoMap);
                        return sncConfig;
                    }
                    break;
            }
            eventType = parser.next();
        }
        // Unlike parseSncConfig, this path returns the partly filled config instead of null.
        closeInputStream();
        return sncConfig;
    }

    /**
     * Converts the given url into url with trailing slash
     */
    public String trailingSlash(String url) {
        // Null is returned unchanged. For example, cfg/base becomes cfg/base/, cfg/base/ is
        // returned as is, and an empty string becomes a single slash.
        if (url == null) {
            return url;
        }
        if (!url.endsWith("/")) { // let's make sure we end with a slash
            return url + "/";
        }
        return url;
    }


    /**
     * Assisted factory for XmlConfigParser
     */
    @AssistedFactory
    public interface Factory {
        /**
         * Creates a instance of XML parser for given input stream
         * @return {@link XmlConfigParser} instance
         */
        XmlConfigParser create(final InputStream inputStream);
    }

}
