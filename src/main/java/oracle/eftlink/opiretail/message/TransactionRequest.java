/*
 * Holds the fields of a transaction request message and fills them from an EPSRequest or
 * DeviceRequest, the message processor's configuration map and its host session. Each setRequest
 * method reads one source value. A missing value goes to preProcessValidationFailure and any
 * exception goes to postProcessValidationFailure, both with the caller's mandatory flag. The value
 * itself is stored through a setter that checks null, length and sometimes digits.
 * setRequestDetails fills the shared header fields, and addEntityData later writes them out. Some
 * fields prompt the operator through the processor's POS handler, and several setRequest methods
 * read fields that earlier ones set, so call order matters.
 */
package oracle.eftlink.opiretail.message;

import java.io.InputStream;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;
import manito.eft.common.EFTLinkCurrency;
import manito.eft.common.Utils;
import manito.eft.common.log.EPSLogger;
import manito.eft.common.properties.Text;
import manito.eft.interfaces.DeviceRequest;
import manito.eft.interfaces.DeviceResponse;
import manito.eft.interfaces.EPSCard;
import manito.eft.interfaces.EPSCheque;
import manito.eft.interfaces.EPSHost;
import manito.eft.interfaces.EPSOriginalTransaction;
import manito.eft.interfaces.EPSProduct;
import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;
import manito.eft.interfaces.EPSTender;
import manito.eft.interfaces.EPSWallet;
import manito.eft.interfaces.PinpadInput;
import manito.eft.opi.messages.OPISaleStateNotificationSession;

import oracle.eftlink.opiretail.message.types.LineItem;
import oracle.eftlink.opiretail.message.types.LoyaltyBrands;
import oracle.eftlink.opiretail.message.types.TenderItem;
import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;
import oracle.eftlink.opiretail.types.IssuerIdType;
import oracle.eftlink.opiretail.util.GeneralUtils;
import oracle.eftlink.opiretail.util.MessageUtils;

/**
 * Abstract, so only subclasses are created. The no-argument constructor tags the element with this
 * class's simple name, and the other constructor lets a subclass supply its own tag.
 */
public abstract class TransactionRequest extends BaseRequest implements OPIRetailTransactionRequest {

    private static final EPSLogger LOG = EPSLogger.getEPSLogger(TransactionRequest.class);
    private static final long serialVersionUID = 1L;

    /**
     * Resolved once at class load to the simple name of TransactionRequest, not of the subclass.
     * It is therefore the same string for every request type that uses the default constructor.
     */
    public static final String TRANSACTION_REQUEST_TAG = TransactionRequest.class.getSimpleName();
    /**
     * XML element names for the message fields. addEntityData passes string literals with the same
     * text as the first nine of these rather than the constants, so renaming a constant does not
     * change what is written.
     */
    public static final String SEQUENCE_NO_TAG = "SequenceNo";
    public static final String TRANS_TYPE_TAG = "TransType";
    public static final String TRANS_DATE_TIME_TAG = "TransDateTime";
    public static final String SITE_ID_TAG = "SiteId";
    public static final String WS_NO_TAG = "WSNo";
    public static final String PROXY_INFO_TAG = "ProxyInfo";
    public static final String POS_INFO_TAG = "POSInfo";
    public static final String INDUSTRY_CODE_TAG = "IndustryCode";
    public static final String MISCELLANEOUS_DATA_TAG = "MiscellaneousData";
    public static final String OPERATOR_TAG = "Operator";
    public static final String GUEST_NO_TAG = "GuestNo";
    public static final String CHARGE_INFO_TAG = "ChargeInfo";
    public static final String TRANS_AMOUNT_TAG = "TransAmount";
    public static final String OTHER_AMOUNT_TAG = "OtherAmount";
    public static final String TRANS_CURRENCY_TAG = "TransCurrency";
    public static final String TRANS_TOKEN_TAG = "TransToken";
    public static final String ISSUER_ID_TAG = "IssuerId";
    public static final String PAN_TAG = "PAN";
    public static final String EXPIRY_DATE_TAG = "ExpiryDate";
    public static final String AUTH_CODE_TAG = "AuthCode";
    public static final String ORIGINAL_TYPE_TAG = "OriginalType";
    public static final String ORIGINAL_TRANS_TYPE_TAG = "OriginalTransType";
    public static final String ORIGINAL_TIME_TAG = "OriginalTime";
    public static final String TAX_AMOUNT_TAG = "TaxAmount";
    public static final String CARD_PRESENT_TAG = "CardPresent";
    public static final String DISABLE_CASHBACK_FLAG_TAG = "DisableCashBackFlag";
    public static final String LOYALTY_BRANDS_TAG = "LoyaltyBrands";
    public static final String POS_ENTRY_MODE_TAG = "POSEntryMode";
    public static final String PIN_TAG = "PIN";
    public static final String PARTIAL_AUTH_FLAG_TAG = "PartialAuthFlag";
    public static final String ORIGINAL_RRN_TAG = "OriginalRRN";
    public static final String TOTAL_DUE_TAG = "TotalDue";
    public static final String CHECK_TYPE_TAG = "CheckType";
    public static final String CHECK_NAME_TAG = "CheckName";
    public static final String CHECK_NUMBER_TAG = "CheckNumber";
    public static final String CHECK_ACCOUNT_TAG = "CheckAccount";
    public static final String CHECK_ROUTING_TAG = "CheckRouting";
    public static final String CHECK_ID_TYPE_TAG = "CheckIDType";
    public static final String CHECK_ID_DETAILS_TAG = "CheckIDDetails";
    public static final String CHECK_RAW_DATA_TAG = "CheckRawData";
    public static final String CHECK_IMAGE_TAG = "CheckImage";
    public static final String DRIVERS_LICENSE_STATE_TAG = "DriversLicenseState";
    public static final String DATE_OF_BIRTH_TAG = "DateOfBirth";
    public static final String SELECTION_NAME_TAG = "SelectionName";
    public static final String DATA_NAME_TAG = "DataName";
    public static final String PROMPT_TEXT_TAG = "PromptText";
    public static final String PROMPT_TEXT2_TAG = "PromptText2";
    public static final String PROMPT_TEXT3_TAG = "PromptText3";
    public static final String PROMPT_TEXT4_TAG = "PromptText4";
    public static final String PROMPT_TEXT5_TAG = "PromptText5";
    public static final String ACCEPT_LABEL_TAG = "AcceptLabel";
    public static final String DECLINE_LABEL_TAG = "DeclineLabel";
    public static final String TITLE_TAG = "Title";
    public static final String TITLE2_TAG = "Title2";
    public static final String TITLE3_TAG = "Title3";
    public static final String TITLE4_TAG = "Title4";
    public static final String TITLE5_TAG = "Title5";
    public static final String TRAILERTEXT1_TAG = "TrailerText1";
    public static final String TRAILERTEXT2_TAG = "TrailerText2";
    public static final String GUIDANCE_TEXT_TAG = "GuidanceText";
    public static final String MAX_LENGTH_TAG = "MaxLength";
    public static final String REGEX_TAG = "Regex";
    public static final String BUTTON_LABEL_1_TAG = "ButtonLabel1";
    public static final String BUTTON_LABEL_2_TAG = "ButtonLabel2";
    public static final String BUTTON_LABEL_3_TAG = "ButtonLabel3";
    public static final String BUTTON_LABEL_4_TAG = "ButtonLabel4";
    public static final String BUTTON_LABEL_5_TAG = "ButtonLabel5";
    public static final String BUTTON_LABEL_6_TAG = "ButtonLabel6";
    public static final String BUTTON_LABEL_7_TAG = "ButtonLabel7";
    public static final String BUTTON_LABEL_8_TAG = "ButtonLabel8";
    public static final String BUTTON_LABEL_9_TAG = "ButtonLabel9";
    public static final String BUTTON_LABEL_10_TAG = "ButtonLabel10";
    public static final String SUBMIT_LABEL_TAG = "SubmitLabel";
    public static final String SKIP_LABEL_TAG = "SkipLabel";
    public static final String TIMEOUT_TAG = "Timeout";
    public static final String QR_CODE_DATA_TAG = "QRCodeData";
    public static final String BUTTON_LABEL_TAG = "ButtonLabel";
    public static final String DSCT_AMOUNT_TAG = "DsctAmount";
    public static final String SVC_AMOUNT_TAG = "SvcAmount";
    public static final String PREPAID_AMOUNT_TAG = "PrepaidAmount";
    public static final String PAYMENT_METHOD_TAG = "PaymentMethod";
    public static final String WALLET_ID_TAG = "WalletId";
    public static final String WALLET_ID_ENTRY_MODE_TAG = "WalletIdEntryMode";
    public static final String DEBIT_PREFERRED_FLAG_TAG = "DebitPreferredFlag";
    public static final String NO_OF_INSTALLMENTS_TAG = "NoOfInstallments";
    public static final String CUSTOMER_ID_TAG = "CustomerId";
    public static final String CARDHOLDER_EMAIL_TAG = "CardholderEmail";
    public static final String TOKENIZE_CARD_FLAG_TAG = "TokenizeCardFlag";
    public static final String TAX_FREE_FLAG_TAG = "TaxFreeFlag";
    public static final String TAX_FREE_DISCOUNT_TAG = "TaxFreeDiscount";
    public static final String GIFT_CARD_NO_TAG = "GiftCardNo";
    public static final String PROVIDER_ID_TAG = "ProviderID";
    public static final String ORIGINAL_TRANS_DATE_TIME_TAG = "OriginalTransDateTime";
    public static final String CASH_PAYMENT_FLAG_TAG = "CashPaymentFlag";
    public static final String INVOICE_NUMBER_TAG = "InvoiceNumber";
    public static final String BARCODE_SCANNED_FLAG_TAG = "BarcodeScannedFlag";
    public static final String ORIG_ALT_TRANS_REF_TAG = "OrigAltTransRef";
    public static final String LINE_ITEM_TAG = "LineItem";
    public static final String TENDER_ITEM_TAG = "TenderItem";
    public static final String EXPIRES_AT_TAG = "ExpiresAt";
    public static final String ALTERNATE_TRANS_REF_TAG = "AlternateTransRef";
    public static final String ORIGINAL_RRN_LIST_TAG = "OriginalRRNList";
    public static final String DEST_POSTAL_CODE_TAG = "DestPostalCode";

    /**
     * Codes for the one-character cardPresent field. setRequestCardPresent chooses between
     * CARD_PRESENT and MOTO only, based on isCustomerNotPresent.
     */
    public static final String CARD_PRESENT = "1";
    public static final String MOTO = "2";
    public static final String RECURRING_MOTO = "3";
    public static final String INSTALLMENT_MOTO = "4";

    /**
     * Single-digit industry codes that match INDUSTRY_CODE_LENGTH of 1. setRequestIndustryCode
     * writes INDUSTRY_CODE_RETAIL.
     */
    public static final String INDUSTRY_CODE_FOOD_AND_BEVERAGE = "2";
    public static final String INDUSTRY_CODE_RETAIL = "3";

    /**
     * Replacement value written by setOriginalRRN when the incoming reference is longer than
     * ORIGINAL_RRN_MAX_LENGTH. It is twelve characters itself, so it sits exactly at that limit.
     */
    public static final String DUMMY_ORIGINALRRN = "999999999999";

    /**
     * Two-character check type codes, sized to CHECK_TYPE_LENGTH, which setCheckType requires
     * exactly.
     */
    public static final String PERSONAL_CHECK = "01";
    public static final String OTHER = "02";

    /**
     * Two-character entry codes. For card entry modes 1, 2 and 6, setRequestPOSEntryMode writes
     * the literals "01", "03" and "02", the same strings as KEYED, SWIPED and SCANNED.
     */
    public static final String KEYED = "01";
    public static final String SCANNED = "02";
    public static final String SWIPED = "03";

    /**
     * Maximum and exact lengths checked by the setters. Limits count characters of the string
     * form, so signs and decimal points take up room. A 12-character amount such as "123456789.50"
     * fits TRANS_AMOUNT_MAX_LENGTH, while "-123456789.50" at 13 characters is rejected.
     */
    public static final int SEQUENCE_NO_MAX_LENGTH = 12;
    /**
     * setTransDateTime accepts 20 to 25 characters inclusive. In setRequestTransDateTime the
     * string comes from GeneralUtils.getISO8601ExtendedDateString, so that helper's output has to
     * land in this range.
     */
    public static final int TRANS_DATE_TIME_MIN_LENGTH = 20;
    public static final int TRANS_DATE_TIME_MAX_LENGTH = 25;
    public static final int SITE_ID_MAX_LENGTH = 61;
    public static final int WS_NO_MAX_LENGTH = 50;
    public static final int PROXY_INFO_MAX_LENGTH = 40;
    public static final int POS_INFO_MAX_LENGTH = 40;
    public static final int INDUSTRY_CODE_LENGTH = 1;
    /**
     * 4 * 1024 = 4096. setRequestMiscellaneousData cuts longer input down to this length, while
     * setMiscellaneousData itself rejects anything longer.
     */
    public static final int MISCELLANEOUS_DATA_MAX_LENGTH = 4 * 1024;
    public static final int OPERATOR_MAX_LENGTH = 26;
    public static final int GUEST_NO_MAX_LENGTH = 20;
    public static final int CHARGE_INFO_MAX_LENGTH = 20;
    public static final int TRANS_AMOUNT_MAX_LENGTH = 12;
    public static final int OTHER_AMOUNT_MAX_LENGTH = 12;
    public static final int TRANS_CURRENCY_LENGTH = 3;
    /**
     * setTransToken checks this 30-character limit before it applies the alphanumeric pattern, so
     * an over-long token is reported as too large even when it also holds other characters.
     */
    public static final int TRANS_TOKEN_MAX_LENGTH = 30;


    /**
     * Maps the id type names an EPSCheque may carry onto two-character codes. toString returns the
     * code, not the name. For example, DRIVER_LICENSE.name() is "DRIVER_LICENSE" while
     * DRIVER_LICENSE.toString() is "01", and setRequestCheckIdType relies on that difference to
     * translate one into the other.
     */
    public enum CheckIdType {
        DRIVER_LICENSE("01"),
        SOCIAL_SECURITY("02"),
        MILITARY_ID("03"),
        CREDIT_CARD("04"),
        EMPLOYEE_ID("05");

        private final String checkIdType;

        private CheckIdType(String checkIdType) {
            this.checkIdType = checkIdType;
        }

        @Override
        public String toString() {
            return checkIdType;
        }
    }

    /**
     * The only values setDataName accepts. The test compares against name() with equals, so it is
     * case-sensitive: "EMAIL" passes and "email" is rejected as unsupported.
     */
    public enum DataName {
        SSN, AGE, PHONE, EMAIL, DRIVERS_LICENSE, CARD, DOB, OTHER
    }

    /**
     * Enumerated collection of values that can be used for the payment method field. Values from the list of OPI codes
     * need to be used for payment methods specific fields.
     **/
    public enum PaymentMethod {
        /**
         * Each constant carries a two-character code that toOPICode returns and setPaymentMethod
         * requires. fromWalletType matches the constant names against wallet type names, so a
         * constant's name, not just its code, is part of the mapping.
         */
        ALIPAY("01"),
        WECHAT_PAY("02"),
        PAYPAL("03"),
        APPLE_PAY("04"),
        SAMSUNG_PAY("05"),
        ANDROID_PAY("06"),
        GOOGLE_PAY("07"),
        MASTERPASS("08"),
        PAYLIB("09"),
        AMAZON_PAY("10"),
        SEQR("11"),
        MOBILEPAY("12"),
        LYF_PAY("13"),
        YOYO_WALLET("14"),
        CHASE_PAY("15"),
        ALLIED_WALLET("16"),
        DWOLLA("17"),
        PAYTM("18"),
        MOBIKWIK("19"),
        PAY_BY_BANK_APP("20"),
        PAYBACK("21"),
        AFTERPAY("22"),
        AFFIRM("23"),
        VENMO("24"),
        KLARNA("25"),
        SEZZLE("26"),
        QUADPAY("27"),
        LAYBUY("28"),
        ZIP("29"),
        OPENPAY("30"),
        SPLITIT("31"),
        SWISH("32"),
        TWINT("33"),
        LINE("34"),
        AIRTEL("35"),
        AFRICAN_EWALLETS("36"),
        DANA("37"),
        GCASH("38"),
        GRAB_PAY("39"),
        KAKAO_PAY("40"),
        MOMO_WALLET("41"),
        PAYMAYA("42"),
        VIPPS("43"),
        PIX("44"),
        PAY_BY_LINK("45"),
        /**
         * The reserve codes 91 to 99 are declared between codes 45 and 46. Declaration order only
         * affects values() and therefore the order in which fromWalletType tests constants; the
         * code each constant sends is fixed by its own argument.
         */
        RESERVE_1("91"),
        RESERVE_2("92"),
        RESERVE_3("93"),
        RESERVE_4("94"),
        RESERVE_5("95"),
        RESERVE_6("96"),
        RESERVE_7("97"),
        RESERVE_8("98"),
        RESERVE_9("99"),
        MERCADO_PAGO("46"),
        PICPAY("47"),
        IZPAY("48"),
        VEEDIGITAL("49"),
        TROCO_SIMPLES("50"),
        PAYUNIQUE("51"),
        PAGSEGURO("52"),
        TICKETLOG("53"),
        AME("54"),
        RIACHUELO("55"),
        TAPAGO("56"),
        FOURALL("57"),
        SEMPARAR("58"),
        ACIPAYAFTER("59"),
        ATOME("60");

        /**
         * The code returned by toOPICode. This enum does not override toString, so toString gives
         * the constant name, unlike CheckIdType and WalletIDEntryMode, whose toString returns
         * their code.
         */
        private final String opiCode;

        private PaymentMethod(String argOpiCode) {
            this.opiCode = argOpiCode;
        }

        public String toOPICode() {
            return opiCode;
        }

        /**
         * Finds the constant whose name equals the wallet type's enum name, ignoring case, by a
         * linear scan of values(). The first match wins. A null wallet type or a name with no
         * counterpart returns null, which setRequestPaymentMethod turns into an
         * unsupported-payment-method exception.
         */
        public static PaymentMethod fromWalletType(EPSWallet.WalletType walletType) {
            if (walletType != null) {
                for (PaymentMethod payment : PaymentMethod.values()) {
                    if (payment.name().equalsIgnoreCase(walletType.name())) {
                        return payment;
                    }
                }
            }
            return null;
        }
    }


    /**
     * Enumerated collection of values that can be used for the wallet ID entry mode field.
     **/
    public enum WalletIDEntryMode {
        /**
         * Inside this enum, KEYED and SCANNED refer to these constants, not the class-level String
         * constants of the same names, though both carry "01" and "02".
         * setRequestWalletIdEntryMode maps EPSWallet entry modes onto these, for example MANUAL
         * onto KEYED.
         */
        KEYED("01"),
        SCANNED("02"),
        RFI("03"),
        MSR("04"),
        STORED("05");

        private final String walletIDEntryMode;

        private WalletIDEntryMode(String walletIDEntryMode) {
            this.walletIDEntryMode = walletIDEntryMode;
        }

        @Override
        public String toString() {
            return walletIDEntryMode;
        }
    }

    /**
     * One or more ASCII letters or digits. setTransToken uses matches(), so the whole token must
     * fit the pattern; the empty string fails because of the plus, and a token with a hyphen
     * fails.
     */
    public static final Pattern TRANS_TOKEN_ALPHA_NUMERIC_REGEX = Pattern.compile("[a-zA-Z0-9]+");

    /**
     * Exact lengths are tested with != in their setters and maximum lengths with >. An empty
     * string therefore passes every maximum check but fails an exact one: setIssuerId("") is
     * rejected while setPan("") is accepted.
     */
    public static final int ISSUER_ID_LENGTH = 2;
    public static final int PAN_MAX_LENGTH = 19;
    public static final int EXPIRY_DATE_LENGTH = 4;
    /**
     * setAuthCode enforces 2 to 6 characters inclusive, so "A" and "ABCDEFG" are both rejected.
     */
    public static final int AUTH_CODE_MIN_LENGTH = 2;
    public static final int AUTH_CODE_MAX_LENGTH = 6;
    public static final int ORIGINAL_TYPE_LENGTH = 2;
    public static final int ORIGINAL_TIME_MIN_LENGTH = 20;
    public static final int ORIGINAL_TIME_MAX_LENGTH = 25;
    public static final int TAX_AMOUNT_MAX_LENGTH = 12;
    public static final int CARD_PRESENT_LENGTH = 1;
    public static final int POS_ENTRY_MODE_MAX_LENGTH = 2;
    public static final int PIN_MAX_LENGTH = 16;
    public static final int PARTIAL_AUTH_FLAG_LENGTH = 1;
    public static final int ORIGINAL_RRN_MAX_LENGTH = 12;
    public static final int TOTAL_DUE_MAX_LENGTH = 12;
    public static final int DATE_OF_BIRTH_LENGTH = 10;
    public static final int DSCT_AMOUNT_MAX_LENGTH = 12;
    public static final int SVC_AMOUNT_MAX_LENGTH = 12;
    public static final int PREPAID_AMOUNT_MAX_LENGTH = 12;
    public static final int PAYMENT_METHOD_LENGTH = 2;
    public static final int WALLET_ID_MAX_LENGTH = 60;
    public static final int WALLET_ID_ENTRY_MODE_LENGTH = 2;
    public static final int DEBIT_PREFERRED_FLAG_MAX_LENGTH = 1;
    public static final int NO_OF_INSTALLMENTS_MAX_LENGTH = 3;
    public static final int DISABLE_CASHBACK_FLAG_LENGTH = 1;
    public static final int CUSTOMER_ID_MAX_LENGTH = 60;
    public static final int TOKENIZE_CARD_FLAG_MAX_LENGTH = 1;
    public static final int TAX_FREE_FLAG_MAX_LENGTH = 1;
    public static final int TAX_FREE_DISCOUNT_MAX_LENGTH = 12;
    public static final int GIFT_CARD_NO_MAX_LENGTH = 30;

    public static final int LABEL_MAX_LENGTH = 32;
    public static final int CHECK_ACCOUNT_MAX_LENGTH = 32;
    public static final int CHECK_ID_DETAILS_MAX_LENGTH = 64;
    public static final int CHECK_ID_TYPE_LENGTH = 2;
    public static final int CHECK_NAME_MAX_LENGTH = 32;
    public static final int CHECK_NUMBER_MAX_LENGTH = 32;
    public static final int CHECK_RAW_DATA_MAX_LENGTH = 128;
    /**
     * 512 * 128 = 65536 characters. The error message in setCheckImage prints the literal "65536"
     * instead of reading this constant, so the two must be changed together to keep the message
     * accurate.
     */
    public static final int CHECK_IMAGE_MAX_LENGTH = 512 * 128;
    public static final int CHECK_ROUTING_MAX_LENGTH = 32;
    public static final int CHECK_TYPE_LENGTH = 2;
    public static final int DRIVERS_LICENSE_STATE_MAX_LENGTH = 24;
    /**
     * 128 * 4 = 512 characters, the limit shared by guidance, prompt, trailer and title texts.
     */
    public static final int GUIDANCE_TEXT_MAX_LENGTH = 128 * 4;
    /**
     * Limits the maxLength field to three characters, so "999" fits and "1000" is rejected before
     * setMaxLength tries to parse it.
     */
    public static final int MAXLENGTH_MAX_LENGTH = 3;
    public static final int PROMPT_TEXT_MAX_LENGTH = 128 * 4;
    public static final int TRAILER_TEXT_MAX_LENGTH = 128 * 4;
    /**
     * 1024 * 4 = 4096 characters for QR code data.
     */
    public static final int QRCODE_DATA_MAX_LENGTH = 1024 * 4;
    public static final int REGEX_MAX_LENGTH = 128;
    public static final int SELECTION_NAME_MAX_LENGTH = 32;
    public static final int TITLE_MAX_LENGTH = 128 * 4;
    public static final int TRAILER_MAX_LENGTH = 128 * 4;
    /**
     * A provider name picked from the GiftCardProviders list must also fit this 15-character
     * limit. Otherwise setProviderID fails after the operator has already made the choice.
     */
    public static final int PROVIDER_ID_MAX_LENGTH = 15;
    /**
     * setCardholderEmail checks length only, up to 254 characters; the text is not checked for
     * address syntax.
     */
    public static final int CARDHOLDER_EMAIL_MAX_LENGTH = 254;
    public static final int ORIGINAL_TRANS_DATE_TIME_MIN_LENGTH = 20;
    public static final int ORIGINAL_TRANS_DATE_TIME_MAX_LENGTH = 25;
    public static final int CASH_PAYMENT_FLAG_MAX_LENGTH = 1;
    public static final int INVOICE_NUMBER_MAX_LENGTH = 64;
    public static final int BARCODE_SCANNED_FLAG_LENGTH = 1;
    public static final int ORIG_ALT_TRANS_REF_MAX_LENGTH = 64;
    public static final int ALTERNATE_TRANS_REF_MAX_LENGTH = 64;
    public static final int DEST_POSTAL_CODE_MAX_LENGTH = 16;

    /** Sequence number and transaction type */
    protected String sequenceNo = "";
    /**
     * Stored without checks by setTransType. setRequestPin tests whether this string occurs inside
     * the GiftCardPinEntryTypes configuration, so it should be set before that method runs.
     */
    protected String transType = "";

    /** Monetary Data */
    protected String transAmount = "";
    /**
     * Filled from the request's gratuity, and only when that gratuity is non-zero. A zero tip
     * leaves the field empty.
     */
    protected String otherAmount = "";
    /**
     * Sum of original minus current value over the sale session's products, computed in
     * setRequestDsctAmount.
     */
    protected String dsctAmount = "";
    protected String svcAmount = "";
    protected String prepaidAmount = "";
    protected String transCurrency = "";
    /**
     * Filled from the card's vault token, or from its plain token when no vault token is present,
     * unless legacy token logic is enabled.
     */
    protected String transToken = "";
    /**
     * Exactly two characters, derived in setRequestIssuerId from the card name, either numerically
     * or through IssuerIdType.
     */
    protected String issuerId = "";
    protected String pan = "";
    protected String expiryDate = "";
    protected String authCode = "";
    protected String taxAmount = "";

    /** Date/time for the transaction */
    protected String transDateTime = "";

    /** Original transaction data */
    protected String originalType = "";
    /**
     * Formatted from the original transaction's acquirer timestamp. setOriginalTime enforces only
     * the 25-character upper bound.
     */
    protected String originalTime = "";

    /** Card presence and entry data */
    protected String cardPresent = "";
    protected String disableCashBackFlag = "";
    protected String posEntryMode = "";
    /**
     * Holds "1" or "0" when filled by setRequestPartialAuthFlag from the PartialAuthEnabled
     * configuration.
     */
    protected String partialAuthFlag = "";

    protected String siteId = "";
    /**
     * Workstation id taken from the host session in setRequestWSNo, up to 50 characters.
     */
    protected String wsNo = "";
    protected String operator = "";

    /** Contains the original transaction's Retrieval Reference Number */
    protected String originalRRN = "";
    /**
     * Filled from the request's full transaction number, up to 20 characters.
     */
    protected String guestNo = "";
    protected String chargeInfo = "";
    // Industry code is only a single character.
    protected String industryCode = "";
    protected String proxyInfo = "";
    protected String posInfo = "";
    /**
     * Running total of the sale, or the sum of product values when the session has no running
     * total.
     */
    protected String totalDue = "";

    /**
     * Owned by this request, but setLineItem stores the caller's list reference directly. Later
     * changes made through either reference are seen by both.
     */
    private List<LineItem> lineItem = new ArrayList<LineItem>();
    /**
     * Replaced wholesale by setRequestTenderItem with one TenderItem per sale tender;
     * setTenderItem also keeps the caller's reference.
     */
    private List<TenderItem> tenderItem = new ArrayList<TenderItem>();

    // Check data
    protected String checkType = "";
    protected String checkName = "";
    protected String checkNumber = "";
    protected String checkAccount = "";
    protected String checkRouting = "";
    protected String checkIdType = "";
    protected String checkIdDetails = "";
    protected String checkRawData = "";
    protected String checkImage = "";

    // Driver's License/Date of Birth
    protected String driversLicenseState = "";
    protected String dateOfBirth = "";

