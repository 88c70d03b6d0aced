package com.zenrivio.android.battery;

/**
 * The battery service ("mfe.battery"): the battery's state, and observers that are told when it
 * changes or when a {@link BatteryConstraint} becomes satisfied.
 */
public interface BatteryManager {

    BatteryInfo getBatteryInfo();

    boolean isCharging();

    boolean isConstraintSatisfied(BatteryConstraint constraint);

    void registerChangedObserver(ChangedObserver observer);

    void unregisterChangedObserver(ChangedObserver observer);

    /** The observer is told each time the constraint becomes satisfied. */
    void registerConstraintObserver(BatteryConstraint constraint, ConstraintObserver observer);

    /** The observer is told once, the first time the constraint is satisfied. */
    void registerOneOffConstraintObserver(BatteryConstraint constraint, ConstraintObserver observer);

    void unregisterConstraintObserver(ConstraintObserver observer);

    /** Told when the battery state changes. */
    interface ChangedObserver {
        void onBatteryChanged();
    }

    /** Told when a registered constraint is satisfied. */
    interface ConstraintObserver {
        void onBatterySatisfied();
    }
}
