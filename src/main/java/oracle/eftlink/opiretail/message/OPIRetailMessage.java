package oracle.eftlink.opiretail.message;

/**
 * Top level interface that deals with the entity data that will be sent to the EPS
 *
 * This class is used to add additional data elements to the payload. This is done using the Entity fields and its supported values.
 *
 */
public interface OPIRetailMessage {

	/** OPI Version 23.1 */
	public static final String OPI_SPEC_VERSION = "OPI Version 23.1";

	/** EOD Settlement Action, as seen in the OPI Message Specification */
	public static final int EOD_SETTLEMENT_ACTION = 101;
	/** Void Action, as seen in the OPI Message Specification */
	public static final int VOID_ACTION = 102;
	/** Void of Refund Action, as seen in the OPI Message Specification */
	public static final int VOID_OF_REFUND_ACTION = 103;
	/** Manual Authorization Action, as seen in the OPI Message Specification */
	public static final int MANUAL_AUTHORIZATION_ACTION = 104;
	/** Line Item Advice Action, as seen in the OPI Message Specification */
	public static final int LINE_ITEM_ADVICE_ACTION = 105;
	/** Transaction Inquiry Action, as seen in the OPI Message Specification */
	public static final int TRANSACTION_INQUIRY_ACTION = 106;
	/** Sale End Action, as seen in the OPI Message Specification */
	public static final int SALE_END_ACTION = 107;
	/** Cancel Current Transaction Action, as seen in the OPI Message Specification */
	public static final int CANCEL_CURRENT_TRANSACTION_ACTION = 108;
	/** Cancel QR Code Action, as seen in the OPI Message Specification */
	public static final int CANCEL_QR_CODE_ACTION = 109;
	/** Sales Completion Action, as seen in the OPI Message Specification */
	public static final int SALES_COMPLETION_ACTION = 110;
	/** Card Acquisition Action, as seen in the OPI Message Specification */
	public static final int CARD_ACQUISITION_ACTION = 111;
	/** Void Check Authorization Action, as seen in the OPI Message Specification */
	public static final int VOID_CHECK_AUTHORIZATION_ACTION = 113;

	/** Line Item Sale In Progress Action Qualifier, as seen in the OPI Message Specification */
	public static final int LINE_ITEM_SALE_IN_PROGRESS_ACTION_QUALIFIER = 1051;
	/** Line Item Sale End Action Qualifier, as seen in the OPI Message Specification */
	public static final int LINE_ITEM_SALE_END_ACTION_QUALIFIER = 1052;
	/** Card Acquisition Quick Chip Action Qualifier, as seen in the OPI Message Specification */
	public static final int CARD_ACQUISITION_QUICK_CHIP_ACTION_QUALIFIER = 1053;

	/** Reversal Timeout, as seen in the OPI Message Specification */
	public static final int REVERSAL_TIMEOUT = 10;
	/** Reversal Bad Signature, as seen in the OPI Message Specification */
	public static final int REVERSAL_BAD_SIGNATURE = 11;

	/** the IP address of the EPS. */
	public static final String EPS_ADDRESS = "EPSAddress";

	/**
	 * the port address on which the EPS is listening. Combined with the IP address of the EPS
	 * in the EPSAddress entity to form an endpoint.
	 */
	public static final String EPS_PORT = "EPSPort";

	/** EPS Name */
	public static final String EPS_NAME = "EPSName";

	/**
	 * This is the optional secondary or back-up EPS IP address. In these instances, the "Host"
	 * entity will also be required to indicate which EPS will be used for this payload
	 */
	public static final String SECONDARY_EPS_ADDRESS = "SecondaryEPSAddress";

	/** Secondary EPS port address corresponding to the Secondary EPS IP Address */
	public static final String SECONDARY_EPS_PORT = "SecondaryEPSPort";

	/** Request Response Timeout when Sending Data */
	public static final String REQUEST_RESPONSE_TIMEOUT = "RequestResponseTimeout";

	/**
	 * Boolean flag which when set will instruct the EFT Protocol to listen
	 * to the acknowledgement message sent by the EPS
	 */
	public static final String VALIDATE_MESSAGING = "ValidateMessaging";

	/** Read Response Buffer */
	public static final String READ_RESPONSE_BUFFER = "ReadResponseBuffer";

