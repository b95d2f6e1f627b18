/*
 * Holds the state and steps shared by the OPI Retail message processors: the core, the action
 * handler, the caller's request and response objects, and the OPI Retail request and response
 * messages built from classes each subclass names. A subclass's handle() fills the OPI Retail
 * request, sends it through the core's message handler and passes the reply to setResponse.
 * setResponse writes the results into the caller's response object, which getResponse returns. The
 * message values map belongs to the core, so processors on one core share it.
 */
package oracle.eftlink.opiretail.messageprocessor;

import java.util.Map;

import manito.eft.common.log.EPSLogger;
import manito.eft.interfaces.DeviceRequest;
import manito.eft.interfaces.DeviceResponse;
import manito.eft.interfaces.EPSCore;
import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.OPIRetailCore;
import oracle.eftlink.opiretail.comm.OPIRetailMessageHandler;
import oracle.eftlink.opiretail.handler.OPIRetailActionHandler;
import oracle.eftlink.opiretail.handler.OPIRetailPosHandler;
import oracle.eftlink.opiretail.message.OPIRetailRequest;
import oracle.eftlink.opiretail.message.OPIRetailResponse;
import oracle.eftlink.opiretail.message.ValidationException;
import oracle.eftlink.opiretail.util.GeneralUtils;

public abstract class BaseMessageProcessor<P,Q>
  implements OPIRetailMessageProcessor<P,Q>
{
  protected static final EPSLogger LOG =
    EPSLogger.getEPSLogger(BaseMessageProcessor.class);
  protected OPIRetailCore core;
  protected int coreID; // For troubleshooting only
  protected OPIRetailActionHandler<P, Q> handler;
  // Once set to true, no responses will be sent to the POS. If false(default), all responses will be sent.
  protected boolean receiveOnly = false;
  protected OPIRetailRequest opiRetailRequest;
  protected OPIRetailResponse opiRetailResponse;
  protected P request;
  protected Q response;

  public BaseMessageProcessor(EPSCore core, OPIRetailActionHandler<P,Q> handler,
    P request, Q response)
  {
    // Any core passed in must be an OPIRetailCore, or construction fails with a
    // ClassCastException.
    this.core = (OPIRetailCore)core;
    this.handler = handler;
    this.request = request;
    this.response = response;

    this.coreID = this.core.configProperties.getInteger("CoreId", 0);
    // Runs before the subclass constructor body, so overrides of the class getters must not read
    // subclass fields.
    this.opiRetailRequest = GeneralUtils.newRequestInstance(getOPIRetailRequestClass());
    this.opiRetailResponse = GeneralUtils.newResponseInstance(getOPIRetailResponseClass());
  }

  protected OPIRetailMessageHandler getMessageHandler()
  {
    return this.core.getMessageHandler();
  }

  public OPIRetailPosHandler getPosHandler()
  {
    return this.core.getPosHandler();
  }

  public Map<String, Object> getMessageValues()
  {
    return this.core.messageValues;
  }

  public boolean isReceiveOnly()
  {
    return this.receiveOnly;
  }

  public void setReceiveOnly(boolean receiveOnly)
  {
    this.receiveOnly = receiveOnly;
  }

  public OPIRetailRequest getOPIRetailRequest()
  {
    return this.opiRetailRequest;
  }

  public OPIRetailResponse getOPIRetailResponse()
  {
    return this.opiRetailResponse;
  }

  public P getRequest()
  {
    return this.request;
  }

  /**
   * A failed EPS result with no operator message gets its error description copied in as the
   * operator message. Other results and device responses return unchanged.
   */
  public Q getResponse()
  {
    if (this.response instanceof EPSResult) {
      EPSResult epsResult = (EPSResult)this.response;
      // If the response was unsuccessful and the operator message is null, then set the operator message to the error description
      if(!epsResult.isSuccessful() && epsResult.getOperatorMessage() == null) {
        epsResult.setOperatorMessage(epsResult.getErrorDescription());
      }
    }
    return this.response;
  }

  @Override
  public void setResponse(P request, OPIRetailResponse opiRetailResponse)
    throws ValidationException {
    LOG.debug(getClass().getSimpleName() + ".setResponse: Setting CardServiceResponse/EPSResult with OPI Retail Response: " + opiRetailResponse + " for request: " + request);
    // Stored before the null checks, so a null reply replaces the message object built in the
    // constructor.
    this.opiRetailResponse = opiRetailResponse;
    if (request != null && opiRetailResponse != null) {
      // Chosen by the runtime type of the response: a DeviceResponse takes the device path and
      // anything else takes the EPS path. Requests and responses must therefore be paired as
      // DeviceRequest with DeviceResponse, or EPSRequest with EPSResult.
      if(this.response instanceof DeviceResponse) { // It is a device response
        opiRetailResponse.setResultDetails((OPIRetailMessageProcessor<DeviceRequest, DeviceResponse>)this, (DeviceRequest) request, (DeviceResponse) this.response, this.core.messageValues);
      } else { // It is an EPS Response
        opiRetailResponse.setResultDetails((OPIRetailMessageProcessor<EPSRequest, EPSResult>)this, (EPSRequest) request, (EPSResult) this.response, this.core.messageValues);
      }
    } else { // Request and/or OPI Response is null, set the response as unsuccessful
      if(this.response instanceof DeviceResponse) {
        ((DeviceResponse)this.response).setSuccessful(false);
      } else {
        ((EPSResult)this.response).setSuccessful(false);
      }
    }
  }

  @Override
  public String toString()
  {
    return "coreID: " + this.coreID;
  }
}
