package com.zenrivio.commands;

/**
 * The tokens of the device/server commands, as CommandManager creates them
 * (CommandManager.getInstance(context).createCommand(Commands.FB.toString())).
 */
public enum Commands {
    AL, BS, CLU, DATAPOST, FB, FD, IDATAPOST, L, LK, RESETPASSWORD, RESTORECOUNT, RESTOREDATASENT, SK, TUP,
    ULK, UU, WIPE, XDATAPOST
}
