/*
 * Serializable holder for one purchase: its title, amount, the game's own order id and extra info.
 * It travels to PayActivity or DanjiActivity as an intent extra, and createOrderUrl reads it from
 * DWNetPlatform.order.
 */
package com.obdenia.sdk;

import java.io.Serializable;

public class Order implements Serializable{

	public String getCpInfo() {
		return cpInfo;
	}

	public String getCpOrderId() {
		return cpOrderId;
	}

	public float getMoney() {
		return money;
	}

	public String getTitle() {
		return title;
	}

	public void setCpInfo(String cpInfo) {
		this.cpInfo = cpInfo;
	}

	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}

	public void setMoney(float money) {
		this.money = money;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		return "Order [title=" + title + ", cpOrderId=" + cpOrderId
				+ ", money=" + money + ", cpInfo=" + cpInfo + "]";
	}

	private String title;
	private float money;
	private String cpOrderId;
	private String cpInfo;

	public Order() {

	}

}
