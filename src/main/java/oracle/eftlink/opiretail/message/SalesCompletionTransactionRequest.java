/*
 * Builds the outgoing sales completion request, trans type "07", from an EPSRequest.
 * setRequestDetails fills each field through a setRequest method whose boolean decides whether a
 * missing or invalid value throws ValidationException or is only logged. addEntityData then writes
 * the fields out, some always and others only when non-empty. PAN, expiry and issuer come from the
 * original transaction's card, not from the request itself. The amount sent includes any gratuity.
 */
package oracle.eftlink.opiretail.message;

import java.math.BigDecimal;

import manito.eft.common.log.EPSLogger;
import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;
import oracle.eftlink.opiretail.types.IssuerIdType;
import oracle.eftlink.opiretail.util.MessageUtils;

public class SalesCompletionTransactionRequest extends TransactionRequest
{
	private static final long				serialVersionUID	= 1L;
	private static final EPSLogger			LOG					= EPSLogger.getEPSLogger(SalesCompletionTransactionRequest.class);

	/**
	 * The constructor declares ValidationException, so callers must handle a failure before any
	 * field has been set.
	 */
	public SalesCompletionTransactionRequest() throws ValidationException
	{
		super();
		setTransType("07");
	}

	@Override
	public void addEntityData() throws ValidationException
	{
		super.addEntityData();

		// Operator, GuestNo, TransAmount, TransCurrency, AuthCode and OriginalRRN are added
		// unconditionally. Every other field is skipped when its getter returns an empty string,
		// so it is not added at all.
		addData("Operator",					getOperator());
		addData("GuestNo",					getGuestNo());
		if ( getChargeInfo().length() > 0 ) addData("ChargeInfo",			getChargeInfo());
		addData("TransAmount",				getTransAmount());
		if ( getOtherAmount().length() > 0 ) addData("OtherAmount",			getOtherAmount());
		addData("TransCurrency",			getTransCurrency());
		
		if ( getTransToken().length() > 0 ) addData("TransToken",			getTransToken());
		if ( getIssuerId().length() > 0 ) addData("IssuerId",				getIssuerId());
		if ( getPan().length() > 0 ) addData("PAN",							getPan());
		if ( getExpiryDate().length() > 0 ) addData("ExpiryDate",			getExpiryDate());

		addData("AuthCode",					getAuthCode());
		if ( getTaxAmount().length() > 0 ) addData("TaxAmount",             getTaxAmount());
		if ( getCardPresent().length() > 0 ) addData("CardPresent",			getCardPresent());
		addData("OriginalRRN",				getOriginalRRN());
		if ( getCustomerId().length() > 0 ) addData("CustomerId",			getCustomerId());

		if ( !getAlternateTransRef().isEmpty() ) addData("AlternateTransRef",		getAlternateTransRef());
	}


	@Override
	public void setRequestDetails(OPIRetailMessageProcessor<EPSRequest,EPSResult> processor, EPSRequest request) throws ValidationException
	{
		// Superclass details are set first. The boolean on each call below is the mandatory flag:
		// true makes a missing or invalid value throw and abort the remaining calls, and false
		// logs it and moves on.
		super.setRequestDetails(processor, request);

		setRequestOperator(request,           processor, true);
		setRequestGuestNo(request,            true);
		setRequestChargeInfo(false);
		setRequestTransAmount(request,        processor, true);
		setRequestOtherAmount(request,        false);
		setRequestTransCurrency(request,      processor, true);
		
		// None of these card fields is mandatory. Issuer, PAN and expiry are resolved from the
		// original transaction by the overrides below.
		setRequestTransToken(request,         processor, false);
		setRequestIssuerId(request,           processor, false);
		setRequestPan(request,                false);
		setRequestExpiryDate(request,         false);

		setRequestAuthCode(request, true);
		setRequestOriginalRrn(request,        processor, false);
	    setRequestTaxAmount(request,          processor, false);		
		setRequestCardPresent(request,        false);
		setRequestCustomerId(request,		  false);
		setRequestAlternateTransRef(request,  false);
	}
	
	/**
	 * The processor argument is unused. A null value throws only when mandatory. A conversion
	 * failure from MessageUtils is rethrown when mandatory; otherwise it is logged and the amount
	 * stays unset.
	 */
	@Override
	protected void setRequestTransAmount(EPSRequest request, @SuppressWarnings("unused") OPIRetailMessageProcessor<EPSRequest,EPSResult> processor, boolean mandatory) throws ValidationException
	{
		if ( request.getValue() == null )
		{
			if ( mandatory ) throw new ValidationException(getClass().getSimpleName(), "setRequestTransAmount(EPSRequest request, Map<String, Object> values, boolean mandatory)", "Value cannot be null");
			else LOG.debug(getClass().getSimpleName() + ".setRequestTransAmount: transAmount ignored as not mandatory");
		}
		else
		{
			try
			{
				// The gratuity is added only when non-zero. For example, a value of 10.00 with a
				// gratuity of 1.50 is converted as 11.50, while a zero gratuity converts the value
				// alone.
				if ( request.getGratuity().signum() != 0 ) setTransAmount(MessageUtils.convertToOPIRetailAmount(request.getValue().add(request.getGratuity())));
				else setTransAmount(MessageUtils.convertToOPIRetailAmount(request.getValue()));
			}
			catch (ValidationException ve)
			{
				if ( mandatory ) throw ve;
				else LOG.warn(getClass().getSimpleName() + ".setRequestTransAmount: transAmount threw an error: " + ve.getMessage() + ". However ignored as not mandatory.");
			}
		}
	}	
	
