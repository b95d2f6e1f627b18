package oracle.eftlink.opiretail.messageprocessor;

import java.util.Map;

import oracle.eftlink.opiretail.handler.OPIRetailPosHandler;
import oracle.eftlink.opiretail.message.OPIRetailRequest;
import oracle.eftlink.opiretail.message.OPIRetailResponse;
import oracle.eftlink.opiretail.message.ValidationException;

/**
 * OPI Retail Message Processor
 *
 * @param <P> - request data type from application to be converted to OPI Retail
 * @param <Q> - response data type to application to be converted from OPI Retail
 *
 */
public interface OPIRetailMessageProcessor<P, Q> {

	/**
	 * Get the POS Handler
	 *
	 * @return POS handler
	 */
	public OPIRetailPosHandler getPosHandler();

	/**
	 * Get service message values
	 *
	 * @return map of key/value pairs for the service message
	 */
	public Map<String, Object> getMessageValues();

	/**
	 * Processes an POS request and generates an POS response
	 *
	 * @return this for further processing if needed
	 * @throws ValidationException
	 */
	public OPIRetailMessageProcessor<P, Q> handle() throws ValidationException;

	/**
	 * Returns whether receive only
	 *
	 * @return true if receive-only, false otherwise
	 */
	public boolean isReceiveOnly();

	/**
	 * Sets receive only
	 *
	 * @param argReceiveOnly receive-only status
	 */
	public void setReceiveOnly(boolean argReceiveOnly);

	/**
	 * Returns the OPIRetailRequest Class associated with the message processor
	 *
	 * @return OPIRetailRequest Class for the message processor
	 */
	public Class<? extends OPIRetailRequest> getOPIRetailRequestClass();

	/**
	 * Returns the OPIRetailResponse Class associated with the message processor
	 *
	 * @return OPIRetailResponse Class for the message processor
	 */
	public Class<? extends OPIRetailResponse> getOPIRetailResponseClass();

	/**
	 * Gets the application request object
	 *
	 * @return application request object
	 */
	public P getRequest();

	/**
	 * Gets the application response object
	 *
	 * @return application response object
	 */
	public Q getResponse();

	/**
	 * Set the application response object after conversion from OPI Retail response
	 *
	 * @param argRequest application request object
	 * @param argOPIRetailResponse OPI retail response object
	 * @throws ValidationException
	 */
	public void setResponse(P argRequest, OPIRetailResponse argOPIRetailResponse) throws ValidationException;

	/**
	 * Gets the converted OPI Retail request object
	 *
	 * @return converted OPI Retail request object
	 */
	public OPIRetailRequest getOPIRetailRequest();

	/**
	 * Gets the converted OPI Retail response object
	 *
	 * @return converted OPI Retail response object
	 */
	public OPIRetailResponse getOPIRetailResponse();
}
