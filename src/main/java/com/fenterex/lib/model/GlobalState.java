package com.fenterex.lib.model;

/**
 * State shared between the float icon and the float menu.
 */
public class GlobalState {
    /**
     * True while FloatMenuActivity is open; the float icon stays hidden meanwhile.
     */
    public static boolean floatMenuShowing = false;
}
