package oracle.eftlink.opiretail.message;
import java.util.Map;
import java.util.regex.Pattern;
import manito.eft.common.log.EPSLogger;

/**
 * Base class of the OPI Retail transaction responses. It holds the tag names, entry mode,
 * response code and DCC constants, the field length limits, and the string fields that
 * hold a transaction response's data.
 */
public abstract class TransactionResponse extends BaseResponse implements OPIRetailTransactionResponse
{

	/** Serial Version UID */
	private static final long serialVersionUID = 1L;

	/** EPSLogger. */
	private final static EPSLogger LOG = EPSLogger.getEPSLogger(TransactionResponse.class);

	/** Tag for Transaction Response, the simple name of this class */
	public static final String TRANSACTION_RESPONSE_TAG = TransactionResponse.class.getSimpleName();

	/** Tag for Sequence No */
	public static final String SEQUENCE_NO_TAG = "SequenceNo";

	/** Tag for TransType */
	public static final String TRANS_TYPE_TAG = "TransType";

	/** Tag for Response Code */
	public static final String RESP_CODE_TAG = "RespCode";

	/** Tag for Response Text */
	public static final String RESP_TEXT_TAG = "RespText";

	/** Tag for Transaction Amount */
	public static final String TRANS_AMOUNT_TAG = "TransAmount";

	/** Tag for Other Amount */
	public static final String OTHER_AMOUNT_TAG = "OtherAmount";

	/** Tag for Retrieval Reference Number */
	public static final String RRN_TAG = "RRN";

	/** Tag for Alternate Transaction Reference */
	public static final String ALTERNATE_TRANS_REF_TAG = "AlternateTransRef";

	/** Tag for Miscellaneous Data */
	public static final String MISCELLANEOUS_DATA_TAG = "MiscellaneousData";

	/** Tag for Offline Flag which indicates whether the transaction is offline capture or online */
	public static final String OFFLINE_FLAG_TAG = "OfflineFlag";

	/** Tag for Transaction Token */
	public static final String TRANS_TOKEN_TAG = "TransToken";

	/** Tag for Authorization Code */
	public static final String AUTH_CODE_TAG = "AuthCode";

	/** Tag for Issuer ID */
	public static final String ISSUER_ID_TAG = "IssuerId";

	/** Tag for PAN */
	public static final String PAN_TAG = "PAN";

	/** Tag for ExpiryDate */
	public static final String EXPIRY_DATE_TAG = "ExpiryDate";

	/** Tag for EntryMode */
	public static final String ENTRY_MODE_TAG = "EntryMode";

	/** Tag for Balance */
	public static final String BALANCE_TAG = "Balance";

	/** Tag for DCC_INDICATOR */
	public static final String DCC_INDICATOR_TAG = "DCCIndicator";

	/** Tag for Billing Currency */
	public static final String BILLING_CURRENCY_TAG = "BillingCurrency";

	/** Tag for Billing Amount */
	public static final String BILLING_AMOUNT_TAG = "BillingAmount";

	/** Tag for DCC Exchange Rate */
	public static final String DCC_EXCHANGE_RATE_TAG = "DCCExchangeRate";

	/** Tag for Merchant ID */
	public static final String MERCHANT_ID_TAG = "MerchantId";

	/** Tag for Terminal ID */
	public static final String TERMINAL_ID_TAG = "TerminalId";

	/** Tag for PrintData */
	public static final String PRINT_DATA_TAG = "PrintData";

	/** Tag for Electronic Signature */
	public static final String ELECTRONIC_SIGNATURE_TAG = "ElectronicSignature";

	/** Tag for Mime Type */
	public static final String MIME_TYPE_TAG = "MimeType";

	/** Tag for Track1Data */
	public static final String TRACK_1_DATA_TAG = "Track1Data";

	/** Tag for Track2Data */
	public static final String TRACK_2_DATA_TAG = "Track2Data";

	/** Tag for Track3Data */
	public static final String TRACK_3_DATA_TAG = "Track3Data";

	/** Tag for Start Date */
	public static final String START_DATE_TAG = "StartDate";

	/** Tag for Customer Selection */
	public static final String CUSTOMER_SELECTION_TAG = "CustomerSelection";

	/** Tag for Data Name */
	public static final String DATA_NAME_TAG = "DataName";

