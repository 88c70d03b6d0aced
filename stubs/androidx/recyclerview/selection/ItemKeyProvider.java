// Stand-in for the selection library's key provider (androidx.recyclerview:recyclerview-selection,
// which Maven Central does not serve): maps adapter positions to selection keys and back.
package androidx.recyclerview.selection;

public abstract class ItemKeyProvider<K> {

    public static final int SCOPE_MAPPED = 0;
    public static final int SCOPE_CACHED = 1;

    private final int mScope;

    protected ItemKeyProvider(int scope) {
        mScope = scope;
    }

    public abstract K getKey(int position);

    public abstract int getPosition(K key);

    final int getScope() {
        return mScope;
    }
}
