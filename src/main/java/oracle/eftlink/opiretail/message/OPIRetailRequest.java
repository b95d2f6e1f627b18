package oracle.eftlink.opiretail.message;

import manito.eft.interfaces.DeviceRequest;
import manito.eft.interfaces.DeviceResponse;
import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;

/**
 * Top level interface extending OPIRetailMessage which deals with the payload that will be sent to the EPS
 *
 * This class is used to add additional data elements to the payload. This is done using the 
 * Entity fields and its supported values.
 *
 */
public interface OPIRetailRequest extends OPIRetailMessage {

	/**
	 * Add details from the POS specific Request to the underlying entities and related OPIRetailMessage helper methods/classes.
     * 
     * @param requestProcessor
	 * 			the device request processor
	 * @param posRequest
	 * 			the POS specific request object
	 */
	public void setRequestDetails(OPIRetailMessageProcessor<DeviceRequest, DeviceResponse> requestProcessor, 
			final DeviceRequest posRequest) throws ValidationException;

	/**
	 * Add details from the POS specific EPS Request to the underlying entities and related OPIRetailMessage helper methods/classes.
     * 
     * @param requestProcessor
	 * 			the EPS request processor
	 * @param epsRequest
	 * 			the POS specific EPS Request object
	 */
	public void setRequestDetails(OPIRetailMessageProcessor<EPSRequest, EPSResult> requestProcessor, 
			EPSRequest epsRequest) throws ValidationException;

	/**
	 * 
	 * @return the SequenceNo
	 */
	public String getSequenceNo();
	
	/**
	 * 
	 * @param sequenceNo the Sequence Number to set
	 * @throws ValidationException
	 */
	public void setSequenceNo(String sequenceNo) throws ValidationException;
	
	/**
	 * 
	 * @return the TransType
	 */
	public String getTransType();
	
	/**
	 * 
	 * @param transType the Transaction Type to set
	 * @throws ValidationException
	 */
	public void setTransType(String transType) throws ValidationException;

	/**
	 * 
	 * @return true if the secondary EPS Address should be used during processing
	 */
	public boolean useSecondaryEPSAddressPort();
	
}
