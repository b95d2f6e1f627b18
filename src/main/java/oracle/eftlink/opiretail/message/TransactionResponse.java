/*
 * Reads an OPI Retail transaction response into validated string fields and copies those fields
 * into EFTLink result objects. During XML parsing, endElement passes each element's text to a
 * setter. Each setter checks for null, checks the length and, for some fields, checks that the
 * text is numeric or in an allowed set, throwing ValidationException otherwise. The
 * setResultDetails overloads then chain setResult* helpers, and each helper runs only while the
 * previous one returned true. Each helper sends an absent value to preProcessValidationFailure
 * with the caller's mandatory flag, and sends a failure while copying to
 * postProcessValidationFailure. Amount strings become BigDecimal values by moving the decimal
 * point left by EFTLink.getMonetaryDP() places, and addEntityData writes the non-empty fields back
 * out under their tag names.
 */
package oracle.eftlink.opiretail.message;
import java.awt.Point;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import manito.eft.common.EFTLink;
import manito.eft.common.Utils;
import manito.eft.common.log.EPSLogger;
import manito.eft.common.properties.Text;
import manito.eft.interfaces.AttributedText;
import manito.eft.interfaces.DeviceRequest;
import manito.eft.interfaces.DeviceResponse;
import manito.eft.interfaces.EPSCard;
import manito.eft.interfaces.EPSHost;
import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;
import manito.eft.interfaces.EPSTender;
import manito.eft.interfaces.EPSWallet;
import manito.eft.interfaces.PinpadInput;
import manito.eft.opi.messages.OPIParser;
import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;
import oracle.eftlink.opiretail.types.IssuerIdType;
import oracle.eftlink.opiretail.util.GeneralUtils;
import oracle.eftlink.opiretail.util.MessageUtils;
import org.xml.sax.SAXException;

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
		/**
		 * setDataName compares its input with these constant names one by one and exactly, case
		 * included, so "EMAIL" is accepted while "email" or "E-MAIL" is rejected. Adding a
		 * constant here does not widen that check, because setDataName names each constant
		 * explicitly instead of looping over values().
		 */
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

    /*
     * ISO4217 Currency codes
     */
    static {
        // The table is filled in a local map and assigned to CURRENCY_CODES only once complete, so
        // the static field never holds a half-built map. The keys are three-digit numeric strings
        // as received in BillingCurrency, and the values are the alphabetic codes that
        // setBillingCurrency stores in their place.
        Map<String, String> currencyCodes = new HashMap<String, String>();

        // Keys must keep their leading zeros, because setBillingCurrency looks up the exact
        // three-character text it received. "008" matches this entry, while "8" never reaches the
        // lookup because that setter first demands a length of 3.
        currencyCodes.put("008","ALL");
        currencyCodes.put("012","DZD");
        currencyCodes.put("032","ARS");
        currencyCodes.put("036","AUD");
        currencyCodes.put("044","BSD");
        currencyCodes.put("048","BHD");
        currencyCodes.put("050","BDT");
        currencyCodes.put("051","AMD");
        currencyCodes.put("052","BBD");
        currencyCodes.put("060","BMD");
        currencyCodes.put("064","BTN");
        currencyCodes.put("068","BOB");
        currencyCodes.put("072","BWP");
        currencyCodes.put("084","BZD");
        currencyCodes.put("090","SBD");
        currencyCodes.put("096","BND");
        currencyCodes.put("104","MMK");
        currencyCodes.put("108","BIF");
        currencyCodes.put("116","KHR");
        currencyCodes.put("124","CAD");
        currencyCodes.put("132","CVE");
        currencyCodes.put("136","KYD");
        currencyCodes.put("144","LKR");
        currencyCodes.put("152","CLP");
        currencyCodes.put("156","CNY");
        currencyCodes.put("170","COP");
        currencyCodes.put("174","KMF");
        currencyCodes.put("188","CRC");
        currencyCodes.put("191","HRK");
        currencyCodes.put("192","CUP");
        currencyCodes.put("203","CZK");
        currencyCodes.put("208","DKK");
        currencyCodes.put("214","DOP");
        currencyCodes.put("222","SVC");
        currencyCodes.put("230","ETB");
        currencyCodes.put("232","ERN");
        currencyCodes.put("238","FKP");
        currencyCodes.put("242","FJD");
        currencyCodes.put("262","DJF");
        currencyCodes.put("270","GMD");
        currencyCodes.put("292","GIP");
        currencyCodes.put("320","GTQ");
        currencyCodes.put("324","GNF");
        currencyCodes.put("328","GYD");
        currencyCodes.put("332","HTG");
        currencyCodes.put("340","HNL");
        currencyCodes.put("344","HKD");
        currencyCodes.put("348","HUF");
        currencyCodes.put("352","ISK");
        currencyCodes.put("356","INR");
        currencyCodes.put("360","IDR");
        currencyCodes.put("364","IRR");
        currencyCodes.put("368","IQD");
        currencyCodes.put("376","ILS");
        currencyCodes.put("388","JMD");
        currencyCodes.put("392","JPY");
        currencyCodes.put("398","KZT");
        currencyCodes.put("400","JOD");
        currencyCodes.put("404","KES");
        currencyCodes.put("408","KPW");
        currencyCodes.put("410","KRW");
        currencyCodes.put("414","KWD");
        currencyCodes.put("417","KGS");
        currencyCodes.put("418","LAK");
        currencyCodes.put("422","LBP");
        currencyCodes.put("426","LSL");
        currencyCodes.put("430","LRD");
        currencyCodes.put("434","LYD");
        currencyCodes.put("446","MOP");
        currencyCodes.put("454","MWK");
        currencyCodes.put("458","MYR");
        currencyCodes.put("462","MVR");
        currencyCodes.put("480","MUR");
        currencyCodes.put("484","MXN");
        currencyCodes.put("498","MDL");
        currencyCodes.put("496","MNT");
        currencyCodes.put("504","MAD");
        currencyCodes.put("512","OMR");
        currencyCodes.put("516","NAD");
        currencyCodes.put("524","NPR");
        currencyCodes.put("532","ANG");
        currencyCodes.put("533","AWG");
        currencyCodes.put("548","VUV");
        currencyCodes.put("554","NZD");
        currencyCodes.put("558","NIO");
        currencyCodes.put("566","NGN");
        currencyCodes.put("578","NOK");
        currencyCodes.put("586","PKR");
        currencyCodes.put("590","PAB");
        currencyCodes.put("598","PGK");
        currencyCodes.put("600","PYG");
        currencyCodes.put("604","PEN");
        currencyCodes.put("608","PHP");
        currencyCodes.put("634","QAR");
        currencyCodes.put("643","RUB");
        currencyCodes.put("646","RWF");
        currencyCodes.put("654","SHP");
        currencyCodes.put("682","SAR");
        currencyCodes.put("690","SCR");
        currencyCodes.put("694","SLL");
        currencyCodes.put("702","SGD");
        currencyCodes.put("704","VND");
        currencyCodes.put("706","SOS");
        currencyCodes.put("710","ZAR");
        currencyCodes.put("728","SSP");
        currencyCodes.put("748","SZL");
        currencyCodes.put("752","SEK");
        currencyCodes.put("756","CHF");
        currencyCodes.put("760","SYP");
        currencyCodes.put("764","THB");
        currencyCodes.put("776","TOP");
        currencyCodes.put("780","TTD");
        currencyCodes.put("784","AED");
        currencyCodes.put("788","TND");
        currencyCodes.put("800","UGX");
        currencyCodes.put("807","MKD");
        currencyCodes.put("818","EGP");
        currencyCodes.put("826","GBP");
        currencyCodes.put("834","TZS");
        currencyCodes.put("840","USD");
        currencyCodes.put("858","UYU");
        currencyCodes.put("860","UZS");
        currencyCodes.put("882","WST");
        currencyCodes.put("886","YER");
        currencyCodes.put("901","TWD");
        currencyCodes.put("927","UYW");
        currencyCodes.put("928","VES");
        currencyCodes.put("929","MRU");
        currencyCodes.put("930","STN");
        currencyCodes.put("931","CUC");
        currencyCodes.put("932","ZWL");
        currencyCodes.put("933","BYN");
        currencyCodes.put("934","TMT");
        currencyCodes.put("936","GHS");
        currencyCodes.put("938","SDG");
        currencyCodes.put("940","UYI");
        currencyCodes.put("941","RSD");
        currencyCodes.put("943","MZN");
        currencyCodes.put("944","AZN");
        currencyCodes.put("946","RON");
        currencyCodes.put("947","CHE");
        currencyCodes.put("948","CHW");
        currencyCodes.put("949","TRY");
        currencyCodes.put("950","XAF");
        currencyCodes.put("951","XCD");
        currencyCodes.put("952","XOF");
        currencyCodes.put("953","XPF");
        currencyCodes.put("967","ZMW");
        currencyCodes.put("968","SRD");
        currencyCodes.put("969","MGA");
        currencyCodes.put("970","COU");
        currencyCodes.put("971","AFN");
        currencyCodes.put("972","TJS");
        currencyCodes.put("973","AOA");
        currencyCodes.put("975","BGN");
        currencyCodes.put("976","CDF");
        currencyCodes.put("977","BAM");
        currencyCodes.put("978","EUR");
        currencyCodes.put("979","MXV");
        currencyCodes.put("980","UAH");
        currencyCodes.put("981","GEL");
        currencyCodes.put("984","BOV");
        currencyCodes.put("985","PLN");
        currencyCodes.put("986","BRL");
        currencyCodes.put("990","CLF");
        currencyCodes.put("997","USN");

        // Wrapping in an unmodifiable view makes any later put through CURRENCY_CODES throw
        // UnsupportedOperationException, so the table can only change by editing this static
        // block. Insertion order above has no effect on lookups, since the backing map is a
        // HashMap.
        CURRENCY_CODES = Collections.unmodifiableMap(currencyCodes);
    }

    /**
     * Relies on the implicit no-argument BaseResponse constructor and leaves no expected
     * transaction type. With expectedTransType null, setTransType rejects every code in its list,
     * because equals(null) is false. A response built this way therefore fails on any TransType
     * element it parses.
     */
    protected TransactionResponse()
    {
        // The field is transient, so after Java deserialization it is null again whatever a
        // constructor stored. A deserialized response behaves like one built with this constructor
        // when setTransType is called.
        expectedTransType = null;
    }

    /**
     * Uses TRANSACTION_RESPONSE_TAG, the simple name of this base class, as the element tag passed
     * on to BaseResponse, while still recording the transaction type the response must carry.
     */
    protected TransactionResponse(final String expectedTransType)
    {
        this(expectedTransType, TRANSACTION_RESPONSE_TAG);
    }

    /**
     * tagName goes to BaseResponse. expectedTransType is kept for setTransType, which stores a
     * TransType only when it equals this value exactly. The two-character form must be passed,
     * since "1" and "01" are different strings.
     */
    public TransactionResponse(final String expectedTransType, final String tagName)
    {
        super(tagName);
        this.expectedTransType = expectedTransType;
    }

    /**
     * Adds the inherited entity data, then each field of this class whose value is non-empty,
     * under a literal tag name and in the fixed order below. An empty string, the initial value of
     * every field, therefore means the element is left out. The literals match the *_TAG
     * constants, but they are written out separately here, so renaming a constant does not change
     * the output. Only the fields tested below are written. CustomerId, CardAlias, ProviderID and
     * ExtTerminalId have setters but are not emitted by this method.
     */
    @Override
    public void addEntityData() throws ValidationException
    {
        super.addEntityData();

        // Because the setters refuse null and the fields start as "", these length tests meet only
        // strings unless a subclass assigns a field directly.
        if (getSequenceNo().length() > 0)
            addData("SequenceNo", getSequenceNo());

        if (getTransType().length() > 0)
            addData("TransType", getTransType());

        // RespCode is written as the two characters stored by setRespCode, without any mapping
        // back from EFTLink error codes.
        if (getRespCode().length() > 0)
            addData("RespCode", getRespCode());

        if (getRespText().length() > 0)
            addData("RespText", getRespText());

        // Amounts are written in the digit form stored by their setters, not in the scaled
        // BigDecimal form that the setResult* helpers produce.
        if (getTransAmount().length() > 0)
            addData("TransAmount", getTransAmount());

        if (getOtherAmount().length() > 0)
            addData("OtherAmount", getOtherAmount());

        if (getRrn().length() > 0)
            addData("RRN", getRrn());

        if (getAlternateTransRef().length() > 0)
            addData("AlternateTransRef", getAlternateTransRef());

        if (getMiscellaneousData().length() > 0)
            addData("MiscellaneousData", getMiscellaneousData());

        if (getOfflineFlag().length() > 0)
            addData("OfflineFlag", getOfflineFlag());

        if (getTransToken().length() > 0)
            addData("TransToken", getTransToken());

        if (getAuthCode().length() > 0)
            addData("AuthCode", getAuthCode());

        if (getIssuerId().length() > 0)
            addData("IssuerId", getIssuerId());

        // The PAN is written exactly as received or set, in whatever masked or unmasked form it
        // had.
        if (getPan().length() > 0)
            addData("PAN", getPan());

        if (getExpiryDate().length() > 0)
            addData("ExpiryDate", getExpiryDate());

        if (getEntryMode().length() > 0)
            addData("EntryMode", getEntryMode());

        if (getBalance().length() > 0)
            addData("Balance", getBalance());

        // The DCC fields are tested one at a time, so any subset of indicator, currency, amount
        // and exchange rate can be written. Their pairing is checked only on the read side, by the
        // setResult helpers that make them mandatory when the indicator is 1.
        if (getDCCIndicator().length() > 0)
            addData("DCCIndicator", getDCCIndicator());

        // billingCurrency holds the alphabetic code chosen by setBillingCurrency, so the element
        // written here carries that form rather than the numeric code received. An unknown numeric
        // code left the field empty, and the element is skipped.
        if (getBillingCurrency().length() > 0)
            addData("BillingCurrency", getBillingCurrency());

        if (getBillingAmount().length() > 0)
            addData("BillingAmount", getBillingAmount());

        if (getDCCExchangeRate().length() > 0)
            addData("DCCExchangeRate", getDCCExchangeRate());

        if (getMerchantId().length() > 0)
            addData("MerchantId", getMerchantId());

        if (getTerminalId().length() > 0)
            addData("TerminalId", getTerminalId());

        // PrintData is written as one string with its '@' and '#' separators intact.
        // setResultPrintData is where those separators are interpreted.
        if (getPrintData().length() > 0)
            addData("PrintData", getPrintData());

        if (getElectronicSignature().length() > 0)
            addData("ElectronicSignature", getElectronicSignature());

        if (getMimeType().length() > 0)
            addData("MimeType", getMimeType());

        // Track data is written unmodified, up to the 200-character limits enforced by the track
        // setters.
        if (getTrack1Data().length() > 0)
            addData("Track1Data", getTrack1Data());

        if (getTrack2Data().length() > 0)
            addData("Track2Data", getTrack2Data());

        if (getTrack3Data().length() > 0)
            addData("Track3Data", getTrack3Data());

        if (getStartDate().length() > 0)
            addData("StartDate", getStartDate());

        if (getCustomerSelection().length() > 0)
            addData("CustomerSelection", getCustomerSelection());

        if (getDataName().length() > 0)
            addData("DataName", getDataName());

        if (getValue().length() > 0)
            addData("Value", getValue());

        if (getSelectionName().length() > 0)
            addData("SelectionName", getSelectionName());

        if (getCashBackAmount().length() > 0)
            addData("CashBackAmount", getCashBackAmount());

        if (getWalletRequestId().length() > 0)
            addData("WalletRequestId", getWalletRequestId());

        if (getWalletProviderOrderId().length() > 0)
            addData("WalletProviderOrderId", getWalletProviderOrderId());

        if (getBinRange().length() > 0)
            addData("BinRange", getBinRange());

        if (getCountryCode().length() > 0)
            addData("CountryCode", getCountryCode());

        // NoOfInstallments is written as the text stored, for example "03", even when
        // setResultNoOfInstallments would ignore it for being 1 or less.
        if (getNoOfInstallments().length() > 0)
            addData("NoOfInstallments", getNoOfInstallments());

        if (getCardholderName().length() > 0)
            addData("CardholderName", getCardholderName());

        if (getCardholderEmail().length() > 0)
            addData("CardholderEmail", getCardholderEmail());

        if (getWalletAccountAlias().length() > 0)
            addData("WalletAccountAlias", getWalletAccountAlias());

        if (getLoyaltyId().length() > 0)
            addData("LoyaltyId", getLoyaltyId());

        if (getLoyaltyBrand().length() > 0)
            addData("LoyaltyBrand", getLoyaltyBrand());

        if (getDebitPreferredFlag().length() > 0)
            addData("DebitPreferredFlag", getDebitPreferredFlag());

        if (getInstallmentsPlan().length() > 0)
            addData("InstallmentsPlan", getInstallmentsPlan());

        if (getDonationsAmount().length() > 0)
            addData("DonationsAmount", getDonationsAmount());

        if (getCashPaymentFlag().length() > 0)
            addData("CashPaymentFlag", getCashPaymentFlag());

        if (getServiceProviderCode().length() > 0)
            addData("ServiceProviderCode", getServiceProviderCode());

        if (getServiceProviderName().length() > 0)
            addData("ServiceProviderName", getServiceProviderName());

        if (getRechargeAmount().length() > 0)
            addData("RechargeAmount", getRechargeAmount());

        if (getRechargeTransRef().length() > 0)
            addData("RechargeTransRef", getRechargeTransRef());

        if (getRechargeAuthCode().length() > 0)
            addData("RechargeAuthCode", getRechargeAuthCode());

        if (getPhoneNumberRecharged().length() > 0)
            addData("PhoneNumberRecharged", getPhoneNumberRecharged());

        if (getInvoiceNumber().length() > 0)
            addData("InvoiceNumber", getInvoiceNumber());

        if (getInstitutionName().length() > 0)
            addData("InstitutionName", getInstitutionName());

        if (getBeneficiaryName().length() > 0)
            addData("BeneficiaryName", getBeneficiaryName());

        if (getOriginalAmount().length() > 0)
            addData("OriginalAmount", getOriginalAmount());

        if (getIncreaseAmount().length() > 0)
            addData("IncreaseAmount", getIncreaseAmount());

        if (getDiscountAmount().length() > 0)
            addData("DiscountAmount", getDiscountAmount());

        if (getDueDate().length() > 0)
            addData("DueDate", getDueDate());

        if (getExtraPaymentData().length() > 0)
            addData("ExtraPaymentData", getExtraPaymentData());
    }

    /**
     * BaseResponse handles the event first. Then the collected text is copied into the matching
     * field for the eight tags in this switch; other tag names fall through with no effect here. A
     * ValidationException from a setter is rethrown as a SAXException, which ends a SAX parse,
     * unless ignoreDeserializationFailures is set. In that case the bad value is dropped and the
     * field keeps its earlier value.
     */
    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException
    {
        // tagData is read only after super.endElement returns, so the text used below is whatever
        // the inherited handler left in it for this element.
        super.endElement(uri, localName, qName);

        // A switch on a null String throws NullPointerException, so qName is tested before it is
        // used as the selector.
        if (qName != null)
        {
            try
            {
                switch (qName)
                {
                    case "SequenceNo":
                        // An empty SequenceNo element fails here, because BigDecimal("") throws
                        // NumberFormatException inside setSequenceNo.
                        setSequenceNo(tagData);
                        break;

                    case "TransType":
                        // The received type is compared with expectedTransType at parse time, so a
                        // response of the wrong type fails here rather than later in
                        // setResultTransType.
                        setTransType(tagData);
                        break;

                    case "RespCode":
                        // A response code of any length other than two fails here, so
                        // setResultRespCode and setResultRespText only ever see two-character
                        // codes or the empty initial value.
                        setRespCode(tagData);
                        break;

                    case "RespText":
                        setRespText(tagData);
                        break;

                    case "RRN":
                        // An RRN longer than 30 characters fails parsing. Shorter values,
                        // including an empty element, are stored and later judged by setResultRrn.
                        setRrn(tagData);
                        break;

                    case "AlternateTransRef":
                        setAlternateTransRef(tagData);
                        break;

                    case "MiscellaneousData":
                        // Over-long MiscellaneousData is truncated by its setter instead of
                        // rejected, so this case never throws because of length.
                        setMiscellaneousData(tagData);
                        break;

                    case "ExtTerminalId":
                        // setResultTerminalId prefers this value over TerminalId when both are
                        // present.
                        setExtTerminalId(tagData);
                        break;
                }
            }
            catch (ValidationException ve)
            {
                // With ignoreDeserializationFailures true, the exception is dropped here without
                // logging, and the field keeps the value it had before this tag.
                if (!ignoreDeserializationFailures)
                    throw new SAXException(ve);
            }
        }
    }

    /**
     * Always loads "/resources/XSD/POS/TransactionResponse.xsd", because the name comes from
     * TransactionResponse.class even when getClass() is a subclass. The leading '/' makes the path
     * absolute from the classpath root. getResourceAsStream returns null when the resource is
     * missing.
     */
    @Override
    protected InputStream getXSDFile()
    {
        return getClass().getResourceAsStream("/resources/XSD/POS/" + TransactionResponse.class.getSimpleName() + ".xsd");
    }

    /**
     * For device exchanges only two steps run, both mandatory: the transaction type must be
     * present, and the response code must be present. An approved code marks the DeviceResponse
     * successful. The result is false as soon as one step returns false.
     */
    @Override
    public boolean setResultDetails(OPIRetailMessageProcessor<DeviceRequest, DeviceResponse> processor, DeviceRequest request, DeviceResponse result, Map<String, Object> values) throws ValidationException
    {
        boolean okToContinue = true;
        if (okToContinue)
            okToContinue = setResultTransType(true);

        if (okToContinue)
            okToContinue = setResultRespCode(result, true);

        return okToContinue;
    }

    /**
     * Runs the shared steps in order and stops at the first that returns false. Transaction type,
     * response code and RRN are mandatory; alternate transaction reference and miscellaneous data
     * are optional; response text is mandatory and comes last. It reads the response code to
     * choose the result's error code and operator message.
     */
    @Override
    public boolean setResultDetails(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request, EPSResult result, Map<String, Object> values) throws ValidationException
    {
        boolean okToContinue = setResultTransType(true);
        if (okToContinue)
            okToContinue = setResultRespCode(result, true);

        if (okToContinue)
            okToContinue = setResultRrn(result, values, true);

        // Runs after setResultRrn, and both write the card's transaction reference. When
        // AlternateTransRef is present it replaces the RRN there, while the acquirer transaction
        // reference set by setResultRrn keeps the RRN.
        if (okToContinue)
            okToContinue = setResultAlternateTransRef(result, values, false);

        if (okToContinue)
            okToContinue = setResultMiscellaneousData(result, false);

        // Response text is mapped after the success flag is set, so the error code and operator
        // message it writes are the last ones this base mapping produces.
        if (okToContinue)
            okToContinue = setResultRespText(request, result, values, true);

        return okToContinue;
    }

    /**
     * Checks only that a transaction type is present. Its value was already matched against
     * expectedTransType when setTransType ran during parsing. An empty value is reported through
     * preProcessValidationFailure with the caller's mandatory flag, and that call's result becomes
     * this method's result.
     */
    protected boolean setResultTransType(boolean mandatory) throws ValidationException
    {
        if ((getTransType() != null) && (getTransType().length() != 0))
        {
            return true;
        }
        return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "transType", "setResultTransType", "boolean mandatory", ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, ValidationException.EM_CANNOT_BE_NULL);
    }

    /**
     * Sets the success flag only for codes that MessageUtils.isApprovedTransaction accepts. Other
     * codes leave the flag as it was and still return true, so a declined response continues
     * through the chain and is described later by setResultRespText. Any result that is not a
     * DeviceResponse is cast to EPSResult, so another type throws ClassCastException.
     */
    protected boolean setResultRespCode(Object result, boolean mandatory) throws ValidationException
    {
        if ((getRespCode() != null) && (getRespCode().length() != 0))
        {
            if (MessageUtils.isApprovedTransaction(getRespCode()))
            {
                // Indicate that authorisation / refund was successful
                if (result instanceof DeviceResponse)
                    ((DeviceResponse) result).setSuccessful(true);
                else
                    ((EPSResult) result).setSuccessful(true);
            }
        }
        else
        {
            return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "respCode", "setResultRespCode", "Object result, boolean mandatory", ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, ValidationException.EM_CANNOT_BE_NULL);
        }
        return true;
    }

    /**
     * Turns the two-character response code into the result's error code and puts the response
     * text in the operator message. Both the code and the text must be present, or the step is
     * reported as missing data. The approved codes 00, 10, 11 and 16 are only logged. A
     * ValidationException thrown inside, such as the manual-authorisation one, is caught below and
     * handed to postProcessValidationFailure instead of leaving the method directly.
     */
    protected boolean setResultRespText(EPSRequest request, EPSResult result, Map<String, Object> values, boolean mandatory) throws ValidationException
    {
        if ((getRespCode() != null) && (getRespCode().length() != 0))
        {
            if ((getRespText() != null) && (getRespText().length() != 0))
            {
                try
                {
                    String respText = getRespText();
                    // The case labels are compile-time String constants, so named constants and
                    // literals can be mixed. The literals "P4" and "P3" equal POS_CANCEL and
                    // USER_CANCEL.
                    switch (getRespCode())
                    {
                        case APPROVED_UPDATE_TRACK_3 :
                        case APPROVED_VIP :
                        case APPROVED_FOR_PARTIAL_AMOUNT :
                        case TRANSACTION_APPROVED :
                            LOG.info(getClass().getSimpleName() + ".setResultRespText: Authorisation approved, Response Text: " + getRespText());
                            break;

                        // Cancellations by the user or the POS give error code 6, with the
                        // terminal's own text as the operator message.
                        case "P4":
                        case "P3":
                            result.setErrorCode(6);
                            result.setOperatorMessage(respText);
                            break;

                        case DO_NOT_HONOR:  // Declined (may be flagged as 'busy')
                            // When BusyErrorText is not configured, values.get returns null,
                            // equals(null) is false, and error code 2 is used. Only an exact,
                            // case-sensitive match of the whole text chooses code 4.
                            if (respText.equals(values.get("BusyErrorText")))
                                result.setErrorCode(4);
                            else
                                result.setErrorCode(2);
                            result.setOperatorMessage(respText);
                            break;

                        // An invalid transaction gets its own error code 8 instead of the generic
                        // decline code 2.
                        case INVALID_TRANSACTION:
                            result.setErrorCode(8);
                            result.setOperatorMessage(respText);
                            break;

                        case REFER_TO_ISSUER_SPECIAL:
                        case REFER_TO_ISSUER:
                            // Referrals during actions 2 or 3, VOID_ACTION or
                            // VOID_OF_REFUND_ACTION are logged as errors and become error code 7.
                            // For any other action the response is turned into an
                            // E_PERFORM_MANUAL_AUTH failure.
                            if ((request.getAction() == 2) || (request.getAction() == 3) ||
                                (request.getAction() == VOID_ACTION) || (request.getAction() == VOID_OF_REFUND_ACTION))
                            {
                                LOG.error("PED or Acquirer offline");
                                result.setErrorCode(7);
                                result.setOperatorMessage(respText);
                            }
                            else
                            {
                                // Forcing mandatory before the throw means the catch below passes
                                // true to postProcessValidationFailure whatever the caller asked
                                // for. The same pattern appears wherever a method here sets
                                // mandatory to true and then throws.
                                mandatory = true;
                                throw new ValidationException(this.getClass().getSimpleName(), "setResultRespText(OPIRetailActionHandler handler, EPSRequest request, EPSResult result, Map<String, Object> values, boolean mandatory)", ValidationException.E_PERFORM_MANUAL_AUTH, "Acquirer or Issuer offline, manual authorization required", this);
                            }
                            break;

                        default:
                            // Every code not listed above, including the retain-card, fraud and
                            // system-error codes, is treated as a plain decline with error code 2
                            // and logged as a warning.
                            LOG.warn("Authorisation declined - code " + getRespCode() + "/" + respText);
                            result.setErrorCode(2);
                            result.setOperatorMessage(respText);
                            break;
                    }
                }
                catch (Exception e)
                {
                    // Receives both the forced ValidationExceptions and any runtime exception from
                    // the result calls. If postProcessValidationFailure returns normally, the
                    // method goes on to return true.
                    postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "respText", "setResultRespText");
                }
            }
            else
            {
                // A present code with empty text counts as missing text, even when the code is an
                // approval.
                return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "respText", "setResultRespText", "EPSRequest request, EPSResult result, Map<String, Object> values, boolean mandatory", ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, ValidationException.EM_CANNOT_BE_NULL);
            }
        }
        else
        {
            return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "respCode", "setResultRespText", "EPSRequest request, EPSResult result, Map<String, Object> values, boolean mandatory", ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, ValidationException.EM_CANNOT_BE_NULL);
        }
        return true;
    }

    /**
     * Stores the scaled transaction amount as the result's tender. A caller's optional request
     * becomes mandatory when MessageUtils.isPartiallyApprovedTransaction accepts the response
     * code, so a partial approval without an amount is reported as missing data instead of being
     * skipped.
     */
    protected boolean setResultTransAmount(EPSResult result, boolean mandatory) throws ValidationException
    {
        if (!mandatory)
            mandatory = MessageUtils.isPartiallyApprovedTransaction(getRespCode());

        if ((getTransAmount() != null) && (getTransAmount().length() != 0))
        {
            try
            {
                // movePointLeft changes only the scale, so no rounding occurs. With 2 monetary
                // decimal places, "1250" becomes 12.50, and a decimal point already in the string,
                // which setTransAmount allows, is shifted as well, so "12.5" becomes 0.125.
                result.setTender(new BigDecimal(getTransAmount()).movePointLeft(EFTLink.getMonetaryDP()));
            }
            catch (Exception e)
            {
                postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "transAmount", "setResultTransAmount");
            }
        }
        else
        {
            return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "transAmount", "setResultTransAmount", "EPSResult result, boolean mandatory", ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, ValidationException.EM_CANNOT_BE_NULL);
        }
        return true;
    }

    /**
     * Acts only when the request action is 1. The other amount is scaled like the transaction
     * amount, stored as the gratuity and added to the tender. With 2 decimal places, a request
     * value of 10.00, OtherAmount "150" and no tender yet give a gratuity of 1.50 and a tender of
     * 11.50. For other actions a present amount is ignored, and true is returned.
     */
    protected boolean setResultOtherAmount(EPSRequest request, EPSResult result, boolean mandatory) throws ValidationException
    {
        if ((getOtherAmount() != null) && (getOtherAmount().length() != 0))
        {
            try
            {
                // Other amount is treated as a gratuity added at the terminal
                if (request.getAction() == 1)
                {
                    BigDecimal gratuity = new BigDecimal(getOtherAmount()).movePointLeft(EFTLink.getMonetaryDP());
                    result.setGratuity(gratuity);
                    // If setResultTransAmount has already run, the gratuity is added to the
                    // response's amount; otherwise it is added to the request value. A subclass
                    // should call that step first when the tender should come from the response. A
                    // second call here adds the gratuity again.
                    if (result.getTender() == null)
                        result.setTender(request.getValue().add(gratuity));
                    else
                        result.setTender(result.getTender().add(gratuity));
                    LOG.info("Gratuity added at terminal - " + getOtherAmount());
                }
            }
            catch (Exception e)
            {
                postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "otherAmount", "setResultOtherAmount");
            }
        }
        else
        {
            return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "otherAmount", "setResultOtherAmount", "EPSRequest request, EPSResult result, boolean mandatory", ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, ValidationException.EM_CANNOT_BE_NULL);
        }
        return true;
    }

	/**
	 * Copies the RRN to the card's transaction reference and to the result's acquirer transaction
	 * reference, and also to the card token when UseLegacyTokenLogicEnabled is true. The card is
	 * created when absent, so later steps find one already attached.
	 */
	protected boolean setResultRrn(EPSResult result, Map<String, Object> values, boolean mandatory) throws ValidationException {
		if (getRrn() == null || getRrn().length() == 0)
		{
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "rrn", "setResultRrn", "EPSResult result, Map<String, Object> values, boolean mandatory", ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, "Value cannot be null");
		}

		try
		{
			if ( result.getCard() == null )
				result.setCard( new EPSCard() );
			result.getCard().setTransactionReference(getRrn());
			result.setAcquirerTransactionReference(getRrn());
			// The flag is cast and unboxed directly. A values map without it makes the unboxing
			// throw NullPointerException, which the catch hands to postProcessValidationFailure
			// after both references have already been set.
			if((Boolean)values.get("UseLegacyTokenLogicEnabled"))
			{
				result.getCard().setToken(getRrn());
			}
		}
		catch (Exception e)
		{
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "rrn", "setResultRrn");
		}
		return true;
	}

	/**
	 * Writes only the card's transaction reference, replacing what setResultRrn stored there when
	 * both run. The acquirer transaction reference is left unchanged.
	 */
	protected boolean setResultAlternateTransRef(EPSResult result, Map<String, Object> values, boolean mandatory) throws ValidationException {
		if (getAlternateTransRef() == null || getAlternateTransRef().length() == 0)
		{
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "alternateTransRef", "setResultAlternateTransRef", "EPSResult result, Map<String, Object> values, boolean mandatory", ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, "Value cannot be null");
		}

		try
		{
			if ( result.getCard() == null )
				result.setCard( new EPSCard() );
			result.getCard().setTransactionReference(getAlternateTransRef());
		}
		catch (Exception e)
		{
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "alternateTransRef", "setResultAlternateTransRef");
		}
		return true;
	}

	/**
	 * The whole string goes to the result as it is. Unlike the later helpers that use
	 * putMiscellaneousData, no key is attached here.
	 */
	protected boolean setResultMiscellaneousData(EPSResult result, boolean mandatory) throws ValidationException {
		if (getMiscellaneousData() == null || getMiscellaneousData().length() == 0)
		{
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "miscellaneousData", "setResultMiscellaneousData", "EPSResult result, boolean mandatory", ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, "Value cannot be null");
		}

		try
		{
			result.setMiscellaneousData(getMiscellaneousData());
		}
		catch (Exception e)
		{
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "miscellaneousData", "setResultMiscellaneousData");
		}
		return true;
	}

	/**
	 * The provider id is stored on the result as the gift card provider id, unchanged, up to the
	 * 15 characters its setter allows.
	 */
	protected boolean setResultProviderID(EPSResult result, boolean mandatory) throws ValidationException {
		if (getProviderID() == null || getProviderID().length() == 0)
		{
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "providerID", "setResultProviderID", "EPSResult result, boolean mandatory", ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, "Value cannot be null");
		}

		try
		{
			result.setGiftCardProviderId(getProviderID());
		}
		catch (Exception e)
		{
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "providerID", "setResultProviderID");
		}
		return true;
	}

	protected boolean setResultOfflineFlag(boolean mandatory) throws ValidationException {
		return true;
	}

	/**
	 * With UseLegacyTokenLogicEnabled true, the card token comes from the RRN, not from the
	 * transaction token, even though a transaction token had to be present to get this far.
	 * Otherwise the transaction token becomes both the vault card token and the card token.
	 */
	protected boolean setResultTransToken(EPSResult result, Map<String, Object> values, boolean mandatory) throws ValidationException {
		if (getTransToken() == null || getTransToken().length() == 0)
		{
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "transToken", "setResultTransToken", "EPSResult result, Map<String, Object> values, boolean mandatory", ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, "Value cannot be null");
		}

		try
		{
			if ( result.getCard() == null )
				result.setCard( new EPSCard() );
			if((Boolean)values.get("UseLegacyTokenLogicEnabled"))
			{
				result.getCard().setToken(getRrn());
			}
			else
			{
				result.getCard().setVaultCardToken(getTransToken());
				result.getCard().setToken(getTransToken());
			}
		}
		catch (Exception e)
		{
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "transToken", "setResultTransToken");
		}
		return true;
	}

	/**
	 * Passes the authorisation code on unchanged. Its length of 2 to 6 characters was already
	 * enforced by setAuthCode during parsing.
	 */
	protected boolean setResultAuthCode(EPSResult result, boolean mandatory) throws ValidationException {
		if (getAuthCode() == null || getAuthCode().length() == 0)
		{
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "authCode", "setResultAuthCode", "EPSResult result, boolean mandatory", ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, "Value cannot be null");
		}

		try
		{
			result.setAuthorisationCode(getAuthCode());
		}
		catch (Exception e)
		{
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "authCode", "setResultAuthCode");
		}
		return true;
	}

	/**
	 * Turns the two-character issuer id into a card name through IssuerIdType.getIssuerName. An id
	 * it does not know forces a mandatory failure whatever the caller passed. When the id occurs
	 * in the EWalletIssuerIds setting, a wallet is also filled in. The card name is set in every
	 * successful case, whether or not it is a wallet.
	 */
	protected boolean setResultIssuerId(EPSResult result, Map<String, Object> values, boolean mandatory) throws ValidationException {
		if (getIssuerId() == null || getIssuerId().length() == 0)
		{
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "issuerId", "setResultIssuerId", "EPSResult result, Map<String, Object> values, boolean mandatory", ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, "Value cannot be null");
		}

		try
		{
			String cardName = IssuerIdType.getIssuerName( getIssuerId() );
			if (cardName == null)
			{
				mandatory = true;
				throw new ValidationException(	getClass().getSimpleName(),
												"setResultIssuerId(EPSResult result, Map<String, Object> values, boolean mandatory)",
												GeneralUtils.getTextReplaceParams("Unsupported issuer id, found {0}", getIssuerId()));
			}
			// A missing EWalletIssuerIds entry makes toString throw NullPointerException, which
			// the catch hands on. The contains call is a substring test on the setting's text, so
			// matching depends on how the configured list is written.
			String eWalletIssuerIds = values.get("EWalletIssuerIds").toString();
			if ( eWalletIssuerIds != null && eWalletIssuerIds.contains(getIssuerId()) )
			{
				if (result.getWallet() == null)
					result.setWallet(new EPSWallet());
				// Spaces become underscores for the wallet name and type only: a card name "Abc
				// Def" gives wallet name and type "Abc_Def", while the card name below keeps "Abc
				// Def".
				result.getWallet().setName(cardName.replace(" ","_"));
				result.getWallet().setWalletType(cardName.replace(" ","_"));
			}
			if ( result.getCard() == null )
				result.setCard( new EPSCard() );
			result.getCard().setName(cardName);
		}
		catch (Exception e)
		{
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "issuerId", "setResultIssuerId");
		}
		return true;
	}

	/**
	 * Stores the PAN as given, then derives the last four characters, and the BIN when the PAN
	 * starts with a digit and contains an 'X' mask. "411111XXXXXX1234" gives BIN "411111" and last
	 * four "1234". "XXXXXXXXXXXX1234" gives no BIN here, which setResultBinRange can add. A PAN of
	 * four characters or fewer, such as "1234", is stored whole as the last four.
	 */
	protected boolean setResultPAN(EPSResult result, boolean mandatory) throws ValidationException {
		if ( getPan() == null || getPan().length() == 0)
		{
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "pan", "setResultPAN", "EPSResult result, boolean mandatory", ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, "Value cannot be null");
		}

		try
		{
			if (result.getCard() == null)
				result.setCard(new EPSCard());
			result.getCard().setPan(getPan());
			if ( getPan().length() > 4 )
			{
				if (Character.isDigit(getPan().charAt(0)) == true)
				{
					// indexOf finds the first uppercase 'X' only. A PAN masked with another
					// character, or with a lowercase 'x', yields -1, and no BIN is set from it.
					int binRangeLength = getPan().indexOf("X");
					if (binRangeLength != -1)
					{
						result.getCard().setCardBin(getPan().substring(0, binRangeLength));
					}
				}
				result.getCard().setCardLast4(getPan().substring(getPan().length() - 4));
			}
			else
			{
				result.getCard().setCardLast4(getPan());
			}
		}
		catch (Exception e)
		{
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "pan", "setResultPAN");
		}
		return true;
	}

	/**
	 * The value "XXXX" leaves the card's expiry unset. Any other value is passed on as YYMM text
	 * without further checks here.
	 */
	protected boolean setResultExpiryDate(EPSResult result, boolean mandatory) throws ValidationException {
		if (getExpiryDate() == null || getExpiryDate().length() == 0)
		{
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "expiryDate", "setResultExpiryDate", "EPSResult result, boolean mandatory", ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, "Value cannot be null");
		}

		try
		{
			if ( result.getCard() == null )
				result.setCard( new EPSCard() );
			if ( !getExpiryDate().equals("XXXX"))
			{
				result.getCard().setExpiryYYMM(getExpiryDate());
			}
		}
		catch (Exception e)
		{
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "expiryDate", "setResultExpiryDate");
		}
		return true;
	}

	/**
	 * With no entry mode in the response, a wallet entry mode may still come from the request.
	 * Otherwise the value counts as missing. With an entry mode present, eWallet issuers get
	 * STORED when the request refers to an original transaction that has an acquirer reference,
	 * and SCAN when it does not. All other issuers get the response mode converted onto the card.
	 */
	protected boolean setResultEntryMode(EPSRequest request, EPSResult result, Map<String, Object> values, boolean mandatory) throws ValidationException {
		if (Utils.isNullOrEmpty(getEntryMode()))
		{
			// This lookup is outside the try block, unlike the one in the other branch. An
			// exception from it leaves the method directly instead of going through
			// postProcessValidationFailure.
			String eWalletIssuerIds = values.get("EWalletIssuerIds").toString();
			if ( eWalletIssuerIds != null &&
					!Utils.isNullOrEmpty( getIssuerId() ) &&
					eWalletIssuerIds.contains(getIssuerId()) &&
					(request.getWallet() != null) &&
					(request.getWallet().getWalletAccountEntryMode() != null) &&
					(request.getWallet().getWalletAccountEntryMode() != EPSWallet.EntryMode.UNKNOWN) &&
					(result.getWallet() == null) )
			{
				// The request's mode is copied only into a fresh wallet. All five conditions above
				// must hold, including the request's mode being neither null nor UNKNOWN. If an
				// earlier step already created a wallet, the condition fails and the entry mode is
				// reported as missing.
				result.setWallet(new EPSWallet());
				result.getWallet().setWalletAccountEntryMode(request.getWallet().getWalletAccountEntryMode());
			}
			else
			{
				return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "entryMode", "setResultEntryMode", "EPSRequest request, EPSResult result, Map<String, Object> values, boolean mandatory", ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, "Value cannot be null");
			}
		}
		else
		{
			try
			{
				String eWalletIssuerIds = values.get("EWalletIssuerIds").toString();
				if ( eWalletIssuerIds != null &&
						!Utils.isNullOrEmpty( getIssuerId() ) &&
						eWalletIssuerIds.contains(getIssuerId()) )
				{
					if (result.getWallet() == null)
						result.setWallet(new EPSWallet());
					if ((request.getOriginalTransaction() != null) && (!Utils.isNullOrEmpty(request.getOriginalTransaction().getAcquirerTransactionReference())))
					{
						// eWallet needs to use entry mode STORED, because the operator is referencing a previous transaction
						result.getWallet().setWalletAccountEntryMode(EPSWallet.EntryMode.STORED);
					}
					else
					{
						// otherwise the wallet account was scanned
						result.getWallet().setWalletAccountEntryMode(EPSWallet.EntryMode.SCAN);
					}
				}
				else
				{
					// The response's two-digit mode is converted to the EFTLink numeric entry mode
					// by MessageUtils. setEntryMode has already limited it to the listed codes.
					int responseEntryMode = MessageUtils.convertToEFTLinkEntryMode( getEntryMode() );
					if ( result.getCard() == null )
						result.setCard( new EPSCard() );
					result.getCard().setEntryMode( responseEntryMode );
				}
			}
			catch (Exception e)
			{
				postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "entryMode", "setResultEntryMode");
			}
		}
		return true;
	}

	/**
	 * Balance is scaled like the other amounts. With 2 decimal places, "000000012345" becomes
	 * 123.45, and the leading zeros vanish in the BigDecimal value.
	 */
	protected boolean setResultBalance(EPSResult result, boolean mandatory) throws ValidationException {
		if( getBalance() == null || getBalance().length() == 0)
		{
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "balance", "setResultBalance", "EPSResult result, boolean mandatory", ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, "Value cannot be null");
		}
		try
		{
			result.setBalance( new BigDecimal(getBalance()).movePointLeft(EFTLink.getMonetaryDP()) );
		}
		catch (Exception e)
		{
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "balance", "setResultBalance");
		}
		return true;
	}

	/**
	 * Checks only that the indicator is present. The billing currency, billing amount and
	 * exchange-rate steps read the indicator themselves to decide whether they are mandatory.
	 */
	protected boolean setResultDCCIndicator(EPSResult result, boolean mandatory) throws ValidationException {
		if (getDCCIndicator() == null || getDCCIndicator().length() == 0)
		{
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "dccIndicator", "setResultDCCIndicator", "EPSResult result, boolean mandatory", ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, "Value cannot be null");
		}
		return true;
	}

	/**
	 * When the caller passed false, the billing currency becomes mandatory only if the DCC
	 * indicator is 1, the opted-in value. Indicators 0 and 2 leave the caller's choice.
	 * billingCurrency holds the mapped alphabetic code, so a numeric code missing from
	 * CURRENCY_CODES was stored as "" and is treated here as absent.
	 */
	protected boolean setResultBillingCurrency(EPSResult result, boolean mandatory) throws ValidationException {
		if (!mandatory && getDCCIndicator() != null && getDCCIndicator().length() != 0) {
			// setDCCIndicator stores only "0", "1" or "2", so this parse succeeds for any value
			// set through it, and intValue() equals 1 only in the opted-in case.
			BigDecimal d = new BigDecimal(getDCCIndicator());
			mandatory = (d.intValue() == 1);
		}
		if (getBillingCurrency() == null || getBillingCurrency().length() == 0)
		{
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "billingCurrency", "setResultBillingCurrency", "EPSResult result, boolean mandatory", ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, "Value cannot be null");
		}
		return true;
	}

	/**
	 * Uses the same mandatory rule as the billing currency: the amount is required when the DCC
	 * indicator is 1. Only presence is checked here; the amount is converted later in
	 * setResultDCCExchangeRate.
	 */
	protected boolean setResultBillingAmount(EPSResult result, boolean mandatory) throws ValidationException {
		if (!mandatory && getDCCIndicator() != null && getDCCIndicator().length() != 0) {
			BigDecimal d = new BigDecimal(getDCCIndicator());
			mandatory = (d.intValue() == 1);
		}
		if (getBillingAmount() == null || getBillingAmount().length() == 0)
		{
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "billingAmount", "setResultBillingAmount", "EPSResult result, boolean mandatory", ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, "Value cannot be null");
		}
		return true;
	}

	/**
	 * Converts all three DCC values together. In the rate, the first character gives the number of
	 * decimal places and the remaining digits give the value, so "41234567" becomes 1234567 moved
	 * left 4 places, 123.4567. eWallet issuers need EWalletProcessingEnabled and get the foreign
	 * currency code, rate and amount on the wallet. Other issuers get a DCC tender on the result.
	 */
	protected boolean setResultDCCExchangeRate(EPSResult result, Map<String, Object> values, boolean mandatory) throws ValidationException {
		if (!mandatory && getDCCIndicator() != null && getDCCIndicator().length() != 0) {
			BigDecimal d = new BigDecimal(getDCCIndicator());
			mandatory = (d.intValue() == 1);
		}
		if (getDCCExchangeRate() == null || getDCCExchangeRate().length() == 0)
		{
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "dccExchangeRate", "setResultDCCExchangeRate", "EPSResult result, Map<String, Object> values, boolean mandatory", ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, "Value cannot be null");
		}
		else
		{
			try
			{
				// let's handle DCC things here...
				String eWalletIssuerIds = values.get("EWalletIssuerIds").toString();
				if ( eWalletIssuerIds != null && !Utils.isNullOrEmpty(getIssuerId()) && eWalletIssuerIds.contains(getIssuerId()) )
				{
					// A disabled eWallet setting forces a mandatory E_FUNCTIONALITY_DISABLED
					// failure before any wallet field is written. The flag is unboxed directly, so
					// it must be configured whenever an eWallet issuer reaches this point.
					if ( !((Boolean) values.get("EWalletProcessingEnabled")).booleanValue() )
					{
						mandatory = true;
						throw new ValidationException(getClass().getSimpleName(), "setResultDCCExchangeRate(EPSResult result, Map<String, Object> values, boolean mandatory)", ValidationException.E_FUNCTIONALITY_DISABLED, "Unsupported operation; eWallet processing is disabled");
					}
					if (result.getWallet() == null)
						result.setWallet(new EPSWallet());

					result.getWallet().setForeignCurrencyCode(getBillingCurrency());
					// The first character must be a digit: a rate such as "X123" makes parseInt
					// throw, and the catch below reports it. setDCCExchangeRate checked only the
					// length. The billing amount is not re-checked here, so an empty one makes
					// BigDecimal("") throw in the same way.
					result.getWallet().setForeignCurrencyRate(new BigDecimal(getDCCExchangeRate().substring(1)).movePointLeft(Integer.parseInt(getDCCExchangeRate().substring(0, 1))));
					result.getWallet().setForeignCurrencyAmount(new BigDecimal(getBillingAmount()).movePointLeft(EFTLink.getMonetaryDP()));
				}
				else
				{
					// For card DCC, the tender is labelled "DCC". It carries the billing amount
					// scaled by the monetary decimals ("1500" with 2 places gives 15.00), the
					// alphabetic billing currency, and the decoded rate.
					result.setDCCTender( new EPSTender( "DCC", new BigDecimal(getBillingAmount()).movePointLeft(EFTLink.getMonetaryDP()), getBillingCurrency(), new BigDecimal(getDCCExchangeRate().substring(1)).movePointLeft(Integer.parseInt(getDCCExchangeRate().substring(0, 1))) ) );
				}
			}
			catch (Exception e)
			{
				postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "dccExchangeRate", "setResultDCCExchangeRate");
			}
		}
		return true;
	}

	/**
	 * Passes the merchant id on unchanged; its setter allowed up to 15 characters of any content.
	 */
	protected boolean setResultMerchantId(EPSResult result, boolean mandatory) throws ValidationException {
		if (getMerchantId() == null || getMerchantId().length() == 0)
		{
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "merchantId", "setResultMerchantId", "EPSResult result, boolean mandatory", ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, "Value cannot be null");
		}

		try
		{
			result.setMerchantID(getMerchantId());
		}
		catch (Exception e)
		{
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "merchantId", "setResultMerchantId");
		}
		return true;
	}

	/**
	 * ExtTerminalId takes precedence. When present it becomes the result's terminal id, and an
	 * additionally present TerminalId is only logged about. Each absent value is passed to
	 * preProcessValidationFailure, but the result of that call is discarded, so the method goes
	 * on, sets whichever id exists, and returns true. With only TerminalId present, the absence of
	 * ExtTerminalId is still reported with the caller's mandatory flag.
	 */
	protected boolean setResultTerminalId(EPSResult result, boolean mandatory) throws ValidationException {
		if (Utils.isNullOrEmpty(getExtTerminalId()))
		{
			preProcessValidationFailure(mandatory, getClass().getSimpleName(), "ExtTerminalId", "setResultTerminalId", "EPSResult result, boolean mandatory", ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, "Value cannot be null");
		}
		if (Utils.isNullOrEmpty(getTerminalId()))
		{
			preProcessValidationFailure(mandatory, getClass().getSimpleName(), "TerminalId", "setResultTerminalId", "EPSResult result, boolean mandatory", ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, "Value cannot be null");
		}
		else if (!Utils.isNullOrEmpty(getExtTerminalId()))
		{
			LOG.info("ExtTerminalId has precedence over TerminalId.");
		}
		try
		{
			if (!Utils.isNullOrEmpty(getExtTerminalId()))
			{
				result.setTerminalID(getExtTerminalId());
			}
			else if (!Utils.isNullOrEmpty(getTerminalId()))
			{
				result.setTerminalID(getTerminalId());
			}
		}
		catch (Exception e)
		{
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "TerminalId", "setResultTerminalId");
		}
		return true;
	}

	/**
	 * Routes the receipt text to journal, printer or result text, and confirms signatures on the
	 * way. A Host in values is required. '@' separates the merchant part from the customer part,
	 * and '#' separates lines, so "M1#M2@C1#C2" gives merchant lines M1 and M2 and customer lines
	 * C1 and C2. Text without a second part is printed once as a single receipt.
	 */
	protected boolean setResultPrintData(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request, EPSResult result, Map<String, Object> values, boolean mandatory) throws ValidationException {
		if (getPrintData() == null || getPrintData().length() == 0)
		{
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "printData", "setResultPrintData", "OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request, EPSResult result, Map<String, Object> values, boolean mandatory", ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, "Value cannot be null");
		}

		try
		{
			// CoreId comes from the processor's message values and is passed to Text.translate for
			// the operator prompts. A missing entry makes the unboxing throw, and the catch
			// reports it.
			int coreID = ((Integer) processor.getMessageValues().get("CoreId")).intValue();
			EPSHost host = null;
			// The host is used both for printing and for the signature reminder. Without it, a
			// mandatory server error is forced before anything is printed.
			if ( ( host = (EPSHost)values.get("Host") ) == null )
			{
				mandatory = true;
				throw new ValidationException(	getClass().getSimpleName(),
												"setResultPrintData(OPIRetailActionHandler handler, EPSRequest request, EPSResult result, Map<String, Object> values, boolean mandatory)",
												ValidationException.E_SERVER_ERROR,
												"A server error occurred");
			}

			// A signature is required when the print data contains the configured
			// DetectReceiptSignatureString and the request is not marked customer-not-present.
			// indexOf with a null argument throws NullPointerException, so the marker setting must
			// exist.
			boolean signatureRequired = ( printData.indexOf((String)values.get("DetectReceiptSignatureString")) != -1 && !request.isCustomerNotPresent() );

			// String.split drops trailing empty strings. "M1#M2@" yields one element and takes the
			// single-receipt branch, which prints "M1" and "M2@" with the '@' kept. With more than
			// one '@', parts after the second are ignored.
			String[] printLines = printData.split("@");
			String[] merchantLines = null;
			String[] customerLines = null;
			// The masking flag is unboxed here, so it must be configured. It is passed to every
			// print request and later marks all of the result's text lines.
			boolean printDataLogMasking = (Boolean) values.get("PrintDataLogMasking");

			if ( printLines != null && printLines.length > 1)
			{
				merchantLines = printLines[0].split("#");
				customerLines = printLines[1].split("#");

				// Approval as judged by MessageUtils.isApprovedTransaction decides whether the
				// decline-specific settings below apply to either copy.
				boolean approvedTrans = MessageUtils.isApprovedTransaction(getRespCode());
				if ( merchantLines != null && merchantLines.length > 0 )
				{
					boolean suppressMerchant = ((Boolean)values.get("SuppressMerchantCopyForDecline")).booleanValue();
					// The merchant copy is dropped only for a non-approved response with
					// SuppressMerchantCopyForDecline set. In every other case it is journaled or
					// printed.
					if ( approvedTrans || !suppressMerchant )
					{
						boolean electronicJournal = ((Boolean)values.get("ElectronicJournal")).booleanValue();
						// With ElectronicJournal on, the merchant lines go into the result text
						// under the "Journal" attribute instead of being printed, but only when no
						// signature is required. A receipt that needs a signature is always
						// printed.
						if (electronicJournal && !signatureRequired)
						{
							result.setText(merchantLines, "Journal");
						}
						else
						{
							print(host, merchantLines, printDataLogMasking);
							// Signature handling is skipped for VOID_ACTION and whenever no
							// signature is required, even though the merchant copy was printed.
							if (request.getAction() != VOID_ACTION && signatureRequired)
							{
								// Actions 1 and 5, and TRANSACTION_INQUIRY_ACTION on an original
								// transaction of action 1 or 5, ask the operator to confirm,
								// waiting up to the configured SignatureCheckTimeout. All other
								// actions only display a reminder on the host.
								if (
									    request.getAction() == 1 ||
										request.getAction() == 5 ||
										( (request.getAction() == TRANSACTION_INQUIRY_ACTION) && ((request.getOriginalTransaction() != null) &&  ( (request.getOriginalTransaction().getAction() == 1) || (request.getOriginalTransaction().getAction() == 5) ) ) )
									)
								{
									// ask whether we have a signature
									if (processor.getPosHandler().getOperatorConfirmation(Text.translate("TXT_SIGNATURE_OK", coreID), null, ((Integer)values.get("SignatureCheckTimeout")).intValue(), null) == 1)
									{
										LOG.info("Signature confirmed");
									}
									else
									{
										// A reply other than 1 forces a mandatory
										// E_SIGNATURE_DECLINED failure. The throw leaves the try,
										// so the customer copy below is neither printed nor
										// appended, while the merchant copy has already been
										// printed.
										mandatory = true;
										throw new ValidationException(	getClass().getSimpleName(),
																		"setResultPrintData(OPIRetailActionHandler handler, EPSRequest request, EPSResult result, Map<String, Object> values, boolean mandatory)",
																		ValidationException.E_SIGNATURE_DECLINED,
																		"Signature declined. Reversing transaction if possible",
																		this);
									}
								}
								else
								{
									// for everything else, remind the operator that a signature is needed
									host.display(Text.translate("TXT_SIGNATURE_NEEDED", coreID), true);
								}
							}
						}
					}
				}
				if ( customerLines != null && customerLines.length > 0 )
				{
					// Combined receipts append the customer lines to the result text instead of
					// printing them. With DoNotCombineCustomerReceiptForDecline set, a
					// non-approved response falls back to printing.
					boolean combinedReceipt = ((Boolean)values.get("CombinedReceipt")).booleanValue();
					boolean doNotCombineForDecline = ((Boolean)values.get("DoNotCombineCustomerReceiptForDecline")).booleanValue();
					if ( combinedReceipt && (approvedTrans || !doNotCombineForDecline) )
					{
						List<String> customerLinesList = new ArrayList<String>();
						// The filter list is cast without a check. A missing entry is null, which
						// skips filtering, and every customer line is then appended.
						List<String> combinedReceiptFilterList = (ArrayList<String>)values.get("CombinedReceiptFilterList");
						if ( combinedReceiptFilterList != null && !combinedReceiptFilterList.isEmpty() )
						{
		    					for (int i = 0; i < customerLines.length; i++)
		    					{
		    					    // Matching uses the trimmed line, but the kept entry is the
		    					    // original untrimmed line. A filter drops every line that
		    					    // starts with it, and the special filter "<blank" drops lines
		    					    // that are empty after trimming. Filters ["MERCHANT",
		    					    // "<blank"] on lines [" MERCHANT COPY", "", "TOTAL 5.00"] keep
		    					    // only "TOTAL 5.00".
		    					    String line = customerLines[i].trim();
		    					    for (String filter : combinedReceiptFilterList)
		    					    {
								    if ( line.startsWith(filter) || (line.equals("") && filter.equals("<blank")) )
								    {
									    line = null;
									    break;
								    }
		    					    }
							    if (line != null)
							    {
								    customerLinesList.add(customerLines[i]);
							    }
		    					}
						}
						// When filtering removed every line, the list is empty and the unfiltered
						// customer lines are appended, so a filter such as "" that matches every
						// line still yields the full receipt. The same happens when no filter list
						// is configured.
						if ( !customerLinesList.isEmpty() )
						{
							result.appendText(customerLinesList.toArray(new String[customerLinesList.size()]), null);
						}
						else
						{
							result.appendText(customerLines, null);
						}
					}
					else
					{
						print(host, customerLines, printDataLogMasking);
					}
				}
			}
			else
			{
				// In the single-receipt form, the whole print data is split on '#' and printed
				// once through the host. There is no merchant/customer split, no decline
				// suppression and no signature check.
				printLines = printData.split("#");
				print(host, printLines, printDataLogMasking);
			}
			// mark the result text for masking in logs
			if ( printDataLogMasking )
			{
				// Masking marks every line the result holds at this point, including text added by
				// earlier steps, not only the lines added here.
				maskTextLine(result);
			}
		}
		catch (Exception e)
		{
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "printData", "setResultPrintData");
		}
		return true;
	}

	// adds the "MaskLog" attribute to every text line of the result
	private void maskTextLine(EPSResult result){
		// Attributes are copied into an ArrayList because Arrays.asList returns a fixed-size view
		// that cannot be appended to. Calling this twice adds "MaskLog" twice to each line.
		AttributedText[] text =  result.getAttributedText();
	    	if (text != null)
	    	{
			for (AttributedText attr : text){
		    		List<String> attrList = new ArrayList<String>();
				attrList.addAll(Arrays.asList(attr.getAttributes()));
				attrList.add("MaskLog");
				attr.setAttributes(attrList.toArray(new String [attrList.size()]));
			}
	    	}
	}

	/**
	 * Builds a fresh DeviceRequest with action 30, the log-masking flag and the lines. It sends
	 * the request through host.deviceAccess and returns the response's success flag.
	 */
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
		// Returns the signature to the device caller as a pinpad input with id 6, holding a
		// re-encoded string that must pass GeneralUtils.isBase64Encoded. A mime type of "3ba",
		// compared without case, selects the String decoder; any other mime type, including the
		// empty default, decodes the raw bytes. When ElectronicSignatureEnabled is false, true is
		// returned and nothing is set.
		if (Utils.isNullOrEmpty(getElectronicSignature())) {
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "electronicSignature", "setResultElectronicSignature", "DeviceResponse result, Map<String, Object> values, boolean mandatory", ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, "Value cannot be null");
		}

		try {
			// The setting is unboxed directly, so a missing ElectronicSignatureEnabled entry
			// throws NullPointerException, which the catch below reports with the caller's
			// mandatory flag.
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
							ValidationException.E_OPI_RESPONSE_FORMAT_ERROR, GeneralUtils.getTextReplaceParams("Base64 encoded characters only expected, found: {0}", getElectronicSignature()));
				}
			} else {
				// Decode the encoded signature first, then encode it again.
				signature = OPIParser.encodeSignature(OPIParser.decodeSignature(getElectronicSignature().getBytes()));

				if (!(GeneralUtils.isBase64Encoded(signature))) {
					mandatory = true; // Force mandatory if not null
					throw new ValidationException(this.getClass().getSimpleName(), "setResultElectronicSignature(DeviceResponse result, Map<String, Object> values, boolean mandatory)",
							ValidationException.E_OPI_RESPONSE_FORMAT_ERROR, GeneralUtils.getTextReplaceParams("Base64 encoded characters only expected, found: {0}", getElectronicSignature()));
				}
			}

			// Prepare the pinpad input value
			PinpadInput input = new PinpadInput(6);
			// The caller receives the re-encoded form, not the received text. The result's pinpad
			// input list is replaced by this single input.
			input.setValue(signature);
			// Supply the input value to the result
			result.setPinpadInputList(new PinpadInput [] {input});
		} catch (Exception e) {
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "electronicSignature", "setResultElectronicSignature");
		}

		return true;
	}

	/* Requires: mimeType */
	protected boolean setResultElectronicSignature(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSResult result, Map<String, Object> values, boolean mandatory) throws ValidationException {
		// CoreId is read before the presence check and outside the try, so a missing entry throws
		// even when no signature was sent. The signature is decoded into points, stored on the
		// result and shown to the operator. Only a reply of 1 accepts it; any other reply forces a
		// mandatory E_SIGNATURE_DECLINED failure. The points are stored before the prompt, so a
		// declined signature remains on the result.
		int coreID = (Integer) processor.getMessageValues().get("CoreId");
		if (Utils.isNullOrEmpty(getElectronicSignature())) {
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "electronicSignature", "setResultElectronicSignature", "OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSResult result, Map<String, Object> values, boolean mandatory", ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, "Value cannot be null");
		}

		try {

			// When electronic signatures are disabled, the method returns before decoding, so the
			// result carries no signature, and no operator prompt is shown.
			if (!(Boolean)values.get("ElectronicSignatureEnabled")) {
				LOG.info("Signature suppress - Electronic signature disabled");
				return true;
			}

			//Check the signature type.
			Point[] pointArraySig = null;
			// The two branches differ only in passing the String or its bytes to
			// OPIParser.decodeSignature. A null return forces the same mandatory format failure in
			// both.
			if (getMimeType().equalsIgnoreCase("3ba")) {
				pointArraySig = OPIParser.decodeSignature(getElectronicSignature()); // Decode the encoded signature into points
				if( pointArraySig == null){ // The signature data could not be decoded
					mandatory = true; // Force mandatory if not null
					throw new ValidationException(this.getClass().getSimpleName(), "setResultElectronicSignature(OPIRetailActionHandler handler, EPSResult result, Map<String, Object> values, boolean mandatory)",
							ValidationException.E_OPI_RESPONSE_FORMAT_ERROR, GeneralUtils.getTextReplaceParams("Base64 encoded characters only expected, found: {0}", getElectronicSignature()));

				}
			} else {
				pointArraySig = OPIParser.decodeSignature(getElectronicSignature().getBytes());
				// Decode the encoded signature into points
				if( pointArraySig == null){ // The signature data could not be decoded
					mandatory = true; // Force mandatory if not null
					throw new ValidationException(this.getClass().getSimpleName(), "setResultElectronicSignature(OPIRetailActionHandler handler, EPSResult result, Map<String, Object> values, boolean mandatory)",
							ValidationException.E_OPI_RESPONSE_FORMAT_ERROR, GeneralUtils.getTextReplaceParams("Base64 encoded characters only expected, found: {0}", getElectronicSignature()));

				}

			}

			result.setSignature(pointArraySig);
			// Do the signature verification here
			if (processor.getPosHandler().getOperatorConfirmation(Text.translate("TXT_SIGNATURE_OK",coreID), null, (Integer) values.get("SignatureCheckTimeout"), result.getSignature()) != 1) {
				mandatory = true; // Force mandatory if not null
				throw new ValidationException(this.getClass().getSimpleName(), "setResultElectronicSignature(OPIRetailActionHandler handler, EPSResult result, Map<String, Object> values, boolean mandatory)",
						ValidationException.E_SIGNATURE_DECLINED, "Signature declined. Reversing transaction if possible", this);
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

	/**
	 * Copies track 1 data to the card, creating the card if needed. The setter only limited its
	 * length to 200 characters, so the content is passed on unchecked.
	 */
	protected boolean setResultTrack1Data(EPSResult result, boolean mandatory) throws ValidationException {
		if (getTrack1Data() == null || getTrack1Data().length() == 0) {
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "track1Data", "setResultTrack1Data", "EPSResult result, boolean mandatory", ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, "Value cannot be null");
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

	/**
	 * Works like the track 1 helper and writes to the card's track 2 field.
	 */
	protected boolean setResultTrack2Data(EPSResult result, boolean mandatory) throws ValidationException {
		if (getTrack2Data() == null || getTrack2Data().length() == 0) {
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "track2Data", "setResultTrack2Data", "EPSResult result, boolean mandatory", ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, "Value cannot be null");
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

	/**
	 * Works like the track 1 helper and writes to the card's track 3 field.
	 */
	protected boolean setResultTrack3Data(EPSResult result, boolean mandatory) throws ValidationException {
		if (getTrack3Data() == null || getTrack3Data().length() == 0) {
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "track3Data", "setResultTrack3Data", "EPSResult result, boolean mandatory", ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, "Value cannot be null");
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

	/**
	 * Uses the same masking rule as the expiry date: "XXXX" leaves the start date unset, and other
	 * values pass as YYMM text.
	 */
	protected boolean setResultStartDate(EPSResult result, boolean mandatory) throws ValidationException {
		if (this.getStartDate() == null || this.getStartDate().length() == 0) {
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "startDate", "setResultStartDate", "EPSResult result, boolean mandatory", ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, "Value cannot be null");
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

	/**
	 * Treats the response value as a 1-based index into the choices of the request's first pinpad
	 * input. With choices [A, B, C], selection "2" puts B into that input, which becomes the
	 * result's only input. "0" or "-1" marks the result cancelled as a skipped prompt, and "4"
	 * exceeds the three choices and forces a mandatory failure.
	 */
	protected boolean setResultCustomerSelection(DeviceResponse result, DeviceRequest request, boolean mandatory) throws ValidationException {
		if (Utils.isNullOrEmpty(getCustomerSelection())) {
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "customerSelection", "setResultCustomerSelection", "DeviceResponse result, DeviceRequest request, boolean mandatory", ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, "Value cannot be null");
		}

		try {
			try {
				int selection = Integer.parseInt(getCustomerSelection());
				// The request must carry at least one pinpad input with choices. Otherwise the
				// indexing or getChoices throws, and the outer catch reports it with the caller's
				// mandatory flag.
				List<String> choices = request.getPinpadInputList()[0].getChoices();

				if (selection > choices.size()) {
					mandatory = true; // Force mandatory if not null
					throw new ValidationException(this.getClass().getSimpleName(), "setResultCustomerSelection(DeviceResponse result, DeviceRequest request, boolean mandatory)",
							ValidationException.E_OPI_RESPONSE_INVALID_NULL_OR_EMPTY, GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(selection), "<= 10"));
				} else if (selection <= 0) {
					LOG.info("User skipped the prompt.");
					result.setCancelled(true);
				} else {
					// The request's own PinpadInput object receives the chosen value and is reused
					// in the result, so the request sees the value too.
					PinpadInput input = request.getPinpadInputList()[0];
					input.setValue(choices.get(selection - 1));
					result.setPinpadInputList(new PinpadInput [] {input});
				}
			} catch (NumberFormatException nfe) {
				// The nested try turns a NumberFormatException into a forced format failure. Every
				// other exception, including that forced one, reaches the outer catch.
				mandatory = true; // Force mandatory if not null
				throw new ValidationException(this.getClass().getSimpleName(), "setResultCustomerSelection(DeviceResponse result, DeviceRequest request, boolean mandatory)",
						ValidationException.E_OPI_RESPONSE_FORMAT_ERROR, "Numeric characters only expected, found: {0}");
			}
		} catch (Exception e) {
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "customerSelection", "setResultCustomerSelection");
		}

		return true;
	}

	protected boolean setResultDataName(DeviceResponse result, boolean mandatory) throws ValidationException {
		return true;
	}

	/**
	 * Returns the response Value as the result's only pinpad input, using the id supplied by the
	 * caller and replacing any list the result already had.
	 */
	protected boolean setResultValue(DeviceResponse result, int inputId, boolean mandatory) throws ValidationException {
		if (Utils.isNullOrEmpty(getValue())) {
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "value", "setResultValue", "DeviceResponse result, int inputId, boolean mandatory", ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, "Value cannot be null");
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

	/**
	 * setCashBackAmount checks only null and length, so non-numeric text is first caught here,
	 * when BigDecimal parsing fails, and is reported through postProcessValidationFailure. With 2
	 * decimal places, "500" gives a cashback of 5.00.
	 */
	protected boolean setResultCashBackAmount(EPSResult result, boolean mandatory) throws ValidationException {
		if (getCashBackAmount() == null || getCashBackAmount().length() == 0) {
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "cashBackAmount", "setResultCashBackAmount", "EPSResult result, boolean mandatory", ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, "Value cannot be null");
		}

		try {
			result.setCashback(new BigDecimal(getCashBackAmount()).movePointLeft(EFTLink.getMonetaryDP()));
		} catch (Exception e) {
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "cashBackAmount", "setResultCashBackAmount");
		}

		return true;
	}

	/**
	 * Creates the wallet when absent, so the wallet helpers can run in any order and share one
	 * EPSWallet.
	 */
	protected boolean setResultWalletRequestId(EPSResult result, boolean mandatory) throws ValidationException {
		if ((getWalletRequestId()==null) || (getWalletRequestId().length() == 0)) {
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "walletRequestId", "setResultWalletRequestId", "EPSResult result, boolean mandatory", ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, "Value cannot be null");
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
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "walletProviderOrderId", "setResultWalletProviderOrderId", "EPSResult result, boolean mandatory", ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, "Value cannot be null");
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

	/**
	 * Sets the card BIN from BinRange, replacing any BIN that setResultPAN derived. A PAN whose
	 * first character is not a digit has its leading characters overwritten by the BIN.
	 * setResultPAN writes the card PAN unchanged, so it must run before this step or it undoes the
	 * rewrite.
	 */
	protected boolean setResultBinRange(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSResult result, Map<String, Object> values, boolean mandatory) throws ValidationException {
		if (getBinRange() == null || getBinRange().length() == 0) {
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "binRange", "setResultBinRange", "OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSResult result, Map<String, Object> values, boolean mandatory", ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, "Value cannot be null");
		}

		try {
			if (result.getCard() == null) {
				result.setCard(new EPSCard());
			}
			result.getCard().setCardBin(getBinRange());

			// A PAN starting with a non-digit gets its leading characters replaced by the BIN range.
			if(! Utils.isNullOrEmpty(getPan()) && ! Character.isDigit(getPan().charAt(0))){
				// Only a PAN longer than the BIN is rewritten, and the pattern replaces exactly as
				// many leading characters as the BIN has. PAN "XXXXXXXXXXXX1234" with BIN "411111"
				// becomes "411111XXXXXX1234".
				if(getPan().length()>getBinRange().length()){
					result.getCard().setPan(getPan().replaceFirst("^.{"+getBinRange().length()+"}", getBinRange()));
				}
			}

		} catch (Exception e) {
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "binRange", "setResultBinRange");
		}

		return true;
	}

	/**
	 * Stores the three-character code on the card as received. Unlike the billing currency, it is
	 * not mapped through CURRENCY_CODES.
	 */
	protected boolean setResultCountryCode(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSResult result, Map<String, Object> values, boolean mandatory) throws ValidationException {
		if (getCountryCode() == null || getCountryCode().length() == 0) {
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "countryCode", "setResultCountryCode", "OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSResult result, Map<String, Object> values, boolean mandatory", ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, "Value cannot be null");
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

	/**
	 * Only plans with more than one instalment are recorded. "03" parses as 3 and is stored, in
	 * its original text "03", both under the "installments" miscellaneous key and on the result.
	 * "01" or "0" records nothing but still returns true. A value such as "1.5" passes the
	 * setter's BigDecimal check, and the parseInt failure here goes to
	 * postProcessValidationFailure.
	 */
	protected boolean setResultNoOfInstallments(EPSResult result, boolean mandatory) throws ValidationException {
		if (getNoOfInstallments() == null || getNoOfInstallments().length() == 0) {
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "noOfInstallments", "setResultNoOfInstallments", "EPSResult result, boolean mandatory", ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, "Value cannot be null");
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

	/**
	 * This check uses trim(), unlike most helpers, so a customer id made only of spaces counts as
	 * missing.
	 */
	protected boolean setResultCustomerId(EPSResult result, boolean mandatory) throws ValidationException {
		if ((getCustomerId()==null) || (getCustomerId().trim().length() == 0)) {
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "customerId", "setResultCustomerId", "EPSResult result, boolean mandatory", ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, "Value cannot be null");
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

	/**
	 * This check also trims, so a card alias made only of spaces is reported as missing instead of
	 * copied to the card.
	 */
	protected boolean setResultCardAlias(EPSResult result, boolean mandatory) throws ValidationException {
		if ((getCardAlias()==null) || (getCardAlias().trim().length() == 0)) {
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "cardAlias", "setResultCardAlias", "EPSResult result, boolean mandatory", ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, "Value cannot be null");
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

	/**
	 * Loyalty id and brand go on the result itself, not on the card or wallet.
	 */
	protected boolean setResultLoyaltyId(EPSResult result, boolean mandatory) throws ValidationException {
		if (getLoyaltyId() == null || getLoyaltyId().length() == 0) {
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "loyaltyId", "setResultLoyaltyId", "EPSResult result, boolean mandatory", ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, "Value cannot be null");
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
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "loyaltyBrand", "setResultLoyaltyBrand", "EPSResult result, boolean mandatory", ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, "Value cannot be null");
		}

		try {
			result.setLoyaltyBrand(getLoyaltyBrand());
		} catch (Exception e) {
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "loyaltyBrand", "setResultLoyaltyBrand");
		}

		return true;
	}

	/**
	 * Copies the cardholder name, up to 26 characters, onto the card and creates the card if
	 * needed.
	 */
	protected boolean setResultCardholderName(EPSResult result, boolean mandatory) throws ValidationException {
		if ((getCardholderName()==null) || (getCardholderName().length() == 0)) {
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "cardholderName", "setResultCardholderName", "EPSResult result, boolean mandatory", ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, "Value cannot be null");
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
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "cardholderEmail", "setResultCardholderEmail", "EPSResult result, boolean mandatory", ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, "Value cannot be null");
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

	/**
	 * The alias goes on the wallet, not the card, and the wallet is created when absent.
	 */
	protected boolean setResultWalletAccountAlias(EPSResult result, boolean mandatory) throws ValidationException {
		if ((getWalletAccountAlias()==null) || (getWalletAccountAlias().length() == 0)) {
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "walletAccountAlias", "setResultWalletAccountAlias", "EPSResult result, boolean mandatory", ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, "Value cannot be null");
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
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "debitPreferredFlag", "setResultDebitPreferredFlag", "EPSResult result, boolean mandatory", ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, "Value cannot be null");
		}

		return true;
	}

	public boolean setResultInstallmentsPlan(EPSResult result, boolean mandatory) throws ValidationException {
		if (getInstallmentsPlan() == null || getInstallmentsPlan().length() == 0) {
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "installmentsPlan", "setResultInstallmentsPlan", "EPSResult result, boolean mandatory", ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, "Value cannot be null");
		}

		return true;
	}

	/**
	 * Only a positive amount is set on the result. "0" or "000" is dropped, and so is a negative
	 * value, which the setter does not exclude. Non-numeric text, never checked by
	 * setDonationsAmount, fails BigDecimal here and is reported.
	 */
	public boolean setResultDonationsAmount(final EPSResult result, final boolean mandatory)
	throws ValidationException {
		if (this.getDonationsAmount() == null || this.getDonationsAmount().length() == 0) {
			return this.preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), "donationsAmount",
					"setResultDonationsAmount", "EPSResult result, boolean mandatory",
					ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR,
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

	/**
	 * Stores the flag unchanged under the key "CashPaymentFlag". This helper and those below copy
	 * their values as text into the result's miscellaneous data, under keys equal to their tag
	 * names and without parsing.
	 */
	public boolean setResultCashPaymentFlag(final EPSResult result, final boolean mandatory)
	throws ValidationException {
		if (this.getCashPaymentFlag() == null || this.getCashPaymentFlag().length() == 0) {
			return this.preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), "cashPaymentFlag",
					"setResultCashPaymentFlag", "EPSResult result, boolean mandatory",
					ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR,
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
					ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR,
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
					ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR,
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

	/**
	 * Unlike the transaction amount, the recharge amount is not scaled: "1000" is stored as the
	 * text "1000".
	 */
	public boolean setResultRechargeAmount(final EPSResult result, final boolean mandatory)
	throws ValidationException {
		if (this.getRechargeAmount() == null || this.getRechargeAmount().length() == 0) {
			return this.preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), "rechargeAmount",
					"setResultRechargeAmount", "EPSResult result, boolean mandatory",
					ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR,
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
					ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR,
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
					ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR,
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
					ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR,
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

	/**
	 * The invoice number is stored as text under "InvoiceNumber", up to the 64 characters allowed
	 * by its setter.
	 */
	public boolean setResultInvoiceNumber(final EPSResult result, final boolean mandatory) throws ValidationException {
		if (this.getInvoiceNumber() == null || this.getInvoiceNumber().length() == 0) {
			return this.preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), "invoiceNumber",
					"setResultInvoiceNumber", "EPSResult result, boolean mandatory",
					ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR,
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
					ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR,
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
					ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR,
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

	/**
	 * Like the other amounts in this group, the original amount is stored as unscaled text.
	 * Neither here nor in its setter is it checked to be numeric.
	 */
	public boolean setResultOriginalAmount(final EPSResult result, final boolean mandatory) throws ValidationException {
		if (this.getOriginalAmount() == null || this.getOriginalAmount().length() == 0) {
			return this.preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), "originalAmount",
					"setResultOriginalAmount", "EPSResult result, boolean mandatory",
					ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR,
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
					ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR,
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
					ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR,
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

	/**
	 * The due date is stored as received, up to 10 characters, and no date format is checked by
	 * this helper or by its setter.
	 */
	public boolean setResultDueDate(final EPSResult result, final boolean mandatory) throws ValidationException {
		if (this.getDueDate() == null || this.getDueDate().length() == 0) {
			return this.preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), "dueDate",
					"setResultDueDate", "EPSResult result, boolean mandatory",
					ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR,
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

	/**
	 * Extra payment data can reach 4096 characters and is stored whole under "ExtraPaymentData".
	 */
	public boolean setResultExtraPaymentData(final EPSResult result, final boolean mandatory)
	throws ValidationException {
		if (this.getExtraPaymentData() == null || this.getExtraPaymentData().length() == 0) {
			return this.preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), "extraPaymentData",
					"setResultExtraPaymentData", "EPSResult result, boolean mandatory",
					ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR,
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

	/**
	 * Checks for null, then for BigDecimal parsing, then for length. BigDecimal accepts a sign, a
	 * decimal point and an exponent, so "-1", "1.5" and "1E3" pass while "12a" fails. An empty
	 * string also fails parsing, so an empty SequenceNo element is rejected.
	 */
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

		if (sequenceNo.length() > SEQUENCE_NO_MAX_LENGTH) {
			throw new ValidationException(this.getClass().getSimpleName(), "setSequenceNo(String sequenceNo)",
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
					String.valueOf(sequenceNo.length()), String.valueOf(SEQUENCE_NO_MAX_LENGTH)));
		}
		this.sequenceNo = sequenceNo;
	}

	@Override
	public String getTransType() {
		return this.transType;
	}

	/**
	 * A code is stored only if it is in the list below and equals expectedTransType. A listed code
	 * that differs throws E_UNEXPECTED_TRANS_TYPE, and an unlisted one throws
	 * E_UNSUPPORTED_OPERATION. The length test lets shorter strings reach the switch, where "1" or
	 * "" go to the default branch. Supporting a new type needs a case here and responses
	 * constructed with it as expectedTransType.
	 */
	@Override
	public void setTransType(final String transType) throws ValidationException {
		if (transType == null) {
			throw new ValidationException(this.getClass().getSimpleName(), "setTransType(String transType)",
					"Value cannot be null");
		}
		if (transType.length() > TRANS_TYPE_LENGTH) {
			throw new ValidationException(this.getClass().getSimpleName(), "setTransType(String transType)",
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
					String.valueOf(transType.length()), String.valueOf(TRANS_TYPE_LENGTH)));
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
				// expectedTransType is null after the no-argument constructor or deserialization,
				// and then every listed code throws here.
				if (!transType.equals(this.expectedTransType)) {
					throw new ValidationException(this.getClass().getSimpleName(),
							"setTransType(String transType)", ValidationException.E_UNEXPECTED_TRANS_TYPE,
							GeneralUtils.getTextReplaceParams(
									"Unexpected Transaction Type found: {0}, expected: {1}",
									String.valueOf(transType), String.valueOf(this.expectedTransType)));
				}
				break;
			default:
				throw new ValidationException(this.getClass().getSimpleName(), "setTransType(String transType)",
						ValidationException.E_UNSUPPORTED_OPERATION, "Unsupported transaction type");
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
		if (respCode.length() != RESP_CODE_LENGTH) {
			throw new ValidationException(this.getClass().getSimpleName(), "setRespCode(String respCode): ",
					GeneralUtils.getTextReplaceParams("Value too small or large: found length: {0}, expected length {1}",
					String.valueOf(respCode.length()), String.valueOf(RESP_CODE_LENGTH)));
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
		if (respText.length() > RESP_TEXT_MAX_LENGTH) {
			throw new ValidationException(this.getClass().getSimpleName(), "setRespText(String respText)",
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
					String.valueOf(respText.length()), String.valueOf(RESP_TEXT_MAX_LENGTH)));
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
		if (transAmount.length() > TRANS_AMOUNT_MAX_LENGTH) {
			throw new ValidationException(this.getClass().getSimpleName(), "setTransAmount(String transAmount)",
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
					String.valueOf(transAmount.length()), String.valueOf(TRANS_AMOUNT_MAX_LENGTH)));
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
		if (otherAmount.length() > OTHER_AMOUNT_MAX_LENGTH) {
			throw new ValidationException(this.getClass().getSimpleName(), "setOtherAmount(String otherAmount)",
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
					String.valueOf(otherAmount.length()), String.valueOf(OTHER_AMOUNT_MAX_LENGTH)));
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
		if (rrn.length() > RRN_MAX_LENGTH) {
			throw new ValidationException(this.getClass().getSimpleName(), "setRrn(String rrn): ",
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
					String.valueOf(rrn.length()), String.valueOf(RRN_MAX_LENGTH)));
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
		if (alternateTransRef.length() > ALTERNATE_TRANS_REF_MAX_LENGTH) {
			throw new ValidationException(this.getClass().getSimpleName(),
					"setAlternateTransRef(String alternateTransRef): ",
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
					String.valueOf(alternateTransRef.length()), String.valueOf(ALTERNATE_TRANS_REF_MAX_LENGTH)));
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
		if (miscellaneousData.length() > MISCELLANEOUS_DATA_MAX_LENGTH) {
			TransactionResponse.LOG.error(GeneralUtils.getTextReplaceParams(
					this.getClass().getSimpleName()
							+ ".setResultMiscellaneousData(EPSResult result, boolean mandatory) threw an error: MiscellaneousData value too large: found length: {0}, expected length {1} and is being truncated.",
					String.valueOf(miscellaneousData.length()), String.valueOf(MISCELLANEOUS_DATA_MAX_LENGTH)));
			miscellaneousData = GeneralUtils.truncateString(miscellaneousData, MISCELLANEOUS_DATA_MAX_LENGTH);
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
		if (offlineFlag.length() != OFFLINE_FLAG_LENGTH) {
			throw new ValidationException(this.getClass().getSimpleName(), "setOfflineFlag(String offlineFlag)",
					GeneralUtils.getTextReplaceParams("Value too small or large: found length: {0}, expected length {1}",
					String.valueOf(offlineFlag.length()), String.valueOf(OFFLINE_FLAG_LENGTH)));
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
		if (transToken.length() > TRANS_TOKEN_MAX_LENGTH) {
			throw new ValidationException(this.getClass().getSimpleName(), "setTransToken(String transToken)",
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
					String.valueOf(transToken.length()), String.valueOf(TRANS_TOKEN_MAX_LENGTH)));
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
		if (authCode.length() < AUTH_CODE_MIN_LENGTH) {
			throw new ValidationException(this.getClass().getSimpleName(), "setAuthCode(String authCode)",
					GeneralUtils.getTextReplaceParams("Value too small: found length: {0}, expected length {1}",
					String.valueOf(authCode.length()), String.valueOf(AUTH_CODE_MIN_LENGTH)));
		}
		if (authCode.length() > AUTH_CODE_MAX_LENGTH) {
			throw new ValidationException(this.getClass().getSimpleName(), "setAuthCode(String authCode)",
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
					String.valueOf(authCode.length()), String.valueOf(AUTH_CODE_MAX_LENGTH)));
		}
		this.authCode = authCode;
	}

    @Override
    public String getIssuerId() {
        return issuerId;
    }

    @Override
    public void setIssuerId(String issuerId) throws ValidationException {
        if (issuerId == null) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setIssuerId(String issuerId)", "Value cannot be null");
        }
        if (issuerId.length() != ISSUER_ID_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setIssuerId(String issuerId)",
                    GeneralUtils.getTextReplaceParams(
                            "Value too small or large: found length: {0}, expected length {1}",
                            String.valueOf(issuerId.length()),
                            String.valueOf(ISSUER_ID_LENGTH)));
        }
        this.issuerId = issuerId;
    }

    @Override
    public String getPan() {
        return pan;
    }

    @Override
    public void setPan(String pan) throws ValidationException {
        if (pan == null) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setPan(String pan)", "Value cannot be null");
        }
        if (pan.length() > PAN_MAX_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setPan(String pan)",
                    GeneralUtils.getTextReplaceParams(
                            "Value too large: found length: {0}, expected length {1}",
                            String.valueOf(pan.length()),
                            String.valueOf(PAN_MAX_LENGTH)));
        }
        this.pan = pan;
    }

    @Override
    public String getExpiryDate() {
        return expiryDate;
    }

    @Override
    public void setExpiryDate(String expiryDate) throws ValidationException {
        if (expiryDate == null) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setExpiryDate(String expiryDate)", "Value cannot be null");
        }
        try {
            new BigDecimal(expiryDate);
        } catch (NumberFormatException nfe) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setExpiryDate(String expiryDate)",
                    GeneralUtils.getTextReplaceParams(
                            "Numeric characters only expected, found: {0}",
                            expiryDate));
        }
        if (expiryDate.length() != EXPIRY_DATE_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setExpiryDate(String expiryDate)",
                    GeneralUtils.getTextReplaceParams(
                            "Value too small or large: found length: {0}, expected length {1}",
                            String.valueOf(expiryDate.length()),
                            String.valueOf(EXPIRY_DATE_LENGTH)));
        }
        this.expiryDate = expiryDate;
    }

    @Override
    public String getEntryMode() {
        return entryMode;
    }

    @Override
    public void setEntryMode(String entryMode) throws ValidationException {
        if (entryMode == null) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setEntryMode(String entryMode)", "Value cannot be null");
        }
        try {
            new BigDecimal(entryMode);
        } catch (NumberFormatException nfe) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setEntryMode(String entryMode)",
                    GeneralUtils.getTextReplaceParams(
                            "Numeric characters only expected, found: {0}",
                            entryMode));
        }
        if (entryMode.length() > ENTRY_MODE_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setEntryMode(String entryMode)",
                    GeneralUtils.getTextReplaceParams(
                            "Value too large: found length: {0}, expected length {1}",
                            String.valueOf(entryMode.length()),
                            String.valueOf(ENTRY_MODE_LENGTH)));
        } else {
            switch (entryMode) {
                case EMV_FALLBACK:
                case SWIPING_WITHOUT_PIN:
                case MANUAL_ENTER_CARD_NUMBER:
                case SWIPING_WITH_PIN:
                case EMV_WITHOUT_PIN:
                case EMV_WITH_OFFLINE_PIN:
                case EMV_WITH_ONLINE_PIN:
                case PROXIMITY_VIA_MAGNETIC_STRIPE:
                case PROXIMITY_VIA_ICC:
                case OTHERS:
                case EMV_FALLBACK_SIG_VER:
                case PROXIMITY_VIA_MAGNETIC_STRIPE_SIG_VER:
                case PROXIMITY_VIA_MAGNETIC_STRIPE_NO_CVM:
                case PROXIMITY_VIA_ICC_SIG_VER:
                case PROXIMITY_VIA_ICC_PIN_VER:
                case PROXIMITY_VIA_ICC_CUSTOMER_DEVICE_VER:
                case PROXIMITY_VIA_ICC_NO_CVM:
                case SWIPING_WITHOUT_PIN_SIG_VER:
                case SWIPING_WITH_PIN_PIN_VER:
                case SWIPING_NO_CVM:
                case MANUAL_ENTER_CARD_NUMBER_SIG_VER:
                case MANUAL_ENTER_CARD_NUMBER_NO_CVM:
                case EMV_SIG_VER:
                case EMV_PIN_VER:
                case EMV_PIN_AND_SIG_VER:
                case EMV_NO_CVM:
                case EWALLET_PAYMENT:
                case SAVED_CARD_TOKEN_NO_CVM:
                    this.entryMode = entryMode;
                    break;
                default:
                    throw new ValidationException(
                            this.getClass().getSimpleName(),
                            "setEntryMode(String entryMode)",
                            ValidationException.E_UNSUPPORTED_OPERATION, "Unsupported entry mode");
            }
        }

    }

    @Override
    public String getBalance() {
        return balance;
    }

    @Override
    public void setBalance(String balance) throws ValidationException {
        if (balance == null) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setBalance(String balance)", "Value cannot be null");
        }
        try {
            new BigDecimal(balance);
        } catch (NumberFormatException nfe) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setBalance(String balance)",
                    GeneralUtils.getTextReplaceParams(
                            "Numeric characters only expected, found: {0}",
                            balance));
        }
        if (balance.length() > BALANCE_MAX_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setBalance(String balance)",
                    GeneralUtils.getTextReplaceParams(
                            "Value too large: found length: {0}, expected length {1}",
                            String.valueOf(balance.length()),
                            String.valueOf(BALANCE_MAX_LENGTH)));
        }

        this.balance = balance;
    }

    @Override
    public String getDCCIndicator() {
        return dccIndicator;
    }

    @Override
    public void setDCCIndicator(String dccIndicator)
            throws ValidationException {
        if (dccIndicator == null) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setDCCIndicator(String dccIndicator)",
                    "Value cannot be null");
        }
        try {
            new BigDecimal(dccIndicator);
        } catch (NumberFormatException nfe) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setDCCIndicator(String dccIndicator)",
                    GeneralUtils.getTextReplaceParams(
                            "Numeric characters only expected, found: {0}",
                            dccIndicator));
        }
        if (dccIndicator.length() != DCC_INDICATOR_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setDCCIndicator(String dccIndicator)",
                    GeneralUtils.getTextReplaceParams(
                            "Value too small or large: found length: {0}, expected length {1}",
                            String.valueOf(dccIndicator.length()),
                            String.valueOf(DCC_INDICATOR_LENGTH)));
        } else {
            switch (dccIndicator) {
                case DCC_NOT_SUPPORTED:
                case DCC_QUALIFIED_AND_GUEST_OPT_IN_DCC:
                case DCC_QUALIFIED_AND_GUEST_OPT_OUT_DCC:
                    this.dccIndicator = dccIndicator;
                    break;
                default:
                    throw new ValidationException(
                            this.getClass().getSimpleName(),
                            "setDCCIndicator(String dccIndicator)", ValidationException.E_UNSUPPORTED_OPERATION,
                            "Unsupported dcc indicator");
            }
        }

    }

    @Override
    public String getBillingCurrency() {
        return billingCurrency;
    }

    @Override
    public void setBillingCurrency(String billingCurrency)
            throws ValidationException {
        if (billingCurrency == null) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setBillingCurrency(String billingCurrency)",
                    "Value cannot be null");
        }
        try {
            new BigDecimal(billingCurrency);
        } catch (NumberFormatException nfe) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setBillingCurrency(String billingCurrency)",
                    GeneralUtils.getTextReplaceParams(
                            "Numeric characters only expected, found: {0}",
                            billingCurrency));
        }
        if (billingCurrency.length() != BILLING_CURRENCY_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setBillingCurrency(String billingCurrency)",
                    GeneralUtils.getTextReplaceParams(
                            "Value too small or large: found length: {0}, expected length {1}",
                            String.valueOf(billingCurrency.length()),
                            String.valueOf(BILLING_CURRENCY_LENGTH)));
        }
        this.billingCurrency = CURRENCY_CODES.getOrDefault(billingCurrency, "");
    }

    @Override
    public String getBillingAmount() {
        return billingAmount;
    }

    @Override
    public void setBillingAmount(String billingAmount)
            throws ValidationException {
        if (billingAmount == null) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setBillingAmount(String billingAmount)",
                    "Value cannot be null");
        }
        try {
            new BigDecimal(billingAmount);
        } catch (NumberFormatException nfe) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setBillingAmount(String billingAmount)",
                    GeneralUtils.getTextReplaceParams(
                            "Numeric characters only expected, found: {0}",
                            billingAmount));
        }
        if (billingAmount.length() > BILLING_AMOUNT_MAX_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setBillingAmount(String billingAmount)",
                    GeneralUtils.getTextReplaceParams(
                            "Value too large: found length: {0}, expected length {1}",
                            String.valueOf(billingAmount.length()),
                            String.valueOf(BILLING_AMOUNT_MAX_LENGTH)));
        }
        this.billingAmount = billingAmount;
    }

    @Override
    public String getDCCExchangeRate() {
        return dccExchangeRate;
    }

    @Override
    public void setDCCExchangeRate(String dccExchangeRate)
            throws ValidationException {
        if (dccExchangeRate == null) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setDCCExchangeRate(String dccExchangeRate)",
                    "Value cannot be null");
        }
        if (dccExchangeRate.length() > DCC_EXCHANGE_RATE_MAX_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setDCCExchangeRate(String dccExchangeRate)",
                    GeneralUtils.getTextReplaceParams(
                            "Value too large: found length: {0}, expected length {1}",
                            String.valueOf(dccExchangeRate.length()),
                            String.valueOf(DCC_EXCHANGE_RATE_MAX_LENGTH)));
        }
        this.dccExchangeRate = dccExchangeRate;
    }

    @Override
    public String getMerchantId() {
        return merchantId;
    }

    @Override
    public void setMerchantId(String merchantId) throws ValidationException {
        if (merchantId == null) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setMerchantId(String merchantId)", "Value cannot be null");
        }
        if (merchantId.length() > MERCHANT_ID_MAX_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setMerchantId(String merchantId)",
                    GeneralUtils.getTextReplaceParams(
                            "Value too small or large: found length: {0}, expected length {1}",
                            String.valueOf(merchantId.length()),
                            String.valueOf(MERCHANT_ID_MAX_LENGTH)));
        }
        this.merchantId = merchantId;
    }

    @Override
    public String getTerminalId() {
        return terminalId;
    }

    @Override
    public void setTerminalId(String terminalId) throws ValidationException {
        if (terminalId == null) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setTerminalId(String terminalId)",
                    "Value cannot be null");
        }
        if (terminalId.length() > TERMINAL_ID_MAX_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setTerminalId(String terminalId)",
                    GeneralUtils.getTextReplaceParams(
                            "Value too small or large: found length: {0}, expected length {1}",
                            String.valueOf(terminalId.length()),
                            String.valueOf(TERMINAL_ID_MAX_LENGTH)));
        }
        this.terminalId = terminalId;
    }

    @Override
    public String getPrintData() {
        return printData;
    }

    @Override
    public void setPrintData(String printData) throws ValidationException {
        if (printData == null) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setPrintData(String printData)", "Value cannot be null");
        }
        if (printData.length() > PRINT_DATA_MAX_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setPrintData(String printData): ",
                    GeneralUtils.getTextReplaceParams(
                            "Value too large: found length: {0}, expected length {1}",
                            String.valueOf(printData.length()),
                            String.valueOf(PRINT_DATA_MAX_LENGTH)));
        }
        this.printData = printData;
    }

    @Override
    public String getElectronicSignature() {
        return electronicSignature;
    }

    @Override
    public void setElectronicSignature(String electronicSignature)
            throws ValidationException {
        if (electronicSignature == null) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setElectronicSignature(String electronicSignature)",
                    "Value cannot be null");
        }
        if (electronicSignature.length() > ELECTRONIC_SIGNATURE_MAX_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setElectronicSignature(String electronicSignature)",
                    GeneralUtils.getTextReplaceParams(
                            "Value too large: found length: {0}, expected length {1}",
                            String.valueOf(electronicSignature.length()),
                            String.valueOf(ELECTRONIC_SIGNATURE_MAX_LENGTH)));
        }
        this.electronicSignature = electronicSignature;
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    @Override
    public void setMimeType(String mimeType) throws ValidationException {
        if (mimeType == null) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setMimeType(String mimeType)", "Value cannot be null");
        }
        if (mimeType.length() != MIME_TYPE_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setMimeType(String mimeType)",
                    GeneralUtils.getTextReplaceParams(
                            "Value too small or large: found length: {0}, expected length {1}",
                            String.valueOf(mimeType.length()),
                            String.valueOf(MIME_TYPE_LENGTH)));
        }
        this.mimeType = mimeType;
    }

    @Override
    public String getTrack1Data() {
        return track1Data;
    }

    @Override
    public void setTrack1Data(String track1Data) throws ValidationException {
        if (track1Data == null) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setTrack1Data(String track1Data)",
                    "Value cannot be null");
        }
        if (track1Data.length() > TRACK_1_DATA_MAX_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setTrack1Data(String track1Data)",
                    GeneralUtils.getTextReplaceParams(
                            "Value too large: found length: {0}, expected length {1}",
                            String.valueOf(track1Data.length()),
                            String.valueOf(TRACK_1_DATA_MAX_LENGTH)));
        }
        this.track1Data = track1Data;
    }

    @Override
    public String getTrack2Data() {
        return track2Data;
    }

    @Override
    public void setTrack2Data(String track2Data) throws ValidationException {
        if (track2Data == null) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setTrack2Data(String track2Data)",
                    "Value cannot be null");
        }
        if (track2Data.length() > TRACK_2_DATA_MAX_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setTrack2Data(String track2Data)",
                    GeneralUtils.getTextReplaceParams(
                            "Value too large: found length: {0}, expected length {1}",
                            String.valueOf(track2Data.length()),
                            String.valueOf(TRACK_2_DATA_MAX_LENGTH)));
        }
        this.track2Data = track2Data;
    }

    @Override
    public String getTrack3Data() {
        return track3Data;
    }

    @Override
    public void setTrack3Data(String track3Data) throws ValidationException {
        if (track3Data == null) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setTrack3Data(String track3Data)",
                    "Value cannot be null");
        }
        if (track3Data.length() > TRACK_3_DATA_MAX_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setTrack3Data(String track3Data)",
                    GeneralUtils.getTextReplaceParams(
                            "Value too large: found length: {0}, expected length {1}",
                            String.valueOf(track3Data.length()),
                            String.valueOf(TRACK_3_DATA_MAX_LENGTH)));
        }
        this.track3Data = track3Data;
    }

    @Override
    public String getStartDate() {
        return startDate;
    }

    @Override
    public void setStartDate(String startDate) throws ValidationException {
        if (startDate == null) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setStartDate(String startDate)", "Value cannot be null");
        }
        try {
            new BigDecimal(startDate);
        } catch (NumberFormatException nfe) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setstartDate(String startDate)",
                    GeneralUtils.getTextReplaceParams(
                            "Numeric characters only expected, found: {0}",
                            startDate));
        }
        if (startDate.length() != START_DATE_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setStartDate(String startDate)",
                    GeneralUtils.getTextReplaceParams(
                            "Value too small or large: found length: {0}, expected length {1}",
                            String.valueOf(startDate.length()),
                            String.valueOf(START_DATE_LENGTH)));
        }
        this.startDate = startDate;
    }

    @Override
    public String getCustomerSelection() {
        return customerSelection;
    }

    @Override
    public void setCustomerSelection(String customerSelection)
            throws ValidationException {
        if (customerSelection == null) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setCustomerSelection(String customerSelection)",
                    "Value cannot be null");
        }
        if (customerSelection.length() > CUSTOMER_SELECTION_MAX_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setCustomerSelection(String customerSelection)",
                    GeneralUtils.getTextReplaceParams(
                            "Value too large: found length: {0}, expected length {1}",
                            String.valueOf(customerSelection.length()),
                            String.valueOf(CUSTOMER_SELECTION_MAX_LENGTH)));
        }
        try {
            new BigDecimal(customerSelection);
        } catch (NumberFormatException nfe) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setCustomerSelection(String customerSelection)",
                    GeneralUtils.getTextReplaceParams(
                            "Numeric characters only expected, found: {0}",
                            customerSelection));
        }
        this.customerSelection = customerSelection;
    }

    @Override
    public String getDataName() {
        return dataName;
    }

    @Override
    public void setDataName(String dataName) throws ValidationException {
        if (dataName == null) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setDataName(String dataName)", "Value cannot be null");
        }
        if (dataName.length() > DATA_NAME_MAX_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setDataName(String dataName)",
                    GeneralUtils.getTextReplaceParams(
                            "Value too large: found length: {0}, expected length {1}",
                            String.valueOf(dataName.length()),
                            String.valueOf(DATA_NAME_MAX_LENGTH)));
        }
        if (!dataName.equals(DataName.SSN.name()) && !dataName.equals(DataName.AGE.name())
                && !dataName.equals(DataName.PHONE.name()) && !dataName.equals(DataName.EMAIL.name())
                && !dataName.equals(DataName.DRIVERS_LICENSE.name()) && !dataName.equals(DataName.CARD.name())
                && !dataName.equals(DataName.DOB.name()) && !dataName.equals(DataName.OTHER.name())) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setDataName(String dataName)", ValidationException.E_GENERAL_VALIDATION_ERROR,
                    GeneralUtils.getTextReplaceParams(
                            "Unsupported DataName {0}",
                            String.valueOf(dataName)));
        }
        this.dataName = dataName;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public void setValue(String value) throws ValidationException {
        if (value == null) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setValue(String value)", "Value cannot be null");
        }
        if (value.length() > VALUE_MAX_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setValue(String value)",
                    GeneralUtils.getTextReplaceParams(
                            "Value too large: found length: {0}, expected length {1}",
                            String.valueOf(value.length()),
                            String.valueOf(VALUE_MAX_LENGTH)));
        }
        this.value = value;
    }

    @Override
    public String getSelectionName() {
        return selectionName;
    }

    @Override
    public void setSelectionName(String selectionName)
            throws ValidationException {
        if (selectionName == null) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setSelectionName(String selectionName)",
                    "Value cannot be null");
        }
        if (selectionName.length() > SELECTION_NAME_MAX_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setSelectionName(String selectionName): ",
                    GeneralUtils.getTextReplaceParams(
                            "Value too large: found length: {0}, expected length {1}",
                            String.valueOf(selectionName.length()),
                            String.valueOf(SELECTION_NAME_MAX_LENGTH)));
        }
        this.selectionName = selectionName;
    }

    @Override
    public String getCashBackAmount() {
        return cashBackAmount;
    }

    @Override
    public void setCashBackAmount(String cashbackAmount)
            throws ValidationException {
        if (cashbackAmount == null) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setCashbackAmount(String cashbackAmount)",
                    "Value cannot be null");
        }
        if (cashbackAmount.length() > CASHBACK_AMOUNT_MAX_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setCashbackAmount(String cashbackAmount)",
                    GeneralUtils.getTextReplaceParams(
                            "Value too large: found length: {0}, expected length {1}",
                            String.valueOf(cashbackAmount.length()),
                            String.valueOf(CASHBACK_AMOUNT_MAX_LENGTH)));
        }
        cashBackAmount = cashbackAmount;
    }

    @Override
    public String getWalletRequestId() {
        return walletRequestId;
    }

    @Override
    public void setWalletRequestId(String walletRequestId)
            throws ValidationException {
        if (walletRequestId == null) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setWalletRequestId(String walletRequestId)",
                    "Value cannot be null");
        }
        if (walletRequestId.length() > WALLET_REQUEST_ID_MAX_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setWalletRequestId(String walletRequestId)",
                    GeneralUtils.getTextReplaceParams(
                            "Value too large: found length: {0}, expected length {1}",
                            String.valueOf(walletRequestId.length()),
                            String.valueOf(WALLET_REQUEST_ID_MAX_LENGTH)));
        }
        this.walletRequestId = walletRequestId;
    }

    @Override
    public String getWalletProviderOrderId() {
        return walletProviderOrderId;
    }

    @Override
    public void setWalletProviderOrderId(String walletProviderOrderId)
            throws ValidationException {
        if (walletProviderOrderId == null) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setWalletProviderOrderId(String walletProviderOrderId)",
                    "Value cannot be null");
        }
        if (walletProviderOrderId.length() > WALLET_PROVIDER_ORDER_ID_MAX_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setWalletProviderOrderId(String walletProviderOrderId)",
                    GeneralUtils.getTextReplaceParams(
                            "Value too large: found length: {0}, expected length {1}",
                            String.valueOf(walletProviderOrderId.length()),
                            String.valueOf(WALLET_PROVIDER_ORDER_ID_MAX_LENGTH)));
        }
        this.walletProviderOrderId = walletProviderOrderId;
    }

    @Override
    public String getBinRange() {
        return binRange;
    }

    @Override
    public void setBinRange(String binRange) throws ValidationException {
        if (binRange == null) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setBinRange(String binRange)", "Value cannot be null");
        }
        if (binRange.length() > BIN_RANGE_MAX_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(),
                    "setBinRange(String binRange)",
                    GeneralUtils.getTextReplaceParams(
                            "Value too large: found length: {0}, expected length {1}",
                            String.valueOf(binRange.length()),
                            String.valueOf(BIN_RANGE_MAX_LENGTH)));
        }
        this.binRange = binRange;
    }

    @Override
    public String getCountryCode() {
        return countryCode;
    }

    @Override
    public void setCountryCode(String countryCode) throws ValidationException {

        if (countryCode == null) {
            throw new ValidationException(this.getClass().getSimpleName(), "setCountryCode(String countryCode)",
                    "Value cannot be null");
        }
        if (countryCode.length() != COUNTRY_CODE_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(), "setCountryCode(String countryCode)",
                    GeneralUtils.getTextReplaceParams("Value too small or large: found length: {0}, expected length {1}",
                            String.valueOf(countryCode.length()), String.valueOf(COUNTRY_CODE_LENGTH)));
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


        // Length is checked after parsing, so at most three characters are allowed: "12" and "1.5"
        // pass, and "1000" fails.
        if (noOfInstallments.length() > NO_OF_INSTALLMENTS_MAX_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(), "setNoOfInstallments(String noOfInstallments)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(noOfInstallments.length()), String.valueOf(NO_OF_INSTALLMENTS_MAX_LENGTH)));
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
        // Up to 60 characters. An all-space value is stored here but is treated as missing by
        // setResultCustomerId.
        if (customerId == null) {
            throw new ValidationException(this.getClass().getSimpleName(), "setCustomerId(String customerId)",
                    "Value cannot be null");
        }
        if (customerId.length() > CUSTOMER_ID_MAX_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(), "setCustomerId(String customerId)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(customerId.length()), String.valueOf(CUSTOMER_ID_MAX_LENGTH)));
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
        if (cardAlias.length() > CARD_ALIAS_MAX_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(), "setCardAlias(String cardAlias)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(cardAlias.length()), String.valueOf(CARD_ALIAS_MAX_LENGTH)));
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
        // Up to 15 characters. setResultProviderID stores the value on the result as the gift card
        // provider id.
        if (providerID == null) {
            throw new ValidationException(this.getClass().getSimpleName(), "setProviderID(String providerID)",
                    "Value cannot be null");
        }
        if (providerID.length() > PROVIDER_ID_MAX_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(), "setProviderID(String providerID)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(providerID.length()), String.valueOf(PROVIDER_ID_MAX_LENGTH)));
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
        if (cardholderName.length() > CARDHOLDER_NAME_MAX_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(), "setCardholderName(String cardholderName)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(cardholderName.length()), String.valueOf(CARDHOLDER_NAME_MAX_LENGTH)));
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
        if (cardholderEmail.length() > CARDHOLDER_EMAIL_MAX_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(), "setCardholderEmail(String cardholderEmail)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(cardholderEmail.length()), String.valueOf(CARDHOLDER_EMAIL_MAX_LENGTH)));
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
        if (walletAccountAlias.length() > WALLET_ACCOUNT_ALIAS_MAX_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(), "setWalletAccountAlias(String walletAccountAlias)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(walletAccountAlias.length()), String.valueOf(WALLET_ACCOUNT_ALIAS_MAX_LENGTH)));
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
        if (loyaltyId.length() > LOYALTY_ID_MAX_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(), "setLoyaltyId(String loyaltyId)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(loyaltyId.length()), String.valueOf(LOYALTY_ID_MAX_LENGTH)));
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
        if (loyaltyBrand.length() > LOYALTY_BRAND_MAX_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(), "setLoyaltyBrand(String loyaltyBrand)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(loyaltyBrand.length()), String.valueOf(LOYALTY_BRAND_MAX_LENGTH)));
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
        // At most one character, so "" is accepted and then treated as missing by
        // setResultDebitPreferredFlag. The content is not limited to Y or N.
        if (debitPreferredFlag.length() > DEBIT_PREFERRED_FLAG_MAX_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(), "setDebitPreferredFlag(String debitPreferredFlag)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(debitPreferredFlag.length()), String.valueOf(DEBIT_PREFERRED_FLAG_MAX_LENGTH)));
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
        if (installmentsPlan.length() > INSTALLMENTS_PLAN_MAX_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(), "setInstallmentsPlan(String installmentsPlan)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(installmentsPlan.length()), String.valueOf(INSTALLMENTS_PLAN_MAX_LENGTH)));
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
        // There is no numeric check. setResultDonationsAmount parses the text and drops zero or
        // negative amounts.
        if (donationsAmount == null) {
            throw new ValidationException(this.getClass().getSimpleName(), "setDonationsAmount(String donationsAmount)",
                    "Value cannot be null");
        }
        if (donationsAmount.length() > DONATIONS_AMOUNT_MAX_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(), "setDonationsAmount(String donationsAmount)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(donationsAmount.length()), String.valueOf(DONATIONS_AMOUNT_MAX_LENGTH)));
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
        // At most one character, so "" is accepted, and the content is not restricted to Y or N as
        // it is in setOfflineFlag.
        if (cashPaymentFlag == null) {
            throw new ValidationException(this.getClass().getSimpleName(), "setCashPaymentFlag(String cashPaymentFlag)",
                    "Value cannot be null");
        }
        if (cashPaymentFlag.length() > CASH_PAYMENT_FLAG_MAX_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(), "setCashPaymentFlag(String cashPaymentFlag)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(cashPaymentFlag.length()), String.valueOf(CASH_PAYMENT_FLAG_MAX_LENGTH)));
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
        if (serviceProviderCode.length() > SERVICE_PROVIDER_CODE_MAX_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(), "setServiceProviderCode(String serviceProviderCode)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(serviceProviderCode.length()), String.valueOf(SERVICE_PROVIDER_CODE_MAX_LENGTH)));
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
        if (serviceProviderName.length() > SERVICE_PROVIDER_NAME_MAX_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(), "setServiceProviderName(String serviceProviderName)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(serviceProviderName.length()), String.valueOf(SERVICE_PROVIDER_NAME_MAX_LENGTH)));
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
        // The recharge amount is checked only for length and passed on later as unscaled text.
        if (rechargeAmount.length() > RECHARGE_AMOUNT_MAX_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(), "setRechargeAmount(String rechargeAmount)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(rechargeAmount.length()), String.valueOf(RECHARGE_AMOUNT_MAX_LENGTH)));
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
        if (rechargeTransRef.length() > RECHARGE_TRANS_REF_MAX_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(), "setRechargeTransRef(String rechargeTransRef)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(rechargeTransRef.length()), String.valueOf(RECHARGE_TRANS_REF_MAX_LENGTH)));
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
        if (rechargeAuthCode.length() > RECHARGE_AUTH_CODE_MAX_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(), "setRechargeAuthCode(String rechargeAuthCode)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(rechargeAuthCode.length()), String.valueOf(RECHARGE_AUTH_CODE_MAX_LENGTH)));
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
        if (phoneNumberRecharged.length() > PHONE_NUMBER_RECHARGED_MAX_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(), "setPhoneNumberRecharged(String phoneNumberRecharged)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(phoneNumberRecharged.length()), String.valueOf(PHONE_NUMBER_RECHARGED_MAX_LENGTH)));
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
        if (invoiceNumber.length() > INVOICE_NUMBER_MAX_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(), "setInvoiceNumber(String invoiceNumber)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(invoiceNumber.length()), String.valueOf(INVOICE_NUMBER_MAX_LENGTH)));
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
        if (institutionName.length() > INSTITUTION_NAME_MAX_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(), "setInstitutionName(String institutionName)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(institutionName.length()), String.valueOf(INSTITUTION_NAME_MAX_LENGTH)));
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
        if (beneficiaryName.length() > BENEFICIARY_NAME_MAX_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(), "setBeneficiaryName(String beneficiaryName)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(beneficiaryName.length()), String.valueOf(BENEFICIARY_NAME_MAX_LENGTH)));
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
        if (originalAmount.length() > ORIGINAL_AMOUNT_MAX_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(), "setOriginalAmount(String originalAmount)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(originalAmount.length()), String.valueOf(ORIGINAL_AMOUNT_MAX_LENGTH)));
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
        if (increaseAmount.length() > INCREASE_AMOUNT_MAX_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(), "setIncreaseAmount(String increaseAmount)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(increaseAmount.length()), String.valueOf(INCREASE_AMOUNT_MAX_LENGTH)));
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
        if (discountAmount.length() > DISCOUNT_AMOUNT_MAX_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(), "setDiscountAmount(String discountAmount)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(discountAmount.length()), String.valueOf(DISCOUNT_AMOUNT_MAX_LENGTH)));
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
        if (dueDate.length() > DUE_DATE_MAX_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(), "setDueDate(String dueDate)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(dueDate.length()), String.valueOf(DUE_DATE_MAX_LENGTH)));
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
        if (extraPaymentData.length() > EXTRA_PAYMENT_DATA_MAX_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(), "setExtraPaymentData(String extraPaymentData)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                            String.valueOf(extraPaymentData.length()), String.valueOf(EXTRA_PAYMENT_DATA_MAX_LENGTH)));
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
        // Up to 32 characters. An empty value is allowed and makes setResultTerminalId fall back
        // to TerminalId.
        if (argExtTerminalId == null) {
            throw new ValidationException(this.getClass().getSimpleName(), "setExtTerminalId(String extTerminalId)",
                    "Value cannot be null");
        }
        if (argExtTerminalId.length() > EXT_TERMINAL_ID_MAX_LENGTH) {
            throw new ValidationException(this.getClass().getSimpleName(), "setExtTerminalId(String extTerminalId)",
                    GeneralUtils.getTextReplaceParams("Value too small or large: found length: {0}, expected length {1}",
                            String.valueOf(argExtTerminalId.length()), String.valueOf(EXT_TERMINAL_ID_MAX_LENGTH)));
        }
        this.extTerminalId = argExtTerminalId;
    }


    /**
     * Identifies the response only by its runtime class name and sequence number, for example
     * "<runtime class>::000123". Printing it shows none of the card or amount fields, and before a
     * sequence number is set it ends in "::".
     */
    @Override
    public String toString() {
        return this.getClass().getSimpleName() + "::" + this.getSequenceNo();

    }
}
