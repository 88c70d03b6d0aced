/*
 * Contract for a list of files marked as ignored, each tied to a detected threat: add, remove,
 * list, clear and look up by path, with listeners told of changes. IgnoredFileInfo carries one
 * entry between callers and the store.
 */
package app.callback;

import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.sdk.ignore.IgnoreFileChangeObserverAdapter;

import java.util.List;

public interface IgnoreManager {

    /**
     * Every field starts as an empty string, so a field that no constructor sets reads as ""
     * rather than null.
     */
    public static final class IgnoredFileInfo {
        public String infectionId = "";
        public String path = "";
        public String threatName = "";
        public String threatType = "";
        public String threatVariant = "";
        public String meta = "";

        public IgnoredFileInfo() {
        }

        /**
         * Copies the infected object id, name, variant, type string and element name from the
         * threat; meta stays empty.
         */
        public IgnoredFileInfo(Threat threat) {
            this.infectionId = threat.getInfectedObjID();
            this.threatName = threat.getName();
            this.threatVariant = threat.getVariant();
            this.threatType = threat.getType().getTypeString();
            this.path = threat.getElementName();
        }
    }

    public interface IgnoreListener {
        void onIgnoreChanged(IgnoredFileInfo ignoredFileInfo);
    }

    public boolean addIgnoredFile(IgnoredFileInfo ignoredFileInfo);

    public void addIgnoreListener(IgnoreFileChangeObserverAdapter ignoreFileChangeObserverAdapter);

    public void clearIgnoredFiles();

    public List getIgnoredFiles();

    public boolean isFileIgnored(String path);

    public boolean removeIgnoredFile(IgnoredFileInfo ignoredFileInfo);

    public void removeIgnoreListener(IgnoreFileChangeObserverAdapter ignoreFileChangeObserverAdapter);

}
