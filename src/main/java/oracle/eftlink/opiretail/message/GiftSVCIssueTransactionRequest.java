package oracle.eftlink.opiretail.message;

import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;

/**
 * Request for transaction type "29".
 */
public class GiftSVCIssueTransactionRequest extends TransactionRequest {
	private static final long serialVersionUID = 1L;

	public GiftSVCIssueTransactionRequest() throws ValidationException {
		setTransType("29");
	}

	/**
	 * TransAmount, TransCurrency and CardPresent are always written; the rest only when non-empty,
	 * so those getters must not return null.
	 */
	@Override
	public void addEntityData() throws ValidationException {
		// call the super
		super.addEntityData();

		// add TransAmount Element
		addData("TransAmount", getTransAmount());

		// add TransCurrency Element
		addData("TransCurrency", getTransCurrency());
		
		if (getExpiryDate().length() > 0)
			addData("ExpiryDate", getExpiryDate());

		// add CardPresent Element
		addData("CardPresent", getCardPresent());

		if (getPOSEntryMode().length() > 0)
			addData("POSEntryMode", getPOSEntryMode());

		if (getPin().length() > 0)
			addData("PIN", getPin());

		if (getGiftCardNo().length() > 0)
			addData("GiftCardNo", getGiftCardNo());

		if (getProviderID().length() > 0)
			addData("ProviderID", getProviderID());
	}

	/**
	 * Unlike the close card request, setRequestTransAmount is not overridden here, so the amount
	 * comes from the inherited setter. Amount, currency and card present are mandatory.
	 */
	@Override
	public void setRequestDetails(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request) throws ValidationException {
		// call the super
		super.setRequestDetails(processor, request);

		// Set Trans Amount
		setRequestTransAmount(request, processor, true);

		// Set Trans Currency
		setRequestTransCurrency(request, processor, true);

		// set ExpiryDate
		setRequestExpiryDate(request, false);
		
		// Set Card Present
		setRequestCardPresent(request, true);

		// Set POS Entry Mode
		setRequestPOSEntryMode(request, false);

		// Set PIN
		setRequestPin(processor, false);

		// Set Gift Card No
		setRequestGiftCardNo(request, false);
		
		// Set ProviderID
		setRequestProviderID(processor, request, false);
	}
}
