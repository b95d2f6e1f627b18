package oracle.eftlink.opiretail.message;

import java.util.ArrayList;
import java.util.List;

import manito.eft.interfaces.EPSOriginalTransaction;
import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;
import oracle.eftlink.opiretail.util.GeneralUtils;

/**
 * This class implements the Finalize EFT Transaction Request.
 * 
 */
public class FinalizeEFTTransactionRequest extends TransactionRequest {

	private static final long serialVersionUID = 1L;

	/**
	 * Field for original RRN list.
	 */
	private List<EPSOriginalTransaction> originalRRNList = new ArrayList<>();

	/**
	 * This method gets the original RRN list, creating an empty one if none is set.
	 * 
	 * @return List of original RRNS.
	 */
	protected List<EPSOriginalTransaction> getOriginalRRNList() {
	    // setOriginalRRNList accepts null, so the list is rebuilt empty on demand and callers can
	    // iterate it without a null check.
	    if (originalRRNList == null) {
	        originalRRNList = new ArrayList<>();
	    }
		return originalRRNList;
	}

	/**
	 * This method sets the original RRN list.
	 * 
	 * @param argOriginalRRNList
	 *                               Original list of RRNS for the transaction.
	 */
	protected void setOriginalRRNList(List<EPSOriginalTransaction> argOriginalRRNList) {
		// Keeps the given list itself, not a copy, so later changes to that list show up here.
		originalRRNList = argOriginalRRNList;
	}

	/**
	 * Constructor for FinalizeEFTTransactionRequest.
	 * 
	 * @exception ValidationException
	 */
	public FinalizeEFTTransactionRequest() throws ValidationException {
		// FinalizeEFTTransactionResponse passes the same code, "59", to its base class.
		setTransType("59");
	} // FinalizeEFTTransactionRequest()

	/**
	 * This method is used to add data to the XML String for perform on this Object.
	 * 
	 * @exception ValidationException
	 */
	@Override
	public void addEntityData() throws ValidationException {

		super.addEntityData();

		// Operator and GuestNo are always written. The fields after them are written only when
		// non-empty.
		addData("Operator", getOperator());

		addData("GuestNo", getGuestNo());

		if (getChargeInfo().length() > 0) {
			addData("ChargeInfo", getChargeInfo());
		}

		// The whole block is left out for an empty list. For two entries it holds two OriginalRRN
		// elements, each followed by an AlternateTransRef only when that entry has a card with a
		// transaction reference.
		if (!getOriginalRRNList().isEmpty()) {

			GeneralUtils.addStartTag(xmlBuilder, "OriginalRRNList");

			for(EPSOriginalTransaction originalTransaction : getOriginalRRNList()) {
				GeneralUtils.addStartTag(xmlBuilder, "OriginalRRN");

				xmlBuilder.append(originalTransaction.getAcquirerTransactionReference());

				GeneralUtils.addEndTag(xmlBuilder, "OriginalRRN");

				if(originalTransaction.getCard() != null && originalTransaction.getCard().getTransactionReference() != null) {
					GeneralUtils.addStartTag(xmlBuilder, "AlternateTransRef");

					xmlBuilder.append(originalTransaction.getCard().getTransactionReference());

					GeneralUtils.addEndTag(xmlBuilder, "AlternateTransRef");
				}
			}

			GeneralUtils.addEndTag(xmlBuilder, "OriginalRRNList");
		}

		// This AlternateTransRef comes from this request's own field and sits outside the list,
		// apart from the per-entry ones.
		if (!getAlternateTransRef().isEmpty()) {
			addData("AlternateTransRef", getAlternateTransRef());
		}

		if (!getDestPostalCode().isEmpty()) {
			addData("DestPostalCode", getDestPostalCode());
		}
	} // public void addEntityData() throws ValidationException

	/**
	 * This method sets the necessary data on the equivalent PML Object before
	 * sending the Object.
	 * 
	 * @param processor
	 *                      OPIRetailMessageProcessor for the request.
	 * @param request
	 *                      EPSRequest that we are to populate.
	 * 
	 * @exception ValidationException
	 */
	@Override
	public void setRequestDetails(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request) throws ValidationException {

		super.setRequestDetails(processor, request);

		setRequestOperator(request, processor, true);

		setRequestGuestNo(request, true);

		setRequestChargeInfo(false);

		setRequestIssuerId(request, processor, false);

		// Passed true, so an empty original transaction list reaches preProcessValidationFailure
		// with mandatory set.
		setRequestOriginalRrnList(request, processor, true);

		setRequestAlternateTransRef(request, false);

		setRequestDestPostalCode(request, false);
	} // public void setRequestDetails(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor,
	  // EPSRequest request) throws ValidationException

	/**
	 * This method sets the necessary original RRN list request data on the
	 * equivalent PML Object before sending the Object.
	 * 
	 * @param request
	 *                      EPSRequest request that we are to populate.
	 * @param processor
	 *                      OPIRetailMessageProcessor currently processing the
	 *                      request.
	 * @param mandatory
	 *                      boolean indicating whether this field is mandatory.
	 * 
	 * @exception ValidationException
	 */
	protected void setRequestOriginalRrnList(EPSRequest request, OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, boolean mandatory) throws ValidationException {

		// Every entry is checked before the list is stored, so any failure leaves the earlier list
		// in place.
		List<EPSOriginalTransaction> originalTransactions = request.getOriginalTransactions();
		// An empty list goes through preProcessValidationFailure, whose outcome depends on
		// mandatory. Either way, the list is not stored.
		if(originalTransactions.isEmpty()) {
			preProcessValidationFailure(mandatory, getClass().getSimpleName(), "originalRrnList", "setRequestOriginalRrnList", "EPSRequest request, OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
		} else {
			for(EPSOriginalTransaction originalTransaction : originalTransactions) {
				// originalRRN is overwritten for each entry, so after the loop it holds the last
				// entry's reference.
				originalRRN = originalTransaction.getAcquirerTransactionReference();

				// A null or over-long reference throws whatever the value of mandatory.
				if (originalRRN == null) {
					throw new ValidationException(getClass().getSimpleName(), "setRequestOriginalRrnList originalRRN", "Value cannot be null");
				}

				// A reference of exactly ORIGINAL_RRN_MAX_LENGTH passes, and one character more
				// fails.
				if (originalRRN.length() > ORIGINAL_RRN_MAX_LENGTH) {
					throw new ValidationException(getClass().getSimpleName(), "setRequestOriginalRrnList originalRRN", GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(originalRRN.length()), String.valueOf(ORIGINAL_RRN_MAX_LENGTH)));
				}
			}

			// Stores the list the request returned, so the entries written later in addEntityData
			// are these validated ones.
			setOriginalRRNList(originalTransactions);
		}
	}
}
