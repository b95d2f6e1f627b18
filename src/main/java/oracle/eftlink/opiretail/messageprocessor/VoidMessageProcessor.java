package oracle.eftlink.opiretail.messageprocessor;

import manito.eft.interfaces.EPSCore;
import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.handler.OPIRetailActionHandler;
import oracle.eftlink.opiretail.message.OPIRetailRequest;
import oracle.eftlink.opiretail.message.OPIRetailResponse;
import oracle.eftlink.opiretail.message.ValidationException;
import oracle.eftlink.opiretail.message.VoidTransactionRequest;
import oracle.eftlink.opiretail.message.VoidTransactionResponse;

/**
 * This class is responsible for handling void messages.
 */
public class VoidMessageProcessor extends BaseMessageProcessor<EPSRequest, EPSResult>
{
    /**
     * Creates a new VoidMessageProcessor instance.
     *
     * @param argCore 
     *            The EPSCore instance.
     * @param argHandler 
     *            The EPSRequest Handler instance.
     * @param argRequest 
     *            The EPSRequest instance.
     * @param argResult 
     *            The EPSResult instance.
     */
    public VoidMessageProcessor(final EPSCore argCore, final OPIRetailActionHandler<EPSRequest, EPSResult> argHandler, final EPSRequest argRequest, final EPSResult argResult)
    {
        super(argCore, argHandler, argRequest, argResult);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<? extends OPIRetailRequest> getOPIRetailRequestClass()
    {
        return VoidTransactionRequest.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<? extends OPIRetailResponse> getOPIRetailResponseClass()
    {
        return VoidTransactionResponse.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public OPIRetailMessageProcessor<EPSRequest, EPSResult> handle() throws ValidationException
    {
        // Builds the outgoing void message from the EPS request. This must run before the send
        // below.
        opiRetailRequest.setRequestDetails(this, request);

        // One round trip: the reply is applied to the request's result, and a ValidationException
        // reaches the caller. No sequence number is synced and no recovery state is cleared.
        setResponse(request, getMessageHandler().sendRequestGetResponse(this));
        // Returns this processor, which now holds the response.
        return this;
    }
}
