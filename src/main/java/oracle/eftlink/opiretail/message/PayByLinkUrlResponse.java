package oracle.eftlink.opiretail.message;

import java.time.OffsetDateTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

import manito.eft.interfaces.EPSPayByLink;
import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;
import oracle.eftlink.opiretail.util.GeneralUtils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The PayByLinkUrlResponse class provides a message implementation of the 56 transaction type
 * 
 */
public class PayByLinkUrlResponse extends TransactionResponse {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Indicates that the current sub-process belongs to this object.
	 */
	protected boolean isMine = false;

	/**
	 * The public fully qualified pay by link url.
	 */
	protected String url = "";
	
	/**
	 * The date and time that the pay by link url will expire.
	 */
	protected String expiresAt = "";

	/**
	 * Default Constructor.
	 */
	public PayByLinkUrlResponse()
	{
		super("56");
	}

	/**
	 * @see org.xml.sax.helpers.DefaultHandler#startElement(String,String,String,Attributes)
	 */
	public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException
	{
		// Elements before this message's own opening tag are ignored. Only from that tag on are
		// elements tracked and passed to the base handler.
		if ( qName.equals(tagName) )
			isMine = true;

		if ( isMine )
		{
			currentTag = qName;
			super.startElement(uri, localName, qName, atts);
		}
	}

	/**
	 * @see org.xml.sax.helpers.DefaultHandler#endElement(String,String,String)
	 */
	public void endElement(String uri, String localName, String qName) throws SAXException
	{
		if ( isMine )
		{
			// The base class handles the shared response fields first. The switch below then maps
			// only the pay by link fields, and tags it does not list fall through with no effect.
			super.endElement(uri, localName, qName);
			
			if(qName != null)
			{
				try
				{
					switch(qName)
					{
						case "MerchantId": setMerchantId(tagData);
							break;
						case "TerminalId": setTerminalId(tagData);
							break;
						case "URL": setUrl(tagData);
							break;
						case "ExpiresAt": setExpiresAt(tagData);
							break;
					}
					
					// Tracking stops only at this message's own closing tag, so elements after it
					// are ignored.
					if ( qName.equals(tagName) )
						isMine = false;
				}
				catch( ValidationException ve)
				{
					// When failures are ignored, the rejected value is dropped and the field keeps
					// whatever it held before.
					if ( ! ignoreDeserializationFailures)
						throw new SAXException(ve);
				}
			}
		}
		
		// Cleared on every closing tag, whether or not this message is tracking.
		currentTag = null;
	}
	
	@Override
	public boolean setResultDetails(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request, EPSResult result, Map<String, Object> values) throws ValidationException
	{
		// The base results are applied first. Each later step runs only while every earlier one
		// returned true, and all four pay by link fields are optional here.
		boolean okToContinue = super.setResultDetails(processor, request, result, values);

		if ( okToContinue )
			okToContinue = setResultMerchantId(result,false);
		
		if ( okToContinue )
			okToContinue = setResultTerminalId(result,false);

		if ( okToContinue )
			okToContinue = setResultUrl(result,false);
		
		if ( okToContinue )
			okToContinue = setResultExpiresAt(result,false);

		return okToContinue;
	}

	/**
	 * @param argUrl - The public fully qualified pay by link url.
	*/
	public void setUrl(String argUrl) throws ValidationException
	{
		// Null is rejected, and so is a length above URL_MAX_LENGTH. An empty string is accepted.
		if ( argUrl == null )
			throw new ValidationException(getClass().getSimpleName(), "setUrl(String url)", "Value cannot be null");
		
		if ( argUrl.length() > URL_MAX_LENGTH )
			throw new ValidationException(getClass().getSimpleName(), "setUrl(String url)", GeneralUtils.getTextReplaceParams("Value too small or large: found length: {0}, expected length {1}", String.valueOf(argUrl.length()), String.valueOf(URL_MAX_LENGTH)));
		
		url = argUrl;
	}

	/**
	 * @param argExpiresAt - The date and time that the pay by link url will expire.
	*/
	public void setExpiresAt(String argExpiresAt) throws ValidationException
	{
		if ( argExpiresAt == null )
			throw new ValidationException(getClass().getSimpleName(), "setExpiresAt(String expiresAt)", "Value cannot be null");
		
		try
		{
			// The text must carry an explicit offset, such as Z or +01:00; a local time with no
			// offset fails to parse. Only the original string is stored, and the parsed value is
			// discarded.
			ZonedDateTime.parse( argExpiresAt, DateTimeFormatter.ISO_OFFSET_DATE_TIME );
			expiresAt = argExpiresAt;
		}
		catch( Exception e)
		{
			// Passed as not mandatory, so expiresAt keeps its previous value, which starts as
			// empty.
			postProcessValidationFailure(false, e, getClass().getSimpleName(), "expiresAt", "setExpiresAt");
		}
		
	}

	/**
	 * @param result - used to set the result
	 * @return - false if not processed
	*/
	protected boolean setResultUrl(EPSResult result, boolean mandatory) throws ValidationException
	{
		try
		{
			// An existing EPSPayByLink is reused so that the URL and expiry steps fill in the same
			// object, whichever of them runs first.
			EPSPayByLink epsPayByLink = result.getPayByLink();
			
			if ( epsPayByLink == null )
				epsPayByLink = new EPSPayByLink();
			
			epsPayByLink.setUrl(url);
			result.setPayByLink(epsPayByLink);
		}
		catch (Exception e)
		{
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "URL", "setResultUrl");
		}
		
		// Always returns true. Any failure is reported only through postProcessValidationFailure.
		return true;
	}

	/**
	 * @param result - used to set the result
	 * @return - false if not processed
	*/
	protected boolean setResultExpiresAt(EPSResult result, boolean mandatory) throws ValidationException
	{
		// An empty value means no ExpiresAt tag was accepted. In that case
		// preProcessValidationFailure decides the return value.
		if ( expiresAt != null && expiresAt.length() != 0 )
		{
			try
			{
				// converting the string date back to an OffsetDateTime to ensure we have a valid format
				OffsetDateTime.parse( expiresAt );
				
				EPSPayByLink epsPayByLink = result.getPayByLink();
				
				if ( epsPayByLink == null )
					epsPayByLink = new EPSPayByLink();
				
				epsPayByLink.setExpiresAt(expiresAt);
				result.setPayByLink(epsPayByLink);
			}
			catch (Exception e)
			{
				postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "expiresAt", "setResultExpiresAt");
			}
			
			return true;
		}
		
		else
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "expiresAt", "setResultExpiresAt", "EPSResult result, boolean mandatory", ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, "Value cannot be null");
	}

}
