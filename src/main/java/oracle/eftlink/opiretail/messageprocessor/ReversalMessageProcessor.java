package oracle.eftlink.opiretail.messageprocessor;

import manito.eft.interfaces.DeviceRequest;
import manito.eft.interfaces.EPSCore;
import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.handler.OPIRetailActionHandler;
import oracle.eftlink.opiretail.message.OPIRetailMessage;
import oracle.eftlink.opiretail.message.OPIRetailRequest;
import oracle.eftlink.opiretail.message.OPIRetailResponse;
import oracle.eftlink.opiretail.message.ReversalTransactionRequest;
import oracle.eftlink.opiretail.message.ReversalTransactionResponse;
import oracle.eftlink.opiretail.message.ValidationException;
import oracle.eftlink.opiretail.util.MessageUtils;

/**
 * OPI Retail Message Processor for EPSRequest / EPSResult
 *
 */
public class ReversalMessageProcessor extends BaseMessageProcessor<EPSRequest, EPSResult> {

	/**
	 * Constructor
	 *
	 * @param argCore core objects
	 * @param argHandler action handler
	 * @param argRequest EFT Link request
	 * @param argResponse EFT Link response
	 */
	public ReversalMessageProcessor(EPSCore argCore, OPIRetailActionHandler<EPSRequest, EPSResult> argHandler, EPSRequest argRequest, EPSResult argResponse) {
		super(argCore, argHandler, argRequest, argResponse);
	}

	@Override
	public Class<? extends OPIRetailRequest> getOPIRetailRequestClass() {
		return ReversalTransactionRequest.class;
	}

	@Override
	public Class<? extends OPIRetailResponse> getOPIRetailResponseClass() {
		return ReversalTransactionResponse.class;
	}

	@Override
	public OPIRetailMessageProcessor<EPSRequest, EPSResult> handle() throws ValidationException {
		// Only the timeout reversal qualifier is processed. Every other qualifier falls through to
		// the ValidationException at the end.
		if (request.getActionQualifier() == OPIRetailMessage.REVERSAL_TIMEOUT) {
			// Set sequence number to previous sequence number
			getMessageHandler().setSequenceNo(core.lastSequenceNo);

			// Conversion happens after the handler sequence number has been rewound to
			// core.lastSequenceNo.
			opiRetailRequest.setRequestDetails(this, request);

			setResponse(request, getMessageHandler().sendRequestGetResponse(this));

			// The void outcome is reported only when the stored request is recoverable. Otherwise
			// the reversal response is passed on unchanged.
			if (MessageUtils.isRecoverableTransaction(core.lastRecoverableRequest)) {
				if (response.isSuccessful()) {
					LOG.info(getClass().getSimpleName() + ".handle: Void successful");

					// Report the voided transaction as unsuccessful with a dedicated error code
					response.setSuccessful(false);
					// The caller receives a failed result with error code 6 rather than a success
					// for the reversal itself.
					response.setErrorCode(6);

					// Unboxing throws NullPointerException if "CombinedReceipt" is missing from
					// the message values.
					boolean combinedReceipt = (Boolean) getMessageValues().get("CombinedReceipt");

					// The void text is printed on its own only when receipts are not combined. A
					// null text prints nothing.
					if (response.getText() != null && !combinedReceipt) {
						DeviceRequest printRequest = new DeviceRequest(30, response.getText());

						core.host.deviceAccess(printRequest);
					}
				} else {
					// The transaction could not be voided
					core.host.display("TXT_TRANSACTION_NOT_VOIDED", true);
				}
			}

			// Set sequence number to previous sequence number
			getMessageHandler().setSequenceNo(core.lastSequenceNo);

			// Reset last recoverable message
			core.lastRecoverableRequest = null;
			// This state is cleared after every timeout reversal, whatever the outcome, so a later
			// reversal cannot act on the same stored request again.
			core.lastSequenceNo = 0;

			return this;
		}

		throw new ValidationException(getClass().getSimpleName(), "handle()", ValidationException.E_REVERSAL_REQUIRED, "Performing reversal");
	}
}
