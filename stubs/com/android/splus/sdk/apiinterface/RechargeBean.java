/*
 * Stand-in for the splus framework's recharge request used by Myou. The InitBean given to
 * setInitBean is read by AbstractIPayManager.getSplusRecharge for the game id.
 */
package com.android.splus.sdk.apiinterface;

public class RechargeBean {

	private final String productName;
	private final float money;
	private final int serverId;
	private final String serverName;
	private final String roleId;
	private final String roleName;
	private final String roleLevel;
	InitBean initBean;

	public RechargeBean(String productName, float money, int serverId, String serverName,
			String roleId, String roleName, String roleLevel) {
		this.productName = productName;
		this.money = money;
		this.serverId = serverId;
		this.serverName = serverName;
		this.roleId = roleId;
		this.roleName = roleName;
		this.roleLevel = roleLevel;
	}

	public String getProductName() {
		return productName;
	}

	public float getMoney() {
		return money;
	}

	public int getServerId() {
		return serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setInitBean(InitBean initBean) {
		this.initBean = initBean;
	}

	@Override
	public String toString() {
		return "RechargeBean{productName=" + productName + ", money=" + money + ", serverId="
				+ serverId + ", serverName=" + serverName + ", roleId=" + roleId + ", roleName="
				+ roleName + ", roleLevel=" + roleLevel + "}";
	}
}
