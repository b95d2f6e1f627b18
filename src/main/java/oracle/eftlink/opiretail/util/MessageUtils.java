package oracle.eftlink.opiretail.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

import manito.eft.common.EFTLink;
import manito.eft.common.log.EPSLogger;
import manito.eft.interfaces.DeviceRequest;
import manito.eft.interfaces.DeviceResponse;
import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.PinpadInput;

import oracle.eftlink.opiretail.message.TransactionResponse;
import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;

/**
 * Utility class for helping conversion of data.
 */
public class MessageUtils {

    private static final EPSLogger LOG = EPSLogger.getEPSLogger(MessageUtils.class);

    private MessageUtils() {

    }

    /**
     * Checks is manual entry is supported by given transaction type
     * @param transType as String with standard OPI values
     * @return boolean if manual entry is supported
     */
    public static final boolean isManualAuthorizationSupported(String transType) {
        if (transType == null) {
            // A missing type is treated as allowing manual entry.
            return true;
        }

        // Only the listed types refuse manual entry. Every other code, including unknown ones,
        // allows it.
        switch (transType) {
            case "03": // Credit Return
            case "04": // Forced Credit Adjustment
            case "08": // PIN Change
            case "39": // Store Forward Totals
            case "52": // Void
            case "54": // Open Time
            case "55": // Close Time
                return false;
            default:
                return true;
        }
    }

    /**
     * Method to identify approved transactions
     * @param respCode String the response code
     * @return boolean TRUE if transaction was approved, FALSE otherwise
     */
    public static final boolean isApprovedTransaction(String respCode) {
        if (respCode == null) {
            return false;
        }
        // Partial approval counts as approved. Use isPartiallyApprovedTransaction to tell the two
        // apart.
        switch (respCode) {
            case TransactionResponse.TRANSACTION_APPROVED:
            case TransactionResponse.APPROVED_FOR_PARTIAL_AMOUNT:
            case TransactionResponse.APPROVED_VIP:
            case TransactionResponse.APPROVED_UPDATE_TRACK_3:
                return true;
            default:
                return false;
        }
    }

    /**
     * Method to identify partially approved transaction
     * @param respCode String the response code
     * @return boolean TRUE for partially approved transactions, FALSE otherwise
     */
    public static final boolean isPartiallyApprovedTransaction(String respCode) {
        if (respCode == null) {
            return false;
        }
        switch (respCode) {
            case TransactionResponse.APPROVED_FOR_PARTIAL_AMOUNT:
                return true;
            default:
                return false;
        }
    }

    /**
     * Method to identify transactions which are defiened but not supported
     * @param respCode String the response code
     * @return boolean TRUE for not supported functions, FALSE otherwise
     */
    public static final boolean isNotImplementedTransaction(String respCode) {
        // Calling equals on the constant means a null code returns false instead of throwing.
        return TransactionResponse.FUNCTION_NOT_SUPPORTED.equals(respCode);
    }

    /**
     * Checks if transaction is reversible.
     * @param request 
     * @return boolean
     */
    public static final boolean isReversibleTransaction(EPSRequest request) {
        if (request == null) {
            return false;
        }
        // Only the listed actions are reversible. Any other action, including 3 and unknown codes,
        // is not.
        switch (request.getAction()) {
            case 1: //Authorisation
            case 2: // Completion
            case 5: // Return / Refund
            case 7: // Open/Initialise
            case 15: // Force Completion
            case 16: // Manual Authorisation
            case 24: // Download
            case 31: // Force Return
            case 36: // Totals
            case 106: //Standalone-Enquiry
            case 110: // Forced Credit Adjustment
                return true;
            default:
                return false;
        }
    }

