/*
 * A sale request that always reports the PayByLink payment method instead of reading one from the
 * EPS request; all other behaviour is inherited.
 */
package oracle.eftlink.opiretail.message;

import manito.eft.interfaces.EPSRequest;

public class PayByLinkPaymentTransactionRequest extends SalePurchaseTransactionRequest {

	private static final long serialVersionUID = 1L;

	public PayByLinkPaymentTransactionRequest() throws ValidationException {
		
	}

	@Override
	protected void setRequestPaymentMethod(EPSRequest request, boolean mandatory) throws ValidationException {
		setPaymentMethod(TransactionRequest.PaymentMethod.PAY_BY_LINK.toOPICode());
	}

}