	/** Tag for Value */
	public static final String VALUE_TAG = "Value";

	/** Tag for Customer Selection Name */
	public static final String SELECTION_NAME_TAG = "SelectionName";

	/** Tag for Cashback Amount */
	public static final String CASHBACK_AMOUNT_TAG = "CashBackAmount";

	/** Tag of the id of wallet request */
	public static final String WALLET_REQUEST_ID_TAG = "WalletRequestId";

	/** Tag for the id of wallet provider order */
	public static final String WALLET_PROVIDER_ORDER_ID_TAG = "WalletProviderOrderId";

	/** Tag for the bin range of card set for installment plan */
	public static final String BIN_RANGE_TAG = "BinRange";

	/** Tag for the country code of card set for installment plan */
	public static final String COUNTRY_CODE_TAG = "CountryCode";

	/** Tag for the N no of installment for the selected plan */
	public static final String NO_OF_INSTALLMENTS_TAG = "NoOfInstallments";

	/** Tag for customer id */
	public static final String CUSTOMER_ID_TAG = "CustomerId";

	/** Tag for card alias */
	public static final String CARD_ALIAS_TAG = "CardAlias";

	/** Tag for Provider ID */
	public static final String PROVIDER_ID_TAG = "ProviderID";

	/** Tag for Cardholder name */
	public static final String CARDHOLDER_NAME_TAG = "CardholderName";

	/** Tag for Cardholder email */
	public static final String CARDHOLDER_EMAIL_TAG = "CardholderEmail";

	/** Tag for Wallet account alias */
	public static final String WALLET_ACCOUNT_ALIAS_TAG = "WalletAccountAlias";

	/** Tag for Customer's loyalty id */
	public static final String LOYALTY_ID_TAG = "LoyaltyId";

	/** Tag for Customer's loyalty brand */
	public static final String LOYALTY_BRAND_TAG = "LoyaltyBrand";

	/** Tag for debit preferred flag, indicating whether the card is debit preferred */
	public static final String DEBIT_PREFERRED_FLAG_TAG = "DebitPreferredFlag";

	/** Tag for N no of installment be returned */
	public static final String INSTALLMENTS_PLAN_TAG = "InstallmentsPlan";

	/** Tag for the donation amount */
	public static final String DONATIONS_AMOUNT_TAG = "DonationsAmount";

	/** Tag for the cash payment indicator */
	public static final String CASH_PAYMENT_FLAG_TAG = "CashPaymentFlag";

	/** Tag for Service Provider Code */
	public static final String SERVICE_PROVIDER_CODE_TAG = "ServiceProviderCode";

	/** Tag for Service Provider Name */
	public static final String SERVICE_PROVIDER_NAME_TAG = "ServiceProviderName";

	/** Tag for Recharge Amount */
	public static final String RECHARGE_AMOUNT_TAG = "RechargeAmount";

	/** Tag for Recharge Transaction Reference */
	public static final String RECHARGE_TRANS_REF_TAG = "RechargeTransRef";

	/** Tag for Recharge Authorization Code */
	public static final String RECHARGE_AUTH_CODE_TAG = "RechargeAuthCode";

	/** Tag for Phone Number Recharged */
	public static final String PHONE_NUMBER_RECHARGED_TAG = "PhoneNumberRecharged";

	/** Tag for Invoice Number */
	public static final String INVOICE_NUMBER_TAG = "InvoiceNumber";

	/** Tag for Institution Name */
	public static final String INSTITUTION_NAME_TAG = "InstitutionName";

	/** Tag for Beneficiary Name */
	public static final String BENEFICIARY_NAME_TAG = "BeneficiaryName";

	/** Tag for Original Amount */
	public static final String ORIGINAL_AMOUNT_TAG = "OriginalAmount";

	/** Tag for Increase Amount */
	public static final String INCREASE_AMOUNT_TAG = "IncreaseAmount";

	/** Tag for Discount Amount */
	public static final String DISCOUNT_AMOUNT_TAG = "DiscountAmount";

	/** Tag for Due Date */
	public static final String DUE_DATE_TAG = "DueDate";

	/** Tag for Extra Payment Data */
	public static final String EXTRA_PAYMENT_DATA_TAG = "ExtraPaymentData";

