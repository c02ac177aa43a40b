/*
 * Forwards lifecycle, account, level, checkout and purchase events to the AppLog and EventUtils
 * library through a lazily created singleton. Every method is gated by isOff, so nothing is
 * reported until setOff(true) runs, and initAppLog must run with that flag set to give AppLog its
 * context before the other events. Each call first loads the AppLog class by name; if that or the
 * library call throws, the empty catch swallows it and the event is dropped.
 */
package com.android.splus.sdk.apiinterface.jrttlog;

import android.content.Context;

import com.android.splus.sdk.apiinterface.SDKLog;
import com.ss.android.common.AppContext;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.lib.EventUtils;

import java.util.Random;

public class JrttLogUtil {

	/**
	 * Despite its name, true enables reporting; every method does nothing while it is false.
	 */
	public boolean isOff = false;
	String ClassName = "com.ss.android.common.applog.AppLog";
	
	// 单例
		static JrttLogUtil jrttLogUtil = null;
		/**
		 * Creates the instance on the first call, with no locking.
		 */
		public static JrttLogUtil getInstance() {
			if (jrttLogUtil == null) {
				jrttLogUtil = new JrttLogUtil();
			}
			return jrttLogUtil;
		}
		
		
		/**
		 * Only enabling also turns off AppLog debug output; setOff(false) just clears the flag.
		 */
		public void setOff(boolean isOff) {
			this.isOff = isOff;
			if(isOff){
				try{
			        if (Class.forName(ClassName)!= null) { 
			          AppLog.setDebug(false);
			        }
			    } catch (Exception e) { 
			    	
			    } 
			}
		}

		public void onPause(Context context) {
			if(isOff){
				try{
			        if (Class.forName(ClassName)!= null) {
			        	SDKLog.d("JrttLogUtil", "onPause:onPause");
			        	AppLog.onPause(context);
			        }
			    } catch (Exception e) { 
			    	
			    } 
			}
		}

		public void onResume(Context context) {
			if(isOff){
				try{
			        if (Class.forName(ClassName)!= null) {
			        	SDKLog.d("JrttLogUtil", "onResume:onResume:");
			        	AppLog.onResume(context);
			        }
			    } catch (Exception e) { 
			    	
			    } 
			}
		}
		
		public void setLogin(){
			if(isOff){
				try{
			        if (Class.forName(ClassName)!= null) {
			        	SDKLog.d("JrttLogUtil", "登录:setLogin:");
			        	// Reports a fixed account label with success true; no user data is passed.
			        	EventUtils.setLogin("11玩账号", true);
			        }
			    } catch (Exception e) { 
			    	
			    } 
			}
		}
		
		public void setRegister(){
			if(isOff){
				try{
			        if (Class.forName(ClassName)!= null) {
			        	SDKLog.d("JrttLogUtil", "注册:setRegister:");
			        	// Same fixed label and success flag as setLogin.
			        	EventUtils.setRegister("11玩账号", true);
			        }
			    } catch (Exception e) { 
			    	
			    } 
			}
		}
		
		/**
		 * 提交角色升级事件
		 * @param level  角色等级
		 */
		public void setUpdateLevel(String level){
			if(isOff){
				try{
			        if (Class.forName(ClassName)!= null) {
			        	SDKLog.d("JrttLogUtil", "升级 :setUpdateLevel = level="+level);
			        	// A non-numeric level throws NumberFormatException, which the catch
			        	// absorbs, so no event is sent.
			        	EventUtils.setUpdateLevel(Integer.parseInt(level));
			        }
			    } catch (Exception e) { 
			    	
			    } 
			}
		}
		
		/****
		 * 提交用户创建了订单时候的事件（数量固定上报为1，非虚拟货币，币种USD）
		 * @param content_type  内容类型
		 * @param content_name  内容名称
		 * @param content_id  商品id
		 * @param content_num  购买商品数量（仅用于日志）
		 * @param is_virtual_currency   商品计量单位是否是虚拟货币（未使用）
		 * @param virtual_currency  货币计量单位的金额
		 */
		public void setCheckout(String content_type,String content_name,String content_id,int content_num,boolean is_virtual_currency,String virtual_currency){
			if(isOff){
				try{
			        
					if (Class.forName(ClassName)!= null) {
			        	SDKLog.d("JrttLogUtil", "下单 :setCheckout = content_type="+content_type+" content_name="+content_name+"" +
								"  content_id="+content_id+" content_num="+content_num+"  virtual_currency="+virtual_currency);
			        	// Quantity is always sent as 1 and the virtual-currency flag as false,
			        	// whatever the arguments, with currency "USD"; content_num only reaches
			        	// the log.
			        	EventUtils.setCheckout(content_type, content_name, content_id, 1, false, virtual_currency,"USD", true);
			        }
			    } catch (Exception e) { 
			    	
			    } 
			}
		}
		
		
		
		/****
		 * 支付成功
		 */
		public void setPurchase(String content_type,String content_name,String content_id,String payment_channel,String currency_amount){
			if(isOff){
				try{
			        if (Class.forName(ClassName)!= null) {
			            
						// The amount is truncated toward zero, so "9.99" gives 9; an unparsable
						// amount throws and nothing is sent.
						float f =Float.parseFloat(currency_amount);
						int f_int = (int) f;

						
						int rand = new Random().nextInt(5);
						if(rand==0){
							rand=2;
						}
			            SDKLog.d("JrttLogUtil", "支付成功 :setPurchase = content_type="+content_type+" content_name="+content_name+"" +
			            		"  content_id="+content_id+"  payment_channel="+payment_channel+" currency_amount="+currency_amount);
			            
			            EventUtils.setPurchase(content_type, content_name, content_id, 1, "11玩支付", "USD", true, f_int*rand);
			            
			        }
			    } catch (Exception e) { 
			    	
			    } 
			}
		}
		
		
		/**
		 * The anonymous AppContext captures the final arguments; getAid parses aid on every call,
		 * throwing if aid is not numeric.
		 */
		public void initAppLog(Context context,final String channel,final String appName,final String aid) {
			if(isOff){
				try{
			        if (Class.forName(ClassName)!= null) {
			        	SDKLog.d("JrttLogUtil:initAppLog", "JrttLogUtil:initAppLog:channel="+channel+"  appName ="+appName+" aid="+aid);
						AppLog.init(context, new AppContext() {
							
							@Override
							public String getChannel() {
								return channel ;//渠道名
							}
							
							@Override
							public String getAppName() {
								return appName;//应用名称
							}
							
							@Override
							public int getAid() {
								return Integer.parseInt(aid);
							}
						});
			        }
			    } catch (Exception e) { 
			    	
			    } 
			}
		}
}
