package oracle.eftlink.opiretail.message;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import manito.eft.common.EFTLink;
import manito.eft.common.log.EPSLogger;
import manito.eft.interfaces.DeviceRequest;
import manito.eft.interfaces.DeviceResponse;
import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;
import oracle.eftlink.opiretail.util.MessageUtils;

import org.xml.sax.SAXException;

public abstract class TransactionResponse extends BaseResponse implements OPIRetailTransactionResponse
{
    private static final EPSLogger LOG = EPSLogger.getEPSLogger(TransactionResponse.class);

    public  static final String TRANSACTION_RESPONSE_TAG = TransactionResponse.class.getSimpleName();

    /*
     * ISO4217 Currency codes
     */
    public static final Map<String, String> CURRENCY_CODES;
    static {
        Map<String, String> currencyCodes = new HashMap<String, String>();

        currencyCodes.put("008","ALL");
        currencyCodes.put("012","DZD");
        currencyCodes.put("032","ARS");
        currencyCodes.put("036","AUD");
        currencyCodes.put("044","BSD");
        currencyCodes.put("048","BHD");
        currencyCodes.put("050","BDT");
        currencyCodes.put("051","AMD");
        currencyCodes.put("052","BBD");
        currencyCodes.put("060","BMD");
        currencyCodes.put("064","BTN");
        currencyCodes.put("068","BOB");
        currencyCodes.put("072","BWP");
        currencyCodes.put("084","BZD");
        currencyCodes.put("090","SBD");
        currencyCodes.put("096","BND");
        currencyCodes.put("104","MMK");
        currencyCodes.put("108","BIF");
        currencyCodes.put("116","KHR");
        currencyCodes.put("124","CAD");
        currencyCodes.put("132","CVE");
        currencyCodes.put("136","KYD");
        currencyCodes.put("144","LKR");
        currencyCodes.put("152","CLP");
        currencyCodes.put("156","CNY");
        currencyCodes.put("170","COP");
        currencyCodes.put("174","KMF");
        currencyCodes.put("188","CRC");
        currencyCodes.put("191","HRK");
        currencyCodes.put("192","CUP");
        currencyCodes.put("203","CZK");
        currencyCodes.put("208","DKK");
        currencyCodes.put("214","DOP");
        currencyCodes.put("222","SVC");
        currencyCodes.put("230","ETB");
        currencyCodes.put("232","ERN");
        currencyCodes.put("238","FKP");
        currencyCodes.put("242","FJD");
        currencyCodes.put("262","DJF");
        currencyCodes.put("270","GMD");
        currencyCodes.put("292","GIP");
        currencyCodes.put("320","GTQ");
        currencyCodes.put("324","GNF");
        currencyCodes.put("328","GYD");
        currencyCodes.put("332","HTG");
        currencyCodes.put("340","HNL");
        currencyCodes.put("344","HKD");
        currencyCodes.put("348","HUF");
        currencyCodes.put("352","ISK");
        currencyCodes.put("356","INR");
        currencyCodes.put("360","IDR");
        currencyCodes.put("364","IRR");
        currencyCodes.put("368","IQD");
        currencyCodes.put("376","ILS");
        currencyCodes.put("388","JMD");
        currencyCodes.put("392","JPY");
        currencyCodes.put("398","KZT");
        currencyCodes.put("400","JOD");
        currencyCodes.put("404","KES");
        currencyCodes.put("408","KPW");
        currencyCodes.put("410","KRW");
        currencyCodes.put("414","KWD");
        currencyCodes.put("417","KGS");
        currencyCodes.put("418","LAK");
        currencyCodes.put("422","LBP");
        currencyCodes.put("426","LSL");
        currencyCodes.put("430","LRD");
        currencyCodes.put("434","LYD");
        currencyCodes.put("446","MOP");
        currencyCodes.put("454","MWK");
        currencyCodes.put("458","MYR");
        currencyCodes.put("462","MVR");
        currencyCodes.put("480","MUR");
        currencyCodes.put("484","MXN");
        currencyCodes.put("498","MDL");
        currencyCodes.put("496","MNT");
        currencyCodes.put("504","MAD");
        currencyCodes.put("512","OMR");
        currencyCodes.put("516","NAD");
        currencyCodes.put("524","NPR");
        currencyCodes.put("532","ANG");
        currencyCodes.put("533","AWG");
        currencyCodes.put("548","VUV");
        currencyCodes.put("554","NZD");
        currencyCodes.put("558","NIO");
        currencyCodes.put("566","NGN");
        currencyCodes.put("578","NOK");
        currencyCodes.put("586","PKR");
        currencyCodes.put("590","PAB");
        currencyCodes.put("598","PGK");
        currencyCodes.put("600","PYG");
        currencyCodes.put("604","PEN");
        currencyCodes.put("608","PHP");
        currencyCodes.put("634","QAR");
        currencyCodes.put("643","RUB");
        currencyCodes.put("646","RWF");
        currencyCodes.put("654","SHP");
        currencyCodes.put("682","SAR");
        currencyCodes.put("690","SCR");
        currencyCodes.put("694","SLL");
        currencyCodes.put("702","SGD");
        currencyCodes.put("704","VND");
        currencyCodes.put("706","SOS");
        currencyCodes.put("710","ZAR");
        currencyCodes.put("728","SSP");
        currencyCodes.put("748","SZL");
        currencyCodes.put("752","SEK");
        currencyCodes.put("756","CHF");
        currencyCodes.put("760","SYP");
        currencyCodes.put("764","THB");
        currencyCodes.put("776","TOP");
        currencyCodes.put("780","TTD");
        currencyCodes.put("784","AED");
        currencyCodes.put("788","TND");
        currencyCodes.put("800","UGX");
        currencyCodes.put("807","MKD");
        currencyCodes.put("818","EGP");
        currencyCodes.put("826","GBP");
        currencyCodes.put("834","TZS");
        currencyCodes.put("840","USD");
        currencyCodes.put("858","UYU");
        currencyCodes.put("860","UZS");
        currencyCodes.put("882","WST");
        currencyCodes.put("886","YER");
        currencyCodes.put("901","TWD");
        currencyCodes.put("927","UYW");
        currencyCodes.put("928","VES");
        currencyCodes.put("929","MRU");
        currencyCodes.put("930","STN");
        currencyCodes.put("931","CUC");
        currencyCodes.put("932","ZWL");
        currencyCodes.put("933","BYN");
        currencyCodes.put("934","TMT");
        currencyCodes.put("936","GHS");
        currencyCodes.put("938","SDG");
        currencyCodes.put("940","UYI");
        currencyCodes.put("941","RSD");
        currencyCodes.put("943","MZN");
        currencyCodes.put("944","AZN");
        currencyCodes.put("946","RON");
        currencyCodes.put("947","CHE");
        currencyCodes.put("948","CHW");
        currencyCodes.put("949","TRY");
        currencyCodes.put("950","XAF");
        currencyCodes.put("951","XCD");
        currencyCodes.put("952","XOF");
        currencyCodes.put("953","XPF");
        currencyCodes.put("967","ZMW");
        currencyCodes.put("968","SRD");
        currencyCodes.put("969","MGA");
        currencyCodes.put("970","COU");
        currencyCodes.put("971","AFN");
        currencyCodes.put("972","TJS");
        currencyCodes.put("973","AOA");
        currencyCodes.put("975","BGN");
        currencyCodes.put("976","CDF");
        currencyCodes.put("977","BAM");
        currencyCodes.put("978","EUR");
        currencyCodes.put("979","MXV");
        currencyCodes.put("980","UAH");
        currencyCodes.put("981","GEL");
        currencyCodes.put("984","BOV");
        currencyCodes.put("985","PLN");
        currencyCodes.put("986","BRL");
        currencyCodes.put("990","CLF");
        currencyCodes.put("997","USN");

        CURRENCY_CODES = Collections.unmodifiableMap(currencyCodes);
    }

