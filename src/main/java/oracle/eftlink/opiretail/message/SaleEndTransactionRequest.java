/*
 * Builds the OPI request for transaction type 45: the constructor fixes the type code, and the
 * entity-data and request-detail steps both just defer to TransactionRequest, so this message adds
 * no fields of its own.
 */
package oracle.eftlink.opiretail.message;

import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;

/**
 * SaleEndTransactionRequest (TransType 45)
 *
 */
public class SaleEndTransactionRequest extends TransactionRequest {

  private static final long serialVersionUID = 1L;

  /**
   *  Constructor
   */

public SaleEndTransactionRequest() throws ValidationException {
    this.setTransType("45");
  }

  /**
   *  Add any entity request data elements
   */

public void addEntityData() throws ValidationException {
    super.addEntityData();
  }

public void setRequestDetails(OPIRetailMessageProcessor<EPSRequest, EPSResult> msgProc, EPSRequest request) throws ValidationException {   
	super.setRequestDetails(msgProc, request);
  }
}
