package oracle.eftlink.opiretail.message;

import java.math.BigDecimal;

import manito.eft.common.log.EPSLogger;
import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;
import oracle.eftlink.opiretail.types.IssuerIdType;

/**
 * Class to represent and manage the Void of Refund Transaction Request Message.
 */
public class VoidOfRefundTransactionRequest extends TransactionRequest {

    private static final long serialVersionUID = 1L;
    
    private static final EPSLogger LOG = EPSLogger.getEPSLogger(VoidOfRefundTransactionRequest.class);

    /**
     * Constructor.
     *  
     * @throws ValidationException if an error occurs.
     */    
    public VoidOfRefundTransactionRequest() throws ValidationException {
        super();
     
        try{
            // "39" is the same type code that VoidOfRefundTransactionResponse passes to its
            // parent.
            setTransType("39");
        }catch(ValidationException ve){}
    }

    /**
     * Function called to set the data for this message.
     * 
     * @throws ValidationException if an error occurs.
     */    
    @Override
    public void addEntityData() throws ValidationException {
        // Fields added without a check are the ones setRequestDetails marks mandatory. Optional
        // fields are added only when non-empty, so an empty value omits the element instead of
        // sending it blank.
        super.addEntityData();
        addData("Operator", getOperator());
        addData("GuestNo", getGuestNo());
        if (getChargeInfo().length() > 0) {
            addData("ChargeInfo", getChargeInfo());
        }
        addData("TransAmount", getTransAmount());
        addData("TransCurrency", getTransCurrency());
        if (getTransToken().length() > 0) {
            addData("TransToken", getTransToken());
        }
        if (getIssuerId().length() > 0) {
            addData("IssuerId", getIssuerId());
        }
        if (getPan().length() > 0) {
            addData("PAN", getPan());
        }
        if (getExpiryDate().length() > 0) {
            addData("ExpiryDate", getExpiryDate());
        }
        if (getTaxAmount().length() > 0) {
            addData("TaxAmount", getTaxAmount());
        }
        addData("OriginalRRN", getOriginalRRN());
        if (getOrigAltTransRef().length() > 0) {
            addData("OrigAltTransRef", getOrigAltTransRef());
        }
        if(!getAlternateTransRef().isEmpty()) {
            addData("AlternateTransRef", getAlternateTransRef());
        }
    }

    @Override
    public void setRequestDetails(OPIRetailMessageProcessor<EPSRequest, EPSResult> proc, EPSRequest request) throws ValidationException {
        // The parent's details are set first. Fields passed true throw ValidationException when
        // missing or rejected; the others are only logged. Card fields here come only from the
        // original transaction's card.
        super.setRequestDetails(proc, request);
        setRequestTransAmount(request, proc, true);
        setRequestTransCurrency(request, proc, true);
        setRequestOriginalRrn(request, proc, true);
        setRequestTransToken(request, proc, false);
        setRequestIssuerId(request, proc, false);
        setRequestPan(request, false);
        setRequestExpiryDate(request, false);
        setRequestTaxAmount(request, proc, false);
        setRequestChargeInfo(false);
        setRequestOperator(request, proc, true);
        setRequestGuestNo(request, true);
        setRequestOrigAltTransRef(request, proc, false);
        setRequestAlternateTransRef(request, false);
    }
    
