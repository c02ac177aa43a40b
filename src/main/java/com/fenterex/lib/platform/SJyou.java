/*
 * Routes the SDK's init, login, payment, role reporting, exit and activity lifecycle through the
 * Sjyx channel library. initPlatform sets up the library and caches appid and appkey;
 * loginPlatform then logs in, keeps the channel uid in klUid and passes the credentials on through
 * loginDataCallBack; payPlatform and reportData build channel requests from LSOrder and from the
 * reported JSON. Results go to CoreData's listener, not the constructor's listener. Every call
 * casts a context to Activity, so this platform must be built with an Activity.
 */
package com.fenterex.lib.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fenterex.lib.CoreData;
import com.fenterex.lib.LSListener;
import com.fenterex.lib.model.init.GameData;
import com.fenterex.lib.model.pay.LSOrder;
import com.fenterex.lib.utils.Logger;
import com.sijiu7.common.ApiListenerInfo;
import com.sijiu7.common.ExitListener;
import com.sijiu7.common.InitListener;
import com.sijiu7.common.LoginMessageInfo;
import com.sijiu7.common.Sjyx;
import com.sijiu7.common.UserApiListenerInfo;
import com.sijiu7.pay.SjyxPaymentInfo;
import com.sijiu7.user.LoginInfo;

