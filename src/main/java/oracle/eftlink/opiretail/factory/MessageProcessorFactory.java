/*
 * Resolves an OPIRetail transaction-type code to a message processor and wraps it in a logging
 * proxy. Each factory instance fills its own protected map from two-digit code strings to
 * processor classes when it is constructed. newMessageProcessorInstance looks up the class and has
 * GeneralUtils.instantiateClass build it with the caller's constructor arguments. It then returns
 * a java.lang.reflect.Proxy whose calls pass through a LoggingInvocationHandler to the real
 * processor. Results that are not OPIRetailMessageProcessor instances come back as null, and
 * argument or security failures from reflection are rethrown as ValidationException. Subclasses
 * can change the map or override the method to swap processors.
 */
package oracle.eftlink.opiretail.factory;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import oracle.eftlink.opiretail.logging.LoggingInvocationHandler;
import oracle.eftlink.opiretail.message.ValidationException;
import oracle.eftlink.opiretail.messageprocessor.BalanceInquiryMessageProcessor;
import oracle.eftlink.opiretail.messageprocessor.CancelCurrentTransactionMessageProcessor;
import oracle.eftlink.opiretail.messageprocessor.CancelQRCodeMessageProcessor;
import oracle.eftlink.opiretail.messageprocessor.CardAcquisitionMessageProcessor;
import oracle.eftlink.opiretail.messageprocessor.CellPhoneRechargeMessageProcessor;
import oracle.eftlink.opiretail.messageprocessor.CheckAuthorizationMessageProcessor;
import oracle.eftlink.opiretail.messageprocessor.DisplayMessageMessageProcessor;
import oracle.eftlink.opiretail.messageprocessor.DisplayQRCodeMessageProcessor;
import oracle.eftlink.opiretail.messageprocessor.EndOfDaySettlementMessageProcessor;
import oracle.eftlink.opiretail.messageprocessor.GetAlphaNumericFieldMessageProcessor;
import oracle.eftlink.opiretail.messageprocessor.GetButtonSelectionMessageProcessor;
import oracle.eftlink.opiretail.messageprocessor.GetCustomerVerificationMessageProcessor;
import oracle.eftlink.opiretail.messageprocessor.GetDateFieldMessageProcessor;
import oracle.eftlink.opiretail.messageprocessor.GetNumericFieldMessageProcessor;
import oracle.eftlink.opiretail.messageprocessor.GetRadioButtonSelectionMessageProcessor;
import oracle.eftlink.opiretail.messageprocessor.GetSignatureMessageProcessor;
import oracle.eftlink.opiretail.messageprocessor.GiftSVCCloseCardMessageProcessor;
import oracle.eftlink.opiretail.messageprocessor.GiftSVCIssueMessageProcessor;
import oracle.eftlink.opiretail.messageprocessor.GiftSVCRedeemMessageProcessor;
import oracle.eftlink.opiretail.messageprocessor.GiftSVCTopUpMessageProcessor;
import oracle.eftlink.opiretail.messageprocessor.GiftSVCVoidMessageProcessor;
import oracle.eftlink.opiretail.messageprocessor.InvoicePaymentMessageProcessor;
import oracle.eftlink.opiretail.messageprocessor.LineItemAdviceMessageProcessor;
import oracle.eftlink.opiretail.messageprocessor.ManualAuthorizationMessageProcessor;
import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;
import oracle.eftlink.opiretail.messageprocessor.PayByLinkExpireMessageProcessor;
import oracle.eftlink.opiretail.messageprocessor.PayByLinkQueryMessageProcessor;
import oracle.eftlink.opiretail.messageprocessor.ReadNonPCICardMessageProcessor;
import oracle.eftlink.opiretail.messageprocessor.RefundMessageProcessor;
import oracle.eftlink.opiretail.messageprocessor.ReversalMessageProcessor;
import oracle.eftlink.opiretail.messageprocessor.SaleEndMessageProcessor;
import oracle.eftlink.opiretail.messageprocessor.SalePurchaseMessageProcessor;
import oracle.eftlink.opiretail.messageprocessor.SalesCompletionMessageProcessor;
import oracle.eftlink.opiretail.messageprocessor.TransactionInquiryMessageProcessor;
import oracle.eftlink.opiretail.messageprocessor.VoidCheckAuthorizationMessageProcessor;
import oracle.eftlink.opiretail.messageprocessor.VoidMessageProcessor;
import oracle.eftlink.opiretail.messageprocessor.VoidOfRefundMessageProcessor;
import oracle.eftlink.opiretail.util.GeneralUtils;

