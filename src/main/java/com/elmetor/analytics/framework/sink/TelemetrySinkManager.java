/*
 * Builds the sink list once, in the constructor, by creating each configured entry's typeFullName
 * class through reflection with the context and that entry's configuration. Any problem stops
 * construction with InitializationException: a missing list, an empty list, a blank class name or
 * a failed construction. Sinks appear in getSinks in configuration order, and a class named twice
 * gives two separate instances.
 */
package com.elmetor.analytics.framework.sink;

import android.content.Context;
import android.text.TextUtils;

import com.elmetor.analytics.framework.broadcast.ISink;
import com.elmetor.analytics.framework.broadcast.ISinkManager;
import com.elmetor.analytics.framework.configuration.IConfiguration;
import com.elmetor.analytics.framework.exception.InitializationException;
import com.elmetor.analytics.framework.utility.Utility;

import java.util.ArrayList;
import java.util.List;

public class TelemetrySinkManager implements ISinkManager {

    private static final String KEY_FULL_NAME = "typeFullName";

    private final List<ISink> sinks;

    public TelemetrySinkManager(Context context, IConfiguration eventCapture, List<IConfiguration> sinkConfigurations) {

        sinks = new ArrayList<ISink>();

        //validate the list of sink configurations
        if (sinkConfigurations == null) {

            throw new InitializationException("Invalid configuration - <telemetrySinks> key is not found!");

        }

        if (sinkConfigurations.size() == 0) {

            throw new InitializationException("Invalid configuration - <telemetrySinks> list is Empty!");

        }
        //iterate the list and process the configuration to the valid sinks
        for (IConfiguration sinkConfiguration : sinkConfigurations) {

            String fullName = sinkConfiguration.getValue(KEY_FULL_NAME);

            if (TextUtils.isEmpty(fullName)) {

                throw new InitializationException("Invalid configuration - <telemetrySinks> typeFullName is missing!");

            }

            //Create the sink instance
            try {

                // The generic result is cast to TelemetrySink at this assignment, so a class that
                // exists but is not a TelemetrySink fails with ClassCastException and reaches the
                // generic invalid-name branch.
                TelemetrySink sink = Utility.createObject(fullName, context, sinkConfiguration);

                if (sink != null) {

                    sinks.add(sink);

                }
            } catch (Exception ex) {

                // Reflection wraps a constructor's own exception in InvocationTargetException, so
                // an InitializationException from the sink's constructor is found through
                // getCause. Its message and stack trace are kept so the real configuration problem
                // is reported. Errors rethrown by createObject are not Exceptions and pass through
                // uncaught.
                if (ex.getCause() instanceof InitializationException) {

                    InitializationException ie = new InitializationException(ex.getCause().getMessage(), ex);
                    ie.setStackTrace(ex.getCause().getStackTrace());

                    throw ie;

                } else {

                    throw new InitializationException("Invalid configuration - <telemetrySinks> typeFullName <" + fullName + "> is invalid!");
                }
            }
        }
    }

    @Override
    public List<ISink> getSinks() {
        // The internal list itself is returned, not a copy.
        return sinks;
    }
}
