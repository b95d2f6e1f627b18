/*
 * Builds the manual authorization request with transaction type "37", taking the card details from
 * the request's original transaction. setRequestDetails runs the superclass setup and then fills
 * each field with its mandatory flag. addEntityData writes those fields after the superclass
 * elements and adds the optional ones only when they are set. The overridden issuer, PAN and
 * expiry setters read the original transaction's card; when the field is not mandatory, they log
 * and carry on instead of throwing.
 */
package oracle.eftlink.opiretail.message;

import java.math.BigDecimal;

import manito.eft.common.log.EPSLogger;
import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;
import oracle.eftlink.opiretail.types.IssuerIdType;

/**
 * Manual authorization transaction request message generator.
 *
 */
public class ManualAuthorizationTransactionRequest extends TransactionRequest {

	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = 1L;
	
	// Log
    private static final EPSLogger LOG = EPSLogger.getEPSLogger(ManualAuthorizationTransactionRequest.class);

	public ManualAuthorizationTransactionRequest() throws ValidationException {
		setTransType("37");
	}
	
	@Override
	public void addEntityData() throws ValidationException {
		super.addEntityData();

		// Operator, GuestNo, TransAmount, TransCurrency, AuthCode and CardPresent are always
		// written, and the other fields only when non-empty. The order of these calls is the order
		// of the elements in the XML.
		addData("Operator", getOperator());
		addData("GuestNo", getGuestNo());
		if (getChargeInfo().length() > 0) addData("ChargeInfo", getChargeInfo());
		addData("TransAmount", getTransAmount());
		addData("TransCurrency", getTransCurrency());
		if (getTransToken().length() > 0) addData("TransToken", getTransToken());
		if (getIssuerId().length() > 0) addData("IssuerId", getIssuerId());
		if (getPan().length() > 0) addData("PAN", getPan());
		if (getExpiryDate().length() > 0) addData("ExpiryDate", getExpiryDate());
		addData("AuthCode", getAuthCode());
		if (getTaxAmount().length() > 0) addData("TaxAmount", getTaxAmount());
		addData("CardPresent", getCardPresent());	
		if (!getOriginalRRN().isEmpty()) addData("OriginalRRN", getOriginalRRN());	
	}

	@Override
	public void setRequestDetails(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request) throws ValidationException {
		// Superclass fields are set first. The calls below run in turn, so the first one that
		// throws leaves every later field unset.
		super.setRequestDetails(processor, request);		

		setRequestTransAmount(request, processor, true);
		setRequestTransCurrency(request, processor, true);
		setRequestTransToken(request, processor, false);
		setRequestIssuerId(request, processor, false);
		setRequestPan(request, false);
		setRequestExpiryDate(request, false);
		setRequestAuthCode(request, true);
		setRequestTaxAmount(request, processor, false);
		setRequestCardPresent(request, true);
		setRequestOperator(request, processor, true);
		setRequestGuestNo(request, true);
		setRequestChargeInfo(false);
		setRequestOriginalRrn(request, processor, false);
	}
	
	@Override
	protected void setRequestIssuerId(EPSRequest request, OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, boolean mandatory) throws ValidationException {
		// The original transaction, its card and the card name must all be present. Otherwise the
		// field is skipped with a debug log, or a ValidationException is thrown when it is
		// mandatory.
		if (request.getOriginalTransaction() != null && request.getOriginalTransaction().getCard() != null && request.getOriginalTransaction().getCard().getName() != null) {
			String issuerId = null;
			
			try {
				String issuerName = request.getOriginalTransaction().getCard().getName();
				// A one-character name is parsed and padded, so "7" becomes "07". A two-character
				// numeric name such as "05" is kept as written, because BigDecimal would turn it
				// into "5". A longer numeric name becomes its BigDecimal text, so "007" becomes
				// "7".
				if (issuerName.length() == 1) {
					issuerId = String.format("%02d", new BigDecimal(request.getOriginalTransaction().getCard().getName()).intValue());
				} else {
					issuerId = "" + new BigDecimal(issuerName);
					
					if (issuerName.length() == 2) {
						issuerId = issuerName;
					}
				}
			} catch (NumberFormatException nfe) {
				// Any name that does not parse as a number is mapped through IssuerIdType instead,
				// including one- and two-character names.
				issuerId = IssuerIdType.getIssuerId(request.getOriginalTransaction().getCard().getName());
			}
			
			try {
				// setRequestDetails passes false, so a rejected issuer id is only logged as a
				// warning and the request is built without it.
				setIssuerId(issuerId);
			} catch (ValidationException ve) {
				if (mandatory) throw ve;
				else LOG.warn(getClass().getSimpleName() + ".setRequestIssuerId: name/issuerId threw an error: " + ve.getMessage() + ". However ignored as not mandatory.");
			}
		} else {
			if (mandatory) throw new ValidationException(getClass().getSimpleName(), "setRequestIssuerId(EPSRequest request, boolean mandatory)", "Value cannot be null");
			else LOG.debug(getClass().getSimpleName() + ".setRequestIssuerId: name/issuerId ignored as not mandatory");
		}
	}

	@Override
	protected void setRequestPan(EPSRequest request, boolean mandatory) throws ValidationException {
		// Takes the PAN from the original transaction's card. As with the issuer id, a missing or
		// rejected value throws only when mandatory, and setRequestDetails passes false.
		if (request.getOriginalTransaction() != null && request.getOriginalTransaction().getCard() != null && request.getOriginalTransaction().getCard().getPan() != null) {
			try {
				setPan(request.getOriginalTransaction().getCard().getPan());
			} catch (ValidationException ve) {
				if (mandatory) throw ve;
				else LOG.warn(getClass().getSimpleName() + ".setRequestPan: pan threw an error: " + ve.getMessage() + ". However ignored as not mandatory.");
			}
		} else {
			if (mandatory) throw new ValidationException(getClass().getSimpleName(), "setRequestPan(EPSRequest request, boolean mandatory)", "Value cannot be null");
			else LOG.debug(getClass().getSimpleName() + ".setRequestPan: pan ignored as not mandatory");
		}		
	}

	@Override
	protected void setRequestExpiryDate(EPSRequest request, boolean mandatory) throws ValidationException {
		// Uses the card's YYMM expiry from the original transaction, with the same mandatory
		// handling as the PAN.
		if (request.getOriginalTransaction() != null && request.getOriginalTransaction().getCard() != null && request.getOriginalTransaction().getCard().getExpiryYYMM() != null) {
			try {
				setExpiryDate(request.getOriginalTransaction().getCard().getExpiryYYMM());
			} catch (ValidationException ve) {
				if (mandatory) throw ve;
				else LOG.warn(getClass().getSimpleName() + ".setRequestExpiryDate: expiryDate threw an error: " + ve.getMessage() + ". However ignored as not mandatory.");
			}
		} else {
			if (mandatory) throw new ValidationException(getClass().getSimpleName(), "setRequestExpiryDate(EPSRequest request, boolean mandatory)", "Value cannot be null");
			else LOG.debug(getClass().getSimpleName() + ".setRequestExpiryDate: expiryDate ignored as not mandatory");
		}		
	}
}
