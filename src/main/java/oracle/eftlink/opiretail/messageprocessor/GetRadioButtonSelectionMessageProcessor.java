/*
 * Handles a radio-button selection exchange with a device, in the same way as the other device
 * prompts. handle() fills the inherited request message from the DeviceRequest, sends this
 * processor through the message handler and stores the answer with setResponse. The getters pair
 * the processor with GetRadioButtonSelectionTransactionRequest and
 * GetRadioButtonSelectionTransactionResponse.
 */
package oracle.eftlink.opiretail.messageprocessor;

import manito.eft.interfaces.DeviceRequest;
import manito.eft.interfaces.DeviceResponse;
import manito.eft.interfaces.EPSCore;

import oracle.eftlink.opiretail.handler.OPIRetailActionHandler;
import oracle.eftlink.opiretail.message.GetRadioButtonSelectionTransactionRequest;
import oracle.eftlink.opiretail.message.GetRadioButtonSelectionTransactionResponse;
import oracle.eftlink.opiretail.message.OPIRetailRequest;
import oracle.eftlink.opiretail.message.OPIRetailResponse;
import oracle.eftlink.opiretail.message.ValidationException;

public class GetRadioButtonSelectionMessageProcessor extends BaseMessageProcessor<DeviceRequest, DeviceResponse> {

    public GetRadioButtonSelectionMessageProcessor(EPSCore core, OPIRetailActionHandler<DeviceRequest, DeviceResponse> handler, DeviceRequest request, DeviceResponse response) {
        super(core, handler, request, response);
    }

    @Override
    public Class<? extends OPIRetailRequest> getOPIRetailRequestClass() {
        return GetRadioButtonSelectionTransactionRequest.class;
    }

    @Override
    public Class<? extends OPIRetailResponse> getOPIRetailResponseClass() {
        return GetRadioButtonSelectionTransactionResponse.class;
    }

    @Override
    public OPIRetailMessageProcessor<DeviceRequest, DeviceResponse> handle() throws ValidationException {
        // Runs before the send because the handler is given only this processor, and this
        // processor holds the request message being filled here.
        opiRetailRequest.setRequestDetails(this, request);
        setResponse(request, getMessageHandler().sendRequestGetResponse(this));
        return this;
    }
}
