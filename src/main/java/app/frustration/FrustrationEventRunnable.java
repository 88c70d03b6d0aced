/*
 * Holds a detected frustrating-experience event and, when run, passes it to one of two static
 * handlers, chosen by an index fixed at construction.
 */
package app.frustration;

import com.instabug.bug.proactivereporting.FrustratingExperienceEventsHandlerImpl;
import com.instabug.library.frustratingexperience.FrustratingExperienceEvent;

public final class FrustrationEventRunnable implements Runnable {
    public final int caseIndex;
    public final FrustratingExperienceEvent.Detected detected;

    public FrustrationEventRunnable(FrustratingExperienceEvent.Detected detected, int i) {
        this.caseIndex = i;
        this.detected = detected;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.caseIndex;
        FrustratingExperienceEvent.Detected detected = this.detected;
        // Index 0 goes to b; every other value, negatives included, falls to the default and goes
        // to c.
        switch (i) {
            case 0:
                FrustratingExperienceEventsHandlerImpl.b(detected);
                return;
            default:
                FrustratingExperienceEventsHandlerImpl.c(detected);
                return;
        }
    }
}
