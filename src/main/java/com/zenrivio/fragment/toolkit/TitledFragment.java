package com.zenrivio.fragment.toolkit;

/**
 * A fragment with a name (from its layout attributes).
 */
public interface TitledFragment {
    String getName2();
}
