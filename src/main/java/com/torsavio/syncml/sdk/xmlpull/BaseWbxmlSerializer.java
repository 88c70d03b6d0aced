/*
 * Writes the binary token form that BaseWbxmlPullParser decodes. startTag turns a name into a code
 * from tagsMap, endTag writes the END byte 1, and text or binary write 195, a multi-byte length
 * and then the bytes. Two fields carry state between calls: namespaceId picks the code page for
 * lookups and is reset to 0 by setOutput, and boolTag records whether the last started tag was a
 * bool tag so that endTag writes no END byte for it.
 */
package com.torsavio.syncml.sdk.xmlpull;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

import org.xmlpull.v1.XmlSerializer;

public abstract class BaseWbxmlSerializer extends WBXMLCommon implements XmlSerializerV2
{
    protected Writer writer;
    protected byte namespaceId;
    /**
     * Set by every startTag and cleared by endTag. A bool tag must be ended before another tag
     * starts, because a nested startTag overwrites the flag.
     */
    protected boolean boolTag;

    /**
     * Writer over an OutputStream: ints go out as single bytes, while strings and char arrays go
     * out as UTF-8 bytes. flush does nothing here.
     */
    static public class BinaryWriter extends Writer
    {
        private final OutputStream os;

        public BinaryWriter(OutputStream stream)
        {
            os = stream;
        }

        @Override
        public void close()
        throws IOException
        {
            os.close();
        }

        @Override
        public void flush()
        {
        }

        @Override
        public void write(char[] cbuf, int off, int len)
        throws IOException
        {
            write(new String(cbuf, off, len));
        }

        public void write(int b)
        throws IOException
        {
            // OutputStream.write(int) keeps only the low 8 bits, so token and length bytes pass
            // through unchanged.
            os.write(b);
        }

        public void write(byte[] b)
        throws IOException
        {
            os.write(b);
        }

        public void write(String str)
        throws IOException
        {
            write(str.getBytes("UTF-8"));
        }
    };

    public BaseWbxmlSerializer()
    {
    }

    @Override
    public XmlSerializer attribute(String arg0,
                                   String arg1,
                                   String arg2)
    {
        // not supported
        return this;
    }

    @Override
    public void cdsect(String arg0)
    {
    }

    @Override
    public void comment(String arg0)
    {
    }

    @Override
    public void docdecl(String arg0)
    {
    }

    @Override
    public void endDocument()
    throws IOException
    {
        flush();
    }

    @Override
    public XmlSerializer endTag(String namespace,
                                String name)
    throws IOException
    {
        // Bool tags carry no END byte, because the parser makes up their END_TAG itself.
        if (!boolTag)
        {
            writer.write(1);
        }

        boolTag = false;

        return this;
    }

    @Override
    public void entityRef(String arg0)
    {
    }

    @Override
    public void flush()
    throws IOException
    {
        writer.flush();
    }

    @Override
    public int getDepth()
    {
        return 0;
    }

    @Override
    public boolean getFeature(String arg0)
    {
        return arg0.equals("torsavio.xml.feature.process.relaxed");
    }

    @Override
    public String getName()
    {
        return null;
    }

    @Override
    public String getNamespace()
    {
        return tagsMap.nsId2String(namespaceId);
    }

    @Override
    public String getPrefix(String arg0, boolean arg1)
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
    public void ignorableWhitespace(String arg0)
    {
    }

    @Override
    public void processingInstruction(String arg0)
    {
    }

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
    public void setPrefix(String arg0, String arg1)
    {
    }

    @Override
    public void setProperty(String arg0, Object arg1)
    {
        if (!arg0.equals("torsavio.xml.property.syncml.map"))
        {
            throw new IllegalArgumentException("unsupported property: " +
                                               arg0);
        }

        tagsMap = (ElementsMap) arg1;
    }

    @Override
    public XmlSerializer startTag(String namespace,
                                  String name)
    throws IOException
    {
        byte token = tagsMap.code(namespaceId,
                                  name);

        // The assignment records the bool flag for the matching endTag. A bool tag writes its bare
        // code, while a content tag adds 0x40, so code 0x05 becomes 0x45; the parser masks with
        // 0x3f to recover the code.
        if (boolTag = tagsMap.isBoolTag(token,
                                        namespaceId))
        {
            writer.write(token);
        }
        else
        {
            // tag with content
            writer.write(token | 0x40);
        }

        return this;
    }

    @Override
    public XmlSerializer text(char[] buf,
                              int start,
                              int len)
    throws IOException
    {
        return (this.text(new String(buf,
                                     start,
                                     len)));
    }

    @Override
    public void setOutput(Writer w)
    {
        writer = w;
        namespaceId = 0;
        boolTag = false;
    }

    @Override
    public void setOutput(OutputStream os,
                          String encoding)
    {
        if (null == os)
        {
            throw new IllegalArgumentException("output stream is null");
        }

        setOutput(new BinaryWriter(os));
    }

    @Override
    public XmlSerializer text(String text)
    throws IOException
    {
        writer.write(195);
        // The length counts UTF-8 bytes, so "é" gives 2. This matches the bytes written when the
        // writer is a BinaryWriter, which encodes UTF-8 as well.
        writeInt(text.getBytes("UTF-8").length);
        writer.write(text);

        return this;
    }

    @Override
    public XmlSerializerV2 binary(byte[] byteArray)
    throws IOException
    {
        writer.write(195);
        writeInt(byteArray.length);

        // A BinaryWriter takes the array in one write; any other writer gets one write(int) per
        // byte.
        if (writer instanceof BinaryWriter)
        {
            BinaryWriter binaryWriter = (BinaryWriter) writer;
            binaryWriter.write(byteArray);
        }
        else
        {
            for (byte b : byteArray)
            {
                writer.write(b);
            }
        }

        return this;
    }

    /**
     * Emits val as 7-bit groups, most significant first, with the high bit set on every group but
     * the last, which is the form readInt parses. The first loop lowers i once for each leading
     * INT_MASKS entry that shares no bit with val, down to at least 1, and i is then the group
     * count. With i at 2, 160 is written as 0x81 then 0x20.
     */
    public void writeInt(int val)
    throws IOException
    {
        int i = INT_MASKS.length;

        while (1 < i &&
                0 == (INT_MASKS[INT_MASKS.length - i] & val))
        {
            i--;
        }

        for (i = (i - 1) * 7; i >= 0; i -= 7)
        {
            int out = (val >> i) & ((1 << 7) - 1);

            if (0 != i)
            {
                out |= (1 << 7);
            }

            writer.write(out);
        }
    }
};

///////////////////////////////////////////////////////////////////////////////
///////////////////// End of BaseWbxmlSerializer class ////////////////////
///////////////////////////////////////////////////////////////////////////////
