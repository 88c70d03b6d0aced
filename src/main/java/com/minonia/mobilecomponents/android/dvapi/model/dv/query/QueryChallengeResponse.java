package com.minonia.mobilecomponents.android.dvapi.model.dv.query;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.minonia.android.network.annotations.Xml;

/**
 * First answer of the content query service: either the content itself or a challenge that the
 * client must answer before the content is revealed.
 */
@Xml
public class QueryChallengeResponse extends QueryChallengeDetails {
    @JacksonXmlProperty(localName = "contentChallenge")
    private ContentChallenge contentChallenge;

    public ContentChallenge getContentChallenge() {
        return contentChallenge;
    }

    public void setContentChallenge(ContentChallenge contentChallenge) {
        this.contentChallenge = contentChallenge;
    }
}
