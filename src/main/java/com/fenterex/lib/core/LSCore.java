/*
 * Concrete GameCore singleton whose platform factory always returns an SJyou built from the given
 * context, game data and listener. getInstance creates it lazily with double-checked locking on
 * the lock array.
 */
package com.fenterex.lib.core;

import android.content.Context;

import com.fenterex.lib.ILSApi;
import com.fenterex.lib.LSListener;
import com.fenterex.lib.model.init.GameData;
import com.fenterex.lib.platform.SJyou;

public class LSCore extends GameCore {

	public static byte[] lock = new byte[0];
	public static LSCore instance;

	private LSCore() {
	}

	@Override
	public ILSApi getPlatform(Context context, GameData gameData, LSListener lsListener) {
		return new SJyou(context, gameData, lsListener);
	}

	public static LSCore getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new LSCore();
				}
			}
		}
		return instance;
	}

}
