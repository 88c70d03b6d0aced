package com.zenrivio.securityadvisor.providers;

/**
 * What the security advisor screens take from the app: the chat SDK's key and start URL and the
 * knowledge portal's address.
 */
public interface ExternalDependencyProvider {
    String getAppKey();

    String getChatSdkInitUrl();

    String getKnowledgePortalUrl();
}