    protected transient String expectedTransType;

    protected String          respText     = "";

    protected TransactionResponse()
    {
        expectedTransType = null;
    }

    protected TransactionResponse(final String expectedTransType)
    {
        this(expectedTransType, TRANSACTION_RESPONSE_TAG);
    }

    public TransactionResponse(final String expectedTransType, final String tagName)
    {
        super(tagName);
        this.expectedTransType = expectedTransType;
    }

    @Override
    public void addEntityData() throws ValidationException
    {
        super.addEntityData();

        if (getSequenceNo().length() > 0)
            addData("SequenceNo", getSequenceNo());

        if (getTransType().length() > 0)
            addData("TransType", getTransType());

        if (getRespCode().length() > 0)
            addData("RespCode", getRespCode());

        if (getRespText().length() > 0)
            addData("RespText", getRespText());

        if (getTransAmount().length() > 0)
            addData("TransAmount", getTransAmount());

        if (getOtherAmount().length() > 0)
            addData("OtherAmount", getOtherAmount());

        if (getRrn().length() > 0)
            addData("RRN", getRrn());

        if (getAlternateTransRef().length() > 0)
            addData("AlternateTransRef", getAlternateTransRef());

        if (getMiscellaneousData().length() > 0)
            addData("MiscellaneousData", getMiscellaneousData());

        if (getOfflineFlag().length() > 0)
            addData("OfflineFlag", getOfflineFlag());

        if (getTransToken().length() > 0)
            addData("TransToken", getTransToken());

        if (getAuthCode().length() > 0)
            addData("AuthCode", getAuthCode());

        if (getIssuerId().length() > 0)
            addData("IssuerId", getIssuerId());

        if (getPan().length() > 0)
            addData("PAN", getPan());

        if (getExpiryDate().length() > 0)
            addData("ExpiryDate", getExpiryDate());

        if (getEntryMode().length() > 0)
            addData("EntryMode", getEntryMode());

        if (getBalance().length() > 0)
            addData("Balance", getBalance());

        if (getDCCIndicator().length() > 0)
            addData("DCCIndicator", getDCCIndicator());

        if (getBillingCurrency().length() > 0)
            addData("BillingCurrency", getBillingCurrency());

        if (getBillingAmount().length() > 0)
            addData("BillingAmount", getBillingAmount());

        if (getDCCExchangeRate().length() > 0)
            addData("DCCExchangeRate", getDCCExchangeRate());

        if (getMerchantId().length() > 0)
            addData("MerchantId", getMerchantId());

        if (getTerminalId().length() > 0)
            addData("TerminalId", getTerminalId());

        if (getPrintData().length() > 0)
            addData("PrintData", getPrintData());

        if (getElectronicSignature().length() > 0)
            addData("ElectronicSignature", getElectronicSignature());

        if (getMimeType().length() > 0)
            addData("MimeType", getMimeType());

        if (getTrack1Data().length() > 0)
            addData("Track1Data", getTrack1Data());

        if (getTrack2Data().length() > 0)
            addData("Track2Data", getTrack2Data());

        if (getTrack3Data().length() > 0)
            addData("Track3Data", getTrack3Data());

        if (getStartDate().length() > 0)
            addData("StartDate", getStartDate());

        if (getCustomerSelection().length() > 0)
            addData("CustomerSelection", getCustomerSelection());

        if (getDataName().length() > 0)
            addData("DataName", getDataName());

        if (getValue().length() > 0)
            addData("Value", getValue());

        if (getSelectionName().length() > 0)
            addData("SelectionName", getSelectionName());

        if (getCashBackAmount().length() > 0)
            addData("CashBackAmount", getCashBackAmount());

        if (getWalletRequestId().length() > 0)
            addData("WalletRequestId", getWalletRequestId());

        if (getWalletProviderOrderId().length() > 0)
            addData("WalletProviderOrderId", getWalletProviderOrderId());

        if (getBinRange().length() > 0)
            addData("BinRange", getBinRange());

        if (getCountryCode().length() > 0)
            addData("CountryCode", getCountryCode());

        if (getNoOfInstallments().length() > 0)
            addData("NoOfInstallments", getNoOfInstallments());

        if (getCardholderName().length() > 0)
            addData("CardholderName", getCardholderName());

        if (getCardholderEmail().length() > 0)
            addData("CardholderEmail", getCardholderEmail());

        if (getWalletAccountAlias().length() > 0)
            addData("WalletAccountAlias", getWalletAccountAlias());

        if (getLoyaltyId().length() > 0)
            addData("LoyaltyId", getLoyaltyId());

        if (getLoyaltyBrand().length() > 0)
            addData("LoyaltyBrand", getLoyaltyBrand());

        if (getDebitPreferredFlag().length() > 0)
            addData("DebitPreferredFlag", getDebitPreferredFlag());

        if (getInstallmentsPlan().length() > 0)
            addData("InstallmentsPlan", getInstallmentsPlan());

        if (getDonationsAmount().length() > 0)
            addData("DonationsAmount", getDonationsAmount());

        if (getCashPaymentFlag().length() > 0)
            addData("CashPaymentFlag", getCashPaymentFlag());

        if (getServiceProviderCode().length() > 0)
            addData("ServiceProviderCode", getServiceProviderCode());

        if (getServiceProviderName().length() > 0)
            addData("ServiceProviderName", getServiceProviderName());

        if (getRechargeAmount().length() > 0)
            addData("RechargeAmount", getRechargeAmount());

        if (getRechargeTransRef().length() > 0)
            addData("RechargeTransRef", getRechargeTransRef());

        if (getRechargeAuthCode().length() > 0)
            addData("RechargeAuthCode", getRechargeAuthCode());

        if (getPhoneNumberRecharged().length() > 0)
            addData("PhoneNumberRecharged", getPhoneNumberRecharged());

        if (getInvoiceNumber().length() > 0)
            addData("InvoiceNumber", getInvoiceNumber());

        if (getInstitutionName().length() > 0)
            addData("InstitutionName", getInstitutionName());

        if (getBeneficiaryName().length() > 0)
            addData("BeneficiaryName", getBeneficiaryName());

        if (getOriginalAmount().length() > 0)
            addData("OriginalAmount", getOriginalAmount());

        if (getIncreaseAmount().length() > 0)
            addData("IncreaseAmount", getIncreaseAmount());

        if (getDiscountAmount().length() > 0)
            addData("DiscountAmount", getDiscountAmount());

        if (getDueDate().length() > 0)
            addData("DueDate", getDueDate());

        if (getExtraPaymentData().length() > 0)
            addData("ExtraPaymentData", getExtraPaymentData());
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException
    {
        super.endElement(uri, localName, qName);

        if (qName != null)
        {
            try
            {
                switch (qName)
                {
                    case "SequenceNo":
                        setSequenceNo(tagData);
                        break;

                    case "TransType":
                        setTransType(tagData);
                        break;

                    case "RespCode":
                        setRespCode(tagData);
                        break;

                    case "RespText":
                        setRespText(tagData);
                        break;

                    case "RRN":
                        setRrn(tagData);
                        break;

                    case "AlternateTransRef":
                        setAlternateTransRef(tagData);
                        break;

                    case "MiscellaneousData":
                        setMiscellaneousData(tagData);
                        break;

                    case "ExtTerminalId":
                        setExtTerminalId(tagData);
                        break;
                }
            }
            catch (ValidationException ve)
            {
                if (!ignoreDeserializationFailures)
                    throw new SAXException(ve);
            }
        }
    }

    @Override
    protected InputStream getXSDFile()
    {
        return getClass().getResourceAsStream("/resources/XSD/POS/" + TransactionResponse.class.getSimpleName() + ".xsd");
    }

    @Override
    public boolean setResultDetails(OPIRetailMessageProcessor<DeviceRequest, DeviceResponse> processor, DeviceRequest request, DeviceResponse result, Map<String, Object> values) throws ValidationException
    {
        boolean okToContinue = true;
        if (okToContinue)
            okToContinue = setResultTransType(true);

        if (okToContinue)
            okToContinue = setResultRespCode(result, true);

        return okToContinue;
    }

    @Override
    public boolean setResultDetails(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request, EPSResult result, Map<String, Object> values) throws ValidationException
    {
        boolean okToContinue = setResultTransType(true);
        if (okToContinue)
            okToContinue = setResultRespCode(result, true);

        if (okToContinue)
            okToContinue = setResultRrn(result, values, true);

        if (okToContinue)
            okToContinue = setResultAlternateTransRef(result, values, false);

        if (okToContinue)
            okToContinue = setResultMiscellaneousData(result, false);

        if (okToContinue)
            okToContinue = setResultRespText(request, result, values, true);

        return okToContinue;
    }

    protected boolean setResultTransType(boolean mandatory) throws ValidationException
    {
        final String NOT_NULL_MESSAGE = "Value cannot be null";
        if ((getTransType() != null) && (getTransType().length() != 0))
        {
            return true;
        }
        return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "transType", "setResultTransType", "boolean mandatory", 12, NOT_NULL_MESSAGE);
    }

