package oracle.eftlink.opiretail.messageprocessor;

import java.util.Date;

import manito.eft.common.Utils;
import manito.eft.interfaces.EPSCore;
import manito.eft.interfaces.EPSOriginalTransaction;
import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.factory.MessageProcessorFactory;
import oracle.eftlink.opiretail.handler.OPIRetailActionHandler;
import oracle.eftlink.opiretail.message.OPIRetailMessage;
import oracle.eftlink.opiretail.message.OPIRetailRequest;
import oracle.eftlink.opiretail.message.OPIRetailResponse;
import oracle.eftlink.opiretail.message.OPIRetailTransactionResponse;
import oracle.eftlink.opiretail.message.TransactionInquiryTransactionRequest;
import oracle.eftlink.opiretail.message.TransactionInquiryTransactionResponse;
import oracle.eftlink.opiretail.message.ValidationException;
import oracle.eftlink.opiretail.util.MessageUtils;

/**
 * This class is responsible for handling transaction inquiry messages.
 */
public class TransactionInquiryMessageProcessor extends BaseMessageProcessor<EPSRequest, EPSResult>
{
    /**
     * Creates a new TransactionInquiryMessageProcessor instance.
     *
     * @param argCore The EPSCore instance.
     * @param argHandler The EPSRequest Handler instance.
     * @param argRequest The EPSRequest instance.
     * @param argResult The EPSResult instance.
     */
    public TransactionInquiryMessageProcessor(final EPSCore argCore, final OPIRetailActionHandler<EPSRequest, EPSResult> argHandler, final EPSRequest argRequest, final EPSResult argResult)
    {
        super(argCore, argHandler, argRequest, argResult);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<? extends OPIRetailRequest> getOPIRetailRequestClass()
    {
        return TransactionInquiryTransactionRequest.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<? extends OPIRetailResponse> getOPIRetailResponseClass()
    {
        return TransactionInquiryTransactionResponse.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public OPIRetailMessageProcessor<EPSRequest, EPSResult> handle() throws ValidationException
    {
        /*
         * Synchronize the message handler sequence number with the core.
         */
        getMessageHandler().setSequenceNo(core.lastSequenceNo);
        // The handler's sequence number is taken from the core before the request details are
        // built and sent, so the inquiry goes out with the core's last sequence number.
        opiRetailRequest.setRequestDetails(this, request);

        setResponse(request, getMessageHandler().sendRequestGetResponse(this));
        final EPSResult transactionInquiryResult = getResponse();

        /*
         * Process the response to determine if the EPS was able to find the
         * previous transaction, replaying or reversing it as necessary.
         */
        if (this.opiRetailResponse instanceof OPIRetailTransactionResponse)
        {
            final OPIRetailTransactionResponse opiRetailTransactionResponse = (OPIRetailTransactionResponse) this.opiRetailResponse;
            if (MessageUtils.isNotImplementedTransaction(opiRetailTransactionResponse.getRespCode()))
            {
                // A not-implemented response code leads to a reversal of the stored request.
                // core.lastRecoverableRequest must be non-null here, since reverseLastRecoverable
                // dereferences it without a check.
                reverseLastRecoverable(transactionInquiryResult);
            }
            else if (transactionInquiryResult.getAcquirerTransactionReference() != null)
            {
                // An acquirer reference on the result means the original was found, so its
                // approved or declined status is replayed.
                replayRecoveredTransactionStatus(opiRetailTransactionResponse);
            }
            else
            {
                this.core.host.display("TXT_RECOVERY_ABANDONED", true);
            }
        }
        else
        {
            // A reply that is not a transaction response cannot be matched, so recovery is
            // abandoned here too.
            this.core.host.display("TXT_RECOVERY_ABANDONED", true);
        }

        // Clean up the previous request as it was resolved
        this.core.lastRecoverableRequest = null;
        // This runs after every branch. A ValidationException from the reversal skips it and
        // leaves the recoverable request and sequence number in place.
        this.core.lastSequenceNo = 0L;
        return this;
    }

    /**
     * Replay the recovered status of the original transaction to the POS.
     *
     * @param argOpiRetailTransactionResponse The OPIRetailTransactionResponse
     *            instance.
     */
    protected void replayRecoveredTransactionStatus(final OPIRetailTransactionResponse argOpiRetailTransactionResponse)
    {
        // The sequence number of the response must match our expected
        // transaction number followed by the two digit sequence number
        String expectedSequenceNumber = this.request.getTransactionNumber() == 0L ? "" : String.valueOf(this.request.getTransactionNumber());
        // For example, transaction number 1234 and sequence 7 give "123407", and a transaction
        // number of 0 gives just "07". %02d pads only up to two digits, so sequence 123 stays
        // "123".
        expectedSequenceNumber += String.format("%02d", getMessageHandler().getSequenceNo());

        // On a mismatch nothing is displayed or logged, and the result is left as setResponse
        // filled it.
        if (expectedSequenceNumber.equals(argOpiRetailTransactionResponse.getSequenceNo()))
        {
            LOG.info(getClass().getSimpleName() + ".handle: Recovered transaction details match our transaction");

            // When the original transaction was approved but the response
            // lacks a TransAmount, the tender is taken from the inquiry
            // request (on recovery, a copy of the original request).
            if (MessageUtils.isApprovedTransaction(argOpiRetailTransactionResponse.getRespCode()))
            {
                if (Utils.isNullOrEmpty(argOpiRetailTransactionResponse.getTransAmount()))
                {
                    LOG.warn(getClass().getSimpleName() + ".handle: TransAmount missing on the response, reusing TransAmount from the request");
                    this.response.setTender(this.request.getValue());
                }

                LOG.info(getClass().getSimpleName() + ".handle: Original transaction was successful");
                this.core.host.display("TXT_RESPONSE_APPROVED", true);
            }
            else
            {
                LOG.info(getClass().getSimpleName() + ".handle: Original transaction was declined");
                this.core.host.display("TXT_RESPONSE_DECLINED", true);
            }
        }
    }

    /**
     * Generate a reversal for the recovered transaction.
     *
     * @param argEpsResult The EPSResult instance.
     * @throws ValidationException if the request is invalid.
     */
    protected void reverseLastRecoverable(final EPSResult argEpsResult) throws ValidationException
    {
        // Build a reversal from a copy of the last recoverable request and
        // clear the operator message of the result
        final EPSRequest lastRecoverableReversalRequest = this.core.lastRecoverableRequest.copy();
        // The copy becomes action 3 with the timeout qualifier and a fresh timestamp. The stored
        // request is read again below for the original's action, qualifier, cheque and timestamp.
        lastRecoverableReversalRequest.setAction(3);
        lastRecoverableReversalRequest.setActionQualifier(OPIRetailMessage.REVERSAL_TIMEOUT);
        lastRecoverableReversalRequest.setTimestamp(new Date());
        // The message is cleared before the result is wrapped as the original transaction and
        // reused as the reversal's result.
        argEpsResult.setOperatorMessage(null);
        final EPSOriginalTransaction originalTransaction = new EPSOriginalTransaction(argEpsResult);

        // A reversal of an action 2 original is recorded as action 103
        if (this.core.lastRecoverableRequest.getAction() == 3 && this.core.lastRecoverableRequest.getOriginalTransaction() != null && this.core.lastRecoverableRequest.getOriginalTransaction().getAction() == 2)
        {
            originalTransaction.setAction(OPIRetailMessage.VOID_OF_REFUND_ACTION);
        }
        else
        {
            originalTransaction.setAction(this.core.lastRecoverableRequest.getAction());
        }
        
        // A qualifier of 0 is treated as unset and is not carried over.
        if (this.core.lastRecoverableRequest.getActionQualifier() != 0)
        {
            originalTransaction.setActionQualifier(this.core.lastRecoverableRequest.getActionQualifier());
        }
        if (this.core.lastRecoverableRequest.getCheque() != null)
        {
            originalTransaction.setCheque(this.core.lastRecoverableRequest.getCheque());
        }
        // This is the original request's timestamp, not the new one given to the reversal above.
        originalTransaction.setAcquirerTimestamp(this.core.lastRecoverableRequest.getTimestamp());

        lastRecoverableReversalRequest.setOriginalTransaction(originalTransaction);

        // The handler's transaction number is aligned with the reversal request before that
        // request is processed.
        getMessageHandler().setTransactionNumber(lastRecoverableReversalRequest.getTransactionNumber());
        // The reversal writes into the same result object the inquiry used.
        this.core.getMessageProcessorFactory().newMessageProcessorInstance(MessageProcessorFactory.REVERSAL_TRANS_TYPE, this.core, this.handler, lastRecoverableReversalRequest, argEpsResult).handle();
    }
}
