/*
 * Lets a Mustache compiler use one AtomicHandlebar for both loading templates and formatting
 * values. It implements both Mustache interfaces and delegates each call to a static handlebar
 * method, passing the stored instance.
 */
package com.pelvatix.fintech.atomic.utils;

import com.samskivert.mustache.Mustache;

import java.io.Reader;

/** Mustache template loader and formatter backed by an AtomicHandlebar. */
public final class HandlebarTemplateAdapter implements Mustache.TemplateLoader, Mustache.Formatter {
    public final AtomicHandlebar handlebar;
    
    @Override
    public String format(Object p0) {
        return AtomicHandlebar.formatValue(this.handlebar, p0);
    }
    
    @Override
    public Reader getTemplate(String p0) {
        // Mustache calls this to resolve a partial by name, and the name is passed through as
        // given.
        return AtomicHandlebar.loadTemplate(this.handlebar, p0);
    }
    
    public HandlebarTemplateAdapter(AtomicHandlebar handlebar) {
        super();
        this.handlebar = handlebar;
    }
}
