/*
 * Carries out one payment or device request and leaves one result. init creates an unsuccessful
 * result. handleAction routes the request by action code to a handler, and each handler runs a
 * processor from the core's factory. handleException turns any ValidationException into an error
 * code and operator message. Recovery paths re-enter this flow: they swap in a derived request,
 * such as an inquiry, reversal, manual authorisation, sales completion or cancel, through
 * setRequest and call init, which replaces the result field. The core holds the saved recoverable
 * request and sequence number, the card acquisition result and the stored line display request.
 */
package oracle.eftlink.opiretail.handler;

import java.math.BigDecimal;
import java.util.Date;

import manito.eft.common.EFTLink;
import manito.eft.common.Utils;
import manito.eft.common.log.EPSLogger;
import manito.eft.common.properties.Text;
import manito.eft.interfaces.DeviceRequest;
import manito.eft.interfaces.DeviceResponse;
import manito.eft.interfaces.EPSCard;
import manito.eft.interfaces.EPSCore;
import manito.eft.interfaces.EPSOriginalTransaction;
import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;
import manito.eft.interfaces.PinpadInput;

import oracle.eftlink.opiretail.OPIRetailCore;
import oracle.eftlink.opiretail.factory.MessageProcessorFactory;
import oracle.eftlink.opiretail.message.OPIRetailMessage;
import oracle.eftlink.opiretail.message.OPIRetailRequest;
import oracle.eftlink.opiretail.message.OPIRetailResponse;
import oracle.eftlink.opiretail.message.OPIRetailTransactionRequest;
import oracle.eftlink.opiretail.message.OPIRetailTransactionResponse;
import oracle.eftlink.opiretail.message.ValidationException;
import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;
import oracle.eftlink.opiretail.types.IssuerIdType;
import oracle.eftlink.opiretail.types.TenderDiscount;
import oracle.eftlink.opiretail.util.GeneralUtils;
import oracle.eftlink.opiretail.util.MerchantRefUtils;
import oracle.eftlink.opiretail.util.MessageUtils;

/**
 * The Action Handler class that encompasses all operation requests such as Authorization, Reversal, Void, etc.
 */
public class ActionHandler<P, Q> implements OPIRetailActionHandler<P, Q> {
    /**
     * The static reference to the logger for this class
     */
    protected static final EPSLogger LOG = EPSLogger.getEPSLogger(ActionHandler.class);

    /**
     * The reference to the OPIRetailCore that this handler will perform the action for
     */
    protected OPIRetailCore core;

    /**
     * The EPS request passed to the handler
     */
    protected P request;

    /**
     * The EPS result returned by the handler
     */
    protected Q result;

    /**
     * The current coreID for translations
     */
    protected int coreID;

    /**
     * Creates a new Action Handler for the given core and request
     *
     * @param core    The core of OPIRetail class
     * @param request The operation request for the handler to perform
     */
    public ActionHandler(EPSCore core, P request) {
        // The constructor accepts any EPSCore but casts it to OPIRetailCore, so another
        // implementation fails here with a ClassCastException before anything is sent.
        this.core = (OPIRetailCore) core;
        // The core is pointed at this handler before init runs, so it already refers to this
        // instance while the request is being processed.
        this.core.currentActionHandler = this;
        // Because the constructor stores the request and then calls init, building the handler
        // performs the whole operation; callers read getResult afterwards.
        setRequest(request);
        init();
    }

    /**
     * Initialises this Action Handler, creating the result and calling the handleAction() method
     * to perform the actual operation
     */
    @Override
    public void init() {
        // Only ValidationException is caught and converted; any other exception thrown during
        // processing leaves init, and so the constructor, unhandled.
        try {
            // Language core id used for translations
            coreID = core.configProperties.getInteger("CoreId", 0);

            // Check type of request, and create appropriate response.
            if (request instanceof DeviceRequest)
                result = (Q) new DeviceResponse(false);
            else {
                // Both result kinds start unsuccessful, so any path that never marks success, such
                // as a routed action that sends nothing, reports failure. A fresh result is
                // created on every call, including the nested calls made during recovery, which is
                // why recovery code keeps its own reference to the earlier result.
                result = (Q) new EPSResult(false);
            }

            // Perform action on the host...
            handleAction();
        } catch (ValidationException ve) {
            // Exceptions from the nested init calls made inside handleException are caught by that
            // inner init, so recovery can recurse through several handleException calls before
            // this one returns.
            handleException(ve);
        }
    }

