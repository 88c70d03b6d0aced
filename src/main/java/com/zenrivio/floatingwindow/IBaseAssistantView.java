package com.zenrivio.floatingwindow;

/**
 * This is the base view interface of all assistant views. The callback is
 * convenience way to notify some event to assistant window.
 *
 */
public interface IBaseAssistantView {
    /**
     * Called when the view is shown. You can do the initialization of
     * instance state in it.
     */
    public void onShow();

    /**
     * Called when the view is hidden. You can do the clean up work of
     * instance state in it.
     */
    public void onHide();

    /**
     * Callbacks a view uses to ask its hosting assistant window to reload, relayout, retitle,
     * reset or dismiss.
     */
    public interface UpdateViewRelayoutCallback {
        void onRefreshData();

        void requestRelayout();

        void onTitleChanged(final String title);

        void onReset();

        void onDismiss();

        public void setActionState(final ActionState actionState);

        /** Asks the hosting window to open the details view of this name. */
        void showDetails(final String viewName);
    }

    public void setUpdateViewRelayoutCallback(
            final UpdateViewRelayoutCallback callback);

    /**
     * Set view's layout direction. The caller use the properties when the view
     * need change direction. such as showing right or left positions.
     */
    public void setViewDirection(final int direction);

    /**
     * The result of the user's action on a view, passed through setActionState().
     */
    public enum ActionState {
        ACTION_NONE, ACTION_IGNORED, ACTION_DONE
    }
}