	/** Timeout for maintenance requests, for example End Of Day (EOD Settlement) requests */
	public static final String MAINTENANCE_TIMEOUT = "MaintenanceTimeout";

	/** Gift Card Processing Enabled */
	public static final String GIFT_CARD_PROCESSING_ENABLED = "GiftCardProcessingEnabled";

	/** Personal Check Processing Enabled */
	public static final String PERSONAL_CHECK_PROCESSING_ENABLED = "PersonalCheckProcessingEnabled";

	/** Line Display Enabled */
	public static final String LINE_DISPLAY_ENABLED = "LineDisplayEnabled";

	/** Signature Check Timeout */
	public static final String SIGNATURE_CHECK_TIMEOUT = "SignatureCheckTimeout";

	/** Host Value */
	public static final String HOST = "Host";

	/** Default Operator ID */
	public static final String DEFAULT_OPERATOR_ID = "DefaultOperatorId";

	/** Default Base Currency */
	public static final String DEFAULT_BASE_CURRENCY = "DefaultBaseCurrency";

	/** Default Check Type */
	public static final String DEFAULT_CHECK_TYPE = "DefaultCheckType";

	/** Default Check Name */
	public static final String DEFAULT_CHECK_NAME = "DefaultCheckName";

	/** Site ID */
	public static final String SITE_ID = "SiteId";

	/** Proxy Info */
	public static final String PROXY_INFO = "ProxyInfo";

	/** POS Info */
	public static final String POS_INFO = "POSInfo";

	/** Partial Auth Enabled */
	public static final String PARTIAL_AUTH_ENABLED = "PartialAuthEnabled";

	/** Store And Forward Enabled */
	public static final String STORE_AND_FORWARD_ENABLED = "StoreAndForwardEnabled";

	/** Busy Error Text */
	public static final String BUSY_ERROR_TEXT = "BusyErrorText";
	
	/** Electronic Journal Flag */
	public static final String ELECTRONIC_JOURNAL = "ElectronicJournal";
	
	/** Combined Receipt */
	public static final String COMBINED_RECEIPT = "CombinedReceipt";
	
	/** Combined Receipt Filter List */
	public static final String COMBINED_RECEIPT_FILTER_LIST = "CombinedReceiptFilterList";
	
	/** Detect Receipt Signature String */
	public static final String DETECT_RECEIPT_SIGNATURE_STRING = "DetectReceiptSignatureString";

	/** Max Line Item Text Length */
	public static final String MAX_LINE_ITEM_TEXT_LENGTH = "MaxLineItemTextLength";

	/** Electronic Signature Enabled */
	public static final String ELECTRONIC_SIGNATURE_ENABLED = "ElectronicSignatureEnabled";

	/** Get Customer Verification Accept Label */
	public static final String GET_CUSTOMER_VERIFICATION_ACCEPT_LABEL = "GetCustomerVerificationAcceptLabel";

	/** Get Customer Verification Decline Label */
	public static final String GET_CUSTOMER_VERIFICATION_DECLINE_LABEL = "GetCustomerVerificationDeclineLabel";

	/** Display Message Duration */
	public static final String DISPLAY_MESSAGE_DURATION = "DisplayMessageDuration";

	/** Get Generic Field Guidance Text */
	public static final String GET_GENERIC_FIELD_GUIDANCE_TEXT = "GetGenericFieldGuidanceText";

	/** Get Numeric Field Maximum Length */
	public static final String GET_NUMERIC_FIELD_MAX_LENGTH = "GetNumericFieldMaxLength";

	/** Get Phone Number Maximum Length */
	public static final String GET_PHONE_NUMBER_MAX_LENGTH = "GetPhoneNumberMaxLength";

	/** Get Phone Number Regex */
	public static final String GET_PHONE_NUMBER_REGEX = "GetPhoneNumberRegex";

	/** Get Phone Number Use Max Length */
	public static final String GET_PHONE_NUMBER_USE_MAX_LENGTH = "GetPhoneNumberUseMaxLength";

	/** Get SSN Maximum Length */
	public static final String GET_SSN_MAX_LENGTH = "GetSSNMaxLength";

	/** Get SSN Regex */
	public static final String GET_SSN_REGEX = "GetSSNRegex";

