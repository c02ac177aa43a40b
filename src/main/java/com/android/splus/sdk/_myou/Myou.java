/*
 * Adapts the LSCore login and payment service to the splus IPayManager contract through one shared
 * instance. onCreate registers a single LSListener, and LSCore reports init, login, payment,
 * logout and exit results through it to the splus callbacks stored in fields. setInitBean has to
 * run before init and recharge, because both read mInitBean. Initialisation runs in two stages:
 * splus first, then LSCore, whose result comes back through the listener. A recharge first gets an
 * order id from splus, then builds an LSOrder for LSCore.pay, while the lifecycle methods call the
 * base class and then the matching LSCore method.
 */
package com.android.splus.sdk._myou;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.android.splus.sdk.apiinterface.AbstractIPayManager;
import com.android.splus.sdk.apiinterface.IPayManager;
import com.android.splus.sdk.apiinterface.InitBean;
import com.android.splus.sdk.apiinterface.InitCallBack;
import com.android.splus.sdk.apiinterface.LoginCallBack;
import com.android.splus.sdk.apiinterface.LogoutCallBack;
import com.android.splus.sdk.apiinterface.RechargeBean;
import com.android.splus.sdk.apiinterface.RechargeCallBack;
import com.android.splus.sdk.apiinterface.RechargeOriderCallBack;
import com.android.splus.sdk.apiinterface.SDKLog;
import com.fenterex.lib.LSListener;
import com.fenterex.lib.core.LSCore;
import com.fenterex.lib.model.pay.LSOrder;

import java.util.Properties;

import org.json.JSONObject;

