/*
 * Supplies the shared base of an EFT core that talks to an OPIRetail endpoint. init merges the
 * core's properties file with the passed parameters into configProperties, copies connection
 * settings and feature flags into volatile public fields, registers log masks, and fills
 * messageValues, the map that message generation reads instead of taking many parameters. The
 * message handler, POS handler and message processor factory are each built on first request and
 * then cached, so init must run before the first getMessageHandler call for the handler to see the
 * configured endpoint. Logon and logoff just report success, and abort cancels a busy exchange
 * through a fresh action handler.
 */
package oracle.eftlink.opiretail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import manito.eft.common.Utils;
import manito.eft.common.log.EPSLogger;
import manito.eft.common.properties.Text;
import manito.eft.interfaces.DeviceRequest;
import manito.eft.interfaces.EPSCore_1_6;
import manito.eft.interfaces.EPSHost;
import manito.eft.interfaces.EPSProperties;
import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;
import manito.eft.interfaces.PinpadInput;
import manito.eft.interfaces.StoreInformation;

import oracle.eftlink.opiretail.comm.EPSEndpoint;
import oracle.eftlink.opiretail.comm.MessageHandler;
import oracle.eftlink.opiretail.comm.OPIRetailMessageHandler;
import oracle.eftlink.opiretail.factory.MessageProcessorFactory;
import oracle.eftlink.opiretail.factory.OPIRetailMessageProcessorFactory;
import oracle.eftlink.opiretail.handler.ActionHandler;
import oracle.eftlink.opiretail.handler.OPIRetailActionHandler;
import oracle.eftlink.opiretail.handler.OPIRetailPosHandler;
import oracle.eftlink.opiretail.handler.PosHandler;
import oracle.eftlink.opiretail.message.OPIRetailMessage;
import oracle.eftlink.opiretail.message.OPIRetailRequest;
import oracle.eftlink.opiretail.types.IssuerIdType;
import oracle.eftlink.opiretail.util.MerchantRefUtils;

/**
 * The base core implementation for sending and receiving OPIRetail messages.
 */
public abstract class BaseCore implements EPSCore_1_6 {
    /**
     * Keyed on BaseCore rather than getClass(), so every subclass shares this logger; the log
     * lines add getClass().getSimpleName() to show which subclass is running.
     */
    private static final EPSLogger LOG = EPSLogger.getEPSLogger(BaseCore.class);

    /**
     * Core ID.
     */
    public static final String CORE_ID = "OPIRetail";

    /**
     * The name of the configuration file for this core.
     */
    public static final String CONFIG_FILE = CORE_ID.toLowerCase() + ".properties";

    /**
     * Fallback values used by init when a key is missing from configProperties. The address and
     * port defaults also seed the endpoint fields, so a handler built before init would still
     * target localhost on port 5007.
     */
    protected static final String DEFAULT_IP = "localhost";
    protected static final int DEFAULT_PORT = 5007;
    protected static final String DEFAULT_NAME = "UNKNOWN";
    protected static final String DEFAULT_DETECT_RECEIPT_SIGNATURE_STRING = "Signature";
    protected static final int DEFAULT_SIGNATURE_CHECK_TIMEOUT = 30;
    protected static final String DEFAULT_OPERATOR_ID = "EFTLink OPI Operator";
    protected static final String DEFAULT_BASE_CURRENCY = "GBP";
    protected static final String DEFAULT_CHECK_TYPE = "01";
    protected static final String DEFAULT_CHECK_NAME = "Personal Check";
    /**
     * Upper bound for the CombinedReceiptFilter_n keys scanned in init; only suffixes 1 through
     * 100 are read.
     */
    protected static final int DEFAULT_NUMBER_OF_COMBINED_RECEIPT_FILTERS = 100;
    protected static final String DEFAULT_BUSY_ERROR_TEXT = "Device error retry";
    protected static final int DEFAULT_MAINTENANCE_TIMEOUT = 60;
    protected static final int DEFAULT_MAX_LINE_ITEM_TEXT_LENGTH = 64;
    protected static final String DEFAULT_DISPLAY_MESSAGE_DURATION = "30";
    protected static final int DEFAULT_GET_PHONE_NUMBER_MAX_LENGTH = 10;
    protected static final int DEFAULT_GET_SSN_MAX_LENGTH = 9;
    protected static final int DEFAULT_GET_EMAIL_ADDRESS_LENGTH = 50;
    protected static final int DEFAULT_GET_DRIVER_LICENSE_LENGTH = 20;
    protected static final int DEFAULT_GET_NUMERIC_FIELD_MAX_LENGTH = 50;
    protected static final int DEFAULT_GET_ALPHANUMERIC_FIELD_MAX_LENGTH = 50;
    protected static final int DEFAULT_GIFT_CARD_PIN_ENTRY_MINIMUM_LENGTH = 4;
    protected static final int DEFAULT_GIFT_CARD_PIN_ENTRY_MAXIMUM_LENGTH = 4;
    protected static final int DEFAULT_GIFT_CARD_PIN_ENTRY_RETRIES = 3;
    protected static final int DEFAULT_CARD_ACQUISITION_PROMPT_TIMEOUT = 1200;
    protected static final int DEFAULT_MAX_INSTALLMENTS_ALLOWED = 24;
    protected static final int DEFAULT_DEBIT_CREDIT_SELECTION_PROMPT_TIMEOUT = 600;
    protected static final int DEFAULT_NO_OF_INSTALLMENTS_PROMPT_TIMEOUT = 600;
    protected static final int DEFAULT_NO_OF_INSTALLMENTS_PROMPT_RETRIES = 3;
    /**
     * init disables Quick Chip when the configured average value is zero or negative, so this
     * positive default keeps Quick Chip usable when the key is absent.
     */
    protected static final long DEFAULT_QUICK_CHIP_AVERAGE_TRANSACTION_VALUE = 20;
    protected static final int DEFAULT_GIFT_CARD_PROVIDERS_PROMPT_TIMEOUT = 1200;
    protected static final int DEFAULT_CELL_PHONE_RECHARGE_PROMPT_FOR_CARD_OR_CASH_TIMEOUT = 600;
    protected static final int DEFAULT_INVOICE_PAYMENT_PROMPT_FOR_CARD_OR_CASH_TIMEOUT = 600;
    protected static final int DEFAULT_INVOICE_PAYMENT_PROMPT_SCAN_BARCODE_RETRIES = 3;
    protected static final int DEFAULT_PAYBYLINK_EXPIRES_AT_HOURS = 24;

