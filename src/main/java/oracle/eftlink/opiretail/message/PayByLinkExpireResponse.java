/*
 * Parses the PayByLink expire response, type "58", from SAX events, passing elements to the base
 * handler only after its own tag has opened.
 */
package oracle.eftlink.opiretail.message;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PayByLinkExpireResponse extends TransactionResponse {

	private static final long serialVersionUID = 1L;

	protected boolean isMine = false;

	public PayByLinkExpireResponse() {
		super("58");
	}
	
	// ***
	// *** SAXHandler methods - START ***
	// ***	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
		if (qName.equals(tagName)) {
			// We are parsing our own element...
			isMine = true;
		}
		// This class never resets isMine, so once the own tag opens, every later element is
		// forwarded.
		if (isMine) {
			currentTag = qName;
			super.startElement(uri, localName, qName, atts);
		}
	}
	
	// ***
	// *** SAXHandler methods - END ***
	// ***
}