public class Myou extends AbstractIPayManager implements
        IPayManager {

    /**
     * Created lazily by getInstance and shared by every caller in the process.
     */
    private static Myou _linyou;
    /**
     * Saved in onCreate; the exit callback and exitSDK use it after the Activity that calls them
     * may have changed.
     */
    private Activity activity;
    /**
     * Set in init; the listener's init callback reports the LSCore result through it.
     */
    private InitCallBack mInitCallBack;
    String code="";
    String userId="";
    private InitBean mInitBean;
    /**
     * Replaced on every rechargeByQuota call, so the listener's payment callbacks always report to
     * the most recent request's callback.
     */
    RechargeBean mRechargeBean=null;
    RechargeCallBack rechargeCallBack=null;
    String msg="";
    boolean isSetUid;
    /**
     * Read in setInitBean; appkey, appid and gameName get "0" when a key is missing and stay null
     * when the bean has no properties.
     */
    private Properties mProperties;
    private String appkey;
    private String appid;
    private String gameName;

    /**
     * Private so that instances only come from getInstance.
     */
    private Myou() {
        isSetUid = false;
    }

    /**
     * Double-checked locking: the inner null test stops two threads that both passed the outer
     * test from each creating an instance.
     */
    public static Myou getInstance() {
        if (_linyou == null) {
            synchronized (Myou.class) {
                if (_linyou == null) {
                    _linyou = new Myou();
                }
            }
        }
        return _linyou;
    }

    /**
     * Call this before init, login or recharge, since LSCore returns their results only to the
     * listener added here; each call replaces the listener added before.
     */
    @Override
    public void onCreate(final Activity activity) {
        SDKLog.d("11WAN_LOG", "super.onCreate(activity) ");
        super.onCreate(activity);
        SDKLog.d("11WAN_LOG", "onCreate  ----");
        this.activity = activity;
        LSCore.getInstance().addCallback(new LSListener() {

            @Override
            public void paySuccess(int code, String msg) {
                // Only code 0 counts as success; every other code goes to rechargeFaile with 1002.
                if (code == 0) {
                    // 支付成功，给游戏方增加游戏币等
                    rechargeCallBack.rechargeSuccess(mUserModel);
                } else {
                    rechargeCallBack.rechargeFaile(1002, "");
                }
            }

            // A cancelled payment goes to rechargeFaile with 1003, so the caller can tell it apart
            // from the 1002 failures.
            @Override
            public void payCancel() {
                // 支付取消
                rechargeCallBack.rechargeFaile(1003, "");
            }

            // Reopening login here is what lets switchAccount work: it logs out, and the new login
            // result then arrives in login below.
            @Override
            public void logout() {
                // 登出后重新拉起登录界面
                LSCore.getInstance().login(activity);

            }

            @Override
            public void login(int code, String uid) {
                // On success the LSCore uid and the game id from mInitBean are passed to
                // loginSuccessSplus. On any other code the login screen opens again, so no failure
                // is ever sent to the LoginCallBack.
                if (code == 0) {
                    loginSuccessSplus(activity, mInitBean,
                            String.valueOf(mInitBean.getGameid()), "", "",
                            uid, "", "");
                } else {
                    LSCore.getInstance().login(activity);
                }
            }

            @Override
            public void init(int code, String msg) {
                // Code 0 becomes initSuccess(6001, null); any other code becomes initFaile(6002,
                // "").
                if (code == 0) {
                    //初始化成功
                    /**
                     *
                     * splusSDK 回调初始化结果
                     */
                    mInitCallBack.initSuccess(6001, null);
                } else {
                    /**
                     *
                     * splusSDK 回调初始化结果
                     */
                    mInitCallBack.initFaile(6002,"");
                }
            }

            // System.exit ends the process at once.
            @Override
            public void exit() {
                // 游戏退出
                System.exit(0);
                Myou.this.activity.finish();
            }

        });
    }

    /**
     * Keeps the bean for init and recharge, and reads the optional LSCore settings from its
     * properties.
     */
    @Override
    public void setInitBean(InitBean initBean) {
        super.setInitBean(initBean);
        mInitBean = initBean;

        mProperties = mInitBean.getProperties();
        if (mProperties != null) {
            appkey = mProperties.getProperty("appkey") == null ? "0" : mProperties.getProperty("appkey");
            gameName = mProperties.getProperty("gameName") == null ? "0" : mProperties.getProperty("gameName");
            appid=mProperties.getProperty("appid")==null?"0":mProperties.getProperty("appid");
        }




    }

    /**
     * LSCore.init runs only after splus initialisation succeeds. A splus failure reports 6002 at
     * once, and an LSCore failure reports 6002 later through the listener.
     */
    @Override
    public void init(final Activity activity, Integer appId,
                     String appKey, InitCallBack initCallBack, boolean newInit, Integer isSkipUpdate) {
        SDKLog.d("11WAN_LOG", "init");
        super.init(activity, appId, appKey, initCallBack, newInit, isSkipUpdate);

        mInitCallBack = initCallBack;

        mInitBean.initSplus(activity, initCallBack, new InitBean.InitBeanSuccess() {

            @Override
            public void initBeaned(boolean bool) {
                if (bool) {
                    //Splus初始化成功
                    /**
                     * 游戏SDK的初始化操作
                     */
                    LSCore.getInstance().init(activity);
                } else {
                    //Splus初始化失败
                    //进行错误处理
                    mInitCallBack.initFaile(6002, "");
                }
            }
        });

    }

    /**
     * The callback is stored before LSCore.login, so loginSuccessSplus can reach it when the
     * listener fires.
     */
    @Override
    public void login(Activity activity, LoginCallBack loginCallBack) {
        super.login(activity, loginCallBack);
        setLoginCallBack(loginCallBack);
        LSCore.getInstance().login(activity);
    }

    /**
     * Plain and quota recharge take the same path.
     */
    @Override
    public void recharge(Activity activity, RechargeBean rechargeBean,
                         RechargeCallBack rechargeCallBack) {
        rechargeByQuota(activity, rechargeBean, rechargeCallBack);
    }

    @Override
    public void rechargeByQuota(final Activity activity, final RechargeBean rechargeBean, RechargeCallBack rechargeCallBack) {
        super.rechargeByQuota(activity, rechargeBean, rechargeCallBack);
        SDKLog.d("11WAN_LOG", "rechargeByQuota = " + rechargeBean.toString());

        // Stored for the listener's paySuccess and payCancel callbacks.
        this.rechargeCallBack = rechargeCallBack;
        mRechargeBean = rechargeBean;

        //设置并处理相关参数
        rechargeBean.setInitBean(mInitBean);


        // The callback gets the splus order id, and the LSCore order is built only after that.
        getSplusRecharge(activity, rechargeBean, rechargeCallBack, new RechargeOriderCallBack() {

            @Override
            public void callBack(final String orderId) {
                //LinYou计费
                LSOrder linyouOrder = new LSOrder();
                linyouOrder.setDoid(orderId); // 订单号

                linyouOrder.setDunit(rechargeBean.getProductName()); // 道具名称

                // Sent as a fixed 1.
                linyouOrder.setDradio(1); // 购买比率
                // Rounding instead of truncating avoids float error: 0.29f * 100 is about 28.999
                // and rounds to 29, and 6.0f becomes 600.
                linyouOrder.setDmoney(Math.round(rechargeBean.getMoney() * 100)); // 金额乘以100
                linyouOrder.setDsid("" + rechargeBean.getServerId()); // 区服id
				linyouOrder.setDsname(rechargeBean.getServerName());
                linyouOrder.setDrid(rechargeBean.getRoleId()); // 用户角色id
				linyouOrder.setDrname(rechargeBean.getRoleName());
                // A role level that is missing or not a whole number is sent as 0, so pay is still
                // called and the recharge callback still gets its result.
                int roleLevel = 0;
                try {
                    roleLevel = Integer.parseInt(rechargeBean.getRoleLevel());
                } catch (NumberFormatException e) {
                }
                linyouOrder.setDrLevel(roleLevel); // 用户的等级
                // The order id is also sent as the extension field, so it goes with the payment as
                // well as in doid.
                linyouOrder.setDext(orderId);
                LSCore.getInstance().pay(activity, linyouOrder);
            }
        });

    }

    /**
     * Returns an unshown builder; the caller must call show() or create() on it.
     */
    public AlertDialog.Builder showTestDialog(Activity activity, String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(msg);
        return builder;
    }

    /**
     * Uses the Activity saved in onCreate; LSCore's exit callback then ends the process.
     */
    @Override
    public void exitSDK() {

        super.exitSDK();
        SDKLog.d("11WAN_LOG", "exitSDK");
        LSCore.getInstance().exit(activity);
    }

    /**
     * Only the base class handles logout; LSCore is not called here.
     */
    @Override
    public void logout(Activity activity, LogoutCallBack logoutCallBack) {
        SDKLog.d("11WAN_LOG", "logout");
        super.logout(activity, logoutCallBack);

    }

    @Override
    public void setDBUG(boolean DBUG) {
        SDKLog.d("11WAN_LOG", "setDBUG");
        super.setDBUG(DBUG);
    }

    @Override
    public void enterUserCenter(Activity activity,
                                LogoutCallBack logoutCallBack) {
        SDKLog.d("11WAN_LOG", "onDestroy");
        super.enterUserCenter(activity, logoutCallBack);
    }

    @Override
    public void enterBBS(Activity activity) {
        SDKLog.d("11WAN_LOG", "onDestroy");
        super.enterBBS(activity);
    }

    /**
     * Only statstype "1", "2" and "4" are reported, as events 31, 32 and 35. Any other value
     * returns without reporting. A null statstype throws inside the try, the catch swallows it,
     * and nothing is sent.
     */
    @Override
    public void sendGameStatics(Activity activity, String dsid, String dsname,
                                String drid, String drname, String drlevel, String statstype,
                                String Extend1, String Extend2) {
        //1：创建角色，2：进入游戏  4：退出游戏
        super.sendGameStatics(activity, dsid, dsname, drid, drname, drlevel, statstype, Extend1, Extend2);
        try {
            int eventId=0;
            if(statstype.equals("1")){
                eventId=31; //创建角色
            }else if(statstype.equals("2")){
                eventId=32; // 进入游戏
            }else if(statstype.equals("4")){
                eventId=35; // 退出游戏
            }else {
                return;
            }
            JSONObject gameData = new JSONObject();
            gameData.put("eid", eventId);
            gameData.put("dsid", dsid); // 区服ID
            gameData.put("dsname", dsname); // 区服名称
            gameData.put("drid", drid); // 角色ID
            gameData.put("drname", drname); // 角色名称
            gameData.put("drlevel", drlevel); // 角色等级
            // Balance, VIP level, country and party are always sent as "0".
            gameData.put("drbalance", "0"); // 剩余游戏币
            gameData.put("drvip", "0"); // VIP等级
            gameData.put("dcountry", "0"); // 所选阵营
            gameData.put("dparty", "0"); // 所属帮派
            // dext is always an empty object.
            JSONObject dext = new JSONObject();
            // 自定义数据
            gameData.put("dext", dext);
            LSCore.getInstance().reportData(gameData);

        } catch (Exception e) {

        }
    }

    /**
     * Logs out of LSCore instead of logging in. The listener's logout callback opens login again,
     * and its result reaches the LoginCallBack stored here.
     */
    @Override
    public void switchAccount(Activity activity, LoginCallBack loginCallBack) {
        super.switchAccount(activity, loginCallBack);
        setLoginCallBack(loginCallBack);
        LSCore.getInstance().logout(activity);
    }

    @Override
    public void creatFloatButton(Activity activity, boolean loginsuccess,
                                 int loginType, float intentUserValue) {

        SDKLog.d("11WAN_LOG", "creatFloatButton");
        super.creatFloatButton(activity, loginsuccess, loginType, intentUserValue);


    }

    /**
     * Lets LSCore see results of Activities it started.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKLog.d("11WAN_LOG", "onActivityResult");
        LSCore.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKLog.d("11WAN_LOG", "onNewIntent");
        LSCore.getInstance().onNewIntent(intent);
    }

    /**
     * The lifecycle forwarders below all call the base class first and then the LSCore method of
     * the same name.
     */
    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        SDKLog.d("11WAN_LOG", "onResume");
        LSCore.getInstance().onResume();
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        SDKLog.d("11WAN_LOG", "onPause");
        LSCore.getInstance().onPause();
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        SDKLog.d("11WAN_LOG", "onStop");
        LSCore.getInstance().onStop();
    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
        SDKLog.d("11WAN_LOG", "onRestart");
        LSCore.getInstance().onRestart();
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        SDKLog.d("11WAN_LOG", "onStart");
        LSCore.getInstance().onStart();
    }

    @Override
    public void onDestroy(Activity activity) {
        // Logs before calling the base class, unlike the other lifecycle methods; LSCore.onDestroy
        // runs last.
        SDKLog.d("11WAN_LOG", "onDestroy");
        super.onDestroy(activity);
        LSCore.getInstance().onDestroy();

    }

}