	/** Tag for external terminal id */
	public static final String EXT_TERMINAL_ID_TAG = "ExtTerminalId";

	/** Tag for url */
	public static final String URL_TAG = "URL";

	/** Tag for expires at */
	public static final String EXPIRES_AT_TAG = "ExpiresAt";

	/** Entry Mode: EMV fallback */
	public static final String EMV_FALLBACK = "00";

	/** Entry Mode: swiping without PIN */
	public static final String SWIPING_WITHOUT_PIN = "01";

	/** Entry Mode: card number entered manually */
	public static final String MANUAL_ENTER_CARD_NUMBER = "02";

	/** Entry Mode: swiping with PIN */
	public static final String SWIPING_WITH_PIN = "03";

	/** Entry Mode: EMV without PIN */
	public static final String EMV_WITHOUT_PIN = "04";

	/** Entry Mode: EMV with offline PIN */
	public static final String EMV_WITH_OFFLINE_PIN = "05";

	/** Entry Mode: EMV with online PIN */
	public static final String EMV_WITH_ONLINE_PIN = "06";

	/** Entry Mode: proximity via magnetic stripe */
	public static final String PROXIMITY_VIA_MAGNETIC_STRIPE = "07";

	/** Entry Mode: proximity via ICC */
	public static final String PROXIMITY_VIA_ICC = "08";

	/** Entry Mode: others */
	public static final String OTHERS = "09";

	/** Entry Mode: EMV fallback, signature verified */
	public static final String EMV_FALLBACK_SIG_VER = "10";

	/** Entry Mode: proximity via magnetic stripe, signature verified */
	public static final String PROXIMITY_VIA_MAGNETIC_STRIPE_SIG_VER = "11";

	/** Entry Mode: proximity via magnetic stripe, no CVM */
	public static final String PROXIMITY_VIA_MAGNETIC_STRIPE_NO_CVM = "12";

	/** Entry Mode: proximity via ICC, signature verified */
	public static final String PROXIMITY_VIA_ICC_SIG_VER = "13";

	/** Entry Mode: proximity via ICC, PIN verified */
	public static final String PROXIMITY_VIA_ICC_PIN_VER = "14";

	/** Entry Mode: proximity via ICC, customer device verified */
	public static final String PROXIMITY_VIA_ICC_CUSTOMER_DEVICE_VER = "15";

	/** Entry Mode: proximity via ICC, no CVM */
	public static final String PROXIMITY_VIA_ICC_NO_CVM = "16";

	/** Entry Mode: swiping without PIN, signature verified */
	public static final String SWIPING_WITHOUT_PIN_SIG_VER = "17";

	/** Entry Mode: swiping with PIN, PIN verified */
	public static final String SWIPING_WITH_PIN_PIN_VER = "18";

	/** Entry Mode: swiping, no CVM */
	public static final String SWIPING_NO_CVM = "19";

	/** Entry Mode: card number entered manually, signature verified */
	public static final String MANUAL_ENTER_CARD_NUMBER_SIG_VER = "20";

	/** Entry Mode: card number entered manually, no CVM */
	public static final String MANUAL_ENTER_CARD_NUMBER_NO_CVM = "21";

	/** Entry Mode: EMV, signature verified */
	public static final String EMV_SIG_VER = "22";

	/** Entry Mode: EMV, PIN verified */
	public static final String EMV_PIN_VER = "23";

	/** Entry Mode: EMV, PIN and signature verified */
	public static final String EMV_PIN_AND_SIG_VER = "24";

	/** Entry Mode: EMV, no CVM */
	public static final String EMV_NO_CVM = "25";

	/** Entry Mode: e-wallet payment */
	public static final String EWALLET_PAYMENT = "26";

	/** Entry Mode: saved card token, no CVM */
	public static final String SAVED_CARD_TOKEN_NO_CVM = "27";

	/** Response Code: transaction approved */
	public static final String TRANSACTION_APPROVED = "00";

	/** Response Code: refer to issuer */
	public static final String REFER_TO_ISSUER = "01";

	/** Response Code: refer to issuer, special condition */
	public static final String REFER_TO_ISSUER_SPECIAL = "02";

	/** Response Code: no merchant */
	public static final String NO_MERCHANT = "03";

	/** Response Code: pick up card */
	public static final String PICK_UP_CARD = "04";

