/*
 * Receives a SAC parser's CSS problems at three severities: warning, error and fatal error.
 */
package org.w3c.css.sac;

public interface ErrorHandler {
    void warning(CSSParseException exception);

    void error(CSSParseException exception);

    void fatalError(CSSParseException exception);
}
