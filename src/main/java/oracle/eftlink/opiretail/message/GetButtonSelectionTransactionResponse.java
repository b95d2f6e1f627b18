package oracle.eftlink.opiretail.message;

import java.util.Map;

import manito.eft.interfaces.DeviceRequest;
import manito.eft.interfaces.DeviceResponse;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p>
 * Java mapping of response for the OPI Retail Get Button Selection Field Transaction Type.
 * </p>
 */
public class GetButtonSelectionTransactionResponse extends TransactionResponse
{

    /** Unique class identifier required for Serializable classes. */
    private static final long serialVersionUID = 1L;

    /** Indicates if parsing is currently inside the tag of this message. */
    protected boolean isMine = false;
    
    /**
     * Constructor
     */
    public GetButtonSelectionTransactionResponse()
    {
        // Matches the code set by GetButtonSelectionTransactionRequest.
        super("65");
    }
    
    /**
     * Override/replacement version of SAXDefaultHandler.startElement. 
     * <p>
     * Intercepts SAX startElement event and sets processing to be inside or outside of this tag and sets the current parsing
     * tag. Intercepts events for all tags but only those with tag names corresponding to elements of the
     * GetButtonSelectionTransactionResponse structure are acted upon. Other tags are ignored.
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
            // Entering the element named by tagName switches this handler on. Earlier tags are
            // ignored entirely.
            isMine = true;
        }
        if (isMine)
        {
            // Every tag inside the message becomes currentTag and reaches the superclass, known or
            // not.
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
                // Besides the common fields, this type reads CustomerSelection and SelectionName.
                // Any other tag is ignored.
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
                    case "SelectionName":
                        setSelectionName(tagData);
                        break;
                }
                
                // Check if we are finished with processing this tag.
                if (qName.equals(tagName))
                {
                    // Only the message's own closing tag ends the scope. Field tags leave isMine
                    // set.
                    isMine = false;
                }
            }
            catch (ValidationException ve)
            {
                // When ignoreDeserializationFailures is set, the rejected field is dropped and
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
        // Steps run in order and stop at the first false. TransType, RespCode and
        // CustomerSelection are mandatory; SelectionName is optional.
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
            // The request is passed through so the customer-selection step can consult it
            // alongside the parsed value.
            okToContinue = setResultCustomerSelection(result, request, true);
        }
        
        if (okToContinue)
        {
            okToContinue = setResultSelectionName(result, false);
        }
        return okToContinue;
    }
}
