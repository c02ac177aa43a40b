/*
 * The SDK's exit dialog: its exit control ends the game through ExitHelper.exit, its close
 * control only dismisses. Sized by SystemUtils.getDialogSize for an "ExitDialog".
 */
package com.fenterex.lib.views.weidgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.fenterex.lib.moudle.exit.ExitHelper;
import com.fenterex.lib.utils.ResourceUtil;
import com.fenterex.lib.utils.SystemUtils;

import java.util.HashMap;

public class LSExitDialog extends Dialog implements View.OnClickListener {
    private View exitButton;
    private View closeButton;

    public LSExitDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        setContentView(ResourceUtil.getLayoutId(context, "ls_view_dialog_exit"));
        exitButton = findViewById(ResourceUtil.getId(context, "btn_exit_game"));
        closeButton = findViewById(ResourceUtil.getId(context, "img_close"));
        exitButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        HashMap<String, Object> size = SystemUtils.getDialogSize(context, 10, 4, 10, 4, "ExitDialog");
        getWindow().setLayout((Integer) size.get("width"), (Integer) size.get("height"));
    }

    @Override
    public void onClick(View view) {
        dismiss();
        if (view == exitButton) {
            ExitHelper.exit(getContext());
        }
    }
}
