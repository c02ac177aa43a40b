/*
 * Stand-in for the splus framework's order id callback used by Myou; AbstractIPayManager calls it
 * from getSplusRecharge.
 */
package com.android.splus.sdk.apiinterface;

public interface RechargeOriderCallBack {

	void callBack(String orderId);
}
