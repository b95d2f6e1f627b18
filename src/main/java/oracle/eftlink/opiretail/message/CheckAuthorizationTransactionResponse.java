package oracle.eftlink.opiretail.message;

import java.util.Map;

import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This class implements the Check Authorisation Transaction Response.
 * 
 */
public class CheckAuthorizationTransactionResponse extends TransactionResponse {

	private static final long serialVersionUID = 1L;

	/**
	 * This variable keeps track of whether this Object is the object to be
	 * serialized/deserialized
	 */
	protected boolean isMine = false;

	/**
	 * Constructor for CheckAuthorizationTransactionResponse
	 */
	public CheckAuthorizationTransactionResponse() {
		super("51");
	} // public CheckAuthorizationTransactionResponse()

	/**
	 * This method is used when the Object is deserialized.
	 * 
	 * @param uri
	 *                   Fully qualified URI of the tag.
	 * @param localName
	 *                   Local name of the tag.
	 * @param qName
	 *                   Qualified name of the tag.
	 * @param atts
	 *                   Attributes information on the tag.
	 * 
	 * @exception SAXException
	 */
	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {

		// Opening the element named tagName marks this object as the owner. Until that element
		// closes, each nested tag is recorded and handed to the base handler; tags outside it are
		// ignored.
		if (qName.equals(tagName)) {
			isMine = true;
		}

		if (isMine) {

			// currentTag holds the element now open and is cleared again on every end tag.
			currentTag = qName;

			super.startElement(uri, localName, qName, atts);
		}
	} // public void startElement(String uri, String localName, String qName,
	  // Attributes atts) throws SAXException

	/**
	 * This method is used when the Object is deserialized.
	 * 
	 * @param uri
	 *                   Fully qualified URI of the tag.
	 * @param localName
	 *                   Local name of the tag.
	 * @param qName
	 *                   Qualified name of the tag.
	 * 
	 * @exception SAXException
	 */
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {

		if (isMine) {

			// The base handler sees each end tag before the switch below stores this response's
			// own fields.
			super.endElement(uri, localName, qName);

			if (qName != null) {
				try {
					// Each case stores the text collected for the element that just closed. Tag
					// names not listed here are left to the base handler only.
					switch (qName) {
						case "TransAmount":
							setTransAmount(tagData);
							break;
						case "OfflineFlag":
							setOfflineFlag(tagData);
							break;
						case "AuthCode":
							setAuthCode(tagData);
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
						case "ElectronicSignature":
							setElectronicSignature(tagData);
							break;
						case "MimeType":
							setMimeType(tagData);
							break;
					}

					// Ownership ends only on the closing tag of the element that started it, so
					// nested end tags never reset it.
					if (qName.equals(tagName)) {
						isMine = false;
					}
				} catch (ValidationException ve) {
					// With failures ignored, the value that failed validation is skipped and
					// parsing goes on. Otherwise it is wrapped in a SAXException, which stops the
					// parse.
					if (!ignoreDeserializationFailures) {
						throw new SAXException(ve);
					}
				}
			}
		}

		// Cleared on every end tag, including tags outside this object's element.
		currentTag = null;
	} // public void endElement(String uri, String localName, String qName) throws
	  // SAXException

	/**
	 * This method sets the necessary request data on the equivalent PML Object after
	 * sending the Object.
	 * 
	 * @param processor
	 *                      OPIRetailMessageProcessor currently processing the
	 *                      request.
	 * @param request
	 *                      EPSRequest request that we are to populate.
	 * @param result
	 *                      EPSResult result that was returned from this request.
	 * 
	 * @exception ValidationException
	 */
	@Override
	public boolean setResultDetails(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request, EPSResult result, Map<String, Object> values) throws ValidationException {

		// Each step runs only while every earlier one returned true. The first false skips all
		// later setters and is returned as is.
		boolean okToContinue = super.setResultDetails(processor, request, result, values);

		if (okToContinue) {
			okToContinue = setResultTransAmount(result, false);
		}

		if (okToContinue) {
			// OfflineFlag is the only field here called with true; all the others pass false.
			okToContinue = setResultOfflineFlag(true);
		}

		if (okToContinue) {
			okToContinue = setResultAuthCode(result, false);
		}

		if (okToContinue) {
			okToContinue = setResultMerchantId(result, false);
		}

		if (okToContinue) {
			okToContinue = setResultTerminalId(result, false);
		}

		if (okToContinue) {
			okToContinue = setResultPrintData(processor, request, result, values, false);
		}

		if (okToContinue) {
			okToContinue = setResultElectronicSignature(processor, result, values, false);
		}

		if (okToContinue) {
			okToContinue = setResultMimeType(result, false);
		}

		return okToContinue;
	}
}
