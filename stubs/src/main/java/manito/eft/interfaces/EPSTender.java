/*
 * Stand-in for the payment host's API (manito), written from how the OPIRetail core calls it.
 */
package manito.eft.interfaces;

import java.math.BigDecimal;

/**
 * A tender of a sale, or a DCC tender of a result.
 */
public class EPSTender {
	private final String id;
	private final BigDecimal value;
	private final String currency;
	private final BigDecimal rate;
	private int lineItem;

	/**
	 * @param id       the tender id or name, e.g. "CASH" or "DCC"
	 * @param value    the amount
	 * @param currency the ISO 4217 letter code
	 * @param rate     the exchange rate, or null
	 */
	public EPSTender(String id, BigDecimal value, String currency, BigDecimal rate) {
		this.id = id;
		this.value = value;
		this.currency = currency;
		this.rate = rate;
	}

	public String getId() {
		return id;
	}

	public BigDecimal getValue() {
		return value;
	}

	public String getCurrency() {
		return currency;
	}

	public BigDecimal getRate() {
		return rate;
	}

	/**
	 * @return the sale line number of this tender, 0 when not set
	 */
	public int getLineItem() {
		return lineItem;
	}

	public void setLineItem(int lineItem) {
		this.lineItem = lineItem;
	}
}
