package oracle.eftlink.opiretail.message;

import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;

public class PayByLinkQueryRequest extends TransactionRequest {

	private static final long serialVersionUID = 1L;

	public PayByLinkQueryRequest() throws ValidationException {
		// Trans type 57 matches the code PayByLinkQueryResponse passes to its parent.
		setTransType("57");
	}

	/**
	 * We override this method as this request is sent over the secondary address/port.
	 * 
	 * @return always true
	 */
	@Override
	public boolean useSecondaryEPSAddressPort() {
		return true; // PayByLinkQuery Requests are sent over the secondary address/port
	}

	@Override
	public void addEntityData() throws ValidationException {
		super.addEntityData();

		// Written even when empty, unlike in the expire request, because setRequestDetails reads
		// it as mandatory for a query.
		addData("OriginalRRN", getOriginalRRN()); // MANDATORY

		if (!getAlternateTransRef().isEmpty()) {
			addData("AlternateTransRef", getAlternateTransRef());
		} 
	}

	/**
	 * Picks up the fields used by the PayByLink query request.
	 */
	@Override
	public void setRequestDetails(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request) throws ValidationException {
		super.setRequestDetails(processor, request);
		// The query needs the original RRN to know which link to look up, while AlternateTransRef
		// stays optional.
		setRequestOriginalRrn(request, processor, true); // True mandatory for this request type
		setRequestAlternateTransRef(request, false); // non-mandatory
	}

}
