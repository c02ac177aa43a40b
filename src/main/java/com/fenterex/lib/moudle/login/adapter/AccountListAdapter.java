/*
 * One row per account saved on this device, in the account dropdown. Tapping the name closes the
 * dropdown and hands the account's name and password (uname, upwd) to the listener; deleting
 * removes the account from the store and, once none is left, clears the fields and shows the
 * anchor view again.
 */
package com.fenterex.lib.moudle.login.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenterex.lib.core.LSResultListener;
import com.fenterex.lib.model.login.LSUser;
import com.fenterex.lib.utils.AccountStore;
import com.fenterex.lib.utils.ResourceUtil;

import java.util.List;

public class AccountListAdapter extends BaseAdapter {
    private final Context context;
    private final PopupWindow popupWindow;
    private final LayoutInflater inflater;
    private final List<LSUser> accounts;
    private final LSResultListener listener;

    public AccountListAdapter(Context context, PopupWindow popupWindow, LayoutInflater inflater,
                              List<LSUser> accounts, LSResultListener listener) {
        this.context = context;
        this.popupWindow = popupWindow;
        this.inflater = inflater;
        this.accounts = accounts;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list shows no rows, so getItem and getView are never reached for it.
        return accounts == null ? 0 : accounts.size();
    }

    @Override
    public Object getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift once a row above is deleted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; its listeners are set again below, so it never acts
        // on the account it showed before.
        View row = convertView != null ? convertView
                : inflater.inflate(ResourceUtil.getLayoutId(context, "ls_account_item"), parent, false);
        final LSUser user = accounts.get(position);
        TextView name = (TextView) row.findViewById(ResourceUtil.getId(context, "fg_name"));
        name.setText(user.getAccount());
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the listener runs, so the listener's work on the form
                // happens with the dropdown gone.
                popupWindow.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("uname", user.getAccount());
                bundle.putString("upwd", user.getPassword());
                listener.onSuccess(bundle);
            }
        });
        row.findViewById(ResourceUtil.getId(context, "fg_delete")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account is removed from the device store first and then from this list. The
                // list is the caller's own object, so the caller sees the removal too.
                AccountStore.removeAccount(context, user.getAccount());
                // LSUser does not override equals, so this removes exactly this row's object even
                // when two saved accounts share a name.
                accounts.remove(user);
                notifyDataSetChanged();
                // Only the delete that empties the list signals the listener: onFailure(0, "")
                // goes first, then refreshView, and then the popup closes.
                if (accounts.isEmpty()) {
                    listener.onFailure(0, "");
                    listener.refreshView();
                    popupWindow.dismiss();
                }
            }
        });
        return row;
    }
}
