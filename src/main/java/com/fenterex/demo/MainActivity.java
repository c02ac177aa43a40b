/*
 * Demo activity that drives the SDK object returned by LSCore.getInstance(). onCreate registers an
 * LSListener before calling init. The buttons trigger login, pay, logout and role-data reporting.
 * Every lifecycle hook calls the superclass first and then forwards to the same singleton. The
 * login callback is the only place that enables the pay, logout and report buttons, so those
 * actions become usable after a success code arrives. Back presses go to the SDK's exit call
 * instead of the default behaviour.
 */
package com.fenterex.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fennoria.gjqt.yxf.R;
import com.fenterex.lib.LSListener;
import com.fenterex.lib.core.GameCore;
import com.fenterex.lib.core.LSCore;
import com.fenterex.lib.model.pay.LSOrder;
import com.fenterex.lib.utils.Logger;
import com.fenterex.lib.utils.ToastUtil;
import com.fenterex.lib.utils.ZipString;

import org.json.JSONObject;

public class MainActivity extends Activity implements View.OnClickListener {

  /**
   * These buttons are bound in initView; onClick dispatches on the clicked view's id rather than
   * on these fields.
   */
  private Button iap, out, event, user;
    /**
     * Event ids written into the eid field of the reported role data; setGameInfo only ever sends
     * EVENT_CREATE_ROLEINFO.
     */
    private final int EVENT_CREATE_ROLEINFO = 31;
    private final int EVENT_ENTER_ROLEINFO = 32;
    private final int EVENT_UPDATE_ROLEINFO = 35;
    private TextView text_dev;
    private TextView text_refer;
    private TextView text_version;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.sdk_tell_service);
      String appId = ZipString.json2ZipString("YOUR_APP_ID");
      System.out.println("appId:"+appId);
      String appkey = ZipString.json2ZipString("YOUR_APP_KEY");
      System.out.println("appkey:"+appkey);
      initView();
    // The listener is added before init(this) runs, so any callback issued during or after
    // initialization already has a receiver.
    LSCore.getInstance().addCallback(new LSListener() {
      @Override
      public void init(int code, String msg) {
      }

      @Override
      public void login(int code, String msg) {

        Logger.d("qili登录code=" + code + "---msg:"+msg);
        // CODE_LOGIN_SUCCSSE is 0 and CODE_CANCEL_LOGIN is 205, so code 205 shows the cancel
        // toast, while -1, -2 or any other value falls through to the failure toast.
        if (code== CODE_LOGIN_SUCCSSE){
            Logger.d("登录完成之后的token:"+msg);
            // Enabling the other buttons only here ties pay, logout and reporting to a completed
            // login.
            enableButtons();
        }else if(CODE_CANCEL_LOGIN==code){
            Logger.i("取消登录");
            ToastUtil.toast(MainActivity.this,"取消登录");
        }else{
            Logger.i("登录失败");
            ToastUtil.toast(MainActivity.this,"登录失败");
        }
      }
      @Override
      public void logout() {
          ToastUtil.toast(MainActivity.this,"注销成功");
      }
      @Override
      public void paySuccess(int code, String msg) {
        if (code==0){
            ToastUtil.toast(MainActivity.this, msg);
        }else{
            ToastUtil.toast(MainActivity.this, msg);
        }
      }
        @Override
        public void payCancel() {
            ToastUtil.toast(MainActivity.this, "取消充值");
        }

        // Reached when the SDK answers the exit request that onBackPressed sends.
        @Override
      public void exit() {
        System.exit(0);
        finish();
      }
    });
    // Called after addCallback so that the listener is in place when initialization starts.
    LSCore.getInstance().init(this);
  }

  private void initView() {
      user = (Button) findViewById(R.id.tv_orderid_title);
      user.setOnClickListener(this);
      iap = (Button) findViewById(R.id.tv_orderid_title1);
      iap.setOnClickListener(this);
      out = (Button) findViewById(R.id.tv_qq);
      out.setOnClickListener(this);
      event = (Button) findViewById(R.id.btn_sure);
      event.setOnClickListener(this);

      // These labels show the developer, refer and version values read from GameCore, prefixed
      // with Dev:, Refer: and Version:.
      text_dev = (TextView) findViewById(R.id.newIcon);
      text_refer = (TextView) findViewById(R.id.newsTitle);
      text_version = (TextView) findViewById(R.id.strategyLayout);

      text_dev.setText("Dev:" + GameCore.getSDKDev(this));
      text_refer.setText("Refer:" + GameCore.getRefer(this));
      text_version.setText("Version:" + GameCore.getSDKVersion());

  }
    private void enableButtons() {
        iap.setBackgroundResource(R.string.ssdk_facebook);
        out.setBackgroundResource(R.string.ssdk_facebook);
        event.setBackgroundResource(R.string.ssdk_facebook);
        iap.setEnabled(true);
        out.setEnabled(true);
        event.setEnabled(true);
    }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
        // 登入
      case R.id.tv_orderid_title:
        LSCore.getInstance().login(this);
        break;

        // 支付
      case R.id.tv_orderid_title1:
          // The order id is cp_oid_ followed by the current millisecond count, so each click
          // creates a distinct id.
          LSOrder order = new LSOrder();
          order.setDoid("cp_oid_" + System.currentTimeMillis());
          order.setDunit("元宝");
          order.setDradio(10);
          order.setDmoney(100f);
          order.setDsid("101");
          order.setDsname("凤舞九天");
          order.setDrid("989877");
          order.setDrname("角色名字");
          order.setDrLevel(1);
          order.setDext("cp dext info");
          LSCore.getInstance().pay(this, order);
        break;

        // 登出
      case R.id.tv_qq:
        LSCore.getInstance().logout(this);
        break;

        // 上报角色数据
      case R.id.btn_sure:

          setGameInfo();
          break;
        default:
        break;
    }
  }

    /**
     * Builds a role payload from fixed sample values, with level, balance and vip stored as
     * strings and dext as an empty nested object. eventData is assigned before the puts, so if a
     * put throws, the partly filled object is still returned; it stays null only if the
     * constructor throws.
     */
    private JSONObject initTestGameData(int eventId) {
        JSONObject eventData = null;
        try {
            eventData = new JSONObject();
            eventData.put("eid", eventId);
            eventData.put("dsid", "12");//区服id
            eventData.put("dsname", "飞龙在天");//区服名称
            eventData.put("drid", "1001");//角色id
            eventData.put("drname", "令狐冲");//角色名
            eventData.put("drlevel", "20");//角色等级
            eventData.put("drbalance", "88");//余额
            eventData.put("drvip", "5");//vip等级
            eventData.put("dcountry", "武当派");//国家
            eventData.put("dparty", "公会");//行会
            eventData.put("dext", new JSONObject());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return eventData;
    }
    // 上报创建角色数据
    private void setGameInfo() {
        // Sends the payload straight to the SDK with the create-role event id 31.
        LSCore.getInstance().reportData(initTestGameData(EVENT_CREATE_ROLEINFO));
    }

    @Override
  public void onBackPressed() {
    // super is not called, so the activity does not finish here; closing is left to the SDK's exit
    // flow and the listener's exit callback.
    LSCore.getInstance().exit(this);
  }

  @Override
  protected void onRestart() {
    // Calling super first and then LSCore keeps the SDK's lifecycle calls in the same order as the
    // activity's.
    super.onRestart();
    LSCore.getInstance().onRestart();
  }

  @Override
  protected void onStart() {
    super.onStart();
    LSCore.getInstance().onStart();
  }

  @Override
  protected void onResume() {
    super.onResume();
    LSCore.getInstance().onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
    LSCore.getInstance().onPause();
  }

  @Override
  protected void onStop() {
    super.onStop();
    LSCore.getInstance().onStop();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    LSCore.getInstance().onDestroy();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Passes results from activities started by the SDK back to it, unchanged.
    LSCore.getInstance().onActivityResult(requestCode,resultCode,data);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    LSCore.getInstance().onNewIntent(intent);
  }

}
