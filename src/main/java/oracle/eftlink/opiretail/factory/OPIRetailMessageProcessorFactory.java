package oracle.eftlink.opiretail.factory;

import oracle.eftlink.opiretail.message.ValidationException;
import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;

/**
 * A factory to produce {@link oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor}
 */
public interface OPIRetailMessageProcessorFactory
{
	/**
	 * Returns a message processor instance to process a certain type of request.
	 *
	 * @param transType Transaction type of the request
	 * @param params Parameters to be passed to the message processor constructor
	 * @return a message processor instance or null if the processor is not found
	 * @throws ValidationException if the transaction is unexpected/invalid
	 */
	OPIRetailMessageProcessor<?, ?> newMessageProcessorInstance(String transType, Object... params) throws ValidationException;
}
