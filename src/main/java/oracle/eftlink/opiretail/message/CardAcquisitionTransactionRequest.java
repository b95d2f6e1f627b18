package oracle.eftlink.opiretail.message;

import java.math.BigDecimal;

import manito.eft.common.log.EPSLogger;
import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.message.types.LoyaltyBrands;
import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;
import oracle.eftlink.opiretail.util.GeneralUtils;
import oracle.eftlink.opiretail.util.MessageUtils;

/**
 * Class defining the set and get fields for the EFTLink CardAcquisitionTransactionRequest message.
 */
public class CardAcquisitionTransactionRequest extends TransactionRequest {
    private static final long serialVersionUID = 1L;
    /** The logger for this class		*/
    private static final EPSLogger LOG = EPSLogger.getEPSLogger(CardAcquisitionTransactionRequest.class);

	/**
	 * Constructor for the TransactionRequest including the OPI Retail request tag.
	 * @throws ValidationException						If the OPI Retail major version, minor version or trans type are not supported.
	 */
	public CardAcquisitionTransactionRequest() throws ValidationException {
		super();
		// Trans type "09" marks this as a card acquisition request.
		// CardAcquisitionTransactionResponse is built with the same code, so the two must change
		// together.
		this.setTransType("09");
	}
	
	/**
	 * @see oracle.eftlink.opiretail.message.TransactionRequest#addEntityData()
	 */
	@Override
	public void addEntityData() throws ValidationException {
		super.addEntityData();

		// An empty amount leaves the TransAmount tag out of the message instead of sending an
		// empty element.
		if (getTransAmount().length() > 0) {
			addData("TransAmount", getTransAmount());
		}

		// LoyaltyBrands
		LoyaltyBrands loyaltyBrands = getLoyaltyBrands();
		// The LoyaltyBrands block is written only when at least one allowed brand exists, so a
		// present but empty list produces no empty wrapper tag.
		if (loyaltyBrands != null && loyaltyBrands.getAllowedLoyaltyBrand() != null && loyaltyBrands.getAllowedLoyaltyBrand().size() > 0) {
			GeneralUtils.addStartTag(xmlBuilder, "LoyaltyBrands");
			xmlBuilder.append(getLoyaltyBrands().getData(false));
			GeneralUtils.addEndTag(xmlBuilder, "LoyaltyBrands");
		}
	}
	
	/**
	 * Sets the fields from the request object into this message.
	 * @param processor						The message processor.
	 * @param request							The request object.
	 * @throws ValidationException	If a provided parameter is not valid.
	 */
	@Override
	public void setRequestDetails(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request) throws ValidationException {
		// Add all the fields that are common to all request.
		super.setRequestDetails(processor, request);
		
		// TransAmount - Mandatory.
		setRequestTransAmount(request, processor, true);

		// LoyaltyBrands - Not mandatory.
		setRequestLoyaltyBrands(processor, false);
	}

	/**
	 * Sets the transAmount using the values from the request and preferences. Either the amount from the request is used, or (if not present) the QuickChipAverageTransactionValue.
	 * @param request					The request object.
	 * @param processor				The message processor.
	 * @param mandatory				If true, then this value is mandatory, so throw an exception for all failures.  Otherwise issue a warning but continue normally.
	 * @throws ValidationException
	 */
	@Override
	protected void setRequestTransAmount(EPSRequest request, OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, boolean mandatory) throws ValidationException {
		// See if the request value is not null or 0.
		if (request.getValue() != null && request.getValue().compareTo(BigDecimal.ZERO) != 0) {
			// Value is not null.  Let the base tag handler set this.
			super.setRequestTransAmount(request, processor, mandatory);
		}
		else {
			// Value is null or zero.  So this is OK, as long as QuickChip is enabled.
	        // We might not have a valid transaction value.  Check if we are enabled.
			if (!(boolean)processor.getMessageValues().get("QuickChipEnabled")) {
	            // We are not enabled, so throw, or ignore.
				if (mandatory) {
					// Reached only when the request has no non-zero value and QuickChip is
					// disabled. QuickChipEnabled must be in the message values as a Boolean,
					// because a missing entry fails when it is unboxed.
					throw new ValidationException(this.getClass().getSimpleName(), "setRequestTransAmount(EPSRequest request, Map<String, Object> values, boolean mandatory)", "Value cannot be null");
				}
				else {
					LOG.debug(this.getClass().getSimpleName() + ".setRequestTransAmount: transAmount ignored as not mandatory");
				}
	        }
	        else {
	        	// We are enabled, set the amount to the quick chip value.
	        	try {
	        		// We will always convert a cent value here.
	        		this.setTransAmount(MessageUtils.convertToOPIRetailAmount(new BigDecimal(((long)processor.getMessageValues().get("QuickChipAverageTransactionValue")))));
	        	}
				catch (ValidationException ve) {
					// Reached when QuickChip is enabled and converting
					// QuickChipAverageTransactionValue fails. That value is read as a long count
					// of cents, so a missing entry or one that is not a Long fails before this
					// catch and is not handled here.
					if (mandatory) {
						// Throw exception.
						throw ve;
					}
					else {
						// Issue warning and continue as normal.
			        	LOG.warn(this.getClass().getSimpleName() + ".setRequestTransAmount: transAmount threw an error: " + ve.getMessage() + ". However ignored as not mandatory.");
					}
				}
	        }
		}
	}
}