    /**
     * Routes the request to the handler for its action.
     *
     * @throws ValidationException When any problem is encountered with the core/request
     */
    @Override
    public void handleAction() throws ValidationException {
        // Device requests and EPS requests take separate routes; any request that is not a
        // DeviceRequest is cast to EPSRequest.
        if (request instanceof DeviceRequest) {
            // Route to any of the device request processors
            DeviceRequest deviceRequest = (DeviceRequest) request;
            // Each device action code maps to one handler; an unknown code raises
            // E_UNSUPPORTED_OPERATION with the code in the message.
            switch (deviceRequest.getAction()) {
                case 40:
                    handleDisplayMessageAction(deviceRequest);
                    break;
                case 42:
                    handleGetCustomerVerificationAction(deviceRequest);
                    break;
                case 44:
                    int inputId = -1;
                    // Only the id of the first pinpad input selects the handler; any further
                    // inputs travel inside the request but do not affect routing. Ids 5 and 13
                    // share the alphanumeric handler, and 7, 8 and 10 share the radio button
                    // handler.
                    PinpadInput[] pedInputList = deviceRequest.getPinpadInputList();
                    if (pedInputList != null && pedInputList.length > 0) {
                        inputId = pedInputList[0].getId();
                        switch (inputId) {
                            case 5:
                            case 13:
                                handleGetAlphaNumericFieldAction(deviceRequest);
                                break;
                            case 12:
                                handleGetNumericFieldAction(deviceRequest);
                                break;
                            case 4:
                                // Id 4 goes through handlePhoneFieldAction, which picks the
                                // numeric or alphanumeric handler from configuration.
                                handlePhoneFieldAction(deviceRequest);
                                break;
                            case 14:
                                handleGetDateFieldAction(deviceRequest);
                                break;
                            case 9:
                                handleGetButtonSelectionAction(deviceRequest);
                                break;
                            case 7:
                            case 8:
                            case 10:
                                handleGetRadioButtonSelectionAction(deviceRequest);
                                break;
                            case 6:
                                handleGetSignatureAction(deviceRequest);
                                break;
                            case 17:
                                handleDisplayQRCodeAction(deviceRequest);
                                break;
                            default:
                                throw new ValidationException(
                                        getClass().getSimpleName(),
                                        "handleAction()",
                                        ValidationException.E_UNSUPPORTED_OPERATION,
                                        GeneralUtils.getTextReplaceParams("Unsupported Operation {0}",
                                                "device request pinpad input id: " + inputId)
                                );
                        }
                    } else {
                        // A null or empty input list is raised as a general validation error
                        // rather than an unsupported operation; for a device request
                        // handleException only marks the response unsuccessful either way.
                        throw new ValidationException(
                                getClass().getSimpleName(),
                                "handleAction()",
                                ValidationException.E_GENERAL_VALIDATION_ERROR,
                                "PinpadInput Value cannot be null");
                    }
                    break;
                default:
                    throw new ValidationException(
                            getClass().getSimpleName(),
                            "handleAction()",
                            ValidationException.E_UNSUPPORTED_OPERATION,
                            GeneralUtils.getTextReplaceParams("Unsupported Operation {0}",
                                    "device request action id: " + deviceRequest.getAction())
                    );
            }
        } else {
            // Perform standard checks for EPS Request
            EPSRequest epsRequest = (EPSRequest) request;

            // Pass the transaction number on to the message handler
            core.getMessageHandler().setTransactionNumber(epsRequest.getTransactionNumber());

            // Get the merchant reference for this request
            String merchantReferenceNo = MerchantRefUtils.getMerchantReferenceNo(core.host, epsRequest);
            // A reference that is blank after trimming is not stored, so the "UTR" miscellaneous
            // entry is present only when a usable reference was produced.
            if (!(merchantReferenceNo.trim().isEmpty()))
                epsRequest.putMiscellaneousData("UTR", merchantReferenceNo);

            // Clear the stored line display request unless this is a line item advice
            if (epsRequest.getAction() != OPIRetailMessage.LINE_ITEM_ADVICE_ACTION)
                core.storedLineDisplayRequest = null;

            // Routing runs after the line display request is cleared, so any action other than a
            // line item advice discards the stored display before its handler runs. Codes not
            // listed, and action 35 with a qualifier other than 6, raise E_UNSUPPORTED_OPERATION,
            // which handleException turns into a failed result.
            switch (epsRequest.getAction()) {
                // Route to any of the EPS Request Processors...
                case 1:
                // Actions 1 and 5 share one path that decides whether a card must be acquired
                // before the sale is sent.
                case 5:

                    // Acquire card details before doing authorisation
                    try {
                        // The order of checks matters: qualifier 2 goes to check authorisation
                        // first. Then a customer-not-present request, a card with a vault token or
                        // qualifier 5 goes straight to the sale without acquiring a card.
                        EPSCard epsCard = epsRequest.getCard();
                        if (epsRequest.getActionQualifier() == 2)
                            handleCheckAuthorizationAction(epsRequest);
                        else if ( // No card acquisition needed, so we can handle immediately.
                                epsRequest.isCustomerNotPresent() ||
                                        (epsCard != null && !Utils.isNullOrEmpty(epsCard.getVaultCardToken())) ||
                                        (epsRequest.getActionQualifier() == 5)) {
                            // In these cases any card acquisition result held by the core is not
                            // attached to the sale, and the finally block below still discards it.
                            handleSalePurchaseAction(epsRequest);
                        } else if (core.cardAcquisitionResult == null && core.cardAcquisitionEnabled) {
                            // With acquisition enabled and nothing acquired yet, the request
                            // itself is turned into a card acquisition and run again through init.
                            // The sale is not sent in this call, and the result field becomes the
                            // acquisition's result.
                            epsRequest.setAction(OPIRetailMessage.CARD_ACQUISITION_ACTION);
                            setRequest((P) epsRequest);
                            init();
                        } else {
                            // A held acquisition result becomes the sale's original transaction;
                            // without one, for example when acquisition is disabled, the sale is
                            // sent with the request as given.
                            if (core.cardAcquisitionResult != null) {
                                epsRequest.setOriginalTransaction(new EPSOriginalTransaction(core.cardAcquisitionResult));
                                // The tender discount is looked up only when device events and
                                // card acquisition are both enabled and the acquired result has a
                                // card; the lookup uses that card's PAN, expiry and country code.
                                if (core.deviceEventsEnabled && core.cardAcquisitionEnabled && core.cardAcquisitionResult.getCard() != null) {
                                    //Tender Discount? Lets apply it !
                                    TenderDiscount tenderDiscount = core.getPosHandler().applyTenderDiscount(
                                            core.cardAcquisitionResult.getCard().getPan(),
                                            core.cardAcquisitionResult.getCard().getExpiryYYMM(),
                                            core.cardAcquisitionResult.getCard().getCardCountryCode());
                                    if (tenderDiscount != null) {
                                        // The pre-discount value is kept as the original
                                        // transaction's tender before the request value is
                                        // overwritten. For a request of 100.00 and a discount
                                        // value of 90.00, the original transaction records 100.00
                                        // and the sale is sent for 90.00, with the discount's
                                        // tax-free flag.
                                        epsRequest.getOriginalTransaction().setTender(epsRequest.getValue());
                                        epsRequest.setValue(tenderDiscount.getValue());
                                        epsRequest.setTaxFreeShopping(tenderDiscount.isTaxFreeShopping());
                                    }
                                }
                            }
                            // Reached with or without a held acquisition result; the finally block
                            // clears it once the sale handler returns or throws.
                            handleSalePurchaseAction(epsRequest);
                        }
                    } finally {
                        // Clearing in finally means a held acquisition result is used by at most
                        // one sale, even when the handler throws; the clear also runs after the
                        // nested acquisition branch returns.
                        core.cardAcquisitionResult = null;
                    }
                    break;
                case 2:
                    handleRefundAction(epsRequest);
                    break;
                case 3:
                case 22:
                case 23:
                case 25:
                    // Reversal-type actions 3, 22, 23 and 25 go to the reversal handler here; the
                    // gift-card void handler is reached only from the reversal routing in
                    // handleException.
                    handleReversalAction(epsRequest);
                    break;
                case 8:
                // Sales completion is reached from the POS and from the manual authorisation
                // recovery in handleException, which builds a completion request and runs it
                // through init.
                case OPIRetailMessage.SALES_COMPLETION_ACTION:
                    handleSalesCompletionAction(epsRequest);
                    break;
                case 9:
                    handleReadNonPCICardAction(epsRequest);
                    break;
                case 31:
                    // Cell phone recharge and invoice payment drop any held card acquisition
                    // result before sending, so a later sale cannot pick it up.
                    core.cardAcquisitionResult = null;
                    handleCellPhoneRechargeAction(epsRequest);
                    break;
                case 36:
                    core.cardAcquisitionResult = null;
                    handleInvoicePaymentAction(epsRequest);
                    break;
                case 32:
                // The void handler is also the fallback target of the reversal routing in
                // handleException.
                case OPIRetailMessage.VOID_ACTION:
                    handleVoidAction(epsRequest);
                    break;
                case OPIRetailMessage.EOD_SETTLEMENT_ACTION:
                    handleEODSettlementAction(epsRequest);
                    break;
                case OPIRetailMessage.LINE_ITEM_ADVICE_ACTION:
                    handleLineItemAdviceAction(epsRequest);
                    break;
                case OPIRetailMessage.SALE_END_ACTION:
                    handleSaleEndAction(epsRequest);
                    break;
                case OPIRetailMessage.CANCEL_CURRENT_TRANSACTION_ACTION:
                    handleCancelCurrentTransactionAction(epsRequest);
                    break;
                case OPIRetailMessage.VOID_OF_REFUND_ACTION:
                    handleVoidOfRefundAction(epsRequest);
                    break;
                case 24:
                    handleGiftSVCIssueAction(epsRequest);
                    break;
                case 15:
                    handleGiftSVCTopUpAction(epsRequest);
                    break;
                case 16:
                    // Only qualifier 1, redeem, and qualifier 3, close card, send anything; any
                    // other qualifier leaves the unsuccessful result created by init.
                    if (epsRequest.getActionQualifier() == 1) {
                        // Carry the card acquisition result over to the redeem and clear it
                        if (core.cardAcquisitionResult != null)
                            try {
                                // The inner finally clears the held acquisition result even if
                                // building the original transaction throws; nothing is cleared
                                // when none was held, since the if guards the whole try.
                                epsRequest.setOriginalTransaction(new EPSOriginalTransaction(core.cardAcquisitionResult));
                            } finally {
                                core.cardAcquisitionResult = null;
                            }
                        handleGiftSVCRedeemAction(epsRequest);
                    } else if (epsRequest.getActionQualifier() == 3)
                        handleGiftSVCCloseCardAction(epsRequest);
                    break;
                case OPIRetailMessage.CARD_ACQUISITION_ACTION:
                    // Acquisition is skipped, leaving the unsuccessful result from init, when the
                    // card already carries a vault token or the qualifier is 5. These are the same
                    // conditions under which a sale goes straight out without acquiring a card.
                    if ((epsRequest.getCard() != null && epsRequest.getCard().getVaultCardToken() != null && epsRequest.getCard().getVaultCardToken().length() > 0) ||
                            epsRequest.getActionQualifier() == 5)
                        break;
                    handleCardAcquisitionAction(epsRequest);
                    break;
                case 17:
                    handleBalanceInquiryAction(epsRequest);
                    break;

                // Manual Authorization
                case OPIRetailMessage.MANUAL_AUTHORIZATION_ACTION:
                    // Manual authorisation is also requested internally by the
                    // E_PERFORM_MANUAL_AUTH recovery, which sets this action on a copy of the
                    // declined request.
                    handleManualAuthorizationAction(epsRequest);
                    break;

                case 35:
                    // Action 35 is accepted only with qualifier 6; the exception thrown otherwise
                    // reports the action code, not the qualifier.
                    if (epsRequest.getActionQualifier() == 6)
                        handlePayByLinkQueryAction(epsRequest);
                    else
                        throw new ValidationException(
                                getClass().getSimpleName(),
                                "handleAction()",
                                ValidationException.E_UNSUPPORTED_OPERATION,
                                GeneralUtils.getTextReplaceParams("Unsupported Operation {0}",
                                        "eps request action id: " + epsRequest.getAction())
                        );
                    break;
                case OPIRetailMessage.CANCEL_QR_CODE_ACTION:
                    handleCancelQRCodeAction(epsRequest);
                    break;
                case OPIRetailMessage.TRANSACTION_INQUIRY_ACTION:
                    // Transaction inquiries arrive from the POS or from timeout recovery; a
                    // timeout on an inquiry is handled separately in handleException and does not
                    // overwrite the saved recoverable request.
                    handleTransactionInquiryAction(epsRequest);
                    break;
                default:
                    throw new ValidationException(
                            getClass().getSimpleName(),
                            "handleAction()",
                            ValidationException.E_UNSUPPORTED_OPERATION,
                            GeneralUtils.getTextReplaceParams("Unsupported Operation {0}",
                                    "eps request action id: " + epsRequest.getAction())
                    );
            }
        }
    }

