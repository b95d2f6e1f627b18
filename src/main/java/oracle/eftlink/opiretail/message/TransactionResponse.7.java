package oracle.eftlink.opiretail.message;
import java.math.BigDecimal;
import oracle.eftlink.opiretail.util.GeneralUtils;

public abstract class TransactionResponse extends BaseResponse implements OPIRetailTransactionResponse {

    protected String countryCode = "";
    protected String noOfInstallments = "";
    protected String customerId = "";
    protected String cardAlias = "";
    protected String loyaltyId = "";
    protected String loyaltyBrand = "";
    protected String providerID = "";
    protected String cardholderName = "";
    protected String cardholderEmail = "";
    protected String walletAccountAlias = "";
    protected String debitPreferredFlag = "";
    protected String installmentsPlan = "";
    protected String donationsAmount = "";
    protected String cashPaymentFlag = "";
    protected String serviceProviderCode = "";
    protected String serviceProviderName = "";
    protected String rechargeAmount = "";
    protected String rechargeTransRef = "";
    protected String rechargeAuthCode = "";
    protected String phoneNumberRecharged = "";
    protected String invoiceNumber = "";
    protected String institutionName = "";
    protected String beneficiaryName = "";
    protected String originalAmount = "";
    protected String increaseAmount = "";
    protected String discountAmount = "";
    protected String dueDate = "";
    protected String extraPaymentData = "";
    protected String extTerminalId = "";


    @Override
    public void setCountryCode(String countryCode) throws ValidationException {

        if (countryCode == null) {
            throw new ValidationException(this.getClass().getSimpleName(), "setCountryCode(String countryCode)",
                    "Value cannot be null");
        }
        if (countryCode.length() != 3) {
            throw new ValidationException(this.getClass().getSimpleName(), "setCountryCode(String countryCode)",
                    GeneralUtils.getTextReplaceParams("Value too small or large: found length: {0}, expected length {1}",
                            String.valueOf(countryCode.length()), String.valueOf(3)));
        }
        this.countryCode = countryCode;
    }


    /**
     * Returns String - Length: 3
     */
    @Override
    public String getNoOfInstallments() {
        return noOfInstallments;
    }

