package oracle.eftlink.opiretail.message;

import java.util.Map;

import manito.eft.interfaces.DeviceRequest;
import manito.eft.interfaces.DeviceResponse;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Response to transaction type "66", carrying CustomerSelection and SelectionName.
 */
public class GetRadioButtonSelectionTransactionResponse extends TransactionResponse {
	private static final long serialVersionUID = 1L;

	protected boolean isMine = false;

	public GetRadioButtonSelectionTransactionResponse() {
		super("66");
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
		// determine if we are our ourselves
		if (qName.equals(tagName))
			isMine = true;

		// if we are us
		if (isMine) {
			// track this tags name
			currentTag = qName;

			// send attributed data onto the super
			super.startElement(uri, localName, qName, atts);
		}
	}

	/**
	 * Only the five tags below are captured, and super.endElement is not called.
	 */
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		// if we are us
		if (isMine) {
			// based on our tag, process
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
					case "CustomerSelection":
						setCustomerSelection(tagData);
						break;
					case "SelectionName":
						setSelectionName(tagData);
						break;
					}

					// if we are us
					if (qName.equals(tagName))
						// indicate we are no longer us
						isMine = false;
				} catch (ValidationException ve) {
					// With ignoreDeserializationFailures set, a field that fails validation is
					// left unset and parsing carries on.
					if (!ignoreDeserializationFailures)
						throw new SAXException(ve);
				}
			}
		}

		// reset the current tag
		currentTag = null;
	}

	/**
	 * Steps stop at the first one returning false. CustomerSelection is mandatory alongside
	 * TransType and RespCode, and it is the only step given the request. SelectionName is
	 * optional.
	 */
	@Override
	public boolean setResultDetails(OPIRetailMessageProcessor<DeviceRequest, DeviceResponse> processor, DeviceRequest request,
	   DeviceResponse result, Map<String, Object> values) throws ValidationException {
		// indicate if everything went OK; assume it did until told otherwise
		boolean okToContinue = true;

		// set TransType
		if (okToContinue)
			okToContinue = setResultTransType(true);

		// set Result Code
		if (okToContinue)
			okToContinue = setResultRespCode(result, true);
		
		// set Customer Selection
		if (okToContinue)
			okToContinue = setResultCustomerSelection(result, request, true);

		// set Selection Name
		if (okToContinue)
			okToContinue = setResultSelectionName(result, false);

		// everything went OK
		return okToContinue;
	}
}