    protected boolean setResultRespCode(Object result, boolean mandatory) throws ValidationException
    {
        final String NOT_NULL_MESSAGE = "Value cannot be null";
        if ((getRespCode() != null) && (getRespCode().length() != 0))
        {
            if (MessageUtils.isApprovedTransaction(getRespCode()))
            {
                // Indicate that authorisation / refund was successful
                if (result instanceof DeviceResponse)
                    ((DeviceResponse) result).setSuccessful(true);
                else
                    ((EPSResult) result).setSuccessful(true);
            }
        }
        else
        {
            return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "respCode", "setResultRespCode", "Object result, boolean mandatory", 12, NOT_NULL_MESSAGE);
        }
        return true;
    }

    protected boolean setResultRespText(EPSRequest request, EPSResult result, Map<String, Object> values, boolean mandatory) throws ValidationException
    {
        final String NOT_NULL_MESSAGE = "Value cannot be null";
        if ((getRespCode() != null) && (getRespCode().length() != 0))
        {
            if ((getRespText() != null) && (getRespText().length() != 0))
            {
                try
                {
                    String respText = getRespText();
                    switch (getRespCode())
                    {
                        case "16" :
                        case "11" :
                        case "10" :
                        case "00" :
                            LOG.info(getClass().getSimpleName() + ".setResultRespText: Authorisation approved, Response Text: " + getRespText());
                            break;

                        case "P4":
                        case "P3":
                            result.setErrorCode(6);
                            result.setOperatorMessage(respText);
                            break;

                        case "05":  // Declined (may be flagged as 'busy')
                            if (respText.equals(values.get("BusyErrorText")))
                                result.setErrorCode(4);
                            result.setOperatorMessage(respText);
                            break;

                        case "12":
                            result.setErrorCode(8);
                            result.setOperatorMessage(respText);
                            break;

                        case "02":
                        case "01":
                            if ((request.getAction() == 2) || (request.getAction() == 3) ||
                                (request.getAction() == 102) || (request.getAction() == 103))
                            {
                                LOG.error("PED or Acquirer offline");
                                result.setErrorCode(7);
                                result.setOperatorMessage(respText);
                            }
                            else
                            {
                                mandatory = true;
                                throw new ValidationException(this.getClass().getSimpleName(), "setResultRespText(OPIRetailActionHandler handler, EPSRequest request, EPSResult result, Map<String, Object> values, boolean mandatory)", 10, "Acquirer or Issuer offline, manual authorization required", this);
                            }
                            break;

                        default:
                            LOG.warn("Authorisation declined - code " + getRespCode() + "/" + respText);
                            result.setErrorCode(2);
                            result.setOperatorMessage(respText);
                            break;
                    }
                }
                catch (Exception e)
                {
                    postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "respText", "setResultRespText");
                }
            }
            else
            {
                return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "respText", "setResultRespText", "EPSRequest request, EPSResult result, Map<String, Object> values, boolean mandatory", 12, NOT_NULL_MESSAGE);
            }
        }
        else
        {
            return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "respCode", "setResultRespText", "EPSRequest request, EPSResult result, Map<String, Object> values, boolean mandatory", 12, NOT_NULL_MESSAGE);
        }
        return true;
    }

    protected boolean setResultTransAmount(EPSResult result, boolean mandatory) throws ValidationException
    {
        final String NOT_NULL_MESSAGE = "Value cannot be null";
        if (!mandatory)
            mandatory = MessageUtils.isPartiallyApprovedTransaction(getRespCode());

        if ((getTransAmount() != null) && (getTransAmount().length() != 0))
        {
            try
            {
                result.setTender(new BigDecimal(getTransAmount()).movePointLeft(EFTLink.getMonetaryDP()));
            }
            catch (Exception e)
            {
                postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "transAmount", "setResultTransAmount");
            }
        }
        else
        {
            return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "transAmount", "setResultTransAmount", "EPSResult result, boolean mandatory", 12, NOT_NULL_MESSAGE);
        }
        return true;
    }

    protected boolean setResultOtherAmount(EPSRequest request, EPSResult result, boolean mandatory) throws ValidationException
    {
        final String NOT_NULL_MESSAGE = "Value cannot be null";
        if ((getOtherAmount() != null) && (getOtherAmount().length() != 0))
        {
            try
            {
                // Other amount is treated as a gratuity added at the terminal
                if (request.getAction() == 1)
                {
                    BigDecimal gratuity = new BigDecimal(getOtherAmount()).movePointLeft(EFTLink.getMonetaryDP());
                    result.setGratuity(gratuity);
                    if (result.getTender() == null)
                        result.setTender(request.getValue().add(gratuity));
                    else
                        result.setTender(result.getTender().add(gratuity));
                    LOG.info("Gratuity added at terminal - " + getOtherAmount());
                }
            }
            catch (Exception e)
            {
                postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "otherAmount", "setResultOtherAmount");
            }
        }
        else
        {
            return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "otherAmount", "setResultOtherAmount", "EPSRequest request, EPSResult result, boolean mandatory", 12, NOT_NULL_MESSAGE);
        }
        return true;
    }
}
