/*
 * A mutable holder for one purchase request, which sdkRecharge fills and passes to
 * SophiaSdkHelper.pay. The constructor sets every string to "" and every int to 0, so a getter
 * returns null only after a setter has stored null. The setters do not check their values.
 */
package com.garronex.IAP;

public class IAPInfo {

	private String ProductId;
	private String ProductName;

	/**
	 * sdkRecharge stores the recharge amount here unchanged, so an amount of "60" gives 60.
	 */
	private int Price;

	/**
	 * sdkRecharge sets this to 10 for every order.
	 */
	private int Multiple;

	private String GameMoneyName;

	private int ServerId;

	private String OrderId;

	/**
	 * sdkRecharge fills this from the NotifyExchargeUrl config entry, which is "" when absent.
	 */
	private String NotifyExchargeUrl;

	public IAPInfo() {
		super();
		ProductId = "";
		ProductName = "";
		Price = 0;
		Multiple = 0;
		GameMoneyName = "";
		ServerId = 0;
		OrderId = "";
		NotifyExchargeUrl = "";
	}

	public String getProductId() {
		return ProductId;
	}

	public void setProductId(String productId) {
		ProductId = productId;
	}

	public String getProductName() {
		return ProductName;
	}

	public void setProductName(String productName) {
		ProductName = productName;
	}

	public int getPrice() {
		return Price;
	}

	public void setPrice(int price) {
		Price = price;
	}

	public int getMultiple() {
		return Multiple;
	}

	public void setMultiple(int multiple) {
		Multiple = multiple;
	}

	public String getGameMoneyName() {
		return GameMoneyName;
	}

	public void setGameMoneyName(String gameMoneyName) {
		GameMoneyName = gameMoneyName;
	}

	public int getServerId() {
		return ServerId;
	}

	public void setServerId(int serverId) {
		ServerId = serverId;
	}

	public String getOrderId() {
		return OrderId;
	}

	public void setOrderId(String orderId) {
		OrderId = orderId;
	}

	public String getNotifyExchargeUrl() {
		return NotifyExchargeUrl;
	}

	public void setNotifyExchargeUrl(String notifyExchargeUrl) {
		NotifyExchargeUrl = notifyExchargeUrl;
	}

}
