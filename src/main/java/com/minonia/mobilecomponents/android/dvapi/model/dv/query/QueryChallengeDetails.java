package com.minonia.mobilecomponents.android.dvapi.model.dv.query;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.minonia.android.network.annotations.Xml;

/**
 * Answer of the content query service: the matching content, if the server has it.
 */
@Xml
public class QueryChallengeDetails {
    @JacksonXmlProperty(localName = "content")
    private Content content;

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }
}
