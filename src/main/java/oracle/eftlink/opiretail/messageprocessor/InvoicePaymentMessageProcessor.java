/*
 * Processes an invoice payment over the EPS request path; unlike the gift-card processors, it
 * checks no feature flag. handle() fills the inherited request message from the EPSRequest, sends
 * this processor through the message handler's sendRequestGetResponse, and stores the reply with
 * setResponse against the original request. The getters name InvoicePaymentTransactionRequest and
 * InvoicePaymentTransactionResponse as its message pair.
 */
package oracle.eftlink.opiretail.messageprocessor;

import manito.eft.interfaces.EPSCore;
import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.handler.OPIRetailActionHandler;
import oracle.eftlink.opiretail.message.InvoicePaymentTransactionRequest;
import oracle.eftlink.opiretail.message.InvoicePaymentTransactionResponse;
import oracle.eftlink.opiretail.message.OPIRetailRequest;
import oracle.eftlink.opiretail.message.OPIRetailResponse;
import oracle.eftlink.opiretail.message.ValidationException;

public class InvoicePaymentMessageProcessor extends BaseMessageProcessor<EPSRequest, EPSResult> {

    public InvoicePaymentMessageProcessor(EPSCore core, OPIRetailActionHandler<EPSRequest, EPSResult> handler,
            EPSRequest request, EPSResult response) {
        super(core, handler, request, response);
    }

    @Override
    public Class<? extends OPIRetailRequest> getOPIRetailRequestClass() {
        return InvoicePaymentTransactionRequest.class;
    }

    @Override
    public Class<? extends OPIRetailResponse> getOPIRetailResponseClass() {
        return InvoicePaymentTransactionResponse.class;
    }

    @Override
    public OPIRetailMessageProcessor<EPSRequest, EPSResult> handle() throws ValidationException {
        opiRetailRequest.setRequestDetails(this, request);
        setResponse(request, getMessageHandler().sendRequestGetResponse(this));
        // Returns this so the caller can read the stored result from the same processor.
        return this;
    }
}
