/*
 * Cancels a QR code through the POS, pairing the cancel QR code message types with the caller's
 * EPS request and result. handle() fills the OPI Retail request before handing this processor to
 * the message handler, so the message carries the request's details when sent. The reply then goes
 * to setResponse, which maps it into the result, or marks the result unsuccessful when the reply
 * is null.
 */
package oracle.eftlink.opiretail.messageprocessor;

import manito.eft.interfaces.EPSCore;
import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.handler.OPIRetailActionHandler;
import oracle.eftlink.opiretail.message.CancelQRCodeTransactionRequest;
import oracle.eftlink.opiretail.message.CancelQRCodeTransactionResponse;
import oracle.eftlink.opiretail.message.OPIRetailRequest;
import oracle.eftlink.opiretail.message.OPIRetailResponse;
import oracle.eftlink.opiretail.message.ValidationException;

public class CancelQRCodeMessageProcessor extends BaseMessageProcessor<EPSRequest, EPSResult>
{
  public CancelQRCodeMessageProcessor(EPSCore core, OPIRetailActionHandler<EPSRequest,
    EPSResult> handler, EPSRequest request, EPSResult response)
  {
    super(core, handler, request, response);
  }

  public Class<? extends OPIRetailRequest> getOPIRetailRequestClass()
  {
    return CancelQRCodeTransactionRequest.class;
  }

  public Class<? extends OPIRetailResponse> getOPIRetailResponseClass()
  {
    return CancelQRCodeTransactionResponse.class;
  }

  public OPIRetailMessageProcessor<EPSRequest, EPSResult> handle()
    throws ValidationException
  {
    // Set the request details. Request must now have all the details required for this transaction
    this.opiRetailRequest.setRequestDetails(this, request);

    // Send the request to the POS and get the response
    setResponse(request, getMessageHandler().sendRequestGetResponse(this));

    return this;
  }
}
