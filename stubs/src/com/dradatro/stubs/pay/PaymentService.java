/*
 * Stand-in for the payment service (billing): the real service is not available.
 * It answers unpaid, unless a test itself called setPaid(true); it also refuses an unsigned order.
 */
package com.dradatro.stubs.pay;

public class PaymentService {
	private static volatile boolean paid;

	/** For tests only. */
	public static void setPaid(boolean value) {
		paid = value;
	}

	/** Whether the signed order was paid. */
	public static boolean pay(String signedOrder) {
		return paid && signedOrder != null && signedOrder.contains("&sign=\"");
	}
}
