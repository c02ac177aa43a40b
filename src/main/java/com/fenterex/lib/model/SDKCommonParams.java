package com.fenterex.lib.model;

import android.content.Context;

/**
 * Values every request carries, filled once by SdkInitManager.
 */
public class SDKCommonParams {
    public Context mContext;
    public String time;
    public String refer;
}
