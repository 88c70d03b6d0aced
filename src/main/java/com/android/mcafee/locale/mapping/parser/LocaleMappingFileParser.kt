/*
 * Reads a locale mapping XML stream into a list of LangMap entries, in document order. parse sets
 * up a pull parser and hands it to readLanguageMapping, which walks the children of the
 * languagemapping root. Each langmap or defaults child becomes one entry, built from its own
 * attributes plus those of its first nested element named by MCAFEE_TAG. Each reader leaves the
 * parser on its element's end tag, so the root loop's next() resumes at the following sibling.
 */
package com.android.mcafee.locale.mapping.parser

import android.util.Xml
import org.xmlpull.v1.XmlPullParser
import java.io.InputStream

class LocaleMappingFileParser {
    /**
     * Parses the locale mapping XML from the given stream and closes the stream.
     * @return list of [LangMap]
     */
    fun parse(aInputStream: InputStream): List<LangMap> {
        // use closes the stream on return and also when parsing throws.
        aInputStream.use { input ->
            val parser = Xml.newPullParser()
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
            // A null encoding lets the parser detect it from the stream itself.
            parser.setInput(input, null)
            // Moves to the root start tag, which readLanguageMapping then requires.
            parser.nextTag()
            return readLanguageMapping(parser)
        }
    }

    private fun readLanguageMapping(parser: XmlPullParser): List<LangMap> {
        val mapping: MutableList<LangMap> = ArrayList<LangMap>()

        // Throws XmlPullParserException unless the current event is the languagemapping start tag.
        parser.requireTag("languagemapping")
        var langMap: LangMap? = null
        while (parser.next() != XmlPullParser.END_TAG) {
            if (XmlPullParser.START_TAG != parser.eventType)
                continue

            // Tag names are matched ignoring case here, and entries are appended in the order they
            // appear.
            if (MAP_TAG.equals(parser.name, true)) {
                langMap = parser.readLangMap()
                mapping.add(langMap)
            } else if (DEFAULTS_TAG.equals(parser.name, true)) {
                langMap = parser.readDefaults()
                mapping.add(langMap)
            }
        }
        return mapping
    }

    private fun XmlPullParser.readDefaults(): LangMap {
        // The result has an empty lcid and an empty Culture, so its isDefault is true.
        requireTag(DEFAULTS_TAG)
        val mcAfee = readMcAfeeSection()
        nextTag()
        return LangMap("", Culture("", ""), mcAfee)
    }

    private fun XmlPullParser.readLangMap(): LangMap {
        lateinit var langMapResult: LangMap
        val lcid: String?
        val lang: String?
        val culture: String?
        requireTag(MAP_TAG)
        // Missing attributes become empty strings rather than null.
        lcid = getAttributeValue(namespace, LCID_TAG) ?: ""
        lang = getAttributeValue(namespace, LANG_TAG) ?: ""
        culture = getAttributeValue(namespace, CULTURE_TAG) ?: ""

        readMcAfeeSection().also {
            langMapResult = LangMap(lcid, Culture(lang, culture), it)
            // Steps from the nested element's end tag to this langmap's end tag.
            nextTag()
        }
        return langMapResult
    }

    private fun XmlPullParser.readMcAfeeSection(): McAfeeCulture {
        var mcAfee = McAfeeCulture("", Culture("", ""))
        // Scans forward until the first end tag; text events have a null name, which never
        // matches. If no nested element is found, every field stays empty.
        while (next() != XmlPullParser.END_TAG) {
            if (MCAFEE_TAG.equals(name, true)) {
                mcAfee = parseMcAfeeElement()
                // Moves to the nested element's end tag; nextTag allows only whitespace in
                // between.
                nextTag()
                break
            }
        }
        return mcAfee
    }

    private fun XmlPullParser.parseMcAfeeElement(): McAfeeCulture {
        requireTag(MCAFEE_TAG)
        return extractLangMap()
    }

    /**
     * Example: lcid="7" lang="xx" culture="xx-YY" gives McAfeeCulture("7", Culture("xx",
     * "xx-YY")).
     */
    private fun XmlPullParser.extractLangMap(): McAfeeCulture {
        val lcid = getAttributeValue(namespace, LCID_TAG) ?: ""
        val lang = getAttributeValue(namespace, LANG_TAG) ?: ""
        val culture = getAttributeValue(namespace, CULTURE_TAG) ?: ""
        return McAfeeCulture(lcid, Culture(lang, culture))
    }

    private fun XmlPullParser.requireTag(tag: String) {
        // A null namespace means only the event type and the name are checked.
        require(XmlPullParser.START_TAG, namespace, tag)
    }

    companion object {
        private val namespace: String? = null
        private const val DEFAULTS_TAG = "defaults"
        private const val LANG_TAG = "lang"
        private const val CULTURE_TAG = "culture"
        private const val LCID_TAG = "lcid"
        private const val MCAFEE_TAG = "mcafee"
        private const val MAP_TAG = "langmap"
    }
}