    /** Prompt, label and title texts. */
    protected String selectionName = "";
    protected String promptText = "";
    protected String promptText2 = "";
    protected String promptText3 = "";
    protected String promptText4 = "";
    protected String promptText5 = "";
    protected String acceptLabel = "";
    protected String declineLabel = "";
    /**
     * Single button label used for the QR code display, distinct from the numbered labels taken
     * from radio button choices.
     */
    protected String buttonLabel = "";
    protected String buttonLabel1 = "";
    protected String buttonLabel2 = "";
    protected String buttonLabel3 = "";
    protected String buttonLabel4 = "";
    protected String buttonLabel5 = "";
    protected String buttonLabel6 = "";
    protected String buttonLabel7 = "";
    protected String buttonLabel8 = "";
    protected String buttonLabel9 = "";
    protected String buttonLabel10 = "";

    protected String title = "";
    protected String title2 = "";
    protected String title3 = "";
    protected String title4 = "";
    protected String title5 = "";
    protected String trailerText1 = "";
    protected String trailerText2 = "";

    /** Data input fields. */
    protected String dataName = "";
    protected String guidanceText = "";
    /**
     * setMaxLength requires it to parse as an int and be at most three characters long.
     */
    protected String maxLength = "";// Just a String
    protected String regex = "";
    protected String submitLabel = "";
    protected String skipLabel = "";
    /**
     * setTimeout only rejects null; the integer check happens earlier, in setRequestTimeout.
     */
    protected String timeout = "";// Just a String
    protected String qrCodeData = "";

    protected String miscellaneousData = "";
    /**
     * Holds either an operator-entered PIN or the literal text "PIN", stored when
     * GiftCardPinEntryOnPEDEnabled is set.
     */
    protected String pin = "";
    protected String paymentMethod = "";
    protected String walletId = "";
    protected String walletIdEntryMode = "";
    /**
     * "Y" or "N" from the operator's menu choice. setRequestNoOfInstallments prompts only when
     * this is "N".
     */
    protected String debitPreferredFlag = "";
    protected String noOfInstallments = "";
    /**
     * Can be cleared back to "" by setRequestTokenizeCardFlag when the original card is already
     * tokenized.
     */
    protected String customerId = "";
    protected String cardholderEmail = "";

    /* Instance Variables */
    protected LoyaltyBrands loyaltyBrands = new LoyaltyBrands();
    /**
     * "Y" or "N" decided in setRequestTokenizeCardFlag from the customer id, the configuration
     * flags and the original card.
     */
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
    protected String alternateTransRef = "";
    protected String destPostalCode = "";

    /**
     * Uses TRANSACTION_REQUEST_TAG as the element tag.
     */
    protected TransactionRequest() {
        super(TRANSACTION_REQUEST_TAG);
    }

    /**
     * Lets a subclass name its own element; BaseRequest receives the tag unchanged.
     */
    protected TransactionRequest(String tagName) {
        super(tagName);
    }

    /**
     * Writes the common header elements after BaseRequest's own data, in the order the addData
     * calls appear here. The seven header values are added as they stand, including empty strings,
     * while industry code and miscellaneous data are skipped when empty.
     */
    public void addEntityData()
            throws ValidationException {
        // Runs first so BaseRequest's entity data is added before these header elements.
        super.addEntityData();

        addData("SequenceNo", getSequenceNo());
        addData("TransType", getTransType());
        addData("TransDateTime", getTransDateTime());
        addData("SiteId", getSiteId());
        addData("WSNo", getWsNo());
        addData("ProxyInfo", getProxyInfo());
        addData("POSInfo", getPosInfo());

        // optional fields
        if (getIndustryCode().length() > 0) {
            addData("IndustryCode", getIndustryCode());
        }
        // Miscellaneous data is optional on the wire as well. An empty string means
        // setRequestMiscellaneousData found nothing or was not called.
        if (getMiscellaneousData().length() > 0) {
            addData("MiscellaneousData", getMiscellaneousData());
        }
    }

    /**
     * Loads the schema from the classpath. The path uses TransactionRequest's simple name rather
     * than getClass(), so a subclass gets TransactionRequest.xsd unless it overrides this method.
     * getResourceAsStream returns null when the resource is absent.
     */
    protected InputStream getXSDFile() {
        return getClass().getResourceAsStream("/resources/XSD/POS/" + TransactionRequest.class.getSimpleName()
                + ".xsd");
    }

    /**
     * Device requests carry no timestamp here, so the transaction time is the moment this method
     * runs. All six header fields are requested as mandatory. Unlike the EPSRequest overload,
     * industry code is set before proxy and POS info, and no miscellaneous data is taken.
     */
    public void setRequestDetails(OPIRetailMessageProcessor<DeviceRequest, DeviceResponse> processor,
                                  DeviceRequest request)
            throws ValidationException {
        // new Date() reads the current clock, so two requests built in the same millisecond get
        // the same transaction time.
        setRequestTransDateTime(new Date(), true);
        setRequestSiteId(processor, true);
        setRequestWSNo(processor, true);
        setRequestIndustryCode(true);
        setRequestProxyInfo(processor, true);
        setRequestPOSInfo(processor, true);
    }

    /**
     * Same header fields as the device overload, but the transaction time comes from
     * request.getTimestamp(). A null timestamp takes the missing-value path of
     * setRequestTransDateTime with mandatory true.
     */
    public void setRequestDetails(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor,
                                  EPSRequest request)
            throws ValidationException {
        setRequestTransDateTime(request.getTimestamp(), true);
        setRequestSiteId(processor, true);
        setRequestWSNo(processor, true);
        setRequestProxyInfo(processor, true);
        setRequestPOSInfo(processor, true);
        setRequestIndustryCode(true);

        // optional field
        setRequestMiscellaneousData(request, false);
    }

