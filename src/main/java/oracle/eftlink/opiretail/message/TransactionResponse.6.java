package oracle.eftlink.opiretail.message;

import java.math.BigDecimal;
import java.util.Map;
import oracle.eftlink.opiretail.util.GeneralUtils;

public abstract class TransactionResponse extends BaseResponse implements OPIRetailTransactionResponse {
    public static final Map<String, String> CURRENCY_CODES;

    public enum DataName {
        SSN,
        AGE,
        PHONE,
        EMAIL,
        DRIVERS_LICENSE,
        CARD,
        DOB,
        OTHER
    }
    protected String issuerId = "";
    protected String pan = "";
    protected String expiryDate = "";
    protected String entryMode = "";
    protected String balance = "";
    protected String dccIndicator = "";
    protected String billingCurrency = "";
    protected String billingAmount = "";
    protected String dccExchangeRate = "";
    protected String merchantId = "";
    protected String terminalId = "";
    protected String printData = "";
    protected String electronicSignature = "";
    protected String mimeType = "";
    protected String track1Data = "";
    protected String track2Data = "";
    protected String track3Data = "";
    protected String startDate = "";
    protected String customerSelection = "";
    protected String dataName = "";
    protected String value = "";
    protected String selectionName = "";
    protected String cashBackAmount = "";
    protected String walletRequestId = "";
    protected String walletProviderOrderId = "";
    protected String binRange = "";
    protected String countryCode = "";

    @Override
    public String getIssuerId() {
        return issuerId;
    }

