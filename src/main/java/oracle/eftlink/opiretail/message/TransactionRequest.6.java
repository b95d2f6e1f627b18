package oracle.eftlink.opiretail.message;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import manito.eft.common.Utils;
import manito.eft.common.log.EPSLogger;
import manito.eft.common.properties.Text;
import manito.eft.interfaces.EPSCard;
import manito.eft.interfaces.EPSOriginalTransaction;
import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;
import oracle.eftlink.opiretail.message.types.LoyaltyBrands;
import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;
import oracle.eftlink.opiretail.util.GeneralUtils;
import oracle.eftlink.opiretail.util.MessageUtils;

public abstract class TransactionRequest extends BaseRequest implements
		OPIRetailTransactionRequest {

	private static final EPSLogger LOG = EPSLogger.getEPSLogger(TransactionRequest.class);

	protected String sequenceNo = "";

	protected String maxLength = "";

	protected LoyaltyBrands loyaltyBrands = new LoyaltyBrands();
	protected String invoiceNumber = "";

	protected void setRequestCustomerId(EPSRequest request, boolean argMandatory)
			throws ValidationException {
		EPSCard epsCard = null;
		if ((epsCard = request.getCard()) == null || epsCard.getCustomerId() == null) {
			preProcessValidationFailure(argMandatory, getClass().getSimpleName(), "customerId",
					"setRequestCustomerId", "EPSRequest request, boolean mandatory",
					1, "Value cannot be null");
			return;
		}

		try {
			setCustomerId(epsCard.getCustomerId());
		} catch (Exception e) {
			postProcessValidationFailure(argMandatory, e, getClass().getSimpleName(), "customerId",
					"setRequestCustomerId");
		}
	}

	protected void setRequestCardholderEmail(EPSRequest request, boolean argMandatory)
			throws ValidationException {
		if (request.getCard() == null || request.getCard().getCardHolderEmail() == null) {
			preProcessValidationFailure(argMandatory, getClass().getSimpleName(), "cardholderEmail",
					"setRequestCardholderEmail", "EPSRequest request, boolean mandatory",
					1, "Value cannot be null");
			return;
		}

		try {
			setCardholderEmail(request.getCard().getCardHolderEmail());
		} catch (Exception e) {
			postProcessValidationFailure(argMandatory, e, getClass().getSimpleName(),
					"cardholderEmail", "setRequestCardholderEmail");
		}
	}

	protected void setRequestLoyaltyBrands(
			OPIRetailMessageProcessor<EPSRequest, EPSResult> argMessageProcessor, boolean argMandatory)
			throws ValidationException {
		if (!(boolean) argMessageProcessor
				.getMessageValues()
				.get("LoyaltyBrandsEnabled")) {
			preProcessValidationFailure(argMandatory, getClass().getSimpleName(), "loyaltyBrands",
					"setRequestLoyaltyBrands",
					"OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, boolean mandatory",
					1, "Value cannot be null");
			return;
		}

		try {
			LoyaltyBrands loyaltyBrands = new LoyaltyBrands();
			loyaltyBrands.setLoyaltyBrandsDetails(argMessageProcessor);
			setLoyaltyBrands(loyaltyBrands);
		} catch (Exception e) {
			postProcessValidationFailure(argMandatory, e, getClass().getSimpleName(),
					"loyaltyBrands", "setRequestLoyaltyBrands");
		}

	}

	protected void setRequestTokenizeCardFlag(EPSRequest request,
											  OPIRetailMessageProcessor<EPSRequest, EPSResult> argMessageProcessor,
											  boolean argMandatory)
			throws ValidationException {

		boolean tokenizeCardFlagEnabled = (boolean) argMessageProcessor
				.getMessageValues().get("TokenizeAnonymousCardsEnabled");
		boolean quickChipEnabled = (boolean) argMessageProcessor
				.getMessageValues().get("QuickChipEnabled");
		boolean cardAcquisitionEnabled = (boolean) argMessageProcessor
				.getMessageValues().get("CardAcquisitionEnabled");

		if (Utils.isNullOrEmpty(getCustomerId()) && !tokenizeCardFlagEnabled
				&& !quickChipEnabled && !cardAcquisitionEnabled) {
			preProcessValidationFailure(argMandatory, getClass().getSimpleName(),
					"tokenizeCardFlag", "setRequestTokenizeCardFlag",
					"EPSRequest request, OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, boolean mandatory",
					1, "Value cannot be null");
			return;
		}

		try {
			boolean cardTokenized = false;
			EPSCard card;
			// the original card already carries a token, alias or customer id
			if ((quickChipEnabled || cardAcquisitionEnabled)
					&& request.getOriginalTransaction() != null
					&& (card = request.getOriginalTransaction().getCard()) != null
					&& (!Utils.isNullOrEmpty(card.getToken()) || !Utils
					.isNullOrEmpty(card.getCardAlias()) || !Utils
					.isNullOrEmpty(card.getCustomerId()))) {
				cardTokenized = true;
			}
			if (cardTokenized) {
				setTokenizeCardFlag("N");
				if (!Utils.isNullOrEmpty(getCustomerId())) {
					setCustomerId("");
				}
			} else if (!Utils.isNullOrEmpty(getCustomerId())) {
				setTokenizeCardFlag("Y");
			} else if (tokenizeCardFlagEnabled) {
				setTokenizeCardFlag("Y");
			}

		} catch (Exception e) {
			postProcessValidationFailure(argMandatory, e, getClass().getSimpleName(),
					"tokenizeCardFlag", "setRequestTokenizeCardFlag");
		}
	}

	protected void setRequestTaxFreeFlag(EPSRequest request, boolean argMandatory)
			throws ValidationException {
		if (request.getOriginalTransaction() == null || request.getOriginalTransaction().getTender() == null) {
			preProcessValidationFailure(argMandatory, getClass()
					.getSimpleName(), "taxFreeFlag",
					"setRequestTaxFreeFlag", "EPSRequest request, boolean mandatory",
					1,
					"Value cannot be null");
			return;
		}
		try {
			if (request.isTaxFreeShopping()) {
				argMandatory = true;
				setTaxFreeFlag("Y");
			}
		} catch (Exception e) {
			postProcessValidationFailure(argMandatory, e,
					getClass().getSimpleName(), "taxFreeFlag", "setRequestTaxFreeFlag");
		}
	}

	protected void setRequestTaxFreeDiscount(EPSRequest request, boolean argMandatory)
			throws ValidationException {
		if (request.getOriginalTransaction() == null || request.getOriginalTransaction().getTender() == null) {
			preProcessValidationFailure(argMandatory, getClass()
					.getSimpleName(), "taxFreeDiscount",
					"setRequestTaxFreeDiscount", "EPSRequest request, boolean mandatory",
					1,
					"Value cannot be null");
			return;
		}
		try {
			if (request.isTaxFreeShopping()) {
				BigDecimal originalValue = request.getOriginalTransaction().getTender();
				BigDecimal taxFreeAppliedValue = request.getValue();
				String taxDiscount = "0";

				if (originalValue.compareTo(request.getValue()) != 0) {
					taxDiscount = MessageUtils.convertToOPIRetailAmount(originalValue.subtract(taxFreeAppliedValue));
				}
				argMandatory = true;
				setTaxFreeDiscount(taxDiscount);
			}
		} catch (Exception e) {
			postProcessValidationFailure(argMandatory, e,
					getClass().getSimpleName(), "taxFreeDiscount", "setRequestTaxFreeDiscount");
		}
	}

	protected void setRequestGiftCardNo(EPSRequest request, boolean argMandatory) throws ValidationException {

		if (request.getCard() == null || request.getCard().getPan() == null) {
			preProcessValidationFailure(argMandatory, getClass().getSimpleName(), "giftCardNo",
					"setRequestGiftCardNo", "EPSRequest request, boolean mandatory",
					1, "Value cannot be null");
			return;
		}

		try {
			setGiftCardNo(request.getCard().getPan());
		} catch (Exception e) {
			postProcessValidationFailure(argMandatory, e, getClass().getSimpleName(), "giftCardNo",
					"setRequestGiftCardNo");
		}

	}

	protected void setRequestProviderID(OPIRetailMessageProcessor<EPSRequest, EPSResult> argMessageProcessor,
			EPSRequest request, boolean argMandatory)
			throws ValidationException {
		String giftCardProviders = argMessageProcessor.getMessageValues()
				.get("GiftCardProviders").toString();

		if (giftCardProviders.length() == 0) {
			preProcessValidationFailure(argMandatory, getClass().getSimpleName(),
					"providerID", "setRequestProviderID",
					"OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request, boolean mandatory",
					1,
					"Value cannot be null");
			return;
		}

		try {
			// several providers configured: let the operator pick one from a menu
			if (giftCardProviders.indexOf(",") != -1) {

				int coreID = (int) argMessageProcessor.getMessageValues().get("CoreId");
				argMandatory = true;

				List<String> giftCardProvidersList = new ArrayList<String>(
						Arrays.asList(giftCardProviders.trim().split("\\s*,\\s*")));
				giftCardProvidersList.add(Text.translate("TXT_SELECT_GIFT_CARD_PROVIDER_CANCEL", coreID));

				int selection = argMessageProcessor.getPosHandler()
						.getOperatorMenuSelection(
								Text.translate("TXT_SELECT_GIFT_CARD_PROVIDER", coreID),
								giftCardProvidersList.toArray(new String[0]),
								(Integer) argMessageProcessor.getMessageValues().get("GiftCardProvidersPromptTimeout"));

				if (selection <= 0)
					throw new ValidationException(getClass().getSimpleName(),
							"OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request, Map<String, Object> values, boolean mandatory",
							17,
							GeneralUtils.getTextReplaceParams("Unsupported Operation {0}",
									"device request menu selection id: " + selection));

				// the last menu entry is the cancel option
				if (selection == giftCardProvidersList.size()) {
					throw new ValidationException(getClass().getSimpleName(),
							"OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request, Map<String, Object> values, boolean mandatory",
							9, "Transaction cancelled");
				}

				setProviderID(giftCardProvidersList.get(selection - 1));
			} else {
				setProviderID(giftCardProviders.trim());
			}
		} catch (Exception e) {
			postProcessValidationFailure(argMandatory, e, getClass().getSimpleName(), "providerID",
					"setRequestProviderID");
		}
	}

	protected void setRequestOriginalTransDateTime(EPSRequest request, boolean argMandatory)
			throws ValidationException {
		if (request.getOriginalTransaction() == null || request.getOriginalTransaction().getAcquirerTimestamp() == null) {
			preProcessValidationFailure(argMandatory, getClass().getSimpleName(), "transDateTime",
					"setRequestOriginalTransDateTime", "EPSRequest request, boolean mandatory",
					1, "Value cannot be null");
			return;
		}

		try {

			setOriginalTransDateTime(GeneralUtils.getISO8601ExtendedDateString(request.getOriginalTransaction().getAcquirerTimestamp()));

		} catch (Exception e) {
			postProcessValidationFailure(argMandatory, e, getClass().getSimpleName(), "transDateTime",
					"setRequestOriginalTransDateTime");
		}
	}

	protected void setRequestCashPaymentFlag(
			OPIRetailMessageProcessor<EPSRequest, EPSResult> argMessageProcessor, EPSRequest request,
			boolean argMandatory)
			throws ValidationException {
		boolean promptForCardOrCashEnabled = false;
		String prompt = null;
		String cash = null;
		String card = null;
		int timeout = 0;
		int coreID = (int) argMessageProcessor.getMessageValues().get("CoreId");

		if (this instanceof InvoicePaymentTransactionRequest) {
			promptForCardOrCashEnabled = (boolean) argMessageProcessor
					.getMessageValues().get("InvoicePaymentPromptForCardOrCashEnabled");
			prompt = Text.translate("TXT_INVOICE_PAYMENT_CASH_OR_CARD_SELECTION",
					coreID);
			cash = Text.translate("TXT_INVOICE_PAYMENT_CASH", coreID);
			card = Text.translate("TXT_INVOICE_PAYMENT_CARD", coreID);
			timeout = (Integer) argMessageProcessor.getMessageValues()
					.get("InvoicePaymentPromptForCardOrCashTimeout");
		} else if (this instanceof CellPhoneRechargeTransactionRequest) {
			promptForCardOrCashEnabled = (boolean) argMessageProcessor
					.getMessageValues().get(
							"CellPhoneRechargePromptForCardOrCashEnabled");
			prompt = Text.translate("TXT_CELL_PHONE_RECHARGE_CASH_OR_CARD_SELECTION",
					coreID);
			cash = Text.translate("TXT_CELL_PHONE_RECHARGE_CASH", coreID);
			card = Text.translate("TXT_CELL_PHONE_RECHARGE_CARD", coreID);
			timeout = (Integer) argMessageProcessor.getMessageValues().get(
					"CellPhoneRechargePromptForCardOrCashTimeout");
		}

		if (promptForCardOrCashEnabled == false) {
			preProcessValidationFailure(argMandatory, getClass().getSimpleName(), "cashPaymentFlag",
					"setRequestTransAmount",
					"OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request, boolean mandatory",
					1,
					"Functionality cannot be disabled for this element");
			return;
		}

		try {
			argMandatory = true;

			int selection = argMessageProcessor
					.getPosHandler()
					.getOperatorMenuSelection(
							prompt,
							new String[] { cash, card,
									Text.translate("TXT_CANCEL", coreID) },
							timeout);

			if (selection <= 0)
				throw new ValidationException(
						getClass().getSimpleName(),
						"setRequestCashPaymentFlag(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request, Map<String, Object> values, boolean mandatory)",
						17,
						GeneralUtils.getTextReplaceParams(
								"Unsupported Operation {0}",
								"device request menu selection id: "
										+ selection));

			if (selection == 1) {
				setCashPaymentFlag("Y");
			} else if (selection == 2) {
				setCashPaymentFlag("N");
			} else if (selection == 3) {
				throw new ValidationException(
						getClass().getSimpleName(),
						"setRequestCashPaymentFlag(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request, Map<String, Object> values, boolean mandatory)",
						9,
						"Transaction cancelled");
			} else {
				throw new ValidationException(
						getClass().getSimpleName(),
						"setRequestCashPaymentFlag(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request, Map<String, Object> values, boolean mandatory)",
						5,
						GeneralUtils.getTextReplaceParams(
								"Unsupported Operation {0}",
								"device request menu selection id: "
										+ selection));
			}
		} catch (Exception e) {
			postProcessValidationFailure(argMandatory, e, getClass()
					.getSimpleName(), "cashPaymentFlag",
					"setRequestCashPaymentFlag");
		}
	}

	protected void setRequestInvoiceNumber(OPIRetailMessageProcessor<EPSRequest, EPSResult> argMessageProcessor,
			boolean argMandatory)
			throws ValidationException {
		try {
			argMandatory = true;
			int retries = 0;
			int coreID = (int) argMessageProcessor.getMessageValues().get("CoreId");
			String prompt = Text.translate("TXT_INVOICE_PAYMENT_SCAN_BARCODE",
					coreID);
			int maxLength = 64;
			int maxRetries = (Integer) argMessageProcessor.getMessageValues()
					.get("InvoicePaymentPromptScanBarcodeRetries");
			String invoiceNumber = null;

			// retry only on invalid input (error code 19), any other failure ends the prompt
			while (retries < maxRetries) {
				try {
					invoiceNumber = argMessageProcessor.getPosHandler().getOperatorInput(
							prompt, 6,
							0, maxLength, 0, true);

					if (invoiceNumber.length() > maxLength) {
						prompt = Text.translate(
								"TXT_INVOICE_PAYMENT_MAX_LENGTH_ERROR", coreID);
						throw new ValidationException(
								getClass().getSimpleName(),
								"setRequestInvoiceNumber(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, boolean mandatory)",
								GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
										String.valueOf(invoiceNumber.length()),
										String.valueOf(maxLength)));

					}
					setInvoiceNumber(invoiceNumber);
					break;
				} catch (ValidationException ve) {
					if (ve.getErrorCode() == 19) {
						LOG.error(getClass().getSimpleName()
								+ ".setRequestInvoiceNumber: " + ve.getMessage()
								+ ". Retrying...");
						retries++;
					} else {
						throw ve;
					}
				}
			}

			if (invoiceNumber != null && invoiceNumber.length() == 0) {
				throw new ValidationException(getClass().getSimpleName(),
						"setRequestInvoiceNumber(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, boolean mandatory)",
						9,
						"Transaction cancelled");
			}

			if (retries >= maxRetries) {
				throw new ValidationException(getClass().getSimpleName(),
						"setRequestInvoiceNumber(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, boolean mandatory)",
						22,
						"Invoice number entry retries exceeded");
			}

		} catch (Exception e) {
			postProcessValidationFailure(argMandatory, e, getClass()
					.getSimpleName(), "invoiceNumber", "setRequestInvoiceNumber");
		}
	}

	// the flag is only logged, no validation failure is raised
	protected void setRequestBarcodeScannedFlag(boolean argMandatory) throws ValidationException {
		LOG.debug(getClass().getSimpleName() + ".setRequestBarcodeScannedFlag: " + 
				"barcodeScannedFlag ignored as not mandatory");
	}

	protected void setRequestOrigAltTransRef(EPSRequest request,
											 OPIRetailMessageProcessor<EPSRequest, EPSResult> argMessageProcessor, boolean argMandatory)
			throws ValidationException {
		EPSOriginalTransaction originalTransaction;
		String transactionReference;
		// prefer the original transaction's card reference, fall back to the current card
		if (((originalTransaction = request.getOriginalTransaction()) != null
					&& originalTransaction.getCard() != null
					&& !Utils.isNullOrEmpty(transactionReference = originalTransaction.getCard().getTransactionReference()))
				|| (request.getCard() != null && !Utils.isNullOrEmpty(transactionReference = request.getCard().getTransactionReference()))) {
			try {
				setOrigAltTransRef(transactionReference);
			} catch (Exception e) {
				postProcessValidationFailure(argMandatory, e, getClass().getSimpleName(), "origAltTransRef",
						"setRequestOrigAltTransRef");
			}
			return;
		}
		preProcessValidationFailure(argMandatory, getClass().getSimpleName(), "origAltTransRef",
				"setRequestOrigAltTransRef", "EPSRequest request, boolean mandatory",
				1, "Value cannot be null");
	}


	protected void setRequestAlternateTransRef(EPSRequest request, boolean argMandatory)
			throws ValidationException {
		String transactionReference = null;
		EPSOriginalTransaction originalTransaction = request.getOriginalTransaction();
		if (request.getOriginalTransaction() != null && originalTransaction.getCard() != null
				&& !Utils.isNullOrEmpty(originalTransaction.getCard().getTransactionReference())) {
			transactionReference = originalTransaction.getCard().getTransactionReference();
		} else if (request.getCard() != null) {
			transactionReference = request.getCard().getTransactionReference();
		}
		if (Utils.isNullOrEmpty(transactionReference)) {
			preProcessValidationFailure(argMandatory, getClass().getSimpleName(), "alternateTransRef",
					"setRequestAlternateTransRef", "EPSRequest request, boolean mandatory",
					1, "Value cannot be null");
			return;
		}

		try {
			setAlternateTransRef(transactionReference);
		} catch (Exception e) {
			postProcessValidationFailure(argMandatory, e, getClass().getSimpleName(), "alternateTransRef",
					"setRequestAlternateTransRef");
		}
	}

	protected void setRequestDestPostalCode(EPSRequest request, boolean argMandatory)
			throws ValidationException {
		if (Utils.isNullOrEmpty(request.getDestinationPostalCode())) {
			preProcessValidationFailure(argMandatory, getClass().getSimpleName(), "destPostalCode",
					"setRequestDestPostalCode", "EPSRequest request, boolean mandatory",
					1, "Value cannot be null");
			return;
		}

		try {
			setDestPostalCode(request.getDestinationPostalCode());
		} catch (Exception e) {
			postProcessValidationFailure(argMandatory, e, getClass().getSimpleName(), "destPostalCode",
					"setRequestDestPostalCode");
		}
	}

	@Override
	public String getSequenceNo() {
		return sequenceNo;
	}
}
