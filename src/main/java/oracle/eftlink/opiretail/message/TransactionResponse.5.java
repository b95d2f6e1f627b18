package oracle.eftlink.opiretail.message;
import java.math.BigDecimal;
import java.util.regex.Pattern;

import manito.eft.common.EFTLink;
import manito.eft.common.log.EPSLogger;
import manito.eft.interfaces.EPSResult;
import oracle.eftlink.opiretail.util.GeneralUtils;

public abstract class TransactionResponse extends BaseResponse implements OPIRetailTransactionResponse {
	/**
	 * The {@link EPSLogger} instance for the {@link TransactionResponse}.
	 */
	private static final EPSLogger LOG = EPSLogger.getEPSLogger(TransactionResponse.class);

	public static final Pattern TRANS_TOKEN_ALPHA_NUMERIC_REGEX = Pattern.compile("[a-zA-Z0-9]+");

	/**
	 * An expected transaction type which can be used to verify the type the response is received back as.
	 */
	protected transient String	expectedTransType;
	protected String			sequenceNo			= "";
	protected String			transType			= "";
	protected String			transAmount			= "";
	protected String			otherAmount			= "";
	protected String			respCode			= "";
	protected String			respText			= "";
	protected String			rrn					= "";
	protected String			alternateTransRef	= "";
	protected String			offlineFlag			= "";
	protected String			transToken			= "";
	protected String			authCode			= "";
	protected String			miscellaneousData	= "";

