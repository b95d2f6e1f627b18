/*
 * Carries a validation or processing failure as a checked exception. It holds an integer error
 * code, the class and method it came from, and optionally the OPI retail response involved. The
 * int constants are the codes and the EM_ strings are message texts that callers pass in.
 * getMessage prefixes the stored message with class and method when both are known. The
 * constructors differ in which fields they fill, so the chosen constructor decides the error code
 * and whether an origin is shown.
 */
package oracle.eftlink.opiretail.message;

/**
 * Validation exception
 */
public class ValidationException extends Exception {

    private static final long serialVersionUID = 1L;
    
    // error codes
    public static final int E_GENERAL_VALIDATION_ERROR = 1;
    /**
     * The codes run from 1 to 23 with no gaps or repeats, so 0, the default of errorCode, means
     * that no code was set.
     */
    public static final int E_XML_VALIDATION_ERROR = 2;
    public static final int E_COMMS_TIMED_OUT = 3;
    public static final int E_SERVER_ERROR = 4;
    public static final int E_UNSUPPORTED_OPERATION = 5;
    public static final int E_MANUAL_CARD_ENTRY_NOT_ALLOWED = 6;
    public static final int E_SIGNATURE_DECLINED = 7;
    public static final int E_UNEXPECTED_TRANS_TYPE = 8;
    public static final int E_TRANSACTION_CANCELLED = 9;
    public static final int E_PERFORM_MANUAL_AUTH = 10;
    public static final int E_OPI_RESPONSE_FORMAT_ERROR = 11;
    public static final int E_OPI_RESPONSE_MANDATORY_DATA_ERROR = 12;
    public static final int E_OPI_RESPONSE_INVALID_NULL_OR_EMPTY = 13;
    public static final int E_REVERSAL_REQUIRED = 14;
    public static final int E_FUNCTIONALITY_DISABLED = 15;
    public static final int E_GIFT_CARD_PIN_ENTRY_RETRIES_EXCEEDED = 16;
    public static final int E_ERROR_TRANSACTION_CANCELLED = 17;
    public static final int E_INSTALLMENT_RETRIES_EXCEEDED = 18;
    public static final int E_PROMPT_VALIDATION_ERROR = 19;
    public static final int E_TRANSACTION_CANCELLED_REVERSAL_REQUIRED = 20;
    public static final int E_FATAL_ERROR = 21;
    public static final int E_INVOICE_NUMBER_RETRIES_EXCEEDED = 22;
    public static final int E_POS_TRANSACTION_CANCELLED = 23;
    
