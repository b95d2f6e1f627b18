package oracle.eftlink.opiretail.message;

import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;

/**
 * This class implements the End Of Day Settlement Transaction Request.
 * 
 */
public class EndOfDaySettlementTransactionRequest extends TransactionRequest {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor for EndOfDaySettlementTransactionRequest.
	 * 
	 * @exception ValidationException
	 */
	public EndOfDaySettlementTransactionRequest() throws ValidationException {
		// EndOfDaySettlementTransactionResponse passes the same code, "10", to its base class.
		setTransType("10");
	} // EndOfDaySettlementTransactionRequest()

	/**
	 * This method is used to add data to the XML String for perform on this Object.
	 * 
	 * @exception ValidationException
	 */
	@Override
	public void addEntityData() throws ValidationException {

		// Writes nothing beyond the base class fields, so the message carries only those.
		super.addEntityData();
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

		// Adds no request details of its own beyond the base class.
		super.setRequestDetails(processor, request);
	} // public void setRequestDetails(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor,
	  // EPSRequest request) throws ValidationException
}
