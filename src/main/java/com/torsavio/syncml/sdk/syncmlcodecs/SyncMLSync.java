/*
 * Sync container command that holds nested commands, a change count, an available-slot count and
 * per-kind item counters. addElement admits only children that implement VisitableElement, so a
 * visitor walking the Sync can dispatch every child it finds. The counters live in a separate
 * mutable ItemStats object that is created together with the Sync and handed out by reference.
 * They are left out of equals and hashCode.
 */
package com.torsavio.syncml.sdk.syncmlcodecs;

import com.torsavio.syncml.sdk.OperationCancelledException;

import java.io.IOException;

public class SyncMLSync extends SyncMLCommand implements VisitableElement {
    private int numberOfChanges;
    private int availableSlots;
    /**
     * Never reassigned; callers change the counts through the returned object, so any holder of
     * this Sync sees the updates.
     */
    private ItemStats stats = new ItemStats();

    @Override
    public String name() {
        return "Sync";
    }

    public int getNumberOfChanges() {
        return numberOfChanges;
    }

    public void setNumberOfChanges(int numberOfChanges) {
        this.numberOfChanges = numberOfChanges;
    }

    public ItemStats getItemStats() {
        return stats;
    }

    public int getAvailableSlots() {
        return availableSlots;
    }

    public void setAvailableSlots(int availableSlots) {
        this.availableSlots = availableSlots;
    }

    @Override
    public void accept(Visitor visitor) throws OperationCancelledException, IOException {
        visitor.processElement(this);
    }

    @Override
    public void addElement(SyncMLCommand element) {
        // Rejects a non-visitable command when it is inserted rather than later during traversal.
        // A null element also fails, because instanceof is false for null, so it raises
        // IllegalArgumentException too.
        if (!(element instanceof VisitableElement)) {
            throw new IllegalArgumentException("element should implement VisitableElement interface");
        }
        super.addElement(element);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        // Only the two int counts extend the parent hash; ItemStats is not included, so two Syncs
        // with different item counters can still be equal.
        result = prime * result + availableSlots;
        result = prime * result + numberOfChanges;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        SyncMLSync other = (SyncMLSync) obj;
        if (availableSlots != other.availableSlots) {
            return false;
        }
        if (numberOfChanges != other.numberOfChanges) {
            return false;
        }
        return true;
    }

    /**
     * Counters for adds, deletes, moves and replaces. Each starts at 0 and changes only through
     * its setter, with no range checks.
     */
    public static class ItemStats {
        private int adds;
        private int deletes;
        private int moves;
        private int replaces;

        public int getAdds() {
            return adds;
        }

        public void setAdds(int adds) {
            this.adds = adds;
        }

        public int getDeletes() {
            return deletes;
        }

        public void setDeletes(int deletes) {
            this.deletes = deletes;
        }

        public int getMoves() {
            return moves;
        }

        public void setMoves(int moves) {
            this.moves = moves;
        }

        public int getReplaces() {
            return replaces;
        }

        public void setReplaces(int replaces) {
            this.replaces = replaces;
        }
    }
}