    /**
     * Perform any logging or parsing of exceptions that were thrown
     * and recover the exception if possible.
     * This method contains logic for transaction recovery.
     *
     * @param e The exception that was thrown
     */
    @Override
    public void handleException(Exception e) {
        // Only ValidationException is acted on; any other exception passed in is ignored and the
        // result is left as it is.
        if (e instanceof ValidationException) {
            ValidationException ve = (ValidationException) e;
            // Codes for expected outcomes, such as a cancelled transaction or a declined
            // signature, are logged at info level. Every other code is logged at error level,
            // before the result is updated.
            switch (ve.getErrorCode()) {
                case ValidationException.E_SIGNATURE_DECLINED:
                case ValidationException.E_TRANSACTION_CANCELLED:
                case ValidationException.E_PERFORM_MANUAL_AUTH:
                case ValidationException.E_REVERSAL_REQUIRED:
                case ValidationException.E_GIFT_CARD_PIN_ENTRY_RETRIES_EXCEEDED:
                    LOG.info(getClass().getSimpleName() + ".handleException: " + ve.getMessage());
                    break;
                default:
                    LOG.error(getClass().getSimpleName() + ".handleException: " + ve.getMessage());
                    break;
            }

            // EPS results go through error mapping and recovery below; a device response is only
            // marked unsuccessful.
            if (!(result instanceof DeviceResponse)) {
                // reversalMessage is set by the first fall-through case that is entered and kept
                // by the later ones, since each sets it only while it is still null.
                String reversalMessage = null;
                EPSRequest epsRequest = (EPSRequest) request;
                // epsResult keeps the result that failed. Recovery paths call init, which replaces
                // the result field, so the code below tells this local apart from the current
                // result.
                EPSResult epsResult = (EPSResult) result;

                // The result is failed up front; only a request rerun or sent by a recovery path
                // can end successful.
                epsResult.setSuccessful(false);
                switch (ve.getErrorCode()) {
                    // No response: try to recover through a transaction inquiry, or reverse
                    case ValidationException.E_COMMS_TIMED_OUT:
                        // An inquiry that times out does not replace the saved request, so
                        // repeated inquiry timeouts still refer to the transaction that first went
                        // unanswered.
                        if (epsRequest.getAction() != OPIRetailMessage.TRANSACTION_INQUIRY_ACTION) {
                            // Keep a copy of last request for reversals or recovery
                            core.lastRecoverableRequest = epsRequest;
                            // The sequence number one below the message handler's current value is
                            // kept for the reset at the end of this case; if getSequenceNo returns
                            // 57 after the lost message, 56 is saved.
                            core.lastSequenceNo = core.getMessageHandler().getSequenceNo() - 1;
                        }

                        // Recover the transaction if it is recoverable
                        if (MessageUtils.isRecoverableTransaction(epsRequest)) {
                            // Create a transaction inquiry based on last request/response
                            EPSRequest transactionInquiryRequest = epsRequest.copy();
                            // The inquiry copies the request but takes the inquiry action,
                            // qualifier 0 and a new timestamp; the request's own timestamp moves
                            // into the original transaction as its acquirer timestamp.
                            transactionInquiryRequest.setAction(OPIRetailMessage.TRANSACTION_INQUIRY_ACTION);
                            transactionInquiryRequest.setActionQualifier(0);
                            transactionInquiryRequest.setTimestamp(new Date());
                            EPSOriginalTransaction originalTransaction = new EPSOriginalTransaction(epsResult);
                            // A reversal (action 3) whose original was a refund (action 2) is
                            // described to the host as a void of refund; any other request keeps
                            // its own action. A nonzero qualifier and a cheque are carried over as
                            // well.
                            if (epsRequest.getAction() == 3 &&
                                    epsRequest.getOriginalTransaction() != null &&
                                    epsRequest.getOriginalTransaction().getAction() == 2)
                                originalTransaction.setAction(OPIRetailMessage.VOID_OF_REFUND_ACTION);
                            else
                                originalTransaction.setAction(epsRequest.getAction());
                            if (epsRequest.getActionQualifier() != 0)
                                originalTransaction.setActionQualifier(epsRequest.getActionQualifier());
                            if (epsRequest.getCheque() != null)
                                originalTransaction.setCheque(epsRequest.getCheque());
                            originalTransaction.setAcquirerTimestamp(epsRequest.getTimestamp());
                            transactionInquiryRequest.setOriginalTransaction(originalTransaction);
                            setRequest((P) transactionInquiryRequest);
                            // Running init with the inquiry replaces the result; returning here
                            // makes the inquiry's result, or whatever its own recovery produces,
                            // the outcome of the whole operation.
                            init();
                            return;
                        } else if (epsRequest.getAction() == OPIRetailMessage.TRANSACTION_INQUIRY_ACTION) {
                            // Can we recover the last recoverable transaction?
                            int retryOrDecline = core.getPosHandler().getOperatorConfirmation("TXT_NO_RESPONSE", new String[]{"TXT_RETRY", "TXT_DECLINE"}, 0, null);
                            // A retry can repeat without limit: each further timeout comes back
                            // through handleException and prompts the operator again.
                            if (retryOrDecline == 1 && core.lastRecoverableRequest == null) {
                                // The inquiry came from the POS and nothing was saved to rebuild it from: send it again
                                init();
                                return;
                            } else if (retryOrDecline == 1) {
                                LOG.info(getClass().getSimpleName() + ".handleException: Trying to recover last message response...");
                                // Create a transaction inquiry based on last request/response
                                EPSRequest transactionInquiryRequest = core.lastRecoverableRequest.copy();
                                transactionInquiryRequest.setAction(OPIRetailMessage.TRANSACTION_INQUIRY_ACTION);
                                transactionInquiryRequest.setActionQualifier(0);
                                transactionInquiryRequest.setTimestamp(new Date());
                                // The failed result supplies the original transaction, while
                                // action, qualifier, cheque and acquirer timestamp come from the
                                // saved request, with the same refund-to-void-of-refund rule as
                                // the first recovery attempt.
                                EPSOriginalTransaction originalTransaction = new EPSOriginalTransaction(epsResult);
                                if (core.lastRecoverableRequest.getAction() == 3 &&
                                        core.lastRecoverableRequest.getOriginalTransaction() != null &&
                                        core.lastRecoverableRequest.getOriginalTransaction().getAction() == 2)
                                    originalTransaction.setAction(OPIRetailMessage.VOID_OF_REFUND_ACTION);
                                else
                                    originalTransaction.setAction(core.lastRecoverableRequest.getAction());
                                if (core.lastRecoverableRequest.getActionQualifier() != 0)
                                    originalTransaction.setActionQualifier(core.lastRecoverableRequest.getActionQualifier());
                                if (core.lastRecoverableRequest.getCheque() != null)
                                    originalTransaction.setCheque(core.lastRecoverableRequest.getCheque());
                                originalTransaction.setAcquirerTimestamp(core.lastRecoverableRequest.getTimestamp());
                                transactionInquiryRequest.setOriginalTransaction(originalTransaction);
                                setRequest((P) transactionInquiryRequest);
                                init();
                                return;
                            } else if (retryOrDecline == 2 && MessageUtils.isReversibleTransaction(core.lastRecoverableRequest)) {
                                LOG.info(getClass().getSimpleName() + ".handleException: Cashier declined. Attempting reversal...");
                                reverseLastRecoverable(epsResult);
                                return;
                            }
                        } else
                            LOG.error(getClass().getSimpleName() + ".handleException: No recovery for this transaction type");

                        // Request cannot be recovered; Reset sequence number to that of last recoverable
                        core.getMessageHandler().setSequenceNo(core.lastSequenceNo);
                        // Reached when the request is not recoverable, or when the operator
                        // declined a transaction that is not reversible. The saved request is
                        // dropped, so a later inquiry timeout has nothing to rebuild from. No
                        // error code is set here; the result stays failed.
                        core.lastRecoverableRequest = null;
                        core.lastSequenceNo = 0L;
                        return;

                    // Authorisation declined: obtain a manual authorisation where supported and complete the sale
                    case ValidationException.E_PERFORM_MANUAL_AUTH: {
                        // The exception is expected to carry the transaction response; its
                        // transaction type decides whether a manual authorisation can be offered
                        // at all.
                        OPIRetailTransactionResponse opiRetailTransactionResponse = (OPIRetailTransactionResponse) ve.getOPIRetailResponse();
                        if (!MessageUtils.isManualAuthorizationSupported(opiRetailTransactionResponse.getTransType())) {
                            String respText = opiRetailTransactionResponse.getRespText();
                            LOG.warn("Authorisation declined - code " + opiRetailTransactionResponse.getRespCode() + "/" + respText);
                            // When manual authorisation is not supported, the decline is reported
                            // with the host's response text as the operator message.
                            epsResult.setErrorCode(2);
                            epsResult.setOperatorMessage(respText);
                            return;
                        }
                        String manualAuthCode = null;
                        try {
                            // The operator is prompted for the authorisation code; a
                            // ValidationException from the prompt is handled recursively against
                            // the same result, and nothing further is done here.
                            manualAuthCode = core.getPosHandler().getOperatorInput(Text.translate("TXT_OBTAIN_MANUAL_AUTH", coreID), 5, 0, 0, 0, true);
                        } catch (ValidationException timedOutException) {
                            handleException(timedOutException);
                            return;
                        }
                        // A null code skips the manual authorisation and ends with the POS or
                        // server error below.
                        if (manualAuthCode != null) {
                            LOG.info(getClass().getSimpleName() + ".handleException: Manual authorization input: authorization code: " + manualAuthCode);
                            // The declined result is filled from the host response so that it can
                            // serve as the original transaction of the manual authorisation
                            // request.
                            epsResult.setAuthorisationCode(manualAuthCode);
                            if (epsResult.getCard() == null)
                                epsResult.setCard(new EPSCard());
                            // The transaction token is copied only when the legacy token option is
                            // off.
                            if (!(Boolean) core.messageValues.get("UseLegacyTokenLogicEnabled"))
                                epsResult.getCard().setToken(opiRetailTransactionResponse.getTransToken());
                            String cardName = IssuerIdType.getIssuerName(opiRetailTransactionResponse.getIssuerId());
                            if (cardName != null)
                                epsResult.getCard().setName(cardName);
                            epsResult.getCard().setPan(opiRetailTransactionResponse.getPan());
                            // Replace the masked leading digits of the PAN with the BIN range
                            if (!Utils.isNullOrEmpty(opiRetailTransactionResponse.getPan()) &&
                                    !Utils.isNullOrEmpty(opiRetailTransactionResponse.getBinRange()) &&
                                    !Character.isDigit(opiRetailTransactionResponse.getPan().charAt(0)) &&
                                    opiRetailTransactionResponse.getPan().length() > opiRetailTransactionResponse.getBinRange().length())
                                epsResult.getCard().setPan(opiRetailTransactionResponse.getPan().replaceFirst(
                                        "^.{" + opiRetailTransactionResponse.getBinRange().length() + "}",
                                        opiRetailTransactionResponse.getBinRange()));
                            // An expiry of XXXX is treated as absent and not copied.
                            if (opiRetailTransactionResponse.getExpiryDate() != null &&
                                    opiRetailTransactionResponse.getExpiryDate().length() > 0 &&
                                    !opiRetailTransactionResponse.getExpiryDate().equals("XXXX"))
                                epsResult.getCard().setExpiryYYMM(opiRetailTransactionResponse.getExpiryDate());
                            if (opiRetailTransactionResponse.getEntryMode() != null &&
                                    opiRetailTransactionResponse.getEntryMode().length() > 0)
                                epsResult.getCard().setEntryMode(MessageUtils.convertToEFTLinkEntryMode(opiRetailTransactionResponse.getEntryMode()));
                            // The host amount is in minor units and is shifted by the configured
                            // monetary decimal places; with 2 places, 1250 becomes 12.50. Without
                            // an amount, the requested value is used.
                            if (opiRetailTransactionResponse.getTransAmount() != null &&
                                    opiRetailTransactionResponse.getTransAmount().length() > 0)
                                epsResult.setTender(new BigDecimal(opiRetailTransactionResponse.getTransAmount()).movePointLeft(EFTLink.getMonetaryDP()));
                            else
                                epsResult.setTender(epsRequest.getValue());

                            // The manual authorisation is sent as a copy of the declined request
                            // whose original transaction is the result filled above, carrying the
                            // operator's code.
                            EPSRequest manualAuthRequest = epsRequest.copy();
                            manualAuthRequest.setAction(OPIRetailMessage.MANUAL_AUTHORIZATION_ACTION);
                            manualAuthRequest.setOriginalTransaction(new EPSOriginalTransaction(epsResult));
                            setRequest((P) manualAuthRequest);
                            // init replaces the result field, so result now refers to the manual
                            // authorisation's result, and epsResult is no longer the outcome.
                            init();
                            EPSResult manualAuthResult;
                            if ((manualAuthResult = (EPSResult) result).isSuccessful()) {
                                LOG.info(getClass().getSimpleName() + ".handleException: Manual authorization successful, completing sale");
                                // Details missing from the manual authorisation result are filled
                                // from the host response or the original transaction; an entry
                                // mode of 0 and a null tender count as missing.
                                manualAuthResult.setAuthorisationCode(manualAuthRequest.getOriginalTransaction().getAuthorisationCode());
                                if (manualAuthResult.getCard() == null)
                                    manualAuthResult.setCard(new EPSCard());
                                if (!(Boolean) core.messageValues.get("UseLegacyTokenLogicEnabled"))
                                    manualAuthResult.getCard().setToken(opiRetailTransactionResponse.getTransToken());
                                String manualAuthResultCardName = IssuerIdType.getIssuerName(opiRetailTransactionResponse.getIssuerId());
                                if (manualAuthResultCardName != null)
                                    manualAuthResult.getCard().setName(manualAuthResultCardName);
                                // The PAN comes from the result filled before the manual
                                // authorisation, so any BIN substitution made there is carried
                                // over.
                                manualAuthResult.getCard().setPan(epsResult.getCard().getPan());
                                if (opiRetailTransactionResponse.getExpiryDate() != null &&
                                        opiRetailTransactionResponse.getExpiryDate().length() > 0 &&
                                        !opiRetailTransactionResponse.getExpiryDate().equals("XXXX"))
                                    manualAuthResult.getCard().setExpiryYYMM(opiRetailTransactionResponse.getExpiryDate());
                                if (manualAuthResult.getCard().getEntryMode() == 0 &&
                                        manualAuthRequest.getOriginalTransaction().getCard() != null)
                                    manualAuthResult.getCard().setEntryMode(manualAuthRequest.getOriginalTransaction().getCard().getEntryMode());
                                if (manualAuthResult.getTender() == null &&
                                        manualAuthRequest.getOriginalTransaction().getTender() != null)
                                    manualAuthResult.setTender(manualAuthRequest.getOriginalTransaction().getTender());

                                // Complete the sale using the manual authorisation
                                EPSRequest salesCompletionRequest = manualAuthRequest.copy();
                                // The completion is a copy of the manual authorisation request
                                // whose original transaction is the manual authorisation result;
                                // it is sent for the host's amount when one was returned.
                                salesCompletionRequest.setAction(OPIRetailMessage.SALES_COMPLETION_ACTION);
                                salesCompletionRequest.setOriginalTransaction(new EPSOriginalTransaction(manualAuthResult));
                                if (!Utils.isNullOrEmpty(opiRetailTransactionResponse.getTransAmount()))
                                    salesCompletionRequest.setValue(new BigDecimal(opiRetailTransactionResponse.getTransAmount()).movePointLeft(EFTLink.getMonetaryDP()));
                                setRequest((P) salesCompletionRequest);
                                // After this init, result refers to the completion's result; the
                                // steps below only add to it when it succeeded.
                                init();
                                EPSResult salesCompletionResult;
                                if ((salesCompletionResult = (EPSResult) result).isSuccessful()) {
                                    String noOfInstallments;
                                    // Installments are copied only when the count parses to more
                                    // than 1. For "3", the count is set and, if the result has no
                                    // miscellaneous data, also stored under "installments"; for
                                    // "1", nothing is copied.
                                    if ((opiRetailTransactionResponse != null) && (!Utils.isNullOrEmpty(noOfInstallments = opiRetailTransactionResponse.getNoOfInstallments()) && Integer.parseInt(noOfInstallments) > 1)) {
                                        salesCompletionResult.setNoOfInstallments(noOfInstallments);
                                        if (salesCompletionResult.getMiscellaneousData() == null)
                                            salesCompletionResult.putMiscellaneousData("installments", noOfInstallments);
                                    }
                                    // The completion result takes the authorisation code, and any
                                    // non-empty token, name, PAN and expiry and any nonzero entry
                                    // mode, from the manual authorisation result.
                                    salesCompletionResult.setAuthorisationCode(manualAuthResult.getAuthorisationCode());
                                    if (manualAuthResult.getCard() != null) {
                                        if (salesCompletionResult.getCard() == null)
                                            salesCompletionResult.setCard(new EPSCard());
                                        if (!Utils.isNullOrEmpty(manualAuthResult.getCard().getToken()))
                                            salesCompletionResult.getCard().setToken(manualAuthResult.getCard().getToken());
                                        if (!Utils.isNullOrEmpty(manualAuthResult.getCard().getName()))
                                            salesCompletionResult.getCard().setName(manualAuthResult.getCard().getName());
                                        if (!Utils.isNullOrEmpty(manualAuthResult.getCard().getPan())) {
                                            salesCompletionResult.getCard().setPan(manualAuthResult.getCard().getPan());
                                            // Without a BIN on the card, a PAN starting with a
                                            // digit gives the BIN as the characters before the
                                            // first X: 123456XXXXXX7890 yields 123456. A PAN with
                                            // no X leaves the BIN unset.
                                            if (Utils.isNullOrEmpty(salesCompletionResult.getCard().getCardBin())) {
                                                // Take the BIN from the unmasked leading digits of the PAN
                                                if (Character.isDigit(salesCompletionResult.getCard().getPan().charAt(0))) {
                                                    int binRangeLength = salesCompletionResult.getCard().getPan().indexOf("X");
                                                    if (binRangeLength != -1)
                                                        salesCompletionResult.getCard().setCardBin(salesCompletionResult.getCard().getPan().substring(0, binRangeLength));
                                                }
                                            } else if (salesCompletionResult.getCard().getPan().length() > salesCompletionResult.getCard().getCardBin().length()) {
                                                // Reached when the card already has a BIN and the
                                                // PAN is longer than it; the PAN's leading
                                                // characters are overwritten by the BIN, as done for
                                                // the host response above.
                                                salesCompletionResult.getCard().setPan(salesCompletionResult.getCard().getPan().replaceFirst(
                                                        "^.{" + salesCompletionResult.getCard().getCardBin().length() + "}",
                                                        salesCompletionResult.getCard().getCardBin()));
                                            }
                                        }
                                        if (manualAuthResult.getCard().getExpiryYYMM() != null &&
                                                !manualAuthResult.getCard().getExpiryYYMM().equals("XXXX"))
                                            salesCompletionResult.getCard().setExpiryYYMM(manualAuthResult.getCard().getExpiryYYMM());
                                        if (manualAuthResult.getCard().getEntryMode() != 0)
                                            salesCompletionResult.getCard().setEntryMode(manualAuthResult.getCard().getEntryMode());
                                    }
                                    if (salesCompletionResult.getTender() == null && manualAuthResult.getTender() != null)
                                        salesCompletionResult.setTender(manualAuthResult.getTender());
                                }
                            }
                            // Whatever result the last init produced, failed or successful, is
                            // left as the outcome; the declined result in epsResult is discarded.
                            return;
                        }
                        // Reached only when the operator gave no code.
                        epsResult.setErrorCode(2);
                        epsResult.setOperatorMessage(Text.translate("TXT_POS_OR_SERVER_ERROR", coreID));
                        return;
                    }

                    // Cancel the current transaction on the terminal
                    case ValidationException.E_POS_TRANSACTION_CANCELLED: {
                        // The cancel is a copy of the failed request with the cancel action,
                        // qualifier 0 and a new timestamp, sent to the terminal through init.
                        EPSRequest cancelTransactionRequest = epsRequest.copy();
                        cancelTransactionRequest.setAction(OPIRetailMessage.CANCEL_CURRENT_TRANSACTION_ACTION);
                        cancelTransactionRequest.setActionQualifier(0);
                        cancelTransactionRequest.setTimestamp(new Date());
                        setRequest((P) cancelTransactionRequest);
                        init();
                        epsResult.setErrorCode(6);
                        epsResult.setOperatorMessage(Text.translate("TXT_POS_TRANSACTION_CANCELLED", coreID));
                        // Assigning epsResult back undoes the replacement made by the nested init,
                        // so the caller gets the cancelled result with error 6 whatever the cancel
                        // request returned.
                        result = (Q) epsResult;
                        return;
                    }

                    // A server error leads to a reversal only when the cause carries an approved
                    // transaction response and the request is reversible. The parsing error
                    // message set here is kept through the fall-through cases below.
                    case ValidationException.E_SERVER_ERROR:
                        if (reversalMessage == null)
                            reversalMessage = Text.translate("TXT_SERVER_DATA_PARSING_ERROR", coreID);

                        // Only an approved response of a reversible transaction gets reversed
                        Throwable cause;
                        OPIRetailResponse opiRetailResponse;
                        if ((cause = ve.getCause()) instanceof ValidationException &&
                                (opiRetailResponse = ((ValidationException) cause).getOPIRetailResponse()) instanceof OPIRetailTransactionResponse &&
                                MessageUtils.isReversibleTransaction(epsRequest) &&
                                MessageUtils.isApprovedTransaction(((OPIRetailTransactionResponse) opiRetailResponse).getRespCode())
                        ) {
                            try {
                                // The raw response is parsed again with different flags, and its
                                // RRN fills the acquirer reference when the result has none, so
                                // the void can refer to the host transaction.
                                opiRetailResponse.setData(opiRetailResponse.getRawData(), false, false, true);
                                if (Utils.isNullOrEmpty(epsResult.getAcquirerTransactionReference()))
                                    epsResult.setAcquirerTransactionReference(((OPIRetailTransactionResponse) opiRetailResponse).getRrn());
                            } catch (ValidationException ve2) {
                                // Reverse even if the response cannot be parsed again
                            }
                        } else {
                            // Transaction cannot be recovered; return POS/server error
                            epsResult.setErrorCode(2);
                            epsResult.setOperatorMessage(Text.translate("TXT_POS_OR_SERVER_ERROR", coreID));
                            return;
                        }
                        // Fall through to reversal

                    case ValidationException.E_SIGNATURE_DECLINED:
                        // Entered directly, each of these cases sets its own reversal message;
                        // entered by fall-through, the message set earlier is kept.
                        if (reversalMessage == null)
                            reversalMessage = Text.translate("TXT_BAD_SIGNATURE", coreID);
                    case ValidationException.E_FUNCTIONALITY_DISABLED:
                        if (reversalMessage == null)
                            reversalMessage = Text.translate("TXT_FUNCTIONALITY_DISABLED_REVERSING_AUTHORISATION", coreID);
                    case ValidationException.E_TRANSACTION_CANCELLED_REVERSAL_REQUIRED:
                        if (reversalMessage == null) {
                            // The RRN is copied only when this case is the entry point, since only
                            // then is reversalMessage still null.
                            reversalMessage = Text.translate("TXT_TRANSACTION_CANCELLED_AUTHORISATION_REVERSED", coreID);
                            if (ve.getOPIRetailResponse() instanceof OPIRetailTransactionResponse)
                                epsResult.setAcquirerTransactionReference(((OPIRetailTransactionResponse) ve.getOPIRetailResponse()).getRrn());
                        }

                        // Fall through to void case
                    case ValidationException.E_REVERSAL_REQUIRED:
                        // Reverse the transaction we believe may have occurred (void)
                        core.host.display("TXT_VOIDING_TRANSACTION");
                        EPSRequest reversalRequest = epsRequest.copy();
                        // Only the request field is replaced; result is not recreated, so the void
                        // handlers receive the same failed result object that epsResult refers to.
                        setRequest((P) reversalRequest);
                        try {
                            // Reverse according to the request type
                            switch (reversalRequest.getAction()) {
                                // Reversal request
                                case 3:
                                    // Cheque: void the check authorization
                                    if (reversalRequest.getCheque() != null) {
                                        // A reversal that carries a cheque voids the check
                                        // authorisation.
                                        reversalRequest.setAction(OPIRetailMessage.VOID_CHECK_AUTHORIZATION_ACTION);
                                        handleVoidCheckAuthorizationAction(reversalRequest);
                                    }
                                    // Pay By Link Expire Request
                                    else if (isPayByLinkExpireRequest(reversalRequest)) {
                                        // A pay-by-link reversal is sent to the expire handler
                                        // with the void action set.
                                        reversalRequest.setAction(OPIRetailMessage.VOID_ACTION);
                                        handlePayByLinkExpireAction(reversalRequest);
                                    } // Void or void of refund
                                    else {
                                        if (reversalRequest.getOriginalTransaction() != null) {
                                            // Otherwise the original transaction's action chooses
                                            // the void. Sales and completions get a plain void, or
                                            // a check authorisation void for qualifier 2.
                                            // Gift-card actions 15, 16 and 24 use the gift void,
                                            // and refunds use void of refund. Anything else, or a
                                            // missing original, gets a plain void.
                                            switch (reversalRequest.getOriginalTransaction().getAction()) {
                                                case 1:
                                                case 5:
                                                case OPIRetailMessage.SALES_COMPLETION_ACTION:
                                                    if (reversalRequest.getOriginalTransaction()
                                                            .getActionQualifier() == 2) {
                                                        reversalRequest.setAction(OPIRetailMessage.VOID_CHECK_AUTHORIZATION_ACTION);
                                                        handleVoidCheckAuthorizationAction(reversalRequest);
                                                    } else {
                                                        reversalRequest.setAction(OPIRetailMessage.VOID_ACTION);
                                                        handleVoidAction(reversalRequest);
                                                    }
                                                    break;
                                                case 15:
                                                case 16:
                                                case 24:
                                                    handleGiftSVCVoidAction(reversalRequest);
                                                    break;
                                                case 2:
                                                    reversalRequest.setAction(OPIRetailMessage.VOID_OF_REFUND_ACTION);
                                                    handleVoidOfRefundAction(reversalRequest);
                                                    break;
                                                default:
                                                    reversalRequest.setAction(OPIRetailMessage.VOID_ACTION);
                                                    handleVoidAction(reversalRequest);
                                            }
                                        } else {
                                            reversalRequest.setAction(OPIRetailMessage.VOID_ACTION);
                                            handleVoidAction(reversalRequest);
                                        }
                                    }
                                    break;

                                // Gift card reversals
                                case 22:
                                case 23:
                                case 25:
                                    // Gift-card reversal actions go to the gift void whatever
                                    // their original transaction.
                                    handleGiftSVCVoidAction(reversalRequest);
                                    break;

                                // Other reversible transactions (void / void of refund / check void)
                                default:
                                    // For any other action, a void is attempted only when the
                                    // request is reversible; if it is not, nothing is sent, the
                                    // result stays failed and gets the not-voided message below.
                                    if (MessageUtils.isReversibleTransaction(reversalRequest)) {
                                        // Set original transaction details if not set from host
                                        EPSOriginalTransaction originalTransaction;
                                        // Without an original transaction or its acquirer
                                        // reference, the failed result becomes the original,
                                        // tagged with the failed request's action.
                                        if ((null == (originalTransaction = reversalRequest.getOriginalTransaction())) ||
                                                Utils.isNullOrEmpty(originalTransaction.getAcquirerTransactionReference())) {
                                            originalTransaction = new EPSOriginalTransaction(epsResult);
                                            originalTransaction.setAction(epsRequest.getAction());
                                            reversalRequest.setOriginalTransaction(originalTransaction);
                                        }
                                        switch (reversalRequest.getAction()) {
                                            case 1:
                                            case 5:
                                                // For actions 1 and 5, the processor that handled
                                                // the failed request is consulted. If its request
                                                // carried an original RRN, a missing card
                                                // transaction reference is taken from the response,
                                                // and the original transaction is rebuilt from the
                                                // result. The case then falls through to the void
                                                // selection shared with inquiries and completions.
                                                OPIRetailMessageProcessor<EPSRequest, EPSResult> currentMessageProcessor = (OPIRetailMessageProcessor<EPSRequest, EPSResult>) core.getMessageHandler().getCurrentMessageProcessor();
                                                OPIRetailRequest opiRetailRequest;
                                                if ((opiRetailRequest = currentMessageProcessor.getOPIRetailRequest()) instanceof OPIRetailTransactionRequest) {
                                                    OPIRetailTransactionRequest opiRetailTransactionRequest = (OPIRetailTransactionRequest) opiRetailRequest;
                                                    //Check for original RRN
                                                    if (!(Utils.isNullOrEmpty(opiRetailTransactionRequest.getOriginalRRN()))) {
                                                        //We need to set the transaction reference inside card
                                                        if (epsResult.getCard() == null || Utils.isNullOrEmpty(epsResult.getCard().getTransactionReference())) {
                                                            OPIRetailTransactionResponse opiRetailTransactionResponse = (OPIRetailTransactionResponse) currentMessageProcessor.getOPIRetailResponse();
                                                            EPSCard card = new EPSCard();
                                                            // The new card holds only the alternate transaction
                                                            // reference from the processor's response and
                                                            // replaces any card on the result.
                                                            card.setTransactionReference(opiRetailTransactionResponse.getAlternateTransRef());
                                                            epsResult.setCard(card);
                                                        }
                                                        // The original is rebuilt after the card change so
                                                        // that it carries the transaction reference,
                                                        // replacing any original set above.
                                                        reversalRequest.setOriginalTransaction(new EPSOriginalTransaction(epsResult));
                                                    }
                                                }
                                                //fall through to void check authorisation case
                                            case OPIRetailMessage.TRANSACTION_INQUIRY_ACTION:
                                            case OPIRetailMessage.SALES_COMPLETION_ACTION:
                                                // Qualifier 2, the one routed to check authorisation
                                                // for actions 1 and 5, gets the check authorisation
                                                // void; the rest get the plain void.
                                                if (reversalRequest.getActionQualifier() == 2) {
                                                    reversalRequest.setAction(OPIRetailMessage.VOID_CHECK_AUTHORIZATION_ACTION);
                                                    handleVoidCheckAuthorizationAction(reversalRequest);
                                                } else {
                                                    reversalRequest.setAction(OPIRetailMessage.VOID_ACTION);
                                                    handleVoidAction(reversalRequest);
                                                }
                                                break;
                                            case 15:
                                            case 16:
                                            case 24:
                                                handleGiftSVCVoidAction(reversalRequest);
                                                break;
                                            case 2:
                                                reversalRequest.setAction(OPIRetailMessage.VOID_OF_REFUND_ACTION);
                                                handleVoidOfRefundAction(reversalRequest);
                                                break;
                                            default:
                                                reversalRequest.setAction(OPIRetailMessage.VOID_ACTION);
                                                handleVoidAction(reversalRequest);
                                        }
                                    }
                            }
                        } catch (ValidationException voidValidationException) {
                            // A failure of the void is handled recursively, which may replace the
                            // result field, for example through a timeout inquiry; the outcome
                            // below is read from whatever result now holds.
                            handleException(voidValidationException);
                        }
                        EPSResult reversalResult;
                        if ((reversalResult = (EPSResult) result).isSuccessful()) {
                            LOG.info(getClass().getSimpleName() + ".handleException: Void successful");
                            // A successful void after any code other than E_REVERSAL_REQUIRED is
                            // turned back into a failure with error 6 and the reversal message;
                            // with E_REVERSAL_REQUIRED the successful void is reported as success.
                            if (ve.getErrorCode() != ValidationException.E_REVERSAL_REQUIRED) {
                                reversalResult.setSuccessful(false);
                                reversalResult.setErrorCode(6);
                                reversalResult.setOperatorMessage(reversalMessage);
                            }
                        } else
                            reversalResult.setOperatorMessage(Text.translate("TXT_TRANSACTION_NOT_VOIDED", coreID));

                        // The transaction reference on the result's card is saved before that card
                        // may be replaced, then set on the substitute card.
                        String alternateTransRef = null;

                        if (reversalResult.getCard() != null)
                            alternateTransRef = reversalResult.getCard().getTransactionReference();

                        // Put the card on the reversal result
                        if (reversalResult.getCard() == null || (reversalResult.getCard() != null && reversalResult.getCard().getName() == null)) {
                            // A result without a card, or with an unnamed card, gets the card of
                            // the original transaction, or failing that the request's card; the
                            // saved reference, possibly null, is set on it.
                            EPSCard card = null;
                            if (reversalRequest.getOriginalTransaction() != null && reversalRequest.getOriginalTransaction().getCard() != null) {
                                card = reversalRequest.getOriginalTransaction().getCard();
                            } else if (reversalRequest.getCard() != null) {
                                card = reversalRequest.getCard();
                            }
                            if (card != null) {
                                card.setTransactionReference(alternateTransRef);
                                reversalResult.setCard(card);
                            }
                        }

                        // Copy the number of installments to the reversal result, so that they can be printed
                        OPIRetailTransactionResponse opiRetailTransactionResponse = (OPIRetailTransactionResponse) ve.getOPIRetailResponse();
                        String noOfInstallments;
                        // The response here comes from the original exception, not from the void,
                        // and the count is copied under the same more-than-1 rule as in the manual
                        // authorisation path.
                        if ((opiRetailTransactionResponse != null) && (!Utils.isNullOrEmpty(noOfInstallments = opiRetailTransactionResponse.getNoOfInstallments()) && Integer.parseInt(noOfInstallments) > 1)) {
                            reversalResult.setNoOfInstallments(noOfInstallments);
                            if (reversalResult.getMiscellaneousData() == null)
                                reversalResult.putMiscellaneousData(
                                        "installments",
                                        noOfInstallments);
                        }

                        // Pass the voided receipt to the device
                        if (reversalResult.getText() != null && !core.combinedReceiptEnabled)
                            core.host.deviceAccess(new DeviceRequest(30, reversalResult.getText()));
                        // The reversal case ends with break, and nothing follows the switch, so it
                        // ends the method like the returns of the other cases; voided receipt text
                        // is sent to the device only when combined receipts are off.
                        break;

                    case ValidationException.E_MANUAL_CARD_ENTRY_NOT_ALLOWED:
                        // The remaining codes only set a fixed error code and translated message
                        // on the failed result; no request is retried or reversed.
                        epsResult.setErrorCode(13);
                        epsResult.setOperatorMessage(Text.translate("TXT_NO_MANUAL_ERROR", coreID));
                        return;
                    case ValidationException.E_UNSUPPORTED_OPERATION:
                        epsResult.setErrorCode(8);
                        epsResult.setOperatorMessage(Text.translate("TXT_UNSUPPORTED_OPERATION_ERROR", coreID));
                        return;
                    case ValidationException.E_OPI_RESPONSE_FORMAT_ERROR:
                        epsResult.setErrorCode(8);
                        epsResult.setOperatorMessage(Text.translate("TXT_FORMAT_ERROR", coreID));
                        return;
                    case ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR:
                        epsResult.setErrorCode(12);
                        epsResult.setOperatorMessage(Text.translate("TXT_MANDATORY_DATA_MISSING_ERROR", coreID));
                        return;
                    case ValidationException.E_GENERAL_VALIDATION_ERROR:
                        epsResult.setErrorCode(11);
                        epsResult.setOperatorMessage(Text.translate("TXT_VALIDATION_ERROR", coreID));
                        return;
                    // Both cancellation codes report error 6 with the same message;
                    // E_TRANSACTION_CANCELLED was logged at info level above and
                    // E_ERROR_TRANSACTION_CANCELLED at error level.
                    case ValidationException.E_TRANSACTION_CANCELLED:
                    case ValidationException.E_ERROR_TRANSACTION_CANCELLED:
                        epsResult.setErrorCode(6);
                        epsResult.setOperatorMessage(Text.translate("TXT_TRANSACTION_CANCELLED", coreID));
                        return;
                    case ValidationException.E_GIFT_CARD_PIN_ENTRY_RETRIES_EXCEEDED:
                        epsResult.setErrorCode(6);
                        epsResult.setOperatorMessage(Text.translate("TXT_GIFT_CARD_PIN_ENTRY_RETRIES_EXCEEDED_ERROR", coreID));
                        return;
                    case ValidationException.E_INSTALLMENT_RETRIES_EXCEEDED:
                        epsResult.setErrorCode(6);
                        epsResult.setOperatorMessage(Text.translate("TXT_INSTALLMENTS_RETRIES_EXCEEDED_ERROR", coreID));
                        return;
                    default:
                        // Any code without its own case ends with error 10 and the server error
                        // message.
                        epsResult.setErrorCode(10);
                        epsResult.setOperatorMessage(Text.translate("TXT_SERVER_ERROR", coreID));
                        return;
                }
            } else {
                // Device responses get no error code or message; the failure flag is all the
                // caller sees.
                DeviceResponse deviceResponse = (DeviceResponse) result;
                deviceResponse.setSuccessful(false);
            }
        }
    }

