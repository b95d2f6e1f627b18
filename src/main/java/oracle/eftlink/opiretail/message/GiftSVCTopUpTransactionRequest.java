/*
 * Builds the host's request to the device for a gift stored-value top-up, transaction type "28".
 * setRequestDetails fills the fields, and addEntityData writes them after the base data.
 * TransAmount, TransCurrency and CardPresent are passed true for mandatory and are always written.
 * ExpiryDate, POSEntryMode, PIN, GiftCardNo and ProviderID are written only when non-empty.
 */
package oracle.eftlink.opiretail.message;

import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;

/**
 * Gift SVC Top Up Transaction Request.
 *
 * Host > Device
 */
public class GiftSVCTopUpTransactionRequest extends TransactionRequest {

	private static final long serialVersionUID = 1L;

	public GiftSVCTopUpTransactionRequest() throws ValidationException {
		// The type code is fixed at construction, before any field is filled.
		setTransType("28");
	}

	@Override
	public void addEntityData() throws ValidationException {
		// The base data comes first, and the tags below follow in this order.
		super.addEntityData();
		addData("TransAmount", getTransAmount());
		addData("TransCurrency", getTransCurrency());
		if (getExpiryDate().length() > 0) {
			addData("ExpiryDate", getExpiryDate());
		}
		addData("CardPresent", getCardPresent());
		if (getPOSEntryMode().length() > 0) {
			addData("POSEntryMode", getPOSEntryMode());
		}
		if (getPin().length() > 0) {
			addData("PIN", getPin());
		}
		if (getGiftCardNo().length() > 0) {
			addData("GiftCardNo", getGiftCardNo());
		}
		if (getProviderID().length() > 0) {
			addData("ProviderID", getProviderID());
		}
	}

	@Override
	public void setRequestDetails(
			OPIRetailMessageProcessor<EPSRequest, EPSResult> processor,
			EPSRequest request) throws ValidationException {
		// The base fields are filled before the top-up fields.
		super.setRequestDetails(processor, request);
		//TransAmount
		setRequestTransAmount(request, processor, true);
		//TransCurrency
		setRequestTransCurrency(request, processor, true);
		//ExpiryDate
		setRequestExpiryDate(request, false);
		//CardPresent
		setRequestCardPresent(request, true);
		//POSEntryMode
		setRequestPOSEntryMode(request, false);
		//PIN
		setRequestPin(processor, false);
		//GiftCardNo
		setRequestGiftCardNo(request, false);
		//ProviderId
		setRequestProviderID(processor, request, false);
	}
}
