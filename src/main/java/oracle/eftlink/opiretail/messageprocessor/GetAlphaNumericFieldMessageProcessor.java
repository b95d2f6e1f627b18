/*
 * Asks the POS for an alphanumeric field value, pairing the field request and response message
 * types with a device request and device response. handle() fills the request from the device
 * request, sends it through the core's message handler and maps the reply into the device response
 * through setResponse. When the request or the reply is null, the response is only marked
 * unsuccessful.
 */
package oracle.eftlink.opiretail.messageprocessor;

import manito.eft.interfaces.DeviceRequest;
import manito.eft.interfaces.DeviceResponse;
import manito.eft.interfaces.EPSCore;

import oracle.eftlink.opiretail.handler.OPIRetailActionHandler;
import oracle.eftlink.opiretail.message.GetAlphaNumericFieldTransactionRequest;
import oracle.eftlink.opiretail.message.GetAlphaNumericFieldTransactionResponse;
import oracle.eftlink.opiretail.message.OPIRetailRequest;
import oracle.eftlink.opiretail.message.OPIRetailResponse;
import oracle.eftlink.opiretail.message.ValidationException;

public class GetAlphaNumericFieldMessageProcessor extends BaseMessageProcessor<DeviceRequest, DeviceResponse>
{
  public GetAlphaNumericFieldMessageProcessor(EPSCore core, OPIRetailActionHandler<DeviceRequest,
    DeviceResponse> handler, DeviceRequest request, DeviceResponse response)
  {
    super(core, handler, request, response);
  }

  public Class<? extends OPIRetailRequest> getOPIRetailRequestClass()
  {
    return GetAlphaNumericFieldTransactionRequest.class;
  }

  public Class<? extends OPIRetailResponse> getOPIRetailResponseClass()
  {
    return GetAlphaNumericFieldTransactionResponse.class;
  }

  public OPIRetailMessageProcessor<DeviceRequest, DeviceResponse> handle()
    throws ValidationException
  {
    // Set the request details. Request must now have all the details required for this transaction
    this.opiRetailRequest.setRequestDetails(this, request);

    // Send the request to the POS and get the response
    setResponse(request, getMessageHandler().sendRequestGetResponse(this));

    // Returns itself so the caller can read the device response through getResponse.
    return this;
  }
}
