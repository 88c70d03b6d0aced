/*
 * Receives SAC parse events for a CSS style sheet in document order. Media, page, font-face and
 * rule blocks arrive as bracketed start and end pairs, and each declaration arrives as a property
 * call inside its enclosing pair.
 */
package org.w3c.css.sac;

public interface DocumentHandler {
    void startDocument(InputSource source);

    void endDocument(InputSource source);

    void comment(String text);

    void ignorableAtRule(String atRule);

    void namespaceDeclaration(String prefix, String uri);

    void importStyle(String uri, SACMediaList media, String namespace);

    void startMedia(SACMediaList media);

    void endMedia(SACMediaList media);

    void startPage(String name, String pseudoPage);

    void endPage(String name, String pseudoPage);

    void startFontFace();

    void endFontFace();

    void startSelector(SelectorList selectors);

    void endSelector(SelectorList selectors);

    void property(String name, LexicalUnit value, boolean important);
}