	/** Get SSN Use Max Length */
	public static final String GET_SSN_USE_MAX_LENGTH = "GetSSNUseMaxLength";

	/** Get Email Address Maximum Length */
	public static final String GET_EMAIL_ADDRESS_MAX_LENGTH = "GetEmailAddressMaxLength";

	/** Get Driver's License Maximum Length */
	public static final String GET_DRIVER_LICENSE_MAX_LENGTH = "GetDriverLicenseMaxLength";

	/** Get Numeric Field Regex */
	public static final String GET_NUMERIC_FIELD_REGEX = "GetNumericFieldRegex";

	/** Get Numeric Field Use Maximum Length */
	public static final String GET_NUMERIC_FIELD_USE_MAX_LENGTH = "GetNumericFieldUseMaxLength";

	/** Get Alphanumeric Field Maximum Length */
	public static final String GET_ALPHANUMERIC_FIELD_MAX_LENGTH = "GetAlphaNumericFieldMaxLength";

	/** Get Alphanumeric Field Regex */
	public static final String GET_ALPHANUMERIC_FIELD_REGEX = "GetAlphaNumericFieldRegex";

	/** Get Alphanumeric Field Use Max Length */
	public static final String GET_ALPHANUMERIC_FIELD_USE_MAX_LENGTH = "GetAlphanumericFieldUseMaxLength";

	/** Get Phone Number Guidance Text */
	public static final String GET_PHONE_NUMBER_GUIDANCE_TEXT = "GetPhoneNumberGuidanceText";

	/** Get Email Address Guidance Text */
	public static final String GET_EMAIL_ADDRESS_GUIDANCE_TEXT = "GetEmailAddressGuidanceText";

	/** Get SSN Guidance Text */
	public static final String GET_SSN_GUIDANCE_TEXT = "GetSSNGuidanceText";

	/** Get Date Guidance Text */
	public static final String GET_DATE_GUIDANCE_TEXT = "GetDateGuidanceText";

	/** Get Driver's License Guidance Text */
	public static final String GET_DRIVER_LICENSE_GUIDANCE_TEXT = "GetDriverLicenseGuidanceText";

	/** Get Numeric Field Guidance Text */
	public static final String GET_NUMERIC_FIELD_GUIDANCE_TEXT = "GetNumericFieldGuidanceText";

	/** Get Alphanumeric Field Guidance Text */
	public static final String GET_ALPHANUMERIC_FIELD_GUIDANCE_TEXT = "GetAlphaNumericFieldGuidanceText";

	/** Display QR Code Button Label */
	public static final String DISPLAY_QR_CODE_BUTTON_LABEL = "DisplayQRCodeButtonLabel";
	
	/** Get Radio Button Selection Submit Button Label */
	public static final String GET_RADIO_BUTTON_SELECTION_SUBMIT_BUTTON_LABEL = "GetRadioButtonSelectionSubmitLabel";

	/** Get Radio Button Selection Skip Button Label */
	public static final String GET_RADIO_BUTTON_SELECTION_SKIP_BUTTON_LABEL = "GetRadioButtonSelectionSkipLabel";

	/** Gift Card Pin Entry On POS Enabled */
	public static final String GIFT_CARD_PIN_ENTRY_ON_POS_ENABLED = "GiftCardPinEntryOnPOSEnabled";

	/** Gift Card Pin Entry On PED Enabled */
	public static final String GIFT_CARD_PIN_ENTRY_ON_PED_ENABLED = "GiftCardPinEntryOnPEDEnabled";

	/** Gift Card Pin Entry Minimum Length */
	public static final String GIFT_CARD_PIN_ENTRY_MIN_LENGTH = "GiftCardPinEntryMinimumLength";

	/** Gift Card Pin Entry Maximum Length */
	public static final String GIFT_CARD_PIN_ENTRY_MAX_LENGTH = "GiftCardPinEntryMaximumLength";

	/** Gift Card Pin Entry Retries */
	public static final String GIFT_CARD_PIN_ENTRY_RETRIES = "GiftCardPinEntryRetries";

	/** Gift Card Pin Entry Types */
	public static final String GIFT_CARD_PIN_ENTRY_TYPES = "GiftCardPinEntryTypes";
	
	/** Gift Card Providers */
	public static final String GIFT_CARD_PROVIDERS = "GiftCardProviders";
	