    /**
     * The interface used to communicate with EFTClient.
     */
    public volatile EPSHost host = null;

    /**
     * EPSProperties loaded from the config file.
     */
    public volatile EPSProperties configProperties = new EPSProperties();

    /**
     * The OPIRetail message handler for this core instance.
     */
    public volatile OPIRetailMessageHandler messageHandler;

    /**
     * Long value to store the sequence number of the most recently received OPIRetail message.
     */
    public volatile long lastSequenceNo = 0;

    /**
     * EPS Request to store the most recent request sent to OPIRetail if it is to be sent again in case of network
     * failure.
     */
    public volatile EPSRequest lastRecoverableRequest = null;

    /**
     * EPS Request to store the last sent Display LineItem request to OPIRetail so that it can be automatically re-sent
     * if there is a network failure or other interruption. Updated whenever the EFTLink requests line display on a
     * terminal.
     */
    public volatile OPIRetailRequest storedLineDisplayRequest = null;

    /**
     * The reference to current action handler so that we can handle EPSCore abort requests properly when there is an
     * active PAN acquisition request in progress.
     */
    public volatile OPIRetailActionHandler<?, ?> currentActionHandler = null;

    /**
     * The EPSResult contains all the properties which are set by the EPS during an ECR request. If this value is null
     * card data from PAN acquisition request has to be fetched and sent to POS if not the values are fetched from this
     * result object.
     */
    public volatile EPSResult cardAcquisitionResult = null;

    /**
     * The OPIRetail message processor factory for this core instance.
     */
    public volatile OPIRetailMessageProcessorFactory messageProcessorFactory = null;

    /**
     * The OPIRetail PosHandler for this core instance.
     */
    public volatile OPIRetailPosHandler posHandler = null;

    /**
     * Both secondary values default to the same localhost and port as the primary.
     * getMessageHandler reads all four once, when it first builds the EPSEndpoint.
     */
    public volatile String epsAddress = DEFAULT_IP;
    public volatile int epsPort = DEFAULT_PORT;
    public volatile String secondaryEpsAddress = DEFAULT_IP;
    public volatile int secondaryEpsPort = DEFAULT_PORT;
    public volatile String epsName = DEFAULT_NAME;
    /**
     * Passed to the MessageHandler constructor together with validateMessaging and
     * readResponseBuffer. Changing these after the handler exists has no effect on it, because
     * getMessageHandler returns the cached instance.
     */
    public volatile long requestResponseTimeout = MessageHandler.DEFAULT_REQUEST_RESPONSE_TIMEOUT;
    public volatile boolean validateMessaging = false;
    public volatile int readResponseBuffer = MessageHandler.DEFAULT_READ_RESPONSE_BUFFER;
    public volatile int maintenanceTimeout = DEFAULT_MAINTENANCE_TIMEOUT;
    /**
     * All these field initializers are false, but init applies its own defaults.
     * GiftCardProcessingEnabled, PersonalCheckProcessingEnabled and EWalletProcessingEnabled
     * become true when their keys are missing, while the others stay false.
     */
    public volatile boolean combinedReceiptEnabled = false;
    public volatile boolean giftCardProcessingEnabled = false;
    public volatile boolean personalCheckProcessingEnabled = false;
    public volatile boolean lineDisplayEnabled = false;
    public volatile boolean eWalletProcessingEnabled = false;
    public volatile boolean cardAcquisitionEnabled = false;
    public volatile boolean installmentsEnabled = false;
    /**
     * Read from QuickChipEnabled, but init forces it back to false unless LineDisplayEnabled is on
     * and the average transaction value is above zero.
     */
    public volatile boolean quickChipEnabled = false;
    public volatile long quickChipAverageTransactionValue = DEFAULT_QUICK_CHIP_AVERAGE_TRANSACTION_VALUE;
    /**
     * The map used avoid having a bunch of parameters when generating the OPIRetail message.
     */
    public final Map<String, Object> messageValues = new HashMap<>();
    /**
     * Whether device events are enabled
     */
    public boolean deviceEventsEnabled;

