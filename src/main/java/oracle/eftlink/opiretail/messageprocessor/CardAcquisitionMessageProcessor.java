package oracle.eftlink.opiretail.messageprocessor;

import manito.eft.interfaces.EPSCore;
import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.handler.OPIRetailActionHandler;
import oracle.eftlink.opiretail.message.CardAcquisitionTransactionRequest;
import oracle.eftlink.opiretail.message.CardAcquisitionTransactionResponse;
import oracle.eftlink.opiretail.message.OPIRetailMessage;
import oracle.eftlink.opiretail.message.OPIRetailRequest;
import oracle.eftlink.opiretail.message.OPIRetailResponse;
import oracle.eftlink.opiretail.message.ValidationException;

/**
 * Acquires card data ahead of a transaction and keeps a successful result in
 * core.cardAcquisitionResult for later use.
 */
public class CardAcquisitionMessageProcessor extends BaseMessageProcessor<EPSRequest, EPSResult> {
  public CardAcquisitionMessageProcessor(EPSCore core, OPIRetailActionHandler<EPSRequest,
    EPSResult> handler, EPSRequest request, EPSResult response) {
    super(core, handler, request, response);
  }

  public Class<? extends OPIRetailRequest> getOPIRetailRequestClass() {
    return CardAcquisitionTransactionRequest.class;
  }

  public Class<? extends OPIRetailResponse> getOPIRetailResponseClass() {
    return CardAcquisitionTransactionResponse.class;
  }

  /**
   * With the quick chip qualifier this returns before the POS replies. The outcome then appears
   * later in core.cardAcquisitionResult, not in the returned processor.
   */
  public OPIRetailMessageProcessor<EPSRequest, EPSResult> handle()
    throws ValidationException {
    // Clear out the cardAcquisitionResult until we get a successful response
    this.core.cardAcquisitionResult = null;

    // Set the request details. Request must now have all the details required for this transaction
    this.opiRetailRequest.setRequestDetails(this, request);

    // Send the request to the POS and get the response
    if (request.getActionQualifier() == OPIRetailMessage.CARD_ACQUISITION_QUICK_CHIP_ACTION_QUALIFIER){ // If it is a async card acquisition request
      // The callback runs on another thread, so core.cardAcquisitionResult may change after handle
      // has returned.
      getMessageHandler().asyncSendRequestGetResponse(this).thenAcceptAsync(opiRetailResponse-> {
        try {
          setResponse(request, opiRetailResponse);
          if (this.response != null && this.response.isSuccessful()) {
            this.core.cardAcquisitionResult = this.response;
            this.core.cardAcquisitionResult.setAcquirerTimestamp(request.getTimestamp());
          } else { // If the status is not success, then set the cardAcquisitionResult to null
            this.core.cardAcquisitionResult = null;
          }
        } catch (ValidationException ve){
          if(ve.getErrorCode() == ValidationException.E_TRANSACTION_CANCELLED){
            LOG.info(Thread.currentThread() + ".handle.thenAcceptAsync: " + ve.getMessage());
          } else {
            LOG.error(Thread.currentThread() + ".handle.thenAcceptAsync: " + ve.getMessage());
          }
          this.core.cardAcquisitionResult = null;
        }
      });
    } else {
      // Synchronous path: a successful acquisition is followed at once by a copy of the request
      // run through the handler.
      setResponse(request, getMessageHandler().sendRequestGetResponse(this));
      if (this.response != null && this.response.isSuccessful()) {
        this.core.cardAcquisitionResult = this.response;
        this.core.cardAcquisitionResult.setAcquirerTimestamp(request.getTimestamp());
        // handle the purchase request here.
        EPSRequest purchaseRequest = request.copy();
        purchaseRequest.setAction(1);
        handler.setRequest(purchaseRequest);
        handler.init();
        // From here the returned response is the handler's result, while
        // core.cardAcquisitionResult still holds the acquisition result.
        this.response = handler.getResult();
      }
    }
    return this;
  }
}