    /**
     * Checks whether the given reversal request expires a pay-by-link transaction.
     *
     * @param reversalRequest The request to be reversed
     * @return true if the request is a pay-by-link expire request
     */
    protected boolean isPayByLinkExpireRequest(EPSRequest reversalRequest) {
        // True only for qualifier 6 with an original transaction flagged customer-not-present; a
        // missing original gives false.
        return reversalRequest.getActionQualifier() == 6
                && reversalRequest.getOriginalTransaction() != null
                && reversalRequest.getOriginalTransaction().isCustomerNotPresent();
    }

    /**
     * Reverses the last recoverable request.
     *
     * @param epsResult The result the original transaction details are taken from
     */
    protected void reverseLastRecoverable(EPSResult epsResult) {
        // Expects core.lastRecoverableRequest to be set; its one caller in this class checks
        // isReversibleTransaction on it first. The reversal is a copy of the saved request with
        // action 3, the timeout qualifier and a new timestamp.
        EPSRequest lastRecoverableReversalRequest = core.lastRecoverableRequest.copy();
        lastRecoverableReversalRequest.setAction(3);
        lastRecoverableReversalRequest.setActionQualifier(OPIRetailMessage.REVERSAL_TIMEOUT);
        lastRecoverableReversalRequest.setTimestamp(new Date());
        // The original transaction is built from the failed result with the same refund,
        // qualifier, cheque and timestamp rules as the recovery inquiries; the saved request is
        // not cleared here.
        EPSOriginalTransaction originalTransaction = new EPSOriginalTransaction(epsResult);
        if (core.lastRecoverableRequest.getAction() == 3 &&
                core.lastRecoverableRequest.getOriginalTransaction() != null &&
                core.lastRecoverableRequest.getOriginalTransaction().getAction() == 2)
            originalTransaction.setAction(OPIRetailMessage.VOID_OF_REFUND_ACTION);
        else
            originalTransaction.setAction(core.lastRecoverableRequest.getAction());
        if (core.lastRecoverableRequest.getActionQualifier() != 0)
            originalTransaction.setActionQualifier(core.lastRecoverableRequest.getActionQualifier());
        if (core.lastRecoverableRequest.getCheque() != null)
            originalTransaction.setCheque(core.lastRecoverableRequest.getCheque());
        originalTransaction.setAcquirerTimestamp(core.lastRecoverableRequest.getTimestamp());
        lastRecoverableReversalRequest.setOriginalTransaction(originalTransaction);
        setRequest((P) lastRecoverableReversalRequest);
        // init replaces the result, so the reversal's result becomes the outcome of the timed-out
        // operation.
        init();
    }

