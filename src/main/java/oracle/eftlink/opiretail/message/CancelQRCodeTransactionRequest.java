package oracle.eftlink.opiretail.message;

/**
 * Cancel QR Code Transaction Request (TransType 69).
 * Only the header is sent, as for the sale end.
 */
public class CancelQRCodeTransactionRequest extends SaleEndTransactionRequest {

	private static final long serialVersionUID = 1L;

	public CancelQRCodeTransactionRequest() throws ValidationException {
		setTransType("69");
	}
}
