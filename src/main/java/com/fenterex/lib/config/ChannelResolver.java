/*
 * Returns the channel id read through ReferUtil and saves it to LoginPrefs; when that read is null
 * or empty, the refer stored earlier is returned instead.
 */
package com.fenterex.lib.config;

import android.content.Context;

import com.fenterex.lib.utils.prefs.LoginPrefs;
import com.zip.comment.util.ReferUtil;

public class ChannelResolver {

    public static String resolveChannel(Context context) {
        String refer = LoginPrefs.getRefer(context);
        String channelId = ReferUtil.getChannelId(context, "lk_sy_android", "");
        if (channelId != null && !"".equals(channelId)) {
            LoginPrefs.setRefer(context, channelId);
            refer = channelId;
        }
        return refer;
    }
}
