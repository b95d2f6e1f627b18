/*
 * Builds the outgoing request for transaction type "32" from an EPSRequest and its processor, with
 * the amount always set to zero. setRequestDetails stores each field, and addEntityData then
 * writes the stored values as message elements, so it sends whatever the fields held when it runs.
 */
package oracle.eftlink.opiretail.message;

import java.math.BigDecimal;

import manito.eft.common.log.EPSLogger;
import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;
import oracle.eftlink.opiretail.util.MessageUtils;

public class GiftSVCCloseCardTransactionRequest extends TransactionRequest {
	private static final long serialVersionUID = 1L;
	private static final EPSLogger LOG = EPSLogger.getEPSLogger(GiftSVCCloseCardTransactionRequest.class);

	public GiftSVCCloseCardTransactionRequest() throws ValidationException {
		setTransType("32");
	}

	@Override
	public void addEntityData() throws ValidationException {
		// call the super
		super.addEntityData();

		// add TransAmount Element
		addData("TransAmount", getTransAmount());

		// add TransCurrency Element
		addData("TransCurrency", getTransCurrency());
		
		// TransAmount, TransCurrency and CardPresent are always written; each of the remaining
		// elements is added only when its value is non-empty.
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
	 * Trans currency and card present are mandatory, and the other fields are optional; the amount
	 * step runs the override below, so the request's own amount is never read.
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

	@Override
	protected void setRequestTransAmount(EPSRequest request, OPIRetailMessageProcessor<EPSRequest, EPSResult> processor,
			boolean mandatory) throws ValidationException {
		// Card close - the amount is always zero.
		try {
			// Ignores request and processor and stores zero as converted by MessageUtils;
			// setRequestDetails passes mandatory as true, so a conversion failure propagates,
			// whereas a call with false only logs a warning.
			this.setTransAmount(MessageUtils.convertToOPIRetailAmount(new BigDecimal("0")));
		} catch (ValidationException ve) {
			if (mandatory)
				throw ve;
			else
				LOG.warn(getClass().getSimpleName() + ".setRequestTransAmount: transAmount threw an error: " + ve.getMessage()
						+ ". However ignored as not mandatory.");
		}			
	}
	
}
