package com.telteno.upstream.model;

/** How serious an error is when it is reported upstream. */
public enum Severity {
    MAJOR,
    MINOR,
    NORMAL
}
