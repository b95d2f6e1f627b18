/*
 * Parses the T20 inquiry response from SAX events and then copies its fields onto an EPSResult.
 * startElement turns capture on once the element named tagName opens. endElement stores each
 * closing element's text through the matching setter and turns capture off when tagName closes.
 * setResultDetails later walks the stored fields in a fixed order, so parsing has to finish before
 * it is called. The isMine flag and currentTag are the state this class shares between the two SAX
 * callbacks.
 */
package oracle.eftlink.opiretail.message;

import java.util.Map;

import manito.eft.common.log.EPSLogger;
import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implementation of T20 - TransactionInquiryTransactionResponse
 */
public class TransactionInquiryTransactionResponse extends TransactionResponse {

    private static final long serialVersionUID = 1L;
    /**
     * Used only by setResultAuthCode, to log at debug level when an absent AuthCode is skipped.
     */
    private static final EPSLogger LOG = EPSLogger.getEPSLogger(TransactionInquiryTransactionResponse.class);

    /**
     * True only between the opening and the closing of the element named tagName. While it is
     * false, both SAX callbacks skip their work, so elements outside that element never reach the
     * setters or the superclass handlers.
     */
    protected boolean isMine = false;
    
    public TransactionInquiryTransactionResponse() {
        
        // Passes the code "20" to the parent constructor, matching the T20 named in the class
        // Javadoc.
        super("20");
    }
    
    /**
     * The flag is raised before the capture check, so the root element itself is already treated
     * as captured. It is recorded as currentTag and handed to the superclass, just like its
     * children.
     */
    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
        
        if (qName.equals(tagName)) {
            
            isMine = true;
        }
        