    /**
     * Taken from the CoreId property in init, or 0 when it is missing. Here it only prefixes log
     * lines; the same value is also stored under CoreId in messageValues.
     */
    protected int coreId;

    @Override
    public String getId() {
        // Joins the core ID, the word Core, a space and Version.BUILD_VERSION, giving
        // OPIRetailCore followed by the build version.
        return CORE_ID + "Core " + Version.BUILD_VERSION;
    }

    /**
     * Loads core-specific text resources specified in configProperties specific to this core implementation. Override
     * this if you need other resources specific to a potential sub-type.
     */
    public void loadLanguageFile() {
        // Registers text resources under the lower-case core ID using the current
        // configProperties, so it must run after init has replaced that object.
        Text.add(CORE_ID.toLowerCase(), configProperties);
        // Reads CoreId again from configProperties instead of using the coreId field, giving 0
        // when the key is missing.
        LOG.info("Core " + coreId + " " + CORE_ID + "Core translations: "
                + Text.getLangProperty(configProperties.getInteger("CoreId", 0)));
    }

    /**
     * Same as {@link #loadLanguageFile}.
     */
    public void setLanguageFile() {
        loadLanguageFile();
    }

    /**
     * Replaces issuer names in IssuerIdType for each property named IssuerId_ followed by exactly
     * two characters, for example IssuerId_45 with the value Store Card. Keys of any other length
     * are ignored, so IssuerId_5 and IssuerId_045 do nothing.
     */
    protected void loadIssuerIdOverrides() {
        for (Map.Entry<Object, Object> entry : configProperties.entrySet()) {
            String key = entry.getKey().toString();
            // The 9-character prefix plus a two-character suffix gives the required length of 11.
            if (key.length() == 11 && key.startsWith("IssuerId_")) {
                String issuerId = key.substring(9, 11);
                // This is a string comparison, not a numeric one. For two digits it accepts 31
                // through 60 inclusive: IssuerId_30 and IssuerId_61 are skipped, while IssuerId_31
                // and IssuerId_60 are applied.
                if (!(issuerId.compareTo("31") < 0) && !(issuerId.compareTo("60") > 0)) {
                    String newValue = entry.getValue().toString();
                    // Captured before the override so the log line can show the previous name.
                    String oldValue = IssuerIdType.getIssuerName(issuerId);
                    // Logs only when IssuerIdType reports that the override took effect.
                    if (IssuerIdType.overrideName(issuerId, newValue)) {
                        LOG.info(key + " overridden from: " + oldValue + ", to: " + newValue);
                    }
                }
            }
        }
    }

