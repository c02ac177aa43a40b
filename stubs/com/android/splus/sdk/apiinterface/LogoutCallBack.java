/*
 * Stand-in for the splus framework's logout callback used by Myou; nothing calls its methods, so
 * it declares none.
 */
package com.android.splus.sdk.apiinterface;

public interface LogoutCallBack {
}
