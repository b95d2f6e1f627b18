/*
 * Parses the line item advice response for code "43" from SAX events. It captures only inside the
 * tagName element and keeps SequenceNo, TransType and RespCode. setResultDetails then checks the
 * transaction type and copies the response code into the EPS result.
 */
package oracle.eftlink.opiretail.message;

import java.util.Map;

import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Line item advice transaction response parser.
 */
public class LineItemAdviceTransactionResponse extends TransactionResponse {

	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = 1L;

	protected boolean isMine = false;
	
	public LineItemAdviceTransactionResponse() {
		super("43");
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes atts) throws SAXException {
		if (qName.equals(tagName)) {
			isMine = true;
		}
		if (isMine) {
			currentTag = qName;
			super.startElement(uri, localName, qName, atts);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (isMine) {
			if (qName != null) {
				try {
					switch (qName) {
						case "SequenceNo":
							setSequenceNo(tagData);
							break;
						case "TransType":
							setTransType(tagData);
							break;
						case "RespCode":
							setRespCode(tagData);
							break;
					}
	
					// Capturing ends when the tagName element closes, and later elements are
					// ignored until it opens again.
					if (qName.equals(tagName)) {
						isMine = false;
					}
				} catch (ValidationException ve) {
					// A rejected value is dropped when ignoreDeserializationFailures is set;
					// otherwise it aborts the parse as a SAXException.
					if (!ignoreDeserializationFailures) {
						throw new SAXException(ve);
					}
				}
			}
		}
		currentTag = null;
	}
	
	/**
	 * Set EPS result.
	 */
	@Override
	public boolean setResultDetails(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request, EPSResult result,
			Map<String, Object> values) throws ValidationException {
		// Starts from true rather than from a superclass result, so only the two calls below
		// decide the outcome. The response code is copied only if setResultTransType returns true.
		boolean okToContinue = true;

	    if (okToContinue) okToContinue = setResultTransType(true);
		if (okToContinue) okToContinue = setResultRespCode(result, true);
		
		return okToContinue;
	}	
}
