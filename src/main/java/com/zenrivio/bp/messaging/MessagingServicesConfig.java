/*
 * Holds the collaborators the messaging layer is set up with: config, context, service and event
 * upload providers plus a configuration file name. Values are collected on the nested Builder
 * through chained setters, and build() copies them into a new config. The config has only getters
 * and private fields, so its values cannot change after it is built.
 */
package com.zenrivio.bp.messaging;

public class MessagingServicesConfig {

    private IConfigProvider configProvider;

    private IContextProvider contextProvider;

    private IServiceProvider serviceProvider;

    private IEventUploadProvider eventUploadProvider;

    private String configurationFileName;

    public IConfigProvider getConfigProvider() {
        return configProvider;
    }

    public String getConfigurationFileName() {
        return configurationFileName;
    }

    public IContextProvider getContextProvider() {
        return contextProvider;
    }

    public IServiceProvider getServiceProvider() {
        return serviceProvider;
    }

    /**
     * Returns null if setEventUploadProvicer was never called on the builder.
     */
    public IEventUploadProvider getmEventUploadProvider() {
        return eventUploadProvider;
    }

    /**
     * Package-private no-argument constructor that leaves every field null, so each getter returns
     * null on an instance made this way.
     */
    MessagingServicesConfig() {
    }

    /**
     * Copies the builder's values at build time, so later setter calls on the same builder do not
     * reach a config that already exists.
     */
    private MessagingServicesConfig(Builder configBuilder) {
        this.configProvider = configBuilder.configProvider;
        this.contextProvider = configBuilder.contextProvider;
        this.serviceProvider = configBuilder.serviceProvider;
        this.eventUploadProvider=configBuilder.eventUploadProvider;
        this.configurationFileName = configBuilder.configurationFileName;
    }

    /**
     * Each setter returns the builder so calls can be chained. Nothing is validated, so unset
     * values stay null, and build() can be called more than once to get separate configs from the
     * same values.
     */
    public static class Builder {

        private IConfigProvider configProvider;

        private IContextProvider contextProvider;

        private IServiceProvider serviceProvider;

        private IEventUploadProvider eventUploadProvider;

        private String configurationFileName;

        public Builder setConfigProvider(IConfigProvider configProvider) {
            this.configProvider = configProvider;
            return this;
        }

        /**
         * Stored as configurationFileName and read back through getConfigurationFileName.
         */
        public Builder setConfigurationFile(String configurationFileName) {
            this.configurationFileName = configurationFileName;
            return this;
        }

        public Builder setContextProvider(IContextProvider contextProvider) {
            this.contextProvider = contextProvider;
            return this;
        }

        public Builder setEventUploadProvicer(IEventUploadProvider eventUploadProvider){
            this.eventUploadProvider=eventUploadProvider;
            return this;
        }

        public Builder setServiceProvider(IServiceProvider serviceProvider) {
            this.serviceProvider = serviceProvider;
            return this;
        }

        public MessagingServicesConfig build() {
            return new MessagingServicesConfig(this);
        }
    }
}
