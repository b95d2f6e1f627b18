/*
 * Builds the host's request to the device for a gift stored-value redeem, transaction type "30".
 * setRequestDetails first fills each field from the EPSRequest and processor, and addEntityData
 * then writes the fields out as tagged data after the base class's own data. Operator, GuestNo,
 * TransAmount, TransCurrency, CardPresent and PartialAuthFlag are passed true for mandatory and
 * are always written. Every other field is written only when it is non-empty.
 */
package oracle.eftlink.opiretail.message;

import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;

/**
 * Gift SVC Redeem Transaction Request.
 *
 * Host > Device
 */
public class GiftSVCRedeemTransactionRequest extends TransactionRequest {

	private static final long serialVersionUID = 1L;

	public GiftSVCRedeemTransactionRequest() throws ValidationException {
		// The type code is set at construction, so it is in place before any field is filled or
		// written.
		setTransType("30");
	}

	@Override
	public void addEntityData() throws ValidationException {
		// The base data is added first, so the tags below follow it, in the order of these calls.
		super.addEntityData();
		addData("Operator", getOperator());
		addData("GuestNo", getGuestNo());
		// An empty ChargeInfo produces no tag at all rather than an empty one; the other length
		// checks below work the same way.
		if (getChargeInfo().length() > 0) {
			addData("ChargeInfo", getChargeInfo());
		}
		addData("TransAmount", getTransAmount());
		addData("TransCurrency", getTransCurrency());
		if (getExpiryDate().length() > 0) {
			addData("ExpiryDate", getExpiryDate());
		}
		if (getTaxAmount().length() > 0) {
			addData("TaxAmount", getTaxAmount());
		}
		addData("CardPresent", getCardPresent());
		if (getPOSEntryMode().length() > 0) {
			addData("POSEntryMode", getPOSEntryMode());
		}
		if (getPin().length() > 0) {
			addData("PIN", getPin());
		}
		addData("PartialAuthFlag", getPartialAuthFlag());
		if (getOriginalRRN().length() > 0) {
			addData("OriginalRRN", getOriginalRRN());
		}
		if (getGiftCardNo().length() > 0) {
			addData("GiftCardNo", getGiftCardNo());
		}
		if (getProviderID().length() > 0) {
			addData("ProviderID", getProviderID());
		}
		if (getOriginalTransDateTime().length() > 0) {
			addData("OriginalTransDateTime",
					getOriginalTransDateTime());
		}
	}

	@Override
	public void setRequestDetails(
			OPIRetailMessageProcessor<EPSRequest, EPSResult> processor,
			EPSRequest request) throws ValidationException {
		// The base class's fields are set before any of this class's fields.
		super.setRequestDetails(processor, request);
		//Operator
		setRequestOperator(request, processor, true);
		//GuestNo
		setRequestGuestNo(request, true);
		//ChargeInfo
		setRequestChargeInfo(false);
		//TransAmount
		setRequestTransAmount(request, processor, true);
		//TransCurrency
		setRequestTransCurrency(request, processor, true);
		//ExpiryDate
		setRequestExpiryDate(request, false);
		//TaxAmount
		setRequestTaxAmount(request, processor, false);
		//CardPresent
		setRequestCardPresent(request, true);
		//POSEntryMode
		setRequestPOSEntryMode(request, false);
		//PIN
		setRequestPin(processor, false);
		//PartialAuthFlag
		setRequestPartialAuthFlag(processor, true);
		//OriginalRRN
		setRequestOriginalRrn(request, processor, false);
		//GiftCardNo
		setRequestGiftCardNo(request, false);
		//ProviderId
		setRequestProviderID(processor, request, false);
		//OriginalTransDateTime
		setRequestOriginalTransDateTime(request, false);
	}
}
