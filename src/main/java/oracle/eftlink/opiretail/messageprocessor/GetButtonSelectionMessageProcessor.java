/*
 * Runs a button-selection exchange with a device. handle() first fills the inherited request
 * message from the incoming DeviceRequest. It then hands this processor to the message handler's
 * sendRequestGetResponse and stores what comes back through setResponse. The two class getters
 * name the request and response message types that belong with this processor.
 */
package oracle.eftlink.opiretail.messageprocessor;

import manito.eft.interfaces.DeviceRequest;
import manito.eft.interfaces.DeviceResponse;
import manito.eft.interfaces.EPSCore;

import oracle.eftlink.opiretail.handler.OPIRetailActionHandler;
import oracle.eftlink.opiretail.message.GetButtonSelectionTransactionRequest;
import oracle.eftlink.opiretail.message.GetButtonSelectionTransactionResponse;
import oracle.eftlink.opiretail.message.OPIRetailRequest;
import oracle.eftlink.opiretail.message.OPIRetailResponse;
import oracle.eftlink.opiretail.message.ValidationException;

public class GetButtonSelectionMessageProcessor extends BaseMessageProcessor<DeviceRequest, DeviceResponse> {

    public GetButtonSelectionMessageProcessor(EPSCore core, OPIRetailActionHandler<DeviceRequest, DeviceResponse> handler, DeviceRequest request, DeviceResponse response) {
        super(core, handler, request, response);
    }

    @Override
    public Class<? extends OPIRetailRequest> getOPIRetailRequestClass() {
        // Pairs this processor with GetButtonSelectionTransactionRequest; keep it matched with the
        // response type returned below.
        return GetButtonSelectionTransactionRequest.class;
    }

    @Override
    public Class<? extends OPIRetailResponse> getOPIRetailResponseClass() {
        return GetButtonSelectionTransactionResponse.class;
    }

    @Override
    public OPIRetailMessageProcessor<DeviceRequest, DeviceResponse> handle() throws ValidationException {
        // Runs before the send because the handler is given only this processor, and this
        // processor holds the request message being filled here.
        opiRetailRequest.setRequestDetails(this, request);
        setResponse(request, getMessageHandler().sendRequestGetResponse(this));
        // Returning this lets the caller read the stored response from the same processor.
        return this;
    }
}
