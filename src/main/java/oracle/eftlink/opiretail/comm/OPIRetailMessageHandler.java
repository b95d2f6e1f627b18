/*
 * Defines how OPI retail request processors are sent, either queued without a reply, synchronously
 * with a reply, or asynchronously through a new thread or a future. It also exposes the handler's
 * shared state: the busy and cancelled flags, the processor in progress, and the sequence and
 * transaction numbers used to number requests.
 */
package oracle.eftlink.opiretail.comm;

import java.util.concurrent.CompletableFuture;

import oracle.eftlink.opiretail.message.OPIRetailResponse;
import oracle.eftlink.opiretail.message.ValidationException;
import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;

public interface OPIRetailMessageHandler {

	boolean isBusy();

	boolean isCancelled();

	void setCancelled(boolean cancelled);

	OPIRetailMessageProcessor<?, ?> getCurrentMessageProcessor();

	void setCurrentMessageProcessor(OPIRetailMessageProcessor<?, ?> currentProcessor);

	long getSequenceNo();

	void setSequenceNo(long sequenceNo);

	long getTransactionNumber();

	void setTransactionNumber(long transactionNumber);

	void sendRequestNoResponse(OPIRetailMessageProcessor<?, ?> processor) throws ValidationException;

	OPIRetailResponse sendRequestGetResponse(OPIRetailMessageProcessor<?, ?> processor) throws ValidationException;

	void asyncSendRequestNoResponse(OPIRetailMessageProcessor<?, ?> processor);

	CompletableFuture<OPIRetailResponse> asyncSendRequestGetResponse(
			OPIRetailMessageProcessor<?, ?> processor);

}
