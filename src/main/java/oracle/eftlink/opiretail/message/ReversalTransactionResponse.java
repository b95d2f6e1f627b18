/*
 * Parses a standard reversal reply, type 04, using the same isMine scoping as the other responses:
 * only elements inside its own element are handled. The superclass sees each close before the
 * offline flag, merchant ID, terminal ID and print data are stored. setResultDetails then adds
 * those four to the superclass result.
 */
package oracle.eftlink.opiretail.message;

import java.util.Map;

import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This message processes a standard reversal response.
 * <br/>
 */
public class ReversalTransactionResponse extends TransactionResponse {

	private static final long	serialVersionUID = 1L;
	
	/**
	 * Indicates that the current sub-process belongs to this object.
	 */
	protected boolean isMine = false;

	/**
	 * Default Constructor.
	 */
	public ReversalTransactionResponse()
	{
		super("04");
	}

	/**
	 * @see org.xml.sax.helpers.DefaultHandler#startElement(String,String,String,Attributes)
	 */
	public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException
	{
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
			// The superclass handles each close first; the reversal-specific tags are mapped
			// afterwards from the same tagData.
			super.endElement(uri, localName, qName);
			
			if(qName != null)
			{
				try
				{
					switch(qName)
					{
						case "OfflineFlag": setOfflineFlag(tagData);
							break;
						case "MerchantId": setMerchantId(tagData);
							break;
						case "TerminalId": setTerminalId(tagData);
							break;
						case "PrintData": setPrintData(tagData);
							break;
					}
					
					if ( qName.equals(tagName) )
						isMine = false;
				}
				catch( ValidationException ve)
				{
					// Unless failures are ignored, a bad value ends the parse as a SAXException
					// wrapping the ValidationException.
					if ( ! ignoreDeserializationFailures)
						throw new SAXException(ve);
				}
			}
		}
		
		currentTag = null;
	}
	
	@Override
	public boolean setResultDetails(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request, EPSResult result, Map<String, Object> values) throws ValidationException
	{
		boolean okToContinue = super.setResultDetails(processor, request, result, values);

		// Only the offline flag is mandatory; the chain stops at the first step that returns
		// false, and that false is returned.
		if ( okToContinue )
			okToContinue = setResultOfflineFlag(true);
		
		if ( okToContinue )
			okToContinue = setResultMerchantId(result,false);
		
		if ( okToContinue )
			okToContinue = setResultTerminalId(result,false);
		
		if ( okToContinue )
			okToContinue = setResultPrintData(processor, request, result, values, false);
		
		return okToContinue;
	}
}
