package oracle.eftlink.opiretail.message;

import java.math.BigDecimal;
import java.util.regex.Pattern;
import oracle.eftlink.opiretail.util.GeneralUtils;

public abstract class TransactionRequest extends BaseRequest
        implements OPIRetailTransactionRequest {

    protected String sequenceNo = "";
    protected String transType = "";
    protected String transAmount = "";
    protected String otherAmount = "";
    protected String dsctAmount = "";
    protected String svcAmount = "";
    protected String prepaidAmount = "";
    protected String transCurrency = "";
    protected String transToken = "";
    protected String issuerId = "";
    protected String pan = "";
    protected String expiryDate = "";
    protected String authCode = "";
    protected String taxAmount = "";
    protected String transDateTime = "";
    protected String originalType = "";
    protected String originalTime = "";
    protected String cardPresent = "";
    protected String disableCashBackFlag = "";
    protected String posEntryMode = "";
    protected String partialAuthFlag = "";
    protected String siteId = "";
    protected String wsNo = "";
    protected String operator = "";
    protected String originalRRN = "";

    /**
     * Sets the sequence number.
     *
     * @param sequenceNo The sequence number. This value is required
     * and must be numeric only. This value can only be 12 digits long.
     * @throws ValidationException
     */
    @Override
    public void setSequenceNo(String sequenceNo) 
        throws ValidationException {
        if (sequenceNo == null) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setSequenceNo(String sequenceNo)",
                "Value cannot be null");
        }
        try {
            new BigDecimal(sequenceNo);
        } catch (NumberFormatException nfe) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setSequenceNo(String sequenceNo)",
                GeneralUtils.getTextReplaceParams("Numeric characters only " +
                    "expected, found: {0}", sequenceNo));
        }
        if (sequenceNo.length() > 12) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setSequenceNo(String sequenceNo)",
                GeneralUtils.getTextReplaceParams("Value too large: found " + 
                    "length: {0}, expected length {1}", 
                    String.valueOf(sequenceNo.length()), 
                    String.valueOf(12)));
        }
        this.sequenceNo = sequenceNo;
    }

    @Override
    public String getTransType() {
        return transType;
    }

    @Override
    public void setTransType(String transType) 
        throws ValidationException {
        this.transType = transType;
    }

    @Override
    public String getTransAmount() {
        return transAmount;
    }

    @Override
    public void setTransAmount(String transAmount)
        throws ValidationException {
        if (transAmount == null) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setTransAmount(String transAmount)",
                "Value cannot be null");
        }
        try {
            new BigDecimal(transAmount);
        } catch (NumberFormatException nfe) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setTransAmount(String transAmount)",
                GeneralUtils.getTextReplaceParams("Numeric characters only " +
                    "expected, found: {0}", transAmount));
        }
        if (transAmount.length() > 12) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setTransAmount(String transAmount)",
                GeneralUtils.getTextReplaceParams("Value too large: found " + 
                    "length: {0}, expected length {1}", 
                    String.valueOf(transAmount.length()), 
                    String.valueOf(12)));
        }
        this.transAmount = transAmount;
    }

    @Override
    public String getOtherAmount() {
        return otherAmount;
    }

    @Override
    public void setOtherAmount(String otherAmount) 
        throws ValidationException {
        if (otherAmount == null) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setOtherAmount(String otherAmount)",
                "Value cannot be null");
        }
        try {
            new BigDecimal(otherAmount);
        } catch (NumberFormatException nfe) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setOtherAmount(String otherAmount)",
                GeneralUtils.getTextReplaceParams("Numeric characters only " +
                    "expected, found: {0}", otherAmount));
        }
        if (otherAmount.length() > 12) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setOtherAmount(String otherAmount)",
                GeneralUtils.getTextReplaceParams("Value too large: found " +
                    "length: {0}, expected length {1}",
                    String.valueOf(otherAmount.length()), String.valueOf(12)));
        }
        this.otherAmount = otherAmount;
    }

    @Override
    public String getDsctAmount() {
        return dsctAmount;
    }

    @Override
    public void setDsctAmount(String dsctAmount) 
        throws ValidationException {
        if (dsctAmount == null) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setDsctAmount(String dsctAmount)",
                "Value cannot be null");
        }
        try {
            new BigDecimal(dsctAmount);
        } catch (NumberFormatException nfe) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setDsctAmount(String dsctAmount)",
                GeneralUtils.getTextReplaceParams("Numeric characters only " +
                    "expected, found: {0}", dsctAmount));
        }
        if (dsctAmount.length() > 12) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setDsctAmount(String dsctAmount)",
                GeneralUtils.getTextReplaceParams("Value too large: found " + 
                    "length: {0}, expected length {1}", 
                    String.valueOf(dsctAmount.length()), 
                    String.valueOf(12)));
        }
        this.dsctAmount = dsctAmount;
    }

    @Override
    public String getSvcAmount() {
        return svcAmount;
    }

    @Override
    public void setSvcAmount(String svcAmount) 
        throws ValidationException {
        if (svcAmount == null) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setSvcAmount(String svcAmount)",
                "Value cannot be null");
        }
        try {
            new BigDecimal(svcAmount);
        } catch (NumberFormatException nfe) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setSvcAmount(String svcAmount)",
                GeneralUtils.getTextReplaceParams("Numeric characters only " +
                    "expected, found: {0}", svcAmount));
        }
        if (svcAmount.length() > 12) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setSvcAmount(String svcAmount)",
                GeneralUtils.getTextReplaceParams("Value too large: found " +
                    "length: {0}, expected length {1}",
                    String.valueOf(svcAmount.length()), String.valueOf(12)));
        }
        this.svcAmount = svcAmount;
    }

    @Override
    public String getPrepaidAmount() {
        return prepaidAmount;
    }

    @Override
    public void setPrepaidAmount(String prepaidAmount) 
        throws ValidationException {
        if (prepaidAmount == null) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setPrepaidAmount(String prepaidAmount)",
                "Value cannot be null");
        }
        try {
            new BigDecimal(prepaidAmount);
        } catch (NumberFormatException nfe) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setPrepaidAmount(String prepaidAmount)",
                GeneralUtils.getTextReplaceParams("Numeric characters only " +
                    "expected, found: {0}", prepaidAmount));
        }
        if (prepaidAmount.length() > 12) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setPrepaidAmount(String prepaidAmount)",
                GeneralUtils.getTextReplaceParams("Value too large: found " + 
                    "length: {0}, expected length {1}", 
                    String.valueOf(prepaidAmount.length()), 
                    String.valueOf(12)));
        }
        this.prepaidAmount = prepaidAmount;
    }

    @Override
    public String getTransCurrency() {
        return transCurrency;
    }

    @Override
    public void setTransCurrency(String transCurrency) 
        throws ValidationException {
        if (transCurrency == null) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setTransCurrency(String transCurrency)",
                "Value cannot be null");
        }
        if (transCurrency.length() != 3) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setTransCurrency(String transCurrency)",
                GeneralUtils.getTextReplaceParams("Value too small or " + 
                    "large: found length: {0}, expected length {1}", 
                    String.valueOf(transCurrency.length()), 
                    String.valueOf(3)));
        }
        this.transCurrency = transCurrency;
    }

    @Override
    public String getTransToken() {
        return transToken;
    }

    public static final Pattern TRANS_TOKEN_ALPHA_NUMERIC_REGEX = 
        Pattern.compile("[a-zA-Z0-9]+");

    @Override
    public void setTransToken(String transToken) 
        throws ValidationException {
        if (transToken == null) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setTransToken(String transToken)",
                "Value cannot be null");
        }
        if (transToken.length() > 30) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setTransToken(String transToken)",
                GeneralUtils.getTextReplaceParams("Value too large: found " + 
                    "length: {0}, expected length {1}",
                    String.valueOf(transToken.length()), String.valueOf(30)));
        }
        if (!TRANS_TOKEN_ALPHA_NUMERIC_REGEX.matcher(transToken).matches()) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setTransToken(String transToken)",
                GeneralUtils.getTextReplaceParams("Alpha and Numeric " + 
                    "characters only expected, found: {0}", transToken));
        }
        this.transToken = transToken;
    }

    @Override
    public String getIssuerId() {
        return issuerId;
    }

    @Override
    public void setIssuerId(String issuerId) 
        throws ValidationException {
        if (issuerId == null) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setIssuerId(String issuerId)",
                "Value cannot be null");
        }
        if (issuerId.length() != 2) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setIssuerId(String issuerId)",
                GeneralUtils.getTextReplaceParams("Value too small or " + 
                    "large: found length: {0}, expected length {1}", 
                    String.valueOf(issuerId.length()), String.valueOf(2)));
        }
        this.issuerId = issuerId;
    }

    @Override
    public String getPan() {
        return pan;
    }

    @Override
    public void setPan(String pan) 
        throws ValidationException {
        if (pan == null) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setPan(String pan)",
                "Value cannot be null");
        }
        if (pan.length() > 19) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setPan(String pan)",
                GeneralUtils.getTextReplaceParams("Value too large: found " +
                    "length: {0}, expected length {1}",
                    String.valueOf(pan.length()), String.valueOf(19)));
        }
        this.pan = pan;
    }

    @Override
    public String getExpiryDate() {
        return expiryDate;
    }

    @Override
    public void setExpiryDate(String expiryDate) 
        throws ValidationException {
        if (expiryDate == null) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setExpiryDate(String expiryDate)",
                "Value cannot be null");
        }
        try {
            new BigDecimal(expiryDate);
        } catch (NumberFormatException nfe) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setExpiryDate(String expiryDate)",
                GeneralUtils.getTextReplaceParams("Numeric characters only " +
                    "expected, found: {0}", expiryDate));
        }
        if (expiryDate.length() != 4) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setExpiryDate(String expiryDate)",
                GeneralUtils.getTextReplaceParams("Value too small or large:" +
                    " found length: {0}, expected length {1}", 
                    String.valueOf(expiryDate.length()), String.valueOf(4)));
        }
        this.expiryDate = expiryDate;
    }

    @Override
    public String getAuthCode() {
        return authCode;
    }

    @Override
    public void setAuthCode(String authCode) 
        throws ValidationException {
        if (authCode == null) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setAuthCode(String authCode)",
                "Value cannot be null");
        }
        if (authCode.length() < 2) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setAuthCode(String authCode)",
                GeneralUtils.getTextReplaceParams("Value too small: found " +
                    "length: {0}, expected length {1}",
                    String.valueOf(authCode.length()), String.valueOf(2)));
        }
        if (authCode.length() > 6) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setAuthCode(String authCode)",
                GeneralUtils.getTextReplaceParams("Value too large: found " + 
                    "length: {0}, expected length {1}",
                    String.valueOf(authCode.length()), String.valueOf(6)));
        }
        this.authCode = authCode;
    }

    @Override
    public String getTaxAmount() {
        return taxAmount;
    }

    @Override
    public void setTaxAmount(String taxAmount) 
        throws ValidationException {
        if (taxAmount == null) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setTaxAmount(String taxAmount)",
                "Value cannot be null");
        }
        if (taxAmount.length() > 12) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setTaxAmount(String taxAmount)",
                GeneralUtils.getTextReplaceParams("Value too large: found " +
                    "length: {0}, expected length {1}", 
                    String.valueOf(taxAmount.length()), String.valueOf(12)));
        }
        try {
            new BigDecimal(taxAmount);
        } catch (NumberFormatException nfe) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setTaxAmount(String taxAmount)",
                GeneralUtils.getTextReplaceParams("Numeric characters only " +
                    "expected, found: {0}", taxAmount));
        }
        this.taxAmount = taxAmount;
    }

    @Override
    public String getTransDateTime() {
        return transDateTime;
    }

    @Override
    public void setTransDateTime(String transDateTime) 
        throws ValidationException {
        if (transDateTime == null) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setTransDateTime(String transDateTime)",
                "Value cannot be null");
        }
        if (transDateTime.length() < 20) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setTransDateTime(String transDateTime)",
                GeneralUtils.getTextReplaceParams("Value too small: found " +
                    "length: {0}, expected length {1}", 
                    String.valueOf(transDateTime.length()), 
                    String.valueOf(20)));
        }
        if (transDateTime.length() > 25) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setTransDateTime(String transDateTime)",
                GeneralUtils.getTextReplaceParams("Value too large: found " +
                    "length: {0}, expected length {1}", 
                    String.valueOf(transDateTime.length()), 
                    String.valueOf(25)));
        }
        this.transDateTime = transDateTime;
    }

    @Override
    public String getOriginalType() {
        return originalType;
    }

    @Override
    public void setOriginalType(String originalType) 
        throws ValidationException {
        if (originalType == null) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setOriginalType(String originalType)",
                "Value cannot be null");
        }
        if (originalType.length() != 2) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setOriginalType(String originalType)",
                GeneralUtils.getTextReplaceParams("Value too small or " +
                    "large: found length: {0}, expected length {1}", 
                    String.valueOf(originalType.length()), String.valueOf(2)));
        }
        this.originalType = originalType;
    }

    @Override
    public String getOriginalTime() {
        return originalTime;
    }

    @Override
    public void setOriginalTime(String originalTime) 
        throws ValidationException {
        if (originalTime == null) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setOriginalTime(String originalTime)",
                "Value cannot be null");
        }
        if (originalTime.length() > 25) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setOriginalTime(String originalTime)",
                GeneralUtils.getTextReplaceParams("Value too large: found " + 
                    "length: {0}, expected length {1}", 
                    String.valueOf(originalTime.length()), String.valueOf(25)));
        }
        this.originalTime = originalTime;
    }

    @Override
    public String getCardPresent() {
        return cardPresent;
    }

    @Override
    public void setCardPresent(String cardPresent) 
        throws ValidationException {
        if (cardPresent == null) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setCardPresent(String cardPresent)",
                "Value cannot be null");
        }
        if (cardPresent.length() != 1) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setCardPresent(String cardPresent)",
                GeneralUtils.getTextReplaceParams("Value too small or large:" +
                    " found length: {0}, expected length {1}", 
                    String.valueOf(cardPresent.length()), String.valueOf(1)));
        }
        this.cardPresent = cardPresent;
    }

    @Override
    public String getDisableCashBackFlag() {
        return disableCashBackFlag;
    }

    @Override
    public void setDisableCashBackFlag(String disableCashBackFlag) 
        throws ValidationException {
        if (disableCashBackFlag == null) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setDisableCashBackFlag(String disableCashBackFlag)",
                "Value cannot be null");
        }
        if (disableCashBackFlag.length() != 1) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setDisableCashBackFlag(String disableCashBackFlag)",
                GeneralUtils.getTextReplaceParams("Value too small or large:" +
                    " found length: {0}, expected length {1}", 
                    String.valueOf(disableCashBackFlag.length()), 
                    String.valueOf(1)));
        }
        this.disableCashBackFlag = disableCashBackFlag;
    }

    @Override
    public String getPOSEntryMode() {
        return posEntryMode;
    }

    @Override
    public void setPOSEntryMode(String posEntryMode) 
        throws ValidationException {
        if (posEntryMode == null) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setPosEntryMode(String posEntryMode)",
                "Value cannot be null");
        }
        try {
            new BigDecimal(posEntryMode);
        } catch (NumberFormatException nfe) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setPosEntryMode(String posEntryMode)",
                GeneralUtils.getTextReplaceParams("Numeric characters only " +
                    "expected, found: {0}", posEntryMode));
        }
        if (posEntryMode.length() > 2) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setPosEntryMode(String posEntryMode)",
                GeneralUtils.getTextReplaceParams("Value too large: found " + 
                    "length: {0}, expected length {1}", 
                    String.valueOf(posEntryMode.length()), String.valueOf(2)));
        }
        this.posEntryMode = posEntryMode;
    }

    @Override
    public String getPartialAuthFlag() {
        return partialAuthFlag;
    }

    @Override
    public void setPartialAuthFlag(String partialAuthFlag) 
        throws ValidationException {
        if (partialAuthFlag == null) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setPartialAuthFlag(String partialAuthFlag)",
                "Value cannot be null");
        }
        try {
            new BigDecimal(partialAuthFlag);
        } catch (NumberFormatException nfe) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setPartialAuthFlag(String partialAuthFlag)",
                GeneralUtils.getTextReplaceParams("Numeric characters only " +
                    "expected, found: {0}", partialAuthFlag));
        }
        if (partialAuthFlag.length() != 1) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setPartialAuthFlag(String partialAuthFlag)",
                GeneralUtils.getTextReplaceParams("Value too small or large:" +
                    " found length: {0}, expected length {1}", 
                    String.valueOf(partialAuthFlag.length()), String.valueOf(1)));
        }
        this.partialAuthFlag = partialAuthFlag;
    }

    @Override
    public String getSiteId() {
        return siteId;
    }

    @Override
    public void setSiteId(String siteId) 
        throws ValidationException {
        if (siteId == null) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setSiteId(String siteId)",
                "Value cannot be null");
        }
        if (siteId.length() > 61) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setSiteId(String siteId)",
                GeneralUtils.getTextReplaceParams("Value too large: found " + 
                    "length: {0}, expected length {1}",
                    String.valueOf(siteId.length()), String.valueOf(61)));
        }
        this.siteId = siteId;
    }

    @Override
    public String getWsNo() {
        return wsNo;
    }

    @Override
    public void setWsNo(String wsNo) 
        throws ValidationException {
        if (wsNo == null) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setWsNo(String wsNo)",
                "Value cannot be null");
        }
        if (wsNo.length() > 50) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setWsNo(String wsNo)",
                GeneralUtils.getTextReplaceParams("Value too large: found " +
                    "length: {0}, expected length {1}",
                    String.valueOf(wsNo.length()), String.valueOf(50)));
        }
        this.wsNo = wsNo;
    }

    @Override
    public String getOperator() {
        return operator;
    }

    @Override
    public void setOperator(String operator) 
        throws ValidationException {
        if (operator == null) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setOperator(String operator)",
                "Value cannot be null");
        }
        if (operator.length() > 26) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setOperator(String operator)",
                GeneralUtils.getTextReplaceParams("Value too large: found " + 
                    "length: {0}, expected length {1}",
                    String.valueOf(operator.length()), String.valueOf(26)));
        }
        this.operator = operator;
    }

    @Override
    public String getOriginalRRN() {
        return originalRRN;
    }
}
