package com.zenrivio.features.config;

/**
 * One feature entry of a feature resource: its id and the fragment class or layout of its tile.
 */
public class FeatureConfig {
    public final String id;
    public final String className;
    public final String layoutName;

    public FeatureConfig(String id, String className, String layoutName) {
        this.id = id;
        this.className = className;
        this.layoutName = layoutName;
    }
}