	public boolean setResultDonationsAmount(final EPSResult result, final boolean mandatory)
	throws ValidationException {
		if (this.getDonationsAmount() == null || this.getDonationsAmount().length() == 0) {
			return this.preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), "donationsAmount",
					"setResultDonationsAmount", "EPSResult result, boolean mandatory",
					12,
					"Value cannot be null");
		}
		try {
			final BigDecimal don = new BigDecimal(this.getDonationsAmount())
					.movePointLeft(EFTLink.getMonetaryDP());
			if (don.compareTo(BigDecimal.ZERO) > 0) {
				result.setDonation(don);
			}
		} catch (final Exception e) {
			this.postProcessValidationFailure(mandatory, e, this.getClass().getSimpleName(), "donationsAmount",
					"setResultDonationsAmount");
		}
		return true;
	}

	public boolean setResultCashPaymentFlag(final EPSResult result, final boolean mandatory)
	throws ValidationException {
		if (this.getCashPaymentFlag() == null || this.getCashPaymentFlag().length() == 0) {
			return this.preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), "cashPaymentFlag",
					"setResultCashPaymentFlag", "EPSResult result, boolean mandatory",
					12,
					"Value cannot be null");
		}
		try {
			result.putMiscellaneousData("CashPaymentFlag", this.getCashPaymentFlag());
		}
		catch (final Exception e) {
			this.postProcessValidationFailure(mandatory, e, this.getClass().getSimpleName(), "cashPaymentFlag",
					"setResultCashPaymentFlag");
		}
		return true;
	}

	public boolean setResultServiceProviderCode(final EPSResult result, final boolean mandatory)
	throws ValidationException {
		if (this.getServiceProviderCode() == null || this.getServiceProviderCode().length() == 0) {
			return this.preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), "serviceProviderCode",
					"setResultServiceProviderCode", "EPSResult result, boolean mandatory",
					12,
					"Value cannot be null");
		}
		try {
			result.putMiscellaneousData("ServiceProviderCode", this.getServiceProviderCode());
		}
		catch (final Exception e) {
			this.postProcessValidationFailure(mandatory, e, this.getClass().getSimpleName(), "serviceProviderCode",
					"setResultServiceProviderCode");
		}
		return true;
	}

	public boolean setResultServiceProviderName(final EPSResult result, final boolean mandatory)
	throws ValidationException {
		if (this.getServiceProviderName() == null || this.getServiceProviderName().length() == 0) {
			return this.preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), "serviceProviderName",
					"setResultServiceProviderName", "EPSResult result, boolean mandatory",
					12,
					"Value cannot be null");
		}
		try {
			result.putMiscellaneousData("ServiceProviderName", this.getServiceProviderName());
		}
		catch (final Exception e) {
			this.postProcessValidationFailure(mandatory, e, this.getClass().getSimpleName(), "serviceProviderName",
					"setResultServiceProviderName");
		}
		return true;
	}

	public boolean setResultRechargeAmount(final EPSResult result, final boolean mandatory)
	throws ValidationException {
		if (this.getRechargeAmount() == null || this.getRechargeAmount().length() == 0) {
			return this.preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), "rechargeAmount",
					"setResultRechargeAmount", "EPSResult result, boolean mandatory",
					12,
					"Value cannot be null");
		}
		try {
			result.putMiscellaneousData("RechargeAmount", this.getRechargeAmount());
		}
		catch (final Exception e) {
			this.postProcessValidationFailure(mandatory, e, this.getClass().getSimpleName(), "rechargeAmount",
					"setResultRechargeAmount");
		}
		return true;
	}

	public boolean setResultRechargeTransRef(final EPSResult result, final boolean mandatory)
	throws ValidationException {
		if (this.getRechargeTransRef() == null || this.getRechargeTransRef().length() == 0) {
			return this.preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), "rechargeTransRef",
					"setResultRechargeTransRef", "EPSResult result, boolean mandatory",
					12,
					"Value cannot be null");
		}
		try {
			result.putMiscellaneousData("RechargeTransRef", this.getRechargeTransRef());
		}
		catch (final Exception e) {
			this.postProcessValidationFailure(mandatory, e, this.getClass().getSimpleName(), "rechargeTransRef",
					"setResultRechargeTransRef");
		}
		return true;
	}

	public boolean setResultRechargeAuthCode(final EPSResult result, final boolean mandatory)
	throws ValidationException {
		if (this.getRechargeAuthCode() == null || this.getRechargeAuthCode().length() == 0) {
			return this.preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), "rechargeAuthCode",
					"setResultRechargeAuthCode", "EPSResult result, boolean mandatory",
					12,
					"Value cannot be null");
		}
		try {
			result.putMiscellaneousData("RechargeAuthCode", this.getRechargeAuthCode());
		}
		catch (final Exception e) {
			this.postProcessValidationFailure(mandatory, e, this.getClass().getSimpleName(), "rechargeAuthCode",
					"setResultRechargeAuthCode");
		}
		return true;
	}

	public boolean setResultPhoneNumberRecharged(final EPSResult result, final boolean mandatory)
	throws ValidationException {
		if (this.getPhoneNumberRecharged() == null || this.getPhoneNumberRecharged().length() == 0) {
			return this.preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), "phoneNumberRecharged",
					"setResultPhoneNumberRecharged", "EPSResult result, boolean mandatory",
					12,
					"Value cannot be null");
		}
		try {
			result.putMiscellaneousData("PhoneNumberRecharged", this.getPhoneNumberRecharged());
		}
		catch (final Exception e) {
			this.postProcessValidationFailure(mandatory, e, this.getClass().getSimpleName(), "phoneNumberRecharged",
					"setResultPhoneNumberRecharged");
		}
		return true;
	}

	public boolean setResultInvoiceNumber(final EPSResult result, final boolean mandatory) throws ValidationException {
		if (this.getInvoiceNumber() == null || this.getInvoiceNumber().length() == 0) {
			return this.preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), "invoiceNumber",
					"setResultInvoiceNumber", "EPSResult result, boolean mandatory",
					12,
					"Value cannot be null");
		}
		try {
			result.putMiscellaneousData("InvoiceNumber", this.getInvoiceNumber());
		}
		catch (final Exception e) {
			this.postProcessValidationFailure(mandatory, e, this.getClass().getSimpleName(), "invoiceNumber",
					"setResultInvoiceNumber");
		}
		return true;
	}

	public boolean setResultInstitutionName(final EPSResult result, final boolean mandatory)
	throws ValidationException {
		if (this.getInstitutionName() == null || this.getInstitutionName().length() == 0) {
			return this.preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), "institutionName",
					"setResultInstitutionName", "EPSResult result, boolean mandatory",
					12,
					"Value cannot be null");
		}
		try {
			result.putMiscellaneousData("InstitutionName", this.getInstitutionName());
		}
		catch (final Exception e) {
			this.postProcessValidationFailure(mandatory, e, this.getClass().getSimpleName(), "institutionName",
					"setResultInstitutionName");
		}
		return true;
	}

	public boolean setResultBeneficiaryName(final EPSResult result, final boolean mandatory)
	throws ValidationException {
		if (this.getBeneficiaryName() == null || this.getBeneficiaryName().length() == 0) {
			return this.preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), "beneficiaryName",
					"setResultBeneficiaryName", "EPSResult result, boolean mandatory",
					12,
					"Value cannot be null");
		}
		try {
			result.putMiscellaneousData("BeneficiaryName", this.getBeneficiaryName());
		}
		catch (final Exception e) {
			this.postProcessValidationFailure(mandatory, e, this.getClass().getSimpleName(), "beneficiaryName",
					"setResultBeneficiaryName");
		}
		return true;
	}

	public boolean setResultOriginalAmount(final EPSResult result, final boolean mandatory) throws ValidationException {
		if (this.getOriginalAmount() == null || this.getOriginalAmount().length() == 0) {
			return this.preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), "originalAmount",
					"setResultOriginalAmount", "EPSResult result, boolean mandatory",
					12,
					"Value cannot be null");
		}
		try {
			result.putMiscellaneousData("OriginalAmount", this.getOriginalAmount());
		}
		catch (final Exception e) {
			this.postProcessValidationFailure(mandatory, e, this.getClass().getSimpleName(), "originalAmount",
					"setResultOriginalAmount");
		}
		return true;
	}

	public boolean setResultIncreaseAmount(final EPSResult result, final boolean mandatory) throws ValidationException {
		if (this.getIncreaseAmount() == null || this.getIncreaseAmount().length() == 0) {
			return this.preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), "increaseAmount",
					"setResultIncreaseAmount", "EPSResult result, boolean mandatory",
					12,
					"Value cannot be null");
		}
		try {
			result.putMiscellaneousData("IncreaseAmount", this.getIncreaseAmount());
		}
		catch (final Exception e) {
			this.postProcessValidationFailure(mandatory, e, this.getClass().getSimpleName(), "increaseAmount",
					"setResultIncreaseAmount");
		}
		return true;
	}

	public boolean setResultDiscountAmount(final EPSResult result, final boolean mandatory) throws ValidationException {
		if (this.getDiscountAmount() == null || this.getDiscountAmount().length() == 0) {
			return this.preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), "discountAmount",
					"setResultDiscountAmount", "EPSResult result, boolean mandatory",
					12,
					"Value cannot be null");
		}
		try {
			result.putMiscellaneousData("DiscountAmount", this.getDiscountAmount());
		}
		catch (final Exception e) {
			this.postProcessValidationFailure(mandatory, e, this.getClass().getSimpleName(), "discountAmount",
					"setResultDiscountAmount");
		}
		return true;
	}

	public boolean setResultDueDate(final EPSResult result, final boolean mandatory) throws ValidationException {
		if (this.getDueDate() == null || this.getDueDate().length() == 0) {
			return this.preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), "dueDate",
					"setResultDueDate", "EPSResult result, boolean mandatory",
					12,
					"Value cannot be null");
		}
		try {
			result.putMiscellaneousData("DueDate", this.getDueDate());
		}
		catch (final Exception e) {
			this.postProcessValidationFailure(mandatory, e, this.getClass().getSimpleName(), "dueDate",
					"setResultDueDate");
		}
		return true;
	}

	public boolean setResultExtraPaymentData(final EPSResult result, final boolean mandatory)
	throws ValidationException {
		if (this.getExtraPaymentData() == null || this.getExtraPaymentData().length() == 0) {
			return this.preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), "extraPaymentData",
					"setResultExtraPaymentData", "EPSResult result, boolean mandatory",
					12,
					"Value cannot be null");
		}
		try {
			result.putMiscellaneousData("ExtraPaymentData", this.getExtraPaymentData());
		}
		catch (final Exception e) {
			this.postProcessValidationFailure(mandatory, e, this.getClass().getSimpleName(), "extraPaymentData",
					"setResultExtraPaymentData");
		}
		return true;
	}

	@Override
	public String getSequenceNo() {
		return this.sequenceNo;
	}

	@Override
	public void setSequenceNo(final String sequenceNo) throws ValidationException {
		if (sequenceNo == null) {
			throw new ValidationException(this.getClass().getSimpleName(), "setSequenceNo(String sequenceNo)",
					"Value cannot be null");
		}
		try {
			new BigDecimal(sequenceNo);
		} catch (final NumberFormatException nfe) {
			throw new ValidationException(this.getClass().getSimpleName(), "setSequenceNo(String sequenceNo)",
					GeneralUtils.getTextReplaceParams("Numeric characters only expected, found: {0}",
					sequenceNo));
		}

		if (sequenceNo.length() > 12) {
			throw new ValidationException(this.getClass().getSimpleName(), "setSequenceNo(String sequenceNo)",
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
					String.valueOf(sequenceNo.length()), String.valueOf(12)));
		}
		this.sequenceNo = sequenceNo;
	}

	@Override
	public String getTransType() {
		return this.transType;
	}

	@Override
	public void setTransType(final String transType) throws ValidationException {
		if (transType == null) {
			throw new ValidationException(this.getClass().getSimpleName(), "setTransType(String transType)",
					"Value cannot be null");
		}
		if (transType.length() > 2) {
			throw new ValidationException(this.getClass().getSimpleName(), "setTransType(String transType)",
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
					String.valueOf(transType.length()), String.valueOf(2)));
		}
		switch (transType) {
			case "37":
			case "16":
			case "01":
			case "07":
			case "12":
			case "03":
			case "08":
			case "39":
			case "04":
			case "20":
			case "27":
			case "10":
			case "28":
			case "29":
			case "30":
			case "31":
			case "32":
			case "43":
			case "45":
			case "50":
			case "51":
			case "52":
			case "53":
			case "60":
			case "61":
			case "62":
			case "63":
			case "64":
			case "65":
			case "66":
			case "67":
			case "68":
			case "69":
			case "09":
			case "54":
			case "55":
			case "56":
			case "57":
			case "58":
			case "59":
				if (!transType.equals(this.expectedTransType)) {
					throw new ValidationException(this.getClass().getSimpleName(),
							"setTransType(String transType)", 8,
							GeneralUtils.getTextReplaceParams(
									"Unexpected Transaction Type found: {0}, expected: {1}",
									String.valueOf(transType), String.valueOf(this.expectedTransType)));
				}
				break;
			default:
				throw new ValidationException(this.getClass().getSimpleName(), "setTransType(String transType)",
						5, "Unsupported transaction type");
		}
		this.transType = transType;
	}

	@Override
	public String getRespCode() {
		return this.respCode;
	}

	@Override
	public void setRespCode(final String respCode) throws ValidationException {
		if (respCode == null) {
			throw new ValidationException(this.getClass().getSimpleName(), "setRespCode(String respCode)",
					"Value cannot be null");
		}
		if (respCode.length() != 2) {
			throw new ValidationException(this.getClass().getSimpleName(), "setRespCode(String respCode): ",
					GeneralUtils.getTextReplaceParams("Value too small or large: found length: {0}, expected length {1}",
					String.valueOf(respCode.length()), String.valueOf(2)));
		}
		this.respCode = respCode;
	}

	@Override
	public String getRespText() {
		return this.respText;
	}

	@Override
	public void setRespText(final String respText) throws ValidationException {
		if (respText == null) {
			throw new ValidationException(this.getClass().getSimpleName(), "setRespText(String respText)",
					"Value cannot be null");
		}
		if (respText.length() > 64) {
			throw new ValidationException(this.getClass().getSimpleName(), "setRespText(String respText)",
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
					String.valueOf(respText.length()), String.valueOf(64)));
		}
		this.respText = respText;
	}

	@Override
	public String getTransAmount() {
		return this.transAmount;
	}

	@Override
	public void setTransAmount(final String transAmount) throws ValidationException {
		if (transAmount == null) {
			throw new ValidationException(this.getClass().getSimpleName(), "setTransAmount(String transAmount)",
					"Value cannot be null");
		}
		try {
			new BigDecimal(transAmount);
		} catch (final NumberFormatException nfe) {
			throw new ValidationException(this.getClass().getSimpleName(), "setTransAmount(String transAmount)",
					GeneralUtils.getTextReplaceParams("Numeric characters only expected, found: {0}",
					transAmount));
		}
		if (transAmount.length() > 12) {
			throw new ValidationException(this.getClass().getSimpleName(), "setTransAmount(String transAmount)",
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
					String.valueOf(transAmount.length()), String.valueOf(12)));
		}
		this.transAmount = transAmount;
	}

	@Override
	public String getOtherAmount() {
		return this.otherAmount;
	}

	@Override
	public void setOtherAmount(final String otherAmount) throws ValidationException {
		if (otherAmount == null) {
			throw new ValidationException(this.getClass().getSimpleName(), "setOtherAmount(String otherAmount)",
					"Value cannot be null");
		}
		try {
			new BigDecimal(otherAmount);
		} catch (final NumberFormatException nfe) {
			throw new ValidationException(this.getClass().getSimpleName(), "setOtherAmount(String otherAmount)",
					GeneralUtils.getTextReplaceParams("Numeric characters only expected, found: {0}",
					otherAmount));
		}
		if (otherAmount.length() > 12) {
			throw new ValidationException(this.getClass().getSimpleName(), "setOtherAmount(String otherAmount)",
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
					String.valueOf(otherAmount.length()), String.valueOf(12)));
		}
		this.otherAmount = otherAmount;
	}

	@Override
	public String getRrn() {
		return this.rrn;
	}

	@Override
	public void setRrn(final String rrn) throws ValidationException {
		if (rrn == null) {
			throw new ValidationException(this.getClass().getSimpleName(), "setRrn(String rrn)",
					"Value cannot be null");
		}
		if (rrn.length() > 30) {
			throw new ValidationException(this.getClass().getSimpleName(), "setRrn(String rrn): ",
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
					String.valueOf(rrn.length()), String.valueOf(30)));
		}
		this.rrn = rrn;
	}

	@Override
	public String getAlternateTransRef() {
		return this.alternateTransRef;
	}

	@Override
	public void setAlternateTransRef(final String alternateTransRef) throws ValidationException {
		if (alternateTransRef == null) {
			throw new ValidationException(this.getClass().getSimpleName(),
					"setAlternateTransRef(String alternateTransRef)", "Value cannot be null");
		}
		if (alternateTransRef.length() > 64) {
			throw new ValidationException(this.getClass().getSimpleName(),
					"setAlternateTransRef(String alternateTransRef): ",
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
					String.valueOf(alternateTransRef.length()), String.valueOf(64)));
		}
		this.alternateTransRef = alternateTransRef;
	}

	@Override
	public String getMiscellaneousData() {
		return this.miscellaneousData;
	}

	@Override
	public void setMiscellaneousData(String miscellaneousData) throws ValidationException {
		if (miscellaneousData == null) {
			throw new ValidationException(this.getClass().getSimpleName(),
					"setMiscellaneousData(String miscellaneousData)", "Value cannot be null");
		}
		if (miscellaneousData.length() > 4096) {
			TransactionResponse.LOG.error(GeneralUtils.getTextReplaceParams(
					this.getClass().getSimpleName()
							+ ".setResultMiscellaneousData(EPSResult result, boolean mandatory) threw an error: MiscellaneousData value too large: found length: {0}, expected length {1} and is being truncated.",
					String.valueOf(miscellaneousData.length()), String.valueOf(4096)));
			miscellaneousData = GeneralUtils.truncateString(miscellaneousData, 4096);
		}
		this.miscellaneousData = miscellaneousData;
	}

	@Override
	public String getOfflineFlag() {
		return this.offlineFlag;
	}

	@Override
	public void setOfflineFlag(final String offlineFlag) throws ValidationException {
		if (offlineFlag == null) {
			throw new ValidationException(this.getClass().getSimpleName(), "setOfflineFlag(String offlineFlag)",
					"Value cannot be null");
		}
		if (offlineFlag.length() != 1) {
			throw new ValidationException(this.getClass().getSimpleName(), "setOfflineFlag(String offlineFlag)",
					GeneralUtils.getTextReplaceParams("Value too small or large: found length: {0}, expected length {1}",
					String.valueOf(offlineFlag.length()), String.valueOf(1)));
		}
		if (!offlineFlag.equalsIgnoreCase("Y") && !offlineFlag.equalsIgnoreCase("N")) {
			throw new ValidationException(this.getClass().getSimpleName(), "setOfflineFlag(String offlineFlag)",
					GeneralUtils.getTextReplaceParams("Flag value expected, found {0}",
					offlineFlag));
		}
		this.offlineFlag = offlineFlag;
	}

	@Override
	public String getTransToken() {
		return this.transToken;
	}

	@Override
	public void setTransToken(final String transToken) throws ValidationException {
		if (transToken == null) {
			throw new ValidationException(this.getClass().getSimpleName(), "setTransToken(String transToken)",
					"Value cannot be null");
		}
		if (transToken.length() > 30) {
			throw new ValidationException(this.getClass().getSimpleName(), "setTransToken(String transToken)",
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
					String.valueOf(transToken.length()), String.valueOf(30)));
		}
		if (!TransactionResponse.TRANS_TOKEN_ALPHA_NUMERIC_REGEX.matcher(transToken).matches()) {
			throw new ValidationException(this.getClass().getSimpleName(), "setTransToken(String transToken)",
					GeneralUtils.getTextReplaceParams("Alpha and Numeric characters only expected, found: {0}",
					transToken));
		}
		this.transToken = transToken;
	}

	@Override
	public String getAuthCode() {
		return this.authCode;
	}

	@Override
	public void setAuthCode(final String authCode) throws ValidationException {
		if (authCode == null) {
			throw new ValidationException(this.getClass().getSimpleName(), "setAuthCode(String authCode)",
					"Value cannot be null");
		}
		if (authCode.length() < 2) {
			throw new ValidationException(this.getClass().getSimpleName(), "setAuthCode(String authCode)",
					GeneralUtils.getTextReplaceParams("Value too small: found length: {0}, expected length {1}",
					String.valueOf(authCode.length()), String.valueOf(2)));
		}
		if (authCode.length() > 6) {
			throw new ValidationException(this.getClass().getSimpleName(), "setAuthCode(String authCode)",
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
					String.valueOf(authCode.length()), String.valueOf(6)));
		}
		this.authCode = authCode;
	}
}
