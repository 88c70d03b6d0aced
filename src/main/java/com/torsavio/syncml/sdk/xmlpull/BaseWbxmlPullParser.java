/*
 * Decodes a binary token stream into XML pull events, one token for each call to next(). setInput
 * wraps the bytes in BinaryReader and resets the per-document state. The first next() reads the
 * header and string table, and each later call reads one token byte and turns it into START_TAG,
 * END_TAG, TEXT or END_DOCUMENT. The current token's name or text lives in binaryContent, which is
 * reset for every token, so getName, getText and getBinary describe only the latest event. Tag
 * codes become names through tagsMap, using the code page from the last switch-page byte, and a
 * stack of open names supplies the END_TAG names.
 */
package com.torsavio.syncml.sdk.xmlpull;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.Hashtable;
import java.util.Stack;

import org.xmlpull.v1.XmlPullParserException;

public class BaseWbxmlPullParser extends WBXMLCommon implements XmlPullParserV2
{
    /**
     * Incremented for each decoded start tag and lowered on the call after an END_TAG, so while
     * END_TAG is current it still counts the element being closed.
     */
    private int depth;
    /**
     * Names of open elements, pushed on each coded start tag. The END byte pops it, or only peeks
     * while attributes are being skipped, to name the END_TAG.
     */
    private Stack<String> tags;
    /**
     * Set when the last start tag is one that tagsMap marks as a bool tag. The following next()
     * then returns an END_TAG without reading input.
     */
    private boolean boolTag;
    private static final int TAGS_STATE = 0;
    private static final int ATTRIBUTES_STATE = 1;
    /**
     * Holds ATTRIBUTES_STATE only while next() is recursively skipping the attribute data of a tag
     * byte with bit 7 set.
     */
    private int parseState = TAGS_STATE;

    /**
     * Maps string table offsets to the bytes found there. It is created on the first string-table
     * reference.
     */
    private Hashtable<Integer, byte[]> stringCache = null;

    private Reader reader;
    private ByteArrayOutputStream binaryContent;
    private int token;
    /**
     * Code page chosen by the last switch-page byte. It stays in effect for every later tag until
     * another switch byte arrives.
     */
    private byte namespaceId;
    /**
     * Raw string table bytes from the header. It is left untouched when the header gives a length
     * of zero.
     */
    private byte[] stringTable;

    /**
     * Exposes an InputStream as a Reader that maps each byte to one char with the same value, 0 to
     * 255, with no character decoding. It also offers a raw byte read for readBytes.
     */
    static public class BinaryReader extends Reader
    {
        private InputStream stream;

        public BinaryReader(InputStream stream)
        {
            this.stream = stream;
        }

        @Override
        public void close()
        throws IOException
        {
            stream.close();
        }

        @Override
        public int read(char[] buffer, int offset, int length)
        throws IOException
        {
            // A zero-length request is rejected instead of returning 0.
            if (0 == length)
            {
                throw new IllegalArgumentException("cannot read " +
                                                   "zero bytes");
            }

            int i = 0;

            for (; i < length; i++)
            {
                int bite = stream.read();

                if (-1 == bite)
                {
                    // negative byte received (means the end of stream)
                    break;
                }

                buffer[offset + i] = (char) bite;
            }

            // Returns -1 only when the stream ended before any byte was read. A partial read
            // returns the count read so far.
            if (0 >= i)
            {
                i = -1;
            }

            return i;
        }

        @Override
        public int read()
        throws IOException
        {
            return stream.read();
        }

        /**
         * Bulk byte read passed straight to the stream, so readBytes can skip the per-char
         * conversion.
         */
        public int read(byte[] buffer, int offset, int length)
        throws IOException
        {
            return stream.read(buffer, offset, length);
        }
    };

    public BaseWbxmlPullParser()
    {
    }

    @Override
    public void defineEntityReplacementText(String arg0, String arg1)
    {
    }

    @Override
    public int getAttributeCount()
    {
        // 2 is XmlPullParser.START_TAG, so start tags report zero attributes and every other event
        // reports -1.
        return (2 == token) ? 0 : -1;
    }

