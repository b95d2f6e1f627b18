/*
 * Builds the request for transaction type 50, a non-PCI read of card details; it adds no fields or
 * request details of its own, so both overrides only pass through to TransactionRequest.
 */
package oracle.eftlink.opiretail.message;

import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;

/**
 * This message performs a non-PCI read of card details.
 * <br/>
 */
public class ReadNonPCICardTransactionRequest extends TransactionRequest {
	
	private static final long	serialVersionUID = 1L;

	/**
	 * Constructor.
	 *
	 * @throws ValidationException
	 */
	public ReadNonPCICardTransactionRequest() throws ValidationException 
	{
		// The type code is set in the constructor, so every instance is a type 50 request before
		// any details are added.
		setTransType("50");
	}
	
	@Override
	public void addEntityData() throws ValidationException
	{
		super.addEntityData();
	}
	
	@Override
	public void setRequestDetails(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request) throws ValidationException
	{
		super.setRequestDetails(processor, request);
	}
}
