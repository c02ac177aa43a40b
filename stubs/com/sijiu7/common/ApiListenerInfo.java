/*
 * Stand-in for the channel SDK's result listener used by SJyou for login and payment; SJyou
 * subclasses it and calls super.onSuccess, which does nothing here.
 */
package com.sijiu7.common;

public class ApiListenerInfo {

	public void onSuccess(Object o) {
	}
}
