/*
 * Parses the reply to a type 50 card read and maps it into an EPSResult. As a SAX handler,
 * startElement turns isMine on when the element named by tagName opens, and only then records
 * currentTag and passes the event on. endElement copies the text of each known child element into
 * its setter and turns isMine off when that element closes. Afterwards setResultDetails copies the
 * parsed values into the result in a fixed order.
 */
package oracle.eftlink.opiretail.message;

import java.util.Map;

import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This response to transType 50 performs a non-PCI read of card details.
 * <br/>
 */
public class ReadNonPCICardTransactionResponse extends TransactionResponse {
	
	private static final long	serialVersionUID = 1L;
	
	/**
	 * Indicates that the current sub-process belongs to this object.
	 */
	protected boolean isMine = false;

	/**
	 * Create a new instance.
	 */
	public ReadNonPCICardTransactionResponse()
	{
		super("50");
	}

	/**
	 * @see org.xml.sax.helpers.DefaultHandler#startElement(String,String,String,Attributes)
	 */
	public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException
	{
		// Elements outside this message's own element are ignored, because isMine stays false
		// until its opening tag is seen.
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
		// Closing tags are mapped only while inside the own element; currentTag is cleared in
		// every case.
		if ( isMine && qName != null)
		{
			try
			{
				switch(qName)
				{
					case "SequenceNo": setSequenceNo(tagData);
						break;
					case "TransType": setTransType(tagData);
						break;
					case "RespCode": setRespCode(tagData);
						break;
					case "RespText": setRespText(tagData);
						break;
					case "MiscellaneousData": setMiscellaneousData(tagData);
						break;
					case "PAN": setPan(tagData);
						break;
					case "ExpiryDate": setExpiryDate(tagData);
						break;
					case "EntryMode": setEntryMode(tagData);
						break;
					case "Track1Data": setTrack1Data(tagData);
						break;
					case "Track2Data": setTrack2Data(tagData);
						break;
					case "Track3Data": setTrack3Data(tagData);
						break;
					case "StartDate": setStartDate(tagData);
						break;
				}
				
				// Checked after the switch, so a child value is stored before the scope can end.
				if ( qName.equals(tagName) )
					isMine = false;
			}
			catch( ValidationException ve)
			{
				// A failed setter aborts the parse with the ValidationException wrapped, unless
				// failures are to be ignored, in which case that value is skipped and parsing goes
				// on.
				if ( ! ignoreDeserializationFailures)
					throw new SAXException(ve);
			}
		}
		
		currentTag = null;
	}
	
	@Override
	public boolean setResultDetails(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request, EPSResult result, Map<String, Object> values) throws ValidationException
	{
		// Starts from true instead of the superclass result, so trans type, response code and
		// response text are set here as the mandatory fields; each later step runs only while
		// every earlier one returned true.
		boolean okToContinue = true;

		if ( okToContinue )
			okToContinue = setResultTransType(true);

		if ( okToContinue )
			okToContinue = setResultRespCode(result,true);

		if ( okToContinue )
			okToContinue = setResultRespText(request, result, values, true);

		if ( okToContinue )
			okToContinue = setResultMiscellaneousData(result,false);

		if ( okToContinue )
			okToContinue = setResultPAN(result,false);

		if ( okToContinue )
			okToContinue = setResultTrack1Data(result,false);
		
		if ( okToContinue )
			okToContinue = setResultTrack2Data(result,false);
		
		if ( okToContinue )
			okToContinue = setResultTrack3Data(result,false);
		
		if ( okToContinue )
			okToContinue = setResultStartDate(result,false);
		
		if ( okToContinue )
			okToContinue = setResultExpiryDate(result,false);
		
		if ( okToContinue )
			okToContinue = setResultEntryMode(request, result, values, false);
		
		return okToContinue;
	}
}
