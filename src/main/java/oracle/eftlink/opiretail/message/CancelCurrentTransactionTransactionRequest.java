package oracle.eftlink.opiretail.message;

/**
 * Cancel Current Transaction Request (TransType 53).
 * Only the header is sent, as for the sale end.
 */
public class CancelCurrentTransactionTransactionRequest extends SaleEndTransactionRequest {

	private static final long serialVersionUID = 1L;

	public CancelCurrentTransactionTransactionRequest() throws ValidationException {
		setTransType("53");
	}
}
