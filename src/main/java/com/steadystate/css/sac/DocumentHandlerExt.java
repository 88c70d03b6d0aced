package com.steadystate.css.sac;

import org.w3c.css.sac.DocumentHandler;
import org.w3c.css.sac.LexicalUnit;
import org.w3c.css.sac.Locator;
import org.w3c.css.sac.SACMediaList;
import org.w3c.css.sac.SelectorList;

/**
 * Extensions to SAC's {@link DocumentHandler}.
 *
 */
public interface DocumentHandlerExt extends DocumentHandler {
    /**
     * @param text the text following the charset
     */
    void charset(String text, Locator locator);

    /**
     * These overloads add a Locator to SAC callbacks, so a handler can record where each construct
     * began in the source.
     */
    void ignorableAtRule(String text, Locator locator);

    /**
     * Method to call for property declarations.
     * @param value expression of ending on ';'. Might contain variables, function calls, etc.
     * @param important Lights up on !important
     */
    void property(String name, LexicalUnit value, boolean important, Locator locator);

    void startFontFace(Locator locator);

    /**
     * Signals start of a remote style import.
     */
    void importStyle(String uri, SACMediaList media, String defaultNamespaceURI,
                     Locator locator);

    /**
     * Every start callback here takes a Locator, so implementations should tolerate whatever
     * position the parser supplies.
     */
    void startMedia(SACMediaList media, Locator locator);

    void startSelector(SelectorList selectors, Locator locator);

    void startPage(String name, String value, Locator locator);
}