    /**
     * Initialize the core for messaging with OPIRetail devices. Reads the core configuration, sets up log masking and
     * fills the message values used when generating OPIRetail messages.
     *
     * @param host     the interface used to communicate with EFTClient.
     * @param params   core parameters typically read from config.xml
     * @param epsProps Java properties passed in via EFTClient, used here for the POS type.
     */
    public void init(EPSHost host, String[] params, EPSProperties epsProps) {
        // Stored first because init later puts the same host reference into messageValues.
        this.host = host;

        LOG.info(getClass().getSimpleName() + ".init: Initializing " + this.getId());
        // Replaces the whole configProperties object with one built from the core's properties
        // file name, params and epsProps. Every later read in init, and loadLanguageFile, uses
        // this new object.
        configProperties = Utils.setConfigProperties(CONFIG_FILE, params, epsProps);

        // Set before loadLanguageFile, whose log line includes coreId.
        coreId = configProperties.getInteger("CoreId", 0);
        LOG.info("Core " + coreId + " " + CORE_ID + "Core properties: " + configProperties.toString());
        loadLanguageFile();

        epsAddress = configProperties.getProperty("EPSAddress", DEFAULT_IP);
        epsPort = configProperties.getInteger("EPSPort", DEFAULT_PORT);
        secondaryEpsAddress = configProperties.getProperty("SecondaryEPSAddress", DEFAULT_IP);
        secondaryEpsPort = configProperties.getInteger("SecondaryEPSPort", DEFAULT_PORT);
        epsName = configProperties.getProperty("EPSName", DEFAULT_NAME);
        // The timeout and read buffer fall back to MessageHandler's own defaults, the same values
        // as the field initializers, so a missing key leaves them unchanged.
        requestResponseTimeout = configProperties.getLong("RequestResponseTimeout", MessageHandler.DEFAULT_REQUEST_RESPONSE_TIMEOUT);
        validateMessaging = configProperties.getBoolean("ValidateMessaging", false);
        readResponseBuffer = configProperties.getInteger("ReadResponseBuffer", MessageHandler.DEFAULT_READ_RESPONSE_BUFFER);
        maintenanceTimeout = configProperties.getInteger("MaintenanceTimeout", DEFAULT_MAINTENANCE_TIMEOUT);
        combinedReceiptEnabled = configProperties.getBoolean("CombinedReceipt", false);
        // Unlike the neighbouring flags, this one and the personal check and e-wallet flags
        // default to true.
        giftCardProcessingEnabled = configProperties.getBoolean("GiftCardProcessingEnabled", true);
        personalCheckProcessingEnabled = configProperties.getBoolean("PersonalCheckProcessingEnabled", true);
        lineDisplayEnabled = configProperties.getBoolean("LineDisplayEnabled", false);
        eWalletProcessingEnabled = configProperties.getBoolean("EWalletProcessingEnabled", true);
        cardAcquisitionEnabled = configProperties.getBoolean("CardAcquisitionEnabled", false);
        installmentsEnabled = configProperties.getBoolean("InstallmentsEnabled", false);
        quickChipEnabled = configProperties.getBoolean("QuickChipEnabled", false);
        quickChipAverageTransactionValue = configProperties.getLong("QuickChipAverageTransactionValue", DEFAULT_QUICK_CHIP_AVERAGE_TRANSACTION_VALUE);

        // PosType comes from epsProps, not from the core's own properties. With PosType 2, device
        // events default to on; any other value or a missing key defaults them to off. An explicit
        // DeviceEvents setting wins either way.
        int posType = epsProps.getInteger("PosType", 0);
        deviceEventsEnabled = configProperties.getBoolean("DeviceEvents", posType == 2);

        // QuickChip is dependent on LineDisplay.
        if (quickChipEnabled && (!lineDisplayEnabled || quickChipAverageTransactionValue <= 0)) {
            // When both conditions fail, only the value warning is logged, because it is checked
            // first. For example, QuickChipEnabled=true with LineDisplayEnabled=false and
            // QuickChipAverageTransactionValue=0 logs the value warning and disables Quick Chip.
            if (quickChipAverageTransactionValue <= 0)
                LOG.warn(
                        "Quick Chip transaction processing has been disabled as a valid QuickChipAverageTransactionValue has not been set.");
            else if (!lineDisplayEnabled)
                LOG.warn("Quick Chip transaction processing has been disabled as LineDisplayEnabled is not enabled.");
            // Must happen before QuickChipEnabled is put into messageValues below, so message
            // generation sees the corrected flag.
            quickChipEnabled = false;
        }

        // These content names are masked unless MaskSensitiveDataLoggingEnabled is explicitly
        // false.
        if (configProperties.getBoolean("MaskSensitiveDataLoggingEnabled", true)) {
            EPSLogger.addContentMask("Value");
            EPSLogger.addContentMask("ElectronicSignature");
            EPSLogger.addContentMask("DriversLicenseState");
            EPSLogger.addContentMask("DateOfBirth");
            EPSLogger.addContentMask("CheckIDType");
            EPSLogger.addContentMask("PIN");
            EPSLogger.addContentMask("MiscellaneousData");
            EPSLogger.addContentMask("WalletId");
            EPSLogger.addContentMask("BinRange");
        }

        // Off by default and independent of the mask list above. The same flag also reaches
        // message generation through messageValues.
        boolean printDataLogMasking = configProperties.getBoolean("PrintDataLogMasking", false);
        if (printDataLogMasking)
            EPSLogger.addContentMask("PrintData");

        // Runs after configProperties has been replaced, since it scans that object's entries.
        loadIssuerIdOverrides();

        messageValues.put("PrintDataLogMasking", printDataLogMasking);

        messageValues.put("DetectReceiptSignatureString", configProperties
                .getProperty("DetectReceiptSignatureString", DEFAULT_DETECT_RECEIPT_SIGNATURE_STRING));
        messageValues.put("SignatureCheckTimeout",
                configProperties.getInteger("SignatureCheckTimeout", DEFAULT_SIGNATURE_CHECK_TIMEOUT));
        messageValues.put("DefaultOperatorId",
                configProperties.getProperty("DefaultOperatorId", DEFAULT_OPERATOR_ID));
        messageValues.put("DefaultBaseCurrency",
                configProperties.getProperty("DefaultBaseCurrency", DEFAULT_BASE_CURRENCY));
        messageValues.put("DefaultCheckType",
                configProperties.getProperty("DefaultCheckType", DEFAULT_CHECK_TYPE));
        messageValues.put("DefaultCheckName",
                configProperties.getProperty("DefaultCheckName", DEFAULT_CHECK_NAME));
        // SiteId and POSInfo have no default, so their map entries may hold null. Readers must
        // treat a present key with a null value as unset.
        messageValues.put("SiteId", configProperties.getProperty("SiteId", null));
        messageValues.put("ProxyInfo",
                configProperties.getProperty("ProxyInfo", "OPI Version 23.1"));
        messageValues.put("POSInfo", configProperties.getProperty("POSInfo", null));
        // PartialAuthEnabled defaults to true, while StoreAndForwardEnabled, ElectronicJournal and
        // the decline receipt options below default to false.
        messageValues.put("PartialAuthEnabled", configProperties.getBoolean("PartialAuthEnabled", true));
        messageValues.put("StoreAndForwardEnabled", configProperties.getBoolean("StoreAndForwardEnabled", false));
        messageValues.put("BusyErrorText", configProperties.getProperty("BusyErrorText", DEFAULT_BUSY_ERROR_TEXT));
        messageValues.put("ElectronicJournal", configProperties.getBoolean("ElectronicJournal", false));
        // Uses the field read earlier rather than reading CombinedReceipt again.
        messageValues.put("CombinedReceipt", combinedReceiptEnabled);
        messageValues.put("SuppressMerchantCopyForDecline",
                configProperties.getBoolean("SuppressMerchantCopyForDecline", false));
        messageValues.put("DoNotCombineCustomerReceiptForDecline",
                configProperties.getBoolean("DoNotCombineCustomerReceiptForDecline", false));
        // The filter list is added only when combined receipts are on. When they are off, the
        // CombinedReceiptFilterList key is absent and lookups return null.
        if (combinedReceiptEnabled) {
            List<String> combinedReceiptFilterList = new ArrayList<>();
            // Scans CombinedReceiptFilter_1 to CombinedReceiptFilter_100 in order and skips gaps.
            // Filters 1, 2 and 5 therefore give a three-element list in that order, and
            // CombinedReceiptFilter_101 is never read.
            for (int i = 1; i <= DEFAULT_NUMBER_OF_COMBINED_RECEIPT_FILTERS; i++) {
                String filter = configProperties.getProperty("CombinedReceiptFilter_" + i, null);
                if (filter != null)
                    combinedReceiptFilterList.add(filter);
            }
            messageValues.put("CombinedReceiptFilterList", combinedReceiptFilterList);
        }

        // Hands the EPSHost given to init to message generation.
        messageValues.put("Host", host);
        messageValues.put("MaxLineItemTextLength",
                configProperties.getInteger("MaxLineItemTextLength", DEFAULT_MAX_LINE_ITEM_TEXT_LENGTH));
        // ElectronicSignatureEnabled defaults to true, while both gift card PIN entry locations
        // default to false.
        messageValues.put("ElectronicSignatureEnabled",
                configProperties.getBoolean("ElectronicSignatureEnabled", true));
        messageValues.put("GiftCardPinEntryOnPOSEnabled",
                configProperties.getBoolean("GiftCardPinEntryOnPOSEnabled", false));
        messageValues.put("GiftCardPinEntryOnPEDEnabled",
                configProperties.getBoolean("GiftCardPinEntryOnPEDEnabled", false));
        messageValues.put("GiftCardPinEntryMinimumLength", configProperties
                .getInteger("GiftCardPinEntryMinimumLength", DEFAULT_GIFT_CARD_PIN_ENTRY_MINIMUM_LENGTH));
        messageValues.put("GiftCardPinEntryMaximumLength", configProperties
                .getInteger("GiftCardPinEntryMaximumLength", DEFAULT_GIFT_CARD_PIN_ENTRY_MAXIMUM_LENGTH));
        messageValues.put("GiftCardPinEntryRetries",
                configProperties.getInteger("GiftCardPinEntryRetries", DEFAULT_GIFT_CARD_PIN_ENTRY_RETRIES));

        // Defaults to an empty string rather than null, as GiftCardProviders and EWalletIssuerIds
        // also do.
        messageValues.put("GiftCardPinEntryTypes",
                configProperties.getProperty("GiftCardPinEntryTypes", ""));
        messageValues.put("GiftCardProviders", configProperties.getProperty("GiftCardProviders", ""));
        messageValues.put("GiftCardProvidersPromptTimeout", configProperties.getInteger("GiftCardProvidersPromptTimeout",
                DEFAULT_GIFT_CARD_PROVIDERS_PROMPT_TIMEOUT));
        // Copies the eWalletProcessingEnabled field, which defaults to true when its key is
        // missing.
        messageValues.put("EWalletProcessingEnabled", eWalletProcessingEnabled);
        messageValues.put("EWalletIssuerIds", configProperties.getProperty("EWalletIssuerIds", ""));

        // Like the installments and Quick Chip entries, copies the field set earlier rather than
        // reading the key again.
        messageValues.put("CardAcquisitionEnabled", cardAcquisitionEnabled);
        messageValues.put("CardAcquisitionPromptTimeout",
                configProperties.getInteger("CardAcquisitionPromptTimeout", DEFAULT_CARD_ACQUISITION_PROMPT_TIMEOUT));

        messageValues.put("InstallmentsEnabled", installmentsEnabled);
        messageValues.put("MaxInstallmentsAllowed", configProperties.getInteger("MaxInstallmentsAllowed",
                DEFAULT_MAX_INSTALLMENTS_ALLOWED));
        messageValues.put("DebitCreditSelectionPromptTimeout", configProperties.getInteger("DebitCreditSelectionPromptTimeout",
                DEFAULT_DEBIT_CREDIT_SELECTION_PROMPT_TIMEOUT));
        messageValues.put("NoOfInstallmentsPromptTimeout", configProperties.getInteger("NoOfInstallmentsPromptTimeout",
                DEFAULT_NO_OF_INSTALLMENTS_PROMPT_TIMEOUT));
        messageValues.put("NoOfInstallmentsPromptRetries", configProperties.getInteger("NoOfInstallmentsPromptRetries",
                DEFAULT_NO_OF_INSTALLMENTS_PROMPT_RETRIES));

        messageValues.put("UseLegacyTokenLogicEnabled",
                configProperties.getBoolean("UseLegacyTokenLogicEnabled", false));
        messageValues.put("RefRefundUseCardTokenEnabled",
                configProperties.getBoolean("RefRefundUseCardTokenEnabled", false));
        messageValues.put("TokenizeAnonymousCardsEnabled",
                configProperties.getBoolean("TokenizeAnonymousCardsEnabled", false));
        messageValues.put("LoyaltyBrandsEnabled",
                configProperties.getBoolean("LoyaltyBrandsEnabled", false));
        messageValues.put("AllowedLoyaltyBrands",
                configProperties.getProperty("AllowedLoyaltyBrands", ""));
        // Stores the Quick Chip flag after the line display and value check may have turned it
        // off.
        messageValues.put("QuickChipEnabled", quickChipEnabled);
        messageValues.put("QuickChipAverageTransactionValue", quickChipAverageTransactionValue);

        messageValues.put("CellPhoneRechargePromptForCardOrCashEnabled",
                configProperties.getBoolean("CellPhoneRechargePromptForCardOrCashEnabled", false));
        messageValues.put("CellPhoneRechargePromptForCardOrCashTimeout",
                configProperties.getInteger("CellPhoneRechargePromptForCardOrCashTimeout", DEFAULT_CELL_PHONE_RECHARGE_PROMPT_FOR_CARD_OR_CASH_TIMEOUT));
        messageValues.put("InvoicePaymentPromptForCardOrCashEnabled",
                configProperties.getBoolean("InvoicePaymentPromptForCardOrCashEnabled", false));
        messageValues.put("InvoicePaymentPromptForCardOrCashTimeout",
                configProperties.getInteger("InvoicePaymentPromptForCardOrCashTimeout", DEFAULT_INVOICE_PAYMENT_PROMPT_FOR_CARD_OR_CASH_TIMEOUT));
        messageValues.put("InvoicePaymentPromptScanBarcodeRetries",
                configProperties.getInteger("InvoicePaymentPromptScanBarcodeRetries", DEFAULT_INVOICE_PAYMENT_PROMPT_SCAN_BARCODE_RETRIES));
        messageValues.put("DisplayMessageDuration", configProperties.getProperty("DisplayMessageDuration",
                DEFAULT_DISPLAY_MESSAGE_DURATION));
        // Each of these four fields gets exactly one entry. When its UseMaxLength flag is true or
        // missing, a maximum length is stored; otherwise a regex is read with no default and may
        // be null. Readers need to check for either key.
        if (configProperties.getBoolean("GetNumericFieldUseMaxLength", true)) {
            messageValues.put("GetNumericFieldMaxLength", configProperties.getInteger("GetNumericFieldMaxLength",
                    DEFAULT_GET_NUMERIC_FIELD_MAX_LENGTH));
        } else {
            messageValues.put("GetNumericFieldRegex", configProperties.getProperty(
                    "GetNumericFieldRegex"));
        }
        if (configProperties.getBoolean("GetAlphanumericFieldUseMaxLength", true)) {
            messageValues.put("GetAlphaNumericFieldMaxLength", configProperties.getInteger("GetAlphaNumericFieldMaxLength",
                    DEFAULT_GET_ALPHANUMERIC_FIELD_MAX_LENGTH));
        } else {
            messageValues.put("GetAlphaNumericFieldRegex", configProperties.getProperty(
                    "GetAlphaNumericFieldRegex"));
        }
        if (configProperties.getBoolean("GetPhoneNumberUseMaxLength", true)) {
            messageValues.put("GetPhoneNumberMaxLength", configProperties.getInteger("GetPhoneNumberMaxLength",
                    DEFAULT_GET_PHONE_NUMBER_MAX_LENGTH));
        } else {
            messageValues.put("GetPhoneNumberRegex", configProperties.getProperty(
                    "GetPhoneNumberRegex"));
        }
        if (configProperties.getBoolean("GetSSNUseMaxLength", true)) {
            messageValues.put("GetSSNMaxLength", configProperties.getInteger("GetSSNMaxLength",
                    DEFAULT_GET_SSN_MAX_LENGTH));
        } else {
            messageValues.put("GetSSNRegex", configProperties.getProperty(
                    "GetSSNRegex"));
        }
        // Email address and driver licence always get a maximum length and have no regex
        // alternative.
        messageValues.put("GetEmailAddressMaxLength", configProperties.getInteger("GetEmailAddressMaxLength",
                DEFAULT_GET_EMAIL_ADDRESS_LENGTH));
        messageValues.put("GetDriverLicenseMaxLength", configProperties.getInteger("GetDriverLicenseMaxLength",
                DEFAULT_GET_DRIVER_LICENSE_LENGTH));
        // The guidance texts default to empty strings, so these entries are never null.
        messageValues.put("GetPhoneNumberGuidanceText", configProperties.getProperty("GetPhoneNumberGuidanceText",
                ""));
        messageValues.put("GetEmailAddressGuidanceText", configProperties.getProperty("GetEmailAddressGuidanceText",
                ""));
        messageValues.put("GetSSNGuidanceText", configProperties.getProperty("GetSSNGuidanceText",
                ""));
        messageValues.put("GetDriverLicenseGuidanceText", configProperties.getProperty("GetDriverLicenseGuidanceText",
                ""));
        messageValues.put("GetDateGuidanceText", configProperties.getProperty("GetDateGuidanceText",
                ""));
        messageValues.put("GetNumericFieldGuidanceText", configProperties.getProperty("GetNumericFieldGuidanceText",
                ""));
        messageValues.put("GetAlphaNumericFieldGuidanceText",
                configProperties.getProperty("GetAlphaNumericFieldGuidanceText",
                        ""));
        messageValues.put("DisplayQRCodeButtonLabel",
                configProperties.getProperty("DisplayQRCodeButtonLabel", "Done"));
        messageValues.put("GetCustomerVerificationAcceptLabel",
                configProperties.getProperty("GetCustomerVerificationAcceptLabel", "Yes"));
        messageValues.put("GetCustomerVerificationDeclineLabel",
                configProperties.getProperty("GetCustomerVerificationDeclineLabel", "No"));
        // Has no default, unlike the Done, Yes and No labels above, so an unset label is stored as
        // null; the skip label below is the same.
        messageValues.put("GetRadioButtonSelectionSubmitLabel",
                configProperties.getProperty("GetRadioButtonSelectionSubmitLabel"));
        messageValues.put("GetRadioButtonSelectionSkipLabel",
                configProperties.getProperty("GetRadioButtonSelectionSkipLabel"));
        // Same value as the coreId field, read again from configProperties.
        messageValues.put("CoreId", configProperties.getInteger("CoreId", 0));
        messageValues.put("PayByLinkExpiresAtHours",
                configProperties.getInteger("PayByLinkExpiresAtHours", DEFAULT_PAYBYLINK_EXPIRES_AT_HOURS));
        messageValues.put("GetPhoneUseType63", configProperties.getBoolean("GetPhoneUseType63", false));
        messageValues.put("LegacyXstoreCopyCardTokenToOrigAltTransRef",
                configProperties.getBoolean("LegacyXstoreCopyCardTokenToOrigAltTransRef", false));

        messageValues.put("CustomFormsUseSeparateTextLines",
                configProperties.getBoolean("CustomFormsUseSeparateTextLines", false));

        // Called last, once all map entries are in place, with the final configProperties.
        MerchantRefUtils.init(configProperties);
    }