    /**
     * Exception Messages
     */
    public static final String EM_CANNOT_BE_NULL = "Value cannot be null";
    /**
     * Fixed message texts. The ones containing {0}, {1} or {2} are templates this class never
     * fills in, so a caller has to format them first; otherwise getMessage shows the braces
     * literally.
     */
    public static final String EM_CANNOT_BE_NULL_OR_ZERO = "Value cannot be null or zero";
    public static final String EM_FUNCTIONALITY_CANNOT_BE_DISABLED = "Functionality cannot be disabled for this element";
    public static final String EM_NUMERIC_CHARACTERS_EXPECTED = "Numeric characters only expected, found: {0}";
    public static final String EM_ALPHA_AND_NUMERIC_CHARACTERS_EXPECTED = "Alpha and Numeric characters only expected, found: {0}";
    public static final String EM_VALUE_TOO_LARGE = "Value too large: found length: {0}, expected length {1}";
    public static final String EM_VALUE_TOO_SMALL = "Value too small: found length: {0}, expected length {1}";
    public static final String EM_VALUE_LENGTH_INCORRECT = "Value too small or large: found length: {0}, expected length {1}";
    public static final String EM_VALUE_LENGTH_INCORRECT_EXPECTED_OR = "Value too small or large: found length: {0}, expected length between min {1} and max {2}";
    public static final String EM_MANUAL_CARD_ENTRY_NOT_ALLOWED = "Manual card entry not allowed";
    public static final String EM_ORIGINAL_TRANSACTION_DOES_NOT_EXIST = "Original transaction does not exist";
    public static final String EM_UNSUPPORTED_TRANSACTION_TYPE = "Unsupported transaction type";
    public static final String EM_UNSUPPORTED_ENTRY_MODE = "Unsupported entry mode";
    public static final String EM_UNSUPPORTED_ISSUER_ID = "Unsupported issuer id, found {0}";
    public static final String EM_UNSUPPORTED_DCC_INDICATOR = "Unsupported dcc indicator";
    public static final String EM_SERVER_ERROR_OCCURRED = "A server error occurred";
    public static final String EM_SEQUENCE_NO_MISMATCH = "Sequence no mismatch in response, found {0}, expected {1}";
    public static final String EM_FLAG_VALUE_EXPECTED = "Flag value expected, found {0}";
    public static final String EM_UNSUPPORTED_OPERATION = "Unsupported Operation {0}";
    public static final String EM_RESPONSE_NULL_ATTEMPT_REVERSAL = "OPI response returned null or empty, attempt reversal";
    public static final String EM_RESPONSE_INVALID_TRUNCATED_OR_EMPTY_ATTEMPT_REVERSAL = "OPI response invalid; truncated or empty, attempt reversal";
    public static final String EM_GIFT_CARD_PROCESSING_DISABLED = "Unsupported operation; gift card processing is disabled";
    public static final String EM_PERSONAL_CHECK_PROCESSING_DISABLED = "Unsupported operation; personal check processing is disabled";
    public static final String EM_EWALLET_PROCESSING_DISABLED = "Unsupported operation; eWallet processing is disabled";
    public static final String EM_COMMS_TIMED_OUT = "The server timed out when attempting to perform request {0}";
    public static final String EM_CHECK_READ_FAILED = "Check read from MICR or hardware device failed";
    public static final String EM_NO_ID_DETAILS = "No Id details present in the request. Cannot continue.";
    public static final String EM_UNSUPPORTED_IMAGE_TYPE = "Unsupported image type <{0}>";
    public static final String EM_BASE64_ENCODED_CHARACTERS_EXPECTED = "Base64 encoded characters only expected, found: {0}";
    public static final String EM_ISO8601_DATE_FORMAT_EXPECTED = "ISO 8601 date format(YYYY-MM-DD) only expected, found: {0}";
    public static final String EM_SIGNATURE_DECLINED = "Signature declined. Reversing transaction if possible";
    public static final String EM_UNEXPECTED_TRANS_TYPE = "Unexpected Transaction Type found: {0}, expected: {1}";
    public static final String EM_TRANSACTION_CANCELLED = "Transaction cancelled";
    public static final String EM_TRANSACTION_CANCELLED_REVERSING = "Transaction cancelled. Original transaction was approved; reversing...";
    public static final String EM_ACQUIRER_OR_ISSUER_OFFLINE_MANUAL_AUTH_REQUIRED = "Acquirer or Issuer offline, manual authorization required";
    public static final String EM_UNSUPPORTED_DATA_NAME = "Unsupported DataName {0}";
    public static final String EM_UNSUPPORTED_POS_ENTRY_MODE = "Unsupported POSEntryMode {0}";
    public static final String EM_UNSUPPORTED_PAYMENT_METHOD = "Unsupported PaymentMethod {0}";
    public static final String EM_UNSUPPORTED_WALLET_ID_ENTRY_MODE = "Unsupported WalletIdEntryMode {0}";
    public static final String EM_GIFT_CARD_PIN_ENTRY_RETRIES_EXCEEDED = "Gift card pin entry retries exceeded";
    public static final String EM_DEVICE_REQUEST_TIMED_OUT = "DeviceRequest timed out while waiting for a response from the POS system";
    public static final String EM_DEVICE_REQUEST_TIMED_OUT_REVIEW_AND_INCREASE_CARD_ACQUISITION_PROMPT_TIMEOUT = 
        "DeviceRequest timed out while waiting for a response from the POS system. Please review and increase the CardAcquisitionPromptTimeout property if necessary";
    public static final String EM_DEVICE_REQUEST_RESPONSE_FAILURE = "DeviceRequest response failure.";
    /**
     * The figure 1 here is part of the fixed text, not a placeholder.
     */
    public static final String EM_INSTALLMENTS_BELOW_MINIMUM_EXPECTED_AMOUNT_NON_CONFIGURABLE = "Installments below minimum expected amount: 1 - this is not configurable";
    public static final String EM_MAX_INSTALLMENTS_ALLOWED_EXCEEDED_FOUND_EXPECTED = "Max Installments Allowed exceeded found: {0}, expected {1}. Please review and increase the MaxInstallmentsAllowed property if necessary";
    public static final String EM_INSTALLMENT_RETRIES_EXCEEDED = "Installment retries exceeded";
    public static final String EM_PERFORMING_REVERSAL = "Performing reversal";
    public static final String EM_FATAL_ERROR_OCCURRED = "A fatal error occurred";
    public static final String EM_INVOICE_NUMBER_RETRIES_EXCEEDED = "Invoice number entry retries exceeded";
        
