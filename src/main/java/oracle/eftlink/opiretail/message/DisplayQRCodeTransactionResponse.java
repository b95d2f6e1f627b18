package oracle.eftlink.opiretail.message;

import java.util.Map;

import manito.eft.interfaces.DeviceRequest;
import manito.eft.interfaces.DeviceResponse;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This class implements the Display QR Code Response.
 * 
 */
public class DisplayQRCodeTransactionResponse extends TransactionResponse {

	private static final long serialVersionUID = 1L;

	/**
	 * This variable keeps track of whether this Object is the object to be
	 * serialized/deserialized
	 */
	protected boolean isMine = false;

	/**
	 * Constructor for DisplayQRCodeTransactionResponse.
	 */
	public DisplayQRCodeTransactionResponse() {
		// Same code as DisplayQRCodeTransactionRequest sets with setTransType.
		super("68");
	} // DisplayQRCodeTransactionResponse()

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
		// closes, nested tags are recorded and passed to the base handler.
		if (qName.equals(tagName)) {
			isMine = true;
		}

		if (isMine) {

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

		// This handler does not call super.endElement. Only SequenceNo, TransType and RespCode are
		// stored here, and other closed tags are ignored.
		if (isMine && qName != null) {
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

				// Ownership ends only on the closing tag of the element that started it.
				if (qName.equals(tagName)) {
					isMine = false;
				}
			} catch (ValidationException ve) {
				// With failures ignored, the value that failed is skipped and parsing continues.
				// Otherwise the SAXException stops the parse.
				if (!ignoreDeserializationFailures) {
					throw new SAXException(ve);
				}
			}
		}

		// Cleared on every end tag, whether or not this object owns it.
		currentTag = null;
	} // public void endElement(String uri, String localName, String qName)
	  // throws SAXException

	/**
	 * This method sets the necessary response data on the equivalent PML Object
	 * after a response has been obtained.
	 * 
	 * @param processor
	 *                      OPIRetailMessageProcessor currently processing the
	 *                      request.
	 * @param request
	 *                      DeviceRequest request that we are to populate.
	 * @param result
	 *                      DeviceResponse result that was returned from this request.
	 * 
	 * @exception ValidationException
	 */
	@Override
	public boolean setResultDetails(OPIRetailMessageProcessor<DeviceRequest, DeviceResponse> processor, DeviceRequest request, DeviceResponse result, Map<String, Object> values) throws ValidationException {

		// Starts from true rather than from the base class result, so only TransType and RespCode
		// decide the outcome. RespCode is not set if TransType returns false.
		boolean okToContinue = true;

		if (okToContinue) {
			okToContinue = setResultTransType(true);
		}

		if (okToContinue) {
			okToContinue = setResultRespCode(result, true);
		}

		return okToContinue;
	} // public boolean setResultDetails(OPIRetailMessageProcessor<DeviceRequest, DeviceResponse> processor,
	  // DeviceRequest request, DeviceResponse result, Map<String, Object> values) throws
	  // ValidationException
}
