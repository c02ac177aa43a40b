/*
 * Stand-in for the analytics service's app description used by JrttLogUtil; AppLog.init reads it.
 */
package com.ss.android.common;

public interface AppContext {

	String getChannel();

	String getAppName();

	int getAid();
}
