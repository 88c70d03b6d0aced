package com.zenrivio.batteryadvisor.newmode;

/** Applies the battery mode of the given id. */
public class ModeIdAction implements ModeAction {

    private final String modeId;

    public ModeIdAction(String modeId) {
        this.modeId = modeId;
    }

    public String getModeId() {
        return modeId;
    }
}
