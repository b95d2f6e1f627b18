package oracle.eftlink.opiretail.messageprocessor;

import manito.eft.interfaces.EPSCore;
import manito.eft.interfaces.EPSHost;
import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;
import manito.eft.opi.messages.OPISaleStateNotificationSession;

import oracle.eftlink.opiretail.handler.OPIRetailActionHandler;
import oracle.eftlink.opiretail.message.LineItemAdviceTransactionRequest;
import oracle.eftlink.opiretail.message.LineItemAdviceTransactionResponse;
import oracle.eftlink.opiretail.message.OPIRetailRequest;
import oracle.eftlink.opiretail.message.OPIRetailResponse;
import oracle.eftlink.opiretail.message.OPIRetailTransactionRequest;
import oracle.eftlink.opiretail.message.ValidationException;

/**
 * OPI Retail Message Processor for EPSRequest / EPSResult
 *
 */
public class LineItemAdviceMessageProcessor extends BaseMessageProcessor<EPSRequest, EPSResult> {

	/**
	 * Constructor
	 *
	 * @param argCore core objects
	 * @param argHandler action handler
	 * @param argRequest EFT Link request
	 * @param argResponse EFT Link response
	 */
	public LineItemAdviceMessageProcessor(EPSCore argCore, OPIRetailActionHandler<EPSRequest, EPSResult> argHandler, EPSRequest argRequest, EPSResult argResponse) {
		super(argCore, argHandler, argRequest, argResponse);

		// Default to receive-only
		setReceiveOnly(true);
	}

	@Override
	public Class<? extends OPIRetailRequest> getOPIRetailRequestClass() {
		return LineItemAdviceTransactionRequest.class;
	}

	@Override
	public Class<? extends OPIRetailResponse> getOPIRetailResponseClass() {
		return LineItemAdviceTransactionResponse.class;
	}

	@Override
	public OPIRetailMessageProcessor<EPSRequest, EPSResult> handle() throws ValidationException {
		// Retrieve timestamp and transaction number from session
		OPISaleStateNotificationSession saleStateNotificationSession = (OPISaleStateNotificationSession) ((EPSHost) getMessageValues().get("Host")).getSession();

		// The "Host" message value must be an EPSHost whose session is an
		// OPISaleStateNotificationSession. Otherwise these casts throw ClassCastException.
		request.setTimestamp(saleStateNotificationSession.getTimestamp());
		request.setTransactionNumber(saleStateNotificationSession.getTransactionNumber());

		// Conversion runs after the timestamp and transaction number are copied, so the converted
		// message carries both. It also runs before the duplicate check, so the check compares
		// fully built OPI messages.
		opiRetailRequest.setRequestDetails(this, request);

		/*
		 * Ensure that SaleStateNotification is unique. Adjacent messages just differing in TransDateTime are suppressed.
		 * If there is no previous transaction request stored, the SaleStateNotification is always sent.
		 */
		if (opiRetailRequest instanceof OPIRetailTransactionRequest && core.storedLineDisplayRequest instanceof OPIRetailTransactionRequest) {
			// Assign a sequence number to the SaleStateNotification
			opiRetailRequest.setSequenceNo(String.format("%02d", getMessageHandler().getSequenceNo()));

			// Enforce same TransDateTime to avoid redundant SaleStateNotifications
			((OPIRetailTransactionRequest) core.storedLineDisplayRequest).setTransDateTime(((OPIRetailTransactionRequest) opiRetailRequest).getTransDateTime());
			// and the same SequenceNo, which the stored one may not have been given yet
			core.storedLineDisplayRequest.setSequenceNo(opiRetailRequest.getSequenceNo());

			// Do not re-send the same message over and over again
			if (!opiRetailRequest.getData(false, true).equals(core.storedLineDisplayRequest.getData(false, true))) {
				// The sequence number is zero-padded to two digits (7 becomes "07"; 123 stays
				// "123"). Only a changed message replaces the stored one, so the next comparison
				// is always against the last message actually sent.
				core.storedLineDisplayRequest = opiRetailRequest;

				// Fire and forget
				getMessageHandler().asyncSendRequestNoResponse(this);
			} else {
				// The suppressed message is neither sent nor stored. The stored message still
				// keeps the TransDateTime and SequenceNo copied onto it above.
				LOG.debug(getClass().getSimpleName() + ".handle: SaleStateNotification suppressed as it matches the previous one");
			}
		} else {
			// Store for comparison upon next SaleStateNotification
			core.storedLineDisplayRequest = opiRetailRequest;

			// Fire and forget
			getMessageHandler().asyncSendRequestNoResponse(this);
		}

		// No reply is awaited because the send is asynchronous and this processor is receive-only.
		return this;
	}
}
