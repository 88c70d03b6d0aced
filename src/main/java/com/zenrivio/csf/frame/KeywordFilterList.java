package com.zenrivio.csf.frame;

/** The keywords that mark a message to be filtered. */
public interface KeywordFilterList {

    void clear();

    boolean matches(String text);
}