	/** Response Code: do not honor */
	public static final String DO_NOT_HONOR = "05";

	/** Response Code: error */
	public static final String ERROR = "06";

	/** Response Code: pick up card, special condition */
	public static final String PICK_UP_CARD_SPECIAL = "07";

	/** Response Code: request in progress */
	public static final String REQUEST_IN_PROGRESS = "09";

	/** Response Code: approved for partial amount */
	public static final String APPROVED_FOR_PARTIAL_AMOUNT = "10";

	/** Response Code: approved (VIP) */
	public static final String APPROVED_VIP = "11";

	/** Response Code: invalid transaction */
	public static final String INVALID_TRANSACTION = "12";

	/** Response Code: invalid amount */
	public static final String INVALID_AMOUNT = "13";

	/** Response Code: invalid card number */
	public static final String INVALID_CARD_NUMBER = "14";

	/** Response Code: no issuer */
	public static final String NO_ISSUER = "15";

	/** Response Code: approved, update track 3 */
	public static final String APPROVED_UPDATE_TRACK_3 = "16";

	/** Response Code: device not registered */
	public static final String DEVICE_NOT_REGISTERED = "17";

	/** Response Code: user not found */
	public static final String USER_NOT_FOUND = "18";

	/** Response Code: re-enter last transaction */
	public static final String RE_ENTER_LAST_TRANSACTION = "19";

	/** Response Code: no action taken */
	public static final String NO_ACTION_TAKEN = "21";

	/** Response Code: suspected malfunction */
	public static final String SUSPECTED_MALFUNCTION = "22";

	/** Response Code: unacceptable transaction fee */
	public static final String UNACCEPTABLE_TRANSACTION_FEE = "23";

	/** Response Code: no open check on this table */
	public static final String NO_OPEN_CHECK_ON_THIS_TABLE = "24";

	/** Response Code: unable to locate record on file */
	public static final String UNABLE_TO_LOCATE_RECORD_ON_FILE = "25";

	/** Response Code: check is opened */
	public static final String CHECK_IS_OPENED = "26";

	/** Response Code: user not logged in yet */
	public static final String USER_NOT_LOGIN_YET = "27";

	/** Response Code: already paid */
	public static final String ALREADY_PAID = "28";

	/** Response Code: no privilege to perform refund */
	public static final String NO_PRIVILEGE_TO_PERFORM_REFUND = "29";

	/** Response Code: format error */
	public static final String FORMAT_ERROR = "30";

	/** Response Code: bank not supported by switch */
	public static final String BANK_NOT_SUPPORTED_BY_SWITCH = "31";

	/** Response Code: expired card, capture */
	public static final String EXPIRED_CARD_CAPTURE = "33";

	/** Response Code: suspected fraud, retain card */
	public static final String SUSPECTED_FRAUD_RETAIN_CARD = "34";

	/** Response Code: card acceptor contact acquirer, retain card */
	public static final String CARD_ACCEPTOR_CONTACT_ACQUIRER_RETAIN_CARD = "35";

	/** Response Code: restricted card, retain card */
	public static final String RESTRICTED_CARD_RETAIN_CARD = "36";

	/** Response Code: contact acquirer security department, retain card */
	public static final String CONTACT_ACQUIRER_SECURITY_DEPARTMENT_RETAIN_CARD = "37";

	/** Response Code: PIN tries exceeded, capture */
	public static final String PIN_TRIES_EXCEEDED_CAPTURE = "38";

	/** Response Code: no credit account */
	public static final String NO_CREDIT_ACCOUNT = "39";

	/** Response Code: function not supported */
	public static final String FUNCTION_NOT_SUPPORTED = "40";

	/** Response Code: lost card */
	public static final String LOST_CARD = "41";

	/** Response Code: no universal account */
	public static final String NO_UNIVERSAL_ACCOUNT = "42";

	/** Response Code: stolen card */
	public static final String STOLEN_CARD = "43";

	/** Response Code: no investment account */
	public static final String NO_INVESTMENT_ACCOUNT = "44";

	/** Response Code: posting failure */
	public static final String POSTING_FAILURE = "45";

	/** Response Code: insufficient funds */
	public static final String INSUFFICIENT_FUNDS = "51";

	/** Response Code: no check account */
	public static final String NO_CHECK_ACCOUNT = "52";

