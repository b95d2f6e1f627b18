package oracle.eftlink.opiretail.message;

import java.util.Map;

import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Response to transaction type "32".
 */
public class GiftSVCCloseCardTransactionResponse extends TransactionResponse {
	private static final long serialVersionUID = 1L;

	/**
	 * Set when the element named tagName opens and cleared when it closes. Tags outside it reach
	 * neither super nor the switch below.
	 */
	protected boolean isMine = false;

	public GiftSVCCloseCardTransactionResponse() {
		super("32");
	}

	@Override
	public void startElement(String uri, String localName, String qName,Attributes atts) throws SAXException {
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
	 * Unlike the device responses, every closing tag inside the element is first handed to
	 * super.endElement. The switch then maps the gift card fields.
	 */
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		// if we are us
		if (isMine) {			
			// send attributed data onto the super
			super.endElement(uri, localName, qName);

			// based on our tag, process
			if (qName != null) {
				try {
					switch (qName) {
					case "TransAmount":
						setTransAmount(tagData);
						break;
					case "OfflineFlag":
						setOfflineFlag(tagData);
						break;
					case "TransToken":
						setTransToken(tagData);
						break;
					case "AuthCode":
						setAuthCode(tagData);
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
					case "Balance":
						setBalance(tagData);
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
					case "ProviderID":
						setProviderID(tagData);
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
	 * The super sets the common details first, and if it returns false nothing below runs.
	 * OfflineFlag is the only mandatory field among these, and processing stops at the first step
	 * returning false.
	 */
	@Override
	public boolean setResultDetails(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request, EPSResult result,
			Map<String, Object> values) throws ValidationException {
		// let the super set the common result details
		boolean okToContinue = super.setResultDetails(processor, request, result, values);

		// set TransAmount
		if (okToContinue)
			okToContinue = setResultTransAmount(result, false);

		// set OfflineFlag
		if (okToContinue)
			okToContinue = setResultOfflineFlag(true);

		// set TransToken
		if (okToContinue)
			okToContinue = setResultTransToken(result, values, false);

		// set AuthCode
		if (okToContinue)
			okToContinue = setResultAuthCode(result, false);

		// set IssuerId
		if (okToContinue)
			okToContinue = setResultIssuerId(result, values, false);

		// set PAN
		if (okToContinue)
			okToContinue = setResultPAN(result, false);
		
		//Set ExpiryDate
		if (okToContinue)
			okToContinue = setResultExpiryDate(result, false);

		// set EntryMode
		if (okToContinue)
			okToContinue = setResultEntryMode(request, result, values, false);

		// set Balance
		if (okToContinue)
			okToContinue = setResultBalance(result, false);

		// set MerchantId
		if (okToContinue)
			okToContinue = setResultMerchantId(result, false);

		// set TerminalId
		if (okToContinue)
			okToContinue = setResultTerminalId(result, false);

		// set PrintData
		if (okToContinue)
			okToContinue = setResultPrintData(processor, request, result, values, false);

		// set Electronic Signature
		if (okToContinue)
			okToContinue = setResultElectronicSignature(processor, result, values, false);

		// set MimeType
		if (okToContinue)
			okToContinue = setResultMimeType(result, false);

		// set ProviderID
		if (okToContinue)
			okToContinue = setResultProviderID(result, false);
		// return the result
		return okToContinue;
	}
}