    /**
     * Stays 0 unless a constructor that takes an error code, the Throwable-with-origin constructor
     * or setErrorCode sets it.
     */
    protected int errorCode = 0;
    protected String className;
    protected String methodName;
    /**
     * Filled only by the five-argument constructor or setOPIRetailResponse, and null otherwise;
     * getMessage does not use it.
     */
    protected OPIRetailResponse opiRetailResponse;
    
    /**
     * The four Exception-style constructors leave errorCode at 0 and className and methodName
     * null, so getMessage returns the bare message.
     */
    public ValidationException() {
        
        super();
    }

    public ValidationException(String message) {
        
        super(message);
    }

    public ValidationException(String message, Throwable cause) {
        
        super(message, cause);
    }

    public ValidationException(Throwable cause) {
        
        super(cause);
    }

    /**
     * Marks a wrapped failure as E_SERVER_ERROR. With no message given, Exception takes
     * cause.toString() as the message, so a cause java.io.IOException("reset") from method bar of
     * class Foo reads "Foo.bar: java.io.IOException: reset".
     */
    public ValidationException(String className, String methodName, Throwable t) {
        
        super(t);
        
        errorCode = ValidationException.E_SERVER_ERROR;

        this.className = className;
        this.methodName = methodName;
    }

    /**
     * Delegates with E_GENERAL_VALIDATION_ERROR as the code, so a caller that gives only an origin
     * and a message still gets a non-zero code.
     */
    public ValidationException(String className, String methodName, String message) {
        
        this(className, methodName, ValidationException.E_GENERAL_VALIDATION_ERROR, message);
    }
    
    public ValidationException(String className, String methodName, int errorCode, String message) {
        
        super(message);
        
        this.errorCode = errorCode;
        this.className = className;
        this.methodName = methodName;
    }
    
    /**
     * Same as the four-argument form, but it also keeps the response involved, so a handler can
     * inspect it through getOPIRetailResponse.
     */
    public ValidationException(String className, String methodName, int errorCode, String message, OPIRetailResponse opiRetailResponse) {
        
        super(message);
        
        this.errorCode = errorCode;
        this.className = className;
        this.methodName = methodName;
        this.opiRetailResponse = opiRetailResponse;
    }
    
    public int getErrorCode() {
        
        return (errorCode);
    }

    public void setErrorCode(int errorCode) {
        
        this.errorCode = errorCode;
    }

    public String getClassName() {
        
        return (className);
    }

    public void setClassName(String className) {
        
        this.className = className;
    }

    public String getMethodName() {
        
        return (methodName);
    }

    public void setMethodName(String methodName) {
        
        this.methodName = methodName;
    }
    
    public OPIRetailResponse getOPIRetailResponse() {
        
        return (opiRetailResponse);
    }

    public void setOPIRetailResponse(OPIRetailResponse opiRetailResponse) {
        
        this.opiRetailResponse = opiRetailResponse;
    }
    
    /**
     * The origin is prefixed only when both className and methodName are non-null. For example,
     * the throw in setResultAuthCode gives
     * "TransactionInquiryTransactionResponse.setResultAuthCode(EPSResult result, boolean
     * mandatory): Value cannot be null". With an origin set, a null message appears as the text
     * "null".
     */
    @Override
    public String getMessage() {
        
        if ((getClassName() != null) && (getMethodName() != null)) {
            
            return (getClassName() + "." + getMethodName() + ": " + super.getMessage());
        }
        else {
            
            return(super.getMessage());
        }
    }
}
