package oracle.eftlink.opiretail.message;

import java.math.BigDecimal;
import oracle.eftlink.opiretail.message.types.LoyaltyBrands;
import oracle.eftlink.opiretail.util.GeneralUtils;

public abstract class TransactionRequest extends BaseRequest implements OPIRetailTransactionRequest {
	protected String paymentMethod = "";
	protected String alternateTransRef = "";
	protected String walletId = "";
	protected String walletIdEntryMode = "";
	protected String debitPreferredFlag = "";
	protected String noOfInstallments = "";
	protected String customerId = "";
	protected String cardholderEmail = "";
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
	protected String destPostalCode = "";

	public void setPaymentMethod(String argPaymentMethod) throws ValidationException {
		if (argPaymentMethod == null) {
			throw new ValidationException(this.getClass().getSimpleName(), "setPaymentMethod(String paymentMethod)",
					"Value cannot be null");
		}

		if (argPaymentMethod.length() != 2) {
			throw new ValidationException(this.getClass().getSimpleName(), "setPaymentMethod(String paymentMethod)",
					GeneralUtils.getTextReplaceParams("Value too small or large: found length: {0}, expected length {1}",
							String.valueOf(argPaymentMethod.length()), String.valueOf(2)));
		}

		paymentMethod = argPaymentMethod;
	}

	public String getWalletId() {
		return walletId;
	}

	public void setWalletId(String argWalletId) throws ValidationException {
		if (argWalletId == null) {
			throw new ValidationException(this.getClass().getSimpleName(), "setWalletId(String walletId)",
					"Value cannot be null");
		}

		if (argWalletId.length() > 60) {
			throw new ValidationException(this.getClass().getSimpleName(), "setWalletId(String walletId)",
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
							String.valueOf(argWalletId.length()), String.valueOf(60)));
		}