/**
 * A factory for creating instances of Message Processors. It also maintains
 * a map of supported transaction types with their associated message
 * processors.
 * 
 */
public class MessageProcessorFactory implements OPIRetailMessageProcessorFactory

{
	/** Manual authorization transaction */
	public final static String MANUAL_AUTHORIZATION_TRANS_TYPE = "37";
	/** Authorization release transaction */
	public final static String AUTHORIZATION_RELEASE_TRANS_TYPE = "16";
	/** Sale */
	public final static String SALE_PURCHASE_TRANS_TYPE = "01";
	/** Sales completion */
	public final static String SALES_COMPLETION_TRANS_TYPE = "07";
	/** Card acquisition */
	public final static String CARD_ACQUISITION_TRANS_TYPE = "09";
	/** Sales adjustment */
	public final static String SALES_ADJUSTMENT_TRANS_TYPE = "12";
	/** Check authorization */
	public final static String CHECK_AUTHORIZATION_TRANS_TYPE = "51";
	/** Void check authorization */
	public final static String VOID_CHECK_AUTHORIZATION_TRANS_TYPE = "52";
	/** Refund */
	public final static String REFUND_TRANS_TYPE = "03";
	/** Void sale */
	public final static String VOID_TRANS_TYPE = "08";
	/** Void refund */
	public final static String VOID_OF_REFUND_TRANS_TYPE = "39";
	/** Reversal */
	public final static String REVERSAL_TRANS_TYPE = "04";
	/** Transaction inquiry */
	public final static String TRANSACTION_INQUIRY_TRANS_TYPE = "20";
	/** Balance inquiry */
	public final static String BALANCE_INQUIRY_TRANS_TYPE = "27";
	/** Gift card issue */
	public final static String GIFT_SVC_ISSUE_TRANS_TYPE = "29";
	/** Gift card redemption */
	public final static String GIFT_SVC_REDEEM_TRANS_TYPE = "30";
	/** Gift card void */
	public final static String GIFT_SVC_VOID_TRANS_TYPE = "31";
	/** Gift card top-up */
	public final static String GIFT_SVC_TOP_UP_TRANS_TYPE = "28";
	/** Gift card close card */
	public final static String GIFT_SVC_CLOSE_CARD_TRANS_TYPE = "32";
	/** End of Day Settlement */
	public final static String END_OF_DAY_SETTLEMENT_TRANS_TYPE = "10";
	/** Line Item Advice */
	public final static String LINE_ITEM_ADVICE_TRANS_TYPE = "43";
	/** Sale end */
	public final static String SALE_END_TRANS_TYPE = "45";
	/** Read non-PCI compliant card data */
	public final static String READ_NON_PCI_CARD_TRANS_TYPE = "50";
	/** Cancel current transaction */
	public final static String CANCEL_CURRENT_TRANSACTION_TRANS_TYPE = "53";

	/**
	 * Codes 60 to 66 each map below to the Get...MessageProcessor class of the matching name.
	 */
	public final static String GET_CUSTOMER_VERIFICATION_TRANS_TYPE = "60";
	public final static String GET_SIGNATURE_TRANS_TYPE = "61";
	public final static String GET_NUMERIC_FIELD_TRANS_TYPE = "62";
	public final static String GET_ALPHA_NUMERIC_FIELD_TRANS_TYPE = "63";
	public final static String GET_DATE_FIELD_TRANS_TYPE = "64";
	public final static String GET_BUTTON_SELECTION_TRANS_TYPE = "65";
	public final static String GET_RADIO_BUTTON_SELECTION_TRANS_TYPE = "66";

	/**
	 * Codes 67 to 69 map below to the display-message and QR-code processors.
	 */
	public final static String DISPLAY_MESSAGE_TRANS_TYPE = "67";
	public final static String DISPLAY_QR_CODE_TRANS_TYPE = "68";
	public final static String CANCEL_QR_CODE_TRANS_TYPE = "69";

	/**
	 * Of codes 54 to 59, only 54, 55, 57 and 58 get map entries below, so a lookup of 56 or 59
	 * returns null from the map, the same as a null-valued entry.
	 */
	public final static String CELL_PHONE_RECHARGE_TRANS_TYPE = "54";
	public final static String INVOICE_PAYMENT_TRANS_TYPE = "55";
	public final static String PAYBYLINK_GET_URL_TRANS_TYPE = "56";
	public final static String PAYBYLINK_QUERY_TRANS_TYPE = "57";
	public final static String PAYBYLINK_EXPIRE_TRANS_TYPE = "58";
	public final static String FINALIZE_EFT_TRANS_TYPE = "59";