    /**
     * Checks if transaction is recoverable through recover transaction flow.
     * @param request 
     * @return boolean
     */
    public static final boolean isRecoverableTransaction(EPSRequest request) {
        if (request == null) {
            return false;
        }
        // The first group is always recoverable, the second group is recoverable unless the
        // qualifier is 10, and the third group, listed only for reference, never is.
        switch (request.getAction()) {

            case 1: //Authorisation
            case 2: // Completion
            case 5: // Return / Refund
            case 22: // Reprint any
            case 23: // Reprint any - with HTML
            case 25: //Local Copy
            case 31: // Force Return
            case 36: // Totals
                return true;

            case 3: // VOID last transaction / Adjust TIP, except when TIP Adjustment is performed
            case 15: // Force Completion
            case 16: // Manual Authorisation
            case 24: // Download
            case 102: // Initialise (Card type update)
            case 103: // Cashback Only
            case 113: // Card Logo Request
                return (request.getActionQualifier() != 10); // Not TIP Adjustment

            case 4: // Fetch - Print last transaction
            case 7: // Open/Initialise
            case 8: // PIN Change
            case 10: // Void Last
            case 11: //LOYALTY
            case 12: // Health Care
            case 20: // Reprint Merchant
            case 21: // Reprint Customer
            case 26: // Cash Collect
            case 39: // Store and Forward Totals
            case 41: // PIN Verify
            case 106: //StandAlone
            case 110: // Forced Credit Adjustment
            default:
                return false;
        }
    }

    /**
     * Returns data name for payment term.
     * @param request the pinpad/payment terminal request
     * @return String the data name
     */
    public static String getDataName(DeviceRequest request) {
        if (request == null) {
            return null;
        }
        // Only the first pinpad input decides the name; any further inputs are ignored.
        PinpadInput[] inputList = request.getPinpadInputList();
        if (inputList != null && inputList.length > 0) {
            int inputId = inputList[0].getId();
            switch (inputId) {
                case 4:
                    return "PHONE";
                case 5:
                    return "EMAIL";
                case 14:
                    return "DOB";
                case 15:
                    return "SSN";
                case 16:
                    return "DRIVERS_LICENSE";
                default:
                    LOG.warn("Input ID " + inputId + " has no DataName");
                    return null;
            }
        }
        return null;
    }

    /**
     * Returns guidance text for payment term. The guidance text has to be configured in the config file.
     * @param request the pinpad/payment terminal request
     * @param processor Message Processor to load the texts from the config
     * @return String the guidance text
     */
    public static String getGuidanceText(DeviceRequest request, OPIRetailMessageProcessor<DeviceRequest, DeviceResponse> processor) {
        if (request == null || request.getPinpadInputList() == null || request.getPinpadInputList().length <= 0) {
            return null;
        }

        // Only the first input is looked up. Unlike getMaxLength and getRegex, processor must not
        // be null here.
        int inputId = request.getPinpadInputList()[0].getId();
        Object guidanceTextObj = null;
        switch (inputId) {
            case 4:
                guidanceTextObj = processor.getMessageValues().get("GetPhoneNumberGuidanceText");
                break;
            case 5:
                guidanceTextObj = processor.getMessageValues().get("GetEmailAddressGuidanceText");
                break;
            case 12:
                guidanceTextObj = processor.getMessageValues().get("GetNumericFieldGuidanceText");
                break;
            case 13:
                guidanceTextObj = processor.getMessageValues().get("GetAlphaNumericFieldGuidanceText");
                break;
            case 14:
                guidanceTextObj = processor.getMessageValues().get("GetDateGuidanceText");
                break;
            case 15:
                guidanceTextObj = processor.getMessageValues().get("GetSSNGuidanceText");
                break;
            case 16:
                guidanceTextObj = processor.getMessageValues().get("GetDriverLicenseGuidanceText");
                break;
            default:
                LOG.warn("Guidance text is not applicable for input type " + inputId);
                return null;
        }
        // A configured value that is not a String is ignored and yields null.
        if (guidanceTextObj instanceof String) {
            return (String) guidanceTextObj;
        }
        return null;

    }

