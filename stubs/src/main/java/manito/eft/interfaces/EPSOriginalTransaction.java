/*
 * Stand-in for the payment host's API (manito), written from how the OPIRetail core calls it.
 */
package manito.eft.interfaces;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The transaction an EPSRequest refers back to (for a void, refund, completion, inquiry...).
 */
public class EPSOriginalTransaction {
	private int action;
	private int actionQualifier;
	private String acquirerTransactionReference;
	private String authorisationCode;
	private EPSCard card;
	private BigDecimal tender;
	private EPSCheque cheque;
	private Date acquirerTimestamp;
	private boolean customerNotPresent;

	public EPSOriginalTransaction() {
	}

	/**
	 * Takes the result's acquirer transaction reference, authorisation code, card, tender and acquirer timestamp.
	 * The card object is shared, not copied.
	 *
	 * @param result the result of the original transaction (null gives an empty transaction)
	 */
	public EPSOriginalTransaction(EPSResult result) {
		if (result != null) {
			acquirerTransactionReference = result.getAcquirerTransactionReference();
			authorisationCode = result.getAuthorisationCode();
			card = result.getCard();
			tender = result.getTender();
			acquirerTimestamp = result.getAcquirerTimestamp();
		}
	}

	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public int getActionQualifier() {
		return actionQualifier;
	}

	public void setActionQualifier(int actionQualifier) {
		this.actionQualifier = actionQualifier;
	}

	public String getAcquirerTransactionReference() {
		return acquirerTransactionReference;
	}

	public void setAcquirerTransactionReference(String acquirerTransactionReference) {
		this.acquirerTransactionReference = acquirerTransactionReference;
	}

	public String getAuthorisationCode() {
		return authorisationCode;
	}

	public void setAuthorisationCode(String authorisationCode) {
		this.authorisationCode = authorisationCode;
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

	public EPSCheque getCheque() {
		return cheque;
	}

	public void setCheque(EPSCheque cheque) {
		this.cheque = cheque;
	}

	public Date getAcquirerTimestamp() {
		return acquirerTimestamp;
	}

	public void setAcquirerTimestamp(Date acquirerTimestamp) {
		this.acquirerTimestamp = acquirerTimestamp;
	}

	/**
	 * @return whether the original transaction was customer-not-present (pay-by-link); false by default
	 */
	public boolean isCustomerNotPresent() {
		return customerNotPresent;
	}

	public void setCustomerNotPresent(boolean customerNotPresent) {
		this.customerNotPresent = customerNotPresent;
	}
}
