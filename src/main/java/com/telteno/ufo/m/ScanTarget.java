/*
 * Holds a name and URL for one scan target. The four-argument constructor adds a category and
 * source, with simple false.
 */
package com.telteno.ufo.m;

public final class ScanTarget {

    private String url;
    private String name;
    private boolean simple;
    private String category;
    private String source;

    public ScanTarget(String appnaneId, String url, String category, String source) {
        this.name = appnaneId;
        this.url = url;
        simple = false;
        this.category = category;
        this.source = source;
    }

    /**
     * The simple form leaves category and source null, so their getters return null.
     */
    public ScanTarget(String appname, String url) {
        this.name = appname;
        this.url = url;
        simple = true;
    }

    public final String getUrl() {
        return url;
    }

    public final boolean isSimple() {
        return simple;
    }

    public final String getName() { return name; }

    public final String getSource() { return source; }

    public final String getCategory() { return category; }
}
