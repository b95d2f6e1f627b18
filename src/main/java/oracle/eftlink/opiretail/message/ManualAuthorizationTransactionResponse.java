/*
 * Parses the manual authorization response for code "37". startElement and endElement capture only
 * the events inside the tagName element and forward them to the superclass. They also set the
 * offline flag, token, issuer, PAN, expiry, entry mode, merchant, terminal and print data from
 * tagData. setResultDetails applies the superclass mapping and then these fields in order,
 * stopping at the first setter that returns false.
 */
package oracle.eftlink.opiretail.message;

import java.util.Map;

import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Manual authorization transaction response parser.
 */
public class ManualAuthorizationTransactionResponse extends TransactionResponse {

	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = 1L;

	protected boolean isMine = false;
	
	public ManualAuthorizationTransactionResponse() {
		super("37");
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes atts) throws SAXException {
		// Checked before the isMine test, so the opening tagName element itself is recorded and
		// forwarded.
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
			// The superclass handles the event first; element names with no case below are left to
			// it alone.
			super.endElement(uri, localName,qName);
			
			if (qName != null) {
				try {
					switch (qName) {
					case "OfflineFlag":
						setOfflineFlag(tagData);
						break;
					case "TransToken":
						setTransToken(tagData);
						break;
					case "IssuerId":
						setIssuerId(tagData);
						break;
					case "PAN":
						setPan(tagData);
						break;
					case "ExpiryDate":
						setExpiryDate(tagData);
						break;
					case "EntryMode":
						setEntryMode(tagData);
						break;
					case "MerchantId":
						setMerchantId(tagData);
						break;
					case "TerminalId":
						setTerminalId(tagData);
						break;
					case "PrintData":
						setPrintData(tagData);
						break;
					}
	
					// Capturing ends with the closing tagName element, and later elements are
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
		// Reset on every end event, so currentTag never names an element that has already closed.
		currentTag = null;
	}
	
	@Override
	public boolean setResultDetails(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request, EPSResult result, 
			Map<String, Object> values) throws ValidationException {
		// Each later setter runs only if all the ones before it returned true, so one false leaves
		// the remaining result fields untouched and is returned.
		boolean okToContinue = super.setResultDetails(processor, request, result, values);
		
		if (okToContinue) okToContinue = setResultOfflineFlag(true);
		if (okToContinue) okToContinue = setResultTransToken(result,values, false);
		if (okToContinue) okToContinue = setResultIssuerId(result, values, false);
		if (okToContinue) okToContinue = setResultPAN(result, false);
		if (okToContinue) okToContinue = setResultExpiryDate(result, false);
		if (okToContinue) okToContinue = setResultEntryMode(request, result, values, false);
		if (okToContinue) okToContinue = setResultMerchantId(result, false);
		if (okToContinue) okToContinue = setResultTerminalId(result, false);
		if (okToContinue) okToContinue = setResultPrintData(processor, request, result, values, false);

		return okToContinue;
	}
}
