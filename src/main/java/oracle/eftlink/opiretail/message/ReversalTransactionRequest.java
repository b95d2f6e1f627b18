/*
 * Builds a standard reversal, transaction type 04, which carries the amount, the currency and the
 * original transaction's type and time.
 */
package oracle.eftlink.opiretail.message;

import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;

/**
 * This message issues a standard reversal
 * <br/>
 */
public class ReversalTransactionRequest extends TransactionRequest { 
    private static final long	serialVersionUID = 1L;

	/**
	 * Constructor.
	 *
	 * @throws ValidationException
	 */
	public ReversalTransactionRequest() throws ValidationException 
	{
		setTransType("04");
	}
	
	@Override
	public void addEntityData() throws ValidationException
	{
		super.addEntityData();
		
		// All four fields are added unconditionally, with no empty check.
		addData("TransAmount", getTransAmount());
		addData("TransCurrency", getTransCurrency());
		addData("OriginalType", getOriginalType());
		addData("OriginalTime", getOriginalTime());
	}
	
	@Override
	public void setRequestDetails(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request) throws ValidationException
	{
		super.setRequestDetails(processor, request);
		
		// All four are passed as mandatory, matching the fields that addEntityData always writes.
		setRequestTransAmount(request, processor, true);
		setRequestTransCurrency(request, processor, true);
		setRequestOriginalType(request, processor, true);
		setRequestOriginalTime(request, true);
	}
}
