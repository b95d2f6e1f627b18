package oracle.eftlink.opiretail.message;

/**
 * Cancel Current Transaction Response (TransType 53).
 * Only TransType and RespCode are read, as for the sale end.
 */
public class CancelCurrentTransactionTransactionResponse extends SaleEndTransactionResponse {

	private static final long serialVersionUID = 1L;

	public CancelCurrentTransactionTransactionResponse() {
		expectedTransType = "53";
	}
}
