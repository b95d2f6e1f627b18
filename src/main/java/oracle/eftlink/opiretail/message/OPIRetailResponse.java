package oracle.eftlink.opiretail.message;

import java.util.Map;

import manito.eft.interfaces.DeviceRequest;
import manito.eft.interfaces.DeviceResponse;
import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;

/**
 * Top level interface extending OPIRetailMessage which deals with the payload that will be returned from the EPS
 *
 * This class is used to add additional data elements to the payload. This is done using the 
 * Entity fields and its supported values.
 *
 */
public interface OPIRetailResponse extends OPIRetailMessage {

	/**
	 * Sets the response data from the supplied raw data string.
	 * 
	 * @param data
	 * 			the raw data
	 * @param validate
	 * 			the first boolean option
	 * @param keyword
	 * 			the second boolean option
	 * @param ignoreFailures
	 *			the third boolean option
	 *
	 * @throws ValidationException
	 * 			if the data cannot be assigned
	 */
	public void setData(String data, boolean validate, boolean keyword, boolean ignoreFailures) throws ValidationException;

	/**
	 * Process details of a specific POS Response by adding corresponding entities retrieved from the OPIRetailMessageProcessor
	 * based on response result code and results from the EPS.
     *
	 * @param requestProcessor
	 * 			the EFTProtocol Request processor
	 * @param posRequest
	 * 			the POS specific request object
	 * @param posResponse
	 * 			the POS specific response object
	 * @param entityInfo
	 * 			the set of entity data retrieved from the EPS
	 *
	 * @return the processing result flag
	 */
	public boolean setResultDetails(OPIRetailMessageProcessor<DeviceRequest, DeviceResponse> requestProcessor, 
			final DeviceRequest posRequest, final DeviceResponse posResponse, 
			final Map<String, Object> entityInfo) throws ValidationException;

	/**
	 *  Process details of a specific EPS Response by adding corresponding entities retrieved from the OPIRetailMessageProcessor
	 *  based on response result code and results from the EPS.
     *
	 * @param requestProcessor
	 * 			the EFTProtocol Request processor
	 * @param epsRequest
	 * 			the EPS request object
	 * @param epsResult
	 * 			the EPS result object
	 * @param entityInfo
	 * 			the set of entity data retrieved from the EPS
	 *
	 * @return the processing result flag
	 */
	public boolean setResultDetails(OPIRetailMessageProcessor<EPSRequest, EPSResult> requestProcessor, 
			EPSRequest epsRequest, EPSResult epsResult, final Map<String, Object> entityInfo)  throws ValidationException;
	
	/**
	 * 
	 * @return the Sequence Number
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
	 * @return the  transaction Type
	 */
	public String getTransType();
	
	/**
	 * 
	 * @param transType the transaction Type to set
	 * @throws ValidationException
	 */
	public void setTransType(String transType) throws ValidationException;

}
