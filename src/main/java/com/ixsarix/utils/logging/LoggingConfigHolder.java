/*
 * Wraps one LoggingConfig created when the holder is built, so every getLoggingConfig call returns
 * that same instance.
 */
package com.ixsarix.utils.logging;

public class LoggingConfigHolder {
    private LoggingConfig logging_config=new LoggingConfig();

    public LoggingConfig getLoggingConfig() {
        return logging_config;
    }

    @Override
    public String toString() {

        // Prints the text "null" instead of throwing if the field has been cleared.
        return logging_config!=null ? logging_config.toString():"null" ;
    }
}
