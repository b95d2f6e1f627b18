/*
 * Stand-in for the payment host's API (manito), written from how the OPIRetail core calls it.
 */
package manito.eft.interfaces;

import java.util.HashMap;
import java.util.Map;

/**
 * Card details. Entry mode: 0 unknown, 1 stripe, 2 keyed, 3 EMV, 4 contactless, 5 token.
 */
public class EPSCard {
	private String pan;
	private String expiryYYMM;
	private String startYYMM;
	private String name;
	private String token;
	private String vaultCardToken;
	private String transactionReference;
	private String cardBin;
	private int entryMode;
	private String cardCountryCode;
	private String cardAlias;
	private String customerId;
	private String cardHolderEmail;
	private String cardHolderName;
	private String cardLast4;
	private String track1;
	private String track2;
	private String track3;
	private final Map<String, String> attributes = new HashMap<>();

	public EPSCard() {
	}

	public String getPan() {
		return pan;
	}

	public void setPan(String pan) {
		this.pan = pan;
	}

	public String getExpiryYYMM() {
		return expiryYYMM;
	}

	public void setExpiryYYMM(String expiryYYMM) {
		this.expiryYYMM = expiryYYMM;
	}

	public String getStartYYMM() {
		return startYYMM;
	}

	public void setStartYYMM(String startYYMM) {
		this.startYYMM = startYYMM;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getVaultCardToken() {
		return vaultCardToken;
	}

	public void setVaultCardToken(String vaultCardToken) {
		this.vaultCardToken = vaultCardToken;
	}

	public String getTransactionReference() {
		return transactionReference;
	}

	public void setTransactionReference(String transactionReference) {
		this.transactionReference = transactionReference;
	}

	public String getCardBin() {
		return cardBin;
	}

	public void setCardBin(String cardBin) {
		this.cardBin = cardBin;
	}

	public int getEntryMode() {
		return entryMode;
	}

	public void setEntryMode(int entryMode) {
		this.entryMode = entryMode;
	}

	public String getCardCountryCode() {
		return cardCountryCode;
	}

	public void setCardCountryCode(String cardCountryCode) {
		this.cardCountryCode = cardCountryCode;
	}

	public String getCardAlias() {
		return cardAlias;
	}

	public void setCardAlias(String cardAlias) {
		this.cardAlias = cardAlias;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getCardHolderEmail() {
		return cardHolderEmail;
	}

	public void setCardHolderEmail(String cardHolderEmail) {
		this.cardHolderEmail = cardHolderEmail;
	}

	public String getCardHolderName() {
		return cardHolderName;
	}

	public void setCardHolderName(String cardHolderName) {
		this.cardHolderName = cardHolderName;
	}

	public String getCardLast4() {
		return cardLast4;
	}

	public void setCardLast4(String cardLast4) {
		this.cardLast4 = cardLast4;
	}

	public String getTrack1() {
		return track1;
	}

	public void setTrack1(String track1) {
		this.track1 = track1;
	}

	public String getTrack2() {
		return track2;
	}

	public void setTrack2(String track2) {
		this.track2 = track2;
	}

	public String getTrack3() {
		return track3;
	}

	public void setTrack3(String track3) {
		this.track3 = track3;
	}

	/**
	 * @return the attribute's value, or null
	 */
	public String getAttribute(String key) {
		return attributes.get(key);
	}

	public void setAttribute(String key, String value) {
		attributes.put(key, value);
	}
}