    /**
     * Function to set the issuer id in the request message.
     *
     * @param  request the EPSRequest.
     * @param  proc the OPIRetailMessageProcessor
     * @param  mandatory true if this field is mandatory. If the value cannot be obtained and 
     *         the field is mandatory a validation exception will be thrown. If the value cannot 
     *         be obtained and the field is not mandatory it will not be set.
     * @throws ValidationException if an invalid value passed and field is mandatory.
     */
    @Override
    protected void setRequestIssuerId(EPSRequest request, OPIRetailMessageProcessor<EPSRequest,EPSResult> proc, boolean mandatory) throws ValidationException {
        // Reads only the original transaction's card and never falls back to this request's card.
        // getOriginalTransaction() is dereferenced without a check, so it must not be null.
        if(request.getOriginalTransaction().getCard() != null && request.getOriginalTransaction().getCard().getName() != null){
            String issuerId = null;
            try{
                String issuerName = request.getOriginalTransaction().getCard().getName();
                // Numeric names: one character is zero-padded, e.g. "5" becomes "05"; two
                // characters are kept as they are, e.g. "07" stays "07"; longer names take
                // BigDecimal's form, e.g. "007" becomes "7". A non-numeric name, including a
                // single letter, throws NumberFormatException and goes to the lookup.
                if(issuerName.length() == 1){
                    issuerId = String.format("%02d", new BigDecimal(request.getOriginalTransaction().getCard().getName()).intValue());
                }else{
                    issuerId = ""+(new BigDecimal(issuerName));
                    if(issuerName.length() == 2){
                        issuerId = issuerName;
                    }
                }
             }catch(NumberFormatException nfe){
                // Non-numeric card name: look the issuer id up by name
                issuerId = IssuerIdType.getIssuerId(request.getOriginalTransaction().getCard().getName());
            }
            // A value rejected by setIssuerId is rethrown only when mandatory; otherwise it is
            // only logged.
            try{
                setIssuerId(issuerId);
            } catch (ValidationException ve) {
            if (mandatory) {
                throw ve;
            }else{
                LOG.warn(this.getClass().getSimpleName()+".setRequestTransAmount: transAmount threw an error: "+ve.getMessage()+". However ignored as not mandatory.");
            }
       }
        }else{
            if(mandatory){
                throw new ValidationException(this.getClass().getSimpleName(), "setRequestIssuerId(EPSRequest request, boolean mandatory)", "Value cannot be null");
            }else{
                LOG.debug(this.getClass().getSimpleName()+".setRequestIssuerId: name/issuerId ignored as not mandatory");
            }
        }        
    }    
    
    /**
     * Function to set the card pan in the request message.
     *
     * @param  request the EPSRequest.
     * @param  mandatory true if this field is mandatory. If the value cannot be obtained and 
     *         the field is mandatory a validation exception will be thrown. If the value cannot 
     *         be obtained and the field is not mandatory it will not be set.
     * @throws ValidationException if an invalid value passed and field is mandatory.
     */
    @Override
    protected void setRequestPan(EPSRequest request, boolean mandatory) throws ValidationException{
        // Same source rule as the issuer id: only the original card's PAN is used, and a rejected
        // value is rethrown only when mandatory.
        if(request.getOriginalTransaction().getCard() != null && request.getOriginalTransaction().getCard().getPan() != null){
            try{
                setPan(request.getOriginalTransaction().getCard().getPan());
            } catch (ValidationException ve) {
                if (mandatory) {
                   throw ve;
                }else{
                    LOG.warn(this.getClass().getSimpleName()+".setRequestPan: pan threw an error: "+ve.getMessage()+". However ignored as not mandatory.");
                }
            }
        }else{
            if(mandatory){
                throw new ValidationException(this.getClass().getSimpleName(), "setRequestPan(EPSRequest request, boolean mandatory)", "Value cannot be null");
            }else{
                LOG.debug(this.getClass().getSimpleName()+".setRequestPan: pan ignored as not mandatory");
            }
        }
    }
    
    /**
     * Function to set the card expiry date in the request message.
     *
     * @param  request the EPSRequest.
     * @param  mandatory true if this field is mandatory. If the value cannot be obtained and 
     *         the field is mandatory a validation exception will be thrown. If the value cannot 
     *         be obtained and the field is not mandatory it will not be set.
     * @throws ValidationException if an invalid value passed and field is mandatory.
     */
    @Override
    protected void setRequestExpiryDate(EPSRequest request, boolean mandatory) throws ValidationException{
        // Only the original card's expiry is used, taken in the YYMM form its getter returns.
        if(request.getOriginalTransaction().getCard() != null && request.getOriginalTransaction().getCard().getExpiryYYMM() != null){
            try{
                setExpiryDate(request.getOriginalTransaction().getCard().getExpiryYYMM());
            } catch (ValidationException ve) {
                if (mandatory) {
                   throw ve;
                }else{
                    LOG.warn(this.getClass().getSimpleName()+".setRequestExpiryDate: expiryDate threw an error: "+ve.getMessage()+". However ignored as not mandatory.");
                }
            }
        }else{
            if(mandatory){
                throw new ValidationException(this.getClass().getSimpleName(), "setRequestExpiryDate(EPSRequest request, boolean mandatory)", "Value cannot be null");
            }else{
                LOG.debug(this.getClass().getSimpleName()+".setRequestExpiryDate: expiryDate ignored as not mandatory");
            }
        }
    }    
}
