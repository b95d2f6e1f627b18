/*
 * Builds a standard refund, transaction type 03. setRequestDetails fills the fields from an
 * EPSRequest, telling each setter whether its value is mandatory, and addEntityData writes them
 * out, some always and some only when non-empty. Two overrides decide where the original
 * references come from: OriginalRRN takes either the card token or the original transaction's
 * acquirer reference, and OrigAltTransRef takes the card token when the legacy option is on. Both
 * read their flags from the processor's message values.
 */
package oracle.eftlink.opiretail.message;

import manito.eft.common.Utils;
import manito.eft.common.log.EPSLogger;
import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;

/**
 * This message issues a standard refund
 * <br/>
 */
public class RefundTransactionRequest extends TransactionRequest {
    private static final long			serialVersionUID	= 1L;
    private static final EPSLogger LOG = EPSLogger.getEPSLogger(RefundTransactionRequest.class);

	/**
	 * Constructor.
	 *
	 * @throws ValidationException
	 */
	public RefundTransactionRequest() throws ValidationException 
	{
		setTransType("03");
	}
	
	@Override
	public void addEntityData() throws ValidationException
	{
		super.addEntityData();
		
		addData("Operator", getOperator());
		addData("GuestNo", getGuestNo());
		// The optional fields below are added only when non-empty; Operator, GuestNo, TransAmount,
		// TransCurrency and CardPresent are always added.
		if ( getChargeInfo().length() > 0 )
			addData("ChargeInfo", getChargeInfo());
		addData("TransAmount", getTransAmount());
		addData("TransCurrency", getTransCurrency());
		if ( getTransToken().length() > 0)
			addData("TransToken", getTransToken());
		if ( getIssuerId().length() > 0)
			addData("IssuerId", getIssuerId());
		if ( getPan().length() > 0)
			addData("PAN", getPan());
		if ( getExpiryDate().length() > 0)
			addData("ExpiryDate", getExpiryDate());
		if ( getTaxAmount().length() > 0)
			addData("TaxAmount", getTaxAmount());
		addData("CardPresent", getCardPresent());
		if ( getOriginalRRN().length() > 0)
			addData("OriginalRRN", getOriginalRRN());
		if ( getCustomerId().length() > 0)
			addData("CustomerId", getCustomerId());
		if ( getOrigAltTransRef().length() > 0)
			addData("OrigAltTransRef", getOrigAltTransRef());
		if ( !getAlternateTransRef().isEmpty() )
			addData("AlternateTransRef", getAlternateTransRef());
	}
	
	@Override
	public void setRequestDetails(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request) throws ValidationException
	{
		super.setRequestDetails(processor, request);
		
		// Amount, currency, card present, operator and guest number are passed as mandatory; the
		// rest are passed as optional.
		setRequestTransAmount(request, processor, true);
		setRequestTransCurrency(request, processor, true);
		setRequestTransToken(request, processor, false);
		setRequestIssuerId(request, processor, false);
		setRequestPan(request, false);
		setRequestExpiryDate(request, false);
		
		setRequestTaxAmount(request, processor, false);
		setRequestOriginalRrn(request, processor, false);
		setRequestCardPresent(request, true);
		setRequestOperator(request, processor, true);
		setRequestGuestNo(request, true);
		setRequestChargeInfo(false);
		setRequestCustomerId(request, false);
		setRequestOrigAltTransRef(request, processor, false);
		setRequestAlternateTransRef(request, false);
	}
	

	
	/**
	 * @param request - use to obtain original rrn from
	 * @throws ValidationException 
	 */
    @Override
	protected void setRequestOriginalRrn(EPSRequest request, OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, boolean mandatory) throws ValidationException
	{
		 // Null when the request carries no original transaction.
		 String acquirerRef = request.getOriginalTransaction()!=null?request.getOriginalTransaction().getAcquirerTransactionReference():null;
		 // The card token is the first candidate; with no card or an empty token it starts as
		 // null.
		 String originalRRN = (request.getCard() !=null && !Utils.isNullOrEmpty(request.getCard().getToken()))?request.getCard().getToken():null;
	 
		 if ( !Utils.isNullOrEmpty(acquirerRef) )
		 {
			// The message values must hold a Boolean under this key, since a missing entry fails
			// when unboxed.
			boolean refRefundUseCardTokenEnabled = (Boolean)processor.getMessageValues().get("RefRefundUseCardTokenEnabled");
			LOG.debug("RefRefundUseCardTokenEnabled: " + refRefundUseCardTokenEnabled);
			// When an acquirer reference exists, it is used if the flag is off or there is no card
			// token; otherwise originalRRN becomes null. Example: flag true with a token present
			// gives null, and flag false gives the acquirer reference.
			boolean useAcquirerRef = !refRefundUseCardTokenEnabled || originalRRN==null;
			originalRRN = useAcquirerRef?acquirerRef:null;
		 }
	 
        // With no value, a mandatory caller gets a ValidationException and an optional one leaves
        // OriginalRRN unset.
        if ( originalRRN == null )
        {
        	if ( mandatory )
        		throw new ValidationException(getClass().getSimpleName(), "setRequestOriginalRrn(EPSRequest request, boolean mandatory)", "Value cannot be null");
        	
        	LOG.debug(getClass().getSimpleName() + ".setRequestOriginalRrn: originalRrn ignored as not mandatory");
        	return;
        }
        
		try
		{
			setOriginalRRN(originalRRN);
		}
		catch(ValidationException ve)
		{
			// A value that fails validation is rethrown only when mandatory; otherwise it is
			// logged as a warning and dropped.
			if ( mandatory )
				throw ve;
			
			 LOG.warn(getClass().getSimpleName() + ".setRequestOriginalRrn: originalRrn threw an error: " + ve.getMessage() + ". However ignored as not mandatory.");
		}
	}

	/**
	 * Uses the card token as the original alt transaction reference when the legacy option is enabled
	 * and the original transaction has no transaction reference.
	 * @param request - use to obtain original rrn from
	 * @throws ValidationException 
	 */
	@Override
	protected void setRequestOrigAltTransRef(EPSRequest request, OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, boolean mandatory) throws ValidationException
	{
		// The same precondition holds here: the flag must be present as a Boolean.
		boolean legacyXstoreCopyCardTokenToOrigAltTransRef = (Boolean)processor.getMessageValues().get("LegacyXstoreCopyCardTokenToOrigAltTransRef");
		String transactionRef = request.getOriginalTransaction()!=null&&request.getOriginalTransaction().getCard()!=null?request.getOriginalTransaction().getCard().getTransactionReference():null;
		// The legacy path applies only when the original transaction has no card transaction
		// reference; if there is no card token either, nothing is set and mandatory is not
		// checked.
		if(legacyXstoreCopyCardTokenToOrigAltTransRef && Utils.isNullOrEmpty(transactionRef))
		{
			String token = (request.getCard() !=null && !Utils.isNullOrEmpty(request.getCard().getToken()))?request.getCard().getToken():null;
			if ( token != null )
				setOrigAltTransRef(token);	
		}
		else
		{
			// In every other case the inherited handling decides.
			super.setRequestOrigAltTransRef(request, processor, mandatory);
		}
	}
}