    /**
     * Each handle method builds a processor from the core's factory for one transaction type,
     * passing the core, this handler, the request and the current result, then calls handle and
     * getResponse. The returned response is not kept, so the outcome reaches init only through the
     * objects passed in and any ValidationException thrown, which init hands to handleException.
     */
    protected void handleSalePurchaseAction(EPSRequest epsRequest) throws ValidationException {
        core.getMessageProcessorFactory().newMessageProcessorInstance(MessageProcessorFactory.SALE_PURCHASE_TRANS_TYPE, core, this, epsRequest, result).handle().getResponse();
    }

    /**
     * Refunds come from action 2; voiding a refund goes through handleVoidOfRefundAction instead.
     */
    protected void handleRefundAction(EPSRequest epsRequest) throws ValidationException {
        core.getMessageProcessorFactory().newMessageProcessorInstance(MessageProcessorFactory.REFUND_TRANS_TYPE, core, this, epsRequest, result).handle().getResponse();
    }

    /**
     * Reached for the manual authorisation action, including the request built by the
     * E_PERFORM_MANUAL_AUTH recovery.
     */
    protected void handleManualAuthorizationAction(EPSRequest epsRequest) throws ValidationException {
        core.getMessageProcessorFactory().newMessageProcessorInstance(MessageProcessorFactory.MANUAL_AUTHORIZATION_TRANS_TYPE, core, this, epsRequest, result).handle().getResponse();
    }

