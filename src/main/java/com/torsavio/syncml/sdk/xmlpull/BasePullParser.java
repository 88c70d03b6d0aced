/*
 * A minimal, namespace-free XmlPullParser that reads characters through a 64-character look-ahead
 * window over a Reader and reports START_DOCUMENT, START_TAG, TEXT, END_TAG and END_DOCUMENT
 * events. setInput must come first; it resets the window and sets the token to 0 so the first
 * next() skips an optional leading processing instruction. next() then drives everything: readTag
 * parses tags and their attribute text, next() itself gathers text or a CDATA section, and
 * processAttributesOrNs with replaceEntities turns attribute text into name/value pairs. All
 * getters read the shared state left by the last event: token, content (the tag name or the text),
 * attributes, depth and the empty-element flag.
 */
package com.torsavio.syncml.sdk.xmlpull;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class BasePullParser implements XmlPullParser {
    /**
     * Holds the current tag name while a tag is the current event, or the character data while
     * TEXT is current; each tag or text read clears it first.
     */
    private StringBuffer content = new StringBuffer();
    /**
     * Look-ahead window; unread characters occupy buffer[bufferPos] through buffer[bufferPos +
     * remaining - 1].
     */
    private char[] buffer = new char[64];
    private boolean relaxedXml;
    private int depth;
    private boolean eof;
    /**
     * Set when the current start tag ended with "/>", so next() reports its END_TAG without
     * reading any input.
     */
    private boolean degenerate;
    private String encoding;
    private Reader reader;
    private int token;
    /**
     * Count of unread characters in the window; it becomes -1 once the reader reports end of
     * stream, which also sets eof.
     */
    private int remaining;
    private int bufferPos;
    /**
     * Null when the last parsed tag had no attributes, which getAttributeCount reports as 0.
     */
    private Vector<TagAttribute> attributes;

    private int peek() throws IOException {
        return peek(0);
    }

    public void defineEntityReplacementText(String entityName, String replacementText) {
    }

    public String getAttributeValue(int index) {
        // Only a START_TAG with at least one parsed attribute is accepted; any other state throws.
        if (XmlPullParser.START_TAG != token || attributes == null || index > attributes.size()) {
            throw new IndexOutOfBoundsException();
        }
        return attributes.elementAt(index).getValue();
    }

    public int getAttributeCount() {
        // -1 outside a start tag, 0 when the tag had no attributes (the list is null).
        return XmlPullParser.START_TAG == token ? attributes == null ? 0 : attributes.size() : -1;
    }

    public String getAttributeName(int index) {
        if (XmlPullParser.START_TAG != token || attributes == null || index > attributes.size()) {
            throw new IndexOutOfBoundsException();
        }
        return attributes.elementAt(index).getName();
    }

    public String getAttributeNamespace(int index) {
        return "";
    }

    public String getAttributePrefix(int index) {
        return null;
    }

    public String getAttributeType(int index) {
        return "CDATA";
    }

    /**
     * The namespace argument is ignored; the first attribute with a matching name from the most
     * recently parsed tag wins, or null when there is none.
     */
    public String getAttributeValue(String namespace, String name) {
        if (attributes == null) {
            return null;
        }
        Enumeration<TagAttribute> attributesEnum = attributes.elements();
        while (attributesEnum.hasMoreElements()) {
            TagAttribute attr = attributesEnum.nextElement();
            if (attr.getName().equals(name)) {
                return attr.getValue();
            }
        }
        return null;
    }

    public int getColumnNumber() {
        return -1;
    }

    public int getDepth() {
        return depth;
    }

    public int getEventType() {
        return token;
    }

    public boolean getFeature(String feature) {
        // Only the relaxed feature is known; any other name gives false.
        return feature.equals("torsavio.xml.feature.process.relaxed") && relaxedXml;
    }

    public String getInputEncoding() {
        return encoding;
    }

    public int getLineNumber() {
        return -1;
    }

    public String getName() {
        // 3 is XmlPullParser.END_TAG, so the name is reported for both start and end tags and is
        // null for text and document events.
        return (XmlPullParser.START_TAG == this.token || 3 == this.token) ? content.toString() : null;
    }

    public String getNamespace() {
        return (XmlPullParser.START_TAG == this.token || 3 == this.token) ? "" : null;
    }

    public String getNamespace(String prefix) {
        // No prefix is ever bound in this non-namespace parser.
        return null;
    }

    public int getNamespaceCount(int arg0) {
        return 0;
    }

    public String getNamespacePrefix(int pos) {
        return null;
    }

    public String getNamespaceUri(int pos) {
        return null;
    }

    public String getPositionDescription() {
        return "";
    }

    public String getPrefix() {
        return null;
    }

    public Object getProperty(String property) {
        return null;
    }

    public String getText() {
        return XmlPullParser.TEXT == this.token ? content.toString() : null;
    }

    /**
     * The returned array is built from content on each call, with start always 0 and length equal
     * to the text length.
     */
    public char[] getTextCharacters(int[] holderForStartAndLength) {
        if (XmlPullParser.TEXT != this.token) {
            return null;
        }
        holderForStartAndLength[0] = 0;
        holderForStartAndLength[1] = content.length();
        return content.toString().toCharArray();
    }

    public boolean isAttributeDefault(int index) {
        return false;
    }

    public boolean isEmptyElementTag() throws XmlPullParserException {
        if (XmlPullParser.START_TAG != token) {
            throw new XmlPullParserException("current element is not START_TAG");
        } else {
            return degenerate;
        }
    }

    /**
     * An empty text counts as whitespace; otherwise every character must be a space, line feed,
     * carriage return or tab.
     */
    public boolean isWhitespace() throws XmlPullParserException {
        if (token != TEXT) {
            throw new XmlPullParserException("unexpected current token: " + XmlPullParser.TYPES[token]);
        }
        if (0 == content.length()) {
            return true;
        } else {
            for (int i = 0; i < content.length(); i++) {
                if (!isWhitespaceCharacter(content.charAt(i))) {
                    return false;
                }
            }
            return true;
        }
    }

    private boolean isWhitespaceCharacter(int c) {
        return 32 == c || 10 == c || 13 == c || 9 == c;
    }

    /**
     * Advances by exactly one event and returns the new token; after END_DOCUMENT further calls
     * return END_DOCUMENT without reading.
     */
    public int next() throws IOException, XmlPullParserException {
        if (reader == null) {
            throw new XmlPullParserException("no input is set");
        }
        if (XmlPullParser.END_DOCUMENT == this.token) {
            return this.token;
        }
        // The depth drop is deferred to the call after an END_TAG, so an end tag reports the same
        // depth as its start tag; for <a></a>, both events report depth 1.
        if (XmlPullParser.END_TAG == this.token) {
            depth--;
        }
        if (XmlPullParser.TEXT == this.token) {
            readTag();
        } else {
            if (XmlPullParser.START_TAG == this.token) {
                // For <a/> the START_TAG is followed by an END_TAG whose name is still "a" in
                // content, and the depth falls on the following call.
                if (degenerate) {
                    token = XmlPullParser.END_TAG;
                    return token;
                }
                token = XmlPullParser.TEXT;
                content.setLength(0);
                // 60 and 33 are '<' and '!', so text starting with "<!" is read as a CDATA
                // section.
                if (60 == peek() && 33 == peek(1)) {
                    readCDATA();
                } else {
                    while (60 != peek()) {
                        int c = read();
                        // Carriage returns (13) are dropped from text unless relaxed mode is on,
                        // so "a\r\nb" becomes "a\nb".
                        if (relaxedXml || 13 != c) {
                            content.append((char) c);
                        }
                    }
                }
                // Empty text is never reported: for <a></a> the call goes straight on to the
                // END_TAG. In relaxed mode whitespace-only text between tags is skipped the same
                // way.
                if (relaxedXml && isWhitespace() || content.length() == 0) {
                    readTag();
                }
            } else if (0 == token) {
                // skip a leading processing instruction such as the XML declaration
                if (60 == peek() && 63 == peek(1)) {
                    int prev;
                    // Consumes everything up to and including the first '>' (62), so a declaration
                    // like <?xml version="1.0"?> is skipped whole.
                    for (prev = read(); 62 != prev && -1 != prev; prev = read()) {
                    }
                    if (-1 == prev) {
                        throw new XmlPullParserException("unexpected EOF");
                    }
                }
                readTag();
            } else if (XmlPullParser.END_TAG == this.token) {
                readTag();
            }
        }
        return this.token;
    }

    /**
     * Skips at most one TEXT event, which is why whitespace-only text must already have been
     * merged away by next() or relaxed mode for mixed layouts to pass.
     */
    public int nextTag() throws IOException, XmlPullParserException {
        next();
        if (XmlPullParser.TEXT == this.token) {
            next();
        }
        if (XmlPullParser.END_TAG != this.token && XmlPullParser.START_TAG != this.token) {
            throw new RuntimeException("unexpected type, found " + XmlPullParser.TYPES[this.token] + " ["
                    + getTextForType(token) + "] instead");
        }
        return this.token;
    }

    private String getTextForType(int type) {
        String text = null;
        if (XmlPullParser.START_TAG == type || XmlPullParser.END_TAG == type) {
            text = getName();
        } else if (XmlPullParser.TEXT == type) {
            text = getText();
        }
        return text;
    }

    /**
     * Returns "" when the element has no text: <a/> and <a></a> both go from START_TAG directly to
     * END_TAG.
     */
    public String nextText() throws IOException, XmlPullParserException {
        if (XmlPullParser.START_TAG != this.token) {
            throw new RuntimeException("precondition (START_TAG) violated, " + XmlPullParser.TYPES[this.token] + " [" + getTextForType(token) + "] instead");
        }
        next();
        String nextText = "";
        if (XmlPullParser.TEXT == this.token) {
            nextText = getText();
            next();
        }
        if (3 != this.token) {
            throw new RuntimeException("END_TAG expected, found " + XmlPullParser.TYPES[this.token] + " [" + getTextForType(token) + "] instead");
        }
        return nextText;
    }

    public int nextToken() {
        throw new RuntimeException("unsupported");
    }

    /**
     * A null expected namespace or name matches anything; since tags report "" as their namespace,
     * a non-null namespace must be "" to match.
     */
    public void require(int expectedType, String expectedNamespace, String expectedName)
            throws XmlPullParserException {
        if (expectedType == token && (expectedNamespace == null || expectedNamespace.equals(getNamespace()))
                && (expectedName == null || expectedName.equals(getName()))) {
            return;
        } else {
            throw new XmlPullParserException("expected " + XmlPullParser.TYPES[expectedType] + " '" + expectedName
                    + "', but was " + XmlPullParser.TYPES[token] + " '" + getTextForType(token) + "'");
        }
    }

    public static final class TagAttribute {
        private String attrName;
        private String attrValue;

        public TagAttribute(String name, String value) {
            attrName = name;
            attrValue = value;
        }

        public String getName() {
            return attrName;
        }

        public String getValue() {
            return attrValue;
        }
    }

    public void setFeature(String feature, boolean value) {
        if (feature.equals("torsavio.xml.feature.process.relaxed")) {
            relaxedXml = value;
        }
    }

    public void setInput(Reader in) {
        reader = in;
        remaining = 0;
        eof = false;
        bufferPos = 0;
        depth = 0;
        token = 0;
    }

    /**
     * With a null encoding the reader uses the platform default charset and getInputEncoding stays
     * null; an unknown charset name is rethrown as XmlPullParserException.
     */
    public void setInput(InputStream input, String encoding) throws XmlPullParserException {
        if (input == null) {
            throw new IllegalArgumentException("input stream is null");
        } else {
            this.encoding = encoding;
            try {
                InputStreamReader reader;
                if (null == encoding) {
                    reader = new InputStreamReader(input);
                } else {
                    reader = new InputStreamReader(input, this.encoding);
                }
                setInput(reader);
            } catch (UnsupportedEncodingException e) {
                throw new XmlPullParserException("unsupported encoding: " + e.getMessage());
            }
        }
    }

    public void setProperty(String property, Object value) throws XmlPullParserException {
        throw new XmlPullParserException("unsupported property: " + property);
    }

    private void addSingleAttribute(String name, String value) {
        // A bare xmlns declaration is not kept as an attribute; prefixed forms such as xmlns:x are
        // kept.
        if ("xmlns".equals(name)) {
            return;
        }
        if (attributes == null) {
            attributes = new Vector<TagAttribute>();
        }
        attributes.addElement(new TagAttribute(name, value));
    }

    /**
     * Leftover unread characters are moved to the front before refilling, so peek(index) can look
     * past the window edge; with one character left at position 63, peek(1) copies it to buffer[0]
     * and fills buffer[1..63] from the reader.
     */
    private void fillBuffer() throws IOException {
        if (0 != remaining) {
            System.arraycopy(buffer, bufferPos, buffer, 0, remaining);
            int read = reader.read(buffer, remaining, buffer.length - remaining);
            if (-1 != read) {
                remaining += read;
            } else {
                remaining = -1;
            }
            bufferPos = 0;
        } else {
            bufferPos = 0;
            remaining = reader.read(buffer);
        }
        if (-1 == remaining) {
            eof = true;
        }
    }

    /**
     * Looks index characters ahead without consuming; the char cast keeps valid results in
     * 0..65535 so -1 always means end of input.
     */
    private int peek(int index) throws IOException {
        if (eof) {
            return -1;
        }
        if (remaining <= index) {
            fillBuffer();
            if (eof) {
                return -1;
            }
        }
        return (char) (buffer[(bufferPos + index)]);
    }

    /**
     * Splits text such as x="1" y='a b' into pairs by a small state machine. For x="1": 'x' goes
     * to the name, '=' moves to state 4, the first quote is counted, '1' switches to state 2 and
     * is stored, the closing quote reaches state 3 and the pair is added with its value
     * entity-decoded.
     */
    private void processAttributesOrNs(String str) {
        attributes = null;
        StringBuilder attrName = new StringBuilder();
        StringBuilder attrValue = new StringBuilder();
        int quoteCount = 0;
        // 1: reading name, 2: reading value, 3: attribute complete, 4: between tokens
        int state = 1;
        int nextState = 2;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // Between tokens spaces are skipped and an opening quote is counted; the first other
            // character resumes whichever state comes next and is then handled by it.
            if (4 == state) {
                if (' ' == c) {
                    continue;
                }
                if ('\'' != c && '"' != c) {
                    state = nextState;
                } else {
                    quoteCount++;
                    // A second quote straight after the first means an empty value, as in x="":
                    // the pair is emitted either when the next character reaches the state 3 block
                    // or by the leftover-name check after the loop.
                    if (2 == quoteCount && 2 == nextState) {
                        nextState = 1;
                        state = 3;
                    }
                    continue;
                }
            }
            if (1 == state) {
                if ('=' == c) {
                    nextState = 2;
                    state = 4;
                } else {
                    attrName.append(c);
                }
            } else if (2 == state) {
                // Either quote kind ends a value, so a value can hold neither quote character
                // literally, only through &apos; or &quot;.
                if ('\'' == c || '"' == c) {
                    nextState = 1;
                    state = 3;
                } else {
                    attrValue.append(c);
                }
            }
            if (3 == state) {
                String attrVal = replaceEntities(attrValue);
                addSingleAttribute(attrName.toString(), attrVal);
                attrName.setLength(0);
                attrValue.setLength(0);
                quoteCount = 0;
                state = 4;
            }
        }
        // Emits a final attribute that never reached state 3, such as one with an empty value at
        // the end of the tag.
        if (0 != attrName.length()) {
            addSingleAttribute(attrName.toString(), replaceEntities(attrValue));
        }
    }

    /**
     * Consumes one character, refilling the window only when it is empty, and returns -1 at end of
     * input.
     */
    private int read() throws IOException {
        if (eof) {
            return -1;
        }
        if (remaining == 0) {
            fillBuffer();
            if (eof) {
                return -1;
            }
        }
        remaining--;
        return buffer[(bufferPos++)];
    }

    /**
     * Entered with "<!" unread; the first loop collects characters until the nine-character
     * "<![CDATA[" opener has been gathered, leaving the first body character in previousChar.
     */
    private void readCDATA() throws IOException, XmlPullParserException {
        int previousChar;
        for (previousChar = read(); -1 != previousChar; previousChar = read()) {
            if ("<![CDATA[".equals(content.toString())) {
                break;
            }
            content.append((char) previousChar);
        }
        if (-1 == previousChar) {
            throw new XmlPullParserException("unexpected EOF");
        } else {
            content.setLength(0);
            while (-1 != previousChar) {
                // The section ends at a '>' preceded by "]]"; for "<![CDATA[a<b]]>" the loop stops
                // with content "a<b]]" and the two brackets are then cut off, giving "a<b".
                if (62 == previousChar && 1 < content.length()) {
                    if (']' == content.charAt(content.length() - 1) && ']' == content.charAt(content.length() - 2)) {
                        break;
                    }
                }
                content.append((char) previousChar);
                previousChar = read();
            }
            if (-1 == previousChar) {
                throw new XmlPullParserException("unexpected EOF");
            } else {
                content.setLength(content.length() - 2);
            }
        }
    }

    /**
     * Skips whitespace, then reads one tag into content and sets token, depth, degenerate and
     * attributes; running out of input between tags yields END_DOCUMENT with depth reset to 0.
     */
    private void readTag() throws IOException, XmlPullParserException {
        int c;
        for (c = read(); isWhitespaceCharacter(c) && -1 != c; c = read()) {
        }
        if (-1 == c) {
            depth = 0;
            token = END_DOCUMENT;
        } else if (60 != c) {
        } else {
            token = XmlPullParser.START_TAG;
            degenerate = false;
            content.setLength(0);
            // A '/' (47) right after '<' makes this an end tag; the slash is consumed and the
            // depth is left for next() to lower.
            if (47 == peek()) {
                token = XmlPullParser.END_TAG;
                read();
            } else {
                depth++;
            }
            // Collects the tag name and any attribute text up to the first '/' or '>'; hitting end
            // of input first raises the EOF error below.
            while (47 != peek() && 62 != peek() && -1 != c) {
                c = read();
                content.append((char) c);
            }
            if (-1 == c) {
                throw new XmlPullParserException("unexpected EOF");
            } else {
                if (47 == peek()) {
                    degenerate = true;
                    read();
                }
                // Consumes the closing '>'.
                read();
                // Attribute text always ends with a quote, so a trailing quote signals attributes:
                // for a x="1" the name becomes "a" and x="1" goes to the attribute parser.
                if ('\'' == content.charAt(content.length() - 1)
                        || '"' == content.charAt(content.length() - 1)) {
                    String tagContent = content.toString();
                    int spacePos = tagContent.indexOf(32);
                    processAttributesOrNs(tagContent.substring(spacePos + 1));
                    content.setLength(spacePos);
                    return;
                }
                attributes = null;
                // Without attributes the name is cut at the first space, so a start tag written as
                // "<a >" still yields "a".
                int spacePos = content.toString().indexOf(32);
                if (-1 != spacePos) {
                    content.setLength(spacePos);
                }
            }
        }
    }

    /**
     * Decodes &#x hex references and the five predefined named entities in attribute values;
     * decimal &# references fall into the named branch. "&#x41;" gives "A" and "&lt;" gives "<".
     * Each loop stops on the ";", so the outer loop's increment steps past it.
     */
    private String replaceEntities(StringBuilder str) {
        StringBuilder replaced = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            if ('&' == str.charAt(i)) {
                StringBuilder entity = new StringBuilder();
                // Only the "&#x" form is decoded numerically; the digits up to ';' are parsed as
                // hex and cast to a single char.
                if ('#' == str.charAt(i + 1) && 'x' == str.charAt(i + 2) && i + 3 < str.length()) {
                    for (i += 3; i < str.length() && ';' != str.charAt(i); i++) {
                        entity.append(str.charAt(i));
                    }
                    replaced.append((char) Integer.parseInt(entity.toString(), 16));
                } else {
                    // This loop starts on the '&' itself, so the collected key keeps it, which is
                    // why the case labels begin with '&'.
                    for (; i < str.length() && ';' != str.charAt(i); i++) {
                        entity.append(str.charAt(i));
                    }
                    String entityText = entity.toString();
                    // 0 marks "no match" here, so the predefined entities are the only ones that
                    // produce output.
                    char replacementChar = 0;
                    switch (entityText) {
                        case "&gt":
                            replacementChar = '>';
                            break;
                        case "&lt":
                            replacementChar = '<';
                            break;
                        case "&amp":
                            replacementChar = '&';
                            break;
                        case "&apos":
                            replacementChar = '\'';
                            break;
                        case "&quot":
                            replacementChar = '"';
                            break;
                    }
                    // unknown entities are dropped
                    if (replacementChar != 0) {
                        replaced.append(replacementChar);
                    }
                }
            } else {
                char c = str.charAt(i);
                replaced.append(c);
            }
        }
        return replaced.toString();
    }
}
