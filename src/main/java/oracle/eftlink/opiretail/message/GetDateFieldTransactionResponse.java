package oracle.eftlink.opiretail.message;

import java.text.ParseException;
import java.util.Map;

import manito.eft.common.Utils;
import manito.eft.common.log.EPSLogger;
import manito.eft.interfaces.DeviceRequest;
import manito.eft.interfaces.DeviceResponse;
import manito.eft.interfaces.PinpadInput;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;
import oracle.eftlink.opiretail.util.GeneralUtils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p>
 * Java mapping of response for the OPI Retail Get Date Field Transaction Type.
 * </p>
 */
@SuppressWarnings("javadoc")
public class GetDateFieldTransactionResponse extends TransactionResponse
{

    /** Unique class identifier required for Serializable classes. */
    private static final long serialVersionUID = 1L;

    /** Used to filter the log output for this class. */
    private static final EPSLogger LOG = EPSLogger.getEPSLogger(GetDateFieldTransactionResponse.class);

    /** Indicates if parsing is currently inside the tag of this message. */
    protected boolean isMine = false;
    
    /**
     * Constructor
     */
    public GetDateFieldTransactionResponse()
    {
        // Matches the code set by GetDateFieldTransactionRequest.
        super("64");
    }

    /**
     * Override/replacement version of SAXDefaultHandler.startElement. 
     * <p>
     * Intercepts SAX startElement event and sets processing to be inside or outside of this tag and sets the current parsing
     * tag. Intercepts events for all tags but only those with tag names corresponding to elements of the
     * GetDateFieldTransactionResponse structure are acted upon. Other tags are ignored.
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
                // Value is stored here exactly as received. Any conversion to ISO 8601 happens
                // later, in setResultValue.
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
                    case "DataName":
                        setDataName(tagData);
                        break;
                    case "Value":
                        setValue(tagData);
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
        boolean okToContinue;
        // Stays -1 when the request has no pinpad inputs. That id is then written into the result
        // by setResultValue.
        int inputId = -1;

        if ((request.getPinpadInputList() != null) && request.getPinpadInputList().length > 0)
        {
            inputId = request.getPinpadInputList()[0].getId();
        }
        
        // Each step runs only while the previous one returned true. DataName and Value are
        // optional.
        okToContinue = true;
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
            okToContinue = setResultDataName(result, false);
        }

        if (okToContinue)
        {
            // This call reaches the date-checking override below.
            okToContinue = setResultValue(result, inputId, false);
        }
        return okToContinue;
    }

    /**
     * Override version of {@code setResultValue} used to substitute for the superclass method whilst validating input. The
     * response value is extracted from the OPIRetail field {@code Value}.
     * <p>
     * If the value is not formatted according to ISO 8601, i.e. YYYY-MM-DD, it is converted to this format, provided it can
     * be parsed as a date.
     * </p>
     * 
     * @param result the response object to be returned for the service.
     * @param inputId the ID of the pin pad input data corresponding to the result.
     * @param mandatory a flag to indicate if the field is mandatory for the request being processed.
     * @throws ValidationException if an unexpected null is encountered or a field value is not accepted, an exception is
     *             raised containing a reference to the code point and information about the failure.
     * @return a flag to indicate whether fields should continue to be processed ({@code true}) or not ({@code false}).
     * @see oracle.eftlink.opiretail.message.TransactionResponse#setResultValue(manito.eft.interfaces.DeviceResponse, int,
     *      boolean)
     */
    @Override
    protected boolean setResultValue(DeviceResponse result, int inputId, boolean mandatory) throws ValidationException
    {
        // With mandatory false, as setResultDetails passes it, an empty value returns true and
        // leaves the result's pinpad input list untouched.
        if (Utils.isNullOrEmpty(getValue()))
        {
            if (mandatory)
            {
                throw new ValidationException(getClass().getSimpleName(),
                    "setResultValue(DeviceResponse result, int inputId, boolean mandatory)", ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, "Value cannot be null");
            }
            LOG.debug(getClass().getSimpleName() + ".setResultValue: resultVale ignored as not mandatory");
            return true;
        }
        
        // Validate GetDateField response format is ISO 8601.
        if (!GeneralUtils.isISO8601DateFormat(getValue()))
		{
            // Not already in ISO 8601 format so convert to date and then to ISO 8601 format.
			String convertedDate;
            try
            {
				// A null from the converter keeps the original value, which is then stored
				// unchanged. On success, setValue replaces the value on this response, so getValue
				// returns the converted form from here on.
				if ((convertedDate = GeneralUtils.convertToISO8601DateString(getValue())) != null)
				{
					setValue(convertedDate);
				}
            }
            catch (ParseException pe)
			{
				// The message quotes the unconverted value, because setValue was not reached.
				throw new ValidationException(getClass().getSimpleName(),
					"setResultValue(DeviceResponse result, int inputId, boolean mandatory)", ValidationException.E_OPI_RESPONSE_FORMAT_ERROR,
					GeneralUtils.getTextReplaceParams(
						"ISO 8601 date format(YYYY-MM-DD) only expected, found: {0}",
							getValue()));
			}            
		}
		
        // inputId may be -1 when the request had no inputs. The result's pinpad input list is
        // replaced by this single entry, not appended to.
        PinpadInput input = new PinpadInput(inputId);
        input.setValue(getValue());
        result.setPinpadInputList(new PinpadInput[]
        { input });
        return true;
    }
}
