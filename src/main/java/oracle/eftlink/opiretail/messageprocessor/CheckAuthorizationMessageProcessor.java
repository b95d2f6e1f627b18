/*
 * Authorizes a personal check through the POS when the core has personal check processing enabled.
 * If the EPS request carries no check, or a check without ID details, handle() first reads the
 * check from the host device and stores it in the request. This way the OPI Retail request is
 * filled from complete check data before it is sent and the reply is mapped into the result.
 */
package oracle.eftlink.opiretail.messageprocessor;

import manito.eft.interfaces.DeviceResponse;
import manito.eft.interfaces.EPSCore;
import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.handler.OPIRetailActionHandler;
import oracle.eftlink.opiretail.message.CheckAuthorizationTransactionRequest;
import oracle.eftlink.opiretail.message.CheckAuthorizationTransactionResponse;
import oracle.eftlink.opiretail.message.OPIRetailRequest;
import oracle.eftlink.opiretail.message.OPIRetailResponse;
import oracle.eftlink.opiretail.message.ValidationException;

public class CheckAuthorizationMessageProcessor extends BaseMessageProcessor<EPSRequest, EPSResult> {
  public CheckAuthorizationMessageProcessor(EPSCore core, OPIRetailActionHandler<EPSRequest, EPSResult> handler,
    EPSRequest request, EPSResult response) {
    super(core, handler, request, response);
  }

  public Class<? extends OPIRetailRequest> getOPIRetailRequestClass() {
    return CheckAuthorizationTransactionRequest.class;
  }

  public Class<? extends OPIRetailResponse> getOPIRetailResponseClass() {
    return CheckAuthorizationTransactionResponse.class;
  }

  public OPIRetailMessageProcessor<EPSRequest, EPSResult> handle()
    throws ValidationException {
    if (!this.core.personalCheckProcessingEnabled) {
      throw new ValidationException(getClass().getSimpleName(),
        "handle()", ValidationException.E_UNSUPPORTED_OPERATION, "Unsupported operation; personal check processing is disabled");
    }
    // A missing check or a check without ID details triggers a device read. A check that has ID
    // details is used as given.
    if (this.request.getCheque() == null || this.request.getCheque().getIdDetails() == null) {
      // No check details in the request, so read the check through the host device
      LOG.info(getClass().getSimpleName() + ".handle: No Check details in the request. Request to read from the POS.");
      DeviceResponse chequeResponse = this.core.host.readCheque();
      // A null or unsuccessful device reply stops processing with an exception before anything is
      // sent to the POS.
      if (chequeResponse == null || !chequeResponse.isSuccessful()) {
        throw new ValidationException(getClass().getSimpleName(), "handle()", "Check read from MICR or hardware device failed");
      } else {
        // Set on the request before setRequestDetails so the check read from the device is
        // included in the outgoing message.
        this.request.setCheque(chequeResponse.getCheque());
      }
    }

    // Set the request details. Request must now have all the details required for this transaction
    this.opiRetailRequest.setRequestDetails(this, this.request);

    // Send the request to the POS and get the response
    setResponse(this.request, getMessageHandler().sendRequestGetResponse(this));

    return this;
  }
}
