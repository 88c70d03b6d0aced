package com.zenrivio.vsm.impl;

import com.zenrivio.sdk.vsm.UpdateState;

/**
 * Mutable snapshot of update status and progress, filled in by UpdateTaskImpl. Status uses the
 * same codes as UpdateTaskImpl.setState, 0 through 7.
 */
public class UpdateStateImpl implements UpdateState {
    private int status = 0;
    private float progress = 0.0F;

    /**
     * set the update progress
     * 
     * @param progress new progress
     */
    public void setProgress(float progress) {
        this.progress = progress;
    }

    /**
     * set the update status
     * 
     * @param status new update status
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zenrivio.sdk.vsm.UpdateState#getProgress()
     */
    @Override
    public float getProgress() {
        return this.progress;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zenrivio.sdk.vsm.UpdateState#getStatus()
     */
    @Override
    public int getStatus() {
        return this.status;
    }
}
