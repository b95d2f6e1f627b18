package oracle.eftlink.opiretail.message;

import java.awt.Point;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import manito.eft.common.EFTLink;
import manito.eft.common.Utils;
import manito.eft.common.log.EPSLogger;
import manito.eft.common.properties.Text;
import manito.eft.interfaces.DeviceRequest;
import manito.eft.interfaces.DeviceResponse;
import manito.eft.interfaces.EPSCard;
import manito.eft.interfaces.EPSHost;
import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;
import manito.eft.interfaces.EPSWallet;
import manito.eft.interfaces.PinpadInput;
import manito.eft.opi.messages.OPIParser;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;
import oracle.eftlink.opiretail.util.GeneralUtils;

public abstract class TransactionResponse extends BaseResponse implements OPIRetailTransactionResponse {

	private static final EPSLogger LOG = EPSLogger.getEPSLogger(TransactionResponse.class);

	private boolean print(EPSHost host, String[] text, boolean maskLog) {
		DeviceRequest request = new DeviceRequest();
		request.setAction(30);
		request.setMaskLog(maskLog);
		request.setText(text);

		DeviceResponse result = host.deviceAccess(request);
		return result.isSuccessful();
	}

	/* Requires: mimeType */
	protected boolean setResultElectronicSignature(DeviceResponse result, Map<String, Object> values, boolean mandatory) throws ValidationException {
		if (Utils.isNullOrEmpty(getElectronicSignature())) {
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "electronicSignature", "setResultElectronicSignature", "DeviceResponse result, Map<String, Object> values, boolean mandatory", 12, "Value cannot be null");
		}

