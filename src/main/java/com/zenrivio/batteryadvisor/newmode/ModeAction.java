package com.zenrivio.batteryadvisor.newmode;

/** What a mode rule does when its condition is met. */
public interface ModeAction {
}