    /**
     * Reached for action 8 or the sales completion action, including the completion built after a
     * successful manual authorisation.
     */
    protected void handleSalesCompletionAction(EPSRequest epsRequest) throws ValidationException {
        core.getMessageProcessorFactory().newMessageProcessorInstance(MessageProcessorFactory.SALES_COMPLETION_TRANS_TYPE, core, this, epsRequest, result).handle().getResponse();
    }

    /**
     * Chosen for actions 1 and 5 with qualifier 2, before any card acquisition check.
     */
    protected void handleCheckAuthorizationAction(EPSRequest epsRequest) throws ValidationException {
        core.getMessageProcessorFactory().newMessageProcessorInstance(MessageProcessorFactory.CHECK_AUTHORIZATION_TRANS_TYPE, core, this, epsRequest, result).handle().getResponse();
    }

    /**
     * Called only from the reversal routing in handleException, with the request's action already
     * set to the void check authorisation action.
     */
    protected void handleVoidCheckAuthorizationAction(EPSRequest epsRequest) throws ValidationException {
        core.getMessageProcessorFactory().newMessageProcessorInstance(MessageProcessorFactory.VOID_CHECK_AUTHORIZATION_TRANS_TYPE, core, this, epsRequest, result).handle().getResponse();
    }

    /**
     * Called from routing, for action 32 and the void action, and as the fallback target of the
     * reversal routing in handleException.
     */
    protected void handleVoidAction(EPSRequest epsRequest) throws ValidationException {
        core.getMessageProcessorFactory().newMessageProcessorInstance(MessageProcessorFactory.VOID_TRANS_TYPE, core, this, epsRequest, result).handle().getResponse();
    }

