/*
 * Parses the device's reply to a gift stored-value top-up, transaction type "28", from SAX events
 * and copies its fields into an EPSResult. Unlike the issue and redeem replies, it neither parses
 * nor copies TransAmount. isMine confines both handlers to the message's own element, and each
 * closing child stores its text through a setter. setResultDetails then copies the stored values
 * in a fixed order and stops at the first step that returns false.
 */
package oracle.eftlink.opiretail.message;

import java.util.Map;

import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * GiftSVC Top Up Transaction Response.
 *
 * Device > Host
 */
public class GiftSVCTopUpTransactionResponse extends TransactionResponse {

	private static final long serialVersionUID = 1L;
	/**
	 * Set when this message's element opens and cleared when it closes.
	 */
	protected boolean isMine = false;

	public GiftSVCTopUpTransactionResponse() {
		super("28");
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes atts) throws SAXException {
		// Checked before isMine so that the opening event of the message element is itself
		// handled.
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
			// Runs first, so tagData is read only after the base handler has seen the closing tag.
			super.endElement(uri, localName, qName);
			if (qName != null) {
				try {
					// A TransAmount element in this reply matches no case and is ignored.
					switch (qName) {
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
					case "ProviderID":
						setProviderID(tagData);
						break;
					}
					// Clearing here means any elements after the message's close are skipped.
					if (qName.equals(tagName)) {
						isMine = false;
					}
				} catch (ValidationException ve) {
					// When failures are ignored, the failing value stays unset and parsing
					// continues.
					if (!ignoreDeserializationFailures) {
						throw new SAXException(ve);
					}
				}
			}
		}
		// Reset on every end event, inside the message or not.
		currentTag = null;
	}

	@Override
	public boolean setResultDetails(
			OPIRetailMessageProcessor<EPSRequest, EPSResult> processor,
			EPSRequest request, EPSResult result, Map<String, Object> values)
			throws ValidationException {
		boolean okToContinue;
		// Each step needs every earlier step to have returned true. For example, a false from
		// setResultIssuerId leaves PAN through ProviderID uncopied.
		okToContinue = super.setResultDetails(processor, request, result,
				values);
		//OfflineFlag
		if (okToContinue)
		{
			// OfflineFlag is passed true for mandatory, and every other step is passed false.
			okToContinue = setResultOfflineFlag( true);
		}
		//TransToken
		if (okToContinue)
		{
			okToContinue = setResultTransToken( result, values, false);
		}
		//AuthCode
		if (okToContinue) {
			okToContinue =setResultAuthCode( result, false);
		}
		//IssuerId
		if (okToContinue)
		{
			okToContinue = setResultIssuerId( result, values, false);
		}
		//PAN
		if (okToContinue)
		{
			okToContinue = setResultPAN( result, false);
		}
		//ExpiryDate
		if (okToContinue)
		{
			okToContinue = setResultExpiryDate( result, false);
		}
		//EntryMode
		if (okToContinue)
		{
			okToContinue = setResultEntryMode(request, result, values, false);
		}
		//Balance
		if (okToContinue)
		{
			okToContinue = setResultBalance( result, false);
		}
		//MerchantId
		if (okToContinue)
		{
			okToContinue = setResultMerchantId( result, false);
		}
		//TerminalId
		if (okToContinue)
		{
			okToContinue = setResultTerminalId( result, false);
		}
		//PrintData
		if (okToContinue)
		{
			okToContinue = setResultPrintData(processor, request, result, values, false);
		}
		//ProviderID
		if (okToContinue)
		{
			okToContinue = setResultProviderID( result, false);
		}
		return okToContinue;
	}
}
