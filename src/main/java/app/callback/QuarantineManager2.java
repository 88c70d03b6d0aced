/*
 * Contract for moving application files into quarantine and restoring them, listing and counting
 * quarantined items, checking a path, clearing all and registering change observers. isAvailable
 * tells whether quarantine can be used at all.
 */
package app.callback;

import com.zenrivio.sdk.quarantine.QuarantineChangeObserverAdapter;

import java.util.List;

public interface QuarantineManager2 {

    public void addObserver(QuarantineChangeObserverAdapter quarantineChangeObserverAdapter);

    public void clearQuarantine();

    public List getQuarantinedList();

    public int getQuarantinedCount();

    public boolean quarantineApplication(String filePath);

    public boolean restoreApplication(String quarantineFilePath);

    public void removeObserver(QuarantineChangeObserverAdapter quarantineChangeObserverAdapter);

    public boolean isAvailable();

    public boolean isQuarantined(String filePath);
}