	/**
	 * The issuer id is derived from the original transaction's card name. If the original
	 * transaction, its card or the name is null, this throws only when mandatory and is otherwise
	 * just logged.
	 */
	@Override
	protected void setRequestIssuerId(EPSRequest request, @SuppressWarnings("unused") OPIRetailMessageProcessor<EPSRequest,EPSResult> processor, boolean mandatory) throws ValidationException
	{
		if ( ( request.getOriginalTransaction() != null ) && ( request.getOriginalTransaction().getCard() != null ) && ( request.getOriginalTransaction().getCard().getName() != null ) )
		{
			String issuerId = null;
			try
			{
				String issuerName = request.getOriginalTransaction().getCard().getName();
				// A one-character numeric name is zero-padded to two digits, so "5" becomes "05".
				// A one-character non-numeric name makes BigDecimal throw NumberFormatException
				// and falls to the lookup below.
				if ( issuerName.length() == 1 ) issuerId = String.format("%02d", new BigDecimal(request.getOriginalTransaction().getCard().getName()).intValue());
				else
				{
					// Parsing through BigDecimal rejects non-numeric names with
					// NumberFormatException. A longer numeric name keeps BigDecimal's text, so
					// "123" stays "123".
					issuerId = "" + new BigDecimal(issuerName);
					// A two-character numeric name is kept exactly as given, so "07" stays "07"
					// instead of becoming BigDecimal's "7".
					if ( issuerName.length() == 2 ) issuerId = issuerName;
				}
			}
			catch (NumberFormatException nfe)
			{
				// Non-numeric names are mapped through the issuer lookup
				issuerId = IssuerIdType.getIssuerId(request.getOriginalTransaction().getCard().getName());
			}
			
			try
			{
				setIssuerId(issuerId);
			}
			catch (ValidationException ve)
			{
				if ( mandatory ) throw ve;
				else LOG.warn(getClass().getSimpleName() + ".setRequestIssuerId: name/issuerId threw an error: " + ve.getMessage() + ". However ignored as not mandatory.");
			}
		}
		else
		{
			if ( mandatory ) throw new ValidationException(getClass().getSimpleName(), "setRequestIssuerId(EPSRequest request, boolean mandatory)", "Value cannot be null");
			else LOG.debug(getClass().getSimpleName() + ".setRequestIssuerId: name/issuerId ignored as not mandatory");
		}
	}
	
	/**
	 * The PAN is read from the original transaction's card. When any link in that chain is null
	 * and the field is optional, only a debug line is logged.
	 */
	@Override
	protected void setRequestPan(EPSRequest request, boolean mandatory) throws ValidationException
	{
		if ( ( request.getOriginalTransaction() != null ) && ( request.getOriginalTransaction().getCard() != null ) && ( request.getOriginalTransaction().getCard().getPan() != null ) )
		{		
			try
			{
				setPan(request.getOriginalTransaction().getCard().getPan());
			}
			catch (ValidationException ve)
			{
				if ( mandatory ) throw ve;
				else LOG.warn(getClass().getSimpleName() + ".setRequestPan: pan threw an error: " + ve.getMessage() + ". However ignored as not mandatory.");
			}
		}
		else
		{
			if ( mandatory ) throw new ValidationException(getClass().getSimpleName(), "setRequestPan(EPSRequest request, boolean mandatory)", "Value cannot be null");
			else LOG.debug(getClass().getSimpleName() + ".setRequestPan: pan ignored as not mandatory");
		}		
	}
	
	/**
	 * The expiry comes from the original card's YYMM value, with the same null and validation
	 * handling as the PAN.
	 */
	@Override
	protected void setRequestExpiryDate(EPSRequest request, boolean mandatory) throws ValidationException
	{
		if ( ( request.getOriginalTransaction() != null ) && ( request.getOriginalTransaction().getCard() != null ) && ( request.getOriginalTransaction().getCard().getExpiryYYMM() != null ) )
		{
			try
			{
				setExpiryDate(request.getOriginalTransaction().getCard().getExpiryYYMM());			
			}
			catch (ValidationException ve)
			{
				if ( mandatory ) throw ve;
				else LOG.warn(getClass().getSimpleName() + ".setRequestExpiryDate: expiryDate threw an error: " + ve.getMessage() + ". However ignored as not mandatory.");
			}
		}
		else
		{
			if ( mandatory ) throw new ValidationException(getClass().getSimpleName(), "setRequestExpiryDate(EPSRequest request, boolean mandatory)", "Value cannot be null");
			else LOG.debug(getClass().getSimpleName() + ".setRequestExpiryDate: expiryDate ignored as not mandatory");
		}		
	}
}
