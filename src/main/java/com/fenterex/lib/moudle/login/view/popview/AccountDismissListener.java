/*
 * Restores the down-arrow image when the account dropdown closes, undoing the up image set when
 * the popup was built; a null arrow view is skipped.
 */
package com.fenterex.lib.moudle.login.view.popview;

import android.widget.ImageView;
import android.widget.PopupWindow;

import com.fenterex.lib.utils.ResourceUtil;

class AccountDismissListener implements PopupWindow.OnDismissListener {
	final AccountDropdown owner;
	final ImageView arrowView;

	AccountDismissListener(AccountDropdown dropdown, ImageView nameImg) {
		owner = dropdown;
		arrowView = nameImg;
	}

	@Override
	public void onDismiss() {
		if (arrowView != null) {
			arrowView.setImageResource(ResourceUtil.getIdentifier("ls_user_set_down_bg_down", "drawable", owner.context.getPackageName(), owner.context));
		}
	}
}