		try {
			if (!(Boolean)values.get("ElectronicSignatureEnabled")) {
				LOG.info("Signature suppress - Electronic signature disabled");
				return true;
			}

			String signature = null;
			if (getMimeType().equalsIgnoreCase("3ba")) {
				// Decode the encoded signature first, then encode it again.
				signature = OPIParser.encodeSignature(OPIParser.decodeSignature(getElectronicSignature()));

				// Check the re-encoded signature is base64 encoded
				if (!(GeneralUtils.isBase64Encoded(signature))) {
					mandatory = true; // Force mandatory if not null
					throw new ValidationException(this.getClass().getSimpleName(), "setResultElectronicSignature(DeviceResponse result, Map<String, Object> values, boolean mandatory)",
							11, GeneralUtils.getTextReplaceParams("Base64 encoded characters only expected, found: {0}", getElectronicSignature()));
				}
			} else {
				// Decode the encoded signature first, then encode it again.
				signature = OPIParser.encodeSignature(OPIParser.decodeSignature(getElectronicSignature().getBytes()));

				if (!(GeneralUtils.isBase64Encoded(signature))) {
					mandatory = true; // Force mandatory if not null
					throw new ValidationException(this.getClass().getSimpleName(), "setResultElectronicSignature(DeviceResponse result, Map<String, Object> values, boolean mandatory)",
							11, GeneralUtils.getTextReplaceParams("Base64 encoded characters only expected, found: {0}", getElectronicSignature()));
				}
			}

			// Prepare the pinpad input value
			PinpadInput input = new PinpadInput(6);
			input.setValue(signature);
			// Supply the input value to the result
			result.setPinpadInputList(new PinpadInput [] {input});
		} catch (Exception e) {
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "electronicSignature", "setResultElectronicSignature");
		}

		return false;
	}

	/* Requires: mimeType */
	protected boolean setResultElectronicSignature(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSResult result, Map<String, Object> values, boolean mandatory) throws ValidationException {
		int coreID = (Integer) processor.getMessageValues().get("CoreId");
		if (Utils.isNullOrEmpty(getElectronicSignature())) {
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "electronicSignature", "setResultElectronicSignature", "OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSResult result, Map<String, Object> values, boolean mandatory", 12, "Value cannot be null");
		}

		try {

			if (!(Boolean)values.get("ElectronicSignatureEnabled")) {
				LOG.info("Signature suppress - Electronic signature disabled");
				return true;
			}

			//Check the signature type.
			Point[] pointArraySig = null;
			if (getMimeType().equalsIgnoreCase("3ba")) {
				pointArraySig = OPIParser.decodeSignature(getElectronicSignature()); // Decode the encoded signature into points
				if( pointArraySig == null){ // The signature data could not be decoded
					mandatory = true; // Force mandatory if not null
					throw new ValidationException(this.getClass().getSimpleName(), "setResultElectronicSignature(OPIRetailActionHandler handler, EPSResult result, Map<String, Object> values, boolean mandatory)",
							11, GeneralUtils.getTextReplaceParams("Base64 encoded characters only expected, found: {0}", getElectronicSignature()));

				}
			} else {
				pointArraySig = OPIParser.decodeSignature(getElectronicSignature().getBytes());
				// Decode the encoded signature into points
				if( pointArraySig == null){ // The signature data could not be decoded
					mandatory = true; // Force mandatory if not null
					throw new ValidationException(this.getClass().getSimpleName(), "setResultElectronicSignature(OPIRetailActionHandler handler, EPSResult result, Map<String, Object> values, boolean mandatory)",
							11, GeneralUtils.getTextReplaceParams("Base64 encoded characters only expected, found: {0}", getElectronicSignature()));

				}

			}

			result.setSignature(pointArraySig);
			// Do the signature verification here
			if (processor.getPosHandler().getOperatorConfirmation(Text.translate("TXT_SIGNATURE_OK",coreID), null, (Integer) values.get("SignatureCheckTimeout"), result.getSignature()) != 1) {
				mandatory = true; // Force mandatory if not null
				throw new ValidationException(this.getClass().getSimpleName(), "setResultElectronicSignature(OPIRetailActionHandler handler, EPSResult result, Map<String, Object> values, boolean mandatory)",
						7, "Signature declined. Reversing transaction if possible", this);
			} else {
				LOG.info("Signature confirmed");
			}
		} catch (Exception e) {
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "electronicSignature", "setResultElectronicSignature");
		}

		return true;
	}

	protected boolean setResultMimeType(DeviceResponse result, boolean mandatory) throws ValidationException {
		return true;
	}

	protected boolean setResultMimeType(EPSResult result, boolean mandatory) throws ValidationException {
		return true;
	}

	protected boolean setResultTrack1Data(EPSResult result, boolean mandatory) throws ValidationException {
		if (getTrack1Data() == null || getTrack1Data().length() == 0) {
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "track1Data", "setResultTrack1Data", "EPSResult result, boolean mandatory", 12, "Value cannot be null");
		}

		try {
			if (result.getCard() == null) {
				result.setCard(new EPSCard());
			}
			result.getCard().setTrack1(getTrack1Data());
		} catch (Exception e) {
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "track1Data", "setResultTrack1Data");
		}

		return true;
	}

	protected boolean setResultTrack2Data(EPSResult result, boolean mandatory) throws ValidationException {
		if (getTrack2Data() == null || getTrack2Data().length() == 0) {
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "track2Data", "setResultTrack2Data", "EPSResult result, boolean mandatory", 12, "Value cannot be null");
		}

		try {
			if (result.getCard() == null) {
				result.setCard(new EPSCard());
			}
			result.getCard().setTrack2(getTrack2Data());
		} catch (Exception e) {
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "track2Data", "setResultTrack2Data");
		}

		return true;
	}

	protected boolean setResultTrack3Data(EPSResult result, boolean mandatory) throws ValidationException {
		if (getTrack3Data() == null || getTrack3Data().length() == 0) {
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "track3Data", "setResultTrack3Data", "EPSResult result, boolean mandatory", 12, "Value cannot be null");
		}

		try {
			if (result.getCard() == null) {
				result.setCard(new EPSCard());
			}
			result.getCard().setTrack3(getTrack3Data());
		} catch (Exception e) {
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "track3Data", "setResultTrack3Data");
		}

		return true;
	}

	protected boolean setResultStartDate(EPSResult result, boolean mandatory) throws ValidationException {
		if (this.getStartDate() == null || this.getStartDate().length() == 0) {
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "startDate", "setResultStartDate", "EPSResult result, boolean mandatory", 12, "Value cannot be null");
		}

		try {
			if (result.getCard() == null) {
				result.setCard(new EPSCard());
			}
			if (!this.getStartDate().equals("XXXX")) {
				result.getCard().setStartYYMM(this.getStartDate());
			}
		} catch (Exception e) {
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "startDate", "setResultStartDate");
		}
		return true;
	}

	protected boolean setResultCustomerSelection(DeviceResponse result, DeviceRequest request, boolean mandatory) throws ValidationException {
		if (Utils.isNullOrEmpty(getCustomerSelection())) {
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "customerSelection", "setResultCustomerSelection", "DeviceResponse result, DeviceRequest request, boolean mandatory", 12, "Value cannot be null");
		}

		try {
			try {
				int selection = Integer.parseInt(getCustomerSelection());
				List<String> choices = request.getPinpadInputList()[0].getChoices();

				if (selection > choices.size()) {
					mandatory = true; // Force mandatory if not null
					throw new ValidationException(this.getClass().getSimpleName(), "setResultCustomerSelection(DeviceResponse result, DeviceRequest request, boolean mandatory)",
							13, GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(selection), "<= 10"));
				} else if (selection <= 0) {
					LOG.info("User skipped the prompt.");
					result.setCancelled(true);
				} else {
					PinpadInput input = request.getPinpadInputList()[0];
					input.setValue(choices.get(selection - 1));
					result.setPinpadInputList(new PinpadInput [] {input});
				}
			} catch (NumberFormatException nfe) {
				mandatory = true; // Force mandatory if not null
				throw new ValidationException(this.getClass().getSimpleName(), "setResultCustomerSelection(DeviceResponse result, DeviceRequest request, boolean mandatory)",
						11, "Numeric characters only expected, found: {0}");
			}
		} catch (Exception e) {
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "customerSelection", "setResultCustomerSelection");
		}

		return true;
	}

	protected boolean setResultDataName(DeviceResponse result, boolean mandatory) throws ValidationException {
		return true;
	}

	protected boolean setResultValue(DeviceResponse result, int inputId, boolean mandatory) throws ValidationException {
		if (Utils.isNullOrEmpty(getValue())) {
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "value", "setResultValue", "DeviceResponse result, int inputId, boolean mandatory", 12, "Value cannot be null");
		}

		try {
			PinpadInput input = new PinpadInput(inputId);
			input.setValue(getValue());
			result.setPinpadInputList(new PinpadInput [] {input});
		} catch (Exception e) {
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "value", "setResultValue");
		}

		return true;
	}

	protected boolean setResultSelectionName(DeviceResponse result, boolean mandatory) throws ValidationException {
		return true;
	}

	protected boolean setResultCashBackAmount(EPSResult result, boolean mandatory) throws ValidationException {
		if (getCashBackAmount() == null || getCashBackAmount().length() == 0) {
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "cashBackAmount", "setResultCashBackAmount", "EPSResult result, boolean mandatory", 12, "Value cannot be null");
		}

		try {
			result.setCashback(new BigDecimal(getCashBackAmount()).movePointLeft(EFTLink.getMonetaryDP()));
		} catch (Exception e) {
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "cashBackAmount", "setResultCashBackAmount");
		}

		return true;
	}

	protected boolean setResultWalletRequestId(EPSResult result, boolean mandatory) throws ValidationException {
		if ((getWalletRequestId()==null) || (getWalletRequestId().length() == 0)) {
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "walletRequestId", "setResultWalletRequestId", "EPSResult result, boolean mandatory", 12, "Value cannot be null");
		}

		try {
			if (result.getWallet() == null) {
				result.setWallet(new EPSWallet());
			}
			result.getWallet().setWalletRequestId(getWalletRequestId());
		} catch (Exception e) {
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "walletRequestId", "setResultWalletRequestId");
		}

		return true;
	}

	protected boolean setResultWalletProviderOrderId(EPSResult result, boolean mandatory) throws ValidationException {
		if ((getWalletProviderOrderId()==null) || (getWalletProviderOrderId().length() == 0)) {
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "walletProviderOrderId", "setResultWalletProviderOrderId", "EPSResult result, boolean mandatory", 12, "Value cannot be null");
		}

		try {
			if (result.getWallet() == null) {
				result.setWallet(new EPSWallet());
			}
			result.getWallet().setWalletProviderOrderId(getWalletProviderOrderId());
		} catch (Exception e) {
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "walletProviderOrderId", "setResultWalletProviderOrderId");
		}

		return true;
	}

	protected boolean setResultBinRange(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSResult result, Map<String, Object> values, boolean mandatory) throws ValidationException {
		if (getBinRange() == null || getBinRange().length() == 0) {
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "binRange", "setResultBinRange", "OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSResult result, Map<String, Object> values, boolean mandatory", 12, "Value cannot be null");
		}

		try {
			if (result.getCard() == null) {
				result.setCard(new EPSCard());
			}
			result.getCard().setCardBin(getBinRange());

			// A PAN starting with a non-digit gets its leading characters replaced by the BIN range.
			if(! Utils.isNullOrEmpty(getPan()) && ! Character.isDigit(getPan().charAt(0))){
				if(getPan().length()>getBinRange().length()){
					result.getCard().setPan(getPan().replaceFirst("^.{"+getBinRange().length()+"}", getBinRange()));
				}
			}

		} catch (Exception e) {
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "binRange", "setResultBinRange");
		}

		return true;
	}

	protected boolean setResultCountryCode(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSResult result, Map<String, Object> values, boolean mandatory) throws ValidationException {
		if (getCountryCode() == null || getCountryCode().length() == 0) {
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "countryCode", "setResultCountryCode", "OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSResult result, Map<String, Object> values, boolean mandatory", 12, "Value cannot be null");
		}

		try {
			if (result.getCard() == null) {
				result.setCard(new EPSCard());
			}
			result.getCard().setCardCountryCode(getCountryCode());
		} catch (Exception e) {
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "countryCode", "setResultCountryCode");
		}

		return true;
	}

	protected boolean setResultNoOfInstallments(EPSResult result, boolean mandatory) throws ValidationException {
		if (getNoOfInstallments() == null || getNoOfInstallments().length() == 0) {
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "noOfInstallments", "setResultNoOfInstallments", "EPSResult result, boolean mandatory", 12, "Value cannot be null");
		}

		try {
			if (Integer.parseInt(this.getNoOfInstallments()) > 1) {
				result.putMiscellaneousData("installments", this.getNoOfInstallments());
				result.setNoOfInstallments(this.getNoOfInstallments());
			}
		} catch (Exception e) {
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "noOfInstallments", "setResultNoOfInstallments");
		}

		return true;
	}

	protected boolean setResultCustomerId(EPSResult result, boolean mandatory) throws ValidationException {
		if ((getCustomerId()==null) || (getCustomerId().trim().length() == 0)) {
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "customerId", "setResultCustomerId", "EPSResult result, boolean mandatory", 12, "Value cannot be null");
		}

		try {
			if (result.getCard() == null) {
				result.setCard(new EPSCard());
			}
			result.getCard().setCustomerId(getCustomerId());
		} catch (Exception e) {
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "customerId", "setResultCustomerId");
		}

		return true;
	}

	protected boolean setResultCardAlias(EPSResult result, boolean mandatory) throws ValidationException {
		if ((getCardAlias()==null) || (getCardAlias().trim().length() == 0)) {
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "cardAlias", "setResultCardAlias", "EPSResult result, boolean mandatory", 12, "Value cannot be null");
		}

		try {
			if (result.getCard() == null) {
				result.setCard(new EPSCard());
			}
			result.getCard().setCardAlias(getCardAlias());
		} catch (Exception e) {
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "cardAlias", "setResultCardAlias");
		}

		return true;
	}

	protected boolean setResultLoyaltyId(EPSResult result, boolean mandatory) throws ValidationException {
		if (getLoyaltyId() == null || getLoyaltyId().length() == 0) {
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "loyaltyId", "setResultLoyaltyId", "EPSResult result, boolean mandatory", 12, "Value cannot be null");
		}

		try {
			result.setLoyaltyId(getLoyaltyId());
		} catch (Exception e) {
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "loyaltyId", "setResultLoyaltyId");
		}

		return true;
	}

	protected boolean setResultLoyaltyBrand(EPSResult result, boolean mandatory) throws ValidationException {
		if (getLoyaltyBrand() == null || getLoyaltyBrand().length() == 0) {
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "loyaltyBrand", "setResultLoyaltyBrand", "EPSResult result, boolean mandatory", 12, "Value cannot be null");
		}

		try {
			result.setLoyaltyBrand(getLoyaltyBrand());
		} catch (Exception e) {
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "loyaltyBrand", "setResultLoyaltyBrand");
		}

		return true;
	}

	protected boolean setResultCardholderName(EPSResult result, boolean mandatory) throws ValidationException {
		if ((getCardholderName()==null) || (getCardholderName().length() == 0)) {
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "cardholderName", "setResultCardholderName", "EPSResult result, boolean mandatory", 12, "Value cannot be null");
		}

		try {
			if (result.getCard() == null) {
				result.setCard(new EPSCard());
			}
			result.getCard().setCardHolderName(getCardholderName());
		} catch (Exception e) {
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "cardholderName", "setResultCardholderName");
		}

		return true;
	}

	protected boolean setResultCardholderEmail(EPSResult result, boolean mandatory) throws ValidationException {
		if ((getCardholderEmail()==null) || (getCardholderEmail().length() == 0)) {
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "cardholderEmail", "setResultCardholderEmail", "EPSResult result, boolean mandatory", 12, "Value cannot be null");
		}

		try {
			if (result.getCard() == null) {
				result.setCard(new EPSCard());
			}
			result.getCard().setCardHolderEmail(getCardholderEmail());
		} catch (Exception e) {
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "cardholderEmail", "setResultCardholderEmail");
		}

		return true;
	}

	protected boolean setResultWalletAccountAlias(EPSResult result, boolean mandatory) throws ValidationException {
		if ((getWalletAccountAlias()==null) || (getWalletAccountAlias().length() == 0)) {
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "walletAccountAlias", "setResultWalletAccountAlias", "EPSResult result, boolean mandatory", 12, "Value cannot be null");
		}

		try {
			if (result.getWallet() == null) {
				result.setWallet(new EPSWallet());
			}
			result.getWallet().setWalletAccountAlias(getWalletAccountAlias());
		} catch (Exception e) {
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "walletAccountAlias", "setResultWalletAccountAlias");
		}

		return true;
	}

	public boolean setResultDebitPreferredFlag(EPSResult result, boolean mandatory) throws ValidationException {
		if (getDebitPreferredFlag() == null || getDebitPreferredFlag().length() == 0) {
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "debitPreferredFlag", "setResultDebitPreferredFlag", "EPSResult result, boolean mandatory", 12, "Value cannot be null");
		}

		return true;
	}

	public boolean setResultInstallmentsPlan(EPSResult result, boolean mandatory) throws ValidationException {
		if (getInstallmentsPlan() == null || getInstallmentsPlan().length() == 0) {
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "installmentsPlan", "setResultInstallmentsPlan", "EPSResult result, boolean mandatory", 12, "Value cannot be null");
		}

		return true;
	}
}
