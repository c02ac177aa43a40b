/*
 * Performs one HTTP request on CompatAsyncTask's pool. It sends a GET by URL, or otherwise a POST
 * of the body (encrypted through CryptoCipher when enabled) or of the params map. On the main
 * thread it closes the loading dialog and parses the reply as a ResponseBean. On failure it toasts
 * the server message; on success it decrypts the data and passes it to the RequestCallback.
 */
package com.fenterex.lib.http;

import android.app.Dialog;

import com.alibaba.fastjson.JSON;
import com.fenterex.lib.CoreData;
import com.fenterex.lib.http.bean.ResponseBean;
import com.fenterex.lib.http.cipher.CryptoCipher;
import com.fenterex.lib.http.cipher.ResponseCallback;
import com.fenterex.lib.utils.Logger;
import com.fenterex.lib.utils.ToastUtil;

import java.util.HashMap;

public class HttpRequestTask extends CompatAsyncTask {

    private String url;
    private String body;
    private String method;
    private HashMap<String, String> params;
    private RequestCallback callback;
    private Dialog loadingDialog;
    private ResponseCallback cipher;
    /**
     * Off by default; setEncrypt must be called before executeAsync for the body to be encrypted.
     */
    private boolean encrypt = false;

    public HttpRequestTask(String method, String url, String body,
                           RequestCallback callback, Dialog loadingDialog) {
        this.cipher = new CryptoCipher();
        this.method = method;
        this.url = url;
        this.body = body;
        this.callback = callback;
        this.loadingDialog = loadingDialog;
    }
    
    public void setEncrypt(boolean enc){
    		this.encrypt = enc;
    }

    @Override
    protected String doInBackground(String... params) {
        return doRequest(params);
    }

    protected String doRequest(String... params) {
    	
    		Logger.d("[Http-REQ]->isEncrypt:"+encrypt);
    	
        // Any method other than HttpHelper.METHOD_GET is treated as a body request.
        if (HttpHelper.METHOD_GET.equals(method)) {
            // GET请求
            return HttpHelper.requestGet(url);
        } else {
            if (body != null) {
            	String strBody = body;
                // If encryption throws, the plain body is sent.
                try {
                	if(encrypt){
                		strBody = cipher.encrypt(body);
                	}
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Logger.d("[Http-REQ-b]->:" + strBody);
                return HttpHelper.requestWithBody(url, strBody);
            } else {
                return HttpHelper.requestWithParams(url, this.params);
            }
        }
    }

    @Override
    protected void onPostExecuteCompat(String result) {
        super.onPostExecuteCompat(result);

        // The dialog is closed before parsing, so it closes even if parsing throws.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

         Logger.d("[Http-RES-a]->:" + result);
    	 ResponseBean responseBean = JSON.parseObject(result, ResponseBean.class);
         // Failures go only to a toast; the callback is called only on success.
         if(!responseBean.isSuccess()){
       	  	ToastUtil.toast(CoreData.getInstance().getContext(), responseBean.message);
         }else{
            String strData = responseBean.data;
          	try {
      			 // Response data is always decrypted, regardless of the encrypt flag. If
      			 // decryption throws, the raw data string is passed to the callback.
      			 strData = cipher.decrypt(responseBean.data);
      		} catch (Exception e) {
      			e.printStackTrace();
      		}
           Logger.d("[Http-RES-b]->:" + strData);
           callback.callback(strData);
         }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            if (loadingDialog != null) {
                // Dismissing first avoids showing an already visible dialog twice. Errors while
                // showing it are logged, and the request still proceeds.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