    @Override
    public String getAttributeName(int index)
    {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public String getAttributeNamespace(int arg0)
    {
        return "";
    }

    @Override
    public String getAttributePrefix(int arg0)
    {
        return null;
    }

    @Override
    public String getAttributeType(int arg0)
    {
        return "CDATA";
    }

    @Override
    public String getAttributeValue(int index)
    {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public byte[] getBinary()
    {
        // Raw bytes of the current TEXT token, such as a length-prefixed block, without charset
        // decoding.
        if (TEXT == token)
        {
            return binaryContent.toByteArray();
        }

        return null;
    }

    @Override
    public int getColumnNumber()
    {
        return -1;
    }

    @Override
    public int getDepth()
    {
        return depth;
    }

    @Override
    public int getEventType()
    {
        return token;
    }

    @Override
    public boolean getFeature(String arg0)
    {
        // Only the relaxed feature reports true, whatever value setFeature was given.
        return arg0.equals("torsavio.xml.feature.process.relaxed");
    }

    @Override
    public String getInputEncoding()
    {
        return null;
    }

    @Override
    public int getLineNumber()
    {
        return -1;
    }

    @Override
    public String getName()
    {
        if (START_TAG == token || END_TAG == token)
        {
            // The name bytes are decoded with the platform default charset.
            return new String(binaryContent.toByteArray());
        }

        return null;
    }

    @Override
    public String getNamespace(String arg0)
    {
        // Ignores its argument and maps the current code page through tagsMap.
        return tagsMap.nsId2String(namespaceId);
    }

    @Override
    public int getNamespaceCount(int arg0)
    {
        return 0;
    }

    @Override
    public String getNamespacePrefix(int arg0)
    {
        return null;
    }

    @Override
    public String getNamespaceUri(int arg0)
    {
        return null;
    }

    @Override
    public String getPositionDescription()
    {
        return "";
    }

    @Override
    public String getPrefix()
    {
        return null;
    }

    @Override
    public Object getProperty(String arg0)
    {
        if (arg0.equals("torsavio.xml.property.syncml.map"))
        {
            return tagsMap;
        }

        return null;
    }

    @Override
    public String getText()
    {
        if (TEXT == token)
        {
            return new String(binaryContent.toByteArray());
        }

        return null;
    }

    @Override
    public char[] getTextCharacters(int[] holderForStartAndLength)
    {
        if (TEXT == token)
        {
            // Start is always 0. The length is the byte count of the content, which equals the
            // char array length only when each byte decodes to a single char.
            holderForStartAndLength[0] = 0;
            holderForStartAndLength[1] =
                binaryContent.size();

            return new String(binaryContent.toByteArray())
                   .toCharArray();
        }

        return null;
    }

    @Override
    public String getAttributeValue(String arg0, String arg1)
    {
        // not supported
        return null;
    }

    @Override
    public boolean isAttributeDefault(int arg0)
    {
        return false;
    }

    @Override
    public boolean isEmptyElementTag()
    {
        return false;
    }

    @Override
    public boolean isWhitespace()
    {
        return false;
    }

    @Override
    public void setInput(Reader arg0)
    {
        // Puts the parser back to START_DOCUMENT so the next call to next() reads a fresh header.
        reader = arg0;
        depth = 0;
        tags = new Stack<String>();
        binaryContent = new ByteArrayOutputStream();
        token = START_DOCUMENT;
        namespaceId = 0;
    }

    @Override
    public void setInput(InputStream in, String inputEncoding)
    {
        if (null == in)
        {
            throw new IllegalArgumentException("input stream is null");
        }

        // The encoding argument is ignored; the charset code in the stream header is checked
        // instead.
        setInput(new BinaryReader(in));
    }

    /**
     * Used only to put the current token's content into error messages.
     */
    private String getTextForType(int type)
    {
        switch (type)
        {
            case START_TAG:
            case END_TAG:
                return getName();

            case TEXT:
                return getText();
        }

        return null;
    }

    private int read()
    throws IOException
    {
        return reader.read();
    }

    /**
     * Returns exactly count bytes or throws IOException. Zero is an IllegalArgumentException and a
     * negative count is an IOException.
     */
    private byte[] readBytes(int count)
    throws IOException
    {
        if (0 == count)
        {
            throw new IllegalArgumentException("cannot read " +
                                               "zero bytes");
        }

        if (count < 0)
        {
            throw new IOException("readBytes() cannot read " +
                                  count +
                                  " bytes");
        }

        // the buffer grows with the data actually received
        int chunkSize = Math.min(count, 4096);
        // Chunks are at most 4096 bytes, so a count of 10000 is read as 4096, 4096 and 1808. The
        // output buffer grows only as data arrives.
        byte chunk[] = new byte[chunkSize];
        ByteArrayOutputStream array = new ByteArrayOutputStream(chunkSize);
        int readCount = 0;

        if (reader instanceof BinaryReader)
        {
            BinaryReader br = (BinaryReader) reader;

            while (readCount < count)
            {
                int read = br.read(chunk,
                                   0,
                                   Math.min(chunkSize,
                                            count - readCount));

                if (-1 == read)
                {
                    break;
                }

                array.write(chunk, 0, read);
                readCount += read;
            }
        }
        else
        {
            // Fallback for other Readers: each read() result goes to write(int), which keeps the
            // low 8 bits.
            for (; readCount < count; readCount++)
            {
                int i = read();

                if (-1 == i)
                {
                    // negative byte received (means the end of stream)
                    break;
                }

                array.write(i);
            }
        }

        if (readCount != count)
        {
            throw new IOException("readBytes() read " +
                                  readCount +
                                  " bytes instead of " +
                                  count);
        }

        return array.toByteArray();
    }

    /**
     * Multi-byte integer: 7 value bits per byte, most significant group first, and a set high bit
     * means another byte follows. For example, 0x81 0x20 gives 1, shifted to 128, then ORed with
     * 32 to make 160.
     */
    private int readInt()
    throws IOException,
            XmlPullParserException
    {
        int intVal = 0;

        while (true)
        {
            int b = read();

            if (-1 == b)
            {
                // negative byte received (means the end of stream)
                throw new XmlPullParserException("Unexpected end of " +
                                                 "stream");
            }

            intVal |= (b & ((1 << 7) - 1));

            if (0 == (b & (1 << 7)))
            {
                break;
            }

            intVal <<= 7;
        }

        return intVal;
    }

    /**
     * Like read(), but reaching the end of stream is a parse error. It is used wherever another
     * byte must follow.
     */
    private int safeRead()
    throws IOException,
            XmlPullParserException
    {
        int bite = reader.read();

        if (-1 == bite)
        {
            throw new XmlPullParserException("Unexpected end of " +
                                             "stream");
        }

        return bite;
    }

    @Override
    public int next()
    throws IOException,
            XmlPullParserException
    {
        if (null == reader)
        {
            throw new XmlPullParserException("no input is set");
        }

        // Once END_DOCUMENT is reached, repeated calls return it without reading.
        if (END_DOCUMENT == token)
        {
            return token;
        }

        // A bool tag has no END byte in the stream, so its END_TAG is made up here. This is
        // skipped during attribute skipping so that the skipping loop is not cut short.
        if (boolTag && ATTRIBUTES_STATE != parseState)
        {
            boolTag = false;
            token = END_TAG;

            return token;
        }

        // Depth is lowered one call after the END_TAG, so getDepth during the END_TAG still
        // includes the element.
        if (END_TAG == token)
        {
            depth--;
        }

        // Read only on the first call after setInput: a version byte, a public identifier (a value
        // of 0 is followed by a string table index), a charset code, then the string table length
        // and bytes.
        if (START_DOCUMENT == token)
        {
            // version
            read();

            // public identifier
            int publicIdentifier = readInt();

            if (0 == publicIdentifier)
            {
                readInt(); // string table index of public identifier
            }

            // character set
            int charset = readInt();

            // Only charset code 106 is accepted.
            if (106 != charset)
            {
                throw new XmlPullParserException("unsupported " +
                                                 "encoding");
            }

            // string table length
            int length = readInt();

            if (length > 0)
            {
                stringTable = readBytes(length);
            }
        }

        // read stream of tokens until it reaches the end
        int b = read();

        // Running out of input between tokens is a normal END_DOCUMENT, even if elements are still
        // open.
        if (-1 == b)
        {
            // negative byte received (means the end of stream)
            token = END_DOCUMENT;

            return token;
        }

        // switch page: the next byte selects the code page
        if (0 == b)
        {
            namespaceId = (byte) read();
            // A token must follow the switch-page byte, or safeRead throws.
            b = safeRead();
        }

        // Drops the previous token's content, so callers must read getText or getName before
        // calling next again.
        binaryContent.reset();

        // This byte starts a block: readInt gives the length, then that many raw bytes form one
        // TEXT event.
        if (195 == (b & ((1 << 8) - 1)))
        {
            // length of the content
            int contentLength = readInt();

            if (contentLength > 0)
            {
                byte[] array = readBytes(contentLength);
                binaryContent.write(array);
                token = TEXT;

                return token;
            }

            // A zero-length block yields no event, and parsing carries on with the following byte.
            // For example, 195 0x00 0x01 is handled as the END byte.
            b = safeRead();
        }

        // The bytes up to, but not including, the zero byte become TEXT. A missing terminator at
        // the end of stream throws.
        if (3 == b)
        {
            // inline string, terminated by a zero byte
            while (true)
            {
                int c = safeRead();

                if (0 == c)
                {
                    break;
                }

                binaryContent.write(c);
            }

            token = TEXT;

            return token;
        }

        // Both bytes carry a string table offset: 131 yields TEXT, and 4 yields START_TAG named by
        // the referenced string.
        if (131 == (b & ((1 << 8) - 1)) ||
                4 == b)
        {
            int index = readInt();

            if (null == stringCache)
            {
                stringCache = new Hashtable<Integer, byte[]>();
            }

            // Lookups are keyed by offset, so a repeated reference skips the table scan.
            byte[] cacheData = (byte[]) stringCache.get(index);

            if (null == cacheData)
            {
                if (null == stringTable ||
                        index < 0 ||
                        index > stringTable.length)
                {
                    throw new XmlPullParserException("invalid string " +
                                                     "table index " +
                                                     index);
                }

                int end;

                // Scans to the zero terminator or the end of the table. With a table of a, b, 0,
                // c, d, 0 and offset 3, the scan stops at 5 and yields "cd".
                for (end = index; end < stringTable.length; end++)
                {
                    if (stringTable[end] == 0)
                    {
                        break;
                    }
                }

                binaryContent.write(stringTable, index, end - index);

                // binaryContent was reset above, so it holds only this string when it is cached.
                stringCache.put(index, binaryContent.toByteArray());
            }
            else
            {
                binaryContent.write(cacheData);
            }

            token = 131 == b ? TEXT : START_TAG;

            return token;
        }

        // The END byte closes the innermost open element.
        if (1 == b)
        {
            // An END byte with no open element is a parse error.
            if (tags.empty())
            {
                throw new XmlPullParserException("unexpected " +
                                                 "closing tag");
            }

            // may come in 2 flavors: after a tag, in which case
            // we return the one on the stack, or after an attribute
            // in which case we return the one we looked up in
            // START_TAG processing
            String content = (ATTRIBUTES_STATE == parseState) ?
                             tags.peek() :
                             tags.pop();
            binaryContent.write(content.getBytes());
            token = END_TAG;

            return token;
        }

        // Any other byte is a tag whose low six bits are the code within the current code page.
        token = START_TAG;

        // look up the tag name for the code
        try
        {
            String name = tagsMap.code2name((byte) (b & 0x3f),
                                            namespaceId);
            binaryContent.write(name.getBytes());

            // remember it
            boolTag = tagsMap.isBoolTag((byte) (b & 0x3f),
                                        namespaceId);

            // push it down
            tags.push(name);
        }
        catch (IllegalArgumentException e)
        {
            // Lookup failures reported by tagsMap as IllegalArgumentException surface as parse
            // errors.
            throw new XmlPullParserException(e.getMessage());
        }

        depth++;

        // Bit 7 means attribute data follows. The recursive calls consume tokens until an END byte
        // or the end of stream. In this state the END byte only peeks, so the element stays open,
        // and the tag is then reported as START_TAG.
        if ((b & (1 << 7)) != 0)
        {
            parseState = ATTRIBUTES_STATE;
            int eventType = token;

            while (true)
            {
                eventType = next();

                if (END_TAG == eventType ||
                        END_DOCUMENT == eventType)
                {
                    break;
                }
            }

            parseState = TAGS_STATE;
            token = START_TAG;

            return token;
        }

        return token;
    }

    /**
     * Skips at most one TEXT event. Anything other than START_TAG or END_TAG after that throws
     * RuntimeException.
     */
    @Override
    public int nextTag()
    throws IOException,
            XmlPullParserException
    {
        next();

        if (TEXT == token)
        {
            next();
        }

        if (END_TAG != token && START_TAG != token)
        {
            throw new RuntimeException("unexpected type, found " +
                                       TYPES[token] +
                                       " [" + getTextForType(token) +
                                       "] instead");
        }

        return token;
    }

    /**
     * Must be called on START_TAG. Returns the element's text, or "" if it closes at once, and
     * leaves the parser on its END_TAG.
     */
    @Override
    public String nextText()
    throws IOException,
            XmlPullParserException
    {
        if (START_TAG != token)
        {
            throw new RuntimeException("precondition (START_TAG) " +
                                       "violated, " +
                                       TYPES[token] +
                                       " [" + getTextForType(token) +
                                       "] instead");
        }

        String result = "";

        next();

        if (TEXT == token)
        {
            result = getText();
            next();
        }

        if (END_TAG != token)
        {
            throw new RuntimeException("END_TAG expected, found " +
                                       TYPES[token] +
                                       " [" + getTextForType(token) +
                                       "] instead");
        }

        return result;
    }

    @Override
    public int nextToken()
    {
        throw new RuntimeException("unsupported");
    }

    @Override
    public void require(int eventType,
                        String namespace,
                        String name)
    throws XmlPullParserException
    {
        // getNamespace() gives "" on tags and null otherwise, so any namespace other than null or
        // "" fails the check.
        if (eventType != token ||
                (null != namespace && !namespace.equals(getNamespace())) ||
                (null != name &&
                    !name.equals(getName())))
        {
            throw new XmlPullParserException("expected " +
                                             TYPES[eventType] +
                                             " \'" + name + "\', but was " +
                                             TYPES[token] +
                                             " \'" + getTextForType(token) +
                                             "\'");
        }
    }

    /**
     * Only the relaxed feature name is accepted, and the boolean value is ignored.
     */
    @Override
    public void setFeature(String arg0, boolean arg1)
    {
        if (!arg0.equals("torsavio.xml.feature.process.relaxed"))
        {
            throw new IllegalArgumentException("unsupported feature: " +
                                               arg0);
        }
    }

    @Override
    public void setProperty(String arg0, Object arg1)
    {
        if (!arg0.equals("torsavio.xml.property.syncml.map"))
        {
            throw new IllegalArgumentException("unsupported property: " +
                                               arg0);
        }

        // The value must be an ElementsMap, or the cast throws ClassCastException. It replaces the
        // map used for every later code lookup.
        tagsMap = (ElementsMap) arg1;
    }

    @Override
    public String getNamespace()
    {
        // Reports "" for tags whatever the code page, unlike getNamespace(String), which maps the
        // code page.
        return (START_TAG == token || END_TAG == token) ? "" : null;
    }
}

////////////////////////////////////////////////////////////////////////////
///////////////////// End of BaseWbxmlPullParser class /////////////////////
////////////////////////////////////////////////////////////////////////////
