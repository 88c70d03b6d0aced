/*
 * Adapts one Kotlin Function1 to a LiveData Observer, so a single class serves sixteen static
 * handlers spread across activities, search helpers and views. Each instance holds the callback
 * and an int selector, both fixed at construction. onChanged passes the callback and the emitted
 * value to the handler the selector picks. The class keeps no state beyond its two final fields
 * and adds no threading of its own.
 */
package com.pelvatix.fintech.atomic.ui.activities;

import androidx.lifecycle.Observer;

import com.pelvatix.fintech.atomic.utils.SearchViewExtensionKt;
import com.pelvatix.fintech.atomic.views.atoms.FTEditTextAtomView;
import com.pelvatix.fintech.atomic.views.molecules.FTCalculatorListenerMoleculeView;
import com.pelvatix.fintech.atomic.views.molecules.FTCalculatorMoleculeView;
import com.pelvatix.fintech.atomic.views.molecules.FTLoadingToggleMoleculeView;
import com.pelvatix.fintech.atomic.views.molecules.FTNavigationBarMoleculeView;
import com.pelvatix.fintech.atomic.views.molecules.TileGridView;

import kotlin.jvm.functions.Function1;

/** Forwards a LiveData change to one of several callbacks, chosen by selector. */
public final class ActivityLiveDataObserver implements Observer {
        @Override
        public final void onChanged(Object t) {
            // Selectors 0 through 14 map one-to-one onto the cases below. The value t is forwarded
            // unchanged and untyped, and no cast is made here.
            switch (this.selector) {
                case 0: {
                    AtomicBaseActivity.invokeTemplateEventListener(this.value, t);
                    break;
                }
                case 1: {
                    AtomicBaseActivity.invokeAlertDialogEventListener(this.value, t);
                    break;
                }
                case 2: {
                    AtomicMainActivity.dispatchTopNotification(this.value, t);
                    break;
                }
                case 3: {
                    AtomicMainActivity.dispatchFailureAnalyticsData(this.value, t);
                    break;
                }
                case 4: {
                    AtomicMainActivity.dispatchNetworkLogs(this.value, t);
                    break;
                }
                case 5: {
                    AtomicMainActivity.dispatchNetworkEvents(this.value, t);
                    break;
                }
                case 6: {
                    AtomicMainActivity.dispatchNetworkEventsTemplates(this.value, t);
                    break;
                }
                case 7: {
                    AtomicMainActivity.dispatchFTTopNotification(this.value, t);
                    break;
                }
                case 8: {
                    SearchViewExtensionKt.invokeSearchEventObserver(this.value, t);
                    break;
                }
                case 9: {
                    SearchViewExtensionKt.invokeSearchResponseObserver(this.value, t);
                    break;
                }
                case 10: {
                    FTEditTextAtomView.invokeFunction1(this.value, t);
                    break;
                }
                case 11: {
                    FTCalculatorListenerMoleculeView.invokeCallback(this.value, t);
                    break;
                }
                case 12: {
                    FTCalculatorMoleculeView.invokeCallback(this.value, t);
                    break;
                }
                case 13: {
                    FTLoadingToggleMoleculeView.dispatchToggleEvent(this.value, t);
                    break;
                }
                case 14: {
                    FTNavigationBarMoleculeView.invokeSearchEventHandler(this.value, t);
                    break;
                }
                // Reached by 15 and by every value outside 0 to 14, negatives included, so a stray
                // selector still lands on the tile grid filter handler instead of throwing. A new
                // case needs its own number distinct from the existing ones.
                default: {
                    TileGridView.listenForFilterEventsCallback(this.value, t);
                    break;
                }
            }
        }

        /**
         * Both arguments are stored as given with no null check, so a null function reaches the
         * chosen handler as null when a change arrives.
         */
        public ActivityLiveDataObserver(Function1 function, int selector) {
            this.selector = selector;
            this.value = function;
        }

    /**
     * Must agree with the case numbering in onChanged, because renumbering a case changes which
     * handler every instance built with that number calls.
     */
    public final int selector;
    public final Function1 value;
}
