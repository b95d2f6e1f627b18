package oracle.eftlink.opiretail.message;

/**
 * Cancel QR Code Transaction Response (TransType 69).
 * Only TransType and RespCode are read, as for the sale end.
 */
public class CancelQRCodeTransactionResponse extends SaleEndTransactionResponse {

	private static final long serialVersionUID = 1L;

	public CancelQRCodeTransactionResponse() {
		expectedTransType = "69";
	}
}
