package com.minonia.mobilecomponents.android.dvapi.model.dv.job;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.minonia.mobilecomponents.android.dvapi.model.dv.finalize.Files;

import java.io.Serializable;

/**
 * The result element of a finished job; it holds the files that the job created.
 */
public class Result implements Serializable {
    private static final long serialVersionUID = 1L;

    @JacksonXmlProperty(localName = "files")
    private Files files;

    public Files getFiles() {
        return files;
    }

    public void setFiles(Files files) {
        this.files = files;
    }
}
