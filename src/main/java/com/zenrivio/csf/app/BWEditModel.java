package com.zenrivio.csf.app;

import android.content.Context;

import com.zenrivio.csf.frame.BWItem;
import com.zenrivio.csf.frame.BWListService;
import com.zenrivio.csf.frame.FirewallFrame;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The entries of a number list: shown by the list screens (which delete entries through it) and
 * used by the edit screen to save one entry, telling it when the save has finished.
 */
public class BWEditModel extends DataModel<BWItem> implements ObservableModel, ModelNotifier.ModelListener {

    private final CopyOnWriteArrayList<ObservableModel.ModelListener> jobListeners =
            new CopyOnWriteArrayList<ObservableModel.ModelListener>();
    private boolean working = false;
    private boolean finished = false;

    public BWEditModel(Context context, FirewallFrame.Service service, int key) {
        super(context, service, key);
    }

    private BWListService getList() {
        Object list = getService();
        return (list instanceof BWListService) ? (BWListService) list : null;
    }

    @Override
    protected List<BWItem> loadItems() {
        BWListService list = getList();
        return (list != null) ? list.getItems() : new ArrayList<BWItem>();
    }

    /** The lists can't be changed while the filter service can't be reached. */
    @Override
    public boolean isReadOnly() {
        return getList() == null;
    }

    public void delete(final BWItem item) {
        runChange(new Runnable() {
            @Override
            public void run() {
                BWListService list = getList();
                if (list != null) {
                    list.remove(item.itemId);
                }
            }
        });
    }

    /** Prepares the model for a save. */
    public void load() {
        initialize();
        addListener((ModelNotifier.ModelListener) this);
    }

    public void addItem(final BWItem item) {
        startJob(new Runnable() {
            @Override
            public void run() {
                BWListService list = getList();
                if (list != null) {
                    list.add(item);
                }
            }
        });
    }

    public void updateItem(final BWItem oldItem, final BWItem newItem) {
        startJob(new Runnable() {
            @Override
            public void run() {
                BWListService list = getList();
                if (list != null) {
                    newItem.itemId = oldItem.itemId;
                    list.update(newItem);
                }
            }
        });
    }

    private void startJob(Runnable job) {
        working = true;
        finished = false;
        for (ObservableModel.ModelListener listener : jobListeners) {
            listener.onModelStarted();
            listener.onModelWorking();
        }
        runChange(job);
    }

    public void stop() {
        stopLoading();
    }

    public int getDepositedId() {
        return deposit();
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    @Override
    public void addListener(ObservableModel.ModelListener listener) {
        jobListeners.addIfAbsent(listener);
    }

    @Override
    public void removeListener(ObservableModel.ModelListener listener) {
        jobListeners.remove(listener);
    }

    @Override
    public void onModelReady() {
        if (working) {
            working = false;
            finished = true;
            for (ObservableModel.ModelListener listener : jobListeners) {
                listener.onModelFinished();
            }
        }
    }

    @Override
    public void onDataChanged2() {
    }

    @Override
    public void onDataLoading() {
    }
}
