/*
 * Stand-in for the payment host's API (manito), written from how the OPIRetail core calls it.
 */
package manito.eft.interfaces;

import java.awt.Point;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The result of an EPSRequest.
 * <p>
 * Miscellaneous data is a string of {@code key=value} pairs separated by {@code ;}. Receipt text is kept as a
 * list of {@link AttributedText} lines.
 */
public class EPSResult {
	private boolean successful;
	private int errorCode;
	private String operatorMessage;
	private EPSCard card;
	private BigDecimal tender;
	private String authorisationCode;
	private String acquirerTransactionReference;
	private Date acquirerTimestamp;
	private String miscellaneousData;
	private String noOfInstallments;
	private final List<AttributedText> text = new ArrayList<>();
	private Point[] signature;
	private EPSWallet wallet;
	private EPSPayByLink payByLink;
	private BigDecimal balance;
	private BigDecimal cashback;
	private BigDecimal donation;
	private BigDecimal gratuity;
	private EPSTender dccTender;
	private String giftCardProviderId;
	private String loyaltyId;
	private String loyaltyBrand;
	private String merchantID;
	private String terminalID;

	public EPSResult(boolean successful) {
		this.successful = successful;
	}

	public boolean isSuccessful() {
		return successful;
	}

	public void setSuccessful(boolean successful) {
		this.successful = successful;
	}

	public int getErrorCode() {
		return errorCode;
	}

	/**
	 * @param errorCode 2 declined, 4 busy, 6 cancelled, 7 offline, 8 unsupported, 10 server error, 11 validation
	 *                  error, 12 mandatory data missing, 13 manual authorisation not available
	 */
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * @return a plain English text for the error code
	 */
	public String getErrorDescription() {
		switch (errorCode) {
		case 0:
			return successful ? "No error" : "Not successful";
		case 2:
			return "Declined";
		case 4:
			return "Device busy";
		case 6:
			return "Cancelled";
		case 7:
			return "Device or acquirer offline";
		case 8:
			return "Unsupported operation";
		case 10:
			return "Server error";
		case 11:
			return "Validation error";
		case 12:
			return "Mandatory data missing";
		case 13:
			return "Manual authorisation not available";
		default:
			return "Error " + errorCode;
		}
	}

	public String getOperatorMessage() {
		return operatorMessage;
	}

	public void setOperatorMessage(String operatorMessage) {
		this.operatorMessage = operatorMessage;
	}

	public EPSCard getCard() {
		return card;
	}

	public void setCard(EPSCard card) {
		this.card = card;
	}

	public BigDecimal getTender() {
		return tender;
	}

	public void setTender(BigDecimal tender) {
		this.tender = tender;
	}

	public String getAuthorisationCode() {
		return authorisationCode;
	}

	public void setAuthorisationCode(String authorisationCode) {
		this.authorisationCode = authorisationCode;
	}

	public String getAcquirerTransactionReference() {
		return acquirerTransactionReference;
	}

	public void setAcquirerTransactionReference(String acquirerTransactionReference) {
		this.acquirerTransactionReference = acquirerTransactionReference;
	}

	public Date getAcquirerTimestamp() {
		return acquirerTimestamp;
	}

	public void setAcquirerTimestamp(Date acquirerTimestamp) {
		this.acquirerTimestamp = acquirerTimestamp;
	}

	/**
	 * @return the miscellaneous data ({@code key=value} pairs separated by {@code ;}), or null when none
	 */
	public String getMiscellaneousData() {
		return miscellaneousData;
	}

	public void setMiscellaneousData(String miscellaneousData) {
		this.miscellaneousData = miscellaneousData;
	}

	/**
	 * Appends {@code key=value} to the miscellaneous data, after a {@code ;} when there is data already.
	 */
	public void putMiscellaneousData(String key, String value) {
		String pair = key + "=" + (value == null ? "" : value);
		miscellaneousData = miscellaneousData == null || miscellaneousData.isEmpty() ? pair : miscellaneousData + ";" + pair;
	}

	public String getNoOfInstallments() {
		return noOfInstallments;
	}

	public void setNoOfInstallments(String noOfInstallments) {
		this.noOfInstallments = noOfInstallments;
	}

	/**
	 * @return all receipt text lines, or null when there are none
	 */
	public String[] getText() {
		if (text.isEmpty())
			return null;
		String[] lines = new String[text.size()];
		for (int i = 0; i < lines.length; i++)
			lines[i] = text.get(i).getText();
		return lines;
	}

	/**
	 * Replaces the receipt text.
	 *
	 * @param lines the lines (null clears the text)
	 * @param type  the text type, e.g. "Journal" for the electronic journal, or null
	 */
	public void setText(String[] lines, String type) {
		text.clear();
		appendText(lines, type);
	}

	/**
	 * Appends lines to the receipt text.
	 *
	 * @param lines the lines (null adds nothing)
	 * @param type  the text type, or null
	 */
	public void appendText(String[] lines, String type) {
		if (lines == null)
			return;
		for (String line : lines)
			text.add(new AttributedText(line, type));
	}

	/**
	 * @return the receipt text lines themselves (changing their attributes changes this result), or null when
	 *         there are none
	 */
	public AttributedText[] getAttributedText() {
		return text.isEmpty() ? null : text.toArray(new AttributedText[0]);
	}

	public Point[] getSignature() {
		return signature;
	}

	public void setSignature(Point[] signature) {
		this.signature = signature;
	}

	public EPSWallet getWallet() {
		return wallet;
	}

	public void setWallet(EPSWallet wallet) {
		this.wallet = wallet;
	}

	public EPSPayByLink getPayByLink() {
		return payByLink;
	}

	public void setPayByLink(EPSPayByLink payByLink) {
		this.payByLink = payByLink;
	}

	public BigDecimal getBalance() {
		return balance;
	}

	public void setBalance(BigDecimal balance) {
		this.balance = balance;
	}

	public BigDecimal getCashback() {
		return cashback;
	}

	public void setCashback(BigDecimal cashback) {
		this.cashback = cashback;
	}

	public BigDecimal getDonation() {
		return donation;
	}

	public void setDonation(BigDecimal donation) {
		this.donation = donation;
	}

	public BigDecimal getGratuity() {
		return gratuity;
	}

	public void setGratuity(BigDecimal gratuity) {
		this.gratuity = gratuity;
	}

	public EPSTender getDCCTender() {
		return dccTender;
	}

	public void setDCCTender(EPSTender dccTender) {
		this.dccTender = dccTender;
	}

	public String getGiftCardProviderId() {
		return giftCardProviderId;
	}

	public void setGiftCardProviderId(String giftCardProviderId) {
		this.giftCardProviderId = giftCardProviderId;
	}

	public String getLoyaltyId() {
		return loyaltyId;
	}

	public void setLoyaltyId(String loyaltyId) {
		this.loyaltyId = loyaltyId;
	}

	public String getLoyaltyBrand() {
		return loyaltyBrand;
	}

	public void setLoyaltyBrand(String loyaltyBrand) {
		this.loyaltyBrand = loyaltyBrand;
	}

	public String getMerchantID() {
		return merchantID;
	}

	public void setMerchantID(String merchantID) {
		this.merchantID = merchantID;
	}

	public String getTerminalID() {
		return terminalID;
	}

	public void setTerminalID(String terminalID) {
		this.terminalID = terminalID;
	}
}
