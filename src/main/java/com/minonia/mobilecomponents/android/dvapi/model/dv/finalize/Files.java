/*
 * Model of an XML files element holding FileNode entries; Jackson fills it when reading, or
 * addFileNode fills it when building one.
 */
package com.minonia.mobilecomponents.android.dvapi.model.dv.finalize;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;
import com.minonia.android.network.annotations.Xml;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;

import java.util.ArrayList;
import java.util.List;

@JacksonXmlRootElement(localName = "files")
@Xml
public class Files {
    /**
     * With wrapping off, each node is written directly inside files as its own file element, with
     * no extra element around the list.
     */
    @JacksonXmlElementWrapper(useWrapping = false)
    @JacksonXmlProperty(localName = "file" )
    List<FileNode> file;

    /**
     * Creates the list on first use, so a new Files holds null until a node is added or read.
     */
    public void addFileNode(FileNode node) {
        if (file == null) {
            file = new ArrayList<FileNode>();
        }
        file.add(node);
    }

    /**
     * Returns the live list, not a copy, or null when nothing was added or read.
     */
    public List<FileNode> getFileList() { return this.file; }
}
