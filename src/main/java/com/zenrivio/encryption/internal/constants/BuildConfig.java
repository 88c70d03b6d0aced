package com.zenrivio.encryption.internal.constants;

public class BuildConfig {

    //Flag to enable/disable collecting instrumentation
    public static boolean INSTRU_FLAG = true;
    //Log level
    public static int LOG_FLAG = 0;
    //Common host flag to enable communication with common host.
    public static boolean COMMONHOST_FLAG = true;
    //Log level for cloud based logging
    public static int CLOUD_LOGGING = 7;
    public static int INSTRU_FREQUENCY = 84600;
}
