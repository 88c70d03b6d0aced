// Stand-in for the selection library's storage strategy (androidx.recyclerview:recyclerview-selection,
// which Maven Central does not serve): tells the tracker the key type it keeps.
package androidx.recyclerview.selection;

public final class StorageStrategy<K> {

    private final Class<K> mType;

    private StorageStrategy(Class<K> type) {
        mType = type;
    }

    public static StorageStrategy<String> createStringStorage() {
        return new StorageStrategy<>(String.class);
    }

    Class<K> getKeyType() {
        return mType;
    }
}
