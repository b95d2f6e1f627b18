package oracle.eftlink.opiretail.message;

import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;

/**
 * Class defining the set and get fields for the EFTLink CellPhoneRechargeTransactionRequest message.
 */
public class CellPhoneRechargeTransactionRequest extends TransactionRequest {
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor for the Cell Phone Recharge Transaction Request.
	 * @throws ValidationException						If the OPI Retail major version, minor version or trans type are not supported.
	 */
	public CellPhoneRechargeTransactionRequest() throws ValidationException {
		super();
		// Trans type "54" is shared with CellPhoneRechargeTransactionResponse, so the two must
		// change together.
		this.setTransType("54");
	}

	/**
	 * @see oracle.eftlink.opiretail.message.TransactionRequest#addEntityData()
	 */
	@Override
	public void addEntityData() throws ValidationException {
		super.addEntityData();

		// The flag is optional. When no value was set, the tag is left out instead of being sent
		// empty.
		if (getCashPaymentFlag().length() > 0) {
			addData("CashPaymentFlag", getCashPaymentFlag());
		}
	}

	/**
	 * Sets the fields from the request object into this message.
	 * @param processor						The message processor.
	 * @param request							The request object.
	 * @throws ValidationException	If a provided parameter is not valid.
	 */
	@Override
	public void setRequestDetails(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request) throws ValidationException {
		// Add all the fields that are common to all request.
		super.setRequestDetails(processor, request);
		
		// CashPaymentFlag - Not mandatory.
		setRequestCashPaymentFlag(processor, request, false);
	}

}
