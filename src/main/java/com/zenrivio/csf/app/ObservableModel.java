package com.zenrivio.csf.app;

/** A model that does one job (saving an entry) and tells its listener how far it is. */
public interface ObservableModel {

    interface ModelListener {
        void onModelStarted();

        void onModelWorking();

        void onModelFinished();
    }

    void addListener(ModelListener listener);

    void removeListener(ModelListener listener);

    boolean isFinished();
}
