/*
 * Stand-in for the channel SDK's account listener used by SJyou; Sjyx only keeps it, so onLogout
 * is never called by the stand-in.
 */
package com.sijiu7.common;

public class UserApiListenerInfo {

	public void onLogout(Object o) {
	}
}
