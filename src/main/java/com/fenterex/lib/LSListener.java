/*
 * Callbacks the SDK delivers to the game, plus the shared result codes that callers compare
 * against each callback's code argument.
 */
package com.fenterex.lib;

public interface LSListener {

  /**
   * 初始化回调接口
   */
  void init(int code, String msg);

  /**
   * 登录回调接口
   * @param code 0成功,非零失败
   * @param msg 成功时为token
   */
  void login(int code, String msg);

  /**
   * 注销回调接口
   */
  void logout();

  /**
   * 支付成功回调
   */
  void paySuccess(int code, String msg);

  /**
   * 支付取消回调
   */
  void payCancel();

  /**
   * 退出游戏回调接口
   */
  void exit();

  int CODE_INIT_SUCCESS = 0;
  int CODE_INIT_FAIL = -1;

  int CODE_LOGIN_SUCCSSE = 0;
  int CODE_LOGIN_FAIL = -1;
  int CODE_LOGIN_FAIL_EXCEPTION = -2;
  /**
   * Some codes share a value: both cancel codes are 205, CODE_NET_ERROR and ERROR_GET_DATA_FAILD
   * are 203, and CODE_PARAMS_ERROR and ERROR_BAD_PARAMES are 204.
   */
  int CODE_CANCEL_PAY = 205;
  int CODE_CANCEL_LOGIN = 205;
  int CODE_NO_LOGINED = 201;
  int CODE_TIME_OUT = 202;
  int CODE_NET_ERROR = 203;
  int CODE_PARAMS_ERROR = 204;
  int ERROR_GET_DATA_FAILD = 203;
  int ERROR_BAD_PARAMES = 204;
}
