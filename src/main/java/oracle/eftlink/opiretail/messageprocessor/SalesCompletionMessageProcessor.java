/*
 * Sends either a finalize request or a sales completion request to OPI Retail, chosen by the
 * action qualifier, and converts the reply into the application response. The request and response
 * class methods switch on the same qualifier so the pair stays matched, and handle runs the usual
 * sequence of setting request details, calling sendRequestGetResponse and passing the reply to
 * setResponse.
 */
package oracle.eftlink.opiretail.messageprocessor;

import manito.eft.interfaces.EPSCore;
import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.handler.OPIRetailActionHandler;
import oracle.eftlink.opiretail.message.FinalizeEFTTransactionRequest;
import oracle.eftlink.opiretail.message.FinalizeEFTTransactionResponse;
import oracle.eftlink.opiretail.message.OPIRetailRequest;
import oracle.eftlink.opiretail.message.OPIRetailResponse;
import oracle.eftlink.opiretail.message.SalesCompletionTransactionRequest;
import oracle.eftlink.opiretail.message.SalesCompletionTransactionResponse;
import oracle.eftlink.opiretail.message.ValidationException;

/**
 * OPI Retail Message Processor for EPSRequest / EPSResult
 *
 */
public class SalesCompletionMessageProcessor extends BaseMessageProcessor<EPSRequest, EPSResult> {

	/**
	 * Constructor
	 *
	 * @param argCore core objects
	 * @param argHandler action handler
	 * @param argRequest EFT Link request
	 * @param argResponse EFT Link response
	 */
	public SalesCompletionMessageProcessor(EPSCore argCore, OPIRetailActionHandler<EPSRequest, EPSResult> argHandler, EPSRequest argRequest, EPSResult argResponse) {
		super(argCore, argHandler, argRequest, argResponse);
	}

	@Override
	public Class<? extends OPIRetailRequest> getOPIRetailRequestClass() {
		// Qualifier 1 selects FinalizeEFTTransactionRequest; 10 and every other value give
		// SalesCompletionTransactionRequest, so qualifier 10 and, say, 0 build the same request.
		switch (request.getActionQualifier()) {
			case 1:
				return FinalizeEFTTransactionRequest.class;
			case 10:
				return SalesCompletionTransactionRequest.class;
			default:
				return SalesCompletionTransactionRequest.class;
		}
	}

	@Override
	public Class<? extends OPIRetailResponse> getOPIRetailResponseClass() {
		// Must mirror the switch above: a qualifier of 1 reads the reply as
		// FinalizeEFTTransactionResponse, all others as SalesCompletionTransactionResponse.
		switch (request.getActionQualifier()) {
			case 1:
				return FinalizeEFTTransactionResponse.class;
			case 10:
				return SalesCompletionTransactionResponse.class;
			default:
				return SalesCompletionTransactionResponse.class;
		}
	}

	@Override
	public OPIRetailMessageProcessor<EPSRequest, EPSResult> handle() throws ValidationException {
		opiRetailRequest.setRequestDetails(this, request);

		setResponse(request, getMessageHandler().sendRequestGetResponse(this));

		return this;
	}
}
