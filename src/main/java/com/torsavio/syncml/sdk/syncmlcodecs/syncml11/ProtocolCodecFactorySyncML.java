/*
 * Builds SyncML 1.1 codecs for either the XML or the WBXML content type. getCodec matches the
 * content type string exactly, instantiates the matching pull parser and serializer, and turns on
 * the relaxed processing feature on both. It then hands them to getImplXml or getImplWbxml, which
 * wrap them in a SyncMLCodecImpl tagged with the media type. Both paths share one static element
 * map built for version 1, and the WBXML path also installs that map on the parser and serializer
 * as a property.
 */
package com.torsavio.syncml.sdk.syncmlcodecs.syncml11;

import com.torsavio.syncml.sdk.configurator.ConfigurationException;
import com.torsavio.syncml.sdk.syncmlcodecs.ProtocolCodec;
import com.torsavio.syncml.sdk.syncmlcodecs.SyncMLElements;
import com.torsavio.syncml.sdk.syncmlcodecs.xmlpull.SimplePullParser;
import com.torsavio.syncml.sdk.syncmlcodecs.xmlpull.SimpleWbxmlPullParser;
import com.torsavio.syncml.sdk.syncmlcodecs.xmlpull.SimpleWbxmlSerializer;
import com.torsavio.syncml.sdk.syncmlcodecs.xmlpull.SimpleXmlSerializer;
import com.torsavio.syncml.sdk.xmlpull.ElementsMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class ProtocolCodecFactorySyncML {
    private static final String ppWBXML = "com.torsavio.syncml.sdk.syncmlcodecs.xmlpull.SimpleWbxmlPullParser";
    private static final String xsWBXML = "com.torsavio.syncml.sdk.syncmlcodecs.xmlpull.SimpleWbxmlSerializer";
    private static final String ppXML = "com.torsavio.syncml.sdk.syncmlcodecs.xmlpull.SimplePullParser";
    private static final String xsXML = "com.torsavio.syncml.sdk.syncmlcodecs.xmlpull.SimpleXmlSerializer";
    /**
     * Created once with the class and shared by every codec this factory returns, across all
     * calls.
     */
    private static final ElementsMap ELEMENTS_V11 = new SyncMLElements(1);

    public ProtocolCodecFactorySyncML() {
    }

    public ProtocolCodec getCodec(String Format) throws ConfigurationException {
        // Exact, case-sensitive comparison, so a value with extra parameters falls through to the
        // unsupported branch; a null Format throws NullPointerException before any branch runs.
        if (Format.equals("application/vnd.syncml+xml")) {
            try {
                // Class.newInstance runs the no-argument constructor; failures from reflection or
                // from setting features are wrapped below in ConfigurationException, keeping the
                // cause.
                XmlPullParser pp = (XmlPullParser) SimplePullParser.class.newInstance();
                XmlSerializer xs = (XmlSerializer) SimpleXmlSerializer.class.newInstance();

                // The relaxed feature is set on both ends before the codec is built, so decoding
                // and encoding run in the same mode.
                pp.setFeature("torsavio.xml.feature.process.relaxed", true);
                xs.setFeature("torsavio.xml.feature.process.relaxed", true);

                return this.getImplXml(pp, xs);
            } catch (Exception e) {
                throw new ConfigurationException("failed to create parser", e);
            }
        } else if (Format.equals("application/vnd.syncml+wbxml")) {
            try {
                XmlPullParser pp = (XmlPullParser) SimpleWbxmlPullParser.class.newInstance();
                XmlSerializer xs = (XmlSerializer) SimpleWbxmlSerializer.class.newInstance();

                pp.setFeature("torsavio.xml.feature.process.relaxed", true);
                xs.setFeature("torsavio.xml.feature.process.relaxed", true);

                // An XmlPullParserException from setting the element-map property inside
                // getImplWbxml is also caught by the block below.
                return this.getImplWbxml(pp, xs);
            } catch (Exception e) {
                throw new ConfigurationException("failed to create parser", e);
            }
        } else {
            throw new ConfigurationException("unsupported content type");
        }
    }

    public ProtocolCodec getImplWbxml(XmlPullParser pp,
            XmlSerializer xs) throws XmlPullParserException {

        ElementsMap elements = ELEMENTS_V11;
        // Both WBXML ends get the same element map under this property name before the codec is
        // built; the XML path skips this step.
        pp.setProperty("torsavio.xml.property.syncml.map", elements);
        xs.setProperty("torsavio.xml.property.syncml.map", elements);

        SyncMLCodecImpl impl = new SyncMLCodecImpl(pp, xs, elements);
        impl.setMedia("application/vnd.syncml+wbxml");
        return impl;
    }

    /**
     * The XML path gives the shared map only to the codec itself, not to the parser or the
     * serializer.
     */
    public ProtocolCodec getImplXml(XmlPullParser pp, XmlSerializer xs) {
        SyncMLCodecImpl impl = new SyncMLCodecImpl(pp, xs, ELEMENTS_V11);
        impl.setMedia("application/vnd.syncml+xml");
        return impl;
    }

}
