/*
 * Runs a gift card balance inquiry against the POS, but only when the core has gift card
 * processing enabled. The base constructor builds the OPI Retail request and response objects from
 * the two class getters. handle() then fills the request from the EPS request, sends it through
 * the core's message handler and maps the reply into the EPS result through setResponse.
 */
package oracle.eftlink.opiretail.messageprocessor;

import manito.eft.interfaces.EPSCore;
import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.handler.OPIRetailActionHandler;
import oracle.eftlink.opiretail.message.BalanceInquiryTransactionRequest;
import oracle.eftlink.opiretail.message.BalanceInquiryTransactionResponse;
import oracle.eftlink.opiretail.message.OPIRetailRequest;
import oracle.eftlink.opiretail.message.OPIRetailResponse;
import oracle.eftlink.opiretail.message.ValidationException;

public class BalanceInquiryMessageProcessor extends BaseMessageProcessor<EPSRequest, EPSResult>
{
  public BalanceInquiryMessageProcessor(EPSCore core, OPIRetailActionHandler<EPSRequest,
    EPSResult> handler, EPSRequest request, EPSResult response)
  {
    super(core, handler, request, response);
  }

  public Class<? extends OPIRetailRequest> getOPIRetailRequestClass()
  {
    return BalanceInquiryTransactionRequest.class;
  }

  public Class<? extends OPIRetailResponse> getOPIRetailResponseClass()
  {
    return BalanceInquiryTransactionResponse.class;
  }

  public OPIRetailMessageProcessor<EPSRequest, EPSResult> handle()
    throws ValidationException
  {
    // Checked before any message is built or sent, so a core with gift cards disabled fails with
    // E_UNSUPPORTED_OPERATION and leaves the result untouched.
    if (!core.giftCardProcessingEnabled)
      throw new ValidationException(getClass().getSimpleName(),
        "handle()", ValidationException.E_UNSUPPORTED_OPERATION, "Unsupported operation; gift " +
        "card processing is disabled");

    // Set the request details. Request must now have all the details required for this transaction
    this.opiRetailRequest.setRequestDetails(this, request);

    // Send the request to the POS and get the response
    setResponse(request, getMessageHandler().sendRequestGetResponse(this));

    // Returns itself so the caller can read the mapped result through getResponse.
    return this;
  }
}
