package oracle.eftlink.opiretail.message;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import manito.eft.common.log.EPSLogger;
import manito.eft.interfaces.EPSWallet;

import oracle.eftlink.opiretail.message.types.LineItem;
import oracle.eftlink.opiretail.message.types.TenderItem;

public abstract class TransactionRequest extends BaseRequest implements OPIRetailTransactionRequest {

    private static final EPSLogger LOG = EPSLogger.getEPSLogger(TransactionRequest.class);
    private static final long serialVersionUID = 1L;

    public static final String TRANSACTION_REQUEST_TAG = TransactionRequest.class.getSimpleName();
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

    public static final String CARD_PRESENT = "1";
    public static final String MOTO = "2";
    public static final String RECURRING_MOTO = "3";
    public static final String INSTALLMENT_MOTO = "4";

    public static final String INDUSTRY_CODE_FOOD_AND_BEVERAGE = "2";
    public static final String INDUSTRY_CODE_RETAIL = "3";

    public static final String DUMMY_ORIGINALRRN = "999999999999";

    public static final String PERSONAL_CHECK = "01";
    public static final String OTHER = "02";

    public static final String KEYED = "01";
    public static final String SCANNED = "02";
    public static final String SWIPED = "03";

    public static final int SEQUENCE_NO_MAX_LENGTH = 12;
    public static final int TRANS_DATE_TIME_MIN_LENGTH = 20;
    public static final int TRANS_DATE_TIME_MAX_LENGTH = 25;
    public static final int SITE_ID_MAX_LENGTH = 61;
    public static final int WS_NO_MAX_LENGTH = 50;
    public static final int PROXY_INFO_MAX_LENGTH = 40;
    public static final int POS_INFO_MAX_LENGTH = 40;
    public static final int INDUSTRY_CODE_LENGTH = 1;
    public static final int MISCELLANEOUS_DATA_MAX_LENGTH = 4 * 1024;
    public static final int OPERATOR_MAX_LENGTH = 26;
    public static final int GUEST_NO_MAX_LENGTH = 20;
    public static final int CHARGE_INFO_MAX_LENGTH = 20;
    public static final int TRANS_AMOUNT_MAX_LENGTH = 12;
    public static final int OTHER_AMOUNT_MAX_LENGTH = 12;
    public static final int TRANS_CURRENCY_LENGTH = 3;
    public static final int TRANS_TOKEN_MAX_LENGTH = 30;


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

    public enum DataName {
        SSN, AGE, PHONE, EMAIL, DRIVERS_LICENSE, CARD, DOB, OTHER
    }

    /**
     * Enumerated collection of values that can be used for the payment method field. Values from the list of OPI codes
     * need to be used for payment methods specific fields.
     **/
    public enum PaymentMethod {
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

        private final String opiCode;

        private PaymentMethod(String argOpiCode) {
            this.opiCode = argOpiCode;
        }

        public String toOPICode() {
            return opiCode;
        }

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

    public static final Pattern TRANS_TOKEN_ALPHA_NUMERIC_REGEX = Pattern.compile("[a-zA-Z0-9]+");

    public static final int ISSUER_ID_LENGTH = 2;
    public static final int PAN_MAX_LENGTH = 19;
    public static final int EXPIRY_DATE_LENGTH = 4;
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
    public static final int CHECK_IMAGE_MAX_LENGTH = 512 * 128;
    public static final int CHECK_ROUTING_MAX_LENGTH = 32;
    public static final int CHECK_TYPE_LENGTH = 2;
    public static final int DRIVERS_LICENSE_STATE_MAX_LENGTH = 24;
    public static final int GUIDANCE_TEXT_MAX_LENGTH = 128 * 4;
    public static final int MAXLENGTH_MAX_LENGTH = 3;
    public static final int PROMPT_TEXT_MAX_LENGTH = 128 * 4;
    public static final int TRAILER_TEXT_MAX_LENGTH = 128 * 4;
    public static final int QRCODE_DATA_MAX_LENGTH = 1024 * 4;
    public static final int REGEX_MAX_LENGTH = 128;
    public static final int SELECTION_NAME_MAX_LENGTH = 32;
    public static final int TITLE_MAX_LENGTH = 128 * 4;
    public static final int TRAILER_MAX_LENGTH = 128 * 4;
    public static final int PROVIDER_ID_MAX_LENGTH = 15;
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
    protected String transType = "";

    /** Monetary Data */
    protected String transAmount = "";
    protected String otherAmount = "";
    protected String dsctAmount = "";
    protected String svcAmount = "";
    protected String prepaidAmount = "";
    protected String transCurrency = "";
    protected String transToken = "";
    protected String issuerId = "";
    protected String pan = "";
    protected String expiryDate = "";
    protected String authCode = "";
    protected String taxAmount = "";

    /** Date/time for the transaction */
    protected String transDateTime = "";

    /** Original transaction data */
    protected String originalType = "";
    protected String originalTime = "";

    /** Card presence and entry data */
    protected String cardPresent = "";
    protected String disableCashBackFlag = "";
    protected String posEntryMode = "";
    protected String partialAuthFlag = "";

    protected String siteId = "";
    protected String wsNo = "";
    protected String operator = "";

    /** Contains the original transaction's Retrieval Reference Number */
    protected String originalRRN = "";
    protected String guestNo = "";
    protected String chargeInfo = "";
    // Industry code is only a single character.
    protected String industryCode = "";
    protected String proxyInfo = "";
    protected String posInfo = "";
    protected String totalDue = "";

    private List<LineItem> lineItem = new ArrayList<LineItem>();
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
    protected String maxLength = "";// Just a String
    protected String regex = "";
    protected String submitLabel = "";
    protected String skipLabel = "";
    protected String timeout = "";// Just a String
    protected String qrCodeData = "";

    protected String miscellaneousData = "";
    protected String pin = "";
    protected String paymentMethod = "";
    protected String walletId = "";
    protected String walletIdEntryMode = "";
    protected String debitPreferredFlag = "";
    protected String noOfInstallments = "";
    protected String customerId = "";
    protected String cardholderEmail = "";
}