	/** Response Code: no savings account */
	public static final String NO_SAVINGS_ACCOUNT = "53";

	/** Response Code: expired card */
	public static final String EXPIRED_CARD = "54";

	/** Response Code: incorrect PIN */
	public static final String INCORRECT_PIN = "55";

	/** Response Code: no card record */
	public static final String NO_CARD_RECORD = "56";

	/** Response Code: function not permitted to cardholder */
	public static final String FUNCTION_NOT_PERMITTED_TO_CARDHOLDER = "57";

	/** Response Code: function not permitted to terminal */
	public static final String FUNCTION_NOT_PERMITTED_TO_TERMINAL = "58";

	/** Response Code: suspected fraud */
	public static final String SUSPECTED_FRAUD = "59";

	/** Response Code: card acceptor contact acquirer */
	public static final String ACCEPTOR_CONTACT_ACQUIRER = "60";

	/** Response Code: exceeds withdrawal limit */
	public static final String EXCEEDS_WITHDRAWAL_LIMIT = "61";

	/** Response Code: restricted card */
	public static final String RESTRICTED_CARD = "62";

	/** Response Code: security violation */
	public static final String SECURITY_VIOLATION = "63";

	/** Response Code: original amount incorrect */
	public static final String ORIGINAL_AMOUNT_INCORRECT = "64";

	/** Response Code: card acceptor contact acquirer security */
	public static final String ACCEPTOR_CONTACT_ACQUIRER_SECURITY = "66";

	/** Response Code: capture card */
	public static final String CAPTURE_CARD = "67";

	/** Response Code: PIN tries exceeded */
	public static final String PIN_TRIES_EXCEEDED = "75";

	/** Response Code: CVV validation error */
	public static final String CVV_VALIDATION_ERROR = "82";

	/** Response Code: cutoff in progress */
	public static final String CUTOFF_IN_PROGRESS = "90";

	/** Response Code: host or card issuer unavailable */
	public static final String HOST_OR_CARD_ISSUER_UNAVAILABLE = "91";

	/** Response Code: unable to route transaction */
	public static final String UNABLE_TO_ROUTE_TRANSACTION = "92";

	/** Response Code: cannot complete, violation of the law */
	public static final String CANNOT_COMPLETE_VIOLATION_OF_THE_LAW = "93";

	/** Response Code: duplicate transaction */
	public static final String DUPLICATE_TRANSACTION = "94";

	/** Response Code: system error */
	public static final String SYSTEM_ERROR = "96";

	/** Response Code: read card error */
	public static final String READ_CARD_ERROR = "P2";

	/** Response Code: cancelled by user */
	public static final String USER_CANCEL = "P3";

	/** Response Code: cancelled by POS */
	public static final String POS_CANCEL = "P4";

	/** Response Code: terminal proprietary code */
	public static final String TERMINAL_PROPRIETARY_CODE = "PT";

	/** DCC Indicator: DCC not supported */
	public static final String DCC_NOT_SUPPORTED = "0";

	/** DCC Indicator: DCC qualified and guest opted in */
	public static final String DCC_QUALIFIED_AND_GUEST_OPT_IN_DCC = "1";

	/** DCC Indicator: DCC qualified and guest opted out */
	public static final String DCC_QUALIFIED_AND_GUEST_OPT_OUT_DCC = "2";

	/** Currency codes map */
	public static final Map<String, String> CURRENCY_CODES;

	/** Sequence No. Maximum Length is 12 */
	public static final int SEQUENCE_NO_MAX_LENGTH = 12;

	/** Transaction Type. Fixed Length is 2 */
	public static final int TRANS_TYPE_LENGTH = 2;

	/** Entry Mode. Fixed Length is 2 */
	public static final int ENTRY_MODE_LENGTH = 2;

	/** Response Code. Fixed Length is 2 */
	public static final int RESP_CODE_LENGTH = 2;

	/** Response Text maximum Length is 64 */
	public static final int RESP_TEXT_MAX_LENGTH = 64;

	/** Transaction Amount maximum length is 12 */
	public static final int TRANS_AMOUNT_MAX_LENGTH = 12;

	/** Other Amount maximum length is 12 */
	public static final int OTHER_AMOUNT_MAX_LENGTH = 12;

