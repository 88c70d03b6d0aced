/*
 * Holds an immutable pair of battery conditions: whether charging is needed and a minimum level.
 * Instances are built through the nested Builder. They compare by value, so equal constraints
 * share one entry when BatteryManagerImpl groups registrations by constraint.
 */
package com.zenrivio.android.battery;

import java.io.Serializable;

public final class BatteryConstraint implements Serializable {
	private static final long serialVersionUID = 7601349358561235690L;

	private BatteryConstraint(boolean requiresCharging, int requiredLevel) {
		this.requiresCharging = requiresCharging;
		this.requiredLevel = requiredLevel;
	}

	/**
	 * Unset fields default to not requiring charging and level 0, so a default constraint is met
	 * by any reading of zero or more.
	 */
	public static final class Builder {
		public BatteryConstraint build() {
			return new BatteryConstraint(
					mRequiresCharging,
					mRequiredLevel
					);
		}
		public Builder setRequiredLevel(int requiredLevel) {
			mRequiredLevel = requiredLevel;
			return this;
		}
		public Builder setRequiresCharging(boolean requiresCharging) {
			mRequiresCharging = requiresCharging;
			return this;
		}
		private boolean mRequiresCharging = false;
		private int mRequiredLevel = 0;
	}

	final boolean requiresCharging;
	final int requiredLevel;

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		if (!(obj instanceof BatteryConstraint)) return false;

		BatteryConstraint that = (BatteryConstraint) obj;
		if (this.requiresCharging != that.requiresCharging) return false;
		if (this.requiredLevel != that.requiredLevel) return false;

		return true;
	}

	@Override
	public final int hashCode() {
		// The hash is the level, negated when charging is not required, so level 50 hashes to 50
		// or -50. Level 0 hashes to 0 both ways, and equals still tells those two apart.
		int result = this.requiredLevel;
		if (!this.requiresCharging) result = -result;
		return result;
	}

	@Override
	public final String toString() {
		StringBuilder b = new StringBuilder();
		b.append("BatteryConstraint {");
		b.append(" requiresCharging = ").append(this.requiresCharging);
		b.append(", requiredLevel = ").append(this.requiredLevel);
		b.append(" }");
		return b.toString();
	}
}
