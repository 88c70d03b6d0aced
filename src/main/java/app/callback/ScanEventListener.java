package app.callback;

/**
 * Told when a scan starts and when a named component is replaced.
 */
public interface ScanEventListener {
    public void onScanStart();

    void onComponentChanged(String str, SdkComponent2 sdkComponent2);
}
