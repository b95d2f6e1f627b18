/*
 * Builds the PayByLink expire request with transaction type "58": setRequestDetails copies the
 * original RRN and alternate reference from the EPS request, and addEntityData later writes them
 * as XML elements after the base fields.
 */
package oracle.eftlink.opiretail.message;

import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;

public class PayByLinkExpireRequest extends TransactionRequest {

	private static final long serialVersionUID = 1L;

	public PayByLinkExpireRequest() throws ValidationException {
		setTransType("58");
	}
	
	@Override
	public void addEntityData() throws ValidationException {
		super.addEntityData();
		
	    // Both references are optional for expiry, so each element is written only when its value
	    // is non-empty, unlike the query request, which always writes OriginalRRN.
	    if (!getOriginalRRN().isEmpty()) {
			addData("OriginalRRN", getOriginalRRN());
		} 
	    
	    if (!getAlternateTransRef().isEmpty()) {
			addData("AlternateTransRef", getAlternateTransRef());
		} 
	}

	/**
	 * Picks up the fields used by the PayByLink expire request.
	 */
	@Override
	public void setRequestDetails(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request) throws ValidationException {
		super.setRequestDetails(processor, request);
		setRequestOriginalRrn(request, processor, false); // non-mandatory
		setRequestAlternateTransRef(request, false); // non-mandatory
	}

}
