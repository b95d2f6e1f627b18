/*
 * Builds the PayByLink URL request with transaction type "56". setRequestDetails fills the
 * operator, guest number, amounts, currency, tax, customer fields and link expiry from the EPS
 * request and processor. addEntityData then writes them as XML in a fixed order: mandatory fields
 * always, optional ones only when non-empty, then the line items and ExpiresAt.
 */
package oracle.eftlink.opiretail.message;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.message.types.LineItem;
import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;
import oracle.eftlink.opiretail.util.GeneralUtils;

public class PayByLinkUrlRequest extends TransactionRequest {

	private static final long serialVersionUID = 1L;

	/**
	 * Set only by setRequestExpiresAt; the ExpiresAt element is written only when this value is
	 * non-empty.
	 */
	protected String expiresAt = "";

	public PayByLinkUrlRequest() throws ValidationException {
		setTransType("56");
	}
	
	@Override
	public void addEntityData() throws ValidationException {
		super.addEntityData();
		
		addData("Operator", getOperator()); // MANDATORY
		addData("GuestNo", getGuestNo()); // MANDATORY
		
		if (!getChargeInfo().isEmpty()) {
			addData("ChargeInfo", getChargeInfo()); // OPTIONAL
		}
		
		addData("TransAmount", getTransAmount()); // MANDATORY
		
		if (!getOtherAmount().isEmpty()) {
			addData("OtherAmount", getOtherAmount()); // OPTIONAL
		}
		
		addData("TransCurrency", getTransCurrency()); // MANDATORY
		if (!getTaxAmount().isEmpty()) {
			addData("TaxAmount", getTaxAmount()); // OPTIONAL
		}
		if (!getCustomerId().isEmpty()) {
			addData("CustomerId", getCustomerId()); // OPTIONAL
		}
		if (!getCardholderEmail().isEmpty()) {
			addData("CardholderEmail", getCardholderEmail()); // OPTIONAL
		}
		
		// Each line item is wrapped in its own LineItem element, and its getData(false) content is
		// appended straight to xmlBuilder.
		for (LineItem lineItem: getLineItem()) {
			GeneralUtils.addStartTag(xmlBuilder, "LineItem");
			xmlBuilder.append(lineItem.getData(false));
			GeneralUtils.addEndTag(xmlBuilder, "LineItem");
		}
		if (!expiresAt.isEmpty()) {
			addData("ExpiresAt", expiresAt); // OPTIONAL
		}
	}

	/**
	 * Picks up the fields used by the PayByLink URL request.
	 */
	@Override
	public void setRequestDetails(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request) throws ValidationException {
		super.setRequestDetails(processor, request);
		setRequestOperator(request, processor, true);
		setRequestGuestNo(request, true);
		setRequestChargeInfo(false);
		setRequestTransAmount(request, processor, true);
		setRequestOtherAmount(request, false);
		setRequestTransCurrency(request, processor, true);
		setRequestTaxAmount(request, processor, false);
		setRequestCustomerId(request, false);
		setRequestCardholderEmail(request, false);
		// Expiry is optional, so a failure here goes to postProcessValidationFailure with
		// mandatory set to false.
		setRequestExpiresAt(request, processor, false);
	}

	/**
	 * Sets the link expiry to now plus the configured number of hours, as an ISO offset date-time.
	 */
	protected void setRequestExpiresAt(EPSRequest request, OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, boolean mandatory) throws ValidationException {
		try {
			// The processor's message values must map PayByLinkExpiresAtHours to an Integer. A
			// missing key fails when unboxed and a different type fails the cast; the catch below
			// handles both.
			int expiresHours = (Integer) processor.getMessageValues().get("PayByLinkExpiresAtHours");
			ZonedDateTime expires = ZonedDateTime.now().plusHours(expiresHours);
			// Truncating to seconds drops the fraction of a second, so the string ends in whole
			// seconds and the zone offset, such as ...T10:15:30+01:00.
			expiresAt = expires.truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
		
		} catch (Exception e) {
			// Any exception is passed on with the class, field and method names; the mandatory
			// flag is passed too, and that call decides what happens next.
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "expiresAt", "setRequestExpiresAt");
		}
	}
}
