package com.telteno.upstream;

/**
 * The app that sends the events: its source name, the operator (tenant) it is distributed by and
 * the user's language.
 */
public final class AppInfo {
    public final String source;
    public final String operator;
    public final String language;

    public AppInfo(String source, String operator, String language) {
        this.source = source;
        this.operator = operator;
        this.language = language;
    }

    ClientInfo toClientInfo() {
        return new ClientInfo(source, operator, operator, operator, language);
    }
}