import java.math.BigDecimal;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SJyou extends BasePlatform {

	private int klAppid;
	private String klAppkey;
	private String klAgent = "";
	/**
	 * Set only by reportData from "dsid"; login and payment send null until data with a server id
	 * has been reported.
	 */
	private String klServerId;
	private String klOrientation = "landscape";
	private String klUid = "";
	private Context klContext;
	private final int EVENT_CREATE_ROLEINFO = 31;
	private final int EVENT_ENTER_ROLEINFO = 32;
	private final int EVENT_UPDATE_ROLEINFO = 35;

	public SJyou(Context context, GameData gameData, LSListener listener) {
		super(context, gameData, listener);
		// klContext is assigned only after super has already run initPlatform, which is why
		// initPlatform uses its parameter.
		klContext = context;
	}

	@Override
	protected void initPlatform(Context context) {
		Logger.d("快乐手游初始化");
		Sjyx.startWelcomanie((Activity) context);
		Sjyx.applicationInit((Activity) context);
		Sjyx.onCreate((Activity) context);
		Sjyx.setUserListener(new UserApiListenerInfo() {
			@Override
			public void onLogout(Object o) {
				super.onLogout(o);
				Logger.d("快乐手游切换账号回调");
				CoreData.getInstance().getListener().logout();
			}
		});
		// parseInt throws on a non-numeric appid, and the exception leaves the constructor.
		klAppid = Integer.parseInt(gameData.getAppid());
		klAppkey = gameData.getAppkey();

		klOrientation = gameData.getLandScape()==1?"landscape":"portrait";
		Sjyx.initInterface(context, klAppid, klAppkey, klAgent,true, new InitListener() {
			@Override
			public void fail(String msg) {
				Logger.d("快乐手游初始化失败:" + msg);
				CoreData.getInstance().getListener().init(-1,msg);
			}

			@Override
			public void Success(String msg) {
				Logger.d("快乐手游初始化成功");
				CoreData.getInstance().getListener().init(0,"快乐手游初始化成功！");
			}
		});

	}

	@Override
	protected void loginPlatform(Context context, LSListener listener) {
		Logger.d("快乐手游开始登录");
		LoginInfo info = new LoginInfo();
		info.setAppid(klAppid);
		info.setAppkey(klAppkey);
		info.setAgent(klAgent);
		info.setServer_id(klServerId);
		info.setOritation(klOrientation);
		Sjyx.login((Activity) context, info, new ApiListenerInfo() {
			@Override
			public void onSuccess(Object o) {
				super.onSuccess(o);
				if (o != null) {
					Logger.d("快乐手游登录成功");
					LoginMessageInfo loginMessage = (LoginMessageInfo) o;
					loginMessage.getResult();
					loginMessage.getMessage();//登陆信息
					String userName = loginMessage.getUserName();//登陆人用户名
					String uid = loginMessage.getUid();//登陆人uid
					// The uid is kept for payment, where it is sent as the game uid.
					klUid = uid;
					loginMessage.getTimestamp();//登陆时间戳
					loginMessage.getSign();//登陆sign
					String token = loginMessage.getToken();//登陆token
					loginToServer(uid,userName,token);
				}else{
					Logger.d("快乐手游登录失败");
					CoreData.getInstance().getListener().login(-1,"登录失败");
				}
			}
		});

	}

	/**
	 * Packs puid and puname into JSON through CoreData and passes that text in the puid slot of
	 * loginDataCallBack, with the channel token alongside.
	 */
	private void loginToServer(String puid, String puname, String ptoken) {
		HashMap<String,String> map = new HashMap<>();
		map.put("puid",puid);
		map.put("puname",puname);
		String pdata = CoreData.getInstance().mapToJsonData(map);
		loginDataCallBack(context, pdata, ptoken);
	}

	@Override
	protected void payPlatform(Context context, LSOrder lsOrder, LSListener listener) {
		Logger.d("快乐手游开始支付");
		try {
			int dradio = lsOrder.getDradio();
			String dunit = lsOrder.getDunit();
			float dmoney = lsOrder.getDmoney();
			String dosn = lsOrder.getDosn();
			String moid = lsOrder.getDoid();
			String rolename = lsOrder.getDrname();
			String roleLevel =  lsOrder.getDrLevel()+"";
			String roleId = lsOrder.getDrid();
			SjyxPaymentInfo payInfo = new SjyxPaymentInfo();
			payInfo.setAppId(klAppid);
			payInfo.setAppKey(klAppkey);
			payInfo.setAgent(klAgent);
			payInfo.setServerId(klServerId);
			payInfo.setRolename(rolename);
			payInfo.setLevel(roleLevel);
			payInfo.setRoleid(roleId);
			payInfo.setGameuid(klUid);
			payInfo.setProductname(dunit);
			// dmoney is in fen and the channel takes yuan, cents kept: 650.0 becomes "6.5", 600.0 "6".
			payInfo.setAmount(new BigDecimal(String.valueOf(dmoney)).movePointLeft(2).stripTrailingZeros().toPlainString());
			payInfo.setBillNo(moid);
			payInfo.setExtraInfo(dosn);
			payInfo.setUid("");
			payInfo.setMultiple(dradio);
			payInfo.setGameMoney(dunit);
			Sjyx.payment((Activity) context,payInfo,new ApiListenerInfo(){
				@Override
				public void onSuccess(Object o) {
					super.onSuccess(o);
					// Any non-null result is passed on as code 0 with its text, and null gives -1;
					// if building the request throws, the catch below means no callback is sent.
					if(o!=null){
						Logger.d("快乐支付界面关闭"+o.toString());
						CoreData.getInstance().getListener().paySuccess(0,o.toString());
					}else{
						Logger.d("快乐支付界面关闭");
						CoreData.getInstance().getListener().paySuccess(-1,"支付失败");
					}
				}
			});
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void reportData(JSONObject jsonData) {
		super.reportData(jsonData);
		Logger.d("快乐手游提交游戏数据");
		try {
			// eid 31, 32 and 35 select the scene name; any other id sends an empty scene.
			int eventId = jsonData.getInt("eid");
			String scene_Id = "";
			if(eventId == EVENT_CREATE_ROLEINFO){
				scene_Id = "createRole";
			}else if(eventId==EVENT_ENTER_ROLEINFO){
				scene_Id = "enterServer";
			}else if(eventId==EVENT_UPDATE_ROLEINFO){
				scene_Id = "levelUp";
			}
			// Each getString throws JSONException when its key is missing, which skips setExtData;
			// klServerId is already updated if only a later key is missing.
			String roleId = jsonData.getString("drid");
			String roleName = jsonData.getString("drname");
			String roleLevel = jsonData.getString("drlevel");
			klServerId = jsonData.getString("dsid");
			String zoneName = jsonData.getString("dsname");
			String balance = jsonData.getString("drbalance");
			String Vip = jsonData.getString("drvip");
			String partyName = jsonData.getString("dparty");
			Sjyx.setExtData(context,"",scene_Id,roleId,roleName,roleLevel,klServerId,zoneName,balance,Vip,partyName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void exit(Context context) {
		super.exit(context);
		Logger.d("快乐手游的退出");
		// Only ExitSuccess tells the game to exit; fail just logs, leaving the game running.
		Sjyx.exit((Activity) context, new ExitListener() {
			@Override
			public void fail(String msg) {
				Logger.d("快乐手游继续游戏");
			}

			@Override
			public void ExitSuccess(String msg) {
				Logger.d("快乐手游退出游戏成功");
				CoreData.getInstance().getListener().exit();
			}
		});

	}

	@Override
	public void logout(Context context) {
		// Unlike the channel's logout callback set in initPlatform, this path also clears
		// CoreData's login flag before notifying.
		super.logout(context);
		Logger.d("快乐手游切换账号");
		CoreData.getInstance().setLogin(false);
		CoreData.getInstance().getListener().logout();
	}

	@Override
	public void onRestart() {
		super.onRestart();
		Sjyx.onRestart((Activity) klContext);
	}

	@Override
	public void onResume() {
		super.onResume();
		Sjyx.onResume((Activity) context);
	}

	@Override
	public void onPause() {
		super.onPause();
		Sjyx.onPause((Activity) klContext);
	}

	@Override
	public void onStop() {
		super.onStop();
		Sjyx.onstop((Activity) klContext);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Sjyx.onNewIntent(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The activity-level destroy is forwarded before the application-level one.
		Sjyx.onDestroy((Activity) klContext);
		Sjyx.applicationDestroy(klContext);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Sjyx.onActivityResult((Activity) klContext, requestCode, resultCode, data);
	}


}
