package oracle.eftlink.opiretail.message;

import java.io.InputStream;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import manito.eft.common.EFTLinkCurrency;
import manito.eft.common.Utils;
import manito.eft.common.log.EPSLogger;
import manito.eft.interfaces.DeviceRequest;
import manito.eft.interfaces.DeviceResponse;
import manito.eft.interfaces.EPSCard;
import manito.eft.interfaces.EPSHost;
import manito.eft.interfaces.EPSOriginalTransaction;
import manito.eft.interfaces.EPSProduct;
import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;
import manito.eft.opi.messages.OPISaleStateNotificationSession;
import oracle.eftlink.opiretail.message.types.LoyaltyBrands;
import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;
import oracle.eftlink.opiretail.types.IssuerIdType;
import oracle.eftlink.opiretail.util.GeneralUtils;
import oracle.eftlink.opiretail.util.MessageUtils;

public abstract class TransactionRequest extends BaseRequest
        implements OPIRetailTransactionRequest {
    /* Logger */
    private static final EPSLogger LOG = EPSLogger.getEPSLogger(TransactionRequest.class);

    /* Constants */
    public static final String TRANSACTION_REQUEST_TAG = TransactionRequest.class.getSimpleName();

    /* Instance Variables */
    protected String issuerId = "";
    protected LoyaltyBrands loyaltyBrands = new LoyaltyBrands();
    protected String tokenizeCardFlag = "";
    protected String taxFreeFlag = "";
    protected String taxFreeDiscount = "";
    protected String giftCardNo = "";
    protected String providerID = "";
    protected String originalTransDateTime = "";
    protected String cashPaymentFlag = "";
    protected String invoiceNumber = "";
    protected String barcodeScannedFlag = "";
    protected String origAltTransRef = "";
    protected String alternateTransRef = "";
    protected String destPostalCode = "";

    protected TransactionRequest() {
        super(TRANSACTION_REQUEST_TAG);
    }

    protected TransactionRequest(String tagName) {
        super(tagName);
    }

    public void addEntityData()
            throws ValidationException {
        super.addEntityData();

        addData("SequenceNo", getSequenceNo());
        addData("TransType", getTransType());
        addData("TransDateTime", getTransDateTime());
        addData("SiteId", getSiteId());
        addData("WSNo", getWsNo());
        addData("ProxyInfo", getProxyInfo());
        addData("POSInfo", getPosInfo());

        // optional fields
        if (getIndustryCode().length() > 0) {
            addData("IndustryCode", getIndustryCode());
        }
        if (getMiscellaneousData().length() > 0) {
            addData("MiscellaneousData", getMiscellaneousData());
        }
    }

    protected InputStream getXSDFile() {
        return getClass().getResourceAsStream("/resources/XSD/POS/" + TransactionRequest.class.getSimpleName()
                + ".xsd");
    }

    public void setRequestDetails(OPIRetailMessageProcessor<DeviceRequest, DeviceResponse> processor,
                                  DeviceRequest request)
            throws ValidationException {
        setRequestTransDateTime(new Date(), true);
        setRequestSiteId(processor, true);
        setRequestWSNo(processor, true);
        setRequestIndustryCode(true);
        setRequestProxyInfo(processor, true);
        setRequestPOSInfo(processor, true);
    }

    public void setRequestDetails(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor,
                                  EPSRequest request)
            throws ValidationException {
        setRequestTransDateTime(request.getTimestamp(), true);
        setRequestSiteId(processor, true);
        setRequestWSNo(processor, true);
        setRequestProxyInfo(processor, true);
        setRequestPOSInfo(processor, true);
        setRequestIndustryCode(true);

        // optional field
        setRequestMiscellaneousData(request, false);
    }

    protected void setRequestTransAmount(EPSRequest request,
                                         OPIRetailMessageProcessor<EPSRequest, EPSResult> processor,
                                         boolean mandatory)
            throws ValidationException {
        if (request.getValue() == null) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "transAmount",
                    "setRequestTransAmount",
                    "EPSRequest request, OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, boolean mandatory",
                    1, "Value cannot be null");
            return;
        }
        try {
            setTransAmount(MessageUtils.convertToOPIRetailAmount(request.getValue()));
        } catch (Exception e) {
            postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "transAmount",
                    "setRequestTransAmount");
        }
    }

    protected void setRequestOtherAmount(EPSRequest request,
                                         boolean mandatory)
            throws ValidationException {
        if (request.getGratuity() == null) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "otherAmount",
                    "setRequestOtherAmount",
                    "EPSRequest request, boolean mandatory",
                    1, "Value cannot be null");
            return;
        }
        try {
            if (request.getGratuity().signum() != 0) {
                setOtherAmount(MessageUtils.convertToOPIRetailAmount(request.getGratuity()));
            }
        } catch (Exception e) {
            postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "otherAmount",
                    "setRequestOtherAmount");
        }
    }

    protected void setRequestDsctAmount(OPIRetailMessageProcessor<?, ?> processor,
                                        boolean mandatory)
            throws ValidationException {
        EPSHost host = (EPSHost) processor.getMessageValues().get("Host");
        if ((host == null) || !(host.getSession() instanceof OPISaleStateNotificationSession)) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "dsctAmount",
                    "setRequestDsctAmount",
                    "OPIRetailMessageProcessor<?, ?> processor, boolean mandatory",
                    1, "Value cannot be null");
        } else {
            try {
                OPISaleStateNotificationSession saleStateNotificationSession
                        = (OPISaleStateNotificationSession) host.getSession();
                List<EPSProduct> products = saleStateNotificationSession.getProducts();
                BigDecimal dscAmount = BigDecimal.ZERO.setScale(2);
                for (EPSProduct product : products) {
                    if (product.getOriginalValue() != null) {
                        dscAmount = dscAmount.add(product.getOriginalValue().subtract(product.getValue()));
                    }
                }
                setDsctAmount(MessageUtils.convertToOPIRetailAmount(dscAmount));
            } catch (Exception e) {
                postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "dsctAmount",
                        "setRequestDsctAmount");
            }
        }
    }

    protected void setRequestSvcAmount(OPIRetailMessageProcessor<?, ?> processor,
                                       boolean mandatory)
            throws ValidationException {
        preProcessValidationFailure(mandatory, getClass().getSimpleName(), "svcAmount",
                "setRequestSvcAmount",
                "OPIRetailMessageProcessor<?, ?> processor, boolean mandatory",
                1, "Value cannot be null");
    }

    protected void setRequestPrepaidAmount(OPIRetailMessageProcessor<?, ?> processor,
                                           boolean mandatory)
            throws ValidationException {
        preProcessValidationFailure(mandatory, getClass().getSimpleName(), "prepaidAmount", "setRequestPrepaidAmount",
                "OPIRetailMessageProcessor<?, ?> processor, boolean mandatory",
                1, "Value cannot be null");
    }

    protected void setRequestTransCurrency(EPSRequest request,
                                           OPIRetailMessageProcessor<EPSRequest, EPSResult> processor,
                                           boolean mandatory)
            throws ValidationException {
        if (Utils.isNullOrEmpty(request.getCurrency())) {
            Object currencyObj = processor.getMessageValues().get("DefaultBaseCurrency");
            if ((currencyObj instanceof String) && !Utils.isNullOrEmpty((String) currencyObj)) {
                LOG.debug("Currency missing on request, using DefaultBaseCurrency configuration");
                request.setCurrency((String) currencyObj);
            } else {
                preProcessValidationFailure(mandatory, getClass().getSimpleName(), "currency",
                        "setRequestTransCurrency",
                        "EPSRequest request, OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, boolean mandatory",
                        1, "Value cannot be null");
                return;
            }
        }
        try {
            setTransCurrency(GeneralUtils.getPaddedCurrencyCode(EFTLinkCurrency.getInstance(request.getCurrency()).getNumericCode(), 3));
        } catch (Exception e) {
            postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "transCurrency",
                    "setRequestTransCurrency");
        }
    }

    protected void setRequestAuthCode(EPSRequest request,
                                      boolean mandatory)
            throws ValidationException {
        if ((request.getOriginalTransaction() == null) || (request.getOriginalTransaction().getAuthorisationCode() == null)) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "authCode", "setRequestAuthCode",
                    "EPSRequest request, boolean mandatory",
                    1, "Value cannot be null");
        } else {
            try {
                setAuthCode(request.getOriginalTransaction().getAuthorisationCode());
            } catch (Exception e) {
                postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "authCode", "setRequestAuthCode");
            }
        }
    }

    protected void setRequestTransToken(EPSRequest request,
                                        OPIRetailMessageProcessor<EPSRequest, EPSResult> processor,
                                        boolean mandatory)
            throws ValidationException {
        EPSCard epsCard;
        if ((Boolean) processor.getMessageValues().get("UseLegacyTokenLogicEnabled")) {
            /* transToken is not set when the legacy token logic is enabled */
            return;
        }
        if (((epsCard = request.getCard()) == null)
                || (epsCard.getVaultCardToken() == null) && (epsCard.getToken() == null)) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "transToken",
                    "setRequestTransToken",
                    "EPSRequest request, OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, boolean mandatory",
                    1, "Value cannot be null");
        } else {
            try {
                /* prefer the vault card token when the card token is also present */
                setTransToken((epsCard.getVaultCardToken() != null)
                        ? epsCard.getVaultCardToken()
                        : epsCard.getToken());
            } catch (Exception e) {
                postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "transToken",
                        "setRequestTransToken");
            }
        }
    }

    protected void setRequestIssuerId(EPSRequest request,
                                      OPIRetailMessageProcessor<EPSRequest, EPSResult> processor,
                                      boolean mandatory)
            throws ValidationException {
        if ((request.getCard() == null) || (request.getCard().getName() == null)) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "name/issuerId", "setRequestIssuerId",
                    "EPSRequest request, OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, boolean mandatory",
                    1, "Value cannot be null");
        } else {
            String issuerId = null;
            try {
                String issuerName = request.getCard().getName();
                if (issuerName.length() == 1) {
                    issuerId = "" + new BigDecimal(request.getCard().getName()).movePointRight(2).intValue();
                } else {
                    issuerId = "" + new BigDecimal(issuerName);
                    if (issuerName.length() == 2) {
                        issuerId = issuerName;
                    }
                }
            } catch (NumberFormatException nfe) {
                issuerId = IssuerIdType.getIssuerId(request.getCard().getName());
            }
            try {
                setIssuerId(issuerId);
            } catch (Exception e) {
                postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "name/issuerId",
                        "setRequestIssuerId");
            }
        }
    }

    protected void setRequestPan(EPSRequest request,
                                 boolean mandatory)
            throws ValidationException {
        if ((request.getCard() == null) || (request.getCard().getPan() == null)) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "pan", "setRequestPan",
                    "EPSRequest request, boolean mandatory",
                    1, "Value cannot be null");
        } else {
            try {
                setPan(request.getCard().getPan());
            } catch (Exception e) {
                postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "pan", "setRequestPan");
            }
        }
    }

    protected void setRequestExpiryDate(EPSRequest request,
                                        boolean mandatory)
            throws ValidationException {
        if ((request.getCard() == null) || (request.getCard().getExpiryYYMM() == null)) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "expiryDate", "setRequestExpiryDate",
                    "EPSRequest request, boolean mandatory",
                    1, "Value cannot be null");
        } else {
            try {
                setExpiryDate(request.getCard().getExpiryYYMM());
            } catch (Exception e) {
                postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "expiryDate", "setRequestExpiryDate");
            }
        }
    }

    protected void setRequestTaxAmount(EPSRequest request,
                                       OPIRetailMessageProcessor<?, ?> processor,
                                       boolean mandatory)
            throws ValidationException {
        BigDecimal totalTaxAmount = request.getTotalTaxAmount();
        if (totalTaxAmount == null) {
            EPSHost host = (EPSHost) processor.getMessageValues().get("Host");
            if ((host != null) && (host.getSession() instanceof OPISaleStateNotificationSession)) {
                try {
                    OPISaleStateNotificationSession saleStateNotificationSession
                            = (OPISaleStateNotificationSession) host.getSession();
                    totalTaxAmount = saleStateNotificationSession.getRunningTotalTax();

                    /*
                     * If the running total tax mechanism doesn't exist it will return null which needs to
                     * be converted to zero.
                     */
                    if (totalTaxAmount == null) {
                        totalTaxAmount = BigDecimal.ZERO.setScale(2);
                    }
                } catch (Exception e) {
                    postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "taxAmount",
                            "setRequestTaxAmount");
                    return;
                }
            }
        }
        if (totalTaxAmount == null) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "taxAmount",
                    "setRequestTaxAmount",
                    "OPIRetailMessageProcessor<?, ?> processor, boolean mandatory",
                    1, "Value cannot be null");
        } else {
            setTaxAmount(MessageUtils.convertToOPIRetailAmount(totalTaxAmount));
        }
    }

    protected void setRequestOriginalRrn(EPSRequest request,
                                         OPIRetailMessageProcessor<EPSRequest, EPSResult> processor,
                                         boolean mandatory)
            throws ValidationException {
        EPSOriginalTransaction originalTransaction = request.getOriginalTransaction();
        if ((originalTransaction == null) || Utils.isNullOrEmpty(originalTransaction.getAcquirerTransactionReference())) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "originalRrn", "setRequestOriginalRrn",
                    "EPSRequest request, OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, boolean mandatory",
                    1, "Value cannot be null");
        } else {
            try {
                setOriginalRRN(originalTransaction.getAcquirerTransactionReference());
            } catch (Exception e) {
                postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "originalRrn", "setRequestOriginalRrn");
            }
        }
    }

    protected void setRequestTransDateTime(Date timestamp,
                                           boolean mandatory)
            throws ValidationException {
        if (timestamp == null) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "transDateTime",
                    "setRequestTransDateTime",
                    "Date timestamp, boolean mandatory",
                    1, "Value cannot be null");
        } else {
            try {
                setTransDateTime(GeneralUtils.getISO8601ExtendedDateString(timestamp));
            } catch (Exception e) {
                postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "transDateTime",
                        "setRequestTransDateTime");
            }
        }
    }

    protected void setRequestOriginalType(EPSRequest request,
                                          OPIRetailMessageProcessor<EPSRequest, EPSResult> processor,
                                          boolean mandatory)
            throws ValidationException {
        if (request.getOriginalTransaction() == null) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "originalType", "setRequestOriginalType",
                    "EPSRequest request, OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, boolean mandatory",
                    1, "Original transaction does not exist");
        } else {
            try {
                EPSOriginalTransaction originalTransaction = request.getOriginalTransaction();
                /* map the original EPS action (and qualifier) onto the OPI transaction type code */
                if (((originalTransaction.getAction() == 1)
                        || (originalTransaction.getAction() == 5))
                        && (originalTransaction.getActionQualifier() != 2)) {
                    setOriginalType("01");
                } else if ((originalTransaction.getAction() == 1)
                        && (originalTransaction.getActionQualifier() == 2)) {
                    setOriginalType("51");
                } else if (originalTransaction.getAction() == 8) {
                    setOriginalType("07");
                } else if (originalTransaction.getAction() == 2) {
                    setOriginalType("03");
                } else if (originalTransaction.getAction() == 3) {
                    if (originalTransaction.getActionQualifier() == 10) {
                        setOriginalType("04");
                    } else if (originalTransaction.getCheque() != null) {
                        setOriginalType("52");
                    } else {
                        setOriginalType("08");
                    }
                } else if (originalTransaction.getAction() == 103) {
                    setOriginalType("39");
                } else if (originalTransaction.getAction() == 24) {
                    setOriginalType("29");
                } else if (originalTransaction.getAction() == 16) {
                    if (originalTransaction.getActionQualifier() == 1) {
                        setOriginalType("30");
                    } else if (originalTransaction.getActionQualifier() == 3) {
                        setOriginalType("32");
                    } else {
                        throw new ValidationException(getClass().getSimpleName(),
                                "setRequestOriginalType(EPSRequest request, Map<String, Object> values, boolean mandatory)",
                                "Unsupported reversal or inquiry operation - Action id: "
                                        + originalTransaction.getAction());
                    }
                } else if (originalTransaction.getAction() == 15) {
                    setOriginalType("28");
                } else if ((originalTransaction.getAction() == 25)
                        || (originalTransaction.getAction() == 23)
                        || (originalTransaction.getAction() == 22)) {
                    setOriginalType("31");
                } else if (originalTransaction.getAction() == 31) {
                    setOriginalType("54");
                } else if (originalTransaction.getAction() == 36) {
                    setOriginalType("55");
                } else if (originalTransaction.getAction() == 101) {
                    setOriginalType("10");
                } else if (originalTransaction.getAction() == 102) {
                    setOriginalType("08");
                } else if (originalTransaction.getAction() == 113) {
                    setOriginalType("52");
                } else if ((originalTransaction.getAction() == 24)
                        || (originalTransaction.getAction() == 16)
                        || (originalTransaction.getAction() == 15)) {
                    setOriginalType("31");
                } else {
                    throw new ValidationException(getClass().getSimpleName(),
                            "setRequestOriginalType(EPSRequest request, Map<String, Object> values, boolean mandatory)",
                            "Unsupported reversal or inquiry operation - Action id: "
                                    + originalTransaction.getAction());
                }
            } catch (Exception e) {
                postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "originalType",
                        "setRequestOriginalType");
            }
        }
    }

    protected void setRequestOriginalTime(EPSRequest request,
                                          boolean mandatory)
            throws ValidationException {
        if (request.getOriginalTransaction() == null) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "originalTime", "setRequestOriginalTime",
                    "EPSRequest request, boolean mandatory",
                    1, "Original transaction does not exist");
        } else {
            try {
                setOriginalTime(GeneralUtils.getISO8601ExtendedDateString(request.getOriginalTransaction().getAcquirerTimestamp()));
            } catch (Exception e) {
                postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "originalTime",
                        "setRequestOriginalTime");
            }
        }
    }

    protected void setRequestCardPresent(EPSRequest request,
                                         boolean mandatory)
            throws ValidationException {
        try {
            if (request.isCustomerNotPresent()) {
                setCardPresent("2");
            } else {
                setCardPresent("1");
            }
        } catch (Exception e) {
            postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "cardPresent",
                    "setRequestCardPresent");
        }
    }

    protected void setRequestDisableCashBackFlag(EPSRequest request,
                                                 boolean mandatory)
            throws ValidationException {
        if (request.getDisableCashback() == null) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "disableCashBackFlag",
                    "setRequestDisableCashBackFlag",
                    "EPSRequest request, boolean mandatory",
                    1, "Value cannot be null");
        } else {
            try {
                setDisableCashBackFlag(request.getDisableCashback());
            } catch (Exception e) {
                postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "disableCashBackFlag",
                        "setRequestDisableCashBackFlag");
            }
        }
    }
}
