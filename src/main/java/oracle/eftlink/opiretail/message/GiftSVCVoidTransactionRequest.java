/*
 * Builds the host's request to the device to void a gift stored-value transaction, type "31".
 * setRequestDetails fills the fields, and addEntityData writes them after the base data.
 * OriginalRRN is passed true for mandatory and is always written. The overridden
 * setRequestOriginalType works out which kind of transaction is being voided from the request's
 * action. OriginalTransType and AlternateTransRef are written only when non-empty.
 */
package oracle.eftlink.opiretail.message;

import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;

/**
 * GiftSVC Void Transaction Request.
 *
 * Host > Device
 */
public class GiftSVCVoidTransactionRequest extends TransactionRequest {

	private static final long serialVersionUID = 1L;

	public GiftSVCVoidTransactionRequest() throws ValidationException {
		// The type code is set at construction, before any field is filled.
		setTransType("31");
	}

	@Override
	public void addEntityData() throws ValidationException {
		super.addEntityData();
		addData("TransAmount", getTransAmount());
		addData("TransCurrency", getTransCurrency());
		if (getExpiryDate().length() > 0) {
			addData("ExpiryDate", getExpiryDate());
		}
		if (getPOSEntryMode().length() > 0) {
			addData("POSEntryMode", getPOSEntryMode());
		}
		if (getPin().length() > 0) {
			addData("PIN", getPin());
		}
		// Written without a length check, unlike the optional fields around it.
		addData("OriginalRRN", getOriginalRRN());
		if (getGiftCardNo().length() > 0) {
			addData("GiftCardNo", getGiftCardNo());
		}
	    // An empty original type produces no OriginalTransType tag.
	    if(!getOriginalType().isEmpty())
        {
            addData("OriginalTransType", getOriginalType());
        }
        if(!getAlternateTransRef().isEmpty())
        {
            addData("AlternateTransRef", getAlternateTransRef());
        }
	}

	@Override
	public void setRequestDetails(
			OPIRetailMessageProcessor<EPSRequest, EPSResult> processor,
			EPSRequest request) throws ValidationException {
		// The base fields are filled first; OriginalRRN is the only field here passed true for
		// mandatory besides TransAmount and TransCurrency.
		super.setRequestDetails(processor, request);
		//TransAmount
		setRequestTransAmount(request, processor, true);
		//TransCurrency
		setRequestTransCurrency(request, processor, true);
		//ExpiryDate
		setRequestExpiryDate(request, false);
		//POSEntryMode
		setRequestPOSEntryMode(request, false);
		//PIN
		setRequestPin(processor, false);
		//OriginalRRN
		setRequestOriginalRrn(request, processor, true);
		//GiftCardNo
		setRequestGiftCardNo(request, false);
        // OriginalTransType
        setRequestOriginalType(request, processor, false);
        // AlternateTransRef
        setRequestAlternateTransRef(request, false);
	}

    /**
     * Set the <code>OriginalType</code> for the current object.
     * 
     * @param request
     *            The <code>EPSRequest</code> object containing the operation details.
     * @param processor
     *            The <code>OPIRetailMessageProcessor</code> for the Message.
     * @param mandatory
     *            <code>true</code> If a value for the <code>OriginalType</code> is mandatory.
     * @throws ValidationException
     *             If any validation fails.
     */
    @Override
    protected void setRequestOriginalType(EPSRequest request, OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, boolean mandatory) throws ValidationException
    {
        // Any exception inside, including the ValidationException thrown by the default branch, is
        // caught below.
        try
        {
            // the original transaction type follows from the request action being reversed
            switch(request.getAction())
            {
                // The codes set in these branches match the constructors' type codes: "28" for
                // top-up, "29" for issue and "30" for redeem.
                case 22:
                {
                    setOriginalType("28");
                    break;
                }
                case 23:
                {
                    // For action 23, qualifier 3 yields "32", and any other qualifier, such as 1,
                    // yields "30".
                    if(request.getActionQualifier() == 3)
                    {
                        setOriginalType("32");
                    }
                    else
                    { 
                        setOriginalType("30");
                    }
                    break;
                }
                case 25:
                {
                    setOriginalType("29");
                    break;
                }
                default:
                {
                    // Any other action, such as 24, leaves the original type unset and raises this
                    // exception.
                    throw new ValidationException(
                            getClass().getSimpleName(),
                            "setRequestOriginalType(EPSRequest request, Map<String, Object> values, " 
                            + "boolean mandatory)",
                            "Unsupported reversal - Action id: " + request.getAction());
                }
            }
        }
        catch(Exception e)
        {
            // The failure is handed on together with mandatory, which is false in
            // setRequestDetails above.
            postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "originalType", "setRequestOriginalType");
        }
    }
}
