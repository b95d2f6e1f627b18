/*
 * Builds the host's invoice payment request, transaction type "55". setRequestDetails fills
 * CashPaymentFlag, InvoiceNumber and BarcodeScannedFlag after the base fields, passing true for
 * mandatory only for InvoiceNumber. addEntityData then writes each of the three fields only when
 * it is non-empty, after the base data.
 */
package oracle.eftlink.opiretail.message;

import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;

/**
 * Invoice Payment Transaction Request.
 *
 * Host > Device
 */
public class InvoicePaymentTransactionRequest extends TransactionRequest {

	private static final long serialVersionUID = 1L;

	public InvoicePaymentTransactionRequest() throws ValidationException {
		// The type code is fixed at construction, before any field is filled.
		setTransType("55");
	}

	@Override
	public void addEntityData() throws ValidationException {
		super.addEntityData();
		if (getCashPaymentFlag().length() > 0) {
			addData("CashPaymentFlag",
					getCashPaymentFlag());
		}
		if (getInvoiceNumber().length() > 0) {
			addData("InvoiceNumber", getInvoiceNumber());
		}
		if (getBarcodeScannedFlag().length() > 0) {
			addData("BarcodeScannedFlag",
					getBarcodeScannedFlag());
		}
	}

	@Override
	public void setRequestDetails(
			OPIRetailMessageProcessor<EPSRequest, EPSResult> processor,
			EPSRequest request) throws ValidationException {
		// The base fields are filled before these three.
		super.setRequestDetails(processor, request);
		//CashPaymentFlag
		setRequestCashPaymentFlag(processor, request, false);
		//InvoiceNumber
		setRequestInvoiceNumber(processor, true);
		//BarcodeScannedFlag
		setRequestBarcodeScannedFlag(false);
	}
}
