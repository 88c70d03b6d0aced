/*
 * Base list fragment that owns a DataModel and a ModelAdapter, and keeps the adapter's items in
 * step with the model through ModelListener callbacks. onViewCreated installs the adapter. It then
 * either reuses a deposited model whose key matches getModelKey, or creates, initializes and
 * starts loading a new one. The fragment listens to the model between onResume and onPause. Each
 * onResume copies the model's items into the adapter and shows either the progress view or the
 * main view. On save, the model is deposited and its id is written to the bundle.
 */
package com.zenrivio.csf.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.zenrivio.android.logging.Tracer;
import com.zenrivio.csf.app.DataModel;
import com.zenrivio.csf.app.ModelNotifier;
import com.zenrivio.resources.R;
import com.zenrivio.utils.deposit.Depositable;

import java.util.List;

public abstract class AbsListModelFragment<DataType> extends
        ProgressListFragment implements ModelNotifier.ModelListener {
    /**
     * Shared with subclasses. It stays null until onViewCreated assigns it.
     */
    protected DataModel<DataType> model;
    /**
     * Set by onDestroyView and checked by onDestroy.
     */
    private boolean destroyed = false;

    protected abstract int getModelKey();

    protected abstract DataModel<DataType> createModel();

    protected abstract ModelAdapter<DataType> createAdapter();

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        featureUri = context.getString(R.string.feature_csf);
    }

    /**
     * Looks up the deposited object by its saved id. It is reused only if it is a DataModel whose
     * key equals getModelKey, otherwise the caller builds a fresh model. The generic cast is
     * unchecked at runtime.
     */
    protected boolean restoreModel(Bundle savedInstanceState) {
        if (savedInstanceState.containsKey("model.depositedId")) {
            Depositable obj = Depositable.lookup(savedInstanceState
                    .getInt("model.depositedId"));
            if ((obj != null) && (obj instanceof DataModel)) {
                DataModel<DataType> mod = ((DataModel<DataType>) obj);
                if (mod.getKey() == getModelKey()) {
                    Tracer.debug("AbsListModelFragment",
                            "restoreFromSaveInstanceState()   return true");
                    model = mod;
                    return true;
                }
            }
        }
        Tracer.debug("AbsListModelFragment",
                "restoreFromSaveInstanceState()   return false");
        return false;
    }

    @Override
    public void onModelReady() {
        hideProgress();
        showMainView();
    }

    @Override
    public void onDataChanged2() {
        // With no model, the adapter keeps its current items but is still told to redraw.
        ModelAdapter<DataType> adapter = (ModelAdapter<DataType>) getListAdapter();
        if(model != null)
        {
	        adapter.setItems(model.getItems());
	        adapter.setEmptyStateAllowed(model.isEmptyStateAllowed());
        }
        adapter.notifyDataSetChanged();
        Tracer.debug("AbsListModelFragment", "onDataChanged()");
    }

    @Override
    public void onDataLoading() {
        hideMainView();
        showProgress();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Tracer.debug("AbsListModelFragment", "onDestroy()");
        // The model is stopped and released only when onDestroyView has not already run on this
        // instance, since that method sets destroyed.
        if (!destroyed) {
            if (model != null) {
                model.stopLoading();
                model.release();
            } else {
                Tracer.warn("AbsListModelFragment", "onDestroy() mModel == null");
            }
        }
    }

    @Override
    public void onDestroyView() {
        Tracer.debug("AbsListModelFragment", "onDestroyView()");
        // The listener is detached before the superclass tears down the view, so no callback
        // reaches a view that is going away.
        destroyed = true;
        if (model != null) {
            model.removeListener(this);
        } else {
            Tracer.warn("AbsListModelFragment",
                    "onDestroyView()   mModel == null");
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        Tracer.debug("AbsListModelFragment", "onPause()");
        if (model != null) {
            model.removeListener(this);
        } else {
            Tracer.warn("AbsListModelFragment", "onPause() mModel == null");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Tracer.debug("AbsListModelFragment", "onResume()");
        if (model != null) {
            model.addListener(this);
        } else {
            Tracer.warn("AbsListModelFragment", "onResume() mModel == null");
        }

        // The refresh runs before the ready check, so the list holds the model's current items
        // whichever view is then shown.
        onDataChanged2(); // refresh the list from the model

        if (model != null) {
            if ((!model.isReady())) {
                // the model is still loading
                onDataLoading();
            } else {
                // the model is ready
                onModelReady();
            }
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (model != null) {
            // Only the deposit id goes into the bundle. restoreModel uses it to find the same
            // model object after the fragment is recreated.
            outState.putInt("model.depositedId", model.deposit());
            Tracer.debug("AbsListModelFragment", "onSaveInstanceState()  save mModel");
        } else {
            Tracer.warn("AbsListModelFragment",
                    "onSaveInstanceState()   mModel == null");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setListAdapter(createAdapter());

        // With no saved state, restoreModel is skipped by short-circuit and a new model is always
        // built.
        if (savedInstanceState == null || !restoreModel(savedInstanceState)) {
            Tracer.debug("AbsListModelFragment", "onCreate create new mMode");
            model = createModel();
            model.initialize();
            model.startLoading();
        }
    }

    public static abstract class ModelAdapter<DataType> extends BaseAdapter {
        protected Object[] items;
        protected boolean emptyStateAllowed = true;

        protected ModelAdapter() {
        }

        public void setItems(final List<DataType> list) {
            // A null or empty list is stored as null, so getCount returns 0. getItem must only be
            // called with a position below getCount.
            if ((list == null) || (list.isEmpty())) {
                items = null;
            } else {
                // toArray returns a new array, so later changes to the model's list reach the
                // adapter only through another setItems call.
                items = list.toArray();
            }
        }

        public void setEmptyStateAllowed(boolean allowed) {
            emptyStateAllowed = allowed;
        }

        public int getCount() {
            return (null != items) ? items.length : 0;
        }

        public Object getItem(final int position) {
            return items[position];
        }

        public long getItemId(final int position) {
            // The row position serves as the id. BWListAdapter overrides this with the item's
            // itemId.
            return position;
        }

        @Override
        public boolean isEmpty() {
            // Reports empty only when the empty state is disallowed and there are no items. With
            // the default of true, it returns false even for zero items.
            return (!emptyStateAllowed && super.isEmpty());
        }
    }
}