    @Override
    public EPSResult logoff() {
        // Reports success without contacting the endpoint.
        return new EPSResult(true);
    }

    @Override
    public EPSResult logon(String posID, String operatorID) {
        // The shorter logon overloads pass null for the missing store ID and store information.
        // Each ends in the four-argument version, which always returns success.
        return logon(posID, null, operatorID);
    }

    @Override
    public EPSResult logon(String posID, String storeID, String operatorID) {
        return logon(posID, storeID, operatorID, null);
    }

    @Override
    public EPSResult logon(String posID, String storeID, String operatorID, StoreInformation storeInfo) {
        return new EPSResult(true);
    }

    /**
     * Aborts the current request, if any, unless it is a receive-only request.
     *
     * @param suppressLog whether to skip logging the abort call
     */
    public void abort(boolean suppressLog) {
        // suppressLog only controls this debug line; the abort logic below runs either way.
        if (!suppressLog)
            LOG.debug(getClass().getSimpleName() + ".abort(): called abort()");

        // Acts only while the handler is busy, and then only when no processor is current or the
        // current one is not receive-only. An idle handler, or a receive-only processor, makes
        // abort do nothing. Each getMessageHandler call creates the handler if none exists yet.
        if (getMessageHandler().isBusy() && (getMessageHandler().getCurrentMessageProcessor() == null
                || !getMessageHandler().getCurrentMessageProcessor().isReceiveOnly())) {
            LOG.debug(getClass().getSimpleName() + ".abort(): cancelling in-progress request: "
                    + getMessageHandler().getCurrentMessageProcessor());
            // Marks the in-progress exchange as cancelled on the handler before a cancel request
            // is created.
            getMessageHandler().setCancelled(true);

            // Uses currentActionHandler as the handler of the request in progress; that request
            // decides which cancel action is sent.
            Object currentRequest = currentActionHandler.getRequest();
            // -1 means no pinpad input was found, which leads to the generic cancel below.
            int inputId = -1;
            // device input request: remember which input is being collected
            if (currentRequest instanceof DeviceRequest && ((DeviceRequest) currentRequest).getAction() == 44) {
                // Only the first entry of the input list is examined; a null or empty list leaves
                // inputId at -1.
                PinpadInput[] pedInputList = ((DeviceRequest) currentRequest).getPinpadInputList();
                if (pedInputList != null && pedInputList.length > 0) {
                    inputId = pedInputList[0].getId();
                }
            }

            // pay-by-link input is aborted with its own request type
            if (inputId == 17) {
                // A device request with action 44 whose first pinpad input has ID 17 is cancelled
                // with the QR code cancel action. Action 44 with any other first input, or any
                // other request, gets the cancel-current-transaction action.
                newActionHandler(new EPSRequest(OPIRetailMessage.CANCEL_QR_CODE_ACTION));
            } else {
                newActionHandler(new EPSRequest(OPIRetailMessage.CANCEL_CURRENT_TRANSACTION_ACTION));
            }
        }
    }

