/*
 * Runs a gift-card top-up exchange over the EPS request path and replaces the operator message
 * when the reload is rejected. handle() throws a ValidationException when
 * core.giftCardProcessingEnabled is off. Otherwise it reads the CoreId setting, fills and sends
 * the request, and stores the reply. For an unsuccessful result whose transaction response code is
 * not approved, it then swaps in translated reload-rejected text.
 */
package oracle.eftlink.opiretail.messageprocessor;

import manito.eft.common.properties.Text;
import manito.eft.interfaces.EPSCore;
import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.handler.OPIRetailActionHandler;
import oracle.eftlink.opiretail.message.GiftSVCTopUpTransactionRequest;
import oracle.eftlink.opiretail.message.GiftSVCTopUpTransactionResponse;
import oracle.eftlink.opiretail.message.OPIRetailRequest;
import oracle.eftlink.opiretail.message.OPIRetailResponse;
import oracle.eftlink.opiretail.message.OPIRetailTransactionResponse;
import oracle.eftlink.opiretail.message.ValidationException;
import oracle.eftlink.opiretail.util.MessageUtils;

public class GiftSVCTopUpMessageProcessor extends BaseMessageProcessor<EPSRequest, EPSResult> {

    public GiftSVCTopUpMessageProcessor(EPSCore core, OPIRetailActionHandler<EPSRequest, EPSResult> handler,
            EPSRequest request, EPSResult response) {
        super(core, handler, request, response);
    }

    @Override
    public Class<? extends OPIRetailRequest> getOPIRetailRequestClass() {
        return GiftSVCTopUpTransactionRequest.class;
    }

    @Override
    public Class<? extends OPIRetailResponse> getOPIRetailResponseClass() {
        return GiftSVCTopUpTransactionResponse.class;
    }

    @Override
    public OPIRetailMessageProcessor<EPSRequest, EPSResult> handle() throws ValidationException {
        if (!core.giftCardProcessingEnabled) {
            throw new ValidationException(getClass().getSimpleName(), "handle()", ValidationException.E_UNSUPPORTED_OPERATION, "Unsupported operation; gift card processing is disabled");
        }

        // CoreId falls back to 0 when it is not configured; its only use here is as the argument
        // to Text.translate below.
        int coreID = core.configProperties.getInteger("CoreId", 0);

        opiRetailRequest.setRequestDetails(this, request);
        setResponse(request, getMessageHandler().sendRequestGetResponse(this));
        // Relies on opiRetailResponse being an OPIRetailTransactionResponse or null. A null passes
        // through the cast and is caught by the check below.
        OPIRetailTransactionResponse opiRetailTransactionResponse = (OPIRetailTransactionResponse) opiRetailResponse;
        // All three conditions must hold. For example, a failed result whose response code
        // MessageUtils still counts as approved keeps its existing operator message.
        if (!response.isSuccessful() && opiRetailTransactionResponse != null && !MessageUtils.isApprovedTransaction(opiRetailTransactionResponse.getRespCode())) {
            response.setOperatorMessage(Text.translate("TXT_GIFT_CARD_RELOAD_REJECTED", coreID));
        }

        return this;
    }
}
