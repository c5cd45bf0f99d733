/*
 * One generic field/value pair of strings, used by OrderFoodOnlineBean for order details that have
 * no dedicated property.
 */
package com.dradatro.app.advancedB21295.bean;

public class ReserveInfoBean extends BaseEntity {
	private static final long serialVersionUID = 1L;
	private String field;
	private String value;

	public String getField() { return field; }
	public void setField(String field) { this.field = field; }
	public String getValue() { return value; }
	public void setValue(String value) { this.value = value; }
}