	/** Retrieval Reference Number maximum length is 30 */
	public static final int RRN_MAX_LENGTH = 30;

	/** Alternate Transaction Reference maximum length is 64 */
	public static final int ALTERNATE_TRANS_REF_MAX_LENGTH = 64;

	/** Miscellaneous Data maximum length is 4096 */
	public static final int MISCELLANEOUS_DATA_MAX_LENGTH = 4096;

	/** Offline Flag Fixed Length is 1 */
	public static final int OFFLINE_FLAG_LENGTH = 1;

	/** Transaction Token maximum length is 30 */
	public static final int TRANS_TOKEN_MAX_LENGTH = 30;

	/** Names of the data a customer can be asked for */
	public enum DataName {
		SSN,
		AGE,
		PHONE,
		EMAIL,
		DRIVERS_LICENSE,
		CARD,
		DOB,
		OTHER
	}

	/** Alphanumeric pattern for the Transaction Token */
	public static final Pattern TRANS_TOKEN_ALPHA_NUMERIC_REGEX = Pattern.compile("[a-zA-Z0-9]+");

	/** Authorization Code minimum length is 2 */
	public static final int AUTH_CODE_MIN_LENGTH = 2;

	/** Authorization Code maximum length is 6 */
	public static final int AUTH_CODE_MAX_LENGTH = 6;

	/** Issuer ID length is 2 */
	public static final int ISSUER_ID_LENGTH = 2;

	/** PAN maximum length is 30 */
	public static final int PAN_MAX_LENGTH = 30;

	/** Expire date length is 4 */
	public static final int EXPIRY_DATE_LENGTH = 4;

	/** Balance maximum length is 12 */
	public static final int BALANCE_MAX_LENGTH = 12;

	/** DCC Indicator length is 1 */
	public static final int DCC_INDICATOR_LENGTH = 1;

	/** Billing Currency length is 3 */
	public static final int BILLING_CURRENCY_LENGTH = 3;

	/** Billing Amount maximum length is 12 */
	public static final int BILLING_AMOUNT_MAX_LENGTH = 12;

	/** DCC Exchange Rate maximum length is 10 */
	public static final int DCC_EXCHANGE_RATE_MAX_LENGTH = 10;

	/** Merchant ID maximum length is 15 */
	public static final int MERCHANT_ID_MAX_LENGTH = 15;

	/** Terminal ID maximum length is 8 */
	public static final int TERMINAL_ID_MAX_LENGTH = 8;

	/** Print Data maximum length is 8KB */
	public static final int PRINT_DATA_MAX_LENGTH = 8192;

	/** Electronic Signature maximum length is 16KB */
	public static final int ELECTRONIC_SIGNATURE_MAX_LENGTH = 16384;

	/** Mime Type length is 3 */
	public static final int MIME_TYPE_LENGTH = 3;

	/** Track1 Data maximum length is 200 */
	public static final int TRACK_1_DATA_MAX_LENGTH = 200;

	/** Track2 Data maximum length is 200 */
	public static final int TRACK_2_DATA_MAX_LENGTH = 200;

	/** Track3 Data maximum length is 200 */
	public static final int TRACK_3_DATA_MAX_LENGTH = 200;

	/** Start Date length is 4 */
	public static final int START_DATE_LENGTH = 4;

	/** Customer Selection maximum length is 2 */
	public static final int CUSTOMER_SELECTION_MAX_LENGTH = 2;

	/** Data Name maximum length is 32 */
	public static final int DATA_NAME_MAX_LENGTH = 32;

	/** Value maximum length is 128 */
	public static final int VALUE_MAX_LENGTH = 128;

	/** Customer Selection Name maximum length is 32 */
	public static final int SELECTION_NAME_MAX_LENGTH = 32;

	/** Cashback Amount maximum length is 12 */
	public static final int CASHBACK_AMOUNT_MAX_LENGTH = 12;

	/** Request ID maximum length is 60 */
	public static final int WALLET_REQUEST_ID_MAX_LENGTH = 60;

	/** Wallet Order ID maximum length is 60 */
	public static final int WALLET_PROVIDER_ORDER_ID_MAX_LENGTH = 60;

	/** Bin Range maximum length is 8 */
	public static final int BIN_RANGE_MAX_LENGTH = 8;

	/** Country Code length is 3 */
	public static final int COUNTRY_CODE_LENGTH = 3;