    /**
     * Returns maximum length for payment term. The max length has to be configured in the config file.
     * @param request the pinpad/payment terminal request
     * @param processor Message Processor to load the texts from the config
     * @return String the maxLength 
     */
    public static String getMaxLength(DeviceRequest request, OPIRetailMessageProcessor<DeviceRequest, DeviceResponse> processor) {
        if (request == null || request.getPinpadInputList() == null || request.getPinpadInputList().length <= 0 || processor == null) {
            return null;
        }

        int inputId = request.getPinpadInputList()[0].getId();
        Object maxLengthObj = null;
        // Date input 14 has guidance text but no maximum length entry.
        switch (inputId) {
            case 4:
                maxLengthObj = processor.getMessageValues().get("GetPhoneNumberMaxLength");
                break;
            case 5:
                maxLengthObj = processor.getMessageValues().get("GetEmailAddressMaxLength");
                break;
            case 12:
                maxLengthObj = processor.getMessageValues().get("GetNumericFieldMaxLength");
                break;
            case 13:
                maxLengthObj = processor.getMessageValues().get("GetAlphaNumericFieldMaxLength");
                break;
            case 15:
                maxLengthObj = processor.getMessageValues().get("GetSSNMaxLength");
                break;
            case 16:
                maxLengthObj = processor.getMessageValues().get("GetDriverLicenseMaxLength");
                break;
            default:
                LOG.warn("MaxLength parameter is not applicable for input type " + inputId);
                return null;
        }
        if (maxLengthObj instanceof String) {
            return (String) maxLengthObj;
        } else if (maxLengthObj != null) {
            return String.valueOf(maxLengthObj);
        }
        return null;

    }

    /**
     * Returns regex for payment term. The regex has to be configured in the config file.
     * @param request the pinpad/payment terminal request
     * @param processor Message Processor to load the texts from the config
     * @return String the regex 
     */
    public static String getRegex(DeviceRequest request, OPIRetailMessageProcessor<DeviceRequest, DeviceResponse> processor) {
        if (request == null || request.getPinpadInputList() == null || request.getPinpadInputList().length <= 0 || processor == null) {
            return null;
        }

        int inputId = request.getPinpadInputList()[0].getId();
        Object regexObj = null;
        // Only inputs 4, 12, 13 and 15 have a regex entry.
        switch (inputId) {
            case 4:
                regexObj = processor.getMessageValues().get("GetPhoneNumberRegex");
                break;
            case 12:
                regexObj = processor.getMessageValues().get("GetNumericFieldRegex");
                break;
            case 13:
                regexObj = processor.getMessageValues().get("GetAlphaNumericFieldRegex");
                break;
            case 15:
                regexObj = processor.getMessageValues().get("GetSSNRegex");
                break;
            default:
                LOG.warn("MaxLength parameter is not applicable for input type " + inputId);
                return null;
        }
        if (regexObj instanceof String) {
            return (String) regexObj;
        }
        return null;

    }

    /**
     * Returns selection name for payment term.
     * @param request the pinpad/payment terminal request
     * @return String the selection name
     */
    public static String getSelectionName(DeviceRequest request) {
        if (request == null || request.getPinpadInputList() == null || request.getPinpadInputList().length == 0) {
            return null;
        }
        int inputId = request.getPinpadInputList()[0].getId();
        // A non-empty list always yields a name, because unknown ids map to OTHER rather than
        // null.
        switch (inputId) {
            case 7:
                return "SURVEY";
            case 8:
                return "DONATION";
            default:
                return "OTHER";
        }
    }

    /**
     * Converts Amount to OPIRetailAmount as long
     * @param amount BigDecimal
     * @return string of amount in long value
     */
    public static String convertToOPIRetailAmount(BigDecimal amount) {
        // Shifts the amount to minor units using the configured decimal places, then rounds
        // half-even. With 2 places, 12.345 becomes 1234 and 12.355 becomes 1236. A null amount, or
        // a result outside the long range, throws.
        return "" + amount.movePointRight(EFTLink.getMonetaryDP()).setScale(0, RoundingMode.HALF_EVEN).longValueExact();
    }

    /**
     * 
     * @param entryMode 
     * @return 0 for unknown; 1 for stripe; 2 for keyed; 3 = emv; 4 = contactless; 5 = token;
     */
    public static int convertToEFTLinkEntryMode(String entryMode) {
        // A missing mode maps to unknown (0).
        if (entryMode == null) {
            return 0;
        }

        switch (entryMode) {
            case "03":
            case "17":
            case "01":
            case "18":
            case "19":
                return 2; // keyed
            case "02":
            case "20":
            case "21":
                return 1; //stripe
            case "00":
            case "04":
            case "05":
            case "06":
            case "22":
            case "23":
            case "24":
            case "25":
            case "10":
                return 3; // EMV
            case "07":
            case "08":
            case "11":
            case "12":
            case "13":
            case "14":
            case "15":
            case "16":
                return 4; // Contactless
            case "27":
                return 5; // Token
            case "09":
            default:
                return 0; // unknown
        }
    }
}
