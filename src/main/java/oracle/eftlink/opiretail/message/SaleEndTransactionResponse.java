/*
 * Reads the type-45 reply from SAX events and copies it into the EPS result. The isMine flag
 * limits parsing to elements inside this message's own tag, and setResultDetails then sets only
 * the transaction type and response code, both as mandatory.
 */
package oracle.eftlink.opiretail.message;

import java.util.Map;

import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * SaleEndTransactionResponse (TransType 45)
 *
 */
public class SaleEndTransactionResponse extends TransactionResponse {

	private static final long serialVersionUID = 1L;

	/**
	 * True from the start of the element named tagName until its end tag; while false, start and
	 * end events leave this object untouched.
	 */
	protected boolean isMine = false;

	/**
	 *  Constructor
	 */

	public SaleEndTransactionResponse() {
		super("45");
	}

	/**
	 *  SAX parsing start of data element
	 */

	public void startElement(String namespaceURI, String localName, String element, Attributes attributes) throws SAXException {
		if (element.equals(this.tagName)) this.isMine = true;
		if (isMine) {
			currentTag = element;
			super.startElement(namespaceURI, localName, element, attributes);
		}
	}

	/**
	 *  SAX parsing end of data element
	 */

	public void endElement(String namespaceURI, String localName, String element) throws SAXException {
		if (isMine) {
			if (element != null) {
				try {
					switch (element) {
					case "SequenceNo":
						this.setSequenceNo(tagData);
						break;
					case "TransType":
						this.setTransType(tagData);
						break;
					case "RespCode":
						this.setRespCode(tagData);
						break;

					default:
						break;
					}
					// Leaving our own closing tag stops capture, so later sibling elements in the
					// same document are ignored.
					if (element.equals(this.tagName)) this.isMine = false;
				} catch (ValidationException ve) {
					if (!ignoreDeserializationFailures) throw new SAXException(ve);  
				}
			}
		}
		currentTag = null;
	}

	/**
	 * No super call is made here; each step runs only while the previous one returned true.
	 */
	public boolean setResultDetails(OPIRetailMessageProcessor<EPSRequest, EPSResult> msgProc, EPSRequest request, EPSResult result, Map<java.lang.String, Object> msgValues) throws ValidationException {
		boolean okToContinue = true;

		if (okToContinue) okToContinue = this.setResultTransType(true);

		if (okToContinue) okToContinue = this.setResultRespCode(result, true);

		return(okToContinue);
	}

}
