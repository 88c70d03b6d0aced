package com.android.fw.config.parser;

/**
 * Reads the items of a config file one by one: getNextItem returns null once no item remains, and
 * the caller calls close when it is done.
 */
public interface ConfigIterator {
    ConfigItem getNextItem();

    void close();
}
