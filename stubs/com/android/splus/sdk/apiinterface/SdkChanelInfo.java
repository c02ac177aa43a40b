/*
 * Stand-in for the splus framework's channel info used by FYDataLogToServer; InitBean builds it
 * from its properties.
 */
package com.android.splus.sdk.apiinterface;

public class SdkChanelInfo {

	private final String channelId;
	private final String subChannelId;

	public SdkChanelInfo(String channelId, String subChannelId) {
		this.channelId = channelId;
		this.subChannelId = subChannelId;
	}

	public String getChannelId() {
		return channelId;
	}

	public String getSubChannelId() {
		return subChannelId;
	}
}