    /**
     * Used for the void of refund action and for reversals whose original or own action is a
     * refund (2).
     */
    protected void handleVoidOfRefundAction(EPSRequest epsRequest) throws ValidationException {
        core.getMessageProcessorFactory().newMessageProcessorInstance(MessageProcessorFactory.VOID_OF_REFUND_TRANS_TYPE, core, this, epsRequest, result).handle().getResponse();
    }

    /**
     * Receives actions 3, 22, 23 and 25 from routing; when it fails with a reversal-type error,
     * handleException may send a void for the same request.
     */
    protected void handleReversalAction(EPSRequest epsRequest) throws ValidationException {
        core.getMessageProcessorFactory().newMessageProcessorInstance(MessageProcessorFactory.REVERSAL_TRANS_TYPE, core, this, epsRequest, result).handle().getResponse();
    }

    /**
     * Runs POS inquiries and those built by timeout recovery; a timeout on an inquiry leads to the
     * retry or decline prompt.
     */
    protected void handleTransactionInquiryAction(EPSRequest epsRequest) throws ValidationException {
        core.getMessageProcessorFactory().newMessageProcessorInstance(MessageProcessorFactory.TRANSACTION_INQUIRY_TRANS_TYPE, core, this, epsRequest, result).handle().getResponse();
    }

    /**
     * Action 17 goes here directly, with no card acquisition step.
     */
    protected void handleBalanceInquiryAction(EPSRequest epsRequest) throws ValidationException {
        core.getMessageProcessorFactory().newMessageProcessorInstance(MessageProcessorFactory.BALANCE_INQUIRY_TRANS_TYPE, core, this, epsRequest, result).handle().getResponse();
    }

    protected void handleGiftSVCIssueAction(EPSRequest epsRequest) throws ValidationException {
        core.getMessageProcessorFactory().newMessageProcessorInstance(MessageProcessorFactory.GIFT_SVC_ISSUE_TRANS_TYPE, core, this, epsRequest, result).handle().getResponse();
    }

    /**
     * Action 16 with qualifier 1; the request may carry the held card acquisition result as its
     * original transaction.
     */
    protected void handleGiftSVCRedeemAction(EPSRequest epsRequest) throws ValidationException {
        core.getMessageProcessorFactory().newMessageProcessorInstance(MessageProcessorFactory.GIFT_SVC_REDEEM_TRANS_TYPE, core, this, epsRequest, result).handle().getResponse();
    }

    /**
     * Not reachable from routing; only the reversal routing sends gift-card voids, for actions 22,
     * 23 and 25 and for requests or originals with actions 15, 16 and 24.
     */
    protected void handleGiftSVCVoidAction(EPSRequest epsRequest) throws ValidationException {
        core.getMessageProcessorFactory().newMessageProcessorInstance(MessageProcessorFactory.GIFT_SVC_VOID_TRANS_TYPE, core, this, epsRequest, result).handle().getResponse();
    }

    protected void handleGiftSVCTopUpAction(EPSRequest epsRequest) throws ValidationException {
        core.getMessageProcessorFactory().newMessageProcessorInstance(MessageProcessorFactory.GIFT_SVC_TOP_UP_TRANS_TYPE, core, this, epsRequest, result).handle().getResponse();
    }

    protected void handleGiftSVCCloseCardAction(EPSRequest epsRequest) throws ValidationException {
        core.getMessageProcessorFactory().newMessageProcessorInstance(MessageProcessorFactory.GIFT_SVC_CLOSE_CARD_TRANS_TYPE, core, this, epsRequest, result).handle().getResponse();
    }

