package com.telteno.ucf.interfaces.admin;

/**
 * One admin action attached to an entry: its id and the title shown for it.
 */
public final class AdminAction {
    private int id;
    private String title;
}