    /**
     * Converts request.getValue() through MessageUtils.convertToOPIRetailAmount and hands the
     * result to setTransAmount, whose numeric and 12-character checks then apply. An exception
     * from either call reaches postProcessValidationFailure with the field name transAmount.
     */
    protected void setRequestTransAmount(EPSRequest request,
                                         OPIRetailMessageProcessor<EPSRequest, EPSResult> processor,
                                         boolean mandatory)
            throws ValidationException {
        // A null value cannot be converted, so it is reported as missing before any conversion is
        // tried.
        if (request.getValue() == null) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "transAmount",
                    "setRequestTransAmount",
                    "EPSRequest request, OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, boolean mandatory",
                    ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
            // The return keeps the conversion from running on null whenever
            // preProcessValidationFailure comes back without throwing.
            return;
        }
        try {
            setTransAmount(MessageUtils.convertToOPIRetailAmount(request.getValue()));
        } catch (Exception e) {
            postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "transAmount",
                    "setRequestTransAmount");
        }
    }

    /**
     * Only a non-zero gratuity is written. For example, a gratuity of 0.00 has signum 0 and leaves
     * otherAmount as "" without any failure, while 2.50 is converted and stored. A null gratuity
     * is reported as missing.
     */
    protected void setRequestOtherAmount(EPSRequest request,
                                         boolean mandatory)
            throws ValidationException {
        if (request.getGratuity() == null) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "otherAmount",
                    "setRequestOtherAmount",
                    "EPSRequest request, boolean mandatory",
                    ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
            return;
        }
        try {
            // signum ignores scale, so 0, 0.0 and 0.00 are all skipped alike.
            if (request.getGratuity().signum() != 0) {
                setOtherAmount(MessageUtils.convertToOPIRetailAmount(request.getGratuity()));
            }
        } catch (Exception e) {
            postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "otherAmount",
                    "setRequestOtherAmount");
        }
    }

    /**
     * Reads the host from the processor's Host entry. Only an OPISaleStateNotificationSession
     * supplies products, so no host, a null session or any other session type is reported as
     * missing. Example: products at original 10.00 now 8.00, and original 5.00 now 5.00, give 2.00
     * + 0.00 = 2.00.
     */
    protected void setRequestDsctAmount(OPIRetailMessageProcessor<?, ?> processor,
                                        boolean mandatory)
            throws ValidationException {
        EPSHost host = (EPSHost) processor.getMessageValues().get("Host");
        // instanceof is false for a null session, so this single test covers both a missing
        // session and a session of another type.
        if ((host == null) || !(host.getSession() instanceof OPISaleStateNotificationSession)) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "dsctAmount",
                    "setRequestDsctAmount",
                    "OPIRetailMessageProcessor<?, ?> processor, boolean mandatory",
                    ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
        } else {
            try {
                OPISaleStateNotificationSession saleStateNotificationSession
                        = (OPISaleStateNotificationSession) host.getSession();
                List<EPSProduct> products = saleStateNotificationSession.getProducts();
                // Scale 2 means a sale with no discounted products yields 0.00 rather than 0
                // before conversion.
                BigDecimal dscAmount = BigDecimal.ZERO.setScale(2);
                for (EPSProduct product : products) {
                    // A product without an original value adds nothing. A product with an original
                    // value but a null current value throws inside the try and ends in
                    // postProcessValidationFailure.
                    if (product.getOriginalValue() != null) {
                        dscAmount = dscAmount.add(product.getOriginalValue().subtract(product.getValue()));
                    }
                }
                setDsctAmount(MessageUtils.convertToOPIRetailAmount(dscAmount));
            } catch (Exception e) {
                postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "dsctAmount",
                        "setRequestDsctAmount");
            }
        }
    }

    /**
     * There is no source for this amount here, so every call reports it as missing and leaves the
     * outcome to preProcessValidationFailure and the mandatory flag. svcAmount is only filled if
     * setSvcAmount is called directly.
     */
    protected void setRequestSvcAmount(OPIRetailMessageProcessor<?, ?> processor,
                                       boolean mandatory)
            throws ValidationException {
        preProcessValidationFailure(mandatory, getClass().getSimpleName(), "svcAmount",
                "setRequestSvcAmount",
                "OPIRetailMessageProcessor<?, ?> processor, boolean mandatory",
                ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
    }

    /**
     * Like setRequestSvcAmount, every call reports the value as missing; prepaidAmount changes
     * only through setPrepaidAmount.
     */
    protected void setRequestPrepaidAmount(OPIRetailMessageProcessor<?, ?> processor,
                                           boolean mandatory)
            throws ValidationException {
        preProcessValidationFailure(mandatory, getClass().getSimpleName(), "prepaidAmount", "setRequestPrepaidAmount",
                "OPIRetailMessageProcessor<?, ?> processor, boolean mandatory",
                ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
    }

    /**
     * When the request has no currency, this falls back to the DefaultBaseCurrency configuration.
     * The currency is then resolved through EFTLinkCurrency to its numeric code and padded by
     * GeneralUtils.getPaddedCurrencyCode. setTransCurrency then insists on exactly three
     * characters.
     */
    protected void setRequestTransCurrency(EPSRequest request,
                                           OPIRetailMessageProcessor<EPSRequest, EPSResult> processor,
                                           boolean mandatory)
            throws ValidationException {
        if (Utils.isNullOrEmpty(request.getCurrency())) {
            Object currencyObj = processor.getMessageValues().get("DefaultBaseCurrency");
            // The instanceof test rejects a missing entry, a non-String value and an empty string
            // alike, so each of these goes to the missing-value path.
            if ((currencyObj instanceof String) && !Utils.isNullOrEmpty((String) currencyObj)) {
                LOG.debug("Currency missing on request, using DefaultBaseCurrency configuration");
                // Writes the default back into the caller's request, so later code reading
                // request.getCurrency() sees the configured value too.
                request.setCurrency((String) currencyObj);
            } else {
                preProcessValidationFailure(mandatory, getClass().getSimpleName(), "currency",
                        "setRequestTransCurrency",
                        "EPSRequest request, OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, boolean mandatory",
                        ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
                return;
            }
        }
        try {
            // An unknown currency name, or a padded code that is not three characters long, throws
            // inside the try and is passed to postProcessValidationFailure under transCurrency.
            setTransCurrency(GeneralUtils.getPaddedCurrencyCode(EFTLinkCurrency.getInstance(request.getCurrency()).getNumericCode(), TRANS_CURRENCY_LENGTH));
        } catch (Exception e) {
            postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "transCurrency",
                    "setRequestTransCurrency");
        }
    }

    /**
     * Copies the authorisation code of the original transaction. A request without an original
     * transaction, or with a null code, is reported as missing. A one-character code such as "A"
     * fails setAuthCode's two-character minimum inside the try.
     */
    protected void setRequestAuthCode(EPSRequest request,
                                      boolean mandatory)
            throws ValidationException {
        if ((request.getOriginalTransaction() == null) || (request.getOriginalTransaction().getAuthorisationCode() == null)) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "authCode", "setRequestAuthCode",
                    "EPSRequest request, boolean mandatory",
                    ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
        } else {
            try {
                setAuthCode(request.getOriginalTransaction().getAuthorisationCode());
            } catch (Exception e) {
                postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "authCode", "setRequestAuthCode");
            }
        }
    }

    /**
     * The UseLegacyTokenLogicEnabled entry must be a Boolean in the map. Unboxing a missing entry
     * throws NullPointerException before any validation path runs, and that exception reaches the
     * caller.
     */
    protected void setRequestTransToken(EPSRequest request,
                                        OPIRetailMessageProcessor<EPSRequest, EPSResult> processor,
                                        boolean mandatory)
            throws ValidationException {
        EPSCard epsCard;
        // When legacy token logic is on, transToken stays "" and nothing is reported, even for a
        // mandatory call.
        if ((Boolean) processor.getMessageValues().get("UseLegacyTokenLogicEnabled")) {
            /* transToken is not set when the legacy token logic is enabled */
            return;
        }
        // A card with neither a vault token nor a plain token counts as missing. The assignment
        // inside the condition captures the card for the branch below.
        if (((epsCard = request.getCard()) == null)
                || (epsCard.getVaultCardToken() == null) && (epsCard.getToken() == null)) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "transToken",
                    "setRequestTransToken",
                    "EPSRequest request, OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, boolean mandatory",
                    ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
        } else {
            // setTransToken then checks 30 characters at most, letters and digits only, so a token
            // containing a hyphen is passed to postProcessValidationFailure.
            try {
                /* prefer the vault card token when the card token is also present */
                setTransToken((epsCard.getVaultCardToken() != null)
                        ? epsCard.getVaultCardToken()
                        : epsCard.getToken());
            } catch (Exception e) {
                postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "transToken",
                        "setRequestTransToken");
            }
        }
    }

    /**
     * Derives a two-character issuer id from the card name. A single character is zero-padded: "5"
     * gives "05". A two-character numeric name is kept as written: "07" stays "07" rather than
     * becoming "7". A longer number such as "123" survives parsing but fails setIssuerId's length
     * check. A non-numeric name is looked up through IssuerIdType.
     */
    protected void setRequestIssuerId(EPSRequest request,
                                      OPIRetailMessageProcessor<EPSRequest, EPSResult> processor,
                                      boolean mandatory)
            throws ValidationException {
        if ((request.getCard() == null) || (request.getCard().getName() == null)) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "name/issuerId", "setRequestIssuerId",
                    "EPSRequest request, OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, boolean mandatory",
                    ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
        } else {
            String issuerId = null;
            try {
                String issuerName = request.getCard().getName();
                // The one-character case pads with %02d, so "9" becomes "09". A non-digit single
                // character such as "A" makes the BigDecimal constructor throw and goes to the
                // lookup.
                if (issuerName.length() == 1) {
                    issuerId = String.format("%02d", new BigDecimal(request.getCard().getName()).intValue());
                } else {
                    // Parsing here mainly decides numeric versus non-numeric: a parse failure
                    // jumps to the IssuerIdType lookup. BigDecimal drops a leading zero, so "07"
                    // prints as "7", which the next step undoes.
                    issuerId = "" + new BigDecimal(issuerName);
                    // Restores the original two-character spelling so leading zeros survive. Names
                    // of three or more characters keep the parsed form, and setIssuerId rejects
                    // them.
                    if (issuerName.length() == 2) {
                        issuerId = issuerName;
                    }
                }
            } catch (NumberFormatException nfe) {
                // Only NumberFormatException is caught here, and an empty name also takes this
                // path. If the lookup yields null or a string that is not two characters,
                // setIssuerId throws in the next try.
                issuerId = IssuerIdType.getIssuerId(request.getCard().getName());
            }
            // Setter failures, including a null lookup result, are reported under the field name
            // name/issuerId.
            try {
                setIssuerId(issuerId);
            } catch (Exception e) {
                postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "name/issuerId",
                        "setRequestIssuerId");
            }
        }
    }

    /**
     * Copies the card PAN. setPan only limits it to 19 characters and does not check that it is
     * numeric.
     */
    protected void setRequestPan(EPSRequest request,
                                 boolean mandatory)
            throws ValidationException {
        if ((request.getCard() == null) || (request.getCard().getPan() == null)) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "pan", "setRequestPan",
                    "EPSRequest request, boolean mandatory",
                    ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
        } else {
            try {
                setPan(request.getCard().getPan());
            } catch (Exception e) {
                postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "pan", "setRequestPan");
            }
        }
    }

    /**
     * The card's YYMM expiry must be exactly four characters that BigDecimal can parse. A
     * three-character value fails the length check, and one with letters fails the numeric check.
     */
    protected void setRequestExpiryDate(EPSRequest request,
                                        boolean mandatory)
            throws ValidationException {
        if ((request.getCard() == null) || (request.getCard().getExpiryYYMM() == null)) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "expiryDate", "setRequestExpiryDate",
                    "EPSRequest request, boolean mandatory",
                    ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
        } else {
            try {
                setExpiryDate(request.getCard().getExpiryYYMM());
            } catch (Exception e) {
                postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "expiryDate", "setRequestExpiryDate");
            }
        }
    }

    /**
     * The tax comes from the request's total tax first. Without it, the sale session's running
     * total tax is used, and 0.00 when that session returns null. Only when there is neither a
     * request total nor a sale session is the value reported as missing. The final setTaxAmount
     * call sits outside any try, so its ValidationException reaches the caller directly.
     */
    protected void setRequestTaxAmount(EPSRequest request,
                                       OPIRetailMessageProcessor<?, ?> processor,
                                       boolean mandatory)
            throws ValidationException {
        BigDecimal totalTaxAmount = request.getTotalTaxAmount();
        if (totalTaxAmount == null) {
            EPSHost host = (EPSHost) processor.getMessageValues().get("Host");
            // A non-sale session skips this block, and totalTaxAmount stays null for the
            // missing-value check below.
            if ((host != null) && (host.getSession() instanceof OPISaleStateNotificationSession)) {
                try {
                    OPISaleStateNotificationSession saleStateNotificationSession
                            = (OPISaleStateNotificationSession) host.getSession();
                    totalTaxAmount = saleStateNotificationSession.getRunningTotalTax();

                    /*
                     * If the running total tax mechanism doesn't exist it will return null which needs to
                     * be converted to zero.
                     */
                    if (totalTaxAmount == null) {
                        totalTaxAmount = BigDecimal.ZERO.setScale(2);
                    }
                } catch (Exception e) {
                    postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "taxAmount",
                            "setRequestTaxAmount");
                    // The return stops the null-check below from reporting a second, missing-value
                    // failure after the first one has been passed on.
                    return;
                }
            }
        }
        if (totalTaxAmount == null) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "taxAmount",
                    "setRequestTaxAmount",
                    "OPIRetailMessageProcessor<?, ?> processor, boolean mandatory",
                    ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
        } else {
            // Conversion and the 12-character limit are applied here without a catch, whatever the
            // mandatory flag is.
            setTaxAmount(MessageUtils.convertToOPIRetailAmount(totalTaxAmount));
        }
    }

    /**
     * An empty or null acquirer reference counts as missing. Over-long references do not fail,
     * because setOriginalRRN substitutes DUMMY_ORIGINALRRN and logs the length.
     */
    protected void setRequestOriginalRrn(EPSRequest request,
                                         OPIRetailMessageProcessor<EPSRequest, EPSResult> processor,
                                         boolean mandatory)
            throws ValidationException {
        EPSOriginalTransaction originalTransaction = request.getOriginalTransaction();
        if ((originalTransaction == null) || Utils.isNullOrEmpty(originalTransaction.getAcquirerTransactionReference())) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "originalRrn", "setRequestOriginalRrn",
                    "EPSRequest request, OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, boolean mandatory",
                    ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
        } else {
            try {
                setOriginalRRN(originalTransaction.getAcquirerTransactionReference());
            } catch (Exception e) {
                postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "originalRrn", "setRequestOriginalRrn");
            }
        }
    }

    /**
     * The timestamp is formatted by GeneralUtils.getISO8601ExtendedDateString and must come out at
     * 20 to 25 characters for setTransDateTime to accept it.
     */
    protected void setRequestTransDateTime(Date timestamp,
                                           boolean mandatory)
            throws ValidationException {
        if (timestamp == null) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "transDateTime",
                    "setRequestTransDateTime",
                    "Date timestamp, boolean mandatory",
                    ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
        } else {
            try {
                setTransDateTime(GeneralUtils.getISO8601ExtendedDateString(timestamp));
            } catch (Exception e) {
                postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "transDateTime",
                        "setRequestTransDateTime");
            }
        }
    }

    /**
     * Maps the original transaction's action number, and for some actions its qualifier, to a
     * two-character original type. Branches are tested top to bottom and the first match wins. An
     * action with no branch, or action 16 with a qualifier other than 1 or 3, throws inside the
     * try and so reaches postProcessValidationFailure like a setter error.
     */
    protected void setRequestOriginalType(EPSRequest request,
                                          OPIRetailMessageProcessor<EPSRequest, EPSResult> processor,
                                          boolean mandatory)
            throws ValidationException {
        if (request.getOriginalTransaction() == null) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "originalType", "setRequestOriginalType",
                    "EPSRequest request, OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, boolean mandatory",
                    ValidationException.E_GENERAL_VALIDATION_ERROR, "Original transaction does not exist");
        } else {
            try {
                EPSOriginalTransaction originalTransaction = request.getOriginalTransaction();
                /* map the original EPS action (and qualifier) onto the OPI transaction type code */
                if (((originalTransaction.getAction() == 1)
                        || (originalTransaction.getAction() == 5))
                        && (originalTransaction.getActionQualifier() != 2)) {
                    // Action 1 or 5 with any qualifier except 2 gives "01". Action 5 with
                    // qualifier 2 matches neither this branch nor the next, and reaches the final
                    // unsupported-operation exception.
                    setOriginalType("01");
                } else if ((originalTransaction.getAction() == 1)
                        && (originalTransaction.getActionQualifier() == 2)) {
                    // Action 1 with qualifier 2 gives "51".
                    setOriginalType("51");
                } else if (originalTransaction.getAction() == 8) {
                    // Action 8 gives "07" whatever its qualifier.
                    setOriginalType("07");
                } else if (originalTransaction.getAction() == 2) {
                    // Action 2 gives "03" whatever its qualifier.
                    setOriginalType("03");
                } else if (originalTransaction.getAction() == 3) {
                    // For action 3 the qualifier is tested before the cheque: qualifier 10 gives
                    // "04" even when a cheque is attached. Otherwise a cheque gives "52", and
                    // anything else gives "08".
                    if (originalTransaction.getActionQualifier() == 10) {
                        setOriginalType("04");
                    } else if (originalTransaction.getCheque() != null) {
                        setOriginalType("52");
                    } else {
                        setOriginalType("08");
                    }
                } else if (originalTransaction.getAction() == VOID_OF_REFUND_ACTION) {
                    // VOID_OF_REFUND_ACTION and the other named action constants below are defined
                    // outside this class. They are compared only after the numeric branches above,
                    // so a numeric branch with the same value would win.
                    setOriginalType("39");
                } else if (originalTransaction.getAction() == 24) {
                    // Action 24 gives "29".
                    setOriginalType("29");
                } else if (originalTransaction.getAction() == 16) {
                    // Action 16 gives "30" for qualifier 1 and "32" for qualifier 3. Other
                    // qualifiers fall to the exception below instead of continuing down the chain.
                    if (originalTransaction.getActionQualifier() == 1) {
                        setOriginalType("30");
                    } else if (originalTransaction.getActionQualifier() == 3) {
                        setOriginalType("32");
                    } else {
                        throw new ValidationException(getClass().getSimpleName(),
                                "setRequestOriginalType(EPSRequest request, Map<String, Object> values, boolean mandatory)",
                                "Unsupported reversal or inquiry operation - Action id: "
                                        + originalTransaction.getAction());
                    }
                } else if (originalTransaction.getAction() == 15) {
                    // Action 15 gives "28".
                    setOriginalType("28");
                } else if ((originalTransaction.getAction() == 25)
                        || (originalTransaction.getAction() == 23)
                        || (originalTransaction.getAction() == 22)) {
                    // Actions 25, 23 and 22 all give "31".
                    setOriginalType("31");
                } else if (originalTransaction.getAction() == 31) {
                    // Action 31 gives "54", and action 36 below gives "55".
                    setOriginalType("54");
                } else if (originalTransaction.getAction() == 36) {
                    setOriginalType("55");
                } else if (originalTransaction.getAction() == EOD_SETTLEMENT_ACTION) {
                    // The end-of-day settlement action gives "10".
                    setOriginalType("10");
                } else if (originalTransaction.getAction() == VOID_ACTION) {
                    // VOID_ACTION gives "08", the same code as action 3 without a cheque.
                    setOriginalType("08");
                } else if (originalTransaction.getAction() == VOID_CHECK_AUTHORIZATION_ACTION) {
                    setOriginalType("52");
                } else if ((originalTransaction.getAction() == 24)
                        || (originalTransaction.getAction() == 16)
                        || (originalTransaction.getAction() == 15)) {
                    setOriginalType("31");
                } else {
                    // Any action number not matched above ends here. The message carries the
                    // action id, and the exception is handed to postProcessValidationFailure by
                    // the catch below.
                    throw new ValidationException(getClass().getSimpleName(),
                            "setRequestOriginalType(EPSRequest request, Map<String, Object> values, boolean mandatory)",
                            "Unsupported reversal or inquiry operation - Action id: "
                                    + originalTransaction.getAction());
                }
            } catch (Exception e) {
                postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "originalType",
                        "setRequestOriginalType");
            }
        }
    }

    /**
     * Only checks that an original transaction exists. A null acquirer timestamp is passed to the
     * formatter, and any exception it throws goes to postProcessValidationFailure under
     * originalTime.
     */
    protected void setRequestOriginalTime(EPSRequest request,
                                          boolean mandatory)
            throws ValidationException {
        if (request.getOriginalTransaction() == null) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "originalTime", "setRequestOriginalTime",
                    "EPSRequest request, boolean mandatory",
                    ValidationException.E_GENERAL_VALIDATION_ERROR, "Original transaction does not exist");
        } else {
            try {
                setOriginalTime(GeneralUtils.getISO8601ExtendedDateString(request.getOriginalTransaction().getAcquirerTimestamp()));
            } catch (Exception e) {
                postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "originalTime",
                        "setRequestOriginalTime");
            }
        }
    }

    /**
     * Card presence depends only on isCustomerNotPresent: true gives MOTO ("2") and false gives
     * CARD_PRESENT ("1"). There is no missing-value path in this method.
     */
    protected void setRequestCardPresent(EPSRequest request,
                                         boolean mandatory)
            throws ValidationException {
        try {
            if (request.isCustomerNotPresent()) {
                setCardPresent(MOTO);
            } else {
                setCardPresent(CARD_PRESENT);
            }
        } catch (Exception e) {
            postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "cardPresent",
                    "setRequestCardPresent");
        }
    }

    /**
     * The request's flag is stored as given. setDisableCashBackFlag requires exactly one
     * character, so "" or "YES" fail inside the try.
     */
    protected void setRequestDisableCashBackFlag(EPSRequest request,
                                                 boolean mandatory)
            throws ValidationException {
        if (request.getDisableCashback() == null) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "disableCashBackFlag",
                    "setRequestDisableCashBackFlag",
                    "EPSRequest request, boolean mandatory",
                    ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
        } else {
            try {
                setDisableCashBackFlag(request.getDisableCashback());
            } catch (Exception e) {
                postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "disableCashBackFlag",
                        "setRequestDisableCashBackFlag");
            }
        }
    }

	/**
	 * An entry mode of 0 is treated the same as no card. Modes 1, 2 and 6 map to "01", "03" and
	 * "02". Any other mode, for example 5, throws with the mode substituted into the message and
	 * is passed to postProcessValidationFailure.
	 */
	protected void setRequestPOSEntryMode(EPSRequest request, boolean mandatory) throws ValidationException {
		if(request.getCard() == null || request.getCard().getEntryMode() == 0)
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(),"posEntryMode", "setRequestPOSEntryMode", "EPSRequest request, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
		else {
			try {
				switch (request.getCard().getEntryMode()) {
					case 1:
						setPOSEntryMode("01");
						break;
					case 2:
						setPOSEntryMode("03");
						break;
					case 6:
						setPOSEntryMode("02");
						break;
					default:
						throw new ValidationException(this.getClass().getSimpleName(),"setRequestPOSEntryMode(EPSRequest request, boolean mandatory)", ValidationException.E_GENERAL_VALIDATION_ERROR, GeneralUtils.getTextReplaceParams("Unsupported POSEntryMode {0}", String.valueOf(request.getCard().getEntryMode())));
				}
			} catch (Exception e) {
				postProcessValidationFailure(mandatory, e, this.getClass().getSimpleName(), "posEntryMode", "setRequestPOSEntryMode");
			}
		}
	}
	
	/**
	 * Prompts for a gift card PIN when the current transType occurs in the GiftCardPinEntryTypes
	 * configuration. POS entry loops with retries. PED entry stores the text "PIN". Every
	 * exception, including the cancel and retries-exceeded errors thrown here, lands in the outer
	 * catch, with mandatory forced to true once either option is on.
	 */
	protected void setRequestPin(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, boolean mandatory)
            throws ValidationException
    {
        try
        {
        	// CoreId is unboxed before the PIN check, so it must be an Integer in the map even for
        	// transaction types that need no PIN. A missing entry is reported with the caller's
        	// mandatory flag.
        	int coreID = (Integer)processor.getMessageValues().get("CoreId");
            String entryTypes = processor.getMessageValues().get("GiftCardPinEntryTypes").toString();
            // String.contains matches substrings, and an unset transType of "" matches any
            // configuration string, because every string contains the empty string.
            if (entryTypes != null && entryTypes.contains(getTransType()))
            {
                if ((Boolean)processor.getMessageValues().get("GiftCardPinEntryOnPOSEnabled"))
                {
                    // Forces the catch below to pass mandatory as true whatever the caller asked
                    // for.
                    mandatory = true;
                    int retries = 0;
                    String prompt = Text.translate("TXT_GIFT_CARD_ENTER_PIN", coreID);
                    int minLength = (Integer)processor.getMessageValues().get("GiftCardPinEntryMinimumLength");
					int maxLength = (Integer)processor.getMessageValues().get("GiftCardPinEntryMaximumLength");
					int maxRetries = (Integer)processor.getMessageValues().get("GiftCardPinEntryRetries");
                    String pin = null;
                    // Example with maxRetries 3 and lengths 4 to 6: a 3-digit entry swaps in the
                    // wrong-length prompt and counts as one retry. Three such entries end the loop
                    // with retries at 3. A zero maxRetries skips the loop entirely, and the
                    // retries-exceeded error follows.
                    while (retries < maxRetries)
                    {
                        try
                        {
                        	pin = processor.getPosHandler().getOperatorInput(prompt, 6, minLength, maxLength, 0, true);

                            // A null from getOperatorInput throws NullPointerException here, which
                            // skips the inner catch and goes straight to
                            // postProcessValidationFailure.
                            if (pin.length() < minLength || pin.length() > maxLength)
                            {
                            	prompt = Text.translate("TXT_GIFT_CARD_PIN_WRONG_LENGTH_ERROR", coreID);
                            	throw new ValidationException(this.getClass().getSimpleName(), "setRequestPin(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, Map<String, Object> values, boolean mandatory)", ValidationException.E_PROMPT_VALIDATION_ERROR,
											GeneralUtils.getTextReplaceParams("Value too small or large: found length: {0}, expected length between min {1} and max {2}",
											String.valueOf(pin.length()), String.valueOf(minLength), String.valueOf(maxLength)));
                            }
                            else
                            {
                            	setPin(pin);
                            }
                        }
                        catch (ValidationException ve)
                        {
                            // Only prompt-validation errors are retried. Any other
                            // ValidationException code leaves the loop and the method through the
                            // outer catch.
                            if (ve.getErrorCode() == ValidationException.E_PROMPT_VALIDATION_ERROR)
                            {
                                LOG.error(this.getClass().getSimpleName() + ".setRequestPin: " + ve.getMessage() + ". Retrying...");
                                retries++;
                            }
                            else
                            {
                                throw ve;
                            }
                            // continue re-prompts after a counted retry and skips the break below,
                            // which is reached only after a successful setPin.
                            continue;
                        }
                        break;
                    }
                    // The empty-entry check runs before the retry check, so an empty final entry
                    // reports cancellation rather than retries exceeded. With a minimum length of
                    // 0, an empty entry passes the length test, is stored, and is then reported as
                    // cancelled.
                    if (pin != null && pin.length() == 0)
                    {
                        throw new ValidationException(this.getClass().getSimpleName(), "setRequestPin(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, Map<String, Object> values, boolean mandatory)", ValidationException.E_TRANSACTION_CANCELLED, "Transaction cancelled");
                    }
                    // A successful entry leaves retries below maxRetries, and the else branch
                    // returns, skipping the PED option below.
                    if (retries >= maxRetries)
                    {
                        throw new ValidationException(this.getClass().getSimpleName(), "setRequestPin(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, Map<String, Object> values, boolean mandatory)", ValidationException.E_GIFT_CARD_PIN_ENTRY_RETRIES_EXCEEDED, "Gift card pin entry retries exceeded");
                    }
                    else
                        return;
                }
                // Reached only when POS entry is disabled, because the POS branch above either
                // returns or throws. GiftCardPinEntryOnPEDEnabled must be a Boolean in the map.
                if ((Boolean)processor.getMessageValues().get("GiftCardPinEntryOnPEDEnabled"))
                {
                    mandatory = true;
                    // Stores the four-character text PIN rather than digits; setPin accepts it
                    // under its 16-character limit.
                    setPin("PIN");
                }
               
            }
        }
        catch (Exception e)
        {
            postProcessValidationFailure(mandatory, e, this.getClass().getSimpleName(), "pin", "setRequestPin");
        }
    }
	
	/**
	 * A missing PartialAuthEnabled entry is reported as missing. true gives "1" and false gives
	 * "0". A non-Boolean value throws ClassCastException inside the try, and that is passed on to
	 * postProcessValidationFailure.
	 */
	protected void setRequestPartialAuthFlag(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor,
			boolean mandatory) throws ValidationException {
		if(processor.getMessageValues().get("PartialAuthEnabled") == null) {
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(),"partialAuthFlag", "setRequestPartialAuthFlag", "OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
		}
		else {
			try {
				setPartialAuthFlag(((Boolean)processor.getMessageValues().get("PartialAuthEnabled"))? "1":"0");
			} catch (Exception e) {
				postProcessValidationFailure(mandatory, e, this.getClass().getSimpleName(), "partialAuthFlag", "setRequestPartialAuthFlag");
			}
		}
	}


	/**
	 * The SiteId entry must be a String of at most 61 characters. A wrong type or length is passed
	 * on from the try.
	 */
	protected void setRequestSiteId(OPIRetailMessageProcessor<?,?> processor, boolean mandatory) throws ValidationException {
		if(processor.getMessageValues().get("SiteId") == null) {
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(),"siteId", "setRequestSiteId", "OPIRetailMessageProcessor<?, ?> processor, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
		}
		else {
			try {
				setSiteId((String)processor.getMessageValues().get("SiteId"));
			} catch (Exception e) {
				postProcessValidationFailure(mandatory, e, this.getClass().getSimpleName(), "siteId", "setRequestSiteId");
			}
		}
	}

	/**
	 * Takes the workstation id from any host session type, unlike the sale-only methods. No host,
	 * no session or a null id counts as missing, and an id over 50 characters fails in setWsNo.
	 */
	protected void setRequestWSNo(OPIRetailMessageProcessor<?,?> processor, boolean mandatory) throws ValidationException {
		EPSHost host = (EPSHost)processor.getMessageValues().get("Host");
		if(host == null || (host.getSession() == null) || (host.getSession().getWorkstationID() == null)) {
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(),"wsNo", "setRequestWSNo", "OPIRetailMessageProcessor<?, ?> processor, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
		}
		else {
			try {
				setWsNo(host.getSession().getWorkstationID());
			} catch (Exception e) {
				postProcessValidationFailure(mandatory, e, this.getClass().getSimpleName(), "wsNo", "setRequestWSNo");
			}
		}
	}
	
	/**
	 * The operator comes from the request, then from DefaultOperatorId when the request has none.
	 * Both an empty string and null trigger the fallback. setOperator limits the result to 26
	 * characters.
	 */
	protected void setRequestOperator(EPSRequest request, OPIRetailMessageProcessor<EPSRequest, EPSResult>processor, boolean mandatory) throws ValidationException {
		// operatorId comes preferentially from the EPSRequest
		String operatorId = request.getOperatorId();
		// isNullOrEmpty treats "" like null, so an empty operator id on the request still falls
		// back to the configured default.
		if (Utils.isNullOrEmpty(operatorId)){
			// fallback to client config
			Object operatorIdObj = processor.getMessageValues().get("DefaultOperatorId");
			if((operatorIdObj instanceof String) && !Utils.isNullOrEmpty((String)operatorIdObj)) {
				operatorId = (String)operatorIdObj;
			} else {
				preProcessValidationFailure(mandatory, this.getClass().getSimpleName(),"operator", "setRequestOperator", "EPSRequest request, OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
				return;
			}
		}
		try {
			setOperator(operatorId);
		} catch (Exception e) {
			postProcessValidationFailure(mandatory, e, this.getClass().getSimpleName(), "operator", "setRequestOperator");
		}
	}

	/**
	 * The guest number is the request's full transaction number, at most 20 characters.
	 */
	protected void setRequestGuestNo(EPSRequest request, boolean mandatory) throws ValidationException {
		if(request.getFullTransactionNumber() == null)
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(),"guestNo", "setRequestGuestNo", "EPSRequest request, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
		else {
			try {
				setGuestNo(request.getFullTransactionNumber());
			} catch (Exception e) {
				postProcessValidationFailure(mandatory, e, this.getClass().getSimpleName(), "guestNo", "setRequestGuestNo");
			}
		}
	}
	
	protected void setRequestChargeInfo(boolean mandatory) throws ValidationException {
		
	}
	
	/**
	 * Writes INDUSTRY_CODE_RETAIL ("3") whatever the input. The catch matters only if
	 * setIndustryCode were to reject that constant.
	 */
	protected void setRequestIndustryCode(boolean mandatory) throws ValidationException {
		
		try{
			setIndustryCode(INDUSTRY_CODE_RETAIL);
		} catch(Exception e) {
			postProcessValidationFailure(mandatory, e, this.getClass().getSimpleName(), "industryCode", "setRequestIndustryCode");
		}
		
	}

	/**
	 * Passes the ProxyInfo entry straight to setProxyInfo without a try or null check. A missing
	 * entry, or one over 40 characters, throws ValidationException to the caller, and a non-String
	 * entry throws ClassCastException.
	 */
	protected void setRequestProxyInfo(OPIRetailMessageProcessor<?,?>processor, boolean mandatory) throws ValidationException {
		setProxyInfo((String)processor.getMessageValues().get("ProxyInfo"));
	}

	/**
	 * The POSInfo entry must be a String of at most 40 characters; a missing entry is reported as
	 * missing.
	 */
	protected void setRequestPOSInfo(OPIRetailMessageProcessor<?,?>processor, boolean mandatory) throws ValidationException {
		if(processor.getMessageValues().get("POSInfo") == null)
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(),"posInfo", "setRequestPOSInfo", "OPIRetailMessageProcessor<?, ?> processor, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
		else {
			try {
				setPosInfo((String)processor.getMessageValues().get("POSInfo"));
			} catch (Exception e) {
				postProcessValidationFailure(mandatory, e, this.getClass().getSimpleName(), "posInfo", "setRequestPOSInfo");
			}
		}
	}
	
	/**
	 * Prefers the sale session's running total. When that is null, it adds up product values
	 * starting from 0.00 and logs a warning for each product. Example: no running total and
	 * products of 3.00 and 4.50 give 7.50 with two warnings. No running total and no products give
	 * 0.00.
	 */
	protected void setRequestTotalDue(OPIRetailMessageProcessor<?,?>processor, boolean mandatory) throws ValidationException {
		EPSHost host = (EPSHost)processor.getMessageValues().get("Host");
		if (host == null || !(host.getSession() instanceof OPISaleStateNotificationSession))
		{
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(),"totalDue", "setRequestTotalDue", "OPIRetailMessageProcessor<?, ?> processor, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
		}
		else {
			try {
				OPISaleStateNotificationSession sale = (OPISaleStateNotificationSession)host.getSession();
			    BigDecimal totalDue = sale.getRunningTotal();
			    // The flag is decided once, before the loop. When a running total exists, the loop
			    // below still iterates but adds nothing.
			    boolean calculateRunningTotal = false;
			    if (totalDue == null)
			    {
			        totalDue = new BigDecimal(0).setScale(2);
			        calculateRunningTotal = true;
			    }

			    List<EPSProduct> products = sale.getProducts();
			    for (EPSProduct product : products)
			    {
			        if (calculateRunningTotal)
			        {
			            LOG.warn(this.getClass().getSimpleName() + ".setRequestTotalDue: RunningTotal missing - adding up lines instead");
			            // A product with a null value throws here, and the whole total is then
			            // passed to postProcessValidationFailure.
			            totalDue = totalDue.add(product.getValue());
			        }
			    }
			    setTotalDue(MessageUtils.convertToOPIRetailAmount(totalDue));
			} catch (Exception e) {
				postProcessValidationFailure(mandatory, e, this.getClass().getSimpleName(), "totalDue", "setRequestTotalDue");
			}
		}
	}

	/**
	 * Builds a fresh list with one TenderItem per sale tender, each filled from its tender and the
	 * processor's message values. setTenderItem runs only after the loop, so a failure on any
	 * tender leaves the previous tenderItem list untouched.
	 */
	protected void setRequestTenderItem(OPIRetailMessageProcessor<?,?>processor, boolean mandatory) throws ValidationException {
		EPSHost host = (EPSHost)processor.getMessageValues().get("Host");
		if (host == null || !(host.getSession() instanceof OPISaleStateNotificationSession))
		{
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(),"tenderItem", "setRequestTenderItem", "OPIRetailMessageProcessor<?, ?> processor, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
		}
		else {
			try {
				OPISaleStateNotificationSession sale = (OPISaleStateNotificationSession)host.getSession();
				List<TenderItem> tenderItems = new ArrayList<TenderItem>();
				List<EPSTender> tenders = sale.getTenders();
				for (EPSTender tender : tenders)
			    {
					TenderItem tenderItem = new TenderItem();
			        tenderItem.setTenderItemDetails(tender, processor.getMessageValues());
			        tenderItems.add(tenderItem);
			    }
				setTenderItem(tenderItems);				
			} catch (Exception e) {
				postProcessValidationFailure(mandatory, e, this.getClass().getSimpleName(), "tenderItem", "setRequestTenderItem");
			}
		}
	}
	
	/**
	 * When the cheque has no type, DefaultCheckType is written into the cheque itself, so the
	 * caller's request changes. The type must be two characters, for example PERSONAL_CHECK "01".
	 */
	protected void setRequestCheckType(EPSRequest request, OPIRetailMessageProcessor<EPSRequest, EPSResult>processor, boolean mandatory) throws ValidationException {
		EPSCheque cheque = request.getCheque();
		if(cheque == null)
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(),"check", "setRequestCheckType", "EPSRequest request, OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Check object Value cannot be null");
		else {
			if(cheque.getType() == null) {
				Object checkTypeObj = processor.getMessageValues().get("DefaultCheckType");
				// A missing, non-String or empty default leads to the missing-value path, and the
				// method returns without setting a type.
				if((checkTypeObj instanceof String) && !Utils.isNullOrEmpty((String)checkTypeObj))
					cheque.setType((String)checkTypeObj);
				else {
					preProcessValidationFailure(mandatory, this.getClass().getSimpleName(),"checkType", "setRequestCheckType", "EPSRequest request, OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Check type Value cannot be null");
					return;
				}
			}
			try {
				setCheckType(cheque.getType());
			} catch (Exception e) {
				postProcessValidationFailure(mandatory, e, this.getClass().getSimpleName(), "checkType", "setRequestCheckType");
			}
		}
	}

	/**
	 * A missing name is skipped quietly when the field is optional. When it is mandatory,
	 * DefaultCheckName is copied into the cheque, or, if there is no default, a
	 * ValidationException is thrown outside the try and reaches the caller directly.
	 */
	protected void setRequestCheckName(EPSRequest request, OPIRetailMessageProcessor<EPSRequest, EPSResult>processor, boolean mandatory) throws ValidationException {
		EPSCheque cheque = request.getCheque();
		if(cheque == null)
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(),"checkName", "setRequestCheckName", "EPSRequest request, OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
		else {
			if(cheque.getName() == null) {
				if (!mandatory) {
					LOG.debug(this.getClass().getSimpleName()+".setRequestCheckName: checkName ignored as not mandatory");
					return;
				}
				// Only null is tested here. An empty default name is copied into the cheque and
				// stored as "".
				if(processor.getMessageValues().get("DefaultCheckName") == null)
					throw new ValidationException(this.getClass().getSimpleName(),"setRequestCheckName(EPSRequest request, Map<String, Object> values, boolean mandatory)","Check Name Value cannot be null");
				else
					cheque.setName((String)processor.getMessageValues().get("DefaultCheckName"));
			}
			try {
				setCheckName(cheque.getName());
			} catch (Exception e) {
				postProcessValidationFailure(mandatory, e, this.getClass().getSimpleName(), "checkName", "setRequestCheckName");
			}
		}
	}

	/**
	 * Reads the cheque number only when mandatory. Otherwise it logs and leaves checkNumber empty,
	 * which keeps checkAccount and checkRouting optional. Errors are thrown directly rather than
	 * passed to the validation-failure helpers.
	 */
	protected void setRequestCheckNumber(EPSRequest request, boolean mandatory) throws ValidationException {
		if (mandatory){
			if (request.getCheque() == null || request.getCheque().getNumber() == null) {
				throw new ValidationException(this.getClass().getSimpleName(),"setRequestCheckNumber(EPSRequest request, boolean mandatory)","Value cannot be null");
			} else {
				setCheckNumber(request.getCheque().getNumber());
			}
		} else {
			LOG.debug(this.getClass().getSimpleName()+".setRequestCheckNumber: checkNumber ignored as not mandatory");
	    }

	}
	
	protected void setRequestCheckAccount(EPSRequest request, boolean mandatory) throws ValidationException {
		// if characters entered in checkNumber then mandatory
		if (!mandatory && getCheckNumber() != null && getCheckNumber().length() > 0) mandatory = true;

		// Must run after setRequestCheckNumber, because a non-empty check number upgrades an
		// optional account to mandatory. A missing account then throws straight to the caller.
		if (mandatory){
			if (request.getCheque() == null || request.getCheque().getAccount() == null) {
				throw new ValidationException(this.getClass().getSimpleName(),"setRequestCheckAccount(EPSRequest request, boolean mandatory)","Value cannot be null");
			} else {
				setCheckAccount(request.getCheque().getAccount());
			}
		} else {
			LOG.debug(this.getClass().getSimpleName()+".setRequestCheckAccount: checkAccount ignored as not mandatory");
	    }
	}

	protected void setRequestCheckRouting(EPSRequest request, boolean mandatory) throws ValidationException {
		// if characters entered in checkNumber then mandatory
		if (!mandatory && getCheckNumber() != null && getCheckNumber().length() > 0) mandatory = true;

		// Same ordering rule as the account: a check number stored earlier makes the routing
		// number mandatory.
		if (mandatory){
			if (request.getCheque() == null || request.getCheque().getRouting() == null) {
				throw new ValidationException(this.getClass().getSimpleName(),"setRequestCheckRouting(EPSRequest request, boolean mandatory)","Value cannot be null");
			} else {
				setCheckRouting(request.getCheque().getRouting());
			}
		} else {
			LOG.debug(this.getClass().getSimpleName()+".setRequestCheckRouting: checkRouting ignored as not mandatory");
	    }
	}
		
	/**
	 * Translates enum names to codes in the cheque itself. An id type of "MILITARY_ID" becomes
	 * "03" both in the cheque and in checkIdType. An unknown value passes through unchanged after
	 * a warning, and then must already be two characters for setCheckIdType to accept it.
	 */
	protected void setRequestCheckIdType(EPSRequest request, boolean mandatory) throws ValidationException {

		EPSCheque cheque = request.getCheque();
		if (cheque == null || cheque.getIdType() == null || cheque.getIdType().length() == 0)
		{
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(),"checkIdType", "setRequestCheckIdType", "EPSRequest request, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
		}
		else {
			try {
				// Comparison is exact and case-sensitive, so "military_id" is not translated and
				// fails the two-character check below.
				if (cheque.getIdType().equals(CheckIdType.DRIVER_LICENSE.name())) {
					cheque.setIdType(CheckIdType.DRIVER_LICENSE.toString());
				} else if (cheque.getIdType().equals(CheckIdType.SOCIAL_SECURITY.name())) {
					cheque.setIdType(CheckIdType.SOCIAL_SECURITY.toString());
				} else if (cheque.getIdType().equals(CheckIdType.MILITARY_ID.name())) {
					cheque.setIdType(CheckIdType.MILITARY_ID.toString());
				} else if (cheque.getIdType().equals(CheckIdType.CREDIT_CARD.name())) {
					cheque.setIdType(CheckIdType.CREDIT_CARD.toString());
				} else if (cheque.getIdType().equals(CheckIdType.EMPLOYEE_ID.name())) {
					cheque.setIdType(CheckIdType.EMPLOYEE_ID.toString());
				} else {
					LOG.warn(this.getClass().getSimpleName()+".setRequestCheckIdType: checkIdType did not match any existing types. Passing the value through as-is: " + cheque.getIdType());
				}
						
				setCheckIdType(cheque.getIdType());
								
			} catch (Exception e) {
				postProcessValidationFailure(mandatory, e, this.getClass().getSimpleName(), "checkIdType", "setRequestCheckIdType");
			}
		}
	}
	
	/**
	 * Takes the details as a plain string parameter. Null and empty both count as missing, and
	 * setCheckIdDetails limits the value to 64 characters.
	 */
	protected void setRequestCheckIdDetails(String checkIdDetails, boolean mandatory) throws ValidationException {
		if(checkIdDetails == null || checkIdDetails.length() == 0)
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(),"checkIdDetails", "setRequestCheckIdDetails", "String checkIdDetails, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
		else {
			try {
				setCheckIdDetails(checkIdDetails);
			} catch (Exception e) {
				postProcessValidationFailure(mandatory, e, this.getClass().getSimpleName(), "checkIdDetails", "setRequestCheckIdDetails");
			}
		}
	}

	/**
	 * Raw cheque data is read only for mandatory calls. Otherwise it is logged and skipped. A
	 * missing value in a mandatory call throws directly; a value over 128 characters also throws
	 * from setCheckRawData, without a catch.
	 */
	protected void setRequestCheckRawData(EPSRequest request, boolean mandatory) throws ValidationException {
		if (mandatory) {
			if (request.getCheque() != null && request.getCheque().getRawData() != null) {
				setCheckRawData(request.getCheque().getRawData());
			} else {
				throw new ValidationException(this.getClass().getSimpleName(), 
						"setRequestCheckRawData(EPSRequest request, boolean mandatory)", "Value cannot be null");
			}
		}else {
			LOG.debug(this.getClass().getSimpleName() + ".setRequestCheckRawData: checkRawData ignored as not mandatory");
		}
	}
	
	/**
	 * Unlike the raw data method, the image is stored whenever present, even for optional calls.
	 * It fails through postProcessValidationFailure above 65536 characters.
	 */
	protected void setRequestCheckImage(EPSRequest request, boolean mandatory) throws ValidationException {
		
		if (request.getCheque() != null && request.getCheque().getImage() != null) {
			try {
				setCheckImage(request.getCheque().getImage());
			}catch(Exception e) {
				postProcessValidationFailure(mandatory, e, 
						this.getClass().getSimpleName(), "checkImage", "setRequestCheckImage");
			}
		}else {
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
					"checkImage", "setRequestCheckImage", "EPSRequest request, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
		}
	}

	
	
    /**
     * Null and empty both count as missing. setDriversLicenseState limits the value to 24
     * characters and does not check that it is a known state.
     */
    protected void setRequestDriversLicenseState(final String driversLicenseState, final boolean mandatory) throws ValidationException {
		
    	
    	if (driversLicenseState == null || driversLicenseState.length() == 0) {
    		
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
					"driversLicenseState", "setRequestDriversLicenseState", "String driversLicenseState, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");

    	}else {
    		try {
    			
    			setDriversLicenseState(driversLicenseState);
    			
    		}catch(Exception e) {
				postProcessValidationFailure(mandatory, e, 
						this.getClass().getSimpleName(), "driversLicenseState", "setRequestDriversLicenseState");
    		}
    	}
	}
    
	
    /**
     * Values not already in ISO 8601 form are converted when the converter returns a result. A
     * null result keeps the input unchanged. setDateOfBirth then requires exactly ten characters,
     * the length of a YYYY-MM-DD string.
     */
    protected void setRequestDateOfBirth(String dateOfBirth, boolean mandatory) throws ValidationException {
		
    	if (dateOfBirth == null || dateOfBirth.length() == 0) {
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
					"dateOfBirth", "setRequestDateOfBirth", "String dateOfBirth, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
    	}else {
    		try {
    			// dates in other formats are converted to ISO 8601 where possible
    			if (!GeneralUtils.isISO8601DateFormat(dateOfBirth)) {
    				// A ParseException becomes a format ValidationException inside the outer try,
    				// so it is still handed to postProcessValidationFailure.
    				try {
    					String convertedDate = GeneralUtils.convertToISO8601DateString(dateOfBirth);
    					if (convertedDate != null) {
    						dateOfBirth = convertedDate;
    					}
    				}catch(ParseException pe) {
    					throw new ValidationException(this.getClass().getSimpleName(), 
    							"setRequestDateOfBirth(String dateOfBirth, boolean mandatory)", ValidationException.E_OPI_RESPONSE_FORMAT_ERROR, 
    							GeneralUtils.getTextReplaceParams("ISO 8601 date format(YYYY-MM-DD) only expected, found: {0}", dateOfBirth));
    				}
    			}
    			setDateOfBirth(dateOfBirth);
    		}catch(Exception e) {
				postProcessValidationFailure(mandatory, e, 
						this.getClass().getSimpleName(), "dateOfBirth", "setRequestDateOfBirth");
    		}
    	}
		
	}
	
    /**
     * The selection name comes from MessageUtils.getSelectionName. Only null counts as missing, so
     * an empty name is stored, and names over 32 characters fail.
     */
    protected void setRequestSelectionName(DeviceRequest request, boolean mandatory) throws ValidationException{
		
    	String selectionName = MessageUtils.getSelectionName(request);
    	
    	if (selectionName == null) {
    		preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
					"selectionName", "setRequestSelectionName", "DeviceRequest request, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
    		
    	}else {
    		try {
    			
    			setSelectionName(selectionName);
    		
    		}catch(Exception e) {
				postProcessValidationFailure(mandatory, e, 
						this.getClass().getSimpleName(), "selectionName", "setRequestSelectionName");
    		}
    	}
	}
	
    
	/**
	 * The accept label comes from the GetCustomerVerificationAcceptLabel configuration and must be
	 * a String of at most 32 characters.
	 */
	protected void setRequestAcceptLabel(OPIRetailMessageProcessor<DeviceRequest, DeviceResponse> processor, boolean mandatory)
			throws ValidationException {

		if (processor.getMessageValues().get("GetCustomerVerificationAcceptLabel") == null) {
			
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
					"acceptLabel", "setRequestAcceptLabel", "OPIRetailMessageProcessor<DeviceRequest, DeviceResponse> processor, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
			
		}else {
			
			try {
			
				setAcceptLabel((String) processor.getMessageValues().get("GetCustomerVerificationAcceptLabel"));
			
			}catch(Exception e) {
				postProcessValidationFailure(mandatory, e, 
						this.getClass().getSimpleName(), "acceptLabel", "setRequestAcceptLabel");
			}
		}
	}
	

	/**
	 * The decline label mirrors the accept label, from GetCustomerVerificationDeclineLabel, with
	 * the same 32-character limit.
	 */
	protected void setRequestDeclineLabel(OPIRetailMessageProcessor<DeviceRequest, DeviceResponse> processor, boolean mandatory)
			throws ValidationException {
		
		if (processor.getMessageValues().get("GetCustomerVerificationDeclineLabel") == null) {
			
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
					"declineLabel", "setRequestDeclineLabel", "OPIRetailMessageProcessor<DeviceRequest, DeviceResponse> processor, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
			
			
		}else {
			
			try {
				
				setDeclineLabel((String) processor.getMessageValues().get("GetCustomerVerificationDeclineLabel"));
				
			}catch(Exception e) {
				postProcessValidationFailure(mandatory, e, 
						this.getClass().getSimpleName(), "declineLabel", "setRequestDeclineLabel");
			}
		}
	}
	
	
	protected void setRequestTitle(DeviceRequest request, boolean mandatory, boolean separateTextLines) throws ValidationException {
		
		String txt = separateTextLines?request.getTextLine(1):request.getTextAsString();
		
		if (Utils.isNullOrEmpty(txt)) {
			
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
					"title", "setRequestTitle", "DeviceRequest request, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");


		}else {
			try {
		
				setTitle(txt);
		
			}catch(Exception e) {
				postProcessValidationFailure(mandatory, e, 
						this.getClass().getSimpleName(), "title", "setRequestTitle");
			}
		}
					
	}
	
	protected void setRequestTitle2(DeviceRequest request, boolean mandatory) throws ValidationException {
		String txt = request.getTextLine(2);
		if (Utils.isNullOrEmpty(txt)) {
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
					"title", "setRequestTitle2", "DeviceRequest request, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
		}else {
			try {
				setTitle2(txt);
			}catch(Exception e) {
				postProcessValidationFailure(mandatory, e, 
						this.getClass().getSimpleName(), "title2", "setRequestTitle2");
			}
		}
		
	}
	
	protected void setRequestTitle3(DeviceRequest request, boolean mandatory) throws ValidationException {
		
		String txt = request.getTextLine(3);
		if (Utils.isNullOrEmpty(txt)) {
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
					"title", "setRequestTitle3", "DeviceRequest request, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
		}else {
			try{
				setTitle3(txt);
			}catch(Exception e) {
				postProcessValidationFailure(mandatory, e, 
						this.getClass().getSimpleName(), "title3", "setRequestTitle3");
			}
		}
		
	}
	
	protected void setRequestTitle4(DeviceRequest request, boolean mandatory) throws ValidationException {
		
		String txt = request.getTextLine(4);
		if (Utils.isNullOrEmpty(txt)) {
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
					"title", "setRequestTitle4", "DeviceRequest request, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
		}else {
			try {
				setTitle4(txt);
			}catch(Exception e) {
				postProcessValidationFailure(mandatory, e, 
						this.getClass().getSimpleName(), "title4", "setRequestTitle4");
			}
		}
		
	}
	
	protected void setRequestTitle5(DeviceRequest request, boolean mandatory) throws ValidationException {
		
		String txt = request.getTextLine(5);
		if (Utils.isNullOrEmpty(txt)) {
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
					"title", "setRequestTitle5", "DeviceRequest request, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
		}else {
			try {
				setTitle5(txt);
			}catch(Exception e) {
				postProcessValidationFailure(mandatory, e, 
						this.getClass().getSimpleName(), "title5", "setRequestTitle5");
			}
		}
		
	}

	
	/**
	 * The data name from MessageUtils.getDataName must equal one DataName constant name exactly.
	 * Other values throw from setDataName and are passed to postProcessValidationFailure.
	 */
	protected void setRequestDataName(DeviceRequest request, boolean mandatory) throws ValidationException{
		
		String dataName = MessageUtils.getDataName(request);
		
    	if (dataName == null) {	
    		preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
					"dataName", "setRequestDataName", "DeviceRequest request, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
    	}else {
    		try {
    			
    			setDataName(dataName);
    			
    		}catch(Exception e) {
				postProcessValidationFailure(mandatory, e, 
						this.getClass().getSimpleName(), "dataName", "setRequestDataName");
    		}
    	}
	}
	
	protected void setRequestPromptText(OPIRetailMessageProcessor<DeviceRequest, DeviceResponse> processor, DeviceRequest request, boolean mandatory) throws ValidationException {
				
		boolean separateTextLines = (Boolean)processor.getMessageValues().get("CustomFormsUseSeparateTextLines");

		String txt = separateTextLines?request.getTextLine(1):request.getTextAsString();
		
		if (Utils.isNullOrEmpty(txt)) {
			
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
					"promptText", "setRequestPromptText", "DeviceRequest request, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");

		}else {
			try {
		
				setPromptText(txt);
				if (separateTextLines) {
					setPromptText2(request.getTextLine(2));
					setPromptText3(request.getTextLine(3));
					setPromptText4(request.getTextLine(4));
					setPromptText5(request.getTextLine(5));
				}
		
			}catch(Exception e) {
				postProcessValidationFailure(mandatory, e, 
						this.getClass().getSimpleName(), "promptText", "setRequestPromptText");
			}
		}
	}
	
	
	protected void setRequestTrailer1(DeviceRequest request, boolean mandatory) throws ValidationException {
		
		String txt = request.getTrailerLine(1);
		
		if (Utils.isNullOrEmpty(txt)) {
			
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
					"promptText", "setTrailerText1", "DeviceRequest request, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");

		}else {
			try {
				setTrailerText1(txt);
			}catch(Exception e) {
				postProcessValidationFailure(mandatory, e, 
						this.getClass().getSimpleName(), "trailer1", "setRequestTrailer1Text");
			}
		}
	}
	
	protected void setRequestTrailer2(DeviceRequest request, boolean mandatory) throws ValidationException {
		
		String txt = request.getTrailerLine(2);
		if (Utils.isNullOrEmpty(txt)) {
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
					"promptText", "setTrailerText2", "DeviceRequest request, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
		}else {
			try {
				setTrailerText2(txt);
			}catch(Exception e) {
				postProcessValidationFailure(mandatory, e, 
						this.getClass().getSimpleName(), "trailer2", "setRequestTrailer2Text");
			}
		}
	}
	
	
	/**
	 * Only null counts as missing, so an empty guidance text is stored as "". setGuidanceText
	 * limits the text to 512 characters.
	 */
	protected void setRequestGuidanceText(String guidanceText,  boolean mandatory) throws ValidationException {
			
			if (guidanceText == null) {
				preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
						"guidanceText", "setRequestGuidanceText", "String guidanceText, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
			}else {
				try {
					setGuidanceText(guidanceText);
				}catch(Exception e) {
					postProcessValidationFailure(mandatory, e, 
							this.getClass().getSimpleName(), "guidanceText", "setRequestGuidanceText");
				}
			}
			
	}
	
	
	/**
	 * setMaxLength checks length before parsing, so "1000" fails as too long and "12a" fails as
	 * non-numeric. Only null counts as missing here.
	 */
	protected void setRequestMaxLength(String maxLength,  boolean mandatory) throws ValidationException {
			
			if (maxLength == null) {
				preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
						"maxLength", "setRequestMaxLength", "String maxLength, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
			}else {
				try {
					setMaxLength(maxLength);
				}catch(Exception e) {
					postProcessValidationFailure(mandatory, e, 
							this.getClass().getSimpleName(), "maxLength", "setRequestMaxLength");
				}
			}
			
	}
	
	
	/**
	 * Only null and the 128-character limit are checked. The pattern text is stored without being
	 * compiled.
	 */
	protected void setRequestRegex(String regex, boolean mandatory) throws ValidationException {
		
		if (regex == null) {
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
					"regex", "setRequestRegex", "String regex, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
		}else {
			try {
				setRegex(regex);
			}catch(Exception e) {
				postProcessValidationFailure(mandatory, e, 
						this.getClass().getSimpleName(), "regex", "setRequestRegex");
			}
		}
		
	}
	
	/**
	 * Reads index 0 of choices. A list that is too short is treated like a blank label, because
	 * the IndexOutOfBoundsException is swallowed and buttonLabel1 stays null.
	 */
	protected void setRequestButtonLabel1(List<String> choices, boolean mandatory) throws ValidationException {
		
		
		if (choices == null) {
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
					"choices", "setRequestButtonLabel1", "List<String> choices, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
		}else {
		
			String buttonLabel1 = null;
		
			try {
				buttonLabel1 = choices.get(0);
			}catch(IndexOutOfBoundsException ioobe) {}
			

			// Null from a short list, and an empty entry, both take the missing-value path rather
			// than storing "".
			if (Utils.isNullOrEmpty(buttonLabel1)) {
				preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
						"buttonLabel1", "setRequestButtonLabel1", "List<String> choices, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
	
			}else {
				try {
					setButtonLabel1(buttonLabel1);
				}catch(Exception e) {
					postProcessValidationFailure(mandatory, e, 
							this.getClass().getSimpleName(), "buttonLabel1", "setRequestButtonLabel1");
				}
			}
		}
		
		
	}
	
	/**
	 * Reads index 1 of choices, the second button. A one-entry list reports buttonLabel2 as
	 * missing.
	 */
	protected void setRequestButtonLabel2(List<String> choices, boolean mandatory) throws ValidationException {
		
		if (choices == null) {
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
					"choices", "setRequestButtonLabel2", "List<String> choices, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
		}else {
		
			String buttonLabel2 = null;
		
			try {
				buttonLabel2 = choices.get(1);
			}catch(IndexOutOfBoundsException ioobe) {}
			

			if (Utils.isNullOrEmpty(buttonLabel2)) {
				preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
						"buttonLabel2", "setRequestButtonLabel2", "List<String> choices, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
	
			}else {
				try {
					setButtonLabel2(buttonLabel2);
				}catch(Exception e) {
					postProcessValidationFailure(mandatory, e, 
							this.getClass().getSimpleName(), "buttonLabel2", "setRequestButtonLabel2");
				}
			}
		}
		
	}

	
	/**
	 * Reads index 2 of choices, the third button, under the same short-list and blank-entry rules.
	 */
	protected void setRequestButtonLabel3(List<String> choices, boolean mandatory) throws ValidationException{
		
if (choices == null) {
			
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
					"choices", "setRequestButtonLabel3", "List<String> choices, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
			

		}else {
		
			String buttonLabel3 = null;
		
			try {
				buttonLabel3 = choices.get(2);
			}catch(IndexOutOfBoundsException ioobe) {}
			

			if (Utils.isNullOrEmpty(buttonLabel3)) {
				preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
						"buttonLabel3", "setRequestButtonLabel3", "List<String> choices, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
	
			}else {
				try {
					setButtonLabel3(buttonLabel3);
				}catch(Exception e) {
					postProcessValidationFailure(mandatory, e, 
							this.getClass().getSimpleName(), "buttonLabel3", "setRequestButtonLabel3");
				}
			}
		}
		
	}

	
	/**
	 * Reads index 3 of choices, the fourth button.
	 */
	protected void setRequestButtonLabel4(List<String> choices, boolean mandatory) throws ValidationException {
		
		if (choices == null) {
			
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
					"choices", "setRequestButtonLabel4", "List<String> choices, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
		

		}else {
		
			String buttonLabel4 = null;
		
			try {
				buttonLabel4 = choices.get(3);
			}catch(IndexOutOfBoundsException ioobe) {}
			

			if (Utils.isNullOrEmpty(buttonLabel4)) {
				
				preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
						"buttonLabel4", "setRequestButtonLabel4", "List<String> choices, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
	
			}else {
				try {
					setButtonLabel4(buttonLabel4);
				}catch(Exception e) {
					postProcessValidationFailure(mandatory, e, 
							this.getClass().getSimpleName(), "buttonLabel4", "setRequestButtonLabel4");
				}
			}
		}
		
	}

	/**
	 * Reads index 4 of choices, the fifth button.
	 */
	protected void setRequestButtonLabel5(List<String> choices, boolean mandatory) throws ValidationException {
		
		if (choices == null) {
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
					"choices", "setRequestButtonLabel5", "List<String> choices, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
		}else {
		
			String buttonLabel5 = null;
		
			try {
				buttonLabel5 = choices.get(4);
			}catch(IndexOutOfBoundsException ioobe) {}
			
			if (Utils.isNullOrEmpty(buttonLabel5)) {
			
				preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
						"buttonLabel5", "setRequestButtonLabel5", "List<String> choices, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
	
			}else {
				try {
					setButtonLabel5(buttonLabel5);
				}catch(Exception e) {
					postProcessValidationFailure(mandatory, e, 
							this.getClass().getSimpleName(), "buttonLabel5", "setRequestButtonLabel5");
				}
			}
		}
		
	}

	
	/**
	 * Reads index 5 of choices, the sixth button.
	 */
	protected void setRequestButtonLabel6(List<String> choices, boolean mandatory) throws ValidationException {
		
		if (choices == null) {
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
					"choices", "setRequestButtonLabel6", "List<String> choices, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
		}else {
		
			String buttonLabel6 = null;
		
			try {
				buttonLabel6 = choices.get(5);
			}catch(IndexOutOfBoundsException ioobe) {}
			

			if (Utils.isNullOrEmpty(buttonLabel6)) {
				
				preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
						"buttonLabel6", "setRequestButtonLabel6", "List<String> choices, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
			
			}else {
				try {
					setButtonLabel6(buttonLabel6);
				}catch(Exception e) {
					postProcessValidationFailure(mandatory, e, 
							this.getClass().getSimpleName(), "buttonLabel6", "setRequestButtonLabel6");
				}
			}
		}
		
	}
	
	/**
	 * Reads index 6 of choices, the seventh button.
	 */
	protected void setRequestButtonLabel7(List<String> choices, boolean mandatory)  throws ValidationException{
		
		if (choices == null) {
			
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
					"choices", "setRequestButtonLabel7", "List<String> choices, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
		

		}else {
		
			String buttonLabel7 = null;
		
			try {
				buttonLabel7 = choices.get(6);
			}catch(IndexOutOfBoundsException ioobe) {}
			

			if (Utils.isNullOrEmpty(buttonLabel7)) {
				
				preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
						"buttonLabel7", "setRequestButtonLabel7", "List<String> choices, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
				

			}else {
				try {
					setButtonLabel7(buttonLabel7);
				}catch(Exception e) {
					postProcessValidationFailure(mandatory, e, 
							this.getClass().getSimpleName(), "buttonLabel7", "setRequestButtonLabel7");
				}
			}
		}
		
	}

    /**
     * Setter for the buttonLabel8 element, taken from the eighth entry of the choices.
     * 
     * @param choices the list of choices returned in a {@link DisplayRadioButtonSelectionRequest}
     * @param mandatory whether or not this field is mandatory
     * @throws ValidationException if the value is missing or invalid and the element is mandatory
     */
    protected void setRequestButtonLabel8(List<String> choices, boolean mandatory) throws ValidationException {
        if (choices == null) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "choices", "setRequestButtonLabel8", "List<String> choices, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
            // The early return keeps get(7) from running on a null list when
            // preProcessValidationFailure does not throw.
            return;
        }
        String buttonLabel8;
        try {
            // Index 7 is the eighth entry. A list with seven or fewer entries falls into the catch
            // below.
            buttonLabel8 = choices.get(7);
        } catch (IndexOutOfBoundsException ioobe) {
            buttonLabel8 = null;
        }
        // Null from a short list and an empty string are treated alike as missing.
        if (Utils.isNullOrEmpty(buttonLabel8)) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "buttonLabel8", "setRequestButtonLabel8", "List<String> choices, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
            return;
        }
        try {
            setButtonLabel8(buttonLabel8);
        } catch (Exception e) {
            postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "buttonLabel8", "setRequestButtonLabel8");
        }
    }

    /**
     * Setter for the buttonLabel9 element, taken from the ninth entry of the choices.
     * 
     * @param choices the list of choices returned in a {@link DisplayRadioButtonSelectionRequest}
     * @param mandatory whether or not this field is mandatory
     * @throws ValidationException if the value is missing or invalid and the element is mandatory
     */
    protected void setRequestButtonLabel9(List<String> choices, boolean mandatory) throws ValidationException {
        if (choices == null) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "choices", "setRequestButtonLabel9", "List<String> choices, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
            return;
        }
        String buttonLabel9;
        try {
            // Index 8 is the ninth entry; shorter lists leave buttonLabel9 null and take the
            // missing-value path.
            buttonLabel9 = choices.get(8);
        } catch (IndexOutOfBoundsException ioobe) {
            buttonLabel9 = null;
        }
        if (Utils.isNullOrEmpty(buttonLabel9)) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "buttonLabel9", "setRequestButtonLabel9", "List<String> choices, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
            return;
        }
        try {
            setButtonLabel9(buttonLabel9);
        } catch (Exception e) {
            postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "buttonLabel9", "setRequestButtonLabel9");
        }
    }

    /**
     * Setter for the buttonLabel10 element, taken from the tenth entry of the choices.
     * 
     * @param choices the list of choices returned in a {@link DisplayRadioButtonSelectionRequest}
     * @param mandatory whether or not this field is mandatory
     * @throws ValidationException if the value is missing or invalid and the element is mandatory
     */
    protected void setRequestButtonLabel10(List<String> choices, boolean mandatory) throws ValidationException {
        if (choices == null) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "choices", "setRequestButtonLabel10", "List<String> choices, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
            return;
        }
        String buttonLabel10;
        try {
            // Index 9 is the tenth entry, the last one these setRequest methods read.
            buttonLabel10 = choices.get(9);
        } catch (IndexOutOfBoundsException ioobe) {
            buttonLabel10 = null;
        }
        if (Utils.isNullOrEmpty(buttonLabel10)) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "buttonLabel10", "setRequestButtonLabel10", "List<String> choices, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
            return;
        }
        try {
            setButtonLabel10(buttonLabel10);
        } catch (Exception e) {
            postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "buttonLabel10", "setRequestButtonLabel10");
        }
    }

    /**
     * Setter for the submitLabel element in a radio button selection request.
     * 
     * @param processor the {@link OPIRetailMessageProcessor} used for this
     *            {@link DeviceRequest}
     * @param mandatory a flag indicating whether or not this element is mandatory
     * @throws ValidationException if the value is missing or invalid and the element is mandatory
     */
    protected void setRequestSubmitLabel(OPIRetailMessageProcessor<DeviceRequest, DeviceResponse> processor, boolean mandatory) throws ValidationException {
        // The label comes from the GetRadioButtonSelectionSubmitLabel configuration. A missing
        // entry is reported, and a value over 32 characters fails in setSubmitLabel.
        if (processor.getMessageValues().get("GetRadioButtonSelectionSubmitLabel") == null) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "submitLabel", "setRequestSubmitLabel", "OPIRetailMessageProcessor<DeviceRequest, DeviceResponse> processor, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
            return;
        }
        try {
            setSubmitLabel((String) processor.getMessageValues().get("GetRadioButtonSelectionSubmitLabel"));
        } catch (Exception e) {
            postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "submitLabel", "setRequestSubmitLabel");
        }
    }

    /**
     * Setter for the skipLabel element in a radio button selection request.
     * 
     * @param processor the {@link OPIRetailMessageProcessor} used for this
     *            {@link DeviceRequest}
     * @param mandatory a flag indicating whether or not this element is mandatory
     * @throws ValidationException if the value is missing or invalid and the element is mandatory
     */
    protected void setRequestSkipLabel(OPIRetailMessageProcessor<DeviceRequest, DeviceResponse> processor, boolean mandatory) throws ValidationException {
        // The label comes from the GetRadioButtonSelectionSkipLabel configuration under the same
        // rules as the submit label.
        if (processor.getMessageValues().get("GetRadioButtonSelectionSkipLabel") == null) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "skipLabel", "setRequestSkipLabel", "OPIRetailMessageProcessor<DeviceRequest, DeviceResponse> processor, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
            return;
        }
        try {
            setSkipLabel((String) processor.getMessageValues().get("GetRadioButtonSelectionSkipLabel"));
        } catch (Exception e) {
            postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "skipLabel", "setRequestSkipLabel");
        }
    }

    /**
     * Setter for the timeout element, taken from the configured message display duration.
     * 
     * @param processor the {@link OPIRetailMessageProcessor} used for this
     *            {@link DeviceRequest}
     * @param mandatory a flag indicating whether or not this element is mandatory
     * @throws ValidationException if the duration is not numeric, or is missing or invalid and the element is mandatory
     */
    protected void setRequestTimeout(OPIRetailMessageProcessor<DeviceRequest, DeviceResponse> processor, boolean mandatory) throws ValidationException {
        if (processor.getMessageValues().get("DisplayMessageDuration") == null) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "timeout", "setRequestTimeout", "OPIRetailMessageProcessor<DeviceRequest, DeviceResponse> processor, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
            return;
        }
        // The cast throws ClassCastException outside any try if the configured duration is not a
        // String.
        String duration = (String) processor.getMessageValues().get("DisplayMessageDuration");

        try {
            // Parsed only as a check; the original string is what gets stored. "30" passes, while
            // "30s" throws on the next line outside the try, so it reaches the caller even for
            // optional calls.
            Integer.parseInt(duration);
        } catch (NumberFormatException nfe) {
            throw new ValidationException(getClass().getSimpleName(), "setRequestTimeout(String timeout, boolean mandatory)", "Numeric characters only expected, found: {0}");
        }

        try {
            setTimeout(duration);
        } catch (Exception e) {
            postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "timeout", "setRequestTimeout");
        }
    }

    /**
     * Setter for the qrCodeData element in a qr code display Request.
     * 
     * @param request the {@link DeviceRequest}
     * @param mandatory a flag indicating whether or not this element is mandatory
     * @throws ValidationException if the value is empty, or is missing or invalid and the element is mandatory
     */
    protected void setRequestQRCodeData(DeviceRequest request, boolean mandatory) throws ValidationException {
        PinpadInput[] inputList = request.getPinpadInputList();
        if (inputList == null || inputList.length == 0) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "qrCodeData", "setRequestQRCodeData", "DeviceRequest request, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
            return;
        }
        // Only the first pinpad input is used; any further inputs in the list are ignored.
        String qrCodeData = inputList[0].getValue();
        if (!Utils.isNullOrEmpty(qrCodeData)) {
            try {
                setQRCodeData(qrCodeData);
            } catch (Exception e) {
                postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "qrCodeData", "setRequestQRCodeData");
            }
        } else {
            throw new ValidationException(getClass().getSimpleName(), "setRequestQRCodeData(DeviceRequest request, boolean mandatory)", "Value cannot be null");
        }

    }

    /**
     * Setter for the buttonLabel element in a qr code display Request.
     * 
     * @param processor the {@link OPIRetailMessageProcessor} used for this
     *            {@link DeviceRequest}
     * @param mandatory a flag indicating whether or not this element is mandatory
     * @throws ValidationException if the value is missing or invalid and the element is mandatory
     */
    protected void setRequestButtonLabel(OPIRetailMessageProcessor<DeviceRequest, DeviceResponse> processor, boolean mandatory) throws ValidationException {
        // The label comes from the DisplayQRCodeButtonLabel configuration and must fit 32
        // characters.
        if (processor.getMessageValues().get("DisplayQRCodeButtonLabel") == null) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "buttonLabel", "setRequestButtonLabel", "OPIRetailMessageProcessor<DeviceRequest, DeviceResponse> processor, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
            return;
        }
        try {
            setButtonLabel((String) processor.getMessageValues().get("DisplayQRCodeButtonLabel"));
        } catch (Exception e) {
            postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "buttonLabel", "setRequestButtonLabel");
        }
    }

    /**
     * Setter for the miscellaneousData element in EPS<->POS transaction requests. Values longer than 4096
     * characters are truncated.
     * 
     * @param request the {@link EPSRequest}
     * @param mandatory a flag indicating whether or not this element is mandatory
     * @throws ValidationException if the value is missing or invalid and the element is mandatory
     */
    protected void setRequestMiscellaneousData(EPSRequest request, boolean mandatory) throws ValidationException {
        if (request.getMiscellaneousData() == null) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "miscellaneousData", "setRequestMiscellaneousData", "EPSRequest request, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
            return;
        }
        try {
            String miscellaneousData = request.getMiscellaneousData();
            // Over-long data is logged at error level but does not fail. For example, 5000
            // characters are truncated so that the value passed on fits setMiscellaneousData's
            // 4096 limit.
            if (miscellaneousData.length() > MISCELLANEOUS_DATA_MAX_LENGTH) {
                LOG.error(GeneralUtils.getTextReplaceParams(getClass().getSimpleName() + ".setRequestMiscellaneousData: threw an error: miscellaneous data value too large: found length: {0}, expected length {1} and is being truncated.", String.valueOf(miscellaneousData.length()), String.valueOf(MISCELLANEOUS_DATA_MAX_LENGTH)));
                miscellaneousData = GeneralUtils.truncateString(miscellaneousData, MISCELLANEOUS_DATA_MAX_LENGTH);
            }
            setMiscellaneousData(miscellaneousData);
        } catch (Exception e) {
            postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "miscellaneousData", "setRequestMiscellaneousData");
        }
    }

    /**
     * Setter for the paymentMethod element, derived from the wallet type of the request.
     * 
     * @param request the {@link EPSRequest}
     * @param mandatory a flag indicating whether or not this element is mandatory
     * @throws ValidationException if the wallet type is unsupported, or is missing and the element is mandatory
     */
    protected void setRequestPaymentMethod(EPSRequest request, boolean mandatory) throws ValidationException {
        // A null wallet or wallet type counts as missing. setPaymentMethod below sits outside a
        // try, but every PaymentMethod code is two characters, so it passes the length check.
        if (request.getWallet() == null || request.getWallet().getWalletType() == null) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "paymentMethod", "setRequestPaymentMethod", "EPSRequest request, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
            return;
        }
        PaymentMethod paymentMethodValue = PaymentMethod.fromWalletType(request.getWallet().getWalletType());
        if (paymentMethodValue != null) {
            setPaymentMethod(paymentMethodValue.toOPICode());
        } else {
            // A wallet type with no PaymentMethod constant of the same name throws directly to the
            // caller, with the wallet type name in the message.
            throw new ValidationException(getClass().getSimpleName(), "setRequestPaymentMethod(EPSRequest request, boolean mandatory)", ValidationException.E_GENERAL_VALIDATION_ERROR, GeneralUtils.getTextReplaceParams("Unsupported PaymentMethod {0}", request.getWallet().getWalletType().name()));
        }

    }

    /**
     * Setter for the walletID element, taken from the wallet account id of the request.
     * 
     * @param request the {@link EPSRequest}
     * @param mandatory a flag indicating whether or not this element is mandatory
     * @throws ValidationException if the value is invalid, or is missing and the element is mandatory
     */
    protected void setRequestWalletId(EPSRequest request, boolean mandatory) throws ValidationException {
        if (request.getWallet() == null || request.getWallet().getWalletAccountId() == null) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "walletId", "setRequestWalletId", "EPSRequest request, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
            return;
        }
        try {
            // Forcing mandatory here means a setWalletId failure, such as an id over 60
            // characters, is reported as mandatory even for optional calls.
            mandatory = true;
            setWalletId(request.getWallet().getWalletAccountId());
        } catch (Exception e) {
            postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "walletId", "setRequestWalletId");
        }
    }

    /**
     * Setter for the walletIdEntryMode element, mapped from the wallet account entry mode of the request.
     * 
     * @param request the {@link EPSRequest}
     * @param mandatory a flag indicating whether or not this element is mandatory
     * @throws ValidationException if the entry mode is unsupported, or is missing and the element is mandatory
     */
    protected void setRequestWalletIdEntryMode(EPSRequest request, boolean mandatory) throws ValidationException {
        // An UNKNOWN entry mode is treated the same as a missing one.
        if (request.getWallet() == null || request.getWallet().getWalletAccountEntryMode() == null || (request.getWallet().getWalletAccountEntryMode() != null && request.getWallet().getWalletAccountEntryMode() == EPSWallet.EntryMode.UNKNOWN)) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "walletIdEntryMode", "setRequestWalletIdEntryMode", "EPSRequest request, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
            return;
        }
        try {
            // MANUAL maps to KEYED "01", SCAN to SCANNED "02", and RFI, MSR and STORED to their
            // same-named codes.
            switch (request.getWallet().getWalletAccountEntryMode()) {
                case MANUAL:
                    setWalletIdEntryMode(WalletIDEntryMode.KEYED.toString());
                    break;
                case SCAN:
                    setWalletIdEntryMode(WalletIDEntryMode.SCANNED.toString());
                    break;
                case RFI:
                    setWalletIdEntryMode(WalletIDEntryMode.RFI.toString());
                    break;
                case MSR:
                    setWalletIdEntryMode(WalletIDEntryMode.MSR.toString());
                    break;
                case STORED:
                    setWalletIdEntryMode(WalletIDEntryMode.STORED.toString());
                    break;
                default:
                    // Any other entry mode is forced to mandatory before the throw, so the catch
                    // reports it with mandatory true.
                    mandatory = true;
                    throw new ValidationException(getClass().getSimpleName(), "setRequestWalletIdEntryMode(EPSRequest request, boolean mandatory)", ValidationException.E_GENERAL_VALIDATION_ERROR, GeneralUtils.getTextReplaceParams("Unsupported WalletIdEntryMode {0}", request.getWallet().getWalletAccountEntryMode().name()));
            }
        } catch (Exception e) {
            postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "walletIdEntryMode", "setRequestWalletIdEntryMode");
        }
    }

    /**
     * Setter for the debitPreferredFlag element, asking the operator to choose between debit and credit when
     * installments are enabled.
     * 
     * @param processor the {@link OPIRetailMessageProcessor}
     * @param request the {@link EPSRequest}
     * @param mandatory a flag indicating whether or not this element is mandatory
     * @throws ValidationException if the selection is cancelled or unsupported
     */
    protected void setRequestDebitPreferredFlag(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request, boolean mandatory) throws ValidationException {

        // Action qualifier 5 skips the debit or credit question entirely, leaving
        // debitPreferredFlag as it was.
        if (request.getActionQualifier() == 5) {
            return;
        }

        // InstallmentsEnabled must be a Boolean in the map. When installments are off the field is
        // reported as unavailable, not prompted.
        boolean installmentsEnabled = (Boolean) processor.getMessageValues().get("InstallmentsEnabled");
        if (!installmentsEnabled) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "debitPreferredFlag", "setRequestDebitPreferredFlag", "OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Functionality cannot be disabled for this element");
            return;
        }
        try {
            // CoreId is unboxed before mandatory is forced, so a missing CoreId is reported with
            // the caller's flag rather than as mandatory.
            int coreID = (Integer) processor.getMessageValues().get("CoreId");
            mandatory = true;
            // Offers three translated options. Their one-based position is the returned selection,
            // and the timeout comes from DebitCreditSelectionPromptTimeout.
            int selection = processor.getPosHandler().getOperatorMenuSelection(Text.translate("TXT_INSTALLMENTS_DEBIT_CREDIT_SELECTION", coreID),
                    new String[]{Text.translate("TXT_INSTALLMENTS_DEBIT", coreID), Text.translate("TXT_INSTALLMENTS_CREDIT", coreID), Text.translate("TXT_INSTALLMENTS_CANCEL", coreID)}, (Integer) processor.getMessageValues().get("DebitCreditSelectionPromptTimeout"));
            // A zero or negative selection is reported as an error cancellation, which is a
            // separate code from picking the cancel entry.
            if (selection > 0) {
                // 1 = debit, 2 = credit, 3 = cancel
                if (selection == 1) {
                    setDebitPreferredFlag("Y");
                } else if (selection == 2) {
                    setDebitPreferredFlag("N");
                } else if (selection == 3) {
                    throw new ValidationException(getClass().getSimpleName(), "setRequestDebitPreferredFlag(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request, Map<String, Object> values, boolean mandatory)", ValidationException.E_TRANSACTION_CANCELLED, "Transaction cancelled");
                } else {
                    // A selection above 3 is outside the three offered options and is reported as
                    // an unsupported operation.
                    throw new ValidationException(getClass().getSimpleName(), "setRequestDebitPreferredFlag(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request, Map<String, Object> values, boolean mandatory)", ValidationException.E_UNSUPPORTED_OPERATION, GeneralUtils.getTextReplaceParams("Unsupported Operation {0}", "device request menu selection id: " + selection));
                }
            } else {
                throw new ValidationException(getClass().getSimpleName(), "setRequestDebitPreferredFlag(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request, Map<String, Object> values, boolean mandatory)", ValidationException.E_ERROR_TRANSACTION_CANCELLED, GeneralUtils.getTextReplaceParams("Unsupported Operation {0}", "device request menu selection id: " + selection));
            }
        } catch (Exception e) {
            postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "debitPreferredFlag", "setRequestDebitPreferredFlag");
        }
    }

    /**
     * Setter for the noOfInstallments element, asking the operator for the number of installments when credit
     * was preferred. Invalid entries are re-prompted up to the configured number of retries.
     * 
     * @param processor the {@link OPIRetailMessageProcessor}
     * @param request the {@link EPSRequest}
     * @param mandatory a flag indicating whether or not this element is mandatory
     * @throws ValidationException if the entry is cancelled or the retries are exceeded
     */
    protected void setRequestNoOfInstallments(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request, boolean mandatory) throws ValidationException {

        // Action qualifier 5 skips the installment prompt, as in setRequestDebitPreferredFlag.
        if (request.getActionQualifier() == 5) {
            return;
        }

        boolean installmentsEnabled = (Boolean) processor.getMessageValues().get("InstallmentsEnabled");
        if (!installmentsEnabled) {
            preProcessValidationFailure(mandatory, getClass().getSimpleName(), "noOfInstallments", "setRequestNoOfInstallments", "OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Functionality cannot be disabled for this element");
            return;
        }
        try {
            // Prompts only after the operator chose credit, so setRequestDebitPreferredFlag must
            // run first. With any other flag value the method stores nothing and reports nothing.
            if (getDebitPreferredFlag() != null && getDebitPreferredFlag().equals("N")) {
                int coreID = (Integer) processor.getMessageValues().get("CoreId");
                mandatory = true;
                String prompt = Text.translate("TXT_INSTALLMENTS_HOW_MANY_INSTALLMENTS", coreID);

                int retries = 0;
                int maxRetries = (Integer) processor.getMessageValues().get("NoOfInstallmentsPromptRetries");
                String noOfInstallments = null;
                // With MaxInstallmentsAllowed of 12, "0" is re-prompted as below the minimum, "15"
                // as above the maximum, and "6" ends the loop. "1.5" passes setNoOfInstallments
                // but makes parseInt throw NumberFormatException, which leaves the loop and
                // reaches the outer catch.
                while (retries < maxRetries) {
                    try {
                        noOfInstallments = processor.getPosHandler().getOperatorInput(prompt, 6, 1, NO_OF_INSTALLMENTS_MAX_LENGTH, (Integer) processor.getMessageValues().get("NoOfInstallmentsPromptTimeout"), true);

                        if (noOfInstallments.length() > NO_OF_INSTALLMENTS_MAX_LENGTH) {
                            prompt = Text.translate("TXT_INSTALLMENTS_MAX_LENGTH_EXCEEDED_ERROR", coreID);
                            throw new ValidationException(getClass().getSimpleName(), "setRequestNoOfInstallments(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request, Map<String, Object> values, boolean mandatory)", ValidationException.E_PROMPT_VALIDATION_ERROR, GeneralUtils.getTextReplaceParams("Value too small or large: found length: {0}, expected length between min {1} and max {2}", String.valueOf(noOfInstallments.length()), "1", String.valueOf(NO_OF_INSTALLMENTS_MAX_LENGTH)));
                        }

                        // The count is stored before the range checks, so a rejected value such as
                        // "15" stays in noOfInstallments while the operator is re-prompted.
                        setNoOfInstallments(noOfInstallments);

                        int maxInstallmentsAllowed = (Integer) processor.getMessageValues().get("MaxInstallmentsAllowed");

                        int noOfInstallmentValue = Integer.parseInt(noOfInstallments);
                        if (noOfInstallmentValue < 1) {
                            prompt = Text.translate("TXT_INSTALLMENTS_INSTALLMENTS_ALLOWED_BELOW_MIN_ERROR", coreID);
                            throw new ValidationException(getClass().getSimpleName(), "setRequestNoOfInstallments(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request, Map<String, Object> values, boolean mandatory)", ValidationException.E_PROMPT_VALIDATION_ERROR, "Installments below minimum expected amount: 1 - this is not configurable");
                        } else if (noOfInstallmentValue > maxInstallmentsAllowed) {
                            prompt = Text.translate("TXT_INSTALLMENTS_MAX_INSTALLMENTS_EXCEEDED_ERROR", coreID);
                            throw new ValidationException(getClass().getSimpleName(), "setRequestNoOfInstallments(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request, Map<String, Object> values, boolean mandatory)", ValidationException.E_PROMPT_VALIDATION_ERROR, GeneralUtils.getTextReplaceParams("Max Installments Allowed exceeded found: {0}, expected {1}. Please review and increase the MaxInstallmentsAllowed property if necessary", noOfInstallments, String.valueOf(maxInstallmentsAllowed)));
                        }

                        break;
                    } catch (ValidationException ve) {
                        // error code 19 marks a retryable entry error
                        if (ve.getErrorCode() == ValidationException.E_PROMPT_VALIDATION_ERROR) {
                            LOG.error(getClass().getSimpleName() + ".setRequestNoOfInstallments: " + ve.getMessage() + ". Retrying...");
                            ++retries;
                        } else {
                            throw ve;
                        }
                    }
                }

                // An empty entry is treated as cancellation after the loop. The check runs before
                // the retries test, so it takes precedence.
                if (noOfInstallments != null && noOfInstallments.length() == 0) {
                    throw new ValidationException(getClass().getSimpleName(), "setRequestNoOfInstallments(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request, Map<String, Object> values, boolean mandatory)", ValidationException.E_TRANSACTION_CANCELLED, "Transaction cancelled");
                }

                // Reached with retries equal to maxRetries after that many rejected entries, or at
                // once when maxRetries is 0 and the loop never runs.
                if (retries >= maxRetries) {
                    throw new ValidationException(getClass().getSimpleName(), "setRequestNoOfInstallments(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request, Map<String, Object> values, boolean mandatory)", ValidationException.E_INSTALLMENT_RETRIES_EXCEEDED, "Installment retries exceeded");
                }
            }
        } catch (Exception e) {
            postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "noOfInstallments", "setRequestNoOfInstallments");
        }
    }

	/**
	 * The customer id comes from the request's card. No card or a null id counts as missing, and
	 * setCustomerId limits the id to 60 characters.
	 */
	protected void setRequestCustomerId(EPSRequest request, boolean argMandatory)
			throws ValidationException {
		EPSCard epsCard = null;
		if ((epsCard = request.getCard()) == null || epsCard.getCustomerId() == null) {
			preProcessValidationFailure(argMandatory, getClass().getSimpleName(), "customerId",
					"setRequestCustomerId", "EPSRequest request, boolean mandatory",
					ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
			return;
		}

		try {
			setCustomerId(epsCard.getCustomerId());
		} catch (Exception e) {
			postProcessValidationFailure(argMandatory, e, getClass().getSimpleName(), "customerId",
					"setRequestCustomerId");
		}
	}

	/**
	 * The cardholder email comes from the request's card, up to 254 characters; only its length is
	 * checked.
	 */
	protected void setRequestCardholderEmail(EPSRequest request, boolean argMandatory)
			throws ValidationException {
		if (request.getCard() == null || request.getCard().getCardHolderEmail() == null) {
			preProcessValidationFailure(argMandatory, getClass().getSimpleName(), "cardholderEmail",
					"setRequestCardholderEmail", "EPSRequest request, boolean mandatory",
					ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
			return;
		}

		try {
			setCardholderEmail(request.getCard().getCardHolderEmail());
		} catch (Exception e) {
			postProcessValidationFailure(argMandatory, e, getClass().getSimpleName(),
					"cardholderEmail", "setRequestCardholderEmail");
		}
	}

	/**
	 * LoyaltyBrandsEnabled must be a boolean in the map. When it is false the field is reported as
	 * missing. Otherwise a fresh LoyaltyBrands is filled from the processor and replaces the field
	 * only if filling succeeds.
	 */
	protected void setRequestLoyaltyBrands(
			OPIRetailMessageProcessor<EPSRequest, EPSResult> argMessageProcessor, boolean argMandatory)
			throws ValidationException {
		if (!(boolean) argMessageProcessor
				.getMessageValues()
				.get("LoyaltyBrandsEnabled")) {
			preProcessValidationFailure(argMandatory, getClass().getSimpleName(), "loyaltyBrands",
					"setRequestLoyaltyBrands",
					"OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, boolean mandatory",
					ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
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

	/**
	 * Decides the tokenize flag. An original card with a token, alias or customer id gives "N" and
	 * clears any customer id, provided quick chip or card acquisition is enabled. Otherwise a
	 * customer id gives "Y". Otherwise TokenizeAnonymousCardsEnabled gives "Y". Reads
	 * getCustomerId, so setRequestCustomerId should run first.
	 */
	protected void setRequestTokenizeCardFlag(EPSRequest request,
											  OPIRetailMessageProcessor<EPSRequest, EPSResult> argMessageProcessor,
											  boolean argMandatory)
			throws ValidationException {

		// All three configuration entries must be booleans in the map; a missing one throws
		// NullPointerException on unboxing before any validation path.
		boolean tokenizeCardFlagEnabled = (boolean) argMessageProcessor
				.getMessageValues().get("TokenizeAnonymousCardsEnabled");
		boolean quickChipEnabled = (boolean) argMessageProcessor
				.getMessageValues().get("QuickChipEnabled");
		boolean cardAcquisitionEnabled = (boolean) argMessageProcessor
				.getMessageValues().get("CardAcquisitionEnabled");

		// Reported as missing only when there is no customer id and all three features are off.
		// With quick chip on and nothing tokenized, no flag is set and nothing is reported.
		if (Utils.isNullOrEmpty(getCustomerId()) && !tokenizeCardFlagEnabled
				&& !quickChipEnabled && !cardAcquisitionEnabled) {
			preProcessValidationFailure(argMandatory, getClass().getSimpleName(),
					"tokenizeCardFlag", "setRequestTokenizeCardFlag",
					"EPSRequest request, OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, boolean mandatory",
					ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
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
					// Clears the customer id read earlier, so the customer id element goes out
					// empty when the original card is already tokenized.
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

	/**
	 * Requires an original transaction with a tender amount. The flag is "Y" only for tax-free
	 * shopping; otherwise the field is left empty without any failure.
	 */
	protected void setRequestTaxFreeFlag(EPSRequest request, boolean argMandatory)
			throws ValidationException {
		if (request.getOriginalTransaction() == null || request.getOriginalTransaction().getTender() == null) {
			preProcessValidationFailure(argMandatory, getClass()
					.getSimpleName(), "taxFreeFlag",
					"setRequestTaxFreeFlag", "EPSRequest request, boolean mandatory",
					ValidationException.E_GENERAL_VALIDATION_ERROR,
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

	/**
	 * For tax-free shopping, the discount is the original tender minus the current value: 100.00
	 * and 90.00 give the converted form of 10.00. compareTo ignores scale, so 100.0 against 100.00
	 * counts as equal and gives "0".
	 */
	protected void setRequestTaxFreeDiscount(EPSRequest request, boolean argMandatory)
			throws ValidationException {
		if (request.getOriginalTransaction() == null || request.getOriginalTransaction().getTender() == null) {
			preProcessValidationFailure(argMandatory, getClass()
					.getSimpleName(), "taxFreeDiscount",
					"setRequestTaxFreeDiscount", "EPSRequest request, boolean mandatory",
					ValidationException.E_GENERAL_VALIDATION_ERROR,
					"Value cannot be null");
			return;
		}
		try {
			if (request.isTaxFreeShopping()) {
				BigDecimal originalValue = request.getOriginalTransaction().getTender();
				BigDecimal taxFreeAppliedValue = request.getValue();
				String taxDiscount = "0";

				// A null request value throws NullPointerException here and is passed to
				// postProcessValidationFailure with the caller's flag, because mandatory is only
				// forced afterwards.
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

	/**
	 * The gift card number is the card PAN. setGiftCardNo allows 30 characters, more than setPan's
	 * 19.
	 */
	protected void setRequestGiftCardNo(EPSRequest request, boolean argMandatory) throws ValidationException {

		if (request.getCard() == null || request.getCard().getPan() == null) {
			preProcessValidationFailure(argMandatory, getClass().getSimpleName(), "giftCardNo",
					"setRequestGiftCardNo", "EPSRequest request, boolean mandatory",
					ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
			return;
		}

		try {
			setGiftCardNo(request.getCard().getPan());
		} catch (Exception e) {
			postProcessValidationFailure(argMandatory, e, getClass().getSimpleName(), "giftCardNo",
					"setRequestGiftCardNo");
		}

	}

	/**
	 * Reads GiftCardProviders as a string; an empty value is reported as missing. A
	 * comma-separated list is offered as an operator menu with a cancel entry appended. A single
	 * provider is trimmed and used directly. The chosen name must fit setProviderID's 15-character
	 * limit.
	 */
	protected void setRequestProviderID(OPIRetailMessageProcessor<EPSRequest, EPSResult> argMessageProcessor,
			EPSRequest request, boolean argMandatory)
			throws ValidationException {
		// toString is called on the entry directly, so a missing GiftCardProviders entry throws
		// NullPointerException outside any try.
		String giftCardProviders = argMessageProcessor.getMessageValues()
				.get("GiftCardProviders").toString();

		if (giftCardProviders.length() == 0) {
			preProcessValidationFailure(argMandatory, getClass().getSimpleName(),
					"providerID", "setRequestProviderID",
					"OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request, boolean mandatory",
					ValidationException.E_GENERAL_VALIDATION_ERROR,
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

				// With providers A and B the menu is A, B, cancel. Selection 1 gives A, 2 gives B,
				// and 3 cancels. A selection above 3 makes get throw IndexOutOfBoundsException,
				// which is passed to postProcessValidationFailure.
				int selection = argMessageProcessor.getPosHandler()
						.getOperatorMenuSelection(
								Text.translate("TXT_SELECT_GIFT_CARD_PROVIDER", coreID),
								giftCardProvidersList.toArray(new String[0]),
								(Integer) argMessageProcessor.getMessageValues().get("GiftCardProvidersPromptTimeout"));

				if (selection <= 0)
					throw new ValidationException(getClass().getSimpleName(),
							"OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request, Map<String, Object> values, boolean mandatory",
							ValidationException.E_ERROR_TRANSACTION_CANCELLED,
							GeneralUtils.getTextReplaceParams("Unsupported Operation {0}",
									"device request menu selection id: " + selection));

				// the last menu entry is the cancel option
				if (selection == giftCardProvidersList.size()) {
					throw new ValidationException(getClass().getSimpleName(),
							"OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request, Map<String, Object> values, boolean mandatory",
							ValidationException.E_TRANSACTION_CANCELLED, "Transaction cancelled");
				}

				// Selections are one-based, hence selection - 1 as the list index.
				setProviderID(giftCardProvidersList.get(selection - 1));
			} else {
				setProviderID(giftCardProviders.trim());
			}
		} catch (Exception e) {
			postProcessValidationFailure(argMandatory, e, getClass().getSimpleName(), "providerID",
					"setRequestProviderID");
		}
	}

	/**
	 * Requires an original transaction with an acquirer timestamp, formatted the same way as
	 * originalTime. setOriginalTransDateTime enforces 20 to 25 characters.
	 */
	protected void setRequestOriginalTransDateTime(EPSRequest request, boolean argMandatory)
			throws ValidationException {
		if (request.getOriginalTransaction() == null || request.getOriginalTransaction().getAcquirerTimestamp() == null) {
			preProcessValidationFailure(argMandatory, getClass().getSimpleName(), "transDateTime",
					"setRequestOriginalTransDateTime", "EPSRequest request, boolean mandatory",
					ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
			return;
		}

		try {

			setOriginalTransDateTime(GeneralUtils.getISO8601ExtendedDateString(request.getOriginalTransaction().getAcquirerTimestamp()));

		} catch (Exception e) {
			postProcessValidationFailure(argMandatory, e, getClass().getSimpleName(), "transDateTime",
					"setRequestOriginalTransDateTime");
		}
	}

	/**
	 * Only the two request types tested with instanceof can prompt. For any other subclass
	 * promptForCardOrCashEnabled stays false, and the method reports the functionality as
	 * disabled. Selection 1 gives "Y", 2 gives "N", and 3 cancels.
	 */
	protected void setRequestCashPaymentFlag(
			OPIRetailMessageProcessor<EPSRequest, EPSResult> argMessageProcessor, EPSRequest request,
			boolean argMandatory)
			throws ValidationException {
		boolean promptForCardOrCashEnabled = false;
		String prompt = null;
		String cash = null;
		String card = null;
		int timeout = 0;
		// Read outside any try, so a missing CoreId throws NullPointerException straight to the
		// caller, before the subclass check.
		int coreID = (int) argMessageProcessor.getMessageValues().get("CoreId");

		// The configuration reads in both branches are outside the try as well. A missing enabled
		// entry for the matching subclass throws on unboxing.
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
					ValidationException.E_GENERAL_VALIDATION_ERROR,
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

			// A zero or negative selection is an error cancellation, which is a separate code from
			// the cancel entry in position 3.
			if (selection <= 0)
				throw new ValidationException(
						getClass().getSimpleName(),
						"setRequestCashPaymentFlag(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request, Map<String, Object> values, boolean mandatory)",
						ValidationException.E_ERROR_TRANSACTION_CANCELLED,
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
						ValidationException.E_TRANSACTION_CANCELLED,
						"Transaction cancelled");
			} else {
				throw new ValidationException(
						getClass().getSimpleName(),
						"setRequestCashPaymentFlag(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request, Map<String, Object> values, boolean mandatory)",
						ValidationException.E_UNSUPPORTED_OPERATION,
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

	/**
	 * Prompts on every call, with no enabled flag, and forces mandatory before anything else.
	 * Entry allows 0 to 64 characters. A valid entry ends the loop at once, and an empty entry is
	 * stored and then reported as a cancellation.
	 */
	protected void setRequestInvoiceNumber(OPIRetailMessageProcessor<EPSRequest, EPSResult> argMessageProcessor,
			boolean argMandatory)
			throws ValidationException {
		try {
			argMandatory = true;
			int retries = 0;
			int coreID = (int) argMessageProcessor.getMessageValues().get("CoreId");
			String prompt = Text.translate("TXT_INVOICE_PAYMENT_SCAN_BARCODE",
					coreID);
			int maxLength = INVOICE_NUMBER_MAX_LENGTH;
			int maxRetries = (Integer) argMessageProcessor.getMessageValues()
					.get("InvoicePaymentPromptScanBarcodeRetries");
			String invoiceNumber = null;

			// retry only on invalid input (error code 19), any other failure ends the prompt
			while (retries < maxRetries) {
				try {
					invoiceNumber = argMessageProcessor.getPosHandler().getOperatorInput(
							prompt, 6,
							0, maxLength, 0, true);

					// The length is checked again here in case the handler returns more than the
					// 64 characters requested; a longer entry counts as one retry with the
					// max-length prompt.
					if (invoiceNumber.length() > maxLength) {
						prompt = Text.translate(
								"TXT_INVOICE_PAYMENT_MAX_LENGTH_ERROR", coreID);
						throw new ValidationException(
								getClass().getSimpleName(),
								"setRequestInvoiceNumber(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, boolean mandatory)",
								ValidationException.E_PROMPT_VALIDATION_ERROR, GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
										String.valueOf(invoiceNumber.length()),
										String.valueOf(maxLength)));

					}
					setInvoiceNumber(invoiceNumber);
					break;
				} catch (ValidationException ve) {
					if (ve.getErrorCode() == ValidationException.E_PROMPT_VALIDATION_ERROR) {
						LOG.error(getClass().getSimpleName()
								+ ".setRequestInvoiceNumber: " + ve.getMessage()
								+ ". Retrying...");
						retries++;
					} else {
						throw ve;
					}
				}
			}

			// Reached after an empty entry was stored and the loop broke, so an empty scan ends as
			// a cancelled transaction.
			if (invoiceNumber != null && invoiceNumber.length() == 0) {
				throw new ValidationException(getClass().getSimpleName(),
						"setRequestInvoiceNumber(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, boolean mandatory)",
						ValidationException.E_TRANSACTION_CANCELLED,
						"Transaction cancelled");
			}

			// With maxRetries 0 the loop never runs, invoiceNumber stays null, and this throws
			// retries exceeded at once.
			if (retries >= maxRetries) {
				throw new ValidationException(getClass().getSimpleName(),
						"setRequestInvoiceNumber(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, boolean mandatory)",
						ValidationException.E_INVOICE_NUMBER_RETRIES_EXCEEDED,
						"Invoice number entry retries exceeded");
			}

		} catch (Exception e) {
			postProcessValidationFailure(argMandatory, e, getClass()
					.getSimpleName(), "invoiceNumber", "setRequestInvoiceNumber");
		}
	}

	// the flag is only logged, no validation failure is raised
	protected void setRequestBarcodeScannedFlag(boolean argMandatory) throws ValidationException {
		// barcodeScannedFlag itself is left unchanged, so it stays "" unless setBarcodeScannedFlag
		// is called directly.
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
			// The assignments inside the condition decide the value. If the original card's
			// reference is null or empty, the second clause overwrites transactionReference with
			// the current card's reference before the test. Java accepts the read here because
			// every path into this branch has assigned it.
			try {
				setOrigAltTransRef(transactionReference);
			} catch (Exception e) {
				postProcessValidationFailure(argMandatory, e, getClass().getSimpleName(), "origAltTransRef",
						"setRequestOrigAltTransRef");
			}
			return;
		}
		// Reached only when neither card offers a non-empty reference.
		preProcessValidationFailure(argMandatory, getClass().getSimpleName(), "origAltTransRef",
				"setRequestOrigAltTransRef", "EPSRequest request, boolean mandatory",
				ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
	}


	/**
	 * Unlike setRequestOrigAltTransRef, once there is a current card its reference is taken even
	 * when empty, and is then reported as missing by the check below.
	 */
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
					ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
			return;
		}

		try {
			setAlternateTransRef(transactionReference);
		} catch (Exception e) {
			postProcessValidationFailure(argMandatory, e, getClass().getSimpleName(), "alternateTransRef",
					"setRequestAlternateTransRef");
		}
	}

	/**
	 * An empty or null destination postal code counts as missing; setDestPostalCode allows up to
	 * 16 characters.
	 */
	protected void setRequestDestPostalCode(EPSRequest request, boolean argMandatory)
			throws ValidationException {
		if (Utils.isNullOrEmpty(request.getDestinationPostalCode())) {
			preProcessValidationFailure(argMandatory, getClass().getSimpleName(), "destPostalCode",
					"setRequestDestPostalCode", "EPSRequest request, boolean mandatory",
					ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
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

    /**
     * Sets the sequence number.
     *
     * @param sequenceNo The sequence number. This value is required
     * and must be numeric only. This value can only be 12 digits long.
     * @throws ValidationException
     */
    @Override
    public void setSequenceNo(String sequenceNo) 
        throws ValidationException {
        // The sequence number is checked for null, then for BigDecimal-parsable content, then for
        // length. "000000000001" passes at 12 characters, while a 13-character number fails the
        // last check.
        if (sequenceNo == null) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setSequenceNo(String sequenceNo)",
                "Value cannot be null");
        }
        try {
            new BigDecimal(sequenceNo);
        } catch (NumberFormatException nfe) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setSequenceNo(String sequenceNo)",
                GeneralUtils.getTextReplaceParams("Numeric characters only " +
                    "expected, found: {0}", sequenceNo));
        }
        if (sequenceNo.length() > SEQUENCE_NO_MAX_LENGTH) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setSequenceNo(String sequenceNo)",
                GeneralUtils.getTextReplaceParams("Value too large: found " + 
                    "length: {0}, expected length {1}", 
                    String.valueOf(sequenceNo.length()), 
                    String.valueOf(SEQUENCE_NO_MAX_LENGTH)));
        }
        this.sequenceNo = sequenceNo;
    }

    @Override
    public String getTransType() {
        return transType;
    }

    @Override
    public void setTransType(String transType) 
        throws ValidationException {
        // Stores any value, including null, with no checks. Other methods read it through
        // getTransType.
        this.transType = transType;
    }

    @Override
    public String getTransAmount() {
        return transAmount;
    }

    @Override
    public void setTransAmount(String transAmount)
        throws ValidationException {
        // The amount string must parse as a BigDecimal and be at most 12 characters. "12.50"
        // passes, "12,50" fails the numeric test, and the length includes any sign or point.
        if (transAmount == null) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setTransAmount(String transAmount)",
                "Value cannot be null");
        }
        try {
            new BigDecimal(transAmount);
        } catch (NumberFormatException nfe) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setTransAmount(String transAmount)",
                GeneralUtils.getTextReplaceParams("Numeric characters only " +
                    "expected, found: {0}", transAmount));
        }
        if (transAmount.length() > TRANS_AMOUNT_MAX_LENGTH) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setTransAmount(String transAmount)",
                GeneralUtils.getTextReplaceParams("Value too large: found " + 
                    "length: {0}, expected length {1}", 
                    String.valueOf(transAmount.length()), 
                    String.valueOf(TRANS_AMOUNT_MAX_LENGTH)));
        }
        this.transAmount = transAmount;
    }

    @Override
    public String getOtherAmount() {
        return otherAmount;
    }

    @Override
    public void setOtherAmount(String otherAmount) 
        throws ValidationException {
        if (otherAmount == null) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setOtherAmount(String otherAmount)",
                "Value cannot be null");
        }
        try {
            // Same numeric-then-length rule as transAmount, with the 12-character
            // OTHER_AMOUNT_MAX_LENGTH.
            new BigDecimal(otherAmount);
        } catch (NumberFormatException nfe) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setOtherAmount(String otherAmount)",
                GeneralUtils.getTextReplaceParams("Numeric characters only " +
                    "expected, found: {0}", otherAmount));
        }
        if (otherAmount.length() > OTHER_AMOUNT_MAX_LENGTH) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setOtherAmount(String otherAmount)",
                GeneralUtils.getTextReplaceParams("Value too large: found " +
                    "length: {0}, expected length {1}",
                    String.valueOf(otherAmount.length()), String.valueOf(OTHER_AMOUNT_MAX_LENGTH)));
        }
        this.otherAmount = otherAmount;
    }

    @Override
    public String getDsctAmount() {
        return dsctAmount;
    }

    @Override
    public void setDsctAmount(String dsctAmount) 
        throws ValidationException {
        if (dsctAmount == null) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setDsctAmount(String dsctAmount)",
                "Value cannot be null");
        }
        try {
            // Same numeric-then-length rule, with DSCT_AMOUNT_MAX_LENGTH of 12.
            new BigDecimal(dsctAmount);
        } catch (NumberFormatException nfe) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setDsctAmount(String dsctAmount)",
                GeneralUtils.getTextReplaceParams("Numeric characters only " +
                    "expected, found: {0}", dsctAmount));
        }
        if (dsctAmount.length() > DSCT_AMOUNT_MAX_LENGTH) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setDsctAmount(String dsctAmount)",
                GeneralUtils.getTextReplaceParams("Value too large: found " + 
                    "length: {0}, expected length {1}", 
                    String.valueOf(dsctAmount.length()), 
                    String.valueOf(DSCT_AMOUNT_MAX_LENGTH)));
        }
        this.dsctAmount = dsctAmount;
    }

    @Override
    public String getSvcAmount() {
        return svcAmount;
    }

    @Override
    public void setSvcAmount(String svcAmount) 
        throws ValidationException {
        if (svcAmount == null) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setSvcAmount(String svcAmount)",
                "Value cannot be null");
        }
        try {
            // Same numeric-then-length rule, with SVC_AMOUNT_MAX_LENGTH of 12.
            new BigDecimal(svcAmount);
        } catch (NumberFormatException nfe) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setSvcAmount(String svcAmount)",
                GeneralUtils.getTextReplaceParams("Numeric characters only " +
                    "expected, found: {0}", svcAmount));
        }
        if (svcAmount.length() > SVC_AMOUNT_MAX_LENGTH) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setSvcAmount(String svcAmount)",
                GeneralUtils.getTextReplaceParams("Value too large: found " +
                    "length: {0}, expected length {1}",
                    String.valueOf(svcAmount.length()), String.valueOf(SVC_AMOUNT_MAX_LENGTH)));
        }
        this.svcAmount = svcAmount;
    }

    @Override
    public String getPrepaidAmount() {
        return prepaidAmount;
    }

    @Override
    public void setPrepaidAmount(String prepaidAmount) 
        throws ValidationException {
        if (prepaidAmount == null) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setPrepaidAmount(String prepaidAmount)",
                "Value cannot be null");
        }
        try {
            // Same numeric-then-length rule, with PREPAID_AMOUNT_MAX_LENGTH of 12.
            new BigDecimal(prepaidAmount);
        } catch (NumberFormatException nfe) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setPrepaidAmount(String prepaidAmount)",
                GeneralUtils.getTextReplaceParams("Numeric characters only " +
                    "expected, found: {0}", prepaidAmount));
        }
        if (prepaidAmount.length() > PREPAID_AMOUNT_MAX_LENGTH) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setPrepaidAmount(String prepaidAmount)",
                GeneralUtils.getTextReplaceParams("Value too large: found " + 
                    "length: {0}, expected length {1}", 
                    String.valueOf(prepaidAmount.length()), 
                    String.valueOf(PREPAID_AMOUNT_MAX_LENGTH)));
        }
        this.prepaidAmount = prepaidAmount;
    }

    @Override
    public String getTransCurrency() {
        return transCurrency;
    }

    @Override
    public void setTransCurrency(String transCurrency) 
        throws ValidationException {
        if (transCurrency == null) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setTransCurrency(String transCurrency)",
                "Value cannot be null");
        }
        // Exactly three characters: "36" and "0036" are both rejected, and the content is not
        // checked to be digits here.
        if (transCurrency.length() != TRANS_CURRENCY_LENGTH) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setTransCurrency(String transCurrency)",
                GeneralUtils.getTextReplaceParams("Value too small or " + 
                    "large: found length: {0}, expected length {1}", 
                    String.valueOf(transCurrency.length()), 
                    String.valueOf(TRANS_CURRENCY_LENGTH)));
        }
        this.transCurrency = transCurrency;
    }

    @Override
    public String getTransToken() {
        return transToken;
    }

    @Override
    public void setTransToken(String transToken) 
        throws ValidationException {
        if (transToken == null) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setTransToken(String transToken)",
                "Value cannot be null");
        }
        // Length is tested before content, and the empty string passes this test but then fails
        // the pattern, which needs at least one character.
        if (transToken.length() > TRANS_TOKEN_MAX_LENGTH) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setTransToken(String transToken)",
                GeneralUtils.getTextReplaceParams("Value too large: found " + 
                    "length: {0}, expected length {1}",
                    String.valueOf(transToken.length()), String.valueOf(TRANS_TOKEN_MAX_LENGTH)));
        }
        if (!TRANS_TOKEN_ALPHA_NUMERIC_REGEX.matcher(transToken).matches()) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setTransToken(String transToken)",
                GeneralUtils.getTextReplaceParams("Alpha and Numeric " + 
                    "characters only expected, found: {0}", transToken));
        }
        this.transToken = transToken;
    }

    @Override
    public String getIssuerId() {
        return issuerId;
    }

    @Override
    public void setIssuerId(String issuerId) 
        throws ValidationException {
        if (issuerId == null) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setIssuerId(String issuerId)",
                "Value cannot be null");
        }
        // Exactly two characters, so a one-digit id must be padded first, as setRequestIssuerId
        // does.
        if (issuerId.length() != ISSUER_ID_LENGTH) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setIssuerId(String issuerId)",
                GeneralUtils.getTextReplaceParams("Value too small or " + 
                    "large: found length: {0}, expected length {1}", 
                    String.valueOf(issuerId.length()), String.valueOf(ISSUER_ID_LENGTH)));
        }
        this.issuerId = issuerId;
    }

    @Override
    public String getPan() {
        return pan;
    }

    @Override
    public void setPan(String pan) 
        throws ValidationException {
        if (pan == null) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setPan(String pan)",
                "Value cannot be null");
        }
        // Up to 19 characters; an empty PAN is accepted.
        if (pan.length() > PAN_MAX_LENGTH) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setPan(String pan)",
                GeneralUtils.getTextReplaceParams("Value too large: found " +
                    "length: {0}, expected length {1}",
                    String.valueOf(pan.length()), String.valueOf(PAN_MAX_LENGTH)));
        }
        this.pan = pan;
    }

    @Override
    public String getExpiryDate() {
        return expiryDate;
    }

    @Override
    public void setExpiryDate(String expiryDate) 
        throws ValidationException {
        if (expiryDate == null) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setExpiryDate(String expiryDate)",
                "Value cannot be null");
        }
        // Must parse as a BigDecimal and be exactly four characters, so "2512" passes and "251"
        // fails.
        try {
            new BigDecimal(expiryDate);
        } catch (NumberFormatException nfe) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setExpiryDate(String expiryDate)",
                GeneralUtils.getTextReplaceParams("Numeric characters only " +
                    "expected, found: {0}", expiryDate));
        }
        if (expiryDate.length() != EXPIRY_DATE_LENGTH) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setExpiryDate(String expiryDate)",
                GeneralUtils.getTextReplaceParams("Value too small or large:" +
                    " found length: {0}, expected length {1}", 
                    String.valueOf(expiryDate.length()), String.valueOf(EXPIRY_DATE_LENGTH)));
        }
        this.expiryDate = expiryDate;
    }

    @Override
    public String getAuthCode() {
        return authCode;
    }

    @Override
    public void setAuthCode(String authCode) 
        throws ValidationException {
        if (authCode == null) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setAuthCode(String authCode)",
                "Value cannot be null");
        }
        // The minimum is checked before the maximum, so "" reports too small and "ABCDEFG" reports
        // too large.
        if (authCode.length() < AUTH_CODE_MIN_LENGTH) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setAuthCode(String authCode)",
                GeneralUtils.getTextReplaceParams("Value too small: found " +
                    "length: {0}, expected length {1}",
                    String.valueOf(authCode.length()), String.valueOf(AUTH_CODE_MIN_LENGTH)));
        }
        if (authCode.length() > AUTH_CODE_MAX_LENGTH) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setAuthCode(String authCode)",
                GeneralUtils.getTextReplaceParams("Value too large: found " + 
                    "length: {0}, expected length {1}",
                    String.valueOf(authCode.length()), String.valueOf(AUTH_CODE_MAX_LENGTH)));
        }
        this.authCode = authCode;
    }

    @Override
    public String getTaxAmount() {
        return taxAmount;
    }

    @Override
    public void setTaxAmount(String taxAmount) 
        throws ValidationException {
        if (taxAmount == null) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setTaxAmount(String taxAmount)",
                "Value cannot be null");
        }
        // Length is checked before the numeric test here, the reverse of the other amount setters,
        // so a 13-letter string reports too large rather than non-numeric.
        if (taxAmount.length() > TAX_AMOUNT_MAX_LENGTH) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setTaxAmount(String taxAmount)",
                GeneralUtils.getTextReplaceParams("Value too large: found " +
                    "length: {0}, expected length {1}", 
                    String.valueOf(taxAmount.length()), String.valueOf(TAX_AMOUNT_MAX_LENGTH)));
        }
        try {
            new BigDecimal(taxAmount);
        } catch (NumberFormatException nfe) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setTaxAmount(String taxAmount)",
                GeneralUtils.getTextReplaceParams("Numeric characters only " +
                    "expected, found: {0}", taxAmount));
        }
        this.taxAmount = taxAmount;
    }

    @Override
    public String getTransDateTime() {
        return transDateTime;
    }

    @Override
    public void setTransDateTime(String transDateTime) 
        throws ValidationException {
        if (transDateTime == null) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setTransDateTime(String transDateTime)",
                "Value cannot be null");
        }
        // The lower bound of 20 is tested first, then the upper bound of 25.
        if (transDateTime.length() < TRANS_DATE_TIME_MIN_LENGTH) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setTransDateTime(String transDateTime)",
                GeneralUtils.getTextReplaceParams("Value too small: found " +
                    "length: {0}, expected length {1}", 
                    String.valueOf(transDateTime.length()), 
                    String.valueOf(TRANS_DATE_TIME_MIN_LENGTH)));
        }
        if (transDateTime.length() > TRANS_DATE_TIME_MAX_LENGTH) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setTransDateTime(String transDateTime)",
                GeneralUtils.getTextReplaceParams("Value too large: found " +
                    "length: {0}, expected length {1}", 
                    String.valueOf(transDateTime.length()), 
                    String.valueOf(TRANS_DATE_TIME_MAX_LENGTH)));
        }
        this.transDateTime = transDateTime;
    }

    @Override
    public String getOriginalType() {
        return originalType;
    }

    @Override
    public void setOriginalType(String originalType) 
        throws ValidationException {
        if (originalType == null) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setOriginalType(String originalType)",
                "Value cannot be null");
        }
        // Exactly two characters, matching the codes setRequestOriginalType writes.
        if (originalType.length() != ORIGINAL_TYPE_LENGTH) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setOriginalType(String originalType)",
                GeneralUtils.getTextReplaceParams("Value too small or " +
                    "large: found length: {0}, expected length {1}", 
                    String.valueOf(originalType.length()), String.valueOf(ORIGINAL_TYPE_LENGTH)));
        }
        this.originalType = originalType;
    }

    @Override
    public String getOriginalTime() {
        return originalTime;
    }

    @Override
    public void setOriginalTime(String originalTime) 
        throws ValidationException {
        if (originalTime == null) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setOriginalTime(String originalTime)",
                "Value cannot be null");
        }
        // Only the upper bound of 25 characters is enforced, so a shorter string is accepted.
        if (originalTime.length() > ORIGINAL_TIME_MAX_LENGTH) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setOriginalTime(String originalTime)",
                GeneralUtils.getTextReplaceParams("Value too large: found " + 
                    "length: {0}, expected length {1}", 
                    String.valueOf(originalTime.length()), String.valueOf(ORIGINAL_TIME_MAX_LENGTH)));
        }
        this.originalTime = originalTime;
    }

    @Override
    public String getCardPresent() {
        return cardPresent;
    }

    @Override
    public void setCardPresent(String cardPresent) 
        throws ValidationException {
        if (cardPresent == null) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setCardPresent(String cardPresent)",
                "Value cannot be null");
        }
        // Exactly one character, which CARD_PRESENT and MOTO both satisfy.
        if (cardPresent.length() != CARD_PRESENT_LENGTH) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setCardPresent(String cardPresent)",
                GeneralUtils.getTextReplaceParams("Value too small or large:" +
                    " found length: {0}, expected length {1}", 
                    String.valueOf(cardPresent.length()), String.valueOf(CARD_PRESENT_LENGTH)));
        }
        this.cardPresent = cardPresent;
    }

    @Override
    public String getDisableCashBackFlag() {
        return disableCashBackFlag;
    }

    @Override
    public void setDisableCashBackFlag(String disableCashBackFlag) 
        throws ValidationException {
        if (disableCashBackFlag == null) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setDisableCashBackFlag(String disableCashBackFlag)",
                "Value cannot be null");
        }
        // Exactly one character; the content itself is not restricted.
        if (disableCashBackFlag.length() != DISABLE_CASHBACK_FLAG_LENGTH) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setDisableCashBackFlag(String disableCashBackFlag)",
                GeneralUtils.getTextReplaceParams("Value too small or large:" +
                    " found length: {0}, expected length {1}", 
                    String.valueOf(disableCashBackFlag.length()), 
                    String.valueOf(DISABLE_CASHBACK_FLAG_LENGTH)));
        }
        this.disableCashBackFlag = disableCashBackFlag;
    }

    @Override
    public String getPOSEntryMode() {
        return posEntryMode;
    }

    @Override
    public void setPOSEntryMode(String posEntryMode) 
        throws ValidationException {
        if (posEntryMode == null) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setPosEntryMode(String posEntryMode)",
                "Value cannot be null");
        }
        // Must parse as a number and be at most two characters, so "01" passes and "001" is too
        // long.
        try {
            new BigDecimal(posEntryMode);
        } catch (NumberFormatException nfe) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setPosEntryMode(String posEntryMode)",
                GeneralUtils.getTextReplaceParams("Numeric characters only " +
                    "expected, found: {0}", posEntryMode));
        }
        if (posEntryMode.length() > POS_ENTRY_MODE_MAX_LENGTH) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setPosEntryMode(String posEntryMode)",
                GeneralUtils.getTextReplaceParams("Value too large: found " + 
                    "length: {0}, expected length {1}", 
                    String.valueOf(posEntryMode.length()), String.valueOf(POS_ENTRY_MODE_MAX_LENGTH)));
        }
        this.posEntryMode = posEntryMode;
    }

    @Override
    public String getPartialAuthFlag() {
        return partialAuthFlag;
    }

    @Override
    public void setPartialAuthFlag(String partialAuthFlag) 
        throws ValidationException {
        if (partialAuthFlag == null) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setPartialAuthFlag(String partialAuthFlag)",
                "Value cannot be null");
        }
        // Must parse as a number and be exactly one character, which "1" and "0" from
        // setRequestPartialAuthFlag satisfy.
        try {
            new BigDecimal(partialAuthFlag);
        } catch (NumberFormatException nfe) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setPartialAuthFlag(String partialAuthFlag)",
                GeneralUtils.getTextReplaceParams("Numeric characters only " +
                    "expected, found: {0}", partialAuthFlag));
        }
        if (partialAuthFlag.length() != PARTIAL_AUTH_FLAG_LENGTH) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setPartialAuthFlag(String partialAuthFlag)",
                GeneralUtils.getTextReplaceParams("Value too small or large:" +
                    " found length: {0}, expected length {1}", 
                    String.valueOf(partialAuthFlag.length()), String.valueOf(PARTIAL_AUTH_FLAG_LENGTH)));
        }
        this.partialAuthFlag = partialAuthFlag;
    }

    @Override
    public String getSiteId() {
        return siteId;
    }

    @Override
    public void setSiteId(String siteId) 
        throws ValidationException {
        if (siteId == null) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setSiteId(String siteId)",
                "Value cannot be null");
        }
        // Up to 61 characters.
        if (siteId.length() > SITE_ID_MAX_LENGTH) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setSiteId(String siteId)",
                GeneralUtils.getTextReplaceParams("Value too large: found " + 
                    "length: {0}, expected length {1}",
                    String.valueOf(siteId.length()), String.valueOf(SITE_ID_MAX_LENGTH)));
        }
        this.siteId = siteId;
    }

    @Override
    public String getWsNo() {
        return wsNo;
    }

    @Override
    public void setWsNo(String wsNo) 
        throws ValidationException {
        if (wsNo == null) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setWsNo(String wsNo)",
                "Value cannot be null");
        }
        // Up to 50 characters.
        if (wsNo.length() > WS_NO_MAX_LENGTH) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setWsNo(String wsNo)",
                GeneralUtils.getTextReplaceParams("Value too large: found " +
                    "length: {0}, expected length {1}",
                    String.valueOf(wsNo.length()), String.valueOf(WS_NO_MAX_LENGTH)));
        }
        this.wsNo = wsNo;
    }

    @Override
    public String getOperator() {
        return operator;
    }

    @Override
    public void setOperator(String operator) 
        throws ValidationException {
        if (operator == null) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setOperator(String operator)",
                "Value cannot be null");
        }
        // Up to 26 characters.
        if (operator.length() > OPERATOR_MAX_LENGTH) {
            throw new ValidationException(getClass().getSimpleName(), 
                "setOperator(String operator)",
                GeneralUtils.getTextReplaceParams("Value too large: found " + 
                    "length: {0}, expected length {1}",
                    String.valueOf(operator.length()), String.valueOf(OPERATOR_MAX_LENGTH)));
        }
        this.operator = operator;
    }

    @Override
    public String getOriginalRRN() {
        return originalRRN;
    }

    /**
     * @see OPIRetailTransactionRequest#setOriginalRRN(String originalRRN)
     */
    public void setOriginalRRN(String argOriginalRRN)
        throws ValidationException {
        if (argOriginalRRN == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setOriginalRRN(String argOriginalRRN)",
                "Value cannot be null");
        }
        if (argOriginalRRN.length() > ORIGINAL_RRN_MAX_LENGTH) {
            // Too long: send a dummy value instead of failing
            this.originalRRN = DUMMY_ORIGINALRRN;
            // For example, a 13-character reference is replaced by the dummy value and logged at
            // info level, so the caller sees no exception.
            LOG.info("OriginalRRN, " +
                GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                    String.valueOf(argOriginalRRN.length()), String.valueOf(ORIGINAL_RRN_MAX_LENGTH)) +
                ", using dummy value");
        } else {
            this.originalRRN = argOriginalRRN;
        }
    }

    /**
     * @see oracle.eftlink.opiretail.message.OPIRetailTransactionRequest#getGuestNo()
     */
    public String getGuestNo() {
        return guestNo;
    }

    /**
     * @see oracle.eftlink.opiretail.message.OPIRetailTransactionRequest#setGuestNo(String
     *      guestNo)
     */
    public void setGuestNo(String guestNo)
        throws ValidationException {
        if (guestNo == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setGuestNo(String guestNo)", "Value cannot be null");
        }
        // Up to 20 characters.
        if (guestNo.length() > GUEST_NO_MAX_LENGTH) {
            throw new ValidationException(getClass().getSimpleName(),
                "setGuestNo(String guestNo)",
                GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                    String.valueOf(guestNo.length()), String.valueOf(GUEST_NO_MAX_LENGTH)));
        }
        this.guestNo = guestNo;
    }

    /**
     * @see oracle.eftlink.opiretail.message.OPIRetailTransactionRequest#getChargeInfo()
     */
    public String getChargeInfo() {
        return chargeInfo;
    }

    /**
     * @see oracle.eftlink.opiretail.message.OPIRetailTransactionRequest#setChargeInfo(String
     *      chargeInfo)
     */
    public void setChargeInfo(String chargeInfo)
        throws ValidationException {
        if (chargeInfo == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setChargeInfo(String chargeInfo)", "Value cannot be null");
        }
        // Up to 20 characters.
        if (chargeInfo.length() > CHARGE_INFO_MAX_LENGTH) {
            throw new ValidationException(getClass().getSimpleName(),
                "setChargeInfo(String chargeInfo)",
                GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                    String.valueOf(chargeInfo.length()), String.valueOf(CHARGE_INFO_MAX_LENGTH)));
        }
        this.chargeInfo = chargeInfo;
    }

    /**
     * @see OPIRetailTransactionRequest#getIndustryCode()
     */
    public String getIndustryCode() {
        return industryCode;
    }

    /**
     * @see OPIRetailTransactionRequest#setIndustryCode(String industryCode)
     */
    public void setIndustryCode(String industryCode)
        throws ValidationException {

        if (industryCode == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setIndustryCode(String industryCode)",
                "Value cannot be null");
        }

        // Numeric first, then exactly one character: "3" passes, "A" fails as non-numeric and "12"
        // fails on length.
        try {
            new BigDecimal(industryCode);
        } catch (NumberFormatException nfe) {
            throw new ValidationException(getClass().getSimpleName(),
                "setIndustryCode(String industryCode)",
                GeneralUtils.getTextReplaceParams("Numeric characters only expected, found: {0}",
                    industryCode));
        }

        if (industryCode.length() != INDUSTRY_CODE_LENGTH) {
            throw new ValidationException(getClass().getSimpleName(),
                "setIndustryCode(String industryCode)",
                GeneralUtils.getTextReplaceParams("Value too small or large: found length: {0}, expected length {1}",
                    String.valueOf(industryCode.length()), String.valueOf(INDUSTRY_CODE_LENGTH)));
        }
        this.industryCode = industryCode;
    }

    /**
     * @see oracle.eftlink.opiretail.message.OPIRetailTransactionRequest#getProxyInfo()
     */
    public String getProxyInfo() {
        return proxyInfo;
    }

    /**
     * @see oracle.eftlink.opiretail.message.OPIRetailTransactionRequest#setProxyInfo(String
     *      proxyInfo)
     */
    public void setProxyInfo(String proxyInfo)
        throws ValidationException {
        if (proxyInfo == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setProxyInfo(String proxyInfo)", "Value cannot be null");
        }
        // Up to 40 characters.
        if (proxyInfo.length() > PROXY_INFO_MAX_LENGTH) {
            throw new ValidationException(getClass().getSimpleName(),
                "setProxyInfo(String proxyInfo)",
                GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                    String.valueOf(proxyInfo.length()), String.valueOf(PROXY_INFO_MAX_LENGTH)));
        }
        this.proxyInfo = proxyInfo;
    }

    /**
     * @see OPIRetailTransactionRequest#getPosInfo()
     */
    public String getPosInfo() {
        return posInfo;
    }

    /**
     * @see OPIRetailTransactionRequest#setPosInfo(String posInfo)
     */
    public void setPosInfo(String posInfo)
        throws ValidationException {
        if (posInfo == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setPosInfo(String posInfo)", "Value cannot be null");
        }
        // Up to 40 characters.
        if (posInfo.length() > POS_INFO_MAX_LENGTH) {
            throw new ValidationException(getClass().getSimpleName(),
                "setPosInfo(String posInfo)",
                GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                    String.valueOf(posInfo.length()), String.valueOf(POS_INFO_MAX_LENGTH)));
        }
        this.posInfo = posInfo;
    }

    /**
     * @see OPIRetailTransactionRequest#getTotalDue()
     */
    public String getTotalDue() {
        return totalDue;
    }

    /**
     * @see OPIRetailTransactionRequest#setTotalDue(String totalDue)
     */
    public void setTotalDue(String totalDue)
        throws ValidationException {

        if (totalDue == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setTotalDue(String totalDue)", "Value cannot be null");
        }

        // Numeric first, then at most 12 characters, like the other amounts.
        try {
            new BigDecimal(totalDue);
        } catch (NumberFormatException nfe) {
            throw new ValidationException(getClass().getSimpleName(),
                "setTotalDue(String totalDue)",
                GeneralUtils.getTextReplaceParams("Numeric characters only expected, found: {0}",
                    totalDue));
        }

        if (totalDue.length() > TOTAL_DUE_MAX_LENGTH) {
            throw new ValidationException(getClass().getSimpleName(),
                "setTotalDue(String totalDue)",
                GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                    String.valueOf(totalDue.length()), String.valueOf(TOTAL_DUE_MAX_LENGTH)));
        }
        this.totalDue = totalDue;
    }

    /**
     * @see OPIRetailTransactionRequest#getLineItem()
     */
    public List<LineItem> getLineItem() {
        // Returns the live list, so callers can change this request's line items without going
        // through addLineItem.
        return this.lineItem;
    }

    /**
     * @see OPIRetailTransactionRequest#setLineItem(List<LineItem> lineItem)
     */
    public void setLineItem(List<LineItem> lineItem)
        throws ValidationException {
        if (lineItem == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setLineItem(List<LineItem> lineItem)", "Value cannot be null");
        }
        // Keeps the caller's reference rather than a copy.
        this.lineItem = lineItem;
    }

    /**
     * @see OPIRetailTransactionRequest#addLineItem(LineItem lineItem)
     */
    public void addLineItem(LineItem lineItem)
        throws ValidationException {
        if (lineItem == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "addLineItem(LineItem lineItem)", "Value cannot be null");
        }
        // Duplicates are allowed, so adding the same item twice stores it twice.
        this.lineItem.add(lineItem);
    }

    /**
     * @see OPIRetailTransactionRequest#removeLineItem(LineItem lineItem)
     */
    public void removeLineItem(LineItem lineItem)
        throws ValidationException {
        if (lineItem == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "removeLineItem(LineItem lineItem)", "Value cannot be null");
        }
        // Removes the first element equal to the argument; an item that is absent leaves the list
        // unchanged.
        this.lineItem.remove(lineItem);
    }

    /**
     * @see OPIRetailTransactionRequest#containsLineItem(LineItem lineItem)
     */
    public boolean containsLineItem(LineItem lineItem) {
        // Uses the list's equals-based contains, so membership depends on how LineItem defines
        // equality.
        return this.lineItem.contains(lineItem);
    }

    /**
     * @see OPIRetailTransactionRequest#getTenderItem()
     */
    public List<TenderItem> getTenderItem() {
        // Returns the live list, as getLineItem does.
        return this.tenderItem;
    }

    /**
     * @see OPIRetailTransactionRequest#setTenderItem(List<TenderItem>
     *      tenderItem)
     */
    public void setTenderItem(List<TenderItem> tenderItem)
        throws ValidationException {
        if (tenderItem == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setTenderItem(List<TenderItem> tenderItem)",
                "Value cannot be null");
        }
        // Keeps the caller's reference; setRequestTenderItem passes a freshly built list.
        this.tenderItem = tenderItem;
    }

    /**
     * @see OPIRetailTransactionRequest#addTenderItem(TenderItem tenderItem)
     */
    public void addTenderItem(TenderItem tenderItem)
        throws ValidationException {
        if (tenderItem == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "addTenderItem(TenderItem tenderItem)",
                "Value cannot be null");
        }
        // Appends even if an equal tender is already present.
        this.tenderItem.add(tenderItem);
    }

    /**
     * @see OPIRetailTransactionRequest#removeTenderItem(TenderItem tenderItem)
     */
    public void removeTenderItem(TenderItem tenderItem)
        throws ValidationException {
        if (tenderItem == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "removeTenderItem(TenderItem tenderItem)",
                "Value cannot be null");
        }
        // Removes the first equal element only.
        this.tenderItem.remove(tenderItem);
    }

    /**
     * @see OPIRetailTransactionRequest#containsTenderItem(TenderItem
     *      tenderItem)
     */
    public boolean containsTenderItem(TenderItem tenderItem) {
        return this.tenderItem.contains(tenderItem);
    }

    /**
     * @see OPIRetailTransactionRequest#getCheckType()
     */
    public String getCheckType() {
        return checkType;
    }

    /**
     * @see OPIRetailTransactionRequest#setCheckType(String checkType)
     */
    public void setCheckType(String checkType)
        throws ValidationException {
        if (checkType == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setCheckType(String checkType)", "Value cannot be null");
        }
        // Exactly two characters, as in "01" or "02".
        if (checkType.length() != CHECK_TYPE_LENGTH) {
            throw new ValidationException(getClass().getSimpleName(),
                "setCheckType(String checkType)",
                GeneralUtils.getTextReplaceParams("Value too small or large: found length: {0}, expected length {1}",
                    String.valueOf(checkType.length()), String.valueOf(CHECK_TYPE_LENGTH)));
        }
        this.checkType = checkType;
    }

    /**
     * @see OPIRetailTransactionRequest#getCheckName()
     */
    public String getCheckName() {
        return checkName;
    }

    /**
     * @see OPIRetailTransactionRequest#setCheckName(String checkName)
     */
    public void setCheckName(String checkName)
        throws ValidationException {
        if (checkName == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setCheckName(String checkName)", "Value cannot be null");
        }
        // Up to 32 characters.
        if (checkName.length() > CHECK_NAME_MAX_LENGTH) {
            throw new ValidationException(getClass().getSimpleName(),
                "setCheckName(String checkName)",
                GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                    String.valueOf(checkName.length()), String.valueOf(CHECK_NAME_MAX_LENGTH)));
        }
        this.checkName = checkName;
    }

    /**
     * @see OPIRetailTransactionRequest#getCheckNumber()
     */
    public String getCheckNumber() {
        return checkNumber;
    }

    /**
     * @see OPIRetailTransactionRequest#setCheckNumber(String checkNumber)
     */
    public void setCheckNumber(String checkNumber)
        throws ValidationException {
        if (checkNumber == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setCheckNumber(String checkNumber)",
                "Value cannot be null");
        }
        // Up to 32 characters. A non-empty stored number makes setRequestCheckAccount and
        // setRequestCheckRouting mandatory.
        if (checkNumber.length() > CHECK_NUMBER_MAX_LENGTH) {
            throw new ValidationException(getClass().getSimpleName(),
                "setCheckNumber(String checkNumber)",
                GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                    String.valueOf(checkNumber.length()), String.valueOf(CHECK_NUMBER_MAX_LENGTH)));
        }
        this.checkNumber = checkNumber;
    }

    /**
     * @see OPIRetailTransactionRequest#getCheckAccount()
     */
    public String getCheckAccount() {
        return checkAccount;
    }

    /**
     * @see OPIRetailTransactionRequest#setCheckAccount(String checkAccount)
     */
    public void setCheckAccount(String checkAccount)
        throws ValidationException {
        if (checkAccount == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setCheckAccount(String checkAccount)",
                "Value cannot be null");
        }
        // Up to 32 characters.
        if (checkAccount.length() > CHECK_ACCOUNT_MAX_LENGTH) {
            throw new ValidationException(getClass().getSimpleName(),
                "setCheckAccount(String checkAccount)",
                GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                    String.valueOf(checkAccount.length()), String.valueOf(CHECK_ACCOUNT_MAX_LENGTH)));
        }
        this.checkAccount = checkAccount;
    }

    /**
     * @see OPIRetailTransactionRequest#getCheckRouting()
     */
    public String getCheckRouting() {
        return checkRouting;
    }

    /**
     * @see OPIRetailTransactionRequest#setCheckRouting(String checkRouting)
     */
    public void setCheckRouting(String checkRouting)
        throws ValidationException {
        if (checkRouting == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setCheckRouting(String checkRouting)",
                "Value cannot be null");
        }
        // Up to 32 characters.
        if (checkRouting.length() > CHECK_ROUTING_MAX_LENGTH) {
            throw new ValidationException(getClass().getSimpleName(),
                "setCheckRouting(String checkRouting)",
                GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                    String.valueOf(checkRouting.length()), String.valueOf(CHECK_ROUTING_MAX_LENGTH)));
        }
        this.checkRouting = checkRouting;
    }

    /**
     * @see OPIRetailTransactionRequest#getCheckIdType()
     */
    public String getCheckIdType() {
        return checkIdType;
    }

    /**
     * @see OPIRetailTransactionRequest#setCheckIdType(String checkIdType)
     */
    public void setCheckIdType(String checkIdType)
        throws ValidationException {
        if (checkIdType == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setCheckIdType(String checkIdType)",
                "Value cannot be null");
        }
        // Exactly two characters, the length of every CheckIdType code.
        if (checkIdType.length() != CHECK_ID_TYPE_LENGTH) {
            throw new ValidationException(getClass().getSimpleName(),
                "setCheckIdType(String checkIdType)",
                GeneralUtils.getTextReplaceParams("Value too small or large: found length: {0}, expected length {1}",
                    String.valueOf(checkIdType.length()), String.valueOf(CHECK_ID_TYPE_LENGTH)));
        }
        this.checkIdType = checkIdType;
    }

    /**
     * @see OPIRetailTransactionRequest#getCheckIdDetails()
     */
    public String getCheckIdDetails() {
        return checkIdDetails;
    }

    /**
     * @see OPIRetailTransactionRequest#setCheckIdDetails(String checkIdDetails)
     */
    public void setCheckIdDetails(String checkIdDetails)
        throws ValidationException {
        if (checkIdDetails == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setCheckIdDetails(String checkIdDetails)",
                "Value cannot be null");
        }
        // Up to 64 characters.
        if (checkIdDetails.length() > CHECK_ID_DETAILS_MAX_LENGTH) {
            throw new ValidationException(getClass().getSimpleName(),
                "setCheckIdDetails(String checkIdDetails)",
                GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                    String.valueOf(checkIdDetails.length()), String.valueOf(CHECK_ID_DETAILS_MAX_LENGTH)));
        }
        this.checkIdDetails = checkIdDetails;
    }

    /**
     * @see OPIRetailTransactionRequest#getCheckRawData()
     */
    public String getCheckRawData() {
        return checkRawData;
    }

    /**
     * @see OPIRetailTransactionRequest#setCheckRawData(String checkRawData)
     */
    public void setCheckRawData(String checkRawData)
        throws ValidationException {
        if (checkRawData == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setCheckRawData(String checkRawData)",
                "Value cannot be null");
        }
        // Up to 128 characters.
        if (checkRawData.length() > CHECK_RAW_DATA_MAX_LENGTH) {
            throw new ValidationException(getClass().getSimpleName(),
                "setCheckRawData(String checkRawData)",
                GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                    String.valueOf(checkRawData.length()), String.valueOf(CHECK_RAW_DATA_MAX_LENGTH)));
        }
        this.checkRawData = checkRawData;
    }

    /**
     * @see OPIRetailTransactionRequest#getCheckImage()
     */
    public String getCheckImage() {
        return checkImage;
    }

    /**
     * @see OPIRetailTransactionRequest#setCheckImage(String checkImage)
     */
    public void setCheckImage(String checkImage)
        throws ValidationException {
        if (checkImage == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setCheckImage(String checkImage)",
                "Value cannot be null");
        }
        
        // Up to 65536 characters.
        if(checkImage.length() > CHECK_IMAGE_MAX_LENGTH){
        	throw new ValidationException(getClass().getSimpleName(),
                    "setCheckImage(String checkImage)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                        String.valueOf(checkImage.length()), "65536"));
        }
        
        this.checkImage = checkImage;
    }

    /**
     * @see OPIRetailTransactionRequest#getDriversLicenseState()
     */
    public String getDriversLicenseState() {
        return driversLicenseState;
    }

    /**
     * @see OPIRetailTransactionRequest#setDriversLicenseState(String
     *      driversLicenseState)
     */
    public void setDriversLicenseState(String driversLicenseState)
        throws ValidationException {
        if (driversLicenseState == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setDriversLicenseState(String driversLicenseState)",
                "Value cannot be null");
        }
        // Up to 24 characters.
        if (driversLicenseState.length() > DRIVERS_LICENSE_STATE_MAX_LENGTH) {
            throw new ValidationException(getClass().getSimpleName(),
                "setDriversLicenseState(String driversLicenseState)",
                GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                    String.valueOf(driversLicenseState.length()), String.valueOf(DRIVERS_LICENSE_STATE_MAX_LENGTH)));
        }
        this.driversLicenseState = driversLicenseState;
    }

    /**
     * @see OPIRetailTransactionRequest#getDateOfBirth()
     */
    public String getDateOfBirth() {
        return dateOfBirth;
    }

    /**
     * @see OPIRetailTransactionRequest#setDateOfBirth(String dateOfBirth)
     */
    public void setDateOfBirth(String dateOfBirth)
        throws ValidationException {
        if (dateOfBirth == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setDateOfBirth(String dateOfBirth)", "Value cannot be null");
        }
        // Exactly ten characters; only the length is checked here, not the date format.
        if (dateOfBirth.length() != DATE_OF_BIRTH_LENGTH) {
            throw new ValidationException(getClass().getSimpleName(),
                "setDateOfBirth(String dateOfBirth)",
                GeneralUtils.getTextReplaceParams("Value too small or large: found length: {0}, expected length {1}",
                    String.valueOf(dateOfBirth.length()), String.valueOf(DATE_OF_BIRTH_LENGTH)));
        }
        this.dateOfBirth = dateOfBirth;
    }

    /**
     * @see OPIRetailTransactionRequest#getSelectionName()
     */
    public String getSelectionName() {
        return selectionName;
    }

    /**
     * @see OPIRetailTransactionRequest#setSelectionName(String selectionName)
     */
    public void setSelectionName(String selectionName)
        throws ValidationException {
        if (selectionName == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setSelectionName(String selectionName)",
                "Value cannot be null");
        }
        // Up to 32 characters.
        if (selectionName.length() > SELECTION_NAME_MAX_LENGTH) {
            throw new ValidationException(getClass().getSimpleName(),
                "setSelectionName(String selectionName): ",
                GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                    String.valueOf(selectionName.length()), String.valueOf(SELECTION_NAME_MAX_LENGTH)));
        }
        this.selectionName = selectionName;
    }

    /**
     * @see OPIRetailTransactionRequest#getAcceptLabel()
     */
    public String getAcceptLabel() {
        return acceptLabel;
    }
    /**
     * @see OPIRetailTransactionRequest#setAcceptLabel(String acceptLabel)
     */
    public void setAcceptLabel(String acceptLabel)
        throws ValidationException {
        if (acceptLabel == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setAcceptLabel(String acceptLabel)", "Value cannot be null");
        }
        // Up to 32 characters, the limit shared by every label.
        if (acceptLabel.length() > LABEL_MAX_LENGTH) {
            throw new ValidationException(getClass().getSimpleName(),
                "setAcceptLabel(String acceptLabel)",
                GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                    String.valueOf(acceptLabel.length()), String.valueOf(LABEL_MAX_LENGTH)));
        }
        this.acceptLabel = acceptLabel;
    }

    /**
     * @see OPIRetailTransactionRequest#getDeclineLabel()
     */
    public String getDeclineLabel() {
        return declineLabel;
    }

    /**
     * @see OPIRetailTransactionRequest#setDeclineLabel(String declineLabel)
     */
    public void setDeclineLabel(String declineLabel)
        throws ValidationException {
        if (declineLabel == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setDeclineLabel(String declineLabel)",
                "Value cannot be null");
        }
        // Up to 32 characters.
        if (declineLabel.length() > LABEL_MAX_LENGTH) {
            throw new ValidationException(getClass().getSimpleName(),
                "setDeclineLabel(String declineLabel)",
                GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                    String.valueOf(declineLabel.length()), String.valueOf(LABEL_MAX_LENGTH)));
        }
        this.declineLabel = declineLabel;
    }

    /**
     * @see OPIRetailTransactionRequest#getTitle()
     */
    public String getTitle() {
        return title;
    }

    /**
     * @see OPIRetailTransactionRequest#setTitle(String title)
     */
    public void setTitle(String title)
        throws ValidationException {
        if (title == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setTitle(String title)", "Value cannot be null");
        }
        // Up to 512 characters.
        if (title.length() > TITLE_MAX_LENGTH) {
            throw new ValidationException(getClass().getSimpleName(),
                "setTitle(String title)",
                GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                    String.valueOf(title.length()), String.valueOf(TITLE_MAX_LENGTH)));
        }
        this.title = title;
    }

    /**
     * @see OPIRetailTransactionRequest#getTitle2()
     */
    public String getTitle2() {
        return title2;
    }

    /**
     * @see OPIRetailTransactionRequest#setTitle2(String title2)
     */
    public void setTitle2(String title2)
        throws ValidationException {
        if (title2 == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setTitle2(String title)", "Value cannot be null");
        }
        // Up to 512 characters, like every title line.
        if (title2.length() > TITLE_MAX_LENGTH) {
            throw new ValidationException(getClass().getSimpleName(),
                "setTitle2(String title2)",
                GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                    String.valueOf(title2.length()), String.valueOf(TITLE_MAX_LENGTH)));
        }
        this.title2 = title2;
    }

    /**
     * @see OPIRetailTransactionRequest#getTitle3()
     */
    public String getTitle3() {
        return title3;
    }

    /**
     * @see OPIRetailTransactionRequest#setTitle3(String title3)
     */
    public void setTitle3(String title3)
        throws ValidationException {
        if (title3 == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setTitle3(String title)", "Value cannot be null");
        }
        // Up to 512 characters.
        if (title3.length() > TITLE_MAX_LENGTH) {
            throw new ValidationException(getClass().getSimpleName(),
                "setTitle3(String title3)",
                GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                    String.valueOf(title3.length()), String.valueOf(TITLE_MAX_LENGTH)));
        }
        this.title3 = title3;
    }

    /**
     * @see OPIRetailTransactionRequest#getTitle4()
     */
    public String getTitle4() {
        return title4;
    }

    /**
     * @see OPIRetailTransactionRequest#setTitle4(String title4)
     */
    public void setTitle4(String title4)
        throws ValidationException {
        if (title4 == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setTitle4(String title)", "Value cannot be null");
        }
        // Up to 512 characters.
        if (title4.length() > TITLE_MAX_LENGTH) {
            throw new ValidationException(getClass().getSimpleName(),
                "setTitle4(String title4)",
                GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                    String.valueOf(title4.length()), String.valueOf(TITLE_MAX_LENGTH)));
        }
        this.title4 = title4;
    }

    /**
     * @see OPIRetailTransactionRequest#getTitle5()
     */
    public String getTitle5() {
        return title5;
    }

  /**
   * Request data parameter.
   *
   * Optional; displayed on the 5th line of text.
   *
   * @param title Title text for LCD. Maximum length is 512 characters.
   */
  @Override
  public void setTitle5(String title) throws ValidationException
  {
    if(title == null)
      throw new ValidationException(getClass().getSimpleName(), "setTitle5(String title)", "Value cannot be null");
    // Up to 512 characters.
    if(title.length() > TITLE_MAX_LENGTH)
      throw new ValidationException(getClass().getSimpleName(), "setTitle5(String title5)", GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(title.length()), String.valueOf(TITLE_MAX_LENGTH)));
    title5 = title;
  }

  /**
   * Parameter indicating what type of data is requested by the host.
   *
   * @return The dataName indicating what data is desired.
   */
  @Override
  public String getDataName()
  {
    return dataName;
  }

  /**
   * Request data parameter indication what kind of data is required.
   *
   * Choose the value that best aligns to the data sought.
   *
   * @param dataName The dataName indicating what data is desired.
   */
  @Override
  public void setDataName(String dataName) throws ValidationException
  {
    if(dataName == null)
      throw new ValidationException(getClass().getSimpleName(), "setDataName(String dataName)", "Value cannot be null");
    // Every DataName constant is listed here, so adding a constant to DataName also needs a clause
    // here before the new value is accepted.
    if(!dataName.equals(DataName.SSN.name()) && !dataName.equals(DataName.AGE.name()) && !dataName.equals(DataName.PHONE.name())
       && !dataName.equals(DataName.EMAIL.name()) && !dataName.equals(DataName.DRIVERS_LICENSE.name()) && !dataName.equals(DataName.CARD.name())
       && !dataName.equals(DataName.DOB.name()) && !dataName.equals(DataName.OTHER.name()) )
      throw new ValidationException(getClass().getSimpleName(), "setDataName(String dataName)", ValidationException.E_GENERAL_VALIDATION_ERROR, GeneralUtils.getTextReplaceParams("Unsupported DataName {0}", String.valueOf(dataName)));
    this.dataName = dataName;
  }

  /**
   * Request data parameter.
   *
   * The text which is displayed to prompt for the data which is requested.  For a data input screen,
   * it is suggested that the text be enough to describe the content requirements.
   * For example, entering a 9 digit ZIP Code - "Enter Required 9-digit ZIP"
   *
   * Maximum length allowed for this field is 512 characters.
   *
   * @return promptText Prompt text for data entry.
   */
  @Override
  public String getPromptText()
  {
    return promptText;
  }

  /**
   * Request data parameter.
   *
   * The text which is displayed to prompt for the data which is requested.  For a data input screen,
   * it is suggested that the text be enough to describe the content requirements.
   * For example, entering a 9 digit ZIP Code - "Enter Required 9-digit ZIP"
   *
   * Maximum length allowed for this field is 512 characters.

   * @param promptText Prompt text for data entry.
   */
  @Override
  public void setPromptText(String promptText) throws ValidationException
  {
    if(promptText == null)
      throw new ValidationException(getClass().getSimpleName(), "setPromptText(String promptText)", "Value cannot be null");
    // Unlike promptText2 to promptText5, null is rejected here.
    if(promptText.length() > PROMPT_TEXT_MAX_LENGTH)
      throw new ValidationException(getClass().getSimpleName(), "setPromptText(String promptText)", GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(promptText.length()), String.valueOf(PROMPT_TEXT_MAX_LENGTH)));
    this.promptText = promptText;
  }

  /**
   * Request data parameter.
   *
   * Optional prompt text displayed on the 2nd line of text.
   *
   * @return promptText2 Prompt text for data entry.
   */
  @Override
  public String getPromptText2()
  {
    return promptText2;
  }

  /**
   * Request data parameter.
   *
   * The text which is displayed to prompt for the data which is requested.  For a data input screen,
   * it is suggested that the text be enough to describe the content requirements.
   * For example, entering a 9 digit ZIP Code - "Enter Required 9-digit ZIP"
   *
   * Maximum length allowed for this field is 512 characters. Optional; displayed on the 2nd line of text.

   * @param argPromptText Prompt text for data entry.
   */
  @Override
  public void setPromptText2(String argPromptText) throws ValidationException
  {
    // Null is ignored and leaves the previous value, so setRequestPromptText can pass missing
    // lines without failing.
    if (argPromptText != null) {
      if (argPromptText.length() > PROMPT_TEXT_MAX_LENGTH)
        throw new ValidationException(getClass().getSimpleName(), "setPromptText2(String argPromptText)",GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(argPromptText.length()), String.valueOf(PROMPT_TEXT_MAX_LENGTH)));
      promptText2 = argPromptText;
    }
  }

  /**
   * Request data parameter.
   *
   * Optional prompt text displayed on the 3rd line of text.
   *
   * @return promptText3 Prompt text for data entry.
   */
  @Override
  public String getPromptText3()
  {
    return promptText3;
  }

  /**
   * Request data parameter.
   *
   * The text which is displayed to prompt for the data which is requested.  For a data input screen,
   * it is suggested that the text be enough to describe the content requirements.
   * For example, entering a 9 digit ZIP Code - "Enter Required 9-digit ZIP"
   *
   * Maximum length allowed for this field is 512 characters. Optional; displayed on the 3rd line of text.

   * @param argPromptText Prompt text for data entry.
   */
  @Override
  public void setPromptText3(String argPromptText) throws ValidationException
  {
    // Same null-skipping rule as promptText2.
    if (argPromptText != null) {
      if (argPromptText.length() > PROMPT_TEXT_MAX_LENGTH)
        throw new ValidationException(getClass().getSimpleName(), "setPromptText3(String argPromptText)",GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(argPromptText.length()), String.valueOf(PROMPT_TEXT_MAX_LENGTH)));
      promptText3 = argPromptText;
    }
  }

  /**
   * Request data parameter.
   *
   * Optional prompt text displayed on the 4th line of text.
   *
   * @return promptText4 Prompt text for data entry.
   */
  @Override
  public String getPromptText4()
  {
    return promptText4;
  }

  /**
   * Request data parameter.
   *
   * The text which is displayed to prompt for the data which is requested.  For a data input screen,
   * it is suggested that the text be enough to describe the content requirements.
   * For example, entering a 9 digit ZIP Code - "Enter Required 9-digit ZIP"
   *
   * Maximum length allowed for this field is 512 characters. Optional; displayed on the 4th line of text.

   * @param argPromptText Prompt text for data entry.
   */
  @Override
  public void setPromptText4(String argPromptText) throws ValidationException
  {
    // Same null-skipping rule as promptText2.
    if (argPromptText != null) {
      if (argPromptText.length() > PROMPT_TEXT_MAX_LENGTH)
        throw new ValidationException(getClass().getSimpleName(), "setPromptText4(String argPromptText)",GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(argPromptText.length()), String.valueOf(PROMPT_TEXT_MAX_LENGTH)));
      promptText4 = argPromptText;
    }
  }

  /**
   * Request data parameter.
   *
   * Optional prompt text displayed on the 5th line of text.
   *
   * @return promptText5 Prompt text for data entry.
   */
  @Override
  public String getPromptText5()
  {
    return promptText5;
  }

  /**
   * Request data parameter.
   *
   * The text which is displayed to prompt for the data which is requested.  For a data input screen,
   * it is suggested that the text be enough to describe the content requirements.
   * For example, entering a 9 digit ZIP Code - "Enter Required 9-digit ZIP"
   *
   * Maximum length allowed for this field is 512 characters. Optional; displayed on the 5th line of text.

   * @param argPromptText Prompt text for data entry.
   */
  @Override
  public void setPromptText5(String argPromptText) throws ValidationException
  {
    // Same null-skipping rule as promptText2.
    if (argPromptText != null) {
      if (argPromptText.length() > PROMPT_TEXT_MAX_LENGTH)
        throw new ValidationException(getClass().getSimpleName(), "setPromptText5(String argPromptText)",GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(argPromptText.length()), String.valueOf(PROMPT_TEXT_MAX_LENGTH)));
      promptText5 = argPromptText;
    }
  }

  /**
   * Response data parameter.
   *
   * Maximum length allowed for this field is 512 characters.
   *
   * @return trailerText1  Specified trailer text to display. Request data parameter.
   */
  @Override
  public String getTrailerText1()
  {
    return trailerText1;
  }

  /**
   * Response data parameter.
   *
   * Maximum length allowed for this field is 512 characters.
   *
   * @param trailerText1  Specified trailer text to display. Request data parameter.
   */
  @Override
  public void setTrailerText1(String trailerText1) throws ValidationException
  {
    if(trailerText1 == null)
      throw new ValidationException(getClass().getSimpleName(), "setTrailerText1(String promptText)", "Value cannot be null");
    // Up to 512 characters.
    if(trailerText1.length() > TRAILER_TEXT_MAX_LENGTH)
      throw new ValidationException(getClass().getSimpleName(), "setTrailerText1(String trailerText1)", GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(trailerText1.length()), String.valueOf(TRAILER_TEXT_MAX_LENGTH)));
    this.trailerText1 = trailerText1;
  }
  /**
   * Response data parameter.
   *
   * Maximum length allowed for this field is 512 characters.
   *
   * @return trailerText2  Specified trailer text to display. Request data parameter.
   */
  @Override
  public String getTrailerText2()
  {
    return trailerText2;
  }

  /**
   * Response data parameter.
   *
   * Maximum length allowed for this field is 512 characters.
   *
   * @param trailerText2 Specified trailer text to display.
   */
  @Override
  public void setTrailerText2(String trailerText2) throws ValidationException
  {
    if(trailerText2 == null)
      throw new ValidationException(getClass().getSimpleName(), "setTrailerText2(String promptText)", "Value cannot be null");
    // Up to 512 characters.
    if(trailerText2.length() > TRAILER_TEXT_MAX_LENGTH)
      throw new ValidationException(getClass().getSimpleName(), "setTrailerText2(String trailerText2)", GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(trailerText2.length()), String.valueOf(TRAILER_TEXT_MAX_LENGTH)));
    this.trailerText2 = trailerText2;
  }

  /**
   * Response data parameter.
   *
   * Maximum length allowed for this field is 512 characters.
   *
   * @return guidanceText Specified guidance text to display for data entry.
   */

  @Override
  public String getGuidanceText()
  {
    return guidanceText;
  }

  @Override
  public void setGuidanceText(String guidanceText) throws ValidationException
  {
    if(guidanceText == null)
      throw new ValidationException(getClass().getSimpleName(), "setGuidanceText(String guidanceText)", "Value cannot be null");
    // Up to 512 characters.
    if(guidanceText.length() > GUIDANCE_TEXT_MAX_LENGTH)
      throw new ValidationException(getClass().getSimpleName(), "setGuidanceText(String guidanceText)", GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(guidanceText.length()), String.valueOf(GUIDANCE_TEXT_MAX_LENGTH)));
    this.guidanceText = guidanceText;
  }

  /**
   * Request data parameter.
   *
   * The maximum length allowed for the value entered for the request.  This can be used to override
   * any internal maximum appendedData length.  Valid values: 0-999
   *
   * @return The maximum number of characters allowed.
   */

  @Override
  public String getMaxLength()
  {
    return maxLength;
  }

  /**
   * Request data parameter.
   *
   * The maximum length allowed for the value entered for the request.  This can be used to override
   * any internal maximum appendedData length.  Valid values: 0-999
   *
   * @param maxLength The maximum number of characters allowed.
   */
  @Override
  public void setMaxLength(String maxLength) throws ValidationException
  {
    if(maxLength == null)
      throw new ValidationException(getClass().getSimpleName(), "setMaxLength(String maxLength)", "Value cannot be null");
    // Length first, then parseInt, so both "1000" and "abc" are rejected, each with its own
    // message.
    if(maxLength.length() > MAXLENGTH_MAX_LENGTH)
      throw new ValidationException(getClass().getSimpleName(), "setMaxLength(String maxLength)", GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(maxLength.length()), String.valueOf(MAXLENGTH_MAX_LENGTH)));
    try
    {
      Integer.parseInt(maxLength);
    }
    catch(NumberFormatException nfe)
    {
      throw new ValidationException(getClass().getSimpleName(), "setMaxLength(String maxLength)", GeneralUtils.getTextReplaceParams("Numeric characters only expected, found: {0}", maxLength));
    }
    this.maxLength = maxLength;
  }

  /**
   * Request data parameter indicates the format of the data to be entered by the user.
   *
   * @return The intended format of the data to be entered by the user.
   */

  @Override
  public String getRegex()
  {
    return regex;
  }

  /**
   * Request data parameter indicates the format of the data to be entered by the user.
   *
   * @param regex the intended format of the data to be entered by the user.
   */
  @Override
  public void setRegex(String regex) throws ValidationException
  {
    if(regex == null)
      throw new ValidationException(getClass().getSimpleName(), "setRegex(String regex)", "Value cannot be null");
    // Up to 128 characters.
    if(regex.length() > REGEX_MAX_LENGTH)
      throw new ValidationException(getClass().getSimpleName(), "setRegex(String regex)", GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(regex.length()), String.valueOf(REGEX_MAX_LENGTH)));

    this.regex = regex;
  }

  /**
   * Request data parameter.
   *
   * If the POI caused a button to be displayed on the customer facing screen
   * then this is what was used to label the button.
   *
   * Maximum length allowed for this field is 32 characters.
   *
   * @return buttonLabel1 the text to display on the key when putting up a button.
   */
  @Override
  public String getButtonLabel1()
  {
    return buttonLabel1;
  }

  /**
   * Request data parameter.
   *
   * If the POI caused a button to be displayed on the customer facing screen
   * then this is what was used to label the button.
   *
   * Maximum length allowed for this field is 32 characters.
   *
   * @param buttonLabel1 the text to display on the key when putting up a button.
   */
  @Override
  public void setButtonLabel1(String buttonLabel1) throws ValidationException
  {
    if(buttonLabel1 == null)
      throw new ValidationException(getClass().getSimpleName(), "setButtonLabel1(String buttonLabel1)", "Value cannot be null");
    // Up to 32 characters, like the other button labels.
    if(buttonLabel1.length() > LABEL_MAX_LENGTH)
      throw new ValidationException(getClass().getSimpleName(), "setButtonLabel1(String buttonLabel1)", GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(buttonLabel1.length()), String.valueOf(LABEL_MAX_LENGTH)));
    this.buttonLabel1 = buttonLabel1;
  }
