/*
 * Runs a card sale, or a pay-by-link payment, as one OPI Retail request and reply, then patches
 * gaps in an approved reply. The action qualifier and the customer-not-present flag pick the OPI
 * Retail request and response classes, and the two class methods must agree on that choice. After
 * setResponse converts the reply, handle fills a missing amount from the request and a missing BIN
 * or non-numeric PAN from core.cardAcquisitionResult.
 */
package oracle.eftlink.opiretail.messageprocessor;

import manito.eft.common.Utils;
import manito.eft.interfaces.EPSCore;
import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.handler.OPIRetailActionHandler;
import oracle.eftlink.opiretail.message.OPIRetailRequest;
import oracle.eftlink.opiretail.message.OPIRetailResponse;
import oracle.eftlink.opiretail.message.OPIRetailTransactionResponse;
import oracle.eftlink.opiretail.message.PayByLinkPaymentTransactionRequest;
import oracle.eftlink.opiretail.message.PayByLinkUrlRequest;
import oracle.eftlink.opiretail.message.PayByLinkUrlResponse;
import oracle.eftlink.opiretail.message.SalePurchaseTransactionRequest;
import oracle.eftlink.opiretail.message.SalePurchaseTransactionResponse;
import oracle.eftlink.opiretail.message.ValidationException;
import oracle.eftlink.opiretail.util.MessageUtils;

/**
 * OPI Retail Message Processor for EPSRequest / EPSResult
 *
 */
public class SalePurchaseMessageProcessor extends BaseMessageProcessor<EPSRequest, EPSResult> {

	/**
	 * Constructor
	 *
	 * @param argCore core objects
	 * @param argHandler action handler
	 * @param argRequest EFT Link request
	 * @param argResponse EFT Link response
	 */
	public SalePurchaseMessageProcessor(EPSCore argCore, OPIRetailActionHandler<EPSRequest, EPSResult> argHandler, EPSRequest argRequest, EPSResult argResponse) {
		super(argCore, argHandler, argRequest, argResponse);
	}

	@Override
	public Class<? extends OPIRetailRequest> getOPIRetailRequestClass() {
		// Qualifier 6 selects pay-by-link: with the customer not present the request becomes
		// PayByLinkUrlRequest, otherwise PayByLinkPaymentTransactionRequest; any other qualifier
		// gives SalePurchaseTransactionRequest.
		if (request.getActionQualifier() == 6) {
			if (request.isCustomerNotPresent()) {
				// Payment Link support
				return PayByLinkUrlRequest.class;
			} else {
				// Payment-by-link support
				return PayByLinkPaymentTransactionRequest.class;
			}
		}

		return SalePurchaseTransactionRequest.class;
	}

	@Override
	public Class<? extends OPIRetailResponse> getOPIRetailResponseClass() {
		if (request.getActionQualifier() == 6) {
			// For qualifier 6 only the customer-not-present case reads a PayByLinkUrlResponse; a
			// pay-by-link payment with the customer present reuses
			// SalePurchaseTransactionResponse, like a plain sale.
			if (request.isCustomerNotPresent()) {
				// Payment Link support
				return PayByLinkUrlResponse.class;
			} else {
				// Payment-by-link support
				return SalePurchaseTransactionResponse.class;
			}
		}

		return SalePurchaseTransactionResponse.class;
	}

	@Override
	public OPIRetailMessageProcessor<EPSRequest, EPSResult> handle() throws ValidationException {
		opiRetailRequest.setRequestDetails(this, request);

		setResponse(request, getMessageHandler().sendRequestGetResponse(this));

		// Only transaction responses are patched, and only when isApprovedTransaction accepts the
		// response code; a null or empty TransAmount then makes the tender equal the requested
		// value.
		if (opiRetailResponse instanceof OPIRetailTransactionResponse) {
			OPIRetailTransactionResponse opiRetailTransactionResponse = (OPIRetailTransactionResponse) opiRetailResponse;
			if (MessageUtils.isApprovedTransaction(opiRetailTransactionResponse.getRespCode())) {
				// Handle missing TransAmount, card BIN and PAN
				if (Utils.isNullOrEmpty(opiRetailTransactionResponse.getTransAmount())) {
					LOG.warn(getClass().getSimpleName() + ".handle: TransAmount missing on the response, reusing TransAmount from the request");

					response.setTender(request.getValue());
				}

				// Both the reply card and a card from the earlier card acquisition must exist,
				// otherwise no card field is touched.
				if ((response.getCard() != null) && (core.cardAcquisitionResult != null) && (core.cardAcquisitionResult.getCard() != null)) {
					if (Utils.isNullOrEmpty(response.getCard().getCardBin())) {
						response.getCard().setCardBin(core.cardAcquisitionResult.getCard().getCardBin());
					}

					String pan;
					// An empty PAN is kept as it is; a PAN whose first character is not a digit,
					// for example "****1234", is replaced by the acquired PAN.
					if ((!Utils.isNullOrEmpty(pan = response.getCard().getPan())) && !Character.isDigit(pan.charAt(0))) {
						response.getCard().setPan(core.cardAcquisitionResult.getCard().getPan());
					}
				}
			}
		}

		return this;
	}
}
