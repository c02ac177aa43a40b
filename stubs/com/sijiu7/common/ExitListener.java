/*
 * Stand-in for the channel SDK's exit result listener used by SJyou.
 */
package com.sijiu7.common;

public interface ExitListener {

	void fail(String msg);

	void ExitSuccess(String msg);
}