    protected void handleEODSettlementAction(EPSRequest epsRequest) throws ValidationException {
        core.getMessageProcessorFactory().newMessageProcessorInstance(MessageProcessorFactory.END_OF_DAY_SETTLEMENT_TRANS_TYPE, core, this, epsRequest, result).handle().getResponse();
    }

    /**
     * Line item advice is the only action that keeps the core's stored line display request during
     * routing.
     */
    protected void handleLineItemAdviceAction(EPSRequest epsRequest) throws ValidationException {
        core.getMessageProcessorFactory().newMessageProcessorInstance(MessageProcessorFactory.LINE_ITEM_ADVICE_TRANS_TYPE, core, this, epsRequest, result).handle().getResponse();
    }

    protected void handleSaleEndAction(EPSRequest epsRequest) throws ValidationException {
        core.getMessageProcessorFactory().newMessageProcessorInstance(MessageProcessorFactory.SALE_END_TRANS_TYPE, core, this, epsRequest, result).handle().getResponse();
    }

    protected void handleReadNonPCICardAction(EPSRequest epsRequest) throws ValidationException {
        core.getMessageProcessorFactory().newMessageProcessorInstance(MessageProcessorFactory.READ_NON_PCI_CARD_TRANS_TYPE, core, this, epsRequest, result).handle().getResponse();
    }

    /**
     * Besides POS requests, handleException sends this action after E_POS_TRANSACTION_CANCELLED
     * and then discards its result.
     */
    protected void handleCancelCurrentTransactionAction(EPSRequest epsRequest) throws ValidationException {
        core.getMessageProcessorFactory().newMessageProcessorInstance(MessageProcessorFactory.CANCEL_CURRENT_TRANSACTION_TRANS_TYPE, core, this, epsRequest, result).handle().getResponse();
    }

    /**
     * Device handlers pass the DeviceRequest and the DeviceResponse created by init; on failure,
     * handleException only marks that response unsuccessful.
     */
    protected void handleGetCustomerVerificationAction(DeviceRequest deviceRequest) throws ValidationException {
        core.getMessageProcessorFactory().newMessageProcessorInstance(MessageProcessorFactory.GET_CUSTOMER_VERIFICATION_TRANS_TYPE, core, this, deviceRequest, result).handle().getResponse();
    }

    protected void handleGetSignatureAction(DeviceRequest deviceRequest) throws ValidationException {
        core.getMessageProcessorFactory().newMessageProcessorInstance(MessageProcessorFactory.GET_SIGNATURE_TRANS_TYPE, core, this, deviceRequest, result).handle().getResponse();
    }

    protected void handleGetNumericFieldAction(DeviceRequest deviceRequest) throws ValidationException {
        core.getMessageProcessorFactory().newMessageProcessorInstance(MessageProcessorFactory.GET_NUMERIC_FIELD_TRANS_TYPE, core, this, deviceRequest, result).handle().getResponse();
    }

    protected void handleGetAlphaNumericFieldAction(DeviceRequest deviceRequest) throws ValidationException {
        core.getMessageProcessorFactory().newMessageProcessorInstance(MessageProcessorFactory.GET_ALPHA_NUMERIC_FIELD_TRANS_TYPE, core, this, deviceRequest, result).handle().getResponse();
    }

    protected void handleGetDateFieldAction(DeviceRequest deviceRequest) throws ValidationException {
        core.getMessageProcessorFactory().newMessageProcessorInstance(MessageProcessorFactory.GET_DATE_FIELD_TRANS_TYPE, core, this, deviceRequest, result).handle().getResponse();
    }

    protected void handleGetButtonSelectionAction(DeviceRequest deviceRequest) throws ValidationException {
        core.getMessageProcessorFactory().newMessageProcessorInstance(MessageProcessorFactory.GET_BUTTON_SELECTION_TRANS_TYPE, core, this, deviceRequest, result).handle().getResponse();
    }

    protected void handleGetRadioButtonSelectionAction(DeviceRequest deviceRequest) throws ValidationException {
        core.getMessageProcessorFactory().newMessageProcessorInstance(MessageProcessorFactory.GET_RADIO_BUTTON_SELECTION_TRANS_TYPE, core, this, deviceRequest, result).handle().getResponse();
    }

    protected void handleDisplayMessageAction(DeviceRequest deviceRequest) throws ValidationException {
        core.getMessageProcessorFactory().newMessageProcessorInstance(MessageProcessorFactory.DISPLAY_MESSAGE_TRANS_TYPE, core, this, deviceRequest, result).handle().getResponse();
    }

    /**
     * Reached for device action 44 when the first pinpad input id is 17.
     */
    protected void handleDisplayQRCodeAction(DeviceRequest deviceRequest) throws ValidationException {
        core.getMessageProcessorFactory().newMessageProcessorInstance(MessageProcessorFactory.DISPLAY_QR_CODE_TRANS_TYPE, core, this, deviceRequest, result).handle().getResponse();
    }

    protected void handleCancelQRCodeAction(EPSRequest epsRequest) throws ValidationException {
        core.getMessageProcessorFactory().newMessageProcessorInstance(MessageProcessorFactory.CANCEL_QR_CODE_TRANS_TYPE, core, this, epsRequest, result).handle().getResponse();
    }

    /**
     * Runs for a POS card acquisition request whose card has no vault token and whose qualifier is
     * not 5, and for sales under actions 1 and 5 that were turned into acquisitions.
     */
    protected void handleCardAcquisitionAction(EPSRequest epsRequest) throws ValidationException {
        core.getMessageProcessorFactory().newMessageProcessorInstance(MessageProcessorFactory.CARD_ACQUISITION_TRANS_TYPE, core, this, epsRequest, result).handle().getResponse();
    }

    protected void handleCellPhoneRechargeAction(EPSRequest epsRequest) throws ValidationException {
        core.getMessageProcessorFactory().newMessageProcessorInstance(MessageProcessorFactory.CELL_PHONE_RECHARGE_TRANS_TYPE, core, this, epsRequest, result).handle().getResponse();
    }

    protected void handleInvoicePaymentAction(EPSRequest epsRequest) throws ValidationException {
        core.getMessageProcessorFactory().newMessageProcessorInstance(MessageProcessorFactory.INVOICE_PAYMENT_TRANS_TYPE, core, this, epsRequest, result).handle().getResponse();
    }

    /**
     * Sent only by the reversal routing, for a qualifier 6 reversal of a customer-not-present
     * original.
     */
    protected void handlePayByLinkExpireAction(EPSRequest epsRequest) throws ValidationException {
        core.getMessageProcessorFactory().newMessageProcessorInstance(MessageProcessorFactory.PAYBYLINK_EXPIRE_TRANS_TYPE, core, this, epsRequest, result).handle().getResponse();
    }

    /**
     * Reached only for action 35 with qualifier 6.
     */
    protected void handlePayByLinkQueryAction(EPSRequest epsRequest) throws ValidationException {
        core.getMessageProcessorFactory().newMessageProcessorInstance(MessageProcessorFactory.PAYBYLINK_QUERY_TRANS_TYPE, core, this, epsRequest, result).handle().getResponse();
    }

    /**
     * Handles a custom phone field action based on the specific core's configuration to use it as alphanumeric or numeric
     *
     * @param deviceRequest The device request to be performed
     * @throws ValidationException When any problem is encountered with the device request
     */
    protected void handlePhoneFieldAction(DeviceRequest deviceRequest) throws ValidationException {
        // Determine if the phone field entry should use type 63 (alphanumeric) or type 62 (numeric)
        boolean phoneUseType63 = (Boolean) core.messageValues.get("GetPhoneUseType63");
        // The configured flag is unboxed to a boolean; true sends the phone entry to the
        // alphanumeric handler and false to the numeric one.
        if (phoneUseType63)
            handleGetAlphaNumericFieldAction(deviceRequest);
        else
            handleGetNumericFieldAction(deviceRequest);
    }

    /**
     * Gets the result of the response from the host for this transaction
     *
     * @return The result of the operation performed on the host
     */
    @Override
    public Q getResult() {
        // Device responses are returned untouched.
        if (result instanceof DeviceResponse)
            return result;
        else {
            // For a failed EPS result with no operator message, the error description is copied
            // into it, so the result object is changed by this call.
            if (result instanceof EPSResult && !((EPSResult) result).isSuccessful()) {
                // Use the error text if no operator message was set
                if (((EPSResult) result).getOperatorMessage() == null)
                    ((EPSResult) result).setOperatorMessage(((EPSResult) result).getErrorDescription());
            }
            return result;
        }
    }

    /**
     * Sets the request for this operation
     *
     * @param request The operation request to perform
     */
    @Override
    public void setRequest(P request) {
        // Only the request is replaced; the result is recreated only by init, so recovery code
        // calls init after this when it needs a fresh result, and the reversal path does not.
        this.request = request;
    }

    /**
     * Gets the original request for this operation
     *
     * @return The operation request that was previously input
     */
    @Override
    public P getRequest() {
        // After recovery this returns the last substituted request, such as an inquiry or
        // reversal, rather than the one passed to the constructor.
        return request;
    }
}
