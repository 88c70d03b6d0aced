/*
 * Builds the XML request body for creating one or more files. getXml makes a fresh DOM document
 * and adds a files root that declares a default namespace and two prefixed namespaces. It appends
 * one file element per FileCreateModel, then serialises the tree to a string. Each file element
 * holds the name as CDATA, then size, parentPath, checksum and contentToken as text, then one
 * element per system or client attribute entry. Rendering first writes the XML header from an
 * empty document into the same writer, then writes the real tree after it.
 */
package com.minonia.mobilecomponents.android.dvapi.apis.file.create.body

import com.minonia.mobilecomponents.android.dvapi.apis.base.request.body.xml.XmlBody
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.body.xml.XmlBodyArguments
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.body.data.FileCreateModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.io.StringWriter
import java.io.Writer
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.OutputKeys
import javax.xml.transform.Transformer
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import org.w3c.dom.Document
import org.w3c.dom.Element

/**
 * Created through the assisted Factory: the caller supplies the file list, and Dagger injects the
 * XmlBodyArguments passed on to XmlBody.
 */
class FileCreateBody
    @AssistedInject
    constructor(
        @Assisted private val files: List<FileCreateModel>,
        xmlBodyArguments: XmlBodyArguments,
    ) : XmlBody(
            xmlBodyArguments,
        ) {
        // Shared by system and client attributes. Each map entry becomes its own child element
        // named xmlTagName, with the key in a name attribute and the value as its text, appended
        // in the map's iteration order. For example, the entry color to red under systemAttribute
        // gives a systemAttribute element with name set to color and text red. An empty map adds
        // nothing.
        private fun addAttributes(
            xmlTagName: String,
            file: Element,
            xmlDocument: Document,
            systemAttr: Map<String, String>,
        ) {
            systemAttr.forEach { (key, value) ->
                file.appendChild(
                    stringToElement(
                        document = xmlDocument,
                        xmlTagName = xmlTagName,
                        xmlTagData = value,
                        canonicalPath = mapOf(Pair(XML_ATTR_NAME, key)),
                    ),
                )
            }
        }

        private fun addClientAttributes(
            file: Element,
            xmlDocument: Document,
            clientAttr: Map<String, String>,
        ) {
            addAttributes(XMLTAGNAMECLIENTATTR, file, xmlDocument, clientAttr)
        }

        // Children keep the order of the list. An empty list leaves the files root with no
        // children, which still renders as a valid document.
        private fun addFilesIntoContainer(
            xmlDocument: Document,
            filesToCreate: List<FileCreateModel>,
            filesContainer: Element,
        ) {
            filesToCreate.forEach {
                filesContainer.appendChild(fileItemToElement(xmlDocument, it))
            }
        }

        private fun addSystemAttributes(
            file: Element,
            xmlDocument: Document,
            systemAttr: Map<String, String>,
        ) {
            addAttributes(XMLTAGNAMESYSTEMATTR, file, xmlDocument, systemAttr)
        }

        // A CDATA section lets the name keep characters such as ampersands or angle brackets
        // without entity escaping in the output.
        private fun cdataToElement(
            document: Document,
            xmlTagName: String,
            xmlTagValue: String,
        ): Element {
            val xmlTagElement: Element = document.createElement(xmlTagName)
            xmlTagElement.appendChild(document.createCDATASection(xmlTagValue))
            return xmlTagElement
        }

        // The root is appended to the document before its attributes are set. A DOM document
        // accepts only one root element, so this must run once per document.
        private fun createFilesContainer(xmlDocument: Document): Element {
            val filesContainer: Element = xmlDocument.createElement(XMLTAGNAMEFILES)
            xmlDocument.appendChild(filesContainer)
            // Elements are created without namespace-aware calls, so these namespaces exist only
            // as attributes written literally onto the root in the serialised text.
            filesContainer.setAttribute(XML_ATTR_XMLNS, XML_ATTR_XMLNS_DV_VALUE)
            setXmlnsAttribute(filesContainer, XML_ATTR_XMLNS_A, XML_ATTR_XMLNS_A_VALUE)
            setXmlnsAttribute(filesContainer, XML_ATTR_XMLNS_DVI, XML_ATTR_XMLNS_DVI_VALUE)
            return filesContainer
        }

        private fun createXmlDocument(): Document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument()

        // Receives the same StreamResult that renderDocument later transforms into, so the header
        // written here and the document body end up in one writer, in that order.
        private fun createXmlTransformer(out: StreamResult): Transformer {
            val xmlDocument = createXmlDocument()
            val transformer: Transformer = TransformerFactory.newInstance().newTransformer()
            xmlDocument.xmlStandalone = true
            /*
             * The following Transformer properties describe the output format:
             * Indentation is enabled/disabled by the "indent" property.
             * Indentation amount is given in char count.
             * "omit-xml-declaration" is set to "no" while an empty document is rendered,
             * which writes the xml header into the output, and reset to "yes" afterwards
             * so the actual document is rendered without a second header.
             */
            transformer.setOutputProperty(OutputKeys.INDENT, "yes")
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2")
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no")
            transformer.transform(DOMSource(xmlDocument), out)
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes")
            return transformer
        }

        /*
         * fileItemToElement converts FileCreateModel into DOM Element
         * which represents an item describing one file to create
         */
        private fun fileItemToElement(
            xmlDocument: Document,
            fileItem: FileCreateModel,
        ): Element {
            // Child order is fixed: name, size, parentPath, checksum, contentToken, then system
            // attributes, then client attributes.
            val file = xmlDocument.createElement(XMLTAGNAMEFILE)
            file.appendChild(
                cdataToElement(
                    document = xmlDocument,
                    xmlTagName = XMLTAGNAMENAME,
                    xmlTagValue = fileItem.name,
                ),
            )
            // A size value is written as its decimal text; for example, 2048 becomes the text
            // 2048.
            file.appendChild(
                stringToElement(
                    document = xmlDocument,
                    xmlTagName = XMLTAGNAMESIZE,
                    xmlTagData = fileItem.size.toString(),
                ),
            )
            file.appendChild(
                stringToElement(
                    document = xmlDocument,
                    xmlTagName = XMLTAGNAMEPARENTPATH,
                    xmlTagData = fileItem.parentPath,
                ),
            )
            file.appendChild(
                stringToElement(
                    document = xmlDocument,
                    xmlTagName = XMLTAGNAMECHECKSUM,
                    xmlTagData = fileItem.checksum,
                ),
            )
            file.appendChild(
                stringToElement(
                    document = xmlDocument,
                    xmlTagName = XMLTAGNAMECONTENTTOKEN,
                    xmlTagData = fileItem.contentToken,
                ),
            )
            addSystemAttributes(
                file = file,
                xmlDocument = xmlDocument,
                systemAttr = fileItem.systemAttributes,
            )
            addClientAttributes(
                file = file,
                xmlDocument = xmlDocument,
                clientAttr = fileItem.clientAttributes,
            )
            return file
        }

        // The transformer returned by createXmlTransformer has already written the header into
        // out. This transform appends the files tree after it, indented by two spaces per level.
        private fun renderDocument(xmlDocument: Document): String {
            xmlDocument.xmlStandalone = true
            val stringWriter: Writer = StringWriter()
            val out = StreamResult(stringWriter)
            createXmlTransformer(out).transform(DOMSource(xmlDocument), out)
            return stringWriter.toString()
        }

        private fun setXmlnsAttribute(
            tagElement: Element,
            aliasName: String,
            namespace: String,
        ) {
            // Joins xmlns and the alias with a colon, so the alias dvi yields an attribute named
            // xmlns:dvi holding the given namespace.
            tagElement.setAttribute("$XML_ATTR_XMLNS:$aliasName", namespace)
        }

        /*
         * stringToElement is a sugar wrapper around DOM which embeds the repeated
         * <xmlTagName attr-key="attr-value", ...>xmlTagData</xmlTagName> text node pattern.
         */
        private fun stringToElement(
            document: Document,
            xmlTagName: String,
            xmlTagData: String,
            canonicalPath: Map<String, String> = emptyMap(),
        ): Element {
            // Despite its name, each canonicalPath entry becomes a plain attribute on the element.
            // With the default empty map, the element carries text only.
            val xmlTagElement: Element = document.createElement(xmlTagName)
            xmlTagElement.appendChild(document.createTextNode(xmlTagData))
            canonicalPath.forEach { (key, value) ->
                xmlTagElement.setAttribute(key, value)
            }
            return xmlTagElement
        }

        // Rebuilds the whole document from files on every call and caches nothing, so repeated
        // calls on the same list give the same string.
        override fun getXml(): String {
                val xmlDocument = createXmlDocument()
                val filesContainer = createFilesContainer(xmlDocument)
                addFilesIntoContainer(xmlDocument, files, filesContainer)
                return renderDocument(xmlDocument)
            }

        // Dagger generates the implementation. create pairs the caller's list with the injected
        // XmlBodyArguments.
        @AssistedFactory
        interface Factory {
            fun create(files: List<FileCreateModel>): FileCreateBody
        }

        // XML_ATTR_NAME and XMLTAGNAMENAME hold the same text but serve different roles: one is
        // the attribute on systemAttribute and clientAttribute elements, the other is the tag
        // wrapping the file name.
        companion object {
            private const val XMLTAGNAMENAME = "name"

            private const val XMLTAGNAMESIZE = "size"

            private const val XMLTAGNAMEPARENTPATH = "parentPath"

            private const val XMLTAGNAMECHECKSUM = "checksum"

            private const val XMLTAGNAMECONTENTTOKEN = "contentToken"

            private const val XMLTAGNAMESYSTEMATTR = "systemAttribute"

            private const val XMLTAGNAMECLIENTATTR = "clientAttribute"

            private const val XMLTAGNAMEFILES = "files"

            private const val XMLTAGNAMEFILE = "file"

            private const val XML_ATTR_NAME = "name"

            private const val XML_ATTR_XMLNS = "xmlns"

            private const val XML_ATTR_XMLNS_DVI = "dvi"

            private const val XML_ATTR_XMLNS_DVI_VALUE = "http://internal.dv.bridato.com/ns/1.0"

            private const val XML_ATTR_XMLNS_A = "a"

            private const val XML_ATTR_XMLNS_A_VALUE = "http://alternate.bridato.com/ns/1.0"

            private const val XML_ATTR_XMLNS_DV_VALUE = "http://dv.bridato.com/ns/1.0"
        }
    }
