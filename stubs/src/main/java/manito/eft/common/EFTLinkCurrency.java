/*
 * Stand-in for the payment host's API (manito), written from how the OPIRetail core calls it.
 */
package manito.eft.common;

import java.util.Currency;

/**
 * An ISO 4217 currency.
 */
public final class EFTLinkCurrency {
	private final Currency currency;

	private EFTLinkCurrency(Currency currency) {
		this.currency = currency;
	}

	/**
	 * @param isoAlphaCode the ISO 4217 letter code, e.g. "GBP"
	 * @return the currency
	 * @throws IllegalArgumentException for an unknown code (NullPointerException for null)
	 */
	public static EFTLinkCurrency getInstance(String isoAlphaCode) {
		return new EFTLinkCurrency(Currency.getInstance(isoAlphaCode.trim().toUpperCase()));
	}

	/**
	 * @return the ISO 4217 numeric code, e.g. 826 for GBP
	 */
	public int getNumericCode() {
		return currency.getNumericCode();
	}
}
