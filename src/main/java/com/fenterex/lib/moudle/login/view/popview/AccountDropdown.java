/*
 * Shows a dropdown list of stored accounts under a login field and fills the account and password
 * fields from the chosen entry. The popup is built on the first toggle call and reused afterwards,
 * so its list, listeners and target fields are those passed on that first call. Item clicks,
 * dismissal and adapter results go to AccountItemClickListener, AccountDismissListener and
 * AccountResultListener, which read this object's accountList, popupWindow and context.
 */
package com.fenterex.lib.moudle.login.view.popview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.fenterex.lib.core.LSResultListener;
import com.fenterex.lib.model.login.LSUser;
import com.fenterex.lib.moudle.login.adapter.AccountListAdapter;
import com.fenterex.lib.utils.AccountStore;
import com.fenterex.lib.utils.Logger;
import com.fenterex.lib.utils.ResourceUtil;

import java.util.List;

public class AccountDropdown {
	/**
	 * Loaded when the popup is built and shared with the adapter, so list positions index it
	 * directly.
	 */
	List<LSUser> accountList;
	
	PopupWindow popupWindow;
	private LSResultListener resultListener;
	private AccountListAdapter adapter;
	Context context;

	public AccountDropdown(Context context) {
		this.context = context;
	}

	private Drawable transparentBackground() {
		ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
		drawable.getPaint().setColor(this.context.getResources().getColor(android.R.color.transparent));
		return drawable;
	}

	/**
	 * Switches the arrow image to its up state, then builds a ListView popup as wide as the anchor
	 * and wrap-content tall, focusable and closed by outside touches. The context is cast to
	 * Activity for the adapter's inflater, so it must be one.
	 */
	private void buildPopup(View anchor, final EditText account, final EditText password, ImageView nameImg, View anchorView) {
		if (nameImg != null) {
			nameImg.setImageResource(ResourceUtil.getIdentifier("ls_user_set_down_bg_up", "drawable", this.context.getPackageName(), this.context));
		}

		this.accountList = AccountStore.getAccounts(this.context);
		Logger.w("accountList=" + this.accountList);
		if (this.accountList != null) {
			for(int i = 0; i < this.accountList.size(); ++i) {
				Logger.w("accountList--uid=" + this.accountList.get(i).getAccount());
			}
		}

		ListView listView = new ListView(this.context);
		listView.setCacheColorHint(Color.WHITE);
		listView.setFocusable(false);
		listView.setOnItemClickListener(
				 new AccountItemClickListener(this, account, password));
		this.popupWindow = new PopupWindow(listView, anchor.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
		this.popupWindow.setBackgroundDrawable(this.transparentBackground());
		this.popupWindow.setFocusable(true);
		this.popupWindow.setOutsideTouchable(true);
		this.popupWindow.setOnDismissListener(
				new AccountDismissListener(this, nameImg));
		this.resultListener = new AccountResultListener(this, account, password, anchorView);
		this.adapter = new AccountListAdapter(this.context, this.popupWindow, ((Activity)this.context).getLayoutInflater(),
				this.accountList, this.resultListener);
		listView.setAdapter(this.adapter);
		this.adapter.notifyDataSetChanged();
	}

	/**
	 * Builds the popup on first use, then alternates between showing and dismissing it. On API 24
	 * and above it is placed with no gravity at the anchor's window position moved down by the
	 * account field's height: an anchor at (40, 300) with a 120 px field shows at (40, 420). Older
	 * versions use showAsDropDown. nameImg is invalidated unconditionally, so it must not be null.
	 */
	public void toggle(View popAnchor, EditText account, EditText password, ImageView nameImg, View anchorView) {
	    if (this.popupWindow != null) {
		      if (!this.popupWindow.isShowing()) {
		          nameImg.invalidate();
		          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
		        	  int[] location = new int[2];
		      		  popAnchor.getLocationInWindow(location);
		      		  this.popupWindow.showAtLocation(popAnchor, Gravity.NO_GRAVITY, location[0], location[1] + account.getHeight());
		          } else {
		              this.popupWindow.showAsDropDown(popAnchor);
		          }
		      } else {
		          this.popupWindow.dismiss();
		      }
	    } else {
	      this.buildPopup(popAnchor, account, password, nameImg, anchorView);
	      // A popup just built has not been shown yet, so this path always shows it.
	      if (!this.popupWindow.isShowing()) {
	          nameImg.invalidate();
	          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
	        	  int[] location = new int[2];
	      		  popAnchor.getLocationInWindow(location);
	      		  this.popupWindow.showAtLocation(popAnchor, Gravity.NO_GRAVITY, location[0], location[1] + account.getHeight());
	          } else {
	              this.popupWindow.showAsDropDown(popAnchor);
	          }
	      } else {
	          this.popupWindow.dismiss();
	      }
	    }
	}
}