	/** Number of Installment maximum length is 3 */
	public static final int NO_OF_INSTALLMENTS_MAX_LENGTH = 3;

	/** Customer Id maximum length is 60 */
	public static final int CUSTOMER_ID_MAX_LENGTH = 60;

	/** Card Alias maximum length is 60 */
	public static final int CARD_ALIAS_MAX_LENGTH = 60;

	/** Provider ID maximum length is 15 */
	public static final int PROVIDER_ID_MAX_LENGTH = 15;

	/** Cardholder name maximum length is 26 */
	public static final int CARDHOLDER_NAME_MAX_LENGTH = 26;

	/** Cardholder email maximum length is 254 */
	public static final int CARDHOLDER_EMAIL_MAX_LENGTH = 254;

	/** Wallet Account Alias name maximum length is 60 */
	public static final int WALLET_ACCOUNT_ALIAS_MAX_LENGTH = 60;

	/** Loyalty ID maximum length is 30 */
	public static final int LOYALTY_ID_MAX_LENGTH = 30;

	/** Loyalty Brand maximum length is 30 */
	public static final int LOYALTY_BRAND_MAX_LENGTH = 30;

	/** Debit Preferred Flag maximum length is 1 */
	public static final int DEBIT_PREFERRED_FLAG_MAX_LENGTH = 1;

	/** Installment Plan maximum length is 24 */
	public static final int INSTALLMENTS_PLAN_MAX_LENGTH = 24;

	/** Donations amount maximum length is 12 */
	public static final int DONATIONS_AMOUNT_MAX_LENGTH = 12;

	/** Cash Payment Flag maximum length is 1 */
	public static final int CASH_PAYMENT_FLAG_MAX_LENGTH = 1;

	/** Service Provider Code maximum length is 16 */
	public static final int SERVICE_PROVIDER_CODE_MAX_LENGTH = 16;

	/** Service Provider Name maximum length is 50 */
	public static final int SERVICE_PROVIDER_NAME_MAX_LENGTH = 50;

	/** Recharge Amount maximum length is 12 */
	public static final int RECHARGE_AMOUNT_MAX_LENGTH = 12;

	/** Recharge Transaction Reference Number maximum length is 32 */
	public static final int RECHARGE_TRANS_REF_MAX_LENGTH = 32;

	/** Recharge Authorization Code maximum length is 32 */
	public static final int RECHARGE_AUTH_CODE_MAX_LENGTH = 32;

	/** Phone Number Recharged maximum length is 16 */
	public static final int PHONE_NUMBER_RECHARGED_MAX_LENGTH = 16;

	/** Invoice Number maximum length is 64 */
	public static final int INVOICE_NUMBER_MAX_LENGTH = 64;

	/** Institution Name maximum length is 50 */
	public static final int INSTITUTION_NAME_MAX_LENGTH = 50;

	/** Beneficiary name maximum length is 50 */
	public static final int BENEFICIARY_NAME_MAX_LENGTH = 50;

	/** Original Amount maximum length is 12 */
	public static final int ORIGINAL_AMOUNT_MAX_LENGTH = 12;

	/** Increase Amount maximum length is 12 */
	public static final int INCREASE_AMOUNT_MAX_LENGTH = 12;

	/** Discount Amount maximum length is 12 */
	public static final int DISCOUNT_AMOUNT_MAX_LENGTH = 12;

	/** Due Date maximum length is 10 */
	public static final int DUE_DATE_MAX_LENGTH = 10;

	/** Extra Payment Data maximum length is 4096 */
	public static final int EXTRA_PAYMENT_DATA_MAX_LENGTH = 4096;

	/** External Terminal ID maximum length is 32 */
	public static final int EXT_TERMINAL_ID_MAX_LENGTH = 32;

	/** URL maximum length is 256 */
	public static final int URL_MAX_LENGTH = 256;

	/** The expected Transaction Type, this should never be serialized**/
	protected transient String expectedTransType;

	/** The Sequence No */
	protected String sequenceNo = "";

	/** The Transaction Type */
	protected String transType = "";

	/** The Transaction Amount */
	protected String transAmount = "";

	/** Other Amount */
	protected String otherAmount = "";

	/** The Response Code */
	protected String respCode = "";

