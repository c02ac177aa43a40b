/*
 * Stand-in for the channel SDK's account listener used by SJyou; the stand-in never logs a user
 * out, so onLogout is not called.
 */
package com.sijiu7.common;

public class UserApiListenerInfo {

	public void onLogout(Object o) {
	}
}
