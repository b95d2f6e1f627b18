package oracle.eftlink.opiretail.message;

import java.util.Map;

import manito.eft.common.Utils;
import manito.eft.common.log.EPSLogger;
import manito.eft.interfaces.DeviceRequest;
import manito.eft.interfaces.DeviceResponse;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p>
 * Java mapping of response for the OPI Retail Get Customer Verification Transaction Type.
 * </p>
 */
@SuppressWarnings("javadoc")
public class GetCustomerVerificationTransactionResponse extends TransactionResponse
{

    /** Unique class identifier required for Serializable classes. */
    private static final long serialVersionUID = 1L;

    /** Used to filter the log output for this class. */
    private static final EPSLogger LOG = EPSLogger.getEPSLogger(GetCustomerVerificationTransactionResponse.class);
    
    /** Indicates if parsing is currently inside the tag of this message. */
    protected boolean isMine = false;
    
    /**
     * Constructor
     */
    public GetCustomerVerificationTransactionResponse()
    {
        // Matches the code set by GetCustomerVerificationTransactionRequest.
        super("60");
    }

    /**
     * Override/replacement version of SAXDefaultHandler.startElement. 
     * <p>
     * Intercepts SAX startElement event and sets processing to be inside or outside of this tag and sets the current parsing
     * tag. Intercepts events for all tags but only those with tag names corresponding to elements of the
     * GetCustomerVerificationTransactionResponse structure are acted upon. Other tags are ignored.
     * </p>
     * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String, java.lang.String, java.lang.String,
     *      org.xml.sax.Attributes)
     */    
    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException
    {
        // Check if processing this tag is of interest
        if (qName.equals(tagName))
        {
            // Entering the element named by tagName switches this handler on. Tags before it are
            // ignored.
            isMine = true;
        }
        if (isMine)
        {
            // Every tag inside the message becomes currentTag and reaches the superclass.
            currentTag = qName;
            super.startElement(uri, localName, qName, atts);
        }
    }

    /**
     * Override/replacement version of SAXDefaultHandler.endElement. 
     * <p>
     * Intercepts SAX endElement event and verifies whether tag is to be processed. If so, stores the message data using the
     * corresponding set method for the tag. Other tags are ignored.
     * </p>
     * <p>
     * If validation fails, a {@code SAXException} is only thrown in the case where {@code ignoreDeserializationFailures} is
     * set to {@code false};
     * </p>
     * 
     * @see org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException
    {
        // End events outside this message store nothing, but currentTag is still cleared below.
        if (isMine && (qName != null))
        {
            try
            {
                // Besides the common fields, this type reads only CustomerSelection. Other tags
                // are ignored.
                switch (qName)
                {
                    case "SequenceNo":
                        setSequenceNo(tagData);
                        break;
                    case "TransType":
                        setTransType(tagData);
                        break;
                    case "RespCode":
                        setRespCode(tagData);
                        break;
                    case "CustomerSelection":
                        setCustomerSelection(tagData);
                        break;
                }
    
                // Check if we are finished with processing this tag.
                if (qName.equals(tagName))
                {
                    // Only the message's own closing tag ends the scope.
                    isMine = false;
                }
            }
            catch (ValidationException ve)
            {
                // When ignoreDeserializationFailures is set, a rejected field is dropped and
                // parsing continues.
                if (!ignoreDeserializationFailures)
                {
                    throw new SAXException(ve);
                }
            }
        }
        currentTag = null;
    }
    
    /**
     * Override version of TransactionResponse's {@code setResultDetails} method. Used to retrieve the Result fields from the
     * request and response fields and sets them within the {@code OPIRetailMessageProcessor's} result object. Ignores all
     * nullable values.
     * 
     * @param processor the reference to the current {@code OPIRetailMessageProcessor} object.
     * @param request the {@code DeviceRequest} object nearest in the origination call stack.
     * @param values the variables/parameters available to the operation.
     * @throws ValidationException if an unexpected null is encountered or a field value is not accepted, an exception is
     *             raised containing a reference to the code point and information about the failure.
     * @return a flag to indicate whether fields should continue to be processed ({@code true}) or not ({@code false}).
     * @see oracle.eftlink.opiretail.message.TransactionResponse#setResultDetails(oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor,
     *      manito.eft.interfaces.DeviceRequest, manito.eft.interfaces.DeviceResponse, java.util.Map)
     */
    @Override
    public boolean setResultDetails(OPIRetailMessageProcessor<DeviceRequest, DeviceResponse> processor, DeviceRequest request,
        DeviceResponse result, Map<String, Object> values) throws ValidationException
    {
        // Stops at the first step that returns false. CustomerSelection is passed as mandatory, so
        // an empty value throws here instead of being skipped.
        boolean okToContinue = true;

        if (okToContinue)
        {
            okToContinue = setResultTransType(true);
        }

        if (okToContinue)
        {
            okToContinue = setResultRespCode(result, true);
        }
        
        if (okToContinue)
        {
            // This call reaches the override below, not the superclass version.
            okToContinue = setResultCustomerSelection(result, request, true);
        }
        
        return okToContinue;
    }

    /**
     * Override version of {@code setResultCustomerSelection} used to ensure a non-null value is provided for mandatory values.
     * <p>
     * <b>Note That: </b> Operator input of Accept ('1') is returned as 'Y' and any other value is returned as 'N'.
     * </p>
     * 
     * @param result the response object to be returned for the service.
     * @param mandatory a flag to indicate if the field is mandatory for the request being processed.
     * @throws ValidationException if an unexpected null is encountered or a field value is not accepted, an exception is
     *             raised containing a reference to the code point and information about the failure.
     * @return a flag to indicate whether fields should continue to be processed ({@code true}) or not ({@code false}).
     * @see oracle.eftlink.opiretail.message.TransactionResponse#setResultCustomerSelection(manito.eft.interfaces.DeviceResponse,
     *      manito.eft.interfaces.DeviceRequest, boolean)
     */
    @Override
    protected boolean setResultCustomerSelection(DeviceResponse result, DeviceRequest request, boolean mandatory)
        throws ValidationException
    {
        // A missing customerSelection fails when mandatory, otherwise it is skipped.
        if (Utils.isNullOrEmpty(getCustomerSelection()))
        {
            if (mandatory)
            {
                throw new ValidationException(getClass().getSimpleName(),
                    "setResultCustomerSelection(DeviceResponse result, DeviceRequest request, boolean mandatory)", ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, "Value cannot be null");
            }
            // When the field is not mandatory, the result's operator input is left untouched and
            // processing continues.
            LOG.debug(getClass().getSimpleName()
                + ".setResultCustomerSelection: customerSelection ignored as not mandatory");
            return true;
        }
        // The match is exact on "1" only. "1" gives "Y", while any other non-empty value, such as
        // "0", "2" or " 1", gives "N".
        result.setOperatorInput(getCustomerSelection().equals("1") ? "Y" : "N");
        // This override never returns false; it either throws or returns true.
        return true;
    }
}
