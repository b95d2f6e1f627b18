package oracle.eftlink.opiretail.message;
import java.util.List;
import manito.eft.common.Utils;
import manito.eft.common.log.EPSLogger;
import manito.eft.common.properties.Text;
import manito.eft.interfaces.DeviceRequest;
import manito.eft.interfaces.DeviceResponse;
import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;
import manito.eft.interfaces.EPSWallet;
import manito.eft.interfaces.PinpadInput;
import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;
import oracle.eftlink.opiretail.util.GeneralUtils;

/**
 * The base class OPIRetail transaction request
 */
public abstract class TransactionRequest extends BaseRequest implements OPIRetailTransactionRequest {

    private static final EPSLogger LOG = EPSLogger.getEPSLogger(TransactionRequest.class);

    public enum WalletIDEntryMode {

        KEYED("01"),
        SCANNED("02"),
        RFI("03"),
        MSR("04"),
        STORED("05");

        private final String walletIDEntryMode;

        WalletIDEntryMode(String walletIDEntryMode) {
            this.walletIDEntryMode = walletIDEntryMode;
        }

        @Override
        public String toString() {
            return walletIDEntryMode;
        }
    }
    protected String qrCodeData = "";
    protected String miscellaneousData = "";
    protected String noOfInstallments = "";

