package com.minonia.salt.configuration.modules;

import com.minonia.android.network.interfaces.ApiConfigurable;

/**
 * SaltConfigurable, is a complex object that serves to implement configuration elements
 * necessary for Salt functioning.
 */
public interface SaltConfigurable extends ApiConfigurable {

}
