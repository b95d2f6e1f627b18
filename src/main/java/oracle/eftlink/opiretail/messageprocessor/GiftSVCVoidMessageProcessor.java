/*
 * Runs a gift-card void exchange over the EPS request path, guarded by
 * core.giftCardProcessingEnabled. When the flag is off, handle() throws a ValidationException with
 * E_UNSUPPORTED_OPERATION and stops. When it is on, handle() fills the inherited request message
 * from the EPSRequest, sends this processor through the message handler, and stores the reply with
 * setResponse.
 */
package oracle.eftlink.opiretail.messageprocessor;

import manito.eft.interfaces.EPSCore;
import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.handler.OPIRetailActionHandler;
import oracle.eftlink.opiretail.message.GiftSVCVoidTransactionRequest;
import oracle.eftlink.opiretail.message.GiftSVCVoidTransactionResponse;
import oracle.eftlink.opiretail.message.OPIRetailRequest;
import oracle.eftlink.opiretail.message.OPIRetailResponse;
import oracle.eftlink.opiretail.message.ValidationException;

public class GiftSVCVoidMessageProcessor extends BaseMessageProcessor<EPSRequest, EPSResult> {

    public GiftSVCVoidMessageProcessor(EPSCore core, OPIRetailActionHandler<EPSRequest, EPSResult> handler, EPSRequest request, EPSResult response) {
        super(core, handler, request, response);
    }

    @Override
    public Class<? extends OPIRetailRequest> getOPIRetailRequestClass() {
        return GiftSVCVoidTransactionRequest.class;
    }

    @Override
    public Class<? extends OPIRetailResponse> getOPIRetailResponseClass() {
        return GiftSVCVoidTransactionResponse.class;
    }

    @Override
    public OPIRetailMessageProcessor<EPSRequest, EPSResult> handle() throws ValidationException {
        // Checked before any other step, so with gift-card processing disabled no request is
        // filled or sent and the caller receives the exception.
        if (!core.giftCardProcessingEnabled) {
            throw new ValidationException(getClass().getSimpleName(), "handle()", ValidationException.E_UNSUPPORTED_OPERATION, "Unsupported operation; gift card processing is disabled");
        }

        // Filled before the send, because the handler on the next line is given only this
        // processor.
        opiRetailRequest.setRequestDetails(this, request);
        setResponse(request, getMessageHandler().sendRequestGetResponse(this));

        return this;
    }
}