	/** The Response Text */
	protected String respText = "";

	/** The Retrieval Reference Number (RRN) */
	protected String rrn = "";

	/** Alternate transaction reference data */
	protected String alternateTransRef = "";

	/** Indicating whether the transaction is an offline capture or online */
	protected String offlineFlag = "";

	/** Transaction reference for offline transaction captured */
	protected String transToken = "";

	/** Authorization Code */
	protected String authCode = "";

	/** Issuer ID */
	protected String issuerId = "";

	/** The PAN */
	protected String pan = "";

	/** The Expiry Date */
	protected String expiryDate = "";

	/** The EntryMode */
	protected String entryMode = "";

	/** The balance of selected account */
	protected String balance = "";

	/** The indicator of DCC. See {@link #DCC_NOT_SUPPORTED},{@link #DCC_QUALIFIED_AND_GUEST_OPT_IN_DCC} and {@link #DCC_QUALIFIED_AND_GUEST_OPT_OUT_DCC} */
	protected String dccIndicator = "";

	/** The billing currency code */
	protected String billingCurrency = "";

	/** The amount of billing currency */
	protected String billingAmount = "";

	/** The DCC Exchange Rate */
	protected String dccExchangeRate = "";

	/** The Merchant ID */
	protected String merchantId = "";

	/** The POS Terminal ID */
	protected String terminalId = "";

	/** The Print data */
	protected String printData = "";

	/** The Electronic Signature */
	protected String electronicSignature = "";

	/** The Mime Type */
	protected String mimeType = "";

	/** The Track1 data */
	protected String track1Data = "";

	/** The Track2 data */
	protected String track2Data = "";

	/** The Track3 data */
	protected String track3Data = "";

	/** The start date */
	protected String startDate = "";

	/** The customer selection */
	protected String customerSelection = "";

	/** The data name */
	protected String dataName = "";

	/** The value corresponding to the data name */
	protected String value = "";

	/** The selection name */
	protected String selectionName = "";

	/** The Cashback Amount */
	protected String cashBackAmount = "";

	/** The miscellaneous data */
	protected String miscellaneousData = "";

	/** The wallet request id */
	protected String walletRequestId = "";

	/** The wallet provider order id */
	protected String walletProviderOrderId = "";

	/** Bin range of card set for installment plan */
	protected String binRange = "";

	/** The country code of card set for installment plan */
	protected String countryCode = "";

	/** The N No of Installment for the selected plan */
	protected String noOfInstallments = "";

	/** The customer id */
	protected String customerId = "";

	/** The alias of card */
	protected String cardAlias = "";

	/** The loyalty id */
	protected String loyaltyId = "";

	/** The loyalty brand */
	protected String loyaltyBrand = "";

	/** The provider ID */
	protected String providerID = "";

	/** The cardholder name */
	protected String cardholderName = "";

	/** The cardholder email */
	protected String cardholderEmail = "";

	/** The alias of wallet account */
	protected String walletAccountAlias = "";

	/** The flag for debit preferred card */
	protected String debitPreferredFlag = "";

	/** The installment plan */
	protected String installmentsPlan = "";

	/** The amount of donations */
	protected String donationsAmount = "";

	/** The indicator for cash payment */
	protected String cashPaymentFlag = "";

	/** The Service Provider Code */
	protected String serviceProviderCode = "";

	/** The Service Provider Name */
	protected String serviceProviderName = "";

	/** The Recharge Amount */
	protected String rechargeAmount = "";

	/** The Recharge Transaction Reference Number */
	protected String rechargeTransRef = "";

	/** The Recharge Authorization Code */
	protected String rechargeAuthCode = "";

	/** The Phone Number Recharged */
	protected String phoneNumberRecharged = "";

	/** The Invoice Number */
	protected String invoiceNumber = "";

	/** The Institution Name */
	protected String institutionName = "";

	/** The Beneficiary name */
	protected String beneficiaryName = "";

	/** The Original Amount */
	protected String originalAmount = "";

	/** The Increase Amount */
	protected String increaseAmount = "";

	/** The Discount Amount */
	protected String discountAmount = "";

	/** The Due Date */
	protected String dueDate = "";

	/** The Extra Payment Data */
	protected String extraPaymentData = "";

	/** The external terminal id */
	protected String extTerminalId = "";

}