    /**
     * Setter for the buttonLabel8 element, taken from the eighth entry of the choices.
     * 
     * @param choices the list of choices returned in a {@link DisplayRadioButtonSelectionRequest}
     * @param mandatory whether or not this field is mandatory
     * @throws ValidationException if the value is missing or invalid and the element is mandatory
     */
    protected void setRequestButtonLabel8(List<String> choices, boolean mandatory) throws ValidationException {
        if (choices == null) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "choices", "setRequestButtonLabel8", "List<String> choices, boolean mandatory", 1, "Value cannot be null");
            return;
        }
        String buttonLabel8;
        try {
            buttonLabel8 = choices.get(7);
        } catch (IndexOutOfBoundsException ioobe) {
            buttonLabel8 = null;
        }
        if (Utils.isNullOrEmpty(buttonLabel8)) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "buttonLabel8", "setRequestButtonLabel8", "List<String> choices, boolean mandatory", 1, "Value cannot be null");
            return;
        }
        try {
            setButtonLabel8(buttonLabel8);
        } catch (Exception e) {
            postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "buttonLabel8", "setRequestButtonLabel8");
        }
    }

    /**
     * Setter for the buttonLabel9 element, taken from the ninth entry of the choices.
     * 
     * @param choices the list of choices returned in a {@link DisplayRadioButtonSelectionRequest}
     * @param mandatory whether or not this field is mandatory
     * @throws ValidationException if the value is missing or invalid and the element is mandatory
     */
    protected void setRequestButtonLabel9(List<String> choices, boolean mandatory) throws ValidationException {
        if (choices == null) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "choices", "setRequestButtonLabel9", "List<String> choices, boolean mandatory", 1, "Value cannot be null");
            return;
        }
        String buttonLabel9;
        try {
            buttonLabel9 = choices.get(8);
        } catch (IndexOutOfBoundsException ioobe) {
            buttonLabel9 = null;
        }
        if (Utils.isNullOrEmpty(buttonLabel9)) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "buttonLabel9", "setRequestButtonLabel9", "List<String> choices, boolean mandatory", 1, "Value cannot be null");
            return;
        }
        try {
            setButtonLabel9(buttonLabel9);
        } catch (Exception e) {
            postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "buttonLabel9", "setRequestButtonLabel9");
        }
    }

    /**
     * Setter for the buttonLabel10 element, taken from the tenth entry of the choices.
     * 
     * @param choices the list of choices returned in a {@link DisplayRadioButtonSelectionRequest}
     * @param mandatory whether or not this field is mandatory
     * @throws ValidationException if the value is missing or invalid and the element is mandatory
     */
    protected void setRequestButtonLabel10(List<String> choices, boolean mandatory) throws ValidationException {
        if (choices == null) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "choices", "setRequestButtonLabel10", "List<String> choices, boolean mandatory", 1, "Value cannot be null");
            return;
        }
        String buttonLabel10;
        try {
            buttonLabel10 = choices.get(9);
        } catch (IndexOutOfBoundsException ioobe) {
            buttonLabel10 = null;
        }
        if (Utils.isNullOrEmpty(buttonLabel10)) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "buttonLabel10", "setRequestButtonLabel10", "List<String> choices, boolean mandatory", 1, "Value cannot be null");
            return;
        }
        try {
            setButtonLabel10(buttonLabel10);
        } catch (Exception e) {
            postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "buttonLabel10", "setRequestButtonLabel10");
        }
    }

    /**
     * Setter for the submitLabel element in a radio button selection request.
     * 
     * @param processor the {@link OPIRetailMessageProcessor} used for this
     *            {@link DeviceRequest}
     * @param mandatory a flag indicating whether or not this element is mandatory
     * @throws ValidationException if the value is missing or invalid and the element is mandatory
     */
    protected void setRequestSubmitLabel(OPIRetailMessageProcessor<DeviceRequest, DeviceResponse> processor, boolean mandatory) throws ValidationException {
        if (processor.getMessageValues().get("GetRadioButtonSelectionSubmitLabel") == null) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "submitLabel", "setRequestSubmitLabel", "OPIRetailMessageProcessor<DeviceRequest, DeviceResponse> processor, boolean mandatory", 1, "Value cannot be null");
            return;
        }
        try {
            setSubmitLabel((String) processor.getMessageValues().get("GetRadioButtonSelectionSubmitLabel"));
        } catch (Exception e) {
            postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "submitLabel", "setRequestSubmitLabel");
        }
    }

    /**
     * Setter for the skipLabel element in a radio button selection request.
     * 
     * @param processor the {@link OPIRetailMessageProcessor} used for this
     *            {@link DeviceRequest}
     * @param mandatory a flag indicating whether or not this element is mandatory
     * @throws ValidationException if the value is missing or invalid and the element is mandatory
     */
    protected void setRequestSkipLabel(OPIRetailMessageProcessor<DeviceRequest, DeviceResponse> processor, boolean mandatory) throws ValidationException {
        if (processor.getMessageValues().get("GetRadioButtonSelectionSkipLabel") == null) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "skipLabel", "setRequestSkipLabel", "OPIRetailMessageProcessor<DeviceRequest, DeviceResponse> processor, boolean mandatory", 1, "Value cannot be null");
            return;
        }
        try {
            setSkipLabel((String) processor.getMessageValues().get("GetRadioButtonSelectionSkipLabel"));
        } catch (Exception e) {
            postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "skipLabel", "setRequestSkipLabel");
        }
    }

    /**
     * Setter for the timeout element, taken from the configured message display duration.
     * 
     * @param processor the {@link OPIRetailMessageProcessor} used for this
     *            {@link DeviceRequest}
     * @param mandatory a flag indicating whether or not this element is mandatory
     * @throws ValidationException if the duration is not numeric, or is missing or invalid and the element is mandatory
     */
    protected void setRequestTimeout(OPIRetailMessageProcessor<DeviceRequest, DeviceResponse> processor, boolean mandatory) throws ValidationException {
        if (processor.getMessageValues().get("DisplayMessageDuration") == null) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "timeout", "setRequestTimeout", "OPIRetailMessageProcessor<DeviceRequest, DeviceResponse> processor, boolean mandatory", 1, "Value cannot be null");
            return;
        }
        String duration = (String) processor.getMessageValues().get("DisplayMessageDuration");

        try {
            Integer.parseInt(duration);
        } catch (NumberFormatException nfe) {
            throw new ValidationException(getClass().getSimpleName(), "setRequestTimeout(String timeout, boolean mandatory)", "Numeric characters only expected, found: {0}");
        }

        try {
            setTimeout(duration);
        } catch (Exception e) {
            postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "timeout", "setRequestTimeout");
        }
    }

    /**
     * Setter for the qrCodeData element in a qr code display Request.
     * 
     * @param request the {@link DeviceRequest}
     * @param mandatory a flag indicating whether or not this element is mandatory
     * @throws ValidationException if the value is empty, or is missing or invalid and the element is mandatory
     */
    protected void setRequestQRCodeData(DeviceRequest request, boolean mandatory) throws ValidationException {
        PinpadInput[] inputList = request.getPinpadInputList();
        if (inputList == null || inputList.length == 0) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "qrCodeData", "setRequestQRCodeData", "DeviceRequest request, boolean mandatory", 1, "Value cannot be null");
            return;
        }
        String qrCodeData = inputList[0].getValue();
        if (!Utils.isNullOrEmpty(qrCodeData)) {
            try {
                setQRCodeData(qrCodeData);
            } catch (Exception e) {
                postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "qrCodeData", "setRequestQRCodeData");
            }
        } else {
            throw new ValidationException(getClass().getSimpleName(), "setRequestQRCodeData(DeviceRequest request, boolean mandatory)", "Value cannot be null");
        }

    }

    /**
     * Setter for the buttonLabel element in a qr code display Request.
     * 
     * @param processor the {@link OPIRetailMessageProcessor} used for this
     *            {@link DeviceRequest}
     * @param mandatory a flag indicating whether or not this element is mandatory
     * @throws ValidationException if the value is missing or invalid and the element is mandatory
     */
    protected void setRequestButtonLabel(OPIRetailMessageProcessor<DeviceRequest, DeviceResponse> processor, boolean mandatory) throws ValidationException {
        if (processor.getMessageValues().get("DisplayQRCodeButtonLabel") == null) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "buttonLabel", "setRequestButtonLabel", "OPIRetailMessageProcessor<DeviceRequest, DeviceResponse> processor, boolean mandatory", 1, "Value cannot be null");
            return;
        }
        try {
            setButtonLabel((String) processor.getMessageValues().get("DisplayQRCodeButtonLabel"));
        } catch (Exception e) {
            postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "buttonLabel", "setRequestButtonLabel");
        }
    }

    /**
     * Setter for the miscellaneousData element in EPS<->POS transaction requests. Values longer than 4096
     * characters are truncated.
     * 
     * @param request the {@link EPSRequest}
     * @param mandatory a flag indicating whether or not this element is mandatory
     * @throws ValidationException if the value is missing or invalid and the element is mandatory
     */
    protected void setRequestMiscellaneousData(EPSRequest request, boolean mandatory) throws ValidationException {
        if (request.getMiscellaneousData() == null) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "miscellaneousData", "setRequestMiscellaneousData", "EPSRequest request, boolean mandatory", 1, "Value cannot be null");
            return;
        }
        try {
            String miscellaneousData = request.getMiscellaneousData();
            if (miscellaneousData.length() > 4096) {
                LOG.error(GeneralUtils.getTextReplaceParams(getClass().getSimpleName() + ".setRequestMiscellaneousData: threw an error: miscellaneous data value too large: found length: {0}, expected length {1} and is being truncated.", String.valueOf(miscellaneousData.length()), String.valueOf(4096)));
                miscellaneousData = GeneralUtils.truncateString(miscellaneousData, 4096);
            }
            setMiscellaneousData(miscellaneousData);
        } catch (Exception e) {
            postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "miscellaneousData", "setRequestMiscellaneousData");
        }
    }

    /**
     * Setter for the paymentMethod element, derived from the wallet type of the request.
     * 
     * @param request the {@link EPSRequest}
     * @param mandatory a flag indicating whether or not this element is mandatory
     * @throws ValidationException if the wallet type is unsupported, or is missing and the element is mandatory
     */
    protected void setRequestPaymentMethod(EPSRequest request, boolean mandatory) throws ValidationException {
        if (request.getWallet() == null || request.getWallet().getWalletType() == null) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "paymentMethod", "setRequestPaymentMethod", "EPSRequest request, boolean mandatory", 1, "Value cannot be null");
            return;
        }
        PaymentMethod paymentMethodValue = PaymentMethod.fromWalletType(request.getWallet().getWalletType());
        if (paymentMethodValue != null) {
            setPaymentMethod(paymentMethodValue.toOPICode());
        } else {
            throw new ValidationException(getClass().getSimpleName(), "setRequestPaymentMethod(EPSRequest request, boolean mandatory)", 1, GeneralUtils.getTextReplaceParams("Unsupported PaymentMethod {0}", request.getWallet().getWalletType().name()));
        }

    }

    /**
     * Setter for the walletID element, taken from the wallet account id of the request.
     * 
     * @param request the {@link EPSRequest}
     * @param mandatory a flag indicating whether or not this element is mandatory
     * @throws ValidationException if the value is invalid, or is missing and the element is mandatory
     */
    protected void setRequestWalletId(EPSRequest request, boolean mandatory) throws ValidationException {
        if (request.getWallet() == null || request.getWallet().getWalletAccountId() == null) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "walletId", "setRequestWalletId", "EPSRequest request, boolean mandatory", 1, "Value cannot be null");
            return;
        }
        try {
            mandatory = true;
            setWalletId(request.getWallet().getWalletAccountId());
        } catch (Exception e) {
            postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "walletId", "setRequestWalletId");
        }
    }

    /**
     * Setter for the walletIdEntryMode element, mapped from the wallet account entry mode of the request.
     * 
     * @param request the {@link EPSRequest}
     * @param mandatory a flag indicating whether or not this element is mandatory
     * @throws ValidationException if the entry mode is unsupported, or is missing and the element is mandatory
     */
    protected void setRequestWalletIdEntryMode(EPSRequest request, boolean mandatory) throws ValidationException {
        if (request.getWallet() == null || request.getWallet().getWalletAccountEntryMode() == null || (request.getWallet().getWalletAccountEntryMode() != null && request.getWallet().getWalletAccountEntryMode() == EPSWallet.EntryMode.UNKNOWN)) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "walletIdEntryMode", "setRequestWalletIdEntryMode", "EPSRequest request, boolean mandatory", 1, "Value cannot be null");
            return;
        }
        try {
            switch (request.getWallet().getWalletAccountEntryMode()) {
                case MANUAL:
                    setWalletIdEntryMode(WalletIDEntryMode.KEYED.toString());
                    break;
                case SCAN:
                    setWalletIdEntryMode(WalletIDEntryMode.SCANNED.toString());
                    break;
                case RFI:
                    setWalletIdEntryMode(WalletIDEntryMode.RFI.toString());
                    break;
                case MSR:
                    setWalletIdEntryMode(WalletIDEntryMode.MSR.toString());
                    break;
                case STORED:
                    setWalletIdEntryMode(WalletIDEntryMode.STORED.toString());
                    break;
                default:
                    mandatory = true;
                    throw new ValidationException(getClass().getSimpleName(), "setRequestWalletIdEntryMode(EPSRequest request, boolean mandatory)", 1, GeneralUtils.getTextReplaceParams("Unsupported WalletIdEntryMode {0}", request.getWallet().getWalletAccountEntryMode().name()));
            }
        } catch (Exception e) {
            postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "walletIdEntryMode", "setRequestWalletIdEntryMode");
        }
    }

    /**
     * Setter for the debitPreferredFlag element, asking the operator to choose between debit and credit when
     * installments are enabled.
     * 
     * @param processor the {@link OPIRetailMessageProcessor}
     * @param request the {@link EPSRequest}
     * @param mandatory a flag indicating whether or not this element is mandatory
     * @throws ValidationException if the selection is cancelled or unsupported
     */
    protected void setRequestDebitPreferredFlag(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request, boolean mandatory) throws ValidationException {

        if (request.getActionQualifier() == 5) {
            return;
        }

        boolean installmentsEnabled = (Boolean) processor.getMessageValues().get("InstallmentsEnabled");
        if (!installmentsEnabled) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "debitPreferredFlag", "setRequestDebitPreferredFlag", "OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request, boolean mandatory", 1, "Functionality cannot be disabled for this element");
            return;
        }
        try {
            int coreID = (Integer) processor.getMessageValues().get("CoreId");
            mandatory = true;
            int selection = processor.getPosHandler().getOperatorMenuSelection(Text.translate("TXT_INSTALLMENTS_DEBIT_CREDIT_SELECTION", coreID),
                    new String[]{Text.translate("TXT_INSTALLMENTS_DEBIT", coreID), Text.translate("TXT_INSTALLMENTS_CREDIT", coreID), Text.translate("TXT_INSTALLMENTS_CANCEL", coreID)}, (Integer) processor.getMessageValues().get("DebitCreditSelectionPromptTimeout"));
            if (selection > 0) {
                // 1 = debit, 2 = credit, 3 = cancel
                if (selection == 1) {
                    setDebitPreferredFlag("Y");
                } else if (selection == 2) {
                    setDebitPreferredFlag("N");
                } else if (selection == 3) {
                    throw new ValidationException(getClass().getSimpleName(), "setRequestDebitPreferredFlag(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request, Map<String, Object> values, boolean mandatory)", 9, "Transaction cancelled");
                } else {
                    throw new ValidationException(getClass().getSimpleName(), "setRequestDebitPreferredFlag(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request, Map<String, Object> values, boolean mandatory)", 5, GeneralUtils.getTextReplaceParams("Unsupported Operation {0}", "device request menu selection id: " + selection));
                }
            } else {
                throw new ValidationException(getClass().getSimpleName(), "setRequestDebitPreferredFlag(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request, Map<String, Object> values, boolean mandatory)", 17, GeneralUtils.getTextReplaceParams("Unsupported Operation {0}", "device request menu selection id: " + selection));
            }
        } catch (Exception e) {
            postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "debitPreferredFlag", "setRequestDebitPreferredFlag");
        }
    }

    /**
     * Setter for the noOfInstallments element, asking the operator for the number of installments when credit
     * was preferred. Invalid entries are re-prompted up to the configured number of retries.
     * 
     * @param processor the {@link OPIRetailMessageProcessor}
     * @param request the {@link EPSRequest}
     * @param mandatory a flag indicating whether or not this element is mandatory
     * @throws ValidationException if the entry is cancelled or the retries are exceeded
     */
    protected void setRequestNoOfInstallments(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request, boolean mandatory) throws ValidationException {

        if (request.getActionQualifier() == 5) {
            return;
        }

        boolean installmentsEnabled = (Boolean) processor.getMessageValues().get("InstallmentsEnabled");
        if (!installmentsEnabled) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "noOfInstallments", "setRequestNoOfInstallments", "OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request, boolean mandatory", 1, "Functionality cannot be disabled for this element");
            return;
        }
        try {
            if (getDebitPreferredFlag() != null && getDebitPreferredFlag().equals("N")) {
                int coreID = (Integer) processor.getMessageValues().get("CoreId");
                mandatory = true;
                String prompt = Text.translate("TXT_INSTALLMENTS_HOW_MANY_INSTALLMENTS", coreID);

                int retries = 0;
                int maxRetries = (Integer) processor.getMessageValues().get("NoOfInstallmentsPromptRetries");
                String noOfInstallments = null;
                while (retries < maxRetries) {
                    try {
                        noOfInstallments = processor.getPosHandler().getOperatorInput(prompt, 6, 1, 3, (Integer) processor.getMessageValues().get("NoOfInstallmentsPromptTimeout"), true);

                        if (noOfInstallments.length() > 3) {
                            prompt = Text.translate("TXT_INSTALLMENTS_MAX_LENGTH_EXCEEDED_ERROR", coreID);
                            throw new ValidationException(getClass().getSimpleName(), "setRequestNoOfInstallments(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request, Map<String, Object> values, boolean mandatory)", 19, GeneralUtils.getTextReplaceParams("Value too small or large: found length: {0}, expected length between min {1} and max {2}", String.valueOf(noOfInstallments.length()), "1", String.valueOf(3)));
                        }

                        setNoOfInstallments(noOfInstallments);

                        int maxInstallmentsAllowed = (Integer) processor.getMessageValues().get("MaxInstallmentsAllowed");

                        int noOfInstallmentValue = Integer.parseInt(noOfInstallments);
                        if (noOfInstallmentValue < 1) {
                            prompt = Text.translate("TXT_INSTALLMENTS_INSTALLMENTS_ALLOWED_BELOW_MIN_ERROR", coreID);
                            throw new ValidationException(getClass().getSimpleName(), "setRequestNoOfInstallments(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request, Map<String, Object> values, boolean mandatory)", 19, "Installments below minimum expected amount: 1 - this is not configurable");
                        } else if (noOfInstallmentValue > maxInstallmentsAllowed) {
                            prompt = Text.translate("TXT_INSTALLMENTS_MAX_INSTALLMENTS_EXCEEDED_ERROR", coreID);
                            throw new ValidationException(getClass().getSimpleName(), "setRequestNoOfInstallments(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request, Map<String, Object> values, boolean mandatory)", 19, GeneralUtils.getTextReplaceParams("Max Installments Allowed exceeded found: {0}, expected {1}. Please review and increase the MaxInstallmentsAllowed property if necessary", noOfInstallments, String.valueOf(maxInstallmentsAllowed)));
                        }

                        break;
                    } catch (ValidationException ve) {
                        // error code 19 marks a retryable entry error
                        if (ve.getErrorCode() == 19) {
                            LOG.error(getClass().getSimpleName() + ".setRequestNoOfInstallments: " + ve.getMessage() + ". Retrying...");
                            ++retries;
                        } else {
                            throw ve;
                        }
                    }
                }

                if (noOfInstallments != null && noOfInstallments.length() == 0) {
                    throw new ValidationException(getClass().getSimpleName(), "setRequestNoOfInstallments(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request, Map<String, Object> values, boolean mandatory)", 9, "Transaction cancelled");
                }

                if (retries >= maxRetries) {
                    throw new ValidationException(getClass().getSimpleName(), "setRequestNoOfInstallments(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request, Map<String, Object> values, boolean mandatory)", 18, "Installment retries exceeded");
                }
            }
        } catch (Exception e) {
            postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "noOfInstallments", "setRequestNoOfInstallments");
        }
    }
}