        if (isMine) {
            
            // currentTag is set before the superclass call, so the superclass handler already sees
            // the name of the element being opened. It is cleared again at the end of endElement.
            currentTag = qName;
            super.startElement(uri, localName, qName, atts);
        }
    }
    
    /**
     * Runs the superclass handler first and only then reads tagData, routing it by element name to
     * one setter. Text is stored only when an element closes, so the closing element's name alone
     * decides which setter receives it.
     */
    @Override
    public void endElement(java.lang.String uri, java.lang.String localName, java.lang.String qName) throws org.xml.sax.SAXException {
        
        if (isMine) {
            
            super.endElement(uri, localName, qName);
            
            // With a null qName nothing is stored and isMine is left as it was; only currentTag is
            // cleared below.
            if (qName != null) {
                
                try {
                    
                    // Each case hands the element's raw text to the setter of the same name, for
                    // example closing TransAmount passes its text to setTransAmount. A setter may
                    // throw ValidationException, which the catch below handles.
                    switch (qName) {
                    
                        case "TransAmount":
                                
                                setTransAmount(tagData);
                                break;
                    
                        case "OtherAmount":

                                // this field is not mandatory
                                setOtherAmount(tagData);
                                break;
                    
                        case "OfflineFlag":

                                setOfflineFlag(tagData);
                                break;
                    
                        case "TransToken":

                                // this field is not mandatory
                                setTransToken(tagData);
                                break;
                    
                        case "AuthCode":

                                // this field is not mandatory
                                setAuthCode(tagData);
                                break;
                    
                        case "IssuerId":

                                setIssuerId(tagData);
                                break;
                    
                        case "PAN":

                                // this field is not mandatory
                                setPan(tagData);
                                break;
                    
                        case "ExpiryDate":

                                // this field is not mandatory
                                setExpiryDate(tagData);
                                break;
                    
                        case "EntryMode":

                                setEntryMode(tagData);
                                break;
                    
                        case "Balance":

                                // this field is not mandatory
                                setBalance(tagData);
                                break;
                    
                        case "DCCIndicator":

                                // this field is not mandatory
                                setDCCIndicator(tagData);
                                break;
                    
                        case "BillingCurrency":

                                // this field is not mandatory
                                setBillingCurrency(tagData);
                                break;
                    
                        case "BillingAmount":

                                // this field is not mandatory
                                setBillingAmount(tagData);
                                break;
                    
                        case "DCCExchangeRate":

                                // this field is not mandatory
                                setDCCExchangeRate(tagData);
                                break;
                    
                        case "MerchantId":

                                setMerchantId(tagData);
                                break;
                    
                        case "TerminalId":

                                setTerminalId(tagData);
                                break;
                    
                        case "PrintData":

                                setPrintData(tagData);
                                break;
                        
                        case "ElectronicSignature":

                                // this field is optional
                                setElectronicSignature(tagData);
                                break;

                        case "MimeType":

                                // this field is optional
                                setMimeType(tagData);
                                break;
                    
                        case "CashBackAmount":

                                // this field is not mandatory
                                setCashBackAmount(tagData);
                                break;
                    
                        case "WalletRequestId":

                                // this field is not mandatory
                                setWalletRequestId(tagData);
                                break;
                    
                        case "WalletProviderOrderId":

                                // this field is not mandatory
                                setWalletProviderOrderId(tagData);
                                break;
                    
                        case "BinRange":

                                // this field is optional
                                setBinRange(tagData);
                                break;
                    
                        case "CountryCode":

                                // this field is optional
                                setCountryCode(tagData);
                                break;
                    
                        case "NoOfInstallments":

                                // this field is optional
                                setNoOfInstallments(tagData);
                                break;
                    
                        case "CustomerId":

                                // this field is optional
                                setCustomerId(tagData);
                                break;
                    
                        case "CardAlias":

                                // this field is optional
                                setCardAlias(tagData);
                                break;
                    
                        case "CardholderName":

                                // this field is optional
                                setCardholderName(tagData);
                                break;
                    
                        case "CardholderEmail":

                                // this field is optional
                                setCardholderEmail(tagData);
                                break;
                    
                        case "WalletAccountAlias":

                                // this field is optional
                                setWalletAccountAlias(tagData);
                                break;
                    
                        case "LoyaltyId":

                                // this field is optional
                                setLoyaltyId(tagData);
                                break;
                    
                        case "LoyaltyBrand":

                                // this field is optional
                                setLoyaltyBrand(tagData);
                                break;
                    
                        case "DebitPreferredFlag":

                                // this field is optional
                                setDebitPreferredFlag(tagData);
                                break;
                    
                        case "InstallmentsPlan":

                                // this field is optional
                                setInstallmentsPlan(tagData);
                                break;
                    
                        case "DonationsAmount":

                                // this field is optional
                                setDonationsAmount(tagData);
                                break;
                    
                        case "CashPaymentFlag":

                                // this field is optional
                                setCashPaymentFlag(tagData);
                                break;
                    
                        case "ServiceProviderCode":
                            
                                // this field is optional
                                setServiceProviderCode(tagData);
                                break;
                    
                        case "ServiceProviderName":
                            
                                // this field is optional
                                setServiceProviderName(tagData);
                                break;
                    
                        case "RechargeAmount":
                            
                                // this field is optional
                                setRechargeAmount(tagData);
                                break;
                    
                        case "RechargeTransRef":
                            
                                // this field is optional
                                setRechargeTransRef(tagData);
                                break;
                    
                        case "RechargeAuthCode":
                            
                                // this field is optional
                                setRechargeAuthCode(tagData);
                                break;
                    
                        case "PhoneNumberRecharged":
                            
                                // this field is optional
                                setPhoneNumberRecharged(tagData);
                                break;
                    
                        case "InvoiceNumber":
                            
                                // this field is optional
                                setInvoiceNumber(tagData);
                                break;
                    
                        case "InstitutionName":
                            
                                // this field is optional
                                setInstitutionName(tagData);
                                break;
                    
                        case "BeneficiaryName":
                            
                                // this field is optional
                                setBeneficiaryName(tagData);
                                break;
                    
                        case "OriginalAmount":
                            
                                // this field is optional
                                setOriginalAmount(tagData);
                                break;
                    
                        case "IncreaseAmount":
                            
                                // this field is optional
                                setIncreaseAmount(tagData);
                                break;
                    
                        case "DiscountAmount":
                            
                                // this field is optional
                                setDiscountAmount(tagData);
                                break;
                    
                        case "DueDate":
                            
                                // this field is optional
                                setDueDate(tagData);
                                break;
                    
                        case "ExtraPaymentData":
                            
                                // this field is optional
                                setExtraPaymentData(tagData);
                                break;
                    
                        // Names without a case are dropped here, and that includes the root
                        // element named tagName. A field added to the message needs its own case,
                        // or its text is never stored.
                        default:
                            
                                break;
                    }

                    // Checked after the switch, so closing the root element ends capture. Later
                    // elements in the same SAX stream are then skipped by both callbacks until
                    // another tagName element opens. The root has no case above, so its own end
                    // tag never throws and never skips this reset.
                    if (qName.equals(tagName)) {

                        isMine = false;
                    }
                }
                catch (ValidationException ve) {

                    // When ignoreDeserializationFailures is set, the failing field is skipped and
                    // parsing carries on with the next element. Otherwise the ValidationException
                    // is wrapped, because a SAX callback may only throw SAXException.
                    if (!ignoreDeserializationFailures) {

                        throw new SAXException(ve);  // re-wrap
                    }
                }
            }
        }
        
        // Cleared on every end event, even outside capture, so currentTag never keeps the name of
        // an element that has already closed. A thrown SAXException skips this line.
        currentTag = null;
    }
    
    /**
     * Runs the parent step first, then copies each stored field into the result, chaining the
     * boolean results so the first false skips the rest. OfflineFlag is the only step given true;
     * every other field gets false, so in this chain a missing optional value is normally skipped
     * rather than raising ValidationException.
     */
    @Override
    public boolean setResultDetails(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request, EPSResult result,
            Map<String, Object> values) throws ValidationException {
        
        // If the parent step returns false, no field below is copied and false is returned at
        // once.
        boolean okToContinue = super.setResultDetails(processor, request, result, values);
        
        if (okToContinue) {
            
            okToContinue = setResultTransAmount(result, false);
        }
        
        if (okToContinue) {
            
            okToContinue = setResultOtherAmount(request, result, false);
        }
        
        if (okToContinue) {
            
            // Unlike its neighbours, this call takes neither the result nor values, and it is the
            // only one here passed true.
            okToContinue = setResultOfflineFlag(true);
        }
        
        if (okToContinue) {
            
            okToContinue = setResultTransToken(result, values, false);
        }
        
        if (okToContinue) {
            
            okToContinue = setResultIssuerId(result, values, false);
        }
        
        if (okToContinue) {
            
            okToContinue = setResultPAN(result, false);
        }
        
        if (okToContinue) {
            
            okToContinue = setResultExpiryDate(result, false);
        }
        
        if (okToContinue) {
            
            okToContinue = setResultEntryMode(request, result, values, false);
        }
        
        if (okToContinue) {
            
            okToContinue = setResultAuthCode(result, false);
        }
        
        if (okToContinue) {
            
            okToContinue = setResultBalance(result, false);
        }
        
        if (okToContinue) {
            
            okToContinue = setResultDCCIndicator(result, false);
        }
        
        if (okToContinue) {
            
            okToContinue = setResultBillingCurrency(result, false);
        }
        
        if (okToContinue) {
            
            okToContinue = setResultBillingAmount(result, false);
        }
        
        if (okToContinue) {
            
            okToContinue = setResultDCCExchangeRate(result, values, false);
        }
        
        if (okToContinue) {
            
            okToContinue = setResultMerchantId(result, false);
        }
        
        if (okToContinue) {
            
            okToContinue = setResultTerminalId(result, false);
        }
        
        if (okToContinue) {
            
            // PrintData, ElectronicSignature, BinRange and CountryCode are also given the
            // processor, and several steps also receive values, the map passed in by the caller.
            okToContinue = setResultPrintData(processor, request, result, values, false);
        }
        
        if (okToContinue) {
            
            okToContinue = setResultElectronicSignature(processor, result, values, false);
        }

        if (okToContinue) {
            
            okToContinue = setResultMimeType(result, false);
        }
        
        if (okToContinue) {
            
            okToContinue = setResultCashBackAmount(result, false);
        }
        
        if (okToContinue) {
            
            okToContinue = setResultWalletRequestId(result, false);
        }
        
        if (okToContinue) {
            
            okToContinue = setResultWalletProviderOrderId(result, false);
        }
        
        if (okToContinue) {
            
            okToContinue = setResultBinRange(processor, result, values, false);
        }
        
        if (okToContinue) {
            
            okToContinue = setResultCountryCode(processor, result, values, false);
        }
        
        if (okToContinue) {
            
            okToContinue = setResultNoOfInstallments(result, false);
        }
        
        if (okToContinue) {
            
            okToContinue = setResultCustomerId(result, false);
        }
        
        if (okToContinue) {
            
            okToContinue = setResultCardAlias(result, false);
        }
        
        if (okToContinue) {
            
            okToContinue = setResultCardholderName(result, false);
        }
        
        if (okToContinue) {
            
            okToContinue = setResultCardholderEmail(result, false);
        }
        
        if (okToContinue) {
            
            okToContinue = setResultWalletAccountAlias(result, false);
        }
        
        if (okToContinue) {
            
            okToContinue = setResultLoyaltyId(result, false);
        }
        
        if (okToContinue) {
            
            okToContinue = setResultLoyaltyBrand(result, false);
        }
        
        if (okToContinue) {
            
            okToContinue = setResultDebitPreferredFlag(result, false);
        }
        
        if (okToContinue) {
            
            okToContinue = setResultInstallmentsPlan(result, false);
        }
        
        if (okToContinue) {
            
            okToContinue = setResultDonationsAmount(result, false);
        }
        
        if (okToContinue) {
            
            okToContinue = setResultCashPaymentFlag(result, false);
        }
        
        if (okToContinue) {
            
            okToContinue = setResultServiceProviderCode(result, false);
        }
        
        if (okToContinue) {
            
            okToContinue = setResultServiceProviderName(result, false);
        }
        
        if (okToContinue) {
            
            okToContinue = setResultRechargeAmount(result, false);
        }
        
        if (okToContinue) {
            
            okToContinue = setResultRechargeTransRef(result, false);
        }
        
        if (okToContinue) {
            
            okToContinue = setResultRechargeAuthCode(result, false);
        }
        
        if (okToContinue) {
            
            okToContinue = setResultPhoneNumberRecharged(result, false);
        }
        
        // From InvoiceNumber onward the returned boolean is not assigned, so okToContinue keeps
        // its value from the PhoneNumberRecharged step. These steps still run only when that value
        // is true, and they cannot change what this method returns. A ValidationException thrown
        // by one of them still propagates.
        if (okToContinue) {
            
            setResultInvoiceNumber(result, false);
        }
        
        if (okToContinue) {
            
            setResultInstitutionName(result, false);
        }
        
        if (okToContinue) {
            
            setResultBeneficiaryName(result, false);
        }
        
        if (okToContinue) {
            
            setResultOriginalAmount(result, false);
        }
        
        if (okToContinue) {
            
            setResultIncreaseAmount(result, false);
        }
        
        if (okToContinue) {
            
            setResultDiscountAmount(result, false);
        }
        
        if (okToContinue) {
            
            setResultDueDate(result, false);
        }
        
        if (okToContinue) {
            
            setResultExtraPaymentData(result, false);
        }
        
        // true means every assigned step succeeded; false means one step failed and every step
        // after it was skipped.
        return (okToContinue);
    }
    
    /**
     * Copies authCode to the result only when it is non-null and non-empty; an empty string counts
     * as missing, just like null. If it is missing and mandatory is true, it throws with
     * E_OPI_RESPONSE_MANDATORY_DATA_ERROR. If mandatory is false, it logs and returns true, so it
     * never ends the setResultDetails chain. setResultDetails passes false, so a missing AuthCode
     * leaves the result's authorisation code untouched.
     */
    @Override
    protected boolean setResultAuthCode(EPSResult result, boolean mandatory) throws ValidationException {
        
        if (this.getAuthCode() != null && this.getAuthCode().length() != 0) {
            
            result.setAuthorisationCode(this.getAuthCode());
            
            return true;
        }
        else {
            
            if (mandatory) {
                
                throw new ValidationException(this.getClass().getSimpleName(), "setResultAuthCode(EPSResult result, boolean mandatory)",
                        ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, ValidationException.EM_CANNOT_BE_NULL);
            }
            else {
             
                LOG.debug(getClass().getSimpleName() + ".setResultAuthCode: authCode ignored as not mandatory");

                return true;
            }
        }
    }
    
}