	/** Gift Card Providers Prompt Timeout */
	public static final String GIFT_CARD_PROVIDERS_PROMPT_TIMEOUT = "GiftCardProvidersPromptTimeout";

	/** eWallet Processing Enabled */
	public static final String EWALLET_PROCESSING_ENABLED = "EWalletProcessingEnabled";

	/** eWallet Issuer ID's */
	public static final String EWALLET_ISSUER_IDS = "EWalletIssuerIds";

	/** Card Acquisition Enabled */
	public static final String CARD_ACQUISITION_ENABLED = "CardAcquisitionEnabled";

	/** Card Acquisition Prompt Timeout */
	public static final String CARD_ACQUISITION_PROMPT_TIMEOUT = "CardAcquisitionPromptTimeout";

	/** Installments Enabled */
	public static final String INSTALLMENTS_ENABLED = "InstallmentsEnabled";

	/** Maximum Installments Allowed */
	public static final String MAX_INSTALLMENTS_ALLOWED = "MaxInstallmentsAllowed";

	/** Debit/Credit Selection Prompt Timeout */
	public static final String DEBIT_CREDIT_SELECTION_PROMPT_TIMEOUT = "DebitCreditSelectionPromptTimeout";

	/** No of Installments Prompt Timeout */
	public static final String NO_OF_INSTALLMENTS_PROMPT_TIMEOUT = "NoOfInstallmentsPromptTimeout";

	/**  No of Installments Prompt Retries */
	public static final String NO_OF_INSTALLMENTS_PROMPT_RETRIES = "NoOfInstallmentsPromptRetries";

	/** Use Legacy Token Logic Enabled */
	public static final String USE_LEGACY_TOKEN_LOGIC_ENABLED = "UseLegacyTokenLogicEnabled";

	/** Static Merchant Ref */
	public static final String STATIC_MERCHANT_REF = "MerchantReference";

	/** Dynamic Merchant Ref Format */
	public static final String DYNAMIC_MERCHANT_REF_FORMAT = "MerchantReferenceFormat";

	/** Dynamic Merchant Ref Special Char */
	public static final String DYNAMIC_MERCHANT_REF_SPECIAL_CHAR = "MerchantReferenceSpecialChar";
	
	/** Suppress Merchant Copy For Decline */
	public static final String SUPPRESS_MERCHANT_COPY_FOR_DECLINE = "SuppressMerchantCopyForDecline";

	/** Do Not Combine Customer Receipt For Decline */
	public static final String DO_NOT_COMBINE_CUSTOMER_RECEIPT_FOR_DECLINE = "DoNotCombineCustomerReceiptForDecline";

	/** Quick Chip Enabled */
	public static final String QUICK_CHIP_ENABLED = "QuickChipEnabled";

	/** Quick Chip Average Transaction Value */
	public static final String QUICK_CHIP_AVERAGE_TRANSACTION_VALUE = "QuickChipAverageTransactionValue";

	/** Ref Refund Use Card Token Enabled */
	public static final String REF_REFUND_USE_CARD_TOKEN_ENABLED = "RefRefundUseCardTokenEnabled";

	/** Tokenize Anonymous Cards Enabled */
	public static final String TOKENIZE_ANONYMOUS_CARDS_ENABLED = "TokenizeAnonymousCardsEnabled";
	
	/** Loyalty Brands Enabled */
	public static final String LOYALTY_BRANDS_ENABLED = "LoyaltyBrandsEnabled";
	
	/** Allowed Loyalty Brands */
	public static final String ALLOWED_LOYALTY_BRANDS = "AllowedLoyaltyBrands";

	/** Cell Phone Recharge Prompt For Card Or Cash Enabled */
	public static final String CELL_PHONE_RECHARGE_PROMPT_FOR_CARD_OR_CASH_ENABLED = "CellPhoneRechargePromptForCardOrCashEnabled";

	/** Cell Phone Recharge Prompt For Card Or Cash Selection Timeout */
	public static final String CELL_PHONE_RECHARGE_PROMPT_FOR_CARD_OR_CASH_TIMEOUT = "CellPhoneRechargePromptForCardOrCashTimeout";

	/** Invoice Payment Prompt For Card Or Cash Enabled */
	public static final String INVOICE_PAYMENT_PROMPT_FOR_CARD_OR_CASH_ENABLED = "InvoicePaymentPromptForCardOrCashEnabled";

