package oracle.eftlink.opiretail.handler;

import oracle.eftlink.opiretail.message.ValidationException;

/**
 * An action handler implements whatever method is required for
 * processing an OPIRetail transaction type.
 * 
 */
public interface OPIRetailActionHandler<P, Q>
{
	/**
	 * init takes no arguments and returns nothing. Any setup it does must rely on state the
	 * handler already holds, such as a request passed to setRequest.
	 */
	void init();

	/**
	 * Performs the action specified.
	 * 
	 * @throws ValidationException
	 */
	void handleAction() throws ValidationException;

	/**
	 * Handle the exception. This callback is implemented so that the handler
	 * can respond appropriately in the event of an unexpected
	 * processing error.
	 * 
	 * @param e Exception
	 */
	void handleException(Exception e);

	/**
	 * Accessor to get the action request
	 * @return request
	 */
	P getRequest();

	/**
	 * Accessor to set the action request
	 * @param request
	 */
	void setRequest(P request);

	/**
	 * Accessor to get the response
	 * @return response
	 */
	Q getResult();
}