		walletId = argWalletId;
	}

	public String getWalletIdEntryMode() {
		return walletIdEntryMode;
	}

	public void setWalletIdEntryMode(String argWalletIdEntryMode) throws ValidationException {
		if (argWalletIdEntryMode == null) {
			throw new ValidationException(this.getClass().getSimpleName(),
					"setWalletIdEntryMode(String walletIdEntryMode)", "Value cannot be null");
		}

		if (argWalletIdEntryMode.length() != 2) {
			throw new ValidationException(this.getClass().getSimpleName(),
					"setWalletIdEntryMode(String walletIdEntryMode)",
					GeneralUtils.getTextReplaceParams("Value too small or large: found length: {0}, expected length {1}",
							String.valueOf(argWalletIdEntryMode.length()), String.valueOf(2)));
		}

		walletIdEntryMode = argWalletIdEntryMode;
	}

	public String getDebitPreferredFlag() {
		return debitPreferredFlag;
	}

	public void setDebitPreferredFlag(String argDebitPreferredFlag) throws ValidationException {
		if (argDebitPreferredFlag == null) {
			throw new ValidationException(this.getClass().getSimpleName(),
					"setDebitPreferredFlag(String debitPreferredFlag)", "Value cannot be null");
		}

		if (argDebitPreferredFlag.length() > 1) {
			throw new ValidationException(this.getClass().getSimpleName(),
					"setDebitPreferredFlag(String debitPreferredFlag)",
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
							String.valueOf(argDebitPreferredFlag.length()), String.valueOf(1)));
		}

		debitPreferredFlag = argDebitPreferredFlag;
	}

	public String getNoOfInstallments() {
		return noOfInstallments;
	}

	public void setNoOfInstallments(String argNoOfInstallments) throws ValidationException {
		if (argNoOfInstallments == null) {
			throw new ValidationException(this.getClass().getSimpleName(),
					"setNoOfInstallments(String noOfInstallments)", "Value cannot be null");
		}

		try {
			new BigDecimal(argNoOfInstallments);
		} catch (NumberFormatException nfe) {
			throw new ValidationException(this.getClass().getSimpleName(),
					"setNoOfInstallments(String noOfInstallments)",
					GeneralUtils.getTextReplaceParams("Numeric characters only expected, found: {0}", argNoOfInstallments));
		}

		if (argNoOfInstallments.length() > 3) {
			throw new ValidationException(this.getClass().getSimpleName(),
					"setNoOfInstallments(String noOfInstallments)",
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
							String.valueOf(argNoOfInstallments.length()), String.valueOf(3)));
		}

		noOfInstallments = argNoOfInstallments;
	}

	public boolean useSecondaryEPSAddressPort() {
		return false;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String argCustomerId) throws ValidationException {
		if (argCustomerId == null) {
			throw new ValidationException(this.getClass().getSimpleName(), "setCustomerId(String customerId)",
					"Value cannot be null");
		}

		if (argCustomerId.length() > 60) {
			throw new ValidationException(this.getClass().getSimpleName(), "setCustomerId(String customerId)",
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
							String.valueOf(argCustomerId.length()), String.valueOf(60)));
		}

		customerId = argCustomerId;
	}

	public String getCardholderEmail() {
		return cardholderEmail;
	}

	public void setCardholderEmail(String argCardholderEmail) throws ValidationException {
		if (argCardholderEmail == null) {
			throw new ValidationException(this.getClass().getSimpleName(),
					"setCardholderEmail(String cardholderEmail)", "Value cannot be null");
		}

		if (argCardholderEmail.length() > 254) {
			throw new ValidationException(this.getClass().getSimpleName(),
					"setCardholderEmail(String cardholderEmail)",
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
							String.valueOf(argCardholderEmail.length()), String.valueOf(254)));
		}

		this.cardholderEmail = argCardholderEmail;
	}

	public LoyaltyBrands getLoyaltyBrands() {
		return loyaltyBrands;
	}

	public void setLoyaltyBrands(LoyaltyBrands argLoyaltyBrands) throws ValidationException {
		if (argLoyaltyBrands == null) {
			throw new ValidationException(this.getClass().getSimpleName(),
					"setLoyaltyBrands(String loyaltyBrands)", "Value cannot be null");
		}

		loyaltyBrands = argLoyaltyBrands;
	}

	public String getTokenizeCardFlag() {
		return tokenizeCardFlag;
	}

	public void setTokenizeCardFlag(String argTokenizeCardFlag) throws ValidationException {
		if (argTokenizeCardFlag == null) {
			throw new ValidationException(this.getClass().getSimpleName(),
					"setTokenizeCardFlag(String tokenizeCardFlag)", "Value cannot be null");
		}

		if (argTokenizeCardFlag.length() > 1) {
			throw new ValidationException(this.getClass().getSimpleName(),
					"setTokenizeCardFlag(String tokenizeCardFlag)",
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
							String.valueOf(argTokenizeCardFlag.length()), String.valueOf(1)));
		}

		tokenizeCardFlag = argTokenizeCardFlag;
	}

	public String getTaxFreeFlag() {
		return taxFreeFlag;
	}

	public void setTaxFreeFlag(String argTaxFreeFlag) throws ValidationException {
		if (argTaxFreeFlag == null) {
			throw new ValidationException(this.getClass().getSimpleName(), "setTaxFreeFlag(String taxFreeFlag)",
					"Value cannot be null");
		}

		if (argTaxFreeFlag.length() > 1) {
			throw new ValidationException(this.getClass().getSimpleName(), "setTaxFreeFlag(String taxFreeFlag)",
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
							String.valueOf(argTaxFreeFlag.length()), String.valueOf(1)));
		}

		taxFreeFlag = argTaxFreeFlag;
	}

	public String getTaxFreeDiscount() {
		return taxFreeDiscount;
	}

	public void setTaxFreeDiscount(String argTaxFreeDiscount) throws ValidationException {
		if (argTaxFreeDiscount == null) {
			throw new ValidationException(this.getClass().getSimpleName(), "setTaxFreeDiscount(String taxFreeDiscount)",
					"Value cannot be null");
		}

		try {
			new BigDecimal(argTaxFreeDiscount);
		} catch (NumberFormatException nfe) {
			throw new ValidationException(this.getClass().getSimpleName(), "setTaxFreeDiscount(String taxFreeDiscount)",
					GeneralUtils.getTextReplaceParams("Numeric characters only expected, found: {0}", argTaxFreeDiscount));
		}

		if (argTaxFreeDiscount.length() > 12) {
			throw new ValidationException(this.getClass().getSimpleName(), "setTaxFreeDiscount(String taxFreeDiscount)",
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
							String.valueOf(argTaxFreeDiscount.length()), String.valueOf(12)));
		}

		taxFreeDiscount = argTaxFreeDiscount;
	}

	public String getGiftCardNo() {
		return giftCardNo;
	}

	public void setGiftCardNo(String argGiftCardNo) throws ValidationException {
		if (argGiftCardNo == null) {
			throw new ValidationException(this.getClass().getSimpleName(), "setGiftCardNo(String giftCardNo)",
					"Value cannot be null");
		}

		if (argGiftCardNo.length() > 30) {
			throw new ValidationException(this.getClass().getSimpleName(), "setGiftCardNo(String giftCardNo)",
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
							String.valueOf(argGiftCardNo.length()), String.valueOf(30)));
		}

		giftCardNo = argGiftCardNo;
	}

	public String getProviderID() {
		return providerID;
	}

	public void setProviderID(String argProviderID) throws ValidationException {
		if (argProviderID == null) {
			throw new ValidationException(this.getClass().getSimpleName(), "setProviderID(String providerID)",
					"Value cannot be null");
		}

		if (argProviderID.length() > 15) {
			throw new ValidationException(this.getClass().getSimpleName(), "setProviderID(String providerID)",
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
							String.valueOf(argProviderID.length()), String.valueOf(15)));
		}

		providerID = argProviderID;
	}

	public String getOriginalTransDateTime() {
		return originalTransDateTime;
	}

	public void setOriginalTransDateTime(String argOriginalTransDateTime) throws ValidationException {
		if (argOriginalTransDateTime == null) {
			throw new ValidationException(this.getClass().getSimpleName(),
					"setOriginalTransDateTime(String originalTransDateTime)", "Value cannot be null");
		}

		if (argOriginalTransDateTime.length() < 20) {
			throw new ValidationException(this.getClass().getSimpleName(),
					"setOriginalTransDateTime(String originalTransDateTime)",
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
							String.valueOf(argOriginalTransDateTime.length()), String.valueOf(20)));
		}

		if (argOriginalTransDateTime.length() > 25) {
			throw new ValidationException(this.getClass().getSimpleName(),
					"setOriginalTransDateTime(String originalTransDateTime)",
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
							String.valueOf(argOriginalTransDateTime.length()), String.valueOf(25)));
		}

		originalTransDateTime = argOriginalTransDateTime;
	}

	public String getCashPaymentFlag() {
		return cashPaymentFlag;
	}

	public void setCashPaymentFlag(String argCashPaymentFlag) throws ValidationException {
		if (argCashPaymentFlag == null) {
			throw new ValidationException(this.getClass().getSimpleName(), "setCashPaymentFlag(String cashPaymentFlag)",
					"Value cannot be null");
		}

		if (argCashPaymentFlag.length() > 1) {
			throw new ValidationException(this.getClass().getSimpleName(), "setCashPaymentFlag(String cashPaymentFlag)",
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
							String.valueOf(argCashPaymentFlag.length()), String.valueOf(1)));
		}

		cashPaymentFlag = argCashPaymentFlag;
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String argInvoiceNumber) throws ValidationException {
		if (argInvoiceNumber == null) {
			throw new ValidationException(this.getClass().getSimpleName(), "setInvoiceNumber(String invoiceNumber)",
					"Value cannot be null");
		}

		if (argInvoiceNumber.length() > 64) {
			throw new ValidationException(this.getClass().getSimpleName(), "setInvoiceNumber(String invoiceNumber)",
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
							String.valueOf(argInvoiceNumber.length()), String.valueOf(64)));
		}

		invoiceNumber = argInvoiceNumber;
	}

	public String getBarcodeScannedFlag() {
		return barcodeScannedFlag;
	}

	public void setBarcodeScannedFlag(String argBarcodeScannedFlag) throws ValidationException {
		if (argBarcodeScannedFlag == null) {
			throw new ValidationException(this.getClass().getSimpleName(),
					"setBarcodeScannedFlag(String barcodeScannedFlag)", "Value cannot be null");
		}

		if (argBarcodeScannedFlag.length() != 1) {
			throw new ValidationException(this.getClass().getSimpleName(),
					"setBarcodeScannedFlag(String barcodeScannedFlag)", GeneralUtils
							.getTextReplaceParams("Value too small or large: found length: {0}, expected length {1}",
									String.valueOf(argBarcodeScannedFlag.length()), String.valueOf(1)));
		}

		barcodeScannedFlag = argBarcodeScannedFlag;
	}

	public String getOrigAltTransRef() {
		return origAltTransRef;
	}

	public void setOrigAltTransRef(String argOrigAltTransRef) throws ValidationException {
		if (argOrigAltTransRef == null) {
			throw new ValidationException(this.getClass().getSimpleName(),
					"setOrigAltTransRef(String origAltTransRef)", "Value cannot be null");
		}

		if (argOrigAltTransRef.length() > 64) {
			throw new ValidationException(this.getClass().getSimpleName(),
					"setOrigAltTransRef(String origAltTransRef)",
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
							String.valueOf(argOrigAltTransRef.length()), String.valueOf(64)));
		}

		origAltTransRef = argOrigAltTransRef;
	}

	@Override
	public String getAlternateTransRef() {
		return alternateTransRef;
	}

	@Override
	public void setAlternateTransRef(String argAlternateTransRef) throws ValidationException {
		if (argAlternateTransRef == null) {
			throw new ValidationException(this.getClass().getSimpleName(),
					"setAlternateTransRef(String alternateTransRef)", "Value cannot be null");
		}

		if (argAlternateTransRef.length() > 64) {
			throw new ValidationException(this.getClass().getSimpleName(),
					"setAlternateTransRef(String alternateTransRef): ", GeneralUtils
							.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
									String.valueOf(argAlternateTransRef.length()), String.valueOf(64)));
		}

		alternateTransRef = argAlternateTransRef;
	}

	@Override
	public String getDestPostalCode() {
		return destPostalCode;
	}

	@Override
	public void setDestPostalCode(String argDestPostalCode) throws ValidationException {
		if (argDestPostalCode == null) {
			throw new ValidationException(this.getClass().getSimpleName(),
					"setDestPostalCode(String argDestPostalCode)", "Value cannot be null");
		}

		if (argDestPostalCode.length() > 16) {
			throw new ValidationException(this.getClass().getSimpleName(),
					"setDestPostalCode(String argDestPostalCode): ", GeneralUtils
							.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
									String.valueOf(argDestPostalCode.length()), String.valueOf(16)));
		}

		destPostalCode = argDestPostalCode;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		return this.getClass().getSimpleName() + "::" + getSequenceNo();
	}

}