	/**
	 * A mapping of transaction type to Message Processors supported.
	 * Some transaction types are mapped to null.
	 */
	protected final Map<String, Class<?>> messageProcessors = new HashMap<String, Class<?>>();
	{
		// This instance initializer runs for every new factory, after the superclass constructor
		// and before the constructor body, so each instance owns a separate map. The keys here are
		// distinct, and a repeated put with the same code would silently replace the earlier
		// class.
		messageProcessors.put(MANUAL_AUTHORIZATION_TRANS_TYPE, ManualAuthorizationMessageProcessor.class);
		// A null value keeps the code as a key, so containsKey("16") is true, yet get returns null
		// and the method below then treats it like an unknown code.
		messageProcessors.put(AUTHORIZATION_RELEASE_TRANS_TYPE, null);
		messageProcessors.put(SALES_COMPLETION_TRANS_TYPE, SalesCompletionMessageProcessor.class);
		messageProcessors.put(CARD_ACQUISITION_TRANS_TYPE, CardAcquisitionMessageProcessor.class);
		messageProcessors.put(SALE_PURCHASE_TRANS_TYPE, SalePurchaseMessageProcessor.class);
		// Mapped to null in the same way as code 16.
		messageProcessors.put(SALES_ADJUSTMENT_TRANS_TYPE, null);
		messageProcessors.put(CHECK_AUTHORIZATION_TRANS_TYPE, CheckAuthorizationMessageProcessor.class);
		messageProcessors.put(VOID_CHECK_AUTHORIZATION_TRANS_TYPE, VoidCheckAuthorizationMessageProcessor.class);
		messageProcessors.put(REFUND_TRANS_TYPE, RefundMessageProcessor.class);
		messageProcessors.put(VOID_TRANS_TYPE, VoidMessageProcessor.class);
		messageProcessors.put(VOID_OF_REFUND_TRANS_TYPE, VoidOfRefundMessageProcessor.class);
		messageProcessors.put(REVERSAL_TRANS_TYPE, ReversalMessageProcessor.class);
		messageProcessors.put(TRANSACTION_INQUIRY_TRANS_TYPE, TransactionInquiryMessageProcessor.class);
		messageProcessors.put(BALANCE_INQUIRY_TRANS_TYPE, BalanceInquiryMessageProcessor.class);
		messageProcessors.put(GIFT_SVC_ISSUE_TRANS_TYPE, GiftSVCIssueMessageProcessor.class);
		messageProcessors.put(GIFT_SVC_REDEEM_TRANS_TYPE, GiftSVCRedeemMessageProcessor.class);
		messageProcessors.put(GIFT_SVC_VOID_TRANS_TYPE, GiftSVCVoidMessageProcessor.class);
		messageProcessors.put(GIFT_SVC_TOP_UP_TRANS_TYPE, GiftSVCTopUpMessageProcessor.class);
		messageProcessors.put(GIFT_SVC_CLOSE_CARD_TRANS_TYPE, GiftSVCCloseCardMessageProcessor.class);
		messageProcessors.put(END_OF_DAY_SETTLEMENT_TRANS_TYPE, EndOfDaySettlementMessageProcessor.class);
		messageProcessors.put(LINE_ITEM_ADVICE_TRANS_TYPE, LineItemAdviceMessageProcessor.class);
		messageProcessors.put(SALE_END_TRANS_TYPE, SaleEndMessageProcessor.class);
		messageProcessors.put(READ_NON_PCI_CARD_TRANS_TYPE, ReadNonPCICardMessageProcessor.class);
		messageProcessors.put(CANCEL_CURRENT_TRANSACTION_TRANS_TYPE, CancelCurrentTransactionMessageProcessor.class);

	    messageProcessors.put(GET_CUSTOMER_VERIFICATION_TRANS_TYPE, GetCustomerVerificationMessageProcessor.class);
	    messageProcessors.put(GET_SIGNATURE_TRANS_TYPE, GetSignatureMessageProcessor.class);
	    messageProcessors.put(GET_NUMERIC_FIELD_TRANS_TYPE, GetNumericFieldMessageProcessor.class);
	    messageProcessors.put(GET_ALPHA_NUMERIC_FIELD_TRANS_TYPE, GetAlphaNumericFieldMessageProcessor.class);
	    messageProcessors.put(GET_DATE_FIELD_TRANS_TYPE, GetDateFieldMessageProcessor.class);
	    messageProcessors.put(GET_BUTTON_SELECTION_TRANS_TYPE, GetButtonSelectionMessageProcessor.class);
	    messageProcessors.put(GET_RADIO_BUTTON_SELECTION_TRANS_TYPE, GetRadioButtonSelectionMessageProcessor.class);

		messageProcessors.put(DISPLAY_MESSAGE_TRANS_TYPE, DisplayMessageMessageProcessor.class);
		messageProcessors.put(DISPLAY_QR_CODE_TRANS_TYPE, DisplayQRCodeMessageProcessor.class);
		messageProcessors.put(CANCEL_QR_CODE_TRANS_TYPE, CancelQRCodeMessageProcessor.class);

		messageProcessors.put(CELL_PHONE_RECHARGE_TRANS_TYPE, CellPhoneRechargeMessageProcessor.class);
		messageProcessors.put(INVOICE_PAYMENT_TRANS_TYPE, InvoicePaymentMessageProcessor.class);
		messageProcessors.put(PAYBYLINK_QUERY_TRANS_TYPE, PayByLinkQueryMessageProcessor.class);
		messageProcessors.put(PAYBYLINK_EXPIRE_TRANS_TYPE, PayByLinkExpireMessageProcessor.class);

	}