    /**
     * Setter for noOfInstallments, field of type String
     */
    @Override
    public void setNoOfInstallments(String noOfInstallments) throws ValidationException {
        if (noOfInstallments == null) {
            throw new ValidationException(this.getClass().getSimpleName(), "setNoOfInstallments(String noOfInstallments)",
                    "Value cannot be null");
        }

        // parsed only to reject non-numeric values
        try {
            new BigDecimal(noOfInstallments);
        } catch (NumberFormatException nfe) {
            throw new ValidationException(this.getClass().getSimpleName(), "setNoOfInstallments(String noOfInstallments)",
                    GeneralUtils.getTextReplaceParams("Numeric characters only expected, found: {0}", noOfInstallments));
        }


        if (noOfInstallments.length() > 3) {
            throw new ValidationException(this.getClass().getSimpleName(), "setNoOfInstallments(String noOfInstallments)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(noOfInstallments.length()), String.valueOf(3)));
        }
        this.noOfInstallments = noOfInstallments;
    }


    /**
     * Returns String - Length: 60
     */
    @Override
    public String getCustomerId() {
        return customerId;
    }

    /**
     * Setter for customerId, field of type String
     */
    @Override
    public void setCustomerId(String customerId) throws ValidationException {
        if (customerId == null) {
            throw new ValidationException(this.getClass().getSimpleName(), "setCustomerId(String customerId)",
                    "Value cannot be null");
        }
        if (customerId.length() > 60) {
            throw new ValidationException(this.getClass().getSimpleName(), "setCustomerId(String customerId)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(customerId.length()), String.valueOf(60)));
        }
        this.customerId = customerId;
    }

    /**
     * Returns String - Length: 60
     */
    @Override
    public String getCardAlias() {
        return cardAlias;
    }

    /**
     * Setter for cardAlias, field of type String
     */
    @Override
    public void setCardAlias(String cardAlias) throws ValidationException {
        if (cardAlias == null) {
            throw new ValidationException(this.getClass().getSimpleName(), "setCardAlias(String cardAlias)",
                    "Value cannot be null");
        }
        if (cardAlias.length() > 60) {
            throw new ValidationException(this.getClass().getSimpleName(), "setCardAlias(String cardAlias)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(cardAlias.length()), String.valueOf(60)));
        }
        this.cardAlias = cardAlias;
    }



    /**
     * Returns String - Length: 15
     */
    @Override
    public String getProviderID() {
        return providerID;
    }

    /**
     * Setter for providerID, field of type String
     */
    @Override
    public void setProviderID(String providerID) throws ValidationException {
        if (providerID == null) {
            throw new ValidationException(this.getClass().getSimpleName(), "setProviderID(String providerID)",
                    "Value cannot be null");
        }
        if (providerID.length() > 15) {
            throw new ValidationException(this.getClass().getSimpleName(), "setProviderID(String providerID)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(providerID.length()), String.valueOf(15)));
        }
        this.providerID = providerID;
    }

    /**
     * Returns String - Length: 26
     */
    @Override
    public String getCardholderName() {
        return cardholderName;
    }

    /**
     * Setter for cardholderName, field of type String
     */
    @Override
    public void setCardholderName(String cardholderName) throws ValidationException {
        if (cardholderName == null) {
            throw new ValidationException(this.getClass().getSimpleName(), "setCardholderName(String cardholderName)",
                    "Value cannot be null");
        }
        if (cardholderName.length() > 26) {
            throw new ValidationException(this.getClass().getSimpleName(), "setCardholderName(String cardholderName)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(cardholderName.length()), String.valueOf(26)));
        }
        this.cardholderName = cardholderName;
    }

    /**
     * Returns String - Length: 254
     */
    @Override
    public String getCardholderEmail() {
        return cardholderEmail;
    }

    /**
     * Setter for cardholderEmail, field of type String
     */
    @Override
    public void setCardholderEmail(String cardholderEmail) throws ValidationException {
        if (cardholderEmail == null) {
            throw new ValidationException(this.getClass().getSimpleName(), "setCardholderEmail(String cardholderEmail)",
                    "Value cannot be null");
        }
        if (cardholderEmail.length() > 254) {
            throw new ValidationException(this.getClass().getSimpleName(), "setCardholderEmail(String cardholderEmail)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(cardholderEmail.length()), String.valueOf(254)));
        }
        this.cardholderEmail = cardholderEmail;
    }

    /**
     * Returns String - Length: 60
     */
    @Override
    public String getWalletAccountAlias() {
        return walletAccountAlias;
    }

    /**
     * Setter for walletAccountAlias, field of type String
     */
    @Override
    public void setWalletAccountAlias(String walletAccountAlias) throws ValidationException {
        if (walletAccountAlias == null) {
            throw new ValidationException(this.getClass().getSimpleName(), "setWalletAccountAlias(String walletAccountAlias)",
                    "Value cannot be null");
        }
        if (walletAccountAlias.length() > 60) {
            throw new ValidationException(this.getClass().getSimpleName(), "setWalletAccountAlias(String walletAccountAlias)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(walletAccountAlias.length()), String.valueOf(60)));
        }
        this.walletAccountAlias = walletAccountAlias;
    }

    /**
     * Returns String - Length: 30
     */
    @Override
    public String getLoyaltyId() {
        return loyaltyId;
    }

    /**
     * Setter for loyaltyId, field of type String
     */
    @Override
    public void setLoyaltyId(String loyaltyId) throws ValidationException {
        if (loyaltyId == null) {
            throw new ValidationException(this.getClass().getSimpleName(), "setLoyaltyId(String loyaltyId)",
                    "Value cannot be null");
        }
        if (loyaltyId.length() > 30) {
            throw new ValidationException(this.getClass().getSimpleName(), "setLoyaltyId(String loyaltyId)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(loyaltyId.length()), String.valueOf(30)));
        }
        this.loyaltyId = loyaltyId;
    }

    /**
     * Returns String - Length: 30
     */
    @Override
    public String getLoyaltyBrand() {
        return loyaltyBrand;
    }

    /**
     * Setter for loyaltyBrand, field of type String
     */
    @Override
    public void setLoyaltyBrand(String loyaltyBrand) throws ValidationException {
        if (loyaltyBrand == null) {
            throw new ValidationException(this.getClass().getSimpleName(), "setLoyaltyBrand(String loyaltyBrand)",
                    "Value cannot be null");
        }
        if (loyaltyBrand.length() > 30) {
            throw new ValidationException(this.getClass().getSimpleName(), "setLoyaltyBrand(String loyaltyBrand)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(loyaltyBrand.length()), String.valueOf(30)));
        }
        this.loyaltyBrand = loyaltyBrand;
    }

    /**
     * Returns String - Length: 1
     */
    @Override
    public String getDebitPreferredFlag() {
        return debitPreferredFlag;
    }

    /**
     * Setter for debitPreferredFlag, field of type String
     */
    @Override
    public void setDebitPreferredFlag(String debitPreferredFlag) throws ValidationException {
        if (debitPreferredFlag == null) {
            throw new ValidationException(this.getClass().getSimpleName(), "setDebitPreferredFlag(String debitPreferredFlag)",
                    "Value cannot be null");
        }
        if (debitPreferredFlag.length() > 1) {
            throw new ValidationException(this.getClass().getSimpleName(), "setDebitPreferredFlag(String debitPreferredFlag)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(debitPreferredFlag.length()), String.valueOf(1)));
        }
        this.debitPreferredFlag = debitPreferredFlag;
    }

    /**
     * Returns String - Length: 24
     */
    @Override
    public String getInstallmentsPlan() {
        return installmentsPlan;
    }

    /**
     * Setter for installmentsPlan, field of type String
     */
    @Override
    public void setInstallmentsPlan(String installmentsPlan) throws ValidationException {
        if (installmentsPlan == null) {
            throw new ValidationException(this.getClass().getSimpleName(), "setInstallmentsPlan(String installmentsPlan)",
                    "Value cannot be null");
        }
        if (installmentsPlan.length() > 24) {
            throw new ValidationException(this.getClass().getSimpleName(), "setInstallmentsPlan(String installmentsPlan)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(installmentsPlan.length()), String.valueOf(24)));
        }
        this.installmentsPlan = installmentsPlan;
    }


    /**
     * Returns String - Length: 12
     */
    @Override
    public String getDonationsAmount() {
        return donationsAmount;
    }

    /**
     * Setter for donationsAmount, field of type String
     */
    @Override
    public void setDonationsAmount(String donationsAmount) throws ValidationException {
        if (donationsAmount == null) {
            throw new ValidationException(this.getClass().getSimpleName(), "setDonationsAmount(String donationsAmount)",
                    "Value cannot be null");
        }
        if (donationsAmount.length() > 12) {
            throw new ValidationException(this.getClass().getSimpleName(), "setDonationsAmount(String donationsAmount)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(donationsAmount.length()), String.valueOf(12)));
        }
        this.donationsAmount = donationsAmount;
    }


    /**
     * Returns String - Length: 1
     */
    @Override
    public String getCashPaymentFlag() {
        return cashPaymentFlag;
    }

    /**
     * Setter for cashPaymentFlag, field of type String
     */
    @Override
    public void setCashPaymentFlag(String cashPaymentFlag) throws ValidationException {
        if (cashPaymentFlag == null) {
            throw new ValidationException(this.getClass().getSimpleName(), "setCashPaymentFlag(String cashPaymentFlag)",
                    "Value cannot be null");
        }
        if (cashPaymentFlag.length() > 1) {
            throw new ValidationException(this.getClass().getSimpleName(), "setCashPaymentFlag(String cashPaymentFlag)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(cashPaymentFlag.length()), String.valueOf(1)));
        }
        this.cashPaymentFlag = cashPaymentFlag;
    }


    /**
     * Returns String - Length: 16
     */
    @Override
    public String getServiceProviderCode() {
        return serviceProviderCode;
    }

    /**
     * Setter for serviceProviderCode, field of type String
     */
    @Override
    public void setServiceProviderCode(String serviceProviderCode) throws ValidationException {
        if (serviceProviderCode == null) {
            throw new ValidationException(this.getClass().getSimpleName(), "setServiceProviderCode(String serviceProviderCode)",
                    "Value cannot be null");
        }
        if (serviceProviderCode.length() > 16) {
            throw new ValidationException(this.getClass().getSimpleName(), "setServiceProviderCode(String serviceProviderCode)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(serviceProviderCode.length()), String.valueOf(16)));
        }
        this.serviceProviderCode = serviceProviderCode;
    }


    /**
     * Returns String - Length: 50
     */
    @Override
    public String getServiceProviderName() {
        return serviceProviderName;
    }

    /**
     * Setter for serviceProviderName, field of type String
     */
    @Override
    public void setServiceProviderName(String serviceProviderName) throws ValidationException {
        if (serviceProviderName == null) {
            throw new ValidationException(this.getClass().getSimpleName(), "setServiceProviderName(String serviceProviderName)",
                    "Value cannot be null");
        }
        if (serviceProviderName.length() > 50) {
            throw new ValidationException(this.getClass().getSimpleName(), "setServiceProviderName(String serviceProviderName)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(serviceProviderName.length()), String.valueOf(50)));
        }
        this.serviceProviderName = serviceProviderName;
    }


    /**
     * Returns String - Length: 12
     */
    @Override
    public String getRechargeAmount() {
        return rechargeAmount;
    }

    /**
     * Setter for rechargeAmount, field of type String
     */
    @Override
    public void setRechargeAmount(String rechargeAmount) throws ValidationException {
        if (rechargeAmount == null) {
            throw new ValidationException(this.getClass().getSimpleName(), "setRechargeAmount(String rechargeAmount)",
                    "Value cannot be null");
        }
        if (rechargeAmount.length() > 12) {
            throw new ValidationException(this.getClass().getSimpleName(), "setRechargeAmount(String rechargeAmount)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(rechargeAmount.length()), String.valueOf(12)));
        }
        this.rechargeAmount = rechargeAmount;
    }


    /**
     * Returns String - Length: 32
     */
    @Override
    public String getRechargeTransRef() {
        return rechargeTransRef;
    }

    /**
     * Setter for rechargeTransRef, field of type String
     */
    @Override
    public void setRechargeTransRef(String rechargeTransRef) throws ValidationException {
        if (rechargeTransRef == null) {
            throw new ValidationException(this.getClass().getSimpleName(), "setRechargeTransRef(String rechargeTransRef)",
                    "Value cannot be null");
        }
        if (rechargeTransRef.length() > 32) {
            throw new ValidationException(this.getClass().getSimpleName(), "setRechargeTransRef(String rechargeTransRef)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(rechargeTransRef.length()), String.valueOf(32)));
        }
        this.rechargeTransRef = rechargeTransRef;
    }


    /**
     * Returns String - Length: 32
     */
    @Override
    public String getRechargeAuthCode() {
        return rechargeAuthCode;
    }

    /**
     * Setter for rechargeAuthCode, field of type String
     */
    @Override
    public void setRechargeAuthCode(String rechargeAuthCode) throws ValidationException {
        if (rechargeAuthCode == null) {
            throw new ValidationException(this.getClass().getSimpleName(), "setRechargeAuthCode(String rechargeAuthCode)",
                    "Value cannot be null");
        }
        if (rechargeAuthCode.length() > 32) {
            throw new ValidationException(this.getClass().getSimpleName(), "setRechargeAuthCode(String rechargeAuthCode)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(rechargeAuthCode.length()), String.valueOf(32)));
        }
        this.rechargeAuthCode = rechargeAuthCode;
    }


    /**
     * Returns String - Length: 16
     */
    @Override
    public String getPhoneNumberRecharged() {
        return phoneNumberRecharged;
    }

    /**
     * Setter for phoneNumberRecharged, field of type String
     */
    @Override
    public void setPhoneNumberRecharged(String phoneNumberRecharged) throws ValidationException {
        if (phoneNumberRecharged == null) {
            throw new ValidationException(this.getClass().getSimpleName(), "setPhoneNumberRecharged(String phoneNumberRecharged)",
                    "Value cannot be null");
        }
        if (phoneNumberRecharged.length() > 16) {
            throw new ValidationException(this.getClass().getSimpleName(), "setPhoneNumberRecharged(String phoneNumberRecharged)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(phoneNumberRecharged.length()), String.valueOf(16)));
        }
        this.phoneNumberRecharged = phoneNumberRecharged;
    }

    /**
     * Returns String - Length: 64
     */
    @Override
    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    /**
     * Setter for invoiceNumber, field of type String
     */
    @Override
    public void setInvoiceNumber(String invoiceNumber) throws ValidationException {
        if (invoiceNumber == null) {
            throw new ValidationException(this.getClass().getSimpleName(), "setInvoiceNumber(String invoiceNumber)",
                    "Value cannot be null");
        }
        if (invoiceNumber.length() > 64) {
            throw new ValidationException(this.getClass().getSimpleName(), "setInvoiceNumber(String invoiceNumber)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(invoiceNumber.length()), String.valueOf(64)));
        }
        this.invoiceNumber = invoiceNumber;
    }


    /**
     * Returns String - Length: 50
     */
    @Override
    public String getInstitutionName() {
        return institutionName;
    }

    /**
     * Setter for institutionName, field of type String
     */
    @Override
    public void setInstitutionName(String institutionName) throws ValidationException {
        if (institutionName == null) {
            throw new ValidationException(this.getClass().getSimpleName(), "setInstitutionName(String institutionName)",
                    "Value cannot be null");
        }
        if (institutionName.length() > 50) {
            throw new ValidationException(this.getClass().getSimpleName(), "setInstitutionName(String institutionName)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(institutionName.length()), String.valueOf(50)));
        }
        this.institutionName = institutionName;
    }


    /**
     * Returns String - Length: 50
     */
    @Override
    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    /**
     * Setter for beneficiaryName, field of type String
     */
    @Override
    public void setBeneficiaryName(String beneficiaryName) throws ValidationException {
        if (beneficiaryName == null) {
            throw new ValidationException(this.getClass().getSimpleName(), "setBeneficiaryName(String beneficiaryName)",
                    "Value cannot be null");
        }
        if (beneficiaryName.length() > 50) {
            throw new ValidationException(this.getClass().getSimpleName(), "setBeneficiaryName(String beneficiaryName)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(beneficiaryName.length()), String.valueOf(50)));
        }
        this.beneficiaryName = beneficiaryName;
    }


    /**
     * Returns String - Length: 12
     */
    @Override
    public String getOriginalAmount() {
        return originalAmount;
    }

    /**
     * Setter for originalAmount, field of type String
     */
    @Override
    public void setOriginalAmount(String originalAmount) throws ValidationException {
        if (originalAmount == null) {
            throw new ValidationException(this.getClass().getSimpleName(), "setOriginalAmount(String originalAmount)",
                    "Value cannot be null");
        }
        if (originalAmount.length() > 12) {
            throw new ValidationException(this.getClass().getSimpleName(), "setOriginalAmount(String originalAmount)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(originalAmount.length()), String.valueOf(12)));
        }
        this.originalAmount = originalAmount;
    }


    /**
     * Returns String - Length: 12
     */
    @Override
    public String getIncreaseAmount() {
        return increaseAmount;
    }

    /**
     * Setter for increaseAmount, field of type String
     */
    @Override
    public void setIncreaseAmount(String increaseAmount) throws ValidationException {
        if (increaseAmount == null) {
            throw new ValidationException(this.getClass().getSimpleName(), "setIncreaseAmount(String increaseAmount)",
                    "Value cannot be null");
        }
        if (increaseAmount.length() > 12) {
            throw new ValidationException(this.getClass().getSimpleName(), "setIncreaseAmount(String increaseAmount)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(increaseAmount.length()), String.valueOf(12)));
        }
        this.increaseAmount = increaseAmount;
    }


    /**
     * Returns String - Length: 12
     */
    @Override
    public String getDiscountAmount() {
        return discountAmount;
    }

    /**
     * Setter for discountAmount, field of type String
     */
    @Override
    public void setDiscountAmount(String discountAmount) throws ValidationException {
        if (discountAmount == null) {
            throw new ValidationException(this.getClass().getSimpleName(), "setDiscountAmount(String discountAmount)",
                    "Value cannot be null");
        }
        if (discountAmount.length() > 12) {
            throw new ValidationException(this.getClass().getSimpleName(), "setDiscountAmount(String discountAmount)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(discountAmount.length()), String.valueOf(12)));
        }
        this.discountAmount = discountAmount;
    }


    /**
     * Returns String - Length: 10
     */
    @Override
    public String getDueDate() {
        return dueDate;
    }

    /**
     * Setter for dueDate, field of type String
     */
    @Override
    public void setDueDate(String dueDate) throws ValidationException {
        if (dueDate == null) {
            throw new ValidationException(this.getClass().getSimpleName(), "setDueDate(String dueDate)",
                    "Value cannot be null");
        }
        if (dueDate.length() > 10) {
            throw new ValidationException(this.getClass().getSimpleName(), "setDueDate(String dueDate)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(dueDate.length()), String.valueOf(10)));
        }
        this.dueDate = dueDate;
    }


    /**
     * Returns String - Length: 4096
     */
    @Override
    public String getExtraPaymentData() {
        return extraPaymentData;
    }

    /**
     * Setter for extraPaymentData, field of type String
     */
    @Override
    public void setExtraPaymentData(String extraPaymentData) throws ValidationException {
        if (extraPaymentData == null) {
            throw new ValidationException(this.getClass().getSimpleName(), "setExtraPaymentData(String extraPaymentData)",
                    "Value cannot be null");
        }
        if (extraPaymentData.length() > 4096) {
            throw new ValidationException(this.getClass().getSimpleName(), "setExtraPaymentData(String extraPaymentData)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(extraPaymentData.length()), String.valueOf(4096)));
        }
        this.extraPaymentData = extraPaymentData;
    }

    /**
     * Returns String - Length: 32
     */
    @Override
    public String getExtTerminalId() {
        return this.extTerminalId;
    }

    /**
     * Setter for extTerminalId, field of type String
     */
    @Override
    public void setExtTerminalId(String argExtTerminalId) throws ValidationException {
        if (argExtTerminalId == null) {
            throw new ValidationException(this.getClass().getSimpleName(), "setExtTerminalId(String extTerminalId)",
                    "Value cannot be null");
        }
        if (argExtTerminalId.length() > 32) {
            throw new ValidationException(this.getClass().getSimpleName(), "setExtTerminalId(String extTerminalId)",
                    GeneralUtils.getTextReplaceParams("Value too small or large: found length: {0}, expected length {1}",
                            String.valueOf(argExtTerminalId.length()), String.valueOf(32)));
        }
        this.extTerminalId = argExtTerminalId;
    }


    @Override
    public String toString() {
        return this.getClass().getSimpleName() + "::" + this.getSequenceNo();

    }

}
