/*
 * Builds the T52 void request. setRequestDetails stores the fields taken from the EPSRequest and
 * processor, and addEntityData writes them out as named data items. Operator, GuestNo,
 * TransAmount, TransCurrency and OriginalRRN are always written. ChargeInfo, TaxAmount,
 * OrigAltTransRef and AlternateTransRef are written only when non-empty.
 */
package oracle.eftlink.opiretail.message;

import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;

/**
 * Implementation of T52 - VoidCheckAuthorizationTransactionRequest
 */
public class VoidCheckAuthorizationTransactionRequest extends TransactionRequest {

    private static final long serialVersionUID = 1L;

    public VoidCheckAuthorizationTransactionRequest() throws ValidationException {

        super();

        // The code "52" matches the T52 in the class Javadoc.
        setTransType("52");
    }

    @Override
    public void addEntityData() throws ValidationException {

        super.addEntityData();

        addData("Operator", getOperator());
        addData("GuestNo", getGuestNo());

        // Optional fields are skipped when empty; the getter has to return a non-null value here,
        // or length() throws.
        if (getChargeInfo().length() > 0) {

            addData("ChargeInfo", getChargeInfo());
        }

        addData("TransAmount", getTransAmount());
        addData("TransCurrency", getTransCurrency());

        if (getTaxAmount().length() > 0) {

            addData("TaxAmount", getTaxAmount());
        }

        addData("OriginalRRN", getOriginalRRN());

        if (getOrigAltTransRef().length() > 0) {

            addData("OrigAltTransRef", getOrigAltTransRef());
        }
        
        if (!getAlternateTransRef().isEmpty()) {
            
            addData("AlternateTransRef", getAlternateTransRef());
        }
    }

    @Override
    public void setRequestDetails(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request) throws ValidationException {

        // The fields passed true below are exactly the ones addEntityData writes unconditionally.
        // The fields passed false are the ones it writes only when non-empty.
        super.setRequestDetails(processor, request);

        // TransAmount
        setRequestTransAmount(request, processor, true);

        // TransCurrency
        setRequestTransCurrency(request, processor, true);

        // OriginalRRN and TaxAmount
        setRequestOriginalRrn(request, processor, true);
        setRequestTaxAmount(request, processor, false);

        // Operator
        setRequestOperator(request, processor, true);

        // GuestNo
        setRequestGuestNo(request, true);

        // ChargeInfo
        setRequestChargeInfo(false);

        // OrigAltTransRef
        setRequestOrigAltTransRef(request, processor, false);
        
        // AlternateTransRef
        setRequestAlternateTransRef(request, false);
    }
}