/**
  * Request data parameter.
  *
  * If the POI caused a button to be displayed on the customer facing screen
  * then this is what was used to label the button.
  *
  * Maximum length allowed for this field is 32 characters.
  *
  * @return buttonLabel2 the text to display on the key when putting up a button.
  */
 @Override
 public String getButtonLabel2()
 {
   return buttonLabel2;
 }

 /**
  * Request data parameter.
  *
  * If the POI caused a button to be displayed on the customer facing screen
  * then this is what was used to label the button.
  *
  * Maximum length allowed for this field is 32 characters.
  *
  * @param buttonLabel2 the text to display on the key when putting up a button.
  */
 @Override
 public void setButtonLabel2(String buttonLabel2) throws ValidationException
 {
   if(buttonLabel2 == null)
     throw new ValidationException(getClass().getSimpleName(), "setButtonLabel2(String buttonLabel2)", "Value cannot be null");
   // Up to 32 characters.
   if(buttonLabel2.length() > LABEL_MAX_LENGTH)
     throw new ValidationException(getClass().getSimpleName(), "setButtonLabel2(String buttonLabel2)", GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(buttonLabel2.length()), String.valueOf(LABEL_MAX_LENGTH)));
   this.buttonLabel2 = buttonLabel2;
 }
 /**
  * Request data parameter.
  *
  * If the POI caused a button to be displayed on the customer facing screen
  * then this is what was used to label the button.
  *
  * Maximum length allowed for this field is 32 characters.
  *
  * @return buttonLabel3 the text to display on the key when putting up a button.
  */
 @Override
 public String getButtonLabel3()
 {
   return buttonLabel3;
 }

 /**
  * Request data parameter.
  *
  * If the POI caused a button to be displayed on the customer facing screen
  * then this is what was used to label the button.
  *
  * Maximum length allowed for this field is 32 characters.
  *
  * @param buttonLabel3 the text to display on the key when putting up a button.
  */
 @Override
 public void setButtonLabel3(String buttonLabel3) throws ValidationException
 {
   if(buttonLabel3 == null)
     throw new ValidationException(getClass().getSimpleName(), "setButtonLabel3(String buttonLabel3)", "Value cannot be null");
   // Up to 32 characters.
   if(buttonLabel3.length() > LABEL_MAX_LENGTH)
     throw new ValidationException(getClass().getSimpleName(), "setButtonLabel3(String buttonLabel3)", GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(buttonLabel3.length()), String.valueOf(LABEL_MAX_LENGTH)));
   this.buttonLabel3 = buttonLabel3;
 }
 /**
  * Request data parameter.
  *
  * If the POI caused a button to be displayed on the customer facing screen
  * then this is what was used to label the button.
  *
  * Maximum length allowed for this field is 32 characters.
  *
  * @return buttonLabel4 the text to display on the key when putting up a button.
  */
 @Override
 public String getButtonLabel4()
 {
   return buttonLabel4;
 }

 /**
  * Request data parameter.
  *
  * If the POI caused a button to be displayed on the customer facing screen
  * then this is what was used to label the button.
  *
  * Maximum length allowed for this field is 32 characters.
  *
  * @param buttonLabel4 the text to display on the key when putting up a button.
  */
 @Override
 public void setButtonLabel4(String buttonLabel4) throws ValidationException
 {
   if(buttonLabel4 == null)
     throw new ValidationException(getClass().getSimpleName(), "setButtonLabel4(String buttonLabel4)", "Value cannot be null");
   // Up to 32 characters.
   if(buttonLabel4.length() > LABEL_MAX_LENGTH)
     throw new ValidationException(getClass().getSimpleName(), "setButtonLabel4(String buttonLabel4)", GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(buttonLabel4.length()), String.valueOf(LABEL_MAX_LENGTH)));
   this.buttonLabel4 = buttonLabel4;
 }
 /**
  * Request data parameter.
  *
  * If the POI caused a button to be displayed on the customer facing screen
  * then this is what was used to label the button.
  *
  * Maximum length allowed for this field is 32 characters.
  *
  * @return buttonLabel5 the text to display on the key when putting up a button.
  */
 @Override
 public String getButtonLabel5()
 {
   return buttonLabel5;
 }

 /**
  * Request data parameter.
  *
  * If the POI caused a button to be displayed on the customer facing screen
  * then this is what was used to label the button.
  *
  * Maximum length allowed for this field is 32 characters.
  *
  * @param buttonLabel5 the text to display on the key when putting up a button.
  */
 @Override
 public void setButtonLabel5(String buttonLabel5) throws ValidationException
 {
   if(buttonLabel5 == null)
     throw new ValidationException(getClass().getSimpleName(), "setButtonLabel5(String buttonLabel5)", "Value cannot be null");
   // Up to 32 characters.
   if(buttonLabel5.length() > LABEL_MAX_LENGTH)
     throw new ValidationException(getClass().getSimpleName(), "setButtonLabel5(String buttonLabel5)", GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(buttonLabel5.length()), String.valueOf(LABEL_MAX_LENGTH)));
   this.buttonLabel5 = buttonLabel5;
 }
 /**
  * Request data parameter.
  *
  * If the POI caused a button to be displayed on the customer facing screen
  * then this is what was used to label the button.
  *
  * Maximum length allowed for this field is 32 characters.
  *
  * @return buttonLabel6 the text to display on the key when putting up a button.
  */
 @Override
 public String getButtonLabel6()
 {
   return buttonLabel6;
 }

 /**
  * Request data parameter.
  *
  * If the POI caused a button to be displayed on the customer facing screen
  * then this is what was used to label the button.
  *
  * Maximum length allowed for this field is 32 characters.
  *
  * @param buttonLabel6 the text to display on the key when putting up a button.
  */
 @Override
 public void setButtonLabel6(String buttonLabel6) throws ValidationException
 {
   if(buttonLabel6 == null)
     throw new ValidationException(getClass().getSimpleName(), "setButtonLabel6(String buttonLabel6)", "Value cannot be null");
   // Up to 32 characters.
   if(buttonLabel6.length() > LABEL_MAX_LENGTH)
     throw new ValidationException(getClass().getSimpleName(), "setButtonLabel6(String buttonLabel6)", GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(buttonLabel6.length()), String.valueOf(LABEL_MAX_LENGTH)));
   this.buttonLabel6 = buttonLabel6;
 }
 /**
  * Request data parameter.
  *
  * If the POI caused a button to be displayed on the customer facing screen
  * then this is what was used to label the button.
  *
  * Maximum length allowed for this field is 32 characters.
  *
  * @return buttonLabel7 the text to display on the key when putting up a button.
  */
 @Override
 public String getButtonLabel7()
 {
   return buttonLabel7;
 }

 /**
  * Request data parameter.
  *
  * If the POI caused a button to be displayed on the customer facing screen
  * then this is what was used to label the button.
  *
  * Maximum length allowed for this field is 32 characters.
  *
  * @param buttonLabel7 the text to display on the key when putting up a button.
  */
 @Override
 public void setButtonLabel7(String buttonLabel7) throws ValidationException
 {
   if(buttonLabel7 == null)
     throw new ValidationException(getClass().getSimpleName(), "setButtonLabel7(String buttonLabel7)", "Value cannot be null");
   // Up to 32 characters.
   if(buttonLabel7.length() > LABEL_MAX_LENGTH)
     throw new ValidationException(getClass().getSimpleName(), "setButtonLabel7(String buttonLabel7)", GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(buttonLabel7.length()), String.valueOf(LABEL_MAX_LENGTH)));
   this.buttonLabel7 = buttonLabel7;
 }
 /**
  * Request data parameter.
  *
  * If the POI caused a button to be displayed on the customer facing screen
  * then this is what was used to label the button.
  *
  * Maximum length allowed for this field is 32 characters.
  *
  * @return buttonLabel8 the text to display on the key when putting up a button.
  */
 @Override
 public String getButtonLabel8()
 {
   return buttonLabel8;
 }

 /**
  * Request data parameter.
  *
  * If the POI caused a button to be displayed on the customer facing screen
  * then this is what was used to label the button.
  *
  * Maximum length allowed for this field is 32 characters.
  *
  * @param buttonLabel8 the text to display on the key when putting up a button.
  */
 @Override
 public void setButtonLabel8(String buttonLabel8) throws ValidationException
 {
   if(buttonLabel8 == null)
     throw new ValidationException(getClass().getSimpleName(), "setButtonLabel8(String buttonLabel8)", "Value cannot be null");
   // Up to 32 characters.
   if(buttonLabel8.length() > LABEL_MAX_LENGTH)
     throw new ValidationException(getClass().getSimpleName(), "setButtonLabel8(String buttonLabel8)", GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(buttonLabel8.length()), String.valueOf(LABEL_MAX_LENGTH)));
   this.buttonLabel8 = buttonLabel8;
 }
 /**
  * Request data parameter.
  *
  * If the POI caused a button to be displayed on the customer facing screen
  * then this is what was used to label the button.
  *
  * Maximum length allowed for this field is 32 characters.
  *
  * @return buttonLabel9 the text to display on the key when putting up a button.
  */
 @Override
 public String getButtonLabel9()
 {
   return buttonLabel9;
 }

 /**
  * Request data parameter.
  *
  * If the POI caused a button to be displayed on the customer facing screen
  * then this is what was used to label the button.
  *
  * Maximum length allowed for this field is 32 characters.
  *
  * @param buttonLabel9 the text to display on the key when putting up a button.
  */
 @Override
 public void setButtonLabel9(String buttonLabel9) throws ValidationException
 {
   if(buttonLabel9 == null)
     throw new ValidationException(getClass().getSimpleName(), "setButtonLabel9(String buttonLabel9)", "Value cannot be null");
   // Up to 32 characters.
   if(buttonLabel9.length() > LABEL_MAX_LENGTH)
     throw new ValidationException(getClass().getSimpleName(), "setButtonLabel9(String buttonLabel9)", GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(buttonLabel9.length()), String.valueOf(LABEL_MAX_LENGTH)));
   this.buttonLabel9 = buttonLabel9;
 }
 /**
  * Request data parameter.
  *
  * If the POI caused a button to be displayed on the customer facing screen
  * then this is what was used to label the button.
  *
  * Maximum length allowed for this field is 32 characters.
  *
  * @return buttonLabel10 the text to display on the key when putting up a button.
  */
 @Override
 public String getButtonLabel10()
 {
   return buttonLabel10;
 }

 /**
  * Request data parameter.
  *
  * If the POI caused a button to be displayed on the customer facing screen
  * then this is what was used to label the button.
  *
  * Maximum length allowed for this field is 32 characters.
  *
  * @param buttonLabel10 the text to display on the key when putting up a button.
  */
 @Override
 public void setButtonLabel10(String buttonLabel10) throws ValidationException
 {
   if(buttonLabel10 == null)
     throw new ValidationException(getClass().getSimpleName(), "setButtonLabel10(String buttonLabel10)", "Value cannot be null");
   // Up to 32 characters.
   if(buttonLabel10.length() > LABEL_MAX_LENGTH)
     throw new ValidationException(getClass().getSimpleName(), "setButtonLabel10(String buttonLabel10)", GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(buttonLabel10.length()), String.valueOf(LABEL_MAX_LENGTH)));
   this.buttonLabel10 = buttonLabel10;
 }

 /**
  * Response data parameter.
  *
  * Maximum length allowed for this field is 32 characters.
  *
  * @return submitLabel The text to display on the key as a 'Submit' button.
  */

  @Override
  public String getSubmitLabel() {
    return submitLabel;
  }

  /**
   * Response data parameter.
   *
   * The text to display on the key as a 'Submit' button.
   *
   * Maximum length allowed for this field is 32 characters.
   *
   * @param submitLabel The text to display on the key as a 'Submit' button.
   */
  @Override
  public void setSubmitLabel(String submitLabel) throws ValidationException
  {
    if(submitLabel == null)
      throw new ValidationException(getClass().getSimpleName(), "setSubmitLabel(String submitLabel)", "Value cannot be null");
    // Up to 32 characters.
    if(submitLabel.length() > LABEL_MAX_LENGTH)
      throw new ValidationException(getClass().getSimpleName(), "setSubmitLabel(String submitLabel)", GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(submitLabel.length()), String.valueOf(LABEL_MAX_LENGTH)));
    this.submitLabel = submitLabel;
  }

  /**
   * Request data parameter.
   *
   * The text to be display on the key if it is allowed to 'Skip' the information requested.
   *
   * @return The label to display for the skip key, allowing the user to bypass collection.
   */

  @Override
  public String getSkipLabel() {
    return skipLabel;
  }

  /**
   * Request data parameter.
   *
   * The text to be display on the key if it is allowed to 'Skip' the information requested.
   *
   * @param skipLabel The label to display for the skip key, allowing the user to bypass collection.
   */
  @Override
  public void setSkipLabel(String skipLabel) throws ValidationException
  {
    if(skipLabel == null)
      throw new ValidationException(getClass().getSimpleName(), "setSkipLabel(String skipLabel)", "Value cannot be null");
    // Up to 32 characters.
    if(skipLabel.length() > LABEL_MAX_LENGTH)
      throw new ValidationException(getClass().getSimpleName(), "setSkipLabel(String skipLabel)", GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(skipLabel.length()), String.valueOf(LABEL_MAX_LENGTH)));
    this.skipLabel = skipLabel;
  }

  /**
   * Request data parameter.
   *
   * Normally a parameter on which the issuer of the request can request a timeout value for the operation.
   *
   * @return The timeout value for the operation.
   */

  @Override
  public String getTimeout() {
    return timeout;
  }

  /**
   * Request data parameter.
   *
   * Normally a parameter on which the issuer of the request can request a timeout value for the operation.
   *
   * @param timeout The timeout value for the operation.
   */
  @Override
  public void setTimeout(String timeout) throws ValidationException
  {
    if(timeout == null)
      throw new ValidationException(getClass().getSimpleName(), "setTimeout(String timeout)", "Value cannot be null");
    // Only null is rejected; any other string, including "", is stored.
    this.timeout = timeout;
  }

  @Override
  public String getQRCodeData() {
    return qrCodeData;
  }

  /**
   * Set optional data to be included in a QR code as barcode data.
   *
   * Maximum length allowed for this field is 4096 characters.
   *
   * @param qrCodeData data for QR code.
   */
  @Override
  public void setQRCodeData(String qrCodeData) throws ValidationException
  {
    if(qrCodeData == null) {
      throw new ValidationException(getClass().getSimpleName(), "setQRCodeData(String qrCodeData)", "Value cannot be null");
    }
    // Up to 4096 characters.
    if(qrCodeData.length() > QRCODE_DATA_MAX_LENGTH) {
      throw new ValidationException(getClass().getSimpleName(), "setQrCodeData(String qrCodeData)", GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",String.valueOf(qrCodeData.length()), String.valueOf(QRCODE_DATA_MAX_LENGTH)));
    }

    this.qrCodeData = qrCodeData;
  }

  /**
   * Request data parameter.
   *
   * If the POI caused a button to be displayed on the customer facing screen
   * then this is what was used to label the button.
   *
   * Maximum length allowed for this field is 32 characters.
   *
   * @return The text to be displayed on the key when putting up a custom button.
   */
  @Override
  public String getButtonLabel()
  {
    return buttonLabel;
  }

  /**
   * Request data parameter.
   *
   * If the POI caused a button to be displayed on the customer facing screen
   * then this is what was used to label the button.
   *
   * Maximum length allowed for this field is 32 characters.
   *
   * @param buttonLabel The text to be displayed on the key when putting up a custom button.
   */
  @Override
  public void setButtonLabel(String buttonLabel) throws ValidationException
  {
    if(buttonLabel == null)
      throw new ValidationException(getClass().getSimpleName(), "setButtonLabel(String buttonLabel)", "Value cannot be null");
    if(buttonLabel.length() > LABEL_MAX_LENGTH)
      throw new ValidationException(getClass().getSimpleName(), "setButtonLabel(String buttonLabel)", GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(buttonLabel.length()), String.valueOf(LABEL_MAX_LENGTH)));
    this.buttonLabel = buttonLabel;
  }

  /**
   * Request data parameter.
   *
   * Optional data to be included.
   *
   * Maximum length allowed for this field is 4096 characters.
   *
   * @return data included
   */
  @Override
  public String getMiscellaneousData() {
    return miscellaneousData;
  }

  /**
   * Set optional data to be included in request.
   *
   * Maximum length allowed for this field is 4096 characters.
   *
   * @param miscellaneousData optional data to include in request.
   *
   */
  @Override
  public void setMiscellaneousData(String miscellaneousData) throws ValidationException
  {
    if(miscellaneousData == null) {
      throw new ValidationException(getClass().getSimpleName(), "setMiscellaneousData(String miscellaneousData)", "Value cannot be null");
    }
    // Up to 4096 characters; setRequestMiscellaneousData truncates before calling this, so only
    // direct callers hit this error.
    if(miscellaneousData.length() > MISCELLANEOUS_DATA_MAX_LENGTH) {
      throw new ValidationException(getClass().getSimpleName(), "setMiscellaneousData(String miscellaneousData)", GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",String.valueOf(miscellaneousData.length()), String.valueOf(MISCELLANEOUS_DATA_MAX_LENGTH)));
    }

    this.miscellaneousData = miscellaneousData;
  }

  @Override
  public String getPin() {
    return pin;
  }

  @Override
  public void setPin(String pin) throws ValidationException
  {
    if(pin == null)
      throw new ValidationException(getClass().getSimpleName(), "setPin(String pin)", "Value cannot be null");
    // Up to 16 characters; the text is not checked to be digits.
    if(pin.length() > PIN_MAX_LENGTH)
      throw new ValidationException(getClass().getSimpleName(), "setPin(String pin)", GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(pin.length()), String.valueOf(PIN_MAX_LENGTH)));
    this.pin = pin;
  }

  /**
   * Request data parameter.
   *
   * Specify the payment method, such as EBT_FOODSTAMP or EBT_CASH

   * @return The requested payment method
   */
  @Override
  public String getPaymentMethod() {
    return paymentMethod;
  }

	public void setPaymentMethod(String argPaymentMethod) throws ValidationException {
		if (argPaymentMethod == null) {
			throw new ValidationException(this.getClass().getSimpleName(), "setPaymentMethod(String paymentMethod)",
					"Value cannot be null");
		}

		// Exactly two characters, which each PaymentMethod code satisfies.
		if (argPaymentMethod.length() != PAYMENT_METHOD_LENGTH) {
			throw new ValidationException(this.getClass().getSimpleName(), "setPaymentMethod(String paymentMethod)",
					GeneralUtils.getTextReplaceParams("Value too small or large: found length: {0}, expected length {1}",
							String.valueOf(argPaymentMethod.length()), String.valueOf(PAYMENT_METHOD_LENGTH)));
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

		// Up to 60 characters.
		if (argWalletId.length() > WALLET_ID_MAX_LENGTH) {
			throw new ValidationException(this.getClass().getSimpleName(), "setWalletId(String walletId)",
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
							String.valueOf(argWalletId.length()), String.valueOf(WALLET_ID_MAX_LENGTH)));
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

		// Exactly two characters, as each WalletIDEntryMode code is.
		if (argWalletIdEntryMode.length() != WALLET_ID_ENTRY_MODE_LENGTH) {
			throw new ValidationException(this.getClass().getSimpleName(),
					"setWalletIdEntryMode(String walletIdEntryMode)",
					GeneralUtils.getTextReplaceParams("Value too small or large: found length: {0}, expected length {1}",
							String.valueOf(argWalletIdEntryMode.length()), String.valueOf(WALLET_ID_ENTRY_MODE_LENGTH)));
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

		// At most one character, so "" is accepted along with "Y" and "N".
		if (argDebitPreferredFlag.length() > DEBIT_PREFERRED_FLAG_MAX_LENGTH) {
			throw new ValidationException(this.getClass().getSimpleName(),
					"setDebitPreferredFlag(String debitPreferredFlag)",
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
							String.valueOf(argDebitPreferredFlag.length()), String.valueOf(DEBIT_PREFERRED_FLAG_MAX_LENGTH)));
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

		// Must parse as a number and be at most three characters; "1.5" passes here, which is why
		// setRequestNoOfInstallments still parses it as an int.
		try {
			new BigDecimal(argNoOfInstallments);
		} catch (NumberFormatException nfe) {
			throw new ValidationException(this.getClass().getSimpleName(),
					"setNoOfInstallments(String noOfInstallments)",
					GeneralUtils.getTextReplaceParams("Numeric characters only expected, found: {0}", argNoOfInstallments));
		}

		if (argNoOfInstallments.length() > NO_OF_INSTALLMENTS_MAX_LENGTH) {
			throw new ValidationException(this.getClass().getSimpleName(),
					"setNoOfInstallments(String noOfInstallments)",
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
							String.valueOf(argNoOfInstallments.length()), String.valueOf(NO_OF_INSTALLMENTS_MAX_LENGTH)));
		}

		noOfInstallments = argNoOfInstallments;
	}

	/**
	 * Returns false at this level.
	 */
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

		// Up to 60 characters; "" is accepted, which setRequestTokenizeCardFlag uses to clear the
		// id.
		if (argCustomerId.length() > CUSTOMER_ID_MAX_LENGTH) {
			throw new ValidationException(this.getClass().getSimpleName(), "setCustomerId(String customerId)",
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
							String.valueOf(argCustomerId.length()), String.valueOf(CUSTOMER_ID_MAX_LENGTH)));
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

		// Up to 254 characters.
		if (argCardholderEmail.length() > CARDHOLDER_EMAIL_MAX_LENGTH) {
			throw new ValidationException(this.getClass().getSimpleName(),
					"setCardholderEmail(String cardholderEmail)",
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
							String.valueOf(argCardholderEmail.length()), String.valueOf(CARDHOLDER_EMAIL_MAX_LENGTH)));
		}

		this.cardholderEmail = argCardholderEmail;
	}

	public LoyaltyBrands getLoyaltyBrands() {
		return loyaltyBrands;
	}

	public void setLoyaltyBrands(LoyaltyBrands argLoyaltyBrands) throws ValidationException {
		// Rejecting null keeps getLoyaltyBrands non-null, since the field also starts with an
		// empty LoyaltyBrands.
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

		// At most one character, matching "Y" and "N".
		if (argTokenizeCardFlag.length() > TOKENIZE_CARD_FLAG_MAX_LENGTH) {
			throw new ValidationException(this.getClass().getSimpleName(),
					"setTokenizeCardFlag(String tokenizeCardFlag)",
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
							String.valueOf(argTokenizeCardFlag.length()), String.valueOf(TOKENIZE_CARD_FLAG_MAX_LENGTH)));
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

		// At most one character.
		if (argTaxFreeFlag.length() > TAX_FREE_FLAG_MAX_LENGTH) {
			throw new ValidationException(this.getClass().getSimpleName(), "setTaxFreeFlag(String taxFreeFlag)",
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
							String.valueOf(argTaxFreeFlag.length()), String.valueOf(TAX_FREE_FLAG_MAX_LENGTH)));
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

		// Must parse as a number and be at most 12 characters; "0" from setRequestTaxFreeDiscount
		// passes.
		try {
			new BigDecimal(argTaxFreeDiscount);
		} catch (NumberFormatException nfe) {
			throw new ValidationException(this.getClass().getSimpleName(), "setTaxFreeDiscount(String taxFreeDiscount)",
					GeneralUtils.getTextReplaceParams("Numeric characters only expected, found: {0}", argTaxFreeDiscount));
		}

		if (argTaxFreeDiscount.length() > TAX_FREE_DISCOUNT_MAX_LENGTH) {
			throw new ValidationException(this.getClass().getSimpleName(), "setTaxFreeDiscount(String taxFreeDiscount)",
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
							String.valueOf(argTaxFreeDiscount.length()), String.valueOf(TAX_FREE_DISCOUNT_MAX_LENGTH)));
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

		// Up to 30 characters.
		if (argGiftCardNo.length() > GIFT_CARD_NO_MAX_LENGTH) {
			throw new ValidationException(this.getClass().getSimpleName(), "setGiftCardNo(String giftCardNo)",
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
							String.valueOf(argGiftCardNo.length()), String.valueOf(GIFT_CARD_NO_MAX_LENGTH)));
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

		// Up to 15 characters.
		if (argProviderID.length() > PROVIDER_ID_MAX_LENGTH) {
			throw new ValidationException(this.getClass().getSimpleName(), "setProviderID(String providerID)",
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
							String.valueOf(argProviderID.length()), String.valueOf(PROVIDER_ID_MAX_LENGTH)));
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

		// Accepts 20 to 25 characters, like transDateTime.
		if (argOriginalTransDateTime.length() < ORIGINAL_TRANS_DATE_TIME_MIN_LENGTH) {
			throw new ValidationException(this.getClass().getSimpleName(),
					"setOriginalTransDateTime(String originalTransDateTime)",
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
							String.valueOf(argOriginalTransDateTime.length()), String.valueOf(ORIGINAL_TRANS_DATE_TIME_MIN_LENGTH)));
		}

		if (argOriginalTransDateTime.length() > ORIGINAL_TRANS_DATE_TIME_MAX_LENGTH) {
			throw new ValidationException(this.getClass().getSimpleName(),
					"setOriginalTransDateTime(String originalTransDateTime)",
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
							String.valueOf(argOriginalTransDateTime.length()), String.valueOf(ORIGINAL_TRANS_DATE_TIME_MAX_LENGTH)));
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

		// At most one character.
		if (argCashPaymentFlag.length() > CASH_PAYMENT_FLAG_MAX_LENGTH) {
			throw new ValidationException(this.getClass().getSimpleName(), "setCashPaymentFlag(String cashPaymentFlag)",
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
							String.valueOf(argCashPaymentFlag.length()), String.valueOf(CASH_PAYMENT_FLAG_MAX_LENGTH)));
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

		// Up to 64 characters, the same limit the invoice prompt asks for.
		if (argInvoiceNumber.length() > INVOICE_NUMBER_MAX_LENGTH) {
			throw new ValidationException(this.getClass().getSimpleName(), "setInvoiceNumber(String invoiceNumber)",
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
							String.valueOf(argInvoiceNumber.length()), String.valueOf(INVOICE_NUMBER_MAX_LENGTH)));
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

		// Exactly one character.
		if (argBarcodeScannedFlag.length() != BARCODE_SCANNED_FLAG_LENGTH) {
			throw new ValidationException(this.getClass().getSimpleName(),
					"setBarcodeScannedFlag(String barcodeScannedFlag)", GeneralUtils
							.getTextReplaceParams("Value too small or large: found length: {0}, expected length {1}",
									String.valueOf(argBarcodeScannedFlag.length()), String.valueOf(BARCODE_SCANNED_FLAG_LENGTH)));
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

		// Up to 64 characters.
		if (argOrigAltTransRef.length() > ORIG_ALT_TRANS_REF_MAX_LENGTH) {
			throw new ValidationException(this.getClass().getSimpleName(),
					"setOrigAltTransRef(String origAltTransRef)",
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
							String.valueOf(argOrigAltTransRef.length()), String.valueOf(ORIG_ALT_TRANS_REF_MAX_LENGTH)));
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

		// Up to 64 characters.
		if (argAlternateTransRef.length() > ALTERNATE_TRANS_REF_MAX_LENGTH) {
			throw new ValidationException(this.getClass().getSimpleName(),
					"setAlternateTransRef(String alternateTransRef): ", GeneralUtils
							.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
									String.valueOf(argAlternateTransRef.length()), String.valueOf(ALTERNATE_TRANS_REF_MAX_LENGTH)));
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

		// Up to 16 characters.
		if (argDestPostalCode.length() > DEST_POSTAL_CODE_MAX_LENGTH) {
			throw new ValidationException(this.getClass().getSimpleName(),
					"setDestPostalCode(String argDestPostalCode): ", GeneralUtils
							.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
									String.valueOf(argDestPostalCode.length()), String.valueOf(DEST_POSTAL_CODE_MAX_LENGTH)));
		}

		destPostalCode = argDestPostalCode;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		// Joins the runtime class's simple name, two colons and the sequence number. A subclass
		// with sequence number 42 gives its name followed by ::42, and an unset sequence gives the
		// name and :: with nothing after.
		return this.getClass().getSimpleName() + "::" + getSequenceNo();
	}
}
