package oracle.eftlink.opiretail.message;

/**
 * Gift SVC Balance Inquiry Transaction Response (TransType 27).
 * The card and its balance are read as for a card close.
 */
public class BalanceInquiryTransactionResponse extends GiftSVCCloseCardTransactionResponse {

	private static final long serialVersionUID = 1L;

	public BalanceInquiryTransactionResponse() {
		expectedTransType = "27";
	}
}