    /**
     * @param request EPS request
     * @param <P> parameter
     * @param <Q> parameter
     * @return new action handler
     */
    public <P, Q> OPIRetailActionHandler<P, Q> newActionHandler(P request) {
        // Builds a new ActionHandler bound to this core on every call. The result is not stored
        // here, so this method never sets currentActionHandler.
        return new ActionHandler<>(this, request);
    }

    /**
     * Returns the PosHandler which is used for applying logic and formatting for PosSpecific.
     * @return POS handler
     */
    public OPIRetailPosHandler getPosHandler() {
        // Created on first call and reused afterwards. Because the field is public, a value
        // assigned to posHandler beforehand is returned instead.
        if (posHandler != null) {
            return posHandler;
        } else {
            posHandler = new PosHandler(this);
            return posHandler;
        }
    }

    /**
     * Returns the message handler for this core instance.
     *
     * @return the message handler for this core instance.
     */
    public OPIRetailMessageHandler getMessageHandler() {
        // Built on first call from the current endpoint, timeout, validation and buffer fields,
        // then cached. Calling it before init fixes the handler to localhost on port 5007.
        if (messageHandler != null) {
            return messageHandler;
        }
        // Gives the endpoint both the primary and secondary address and port.
        EPSEndpoint endpoint = new EPSEndpoint(epsAddress, epsPort, secondaryEpsAddress, secondaryEpsPort);
        messageHandler = new MessageHandler(this, endpoint, requestResponseTimeout, validateMessaging, readResponseBuffer);
        return messageHandler;

    }

    /**
     * Returns the OPIRetail message processor factory for this core instance.
     *
     * @return the OPIRetail message processor factory for this core instance.
     */
    public OPIRetailMessageProcessorFactory getMessageProcessorFactory() {
        if (messageProcessorFactory != null) {
            return messageProcessorFactory;
        }
        // Follows the same pattern as the other getters: one MessageProcessorFactory, created on
        // first use and returned on every later call.
        messageProcessorFactory = new MessageProcessorFactory();
        return messageProcessorFactory;
    }
}
