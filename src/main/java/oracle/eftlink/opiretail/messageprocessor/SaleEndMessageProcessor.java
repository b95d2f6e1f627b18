/*
 * Sends a sale end message to OPI Retail and reads its reply, using SaleEndTransactionRequest and
 * SaleEndTransactionResponse. Its handle method prepares the request from the EFT Link request,
 * sends it through the message handler's sendRequestGetResponse, and lets setResponse turn the
 * reply into the application response before returning this.
 */
package oracle.eftlink.opiretail.messageprocessor;

import manito.eft.interfaces.EPSCore;
import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.handler.OPIRetailActionHandler;
import oracle.eftlink.opiretail.message.OPIRetailRequest;
import oracle.eftlink.opiretail.message.OPIRetailResponse;
import oracle.eftlink.opiretail.message.SaleEndTransactionRequest;
import oracle.eftlink.opiretail.message.SaleEndTransactionResponse;
import oracle.eftlink.opiretail.message.ValidationException;

/**
 * OPI Retail Message Processor for EPSRequest / EPSResult
 *
 */
public class SaleEndMessageProcessor extends BaseMessageProcessor<EPSRequest, EPSResult> {

	/**
	 * Constructor
	 *
	 * @param argCore core objects
	 * @param argHandler action handler
	 * @param argRequest EFT Link request
	 * @param argResponse EFT Link response
	 */
	public SaleEndMessageProcessor(EPSCore argCore, OPIRetailActionHandler<EPSRequest, EPSResult> argHandler, EPSRequest argRequest, EPSResult argResponse) {
		super(argCore, argHandler, argRequest, argResponse);
	}

	@Override
	public Class<? extends OPIRetailRequest> getOPIRetailRequestClass() {
		return SaleEndTransactionRequest.class;
	}

	@Override
	public Class<? extends OPIRetailResponse> getOPIRetailResponseClass() {
		return SaleEndTransactionResponse.class;
	}

	@Override
	public OPIRetailMessageProcessor<EPSRequest, EPSResult> handle() throws ValidationException {
		// Request details are set on each call to handle before the send, so the message sent
		// reflects the current application request.
		opiRetailRequest.setRequestDetails(this, request);

		setResponse(request, getMessageHandler().sendRequestGetResponse(this));

		return this;
	}
}
