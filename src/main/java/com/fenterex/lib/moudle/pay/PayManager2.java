/*
 * Starts a payment: the order is first reported to the SDK's server, whose reply carries the
 * server's order number (dosn); the order then goes to the platform's own pay.
 */
package com.fenterex.lib.moudle.pay;

import android.content.Context;

import com.fenterex.lib.CoreData;
import com.fenterex.lib.core.GameCore;
import com.fenterex.lib.http.ApiRequests;
import com.fenterex.lib.http.RequestCallback;
import com.fenterex.lib.model.pay.LSOrder;
import com.fenterex.lib.utils.Logger;
import com.fenterex.lib.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PayManager2 {
    private static PayManager2 instance;

    private PayManager2() {
    }

    public static synchronized PayManager2 getInstance() {
        if (instance == null) {
            instance = new PayManager2();
        }
        return instance;
    }

    public void startPay(final Context context, final LSOrder order) {
        ApiRequests.getInstance().reportOrder(context, order, new RequestCallback() {
            @Override
            public void callback(String data) {
                try {
                    order.setDosn(new JSONObject(data).getString("dosn"));
                } catch (JSONException e) {
                    Logger.w("PayManager2:订单数据异常 " + data);
                    ToastUtil.toast(context, "订单数据异常,请稍后重试");
                    return;
                }
                CoreData.getInstance().setOrder(order);
                GameCore.sdkapi.pay(context, order);
            }
        });
    }
}
