// Stand-in for the selection library's tracker (androidx.recyclerview:recyclerview-selection, which
// Maven Central does not serve). It keeps the selected keys, applies the selection predicate,
// rebinds the rows whose state changed and tells the observers. Selection is made through select();
// the app selects on its own row clicks, so no touch handling is installed.
package androidx.recyclerview.selection;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectionTracker<K> {

    public abstract boolean select(K key);

    public abstract boolean deselect(K key);

    public abstract boolean isSelected(K key);

    public abstract boolean hasSelection();

    public abstract Selection<K> getSelection();

    public abstract void addObserver(SelectionObserver<K> observer);

    /** Told when the selection changes. */
    public abstract static class SelectionObserver<K> {
        public void onItemStateChanged(K key, boolean selected) {
        }

        public void onSelectionChanged() {
        }
    }

    /** Decides which keys may change state and whether several may be selected. */
    public abstract static class SelectionPredicate<K> {
        public abstract boolean canSetStateForKey(K key, boolean nextState);

        public abstract boolean canSelectMultiple();
    }

    public static final class Builder<K> {
        private final RecyclerView mRecyclerView;
        private final ItemKeyProvider<K> mKeyProvider;
        private SelectionPredicate<K> mPredicate = new SelectionPredicate<K>() {
            @Override
            public boolean canSetStateForKey(K key, boolean nextState) {
                return true;
            }

            @Override
            public boolean canSelectMultiple() {
                return true;
            }
        };

        /**
         * selectionId, detailsLookup and storage are ignored here. In the library, by contrast,
         * the lookup drives touch and gesture selection, and the id and storage strategy save and
         * restore the selection with instance state.
         */
        public Builder(String selectionId, RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
                       ItemDetailsLookup<K> detailsLookup, StorageStrategy<K> storage) {
            mRecyclerView = recyclerView;
            mKeyProvider = keyProvider;
        }

        public Builder<K> withSelectionPredicate(SelectionPredicate<K> predicate) {
            mPredicate = predicate;
            return this;
        }

        public SelectionTracker<K> build() {
            return new Default<>(mRecyclerView, mKeyProvider, mPredicate);
        }
    }

    private static final class Default<K> extends SelectionTracker<K> {
        private final RecyclerView mRecyclerView;
        private final ItemKeyProvider<K> mKeyProvider;
        private final SelectionPredicate<K> mPredicate;
        private final Selection<K> mSelection = new Selection<>();
        private final List<SelectionObserver<K>> mObservers = new ArrayList<>();

        Default(RecyclerView recyclerView, ItemKeyProvider<K> keyProvider, SelectionPredicate<K> predicate) {
            mRecyclerView = recyclerView;
            mKeyProvider = keyProvider;
            mPredicate = predicate;
        }

        @Override
        public boolean select(K key) {
            if (mSelection.contains(key) || !mPredicate.canSetStateForKey(key, true)) {
                return false;
            }
            if (!mPredicate.canSelectMultiple()) {
                for (K old : new ArrayList<>(mSelection.mSelection)) {
                    mSelection.mSelection.remove(old);
                    onItemStateChanged(old, false);
                }
            }
            mSelection.mSelection.add(key);
            onItemStateChanged(key, true);
            onSelectionChanged();
            return true;
        }

        @Override
        public boolean deselect(K key) {
            if (!mSelection.contains(key) || !mPredicate.canSetStateForKey(key, false)) {
                return false;
            }
            mSelection.mSelection.remove(key);
            onItemStateChanged(key, false);
            onSelectionChanged();
            return true;
        }

        @Override
        public boolean isSelected(K key) {
            return mSelection.contains(key);
        }

        @Override
        public boolean hasSelection() {
            return !mSelection.isEmpty();
        }

        @Override
        public Selection<K> getSelection() {
            return mSelection;
        }

        @Override
        public void addObserver(SelectionObserver<K> observer) {
            mObservers.add(observer);
        }

        private void onItemStateChanged(K key, boolean selected) {
            int position = mKeyProvider.getPosition(key);
            RecyclerView.Adapter<?> adapter = mRecyclerView.getAdapter();
            if (adapter != null && position >= 0 && position < adapter.getItemCount()) {
                // Rebinds the row without a payload, whereas the library passes
                // SelectionTracker.SELECTION_CHANGED_MARKER so that adapters can rebind only the
                // selection state.
                adapter.notifyItemChanged(position);
            }
            for (SelectionObserver<K> observer : mObservers) {
                observer.onItemStateChanged(key, selected);
            }
        }

        private void onSelectionChanged() {
            for (SelectionObserver<K> observer : mObservers) {
                observer.onSelectionChanged();
            }
        }
    }
}
