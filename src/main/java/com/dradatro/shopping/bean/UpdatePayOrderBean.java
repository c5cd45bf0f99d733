/*
 * Reply to the Api/Order/pay.php request built by Update_pay_order_Parse. It holds a ret string
 * plus the account, parent id, private and public keys, notify URL and amount. Every field is a
 * plain string, so the amount stays text and is not parsed here.
 */
package com.dradatro.shopping.bean;

import com.dradatro.app.advancedB21295.bean.BaseEntity;

public class UpdatePayOrderBean extends BaseEntity {
	private static final long serialVersionUID = 1L;
	private String ret;
	private String account;
	private String parentId;
	private String privatekey;
	private String publickey;
	private String notifyurl;
	private String paymoney;

	public String getRet() { return ret; }
	public void setRet(String ret) { this.ret = ret; }
	public String getAccount() { return account; }
	public void setAccount(String account) { this.account = account; }
	public String getParentId() { return parentId; }
	public void setParentId(String parentId) { this.parentId = parentId; }
	public String getPrivatekey() { return privatekey; }
	public void setPrivatekey(String privatekey) { this.privatekey = privatekey; }
	public String getPublickey() { return publickey; }
	public void setPublickey(String publickey) { this.publickey = publickey; }
	public String getNotifyurl() { return notifyurl; }
	public void setNotifyurl(String notifyurl) { this.notifyurl = notifyurl; }
	public String getPaymoney() { return paymoney; }
	public void setPaymoney(String paymoney) { this.paymoney = paymoney; }
}
