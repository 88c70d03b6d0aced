package com.torsavio.syncml.sdk.syncmlcodecs;

/**
 * Class representing MapItem element.
 */
public class SyncMLMapItem extends SyncMLCommand {

    /**
     * Element name only; this element has no accept method of its own.
     */
    @Override
    public String name() {
        return "MapItem";
    }

}
