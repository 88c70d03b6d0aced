package app.callback;

/**
 * Told when the scan engine is to be set up and when a named component is registered.
 */
public interface ScanEventListener {
    public void initMcsEngine();

    void registerService(String str, SdkComponent2 sdkComponent2);
}
