/*
 * Represents one resource file on disk, together with the qualifiers of the folder it came from,
 * and turns that file into a drawable, font, XML parser or raw stream on demand. Each loader call
 * opens a fresh FileInputStream through getRawStream and closes it once decoding is done. XML
 * access goes through a hybrid parser that is created lazily and kept until freeMemory closes it.
 * Density, matching and ordering all defer to the AssetQualifiers, which lets the loader sort and
 * choose among the candidates for one resource id.
 */
package com.zenrivio.plugin.legacy

import android.content.res.Configuration
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue
import com.zenrivio.android.annotation.FindBugsSuppressWarnings
import com.zenrivio.android.debug.McLog
import com.zenrivio.plugin.parser.xml.XMLParser
import com.zenrivio.plugin.parser.xml.XMLParserFactory
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

class ExternalAsset(private val mPath: String?, private val mQualifiers: AssetQualifiers) : Comparable<ExternalAsset> {

    /**
     * Created on the first XML access and reused by every later getXmlParser call; freeMemory
     * resets it to null so the next call builds a new one.
     */
    private var parser : XMLParser? = null

    private fun initParser() {
        if(parser == null) {
            parser = XMLParserFactory.getXMLHybridResourcePullParser()
        }
    }

    fun freeMemory() {
        parser?.close()
        parser = null
    }

    fun getDensity() : Int = mQualifiers.resourceDensity

    fun getDrawable(res: Resources?) : Drawable? {
        val path = this.mPath ?: return null
        // Files ending in .xml are inflated as XML drawables; any other file is decoded as an
        // image stream.
        return if(path.endsWith(".xml")) {
            getXmlParser()?.let { p ->
                val drawable = try {
                    Drawable.createFromXml(res!!, p)
                } catch (e: Exception) {
                    McLog.w(TAG, "$this getDrawable()", e)
                    null
                }
                // The parser returned by getXmlParser is owned here and is closed once inflation
                // has finished or failed.
                p.close()
                drawable
            }
        } else {
            val s = getRawStream()
            if(s == null) {
                null
            } else {
                // Putting the folder's density in the TypedValue lets createFromResourceStream
                // scale the bitmap from that density to the screen's, as it would for a packaged
                // resource.
                val td = TypedValue().apply {
                    density = mQualifiers.resourceDensity
                }
                val drawable = try {
                    Drawable.createFromResourceStream(res, td, s, path, null)
                } catch (e: Exception) {
                    McLog.w(TAG, "$this getDrawable()", e)
                    null
                }
                // Failures while closing are ignored, so a drawable that decoded successfully is
                // still returned.
                try {
                    s.close()
                } catch (e:Exception) {}

                drawable
            }
        }
    }

    /**
     * Load font from external file
     * @return Typeface on success, null on failure
     *
     */
    fun getFont(res: Resources?) : Typeface? {
        val path = this.mPath ?: return null
        return getRawStream()?.let {
            val td = TypedValue().apply {
                density = mQualifiers.resourceDensity
            }
            val font = try {
                Typeface.createFromFile(path)
            } catch (e: Exception) {
                McLog.w(TAG, "$this getFont()", e)
                null
            }
            try {
                it.close()
            } catch (e:Exception) {}
            font
        }
    }

    /**
     * Opens a new stream on every call, so the caller must close it; a null path or a file that
     * cannot be opened yields null.
     */
    fun getRawStream() : InputStream? =
            if(mPath == null) {
                null
            } else {
                try {
                    FileInputStream(File(mPath))
                } catch (e:Exception) {
                    null
                }
            }

    fun getXmlParser() : XmlResourceParser? {
        if(parser == null) {
            initParser()
        }
        // Each call wraps a new stream and so gives the caller an independent parser; a result
        // that is not an XmlResourceParser is discarded and null is returned.
        return parser?.let {p ->
            getRawStream()?.let { s ->
                try {
                    val xmlParser = p.newParser(s)
                    if (xmlParser == null || xmlParser !is XmlResourceParser) {
                        null
                    } else {
                        xmlParser
                    }
                } catch (e: Exception) {
                    McLog.w(TAG, "getXmlParser()", e)
                    null
                }
            }
        }
    }

    fun isAlternativeDensityResource(another:ExternalAsset) : Boolean =
        mQualifiers.isAlternativeDensity(another.mQualifiers)

    fun match(config: Configuration, densityDpi: Int) : Int =
        mQualifiers.match(config, densityDpi)

    override fun toString(): String {
        val s = StringBuilder(128)
        s.append("ExternalAsset { mQualifiers = ").append(mQualifiers)
                .append(", mPath = ").append(mPath).append(" }")
        return s.toString()
    }

    /**
     * Ordering comes only from the qualifiers, so two files with identical qualifiers compare as
     * equal whatever their paths.
     */
    @FindBugsSuppressWarnings("EQ_COMPARETO_USE_OBJECT_EQUALS")
    override fun compareTo(other: ExternalAsset): Int {
        return mQualifiers.compareTo(other.mQualifiers)
    }

    companion object {
        private const val TAG = "ExternalAsset"
    }
}
