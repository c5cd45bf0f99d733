package com.dradatro.shopping.pay;

/** Payment settings of the current order (filled from the server's answer before paying). */
public class PartnerConfig {
	/**
	 * Shared global state. ZhiFuPaytools reads it when pay() builds and signs the order, so all
	 * fields must be set before that.
	 */
	public static String PARTNER = "";
	public static String SELLER = "";
	public static String RSA_PRIVATE = "";
	public static String RSA_ALIPAY_PUBLIC = "";
	public static String ORDERID = "";
	public static String notify_url = "";
	public static String payMoney = "";
}
