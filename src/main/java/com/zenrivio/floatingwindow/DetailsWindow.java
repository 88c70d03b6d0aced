/*
 * Base panel that shows a horizontal list with empty and loading panels, a title, and up to three
 * buttons whose indexes are 0 for positive, 1 for negative and 2 for more info. refresh runs the
 * subclass's loadData on the background executor and posts startLoad before it and endLoad after
 * it through TaskRunner, so the views switch between the loading and loaded states. The refreshing
 * and reloadPending flags merge requests that arrive during a load into one follow-up load. onShow
 * sets started, binds the views and starts the first refresh; onHide clears started, so a load
 * still running skips its view updates.
 */
package com.zenrivio.floatingwindow;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.logging.BackgroundTask;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.assistant.resources.R;
import com.zenrivio.widget.HorizontalListView;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * assistant's detail view, which is the base view of all detail view. we can
 * define the title, button text, and etc, in order to customize specific
 * interface.
 *
 */
public abstract class DetailsWindow extends AbstractBaseAssistantView implements
        View.OnClickListener {
    /**
     * Filled in by subclasses during loadData; endLoad installs it and reads getCount, so it must
     * be non-null by the time a load ends. onHide sets it back to null.
     */
    protected BaseAdapter adapter;

    /**
     * Read by the constructor right after initLayout, so an override of initLayout runs before any
     * subclass field initializers and must not depend on them.
     */
    protected int layoutResId;

    private HorizontalListView listView;

    /**
     * True only between onShow and onHide; the posted runnables check it so that a hidden window
     * does not touch its views.
     */
    private AtomicBoolean started = new AtomicBoolean(false);

    private View emptyPanel;

    private View loadingPanel;

    /**
     * True from the moment refresh submits a task until that task's posted end runnable has run.
     */
    private AtomicBoolean refreshing = new AtomicBoolean(false);

    /**
     * Records that refresh was called while a load was in progress, so that exactly one more load
     * follows it.
     */
    private AtomicBoolean reloadPending = new AtomicBoolean(false);

    /**
     * Passes the touch event along with the click, so subclasses can test it, for example with
     * isTouchInside.
     */
    private HorizontalListView.ItemClickListener itemClickListener =
            new HorizontalListView.ItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                        long id,
                        MotionEvent motionEvent) {
                    DetailsWindow.this.onItemClick(parent, view, position, id, motionEvent);
                }
            };

    /**
     * The value returned by onItemLongClick2 decides whether the long click is consumed.
     */
    private AdapterView.OnItemLongClickListener itemLongClickListener =
            new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent,
                        View view, int position,
                        long id) {

                    return onItemLongClick2(parent, view, position, id);
                }
            };

    public DetailsWindow(Context context) {
        this(context, null);
    }

    public DetailsWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initLayout must run before inflate because it chooses layoutResId; inflating into this makes
     * the layout's views children of this window.
     */
    public DetailsWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initLayout();
        LayoutInflater.from(context).inflate(layoutResId, this);
    }

    /**
     * init the relative id of layput.
     */
    protected void initLayout() {
        layoutResId = R.layout.assistant_sliding_down_panel;
    }

    private void postStartLoad() {
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                if (started.get()) {
                    startLoad();
                }
            }
        });
    }

    /**
     * Clears refreshing even when started is false, so that a load finishing after onHide does not
     * block later refreshes.
     */
    private void postEndLoad() {
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                if (started.get()) {
                    endLoad();
                }

                refreshing.set(false);

                // Example: a refresh is running and two more calls arrive; both only set
                // reloadPending, so this runnable starts a single new refresh.
                if (reloadPending.get()) {
                    reloadPending.set(false);
                    refresh();
                }
            }
        });
    }

    protected abstract void loadData();

    /**
     * An empty adapter shows the empty panel and leaves the list disabled, as startLoad left it;
     * otherwise the list is enabled again. In both cases the loading panel is hidden and buttons 0
     * and 1 are enabled again.
     */
    protected void endLoad() {
        Logger.debug("DetailsWindow", "endLoad");

        listView.setAdapter(adapter);
        if (adapter.getCount() <= 0) {
            emptyPanel.setVisibility(View.VISIBLE);
        } else {
            listView.setEnabled(true);

        }
        loadingPanel.setVisibility(View.GONE);
        setButtonEnabled(0, true);
        setButtonEnabled(1, true);

        requestRelayout();
    }

    /**
     * Detaching the adapter and disabling the list and buttons 0 and 1 keeps the user from acting
     * on old rows while new data loads.
     */
    protected void startLoad() {
        Logger.debug("DetailsWindow", "startLoad");

        listView.setAdapter(null);
        listView.setEnabled(false);

        emptyPanel.setVisibility(View.GONE);
        loadingPanel.setVisibility(View.VISIBLE);
        setButtonEnabled(0, false);
        setButtonEnabled(1, false);

        requestRelayout();
    }

    /**
     * While a load is in progress, a call only marks a reload as pending; otherwise it sets
     * refreshing and submits one background task at priority 1.
     */
    public void refresh() {
        if (refreshing.get()) {
            reloadPending.set(true);
        } else {
            refreshing.set(true);
            BackgroundExecutor.executeWithPriority(new BackgroundTask("AM", "update") {
                @Override
                public void run() {
                    // Cleared at the start of the task, because this load already covers any
                    // request made before it began.
                    reloadPending.set(false);
                    postStartLoad();
                    // Runs on the executor's thread between the two posted runnables, so it should
                    // build the data and adapter rather than change views directly.
                    loadData();
                    postEndLoad();
                }
            }, 1);
        }
    }

    /**
     * Runs on every onShow, re-attaching the list listeners that onHide removes, and ends by
     * starting a refresh.
     */
    private void bindViews() {
        listView = (HorizontalListView) findViewById(R.id.HorizontalList);
        emptyPanel = findViewById(R.id.empty_panel);
        loadingPanel = findViewById(R.id.loading_panel);
        listView.setItemClickListener(itemClickListener);
        listView.setOnItemLongClickListener(itemLongClickListener);

        refresh();
    }

    /**
     * @param view The view which was clicked.
     */
    @Override
    public void onClick(final View view) {
        // Maps view ids to the indexes described for onButtonClick; clicks on any other view are
        // ignored.
        int id = view.getId();
        if (id == R.id.negative) {
            onButtonClick(1);
        } else if (id == R.id.positive) {
            onButtonClick(0);
        } else if (id == R.id.moreinfo) {
            onButtonClick(2);
        }
    }

    @Override
    public void onShow() {
        super.onShow();

        // Set before bindViews so that the runnables posted by the first refresh find started
        // true.
        started.set(true);

        bindViews();

        // Passing this as the listener sends clicks on all three buttons through onClick and then
        // onButtonClick.
        setNegativeButton(
                getResources().getString(R.string.assistant_keep_all), this);
        setPositiveButton(
                getResources().getString(R.string.assistant_remove_all), this);
        setMoreInfo(getResources().getText(R.string.assistant_more_info), this);
    }

    /**
     * Called when one of the buttons is clicked. Subclasses can override the
     * behavior.
     *
     * @param item 0 for the positive button, 1 for the negative button, 2 for
     *             the more info button.
     */
    public void onButtonClick(final int item) {
    }

    /**
     * Sets the text of a button.
     *
     * @param item 0 for the positive button, 1 for the negative button, 2 for
     *             the more info button.
     */
    public void setButtonText(final int item, final int resId) {
        // Indexes other than 0, 1 and 2 change nothing.
        if (item == 1) {
            Button btn = (Button) findViewById(R.id.negative);
            btn.setText(resId);
        } else if (item == 2) {
            TextView txt = (TextView) findViewById(R.id.moreinfo);
            txt.setText(resId);
        } else if (item == 0) {
            Button btn = (Button) findViewById(R.id.positive);
            btn.setText(resId);
        }

    }

    /**
     * Only index 0 and index 1 are handled; the more info view and any other index are left
     * unchanged.
     */
    protected void setButtonEnabled(final int item, boolean enabled) {
        View v = null;
        if (item == 0) {
            v = findViewById(R.id.positive);
        } else if (item == 1) {
            v = (Button) findViewById(R.id.negative);
        }

        if (v != null) {
            v.setEnabled(enabled);
        }
    }

    /**
     * Called when a list item is clicked.
     */
    public void onItemClick(final AdapterView<?> parent, final View view,
            final int position,
            final long id, final MotionEvent motionEvent) {
    }

    @Override
    public void onLicenseChanged() {
    }

    /**
     * Set more information button.
     */
    public void setMoreInfo(final CharSequence info, OnClickListener listener) {
        // Null or empty text hides the view; otherwise the view is shown with the text and the
        // listener.
        TextView moreinfoButton = (TextView) findViewById(R.id.moreinfo);
        if (TextUtils.isEmpty(info)) {
            moreinfoButton.setVisibility(View.GONE);
        } else {
            moreinfoButton.setVisibility(View.VISIBLE);
            moreinfoButton.setText(info);
            moreinfoButton.setOnClickListener(listener);
        }
    }

    /**
     * Uses the same indexes as setButtonText; other values do nothing.
     */
    public void setButtonGone(final int button) {
        if (button == 1) {
            final View negButton = findViewById(R.id.negative);
            negButton.setVisibility(View.GONE);
        } else if (button == 2) {
            final View moreButton = findViewById(R.id.moreinfo);
            moreButton.setVisibility(View.GONE);
        } else if (button == 0) {
            final View posButton = findViewById(R.id.positive);
            posButton.setVisibility(View.GONE);
        }

    }

    /**
     * The reverse of setButtonGone, with the same index mapping.
     */
    public void setButtonVisible(final int button) {
        if (button == 1) {
            final View negButton = findViewById(R.id.negative);
            negButton.setVisibility(View.VISIBLE);
        } else if (button == 2) {
            final View moreButton = findViewById(R.id.moreinfo);
            moreButton.setVisibility(View.VISIBLE);
        } else if (button == 0) {
            final View posButton = findViewById(R.id.positive);
            posButton.setVisibility(View.VISIBLE);
        }

    }

    public void setPositiveButton(final String text,
            final OnClickListener listener) {

        final Button posButton = (Button) findViewById(R.id.positive);

        // As in setMoreInfo, null or empty text hides the button instead of showing it blank.
        if (TextUtils.isEmpty(text)) {
            posButton.setVisibility(View.GONE);
        } else {
            posButton.setVisibility(View.VISIBLE);
            posButton.setText(text);
            posButton.setOnClickListener(listener);
        }
    }

    public void setNegativeButton(final String text,
            final OnClickListener listener) {

        final Button negButton = (Button) findViewById(R.id.negative);

        if (TextUtils.isEmpty(text)) {
            negButton.setVisibility(View.GONE);
        } else {
            negButton.setVisibility(View.VISIBLE);
            negButton.setText(text);
            negButton.setOnClickListener(listener);
        }
    }

    /**
     * Expects one of the View visibility constants such as View.VISIBLE or View.GONE.
     */
    public void setListPanelVisible(final int visible) {
        final View listPanel = findViewById(R.id.list_panel);
        listPanel.setVisibility(visible);
    }

    public void setListTitleText(final int txtid) {
        final TextView listTitle = (TextView) findViewById(R.id.list_title);
        listTitle.setText(txtid);
    }

    public void setListTitleVisible(final int visible) {
        final TextView listTitle = (TextView) findViewById(R.id.list_title);
        listTitle.setVisibility(visible);
    }

    /**
     * Writes to the view with id panel, not to the list title.
     */
    public void setText(final String text) {
        final TextView listTitle = (TextView) findViewById(R.id.panel);
        listTitle.setText(text);
    }

    @Override
    public void onHide() {
        // A load already running still completes loadData, but with started false its endLoad is
        // skipped; refreshing is still cleared when it ends.
        super.onHide();
        listView.setItemClickListener(null);
        listView.setOnItemLongClickListener(null);
        started.set(false);
        adapter = null;
    }

    /**
     * emptyPanel is only assigned in bindViews, so before the first onShow this call does nothing.
     */
    public void showEmptyPanel() {
        if (emptyPanel != null) {
            emptyPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @param parent The adapterView where the click happened.
     * @param view   The view within the adapterView that was clicked (this
     *               will be a view provided by the adapter)
     * @param position        The position of the view in the adapter.
     * @param id        The row id of the item that was long clicked.
     */
    public boolean onItemLongClick2(final AdapterView<?> parent,
            final View view, final int position,
            final long id) {

        return false;
    }

    /**
     * Compares the event's raw screen coordinates with the view's bounds on screen. Example: a
     * view at screen position (100, 200) with size 50 by 40 gives the rectangle 100..150 by
     * 200..240. Rect.contains counts the left and top edges as inside and the right and bottom
     * edges as outside, so a touch at (150, 220) returns false.
     */
    protected boolean isTouchInside(final MotionEvent event, final View view) {

        Rect rect = new Rect();

        int[] viewPos = new int[2];
        view.getLocationOnScreen(viewPos);
        rect.set(viewPos[0], viewPos[1], viewPos[0] + view.getWidth(),
                viewPos[1] + view.getHeight());

        return rect.contains((int) event.getRawX(), (int) event.getRawY());
    }
}
