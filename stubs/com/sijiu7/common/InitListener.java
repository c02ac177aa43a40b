/*
 * Stand-in for the channel SDK's init result listener used by SJyou.
 */
package com.sijiu7.common;

public interface InitListener {

	void fail(String msg);

	void Success(String msg);
}
