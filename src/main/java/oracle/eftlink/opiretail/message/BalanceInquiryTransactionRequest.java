package oracle.eftlink.opiretail.message;

/**
 * Gift SVC Balance Inquiry Transaction Request (TransType 27).
 * Carries the card like a card close, with an amount of zero.
 *
 * Host > Device
 */
public class BalanceInquiryTransactionRequest extends GiftSVCCloseCardTransactionRequest {

	private static final long serialVersionUID = 1L;

	public BalanceInquiryTransactionRequest() throws ValidationException {
		setTransType("27");
	}
}
