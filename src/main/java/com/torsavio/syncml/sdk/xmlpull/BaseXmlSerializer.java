/*
 * Writes textual XML for the pull serializer interface. startTag leaves its tag open as "<name" so
 * that attribute calls can append to it; the next startTag or text closes it with '>', and endTag
 * closes an element with no content as "/>". Stacks of names and namespaces track open elements
 * for getName and getNamespace, and depth counts them. setOutput must run before any writing,
 * since it creates the stacks.
 */
package com.torsavio.syncml.sdk.xmlpull;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.Stack;

import org.xmlpull.v1.XmlSerializer;

public class BaseXmlSerializer implements XmlSerializer
{
    private Writer writer;
    private Stack<String> tags;
    private Stack<String> namespaces;
    private int depth;
    /**
     * True while the last start tag is still open with nothing written after it.
     */
    private boolean degenerate;
    /**
     * When true, the '\b' and '\0' checks on attribute values and text are skipped.
     */
    private boolean relaxedXml;
    private boolean noPrologue;

    public BaseXmlSerializer()
    {
    }

    @Override
    public XmlSerializer attribute(String arg0,
                                   String arg1,
                                   String arg2)
    throws IOException
    {
        // The attribute is written into the still-open start tag, so it belongs right after
        // startTag and before text or child tags. The namespace argument is not used.
        if (!relaxedXml && -1 != arg2.indexOf('\b'))
        {
            throw new IllegalArgumentException("invalid characters " +
                                               "in value");
        }

        if (!relaxedXml && -1 != arg2.indexOf('\0'))
        {
            throw new IllegalArgumentException("invalid characters " +
                                               "in value");
        }

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < arg2.length(); i++)
        {
            // CR, LF, tab, both quotes, &, < and > become hex character references. For example,
            // '&' is written as "&#x26;" and a newline as "&#xa;".
            if (-1 != "\r\n\t\'\"&<>".indexOf(arg2.charAt(i)))
            {
                sb.append("&#x");
                sb.append(Integer.toString(arg2.charAt(i), 16));
                sb.append(";");
            }
            else
            {
                sb.append(arg2.charAt(i));
            }
        }

        writer.write(' ');
        writer.write(arg1);
        writer.write("='");
        writer.write(sb.toString());
        writer.write('\'');

        return this;
    }

    @Override
    public void cdsect(String arg0)
    throws IOException
    {
        // Goes through text, so a still-open start tag is closed before the section.
        this.text("<![CDATA[" + arg0 + "]]>");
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
        // An element with nothing written after its start tag ends as "/>" and its name is not
        // used. For example, startTag a, startTag b, endTag b, endTag a writes "<a><b/></a>".
        if (degenerate)
        {
            writer.write("/>");
            degenerate = false;
        }
        else
        {
            writer.write("</");
            writer.write(name);
            writer.write('>');
        }

        depth--;
        // Stack.pop throws EmptyStackException if endTag is called more often than startTag.
        tags.pop();

        // we have a namespace?
        if (null != namespace)
        {
            // startTag pushes only for a non-null namespace, so each endTag must pass null or
            // non-null just as its startTag did to keep the stack aligned.
            namespaces.pop();
        }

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
        return depth;
    }

    @Override
    public boolean getFeature(String arg0)
    {
        if (arg0.equals("torsavio.xml.feature.process.relaxed"))
        {
            return relaxedXml;
        }

        if (arg0.equals("torsavio.xml.feature.no.prologue"))
        {
            return noPrologue;
        }

        // Unknown features read as false here, while setFeature rejects them.
        return false;
    }

    @Override
    public String getName()
    {
        return false == tags.isEmpty() ? tags.peek() : null;
    }

    @Override
    public String getNamespace()
    {
        return false == namespaces.isEmpty() ? namespaces.peek() : null;
    }

    @Override
    public String getPrefix(String arg0, boolean arg1)
    {
        return null;
    }

    @Override
    public Object getProperty(String arg0)
    {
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
        if (arg0.equals("torsavio.xml.feature.process.relaxed"))
        {
            relaxedXml = arg1;
        }
        else if (arg0.equals("torsavio.xml.feature.no.prologue"))
        {
            noPrologue = arg1;
        }
        else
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
        throw new IllegalArgumentException("unsupported property: " + arg0);
    }

    @Override
    public void startDocument(String encoding,
                              Boolean standalone)
    throws IOException
    {
        // The encoding string is written as given, and standalone is not used.
        if (!noPrologue)
        {
            writer.write("<?xml version=\"1.0\" encoding=\"");
            writer.write(encoding);
            writer.write("\"?>");
        }
    }

    @Override
    public XmlSerializer startTag(String namespace,
                                  String name)
    throws IOException
    {
        // Closes the parent's open start tag before the child begins.
        if (degenerate)
        {
            writer.write('>');
        }

        writer.write('<');
        writer.write(name);
        // we're degenerate until proven otherwise
        degenerate = true;

        // we have a namespace?
        if (null != namespace)
        {
            writer.write(" xmlns='");
            writer.write(namespace);
            writer.write('\'');
        }

        depth++;
        tags.push(name);

        if (null != namespace)
        {
            namespaces.push(namespace);
        }

        return this;
    }

    @Override
    public XmlSerializer text(char[] arg0,
                              int arg1,
                              int arg2)
    throws IOException
    {
        return (this.text(new String(arg0,
                                     arg1,
                                     arg2)));
    }

    @Override
    public void setOutput(Writer w)
    {
        // Resets all element state but keeps the feature flags.
        this.writer = w;
        degenerate = false;
        depth = 0;
        tags = new Stack<String>();
        namespaces = new Stack<String>();
    }

    @Override
    public void setOutput(OutputStream os, String encoding)
    {
        if (null == os)
        {
            throw new IllegalArgumentException("output stream is null");
        }

        try
        {
            // With a null encoding, OutputStreamWriter uses the platform default charset.
            setOutput(null == encoding
                      // default encoding
                      ? new OutputStreamWriter(os)
                      // user-given encoding
                      : new OutputStreamWriter(os, encoding));
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IllegalArgumentException("unsupported encoding: " +
                                               e.getMessage());
        }
    }

    @Override
    public XmlSerializer text(String text)
    throws IOException
    {
        // close a start tag that is still open
        if (degenerate)
        {
            writer.write('>');
        }

        degenerate = false;

        // Only '\0' is checked, and only when not relaxed. The text is written verbatim with no
        // entity escaping.
        if (!relaxedXml && -1 != text.indexOf('\0'))
        {
            throw new IllegalArgumentException("invalid characters " +
                                               "in text");
        }

        writer.write(text);

        return this;
    }
}

//////////////////////////////////////////////////////////////////////////////
///////////////// End of BaseXmlSerializer class ////////////////
//////////////////////////////////////////////////////////////////////////////