	/** Invoice Payment Prompt For Card Or Cash Selection Timeout */
	public static final String INVOICE_PAYMENT_PROMPT_FOR_CARD_OR_CASH_TIMEOUT = "InvoicePaymentPromptForCardOrCashTimeout";

	/** Invoice Payment Prompt For Scan Barcode Retries */
	public static final String INVOICE_PAYMENT_PROMPT_SCAN_BARCODE_RETRIES = "InvoicePaymentPromptScanBarcodeRetries";
	
	/** Core ID of the Base Cores */
	public static final String CORE_ID = "CoreId";

	/** Number of hours after which a Pay By Link payment link expires */
	public static final String PAYBYLINK_EXPIRES_AT_HOURS = "PayByLinkExpiresAtHours";

	/** Mask Print Data Request in Protocol Logs */
	public static final String PRINT_DATA_LOG_MASKING = "PrintDataLogMasking";
	
	/** Find phone number with usage type '63' for customer QR code for Pay By Link */
	public static final String GET_PHONE_USE_TYPE_63 = "GetPhoneUseType63";
	/**
	 * Legacy logic to copy OPIRetail cardToken value to X-Stores origAltTransRef attribute.
	 */
	public static final String LEGACY_XSTORE_COPY_CARDTOKEN_TO_ORIGINALALTTRANSREF = "LegacyXstoreCopyCardTokenToOrigAltTransRef";
	
	/**
	 * Print Custom Receipt as text lines
	 */
	public static final String CUSTOM_FORMS_USE_SEPARATE_TEXTLINES = "CustomFormsUseSeparateTextLines";
	
	/**
	 * Adds the entity data specifying a boolean value as input. The field is formatted based on
	 * how the protocol.xml has been configure. This is because, the string values for "true" and "false" varies per field
	 *
	 * @param entity
	 * 		the entity name/field
	 * @param val
	 * 		the boolean value corresponding to the supplied entity name
	 *
	 * @throws ValidationException
	 * 		if a value cannot be assigned to the supplied entity
	 */
	public void setData(String entity, boolean val) throws ValidationException;

	/**
	 * Adds the entity data specifying a boolean value as input. The field is formatted based on
	 * how the protocol.xml has been configure. This is because, the string values for "true" and "false" varies per field
	 *
	 * @param entity
	 * 		the entity name/field
	 * @param val
	 * 		the boolean value corresponding to the supplied entity name
	 * @param keyword
	 * 		the keyword flag associated with the entity name
	 *
	 * @throws ValidationException
	 * 		if a value cannot be assigned to the supplied entity
	 */
	public void setData(String entity, boolean val, boolean keyword) throws ValidationException;

	/**
	 * Gets the data representation of the contained OPIRetailMessage. Entity formatted
	 *
	 * @param formatted
	 *      whether the data is formatted by the Entity Format Handler
	 *
	 * @return
	 *      serialised string data
	 *
	 * @throws ValidationException
	 *      if a required value has not been configured
	 */
	public String getData(boolean formatted) throws ValidationException;

	/**
	 * Gets the data representation of the contained OPIRetailMessage. Entity formatted
	 *
	 * @param mask
	 *      true if OPIRetailLink EPS Adapter values should be masked
	 * @param formatted
	 *      whether the data is formatted by the Entity Format Handler
	 *
	 * @return
	 *      the message data
	 *
	 * @throws ValidationException
	 *      if a required value has not been configured
	 */
	public String getData(boolean mask, boolean formatted) throws ValidationException;

	/**
	 * Adds the entity data specifying an object value as input
	 *
	 * @param entity
	 * 		the entity name/field
	 * @param val
	 * 		entity corresponding value
	 *
	 * @throws ValidationException
	 * 		if a value cannot be assigned to the supplied entity
	 */
	public void addData(String entity, Object val) throws ValidationException;

	/**
	 * Adds the entity data to the message
	 *
	 * @throws ValidationException
	 * 		if a value cannot be assigned to the supplied entity
	 */
	public void addEntityData() throws ValidationException;

	/**
	 * Gets the raw data representation of the message
	 *
	 * @return
	 * 		the message data
	 */
	public String getRawData();

}