    @Override
    public void setIssuerId(String issuerId) throws ValidationException {
        if (issuerId == null) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setIssuerId(String issuerId)", "Value cannot be null");
        }
        if (issuerId.length() != 2) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setIssuerId(String issuerId)",
                    GeneralUtils.getTextReplaceParams(
                            "Value too small or large: found length: {0}, expected length {1}",
                            String.valueOf(issuerId.length()),
                            String.valueOf(2)));
        }
        this.issuerId = issuerId;
    }

    @Override
    public String getPan() {
        return pan;
    }

    @Override
    public void setPan(String pan) throws ValidationException {
        if (pan == null) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setPan(String pan)", "Value cannot be null");
        }
        if (pan.length() > 30) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setPan(String pan)",
                    GeneralUtils.getTextReplaceParams(
                            "Value too large: found length: {0}, expected length {1}",
                            String.valueOf(pan.length()),
                            String.valueOf(30)));
        }
        this.pan = pan;
    }

    @Override
    public String getExpiryDate() {
        return expiryDate;
    }

    @Override
    public void setExpiryDate(String expiryDate) throws ValidationException {
        if (expiryDate == null) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setExpiryDate(String expiryDate)", "Value cannot be null");
        }
        try {
            new BigDecimal(expiryDate);
        } catch (NumberFormatException nfe) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setExpiryDate(String expiryDate)",
                    GeneralUtils.getTextReplaceParams(
                            "Numeric characters only expected, found: {0}",
                            expiryDate));
        }
        if (expiryDate.length() != 4) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setExpiryDate(String expiryDate)",
                    GeneralUtils.getTextReplaceParams(
                            "Value too small or large: found length: {0}, expected length {1}",
                            String.valueOf(expiryDate.length()),
                            String.valueOf(4)));
        }
        this.expiryDate = expiryDate;
    }

    @Override
    public String getEntryMode() {
        return entryMode;
    }

    @Override
    public void setEntryMode(String entryMode) throws ValidationException {
        if (entryMode == null) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setEntryMode(String entryMode)", "Value cannot be null");
        }
        try {
            new BigDecimal(entryMode);
        } catch (NumberFormatException nfe) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setEntryMode(String entryMode)",
                    GeneralUtils.getTextReplaceParams(
                            "Numeric characters only expected, found: {0}",
                            entryMode));
        }
        if (entryMode.length() > 2) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setEntryMode(String entryMode)",
                    GeneralUtils.getTextReplaceParams(
                            "Value too large: found length: {0}, expected length {1}",
                            String.valueOf(entryMode.length()),
                            String.valueOf(2)));
        } else {
            switch (entryMode) {
                case "00":
                case "01":
                case "02":
                case "03":
                case "04":
                case "05":
                case "06":
                case "07":
                case "08":
                case "09":
                case "10":
                case "11":
                case "12":
                case "13":
                case "14":
                case "15":
                case "16":
                case "17":
                case "18":
                case "19":
                case "20":
                case "21":
                case "22":
                case "23":
                case "24":
                case "25":
                case "26":
                case "27":
                    this.entryMode = entryMode;
                    break;
                default:
                    throw new ValidationException(
                            this.getClass().getSimpleName(),
                            "setEntryMode(String entryMode)",
                            5, "Unsupported entry mode");
            }
        }

    }

    @Override
    public String getBalance() {
        return balance;
    }

    @Override
    public void setBalance(String balance) throws ValidationException {
        if (balance == null) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setBalance(String balance)", "Value cannot be null");
        }
        try {
            new BigDecimal(balance);
        } catch (NumberFormatException nfe) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setBalance(String balance)",
                    GeneralUtils.getTextReplaceParams(
                            "Numeric characters only expected, found: {0}",
                            balance));
        }
        if (balance.length() > 12) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setBalance(String balance)",
                    GeneralUtils.getTextReplaceParams(
                            "Value too large: found length: {0}, expected length {1}",
                            String.valueOf(balance.length()),
                            String.valueOf(12)));
        }

        this.balance = balance;
    }

    @Override
    public String getDCCIndicator() {
        return dccIndicator;
    }

    @Override
    public void setDCCIndicator(String dccIndicator)
            throws ValidationException {
        if (dccIndicator == null) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setDCCIndicator(String dccIndicator)",
                    "Value cannot be null");
        }
        try {
            new BigDecimal(dccIndicator);
        } catch (NumberFormatException nfe) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setDCCIndicator(String dccIndicator)",
                    GeneralUtils.getTextReplaceParams(
                            "Numeric characters only expected, found: {0}",
                            dccIndicator));
        }
        if (dccIndicator.length() != 1) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setDCCIndicator(String dccIndicator)",
                    GeneralUtils.getTextReplaceParams(
                            "Value too small or large: found length: {0}, expected length {1}",
                            String.valueOf(dccIndicator.length()),
                            String.valueOf(1)));
        } else {
            switch (dccIndicator) {
                case "0":
                case "1":
                case "2":
                    this.dccIndicator = dccIndicator;
                    break;
                default:
                    throw new ValidationException(
                            this.getClass().getSimpleName(),
                            "setDCCIndicator(String dccIndicator)", 5,
                            "Unsupported dcc indicator");
            }
        }

    }

    @Override
    public String getBillingCurrency() {
        return billingCurrency;
    }

    @Override
    public void setBillingCurrency(String billingCurrency)
            throws ValidationException {
        if (billingCurrency == null) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setBillingCurrency(String billingCurrency)",
                    "Value cannot be null");
        }
        try {
            new BigDecimal(billingCurrency);
        } catch (NumberFormatException nfe) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setBillingCurrency(String billingCurrency)",
                    GeneralUtils.getTextReplaceParams(
                            "Numeric characters only expected, found: {0}",
                            billingCurrency));
        }
        if (billingCurrency.length() != 3) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setBillingCurrency(String billingCurrency)",
                    GeneralUtils.getTextReplaceParams(
                            "Value too small or large: found length: {0}, expected length {1}",
                            String.valueOf(billingCurrency.length()),
                            String.valueOf(3)));
        }
        this.billingCurrency = CURRENCY_CODES.get(billingCurrency);
    }

    @Override
    public String getBillingAmount() {
        return billingAmount;
    }

    @Override
    public void setBillingAmount(String billingAmount)
            throws ValidationException {
        if (billingAmount == null) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setBillingAmount(String billingAmount)",
                    "Value cannot be null");
        }
        try {
            new BigDecimal(billingAmount);
        } catch (NumberFormatException nfe) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setBillingAmount(String billingAmount)",
                    GeneralUtils.getTextReplaceParams(
                            "Numeric characters only expected, found: {0}",
                            billingAmount));
        }
        if (billingAmount.length() > 12) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setBillingAmount(String billingAmount)",
                    GeneralUtils.getTextReplaceParams(
                            "Value too large: found length: {0}, expected length {1}",
                            String.valueOf(billingAmount.length()),
                            String.valueOf(12)));
        }
        this.billingAmount = billingAmount;
    }

    @Override
    public String getDCCExchangeRate() {
        return dccExchangeRate;
    }

    @Override
    public void setDCCExchangeRate(String dccExchangeRate)
            throws ValidationException {
        if (dccExchangeRate == null) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setDCCExchangeRate(String dccExchangeRate)",
                    "Value cannot be null");
        }
        if (dccExchangeRate.length() > 10) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setDCCExchangeRate(String dccExchangeRate)",
                    GeneralUtils.getTextReplaceParams(
                            "Value too large: found length: {0}, expected length {1}",
                            String.valueOf(dccExchangeRate.length()),
                            String.valueOf(10)));
        }
        this.dccExchangeRate = dccExchangeRate;
    }

    @Override
    public String getMerchantId() {
        return merchantId;
    }

    @Override
    public void setMerchantId(String merchantId) throws ValidationException {
        if (merchantId == null) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setMerchantId(String merchantId)", "Value cannot be null");
        }
        if (merchantId.length() > 15) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setMerchantId(String merchantId)",
                    GeneralUtils.getTextReplaceParams(
                            "Value too small or large: found length: {0}, expected length {1}",
                            String.valueOf(merchantId.length()),
                            String.valueOf(15)));
        }
        this.merchantId = merchantId;
    }

    @Override
    public String getTerminalId() {
        return terminalId;
    }

    @Override
    public void setTerminalId(String terminalId) throws ValidationException {
        if (terminalId == null) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setTerminalId(String terminalId)",
                    "Value cannot be null");
        }
        if (terminalId.length() > 8) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setTerminalId(String terminalId)",
                    GeneralUtils.getTextReplaceParams(
                            "Value too small or large: found length: {0}, expected length {1}",
                            String.valueOf(terminalId.length()),
                            String.valueOf(8)));
        }
        this.terminalId = terminalId;
    }

    @Override
    public String getPrintData() {
        return printData;
    }

    @Override
    public void setPrintData(String printData) throws ValidationException {
        if (printData == null) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setPrintData(String printData)", "Value cannot be null");
        }
        if (printData.length() > 8192) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setPrintData(String printData): ",
                    GeneralUtils.getTextReplaceParams(
                            "Value too large: found length: {0}, expected length {1}",
                            String.valueOf(printData.length()),
                            String.valueOf(8192)));
        }
        this.printData = printData;
    }

    @Override
    public String getElectronicSignature() {
        return electronicSignature;
    }

    @Override
    public void setElectronicSignature(String electronicSignature)
            throws ValidationException {
        if (electronicSignature == null) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setElectronicSignature(String electronicSignature)",
                    "Value cannot be null");
        }
        if (electronicSignature.length() > 16384) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setElectronicSignature(String electronicSignature)",
                    GeneralUtils.getTextReplaceParams(
                            "Value too large: found length: {0}, expected length {1}",
                            String.valueOf(electronicSignature.length()),
                            String.valueOf(16384)));
        }
        this.electronicSignature = electronicSignature;
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    @Override
    public void setMimeType(String mimeType) throws ValidationException {
        if (mimeType == null) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setMimeType(String mimeType)", "Value cannot be null");
        }
        if (mimeType.length() != 3) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setMimeType(String mimeType)",
                    GeneralUtils.getTextReplaceParams(
                            "Value too small or large: found length: {0}, expected length {1}",
                            String.valueOf(mimeType.length()),
                            String.valueOf(3)));
        }
        this.mimeType = mimeType;
    }

    @Override
    public String getTrack1Data() {
        return track1Data;
    }

    @Override
    public void setTrack1Data(String track1Data) throws ValidationException {
        if (track1Data == null) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setTrack1Data(String track1Data)",
                    "Value cannot be null");
        }
        if (track1Data.length() > 200) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setTrack1Data(String track1Data)",
                    GeneralUtils.getTextReplaceParams(
                            "Value too large: found length: {0}, expected length {1}",
                            String.valueOf(track1Data.length()),
                            String.valueOf(200)));
        }
        this.track1Data = track1Data;
    }

    @Override
    public String getTrack2Data() {
        return track2Data;
    }

    @Override
    public void setTrack2Data(String track2Data) throws ValidationException {
        if (track2Data == null) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setTrack2Data(String track2Data)",
                    "Value cannot be null");
        }
        if (track2Data.length() > 200) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setTrack2Data(String track2Data)",
                    GeneralUtils.getTextReplaceParams(
                            "Value too large: found length: {0}, expected length {1}",
                            String.valueOf(track2Data.length()),
                            String.valueOf(200)));
        }
        this.track2Data = track2Data;
    }

    @Override
    public String getTrack3Data() {
        return track3Data;
    }

    @Override
    public void setTrack3Data(String track3Data) throws ValidationException {
        if (track3Data == null) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setTrack3Data(String track3Data)",
                    "Value cannot be null");
        }
        if (track3Data.length() > 200) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setTrack3Data(String track3Data)",
                    GeneralUtils.getTextReplaceParams(
                            "Value too large: found length: {0}, expected length {1}",
                            String.valueOf(track3Data.length()),
                            String.valueOf(200)));
        }
        this.track3Data = track3Data;
    }

    @Override
    public String getStartDate() {
        return startDate;
    }

    @Override
    public void setStartDate(String startDate) throws ValidationException {
        if (startDate == null) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setStartDate(String startDate)", "Value cannot be null");
        }
        try {
            new BigDecimal(startDate);
        } catch (NumberFormatException nfe) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setstartDate(String startDate)",
                    GeneralUtils.getTextReplaceParams(
                            "Numeric characters only expected, found: {0}",
                            startDate));
        }
        if (startDate.length() != 4) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setStartDate(String startDate)",
                    GeneralUtils.getTextReplaceParams(
                            "Value too small or large: found length: {0}, expected length {1}",
                            String.valueOf(startDate.length()),
                            String.valueOf(4)));
        }
        this.startDate = startDate;
    }

    @Override
    public String getCustomerSelection() {
        return customerSelection;
    }

    @Override
    public void setCustomerSelection(String customerSelection)
            throws ValidationException {
        if (customerSelection == null) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setCustomerSelection(String customerSelection)",
                    "Value cannot be null");
        }
        if (customerSelection.length() > 2) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setCustomerSelection(String customerSelection)",
                    GeneralUtils.getTextReplaceParams(
                            "Value too large: found length: {0}, expected length {1}",
                            String.valueOf(customerSelection.length()),
                            String.valueOf(2)));
        }
        try {
            new BigDecimal(customerSelection);
        } catch (NumberFormatException nfe) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setCustomerSelection(String customerSelection)",
                    GeneralUtils.getTextReplaceParams(
                            "Numeric characters only expected, found: {0}",
                            customerSelection));
        }
        this.customerSelection = customerSelection;
    }

    @Override
    public String getDataName() {
        return dataName;
    }

    @Override
    public void setDataName(String dataName) throws ValidationException {
        if (dataName == null) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setDataName(String dataName)", "Value cannot be null");
        }
        if (dataName.length() > 32) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setDataName(String dataName)",
                    GeneralUtils.getTextReplaceParams(
                            "Value too large: found length: {0}, expected length {1}",
                            String.valueOf(dataName.length()),
                            String.valueOf(32)));
        }
        if (!dataName.equals(DataName.SSN.name()) && !dataName.equals(DataName.AGE.name())
                && !dataName.equals(DataName.PHONE.name()) && !dataName.equals(DataName.EMAIL.name())
                && !dataName.equals(DataName.DRIVERS_LICENSE.name()) && !dataName.equals(DataName.CARD.name())
                && !dataName.equals(DataName.DOB.name()) && !dataName.equals(DataName.OTHER.name())) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setDataName(String dataName)", 1,
                    GeneralUtils.getTextReplaceParams(
                            "Unsupported DataName {0}",
                            String.valueOf(dataName)));
        }
        this.dataName = dataName;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public void setValue(String value) throws ValidationException {
        if (value == null) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setValue(String value)", "Value cannot be null");
        }
        if (value.length() > 128) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setValue(String value)",
                    GeneralUtils.getTextReplaceParams(
                            "Value too large: found length: {0}, expected length {1}",
                            String.valueOf(value.length()),
                            String.valueOf(128)));
        }
        this.value = value;
    }

    @Override
    public String getSelectionName() {
        return selectionName;
    }

    @Override
    public void setSelectionName(String selectionName)
            throws ValidationException {
        if (selectionName == null) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setSelectionName(String selectionName)",
                    "Value cannot be null");
        }
        if (selectionName.length() > 32) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setSelectionName(String selectionName): ",
                    GeneralUtils.getTextReplaceParams(
                            "Value too large: found length: {0}, expected length {1}",
                            String.valueOf(selectionName.length()),
                            String.valueOf(32)));
        }
        this.selectionName = selectionName;
    }

    @Override
    public String getCashBackAmount() {
        return cashBackAmount;
    }

    @Override
    public void setCashBackAmount(String cashbackAmount)
            throws ValidationException {
        if (cashbackAmount == null) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setCashbackAmount(String cashbackAmount)",
                    "Value cannot be null");
        }
        if (cashbackAmount.length() > 12) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setCashbackAmount(String cashbackAmount)",
                    GeneralUtils.getTextReplaceParams(
                            "Value too large: found length: {0}, expected length {1}",
                            String.valueOf(cashbackAmount.length()),
                            String.valueOf(12)));
        }
        cashBackAmount = cashbackAmount;
    }

    @Override
    public String getWalletRequestId() {
        return walletRequestId;
    }

    @Override
    public void setWalletRequestId(String walletRequestId)
            throws ValidationException {
        if (walletRequestId == null) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setWalletRequestId(String walletRequestId)",
                    "Value cannot be null");
        }
        if (walletRequestId.length() > 60) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setWalletRequestId(String walletRequestId)",
                    GeneralUtils.getTextReplaceParams(
                            "Value too large: found length: {0}, expected length {1}",
                            String.valueOf(walletRequestId.length()),
                            String.valueOf(60)));
        }
        this.walletRequestId = walletRequestId;
    }

    @Override
    public String getWalletProviderOrderId() {
        return walletProviderOrderId;
    }

    @Override
    public void setWalletProviderOrderId(String walletProviderOrderId)
            throws ValidationException {
        if (walletProviderOrderId == null) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setWalletProviderOrderId(String walletProviderOrderId)",
                    "Value cannot be null");
        }
        if (walletProviderOrderId.length() > 60) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setWalletProviderOrderId(String walletProviderOrderId)",
                    GeneralUtils.getTextReplaceParams(
                            "Value too large: found length: {0}, expected length {1}",
                            String.valueOf(walletProviderOrderId.length()),
                            String.valueOf(60)));
        }
        this.walletProviderOrderId = walletProviderOrderId;
    }

    @Override
    public String getBinRange() {
        return binRange;
    }

    @Override
    public void setBinRange(String binRange) throws ValidationException {
        if (binRange == null) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setBinRange(String binRange)", "Value cannot be null");
        }
        if (binRange.length() > 8) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setBinRange(String binRange)",
                    GeneralUtils.getTextReplaceParams(
                            "Value too large: found length: {0}, expected length {1}",
                            String.valueOf(binRange.length()),
                            String.valueOf(8)));
        }
        this.binRange = binRange;
    }

    @Override
    public String getCountryCode() {
        return countryCode;
    }
}