	/**
	 * Constructor.
	 */
	public MessageProcessorFactory()
	{
		// The map is already filled when this constructor returns, because Java runs the instance
		// initializer right after this super() call. A subclass constructor can therefore put,
		// replace or remove entries in messageProcessors.
		super();
	}

	/**
	 * Override this method if it is desired to use a different message
	 * processor for a particular transaction type.
	 * 
	 * {@inheritDoc}
	 */
	public OPIRetailMessageProcessor<?, ?> newMessageProcessorInstance(final String transType, Object... params) throws ValidationException
	{
		// Assigned only on the success path, because every other path returns null or throws
		// before the final return.
		OPIRetailMessageProcessor<?, ?> messageProcessor;
		try
		{
			// The class comes from the map entry for transType, and params are handed on as
			// constructor arguments. An unknown or null-mapped code passes null as the class, so
			// the outcome then depends on instantiateClass.
			final Object instance = GeneralUtils.instantiateClass(messageProcessors.get(transType), params);
			// instanceof is false for null as well as for an object of any other type, so both
			// cases end in a null return rather than a ClassCastException.
			if (!(instance instanceof OPIRetailMessageProcessor<?, ?>))
			{
				return null;
			}
			
			messageProcessor = (OPIRetailMessageProcessor<?, ?>) instance;
			// The proxy implements every interface GeneralUtils.getAllInterfaces reports for the
			// concrete class and uses that class's loader, so those interfaces must be visible to
			// it. Each call on the proxy goes to LoggingInvocationHandler, which holds the real
			// processor. Callers can use the result only through interface types, because casting
			// it to the concrete processor class fails with ClassCastException.
			Object proxyInstance = Proxy.newProxyInstance(messageProcessor.getClass().getClassLoader(),
					GeneralUtils.getAllInterfaces(messageProcessor.getClass()),
					new LoggingInvocationHandler(messageProcessor));
			// The proxy carries only the collected interfaces, so this check fails, giving null,
			// if OPIRetailMessageProcessor is not among them.
			if (!(proxyInstance instanceof OPIRetailMessageProcessor<?, ?>))
			{
				return null;
			}
			messageProcessor = (OPIRetailMessageProcessor<?, ?>) proxyInstance;
		} catch (IllegalArgumentException e)
		{
			// Proxy.newProxyInstance throws IllegalArgumentException when its interface
			// restrictions are broken, for example when an interface is not visible from the class
			// loader. That exception, and any IllegalArgumentException from instantiateClass,
			// becomes a ValidationException naming this class.
			throw new ValidationException(getClass().getSimpleName(), "newMessageProcessorInstance(String transType)", e);
		} catch (SecurityException e)
		{
			// A SecurityException from reflection is wrapped the same way, while other runtime
			// exceptions are not caught and reach the caller unchanged.
			throw new ValidationException(getClass().getSimpleName(), "newMessageProcessorInstance(String transType)", e);
		}
		// For example, transType "03" yields a proxy around a RefundMessageProcessor built from
		// params, whereas "16" or "99" gets null from the map lookup.
		return messageProcessor;
	}

}
