/*
 * Parses the type-01 purchase reply from SAX events and maps it onto the EPS result. startElement
 * switches capture on at this message's own tag, and endElement lets the superclass handle each
 * element first and then stores the element's text in the matching field. Capture stops at the
 * closing tag. setResultDetails then copies the stored fields into the EPSResult after the
 * superclass has filled the shared ones.
 */
package oracle.eftlink.opiretail.message;

import java.util.Map;

import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * SalePurchaseTransactionResponse (TransType 01)
 *
 */
public class SalePurchaseTransactionResponse extends TransactionResponse {

	private static final long serialVersionUID = 1L;

	/**
	 * Gates parsing: set by the opening tagName element and cleared by its closing one, so
	 * elements outside this message are neither forwarded nor stored.
	 */
	protected boolean isMine = false;

	/**
	 *  Constructor
	 */

	public SalePurchaseTransactionResponse() {
		super("01");
	}

	/**
	 *  SAX parsing start of data element
	 */

	public void startElement(String namespaceURI, String localName, String element, Attributes attributes) throws SAXException {

		// Capture starts on this message's own tag, so that opening event is itself forwarded to
		// the superclass along with every nested one.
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

			// The superclass sees every end event inside the message before the switch below reads
			// tagData for the element just closed.
			super.endElement(namespaceURI, localName, element);
			if (element != null) {
				try {

					// Element names are matched exactly, case included; any name not listed falls
					// to default and is ignored by this class, though the superclass call above
					// has already seen it.
					switch (element) {
					case "TransAmount":
						this.setTransAmount(tagData);
						break;
					case "OtherAmount":
						this.setOtherAmount(tagData);
						break;
					case "DonationsAmount":
						this.setDonationsAmount(tagData);
						break;
					case "OfflineFlag":
						this.setOfflineFlag(tagData);
						break;
					case "TransToken":
						this.setTransToken(tagData);
						break;
					case "AuthCode":
						this.setAuthCode(tagData);
						break;
					case "IssuerId":
						this.setIssuerId(tagData);
						break;
					case "PAN":
						this.setPan(tagData);
						break;

					case "ExpiryDate":
						this.setExpiryDate(tagData);
						break;
					case "EntryMode":
						this.setEntryMode(tagData);
						break;
					case "Balance":
						this.setBalance(tagData);
						break;
					case "DCCIndicator":
						this.setDCCIndicator(tagData);
						break;
					case "BillingCurrency":
						this.setBillingCurrency(tagData);
						break;
					case "BillingAmount":
						this.setBillingAmount(tagData);
						break;
					case "DCCExchangeRate":
						this.setDCCExchangeRate(tagData);
						break;
					case "MerchantId":
						this.setMerchantId(tagData);
						break;
					case "TerminalId":
						this.setTerminalId(tagData);
						break;
					case "PrintData":
						this.setPrintData(tagData);
						break;
					case "ElectronicSignature":
						this.setElectronicSignature(tagData);
						break;
					case "MimeType":
						this.setMimeType(tagData);
						break;
					case "CashBackAmount":
						this.setCashBackAmount(tagData);
						break;
					case "WalletRequestId":
						this.setWalletRequestId(tagData);
						break;
					case "WalletProviderOrderId":
						this.setWalletProviderOrderId(tagData);
						break;
					case "BinRange":
						this.setBinRange(tagData);
						break;
					case "CountryCode":
						this.setCountryCode(tagData);
						break;
					case "NoOfInstallments":
						this.setNoOfInstallments(tagData);
						break;
					case "CustomerId":
						this.setCustomerId(tagData);
						break;
					case "CardAlias":
						this.setCardAlias(tagData);
						break;
					case "CardholderName":
						this.setCardholderName(tagData);
						break;
					case "CardholderEmail":
						this.setCardholderEmail(tagData);
						break;
					case "WalletAccountAlias":
						this.setWalletAccountAlias(tagData);
						break;
					case "LoyaltyId":
						this.setLoyaltyId(tagData);
						break;
					case "LoyaltyBrand":
						this.setLoyaltyBrand(tagData);
						break;
					default:
						break;
					}
					// Clearing the flag at our own closing tag stops capture for the rest of the
					// document.
					if (element.equals(this.tagName)) this.isMine = false;
				} catch (ValidationException ve) {
					// A setter's ValidationException aborts parsing as a SAXException unless
					// ignoreDeserializationFailures is set, in which case that value is dropped
					// and parsing goes on.
					if (!this.ignoreDeserializationFailures) throw new SAXException(ve);  
				}
			}
		}
		// Cleared on every end event, including ones outside this message.
		currentTag = null;
	}

	/**
	 * Each step runs only while every earlier one returned true, so the first false return skips
	 * all later fields and is returned to the caller.
	 */
	public boolean setResultDetails(OPIRetailMessageProcessor<EPSRequest, EPSResult> msgProc, EPSRequest request, EPSResult result, Map<java.lang.String, Object> msgValues) throws ValidationException {
		// Shared transaction fields are set by the superclass first; if it returns false, none of
		// the purchase fields below are copied.
		boolean okToContinue = super.setResultDetails(msgProc, request, result, msgValues);
		if (okToContinue) okToContinue = setResultTransAmount(result, false);
		if (okToContinue) okToContinue = setResultOtherAmount(request, result, false);
		if (okToContinue) okToContinue = setResultDonationsAmount(result, false);
		// OfflineFlag is the only field in this list passed as mandatory; all others are optional.
		if (okToContinue) okToContinue = setResultOfflineFlag(true);
		if (okToContinue) okToContinue = setResultTransToken(result, msgValues, false);
		if (okToContinue) okToContinue = setResultIssuerId(result, msgValues, false);
		if (okToContinue) okToContinue = setResultPAN(result, false);
		if (okToContinue) okToContinue = setResultExpiryDate(result, false);
		if (okToContinue) okToContinue = setResultEntryMode(request, result, msgValues, false);
		if (okToContinue) okToContinue = setResultAuthCode(result, false);
		if (okToContinue) okToContinue = setResultBalance(result, false);
		if (okToContinue) okToContinue = setResultDCCIndicator(result, false);
		if (okToContinue) okToContinue = setResultBillingCurrency(result, false);
		if (okToContinue) okToContinue = setResultBillingAmount(result, false);
		if (okToContinue) okToContinue = setResultDCCExchangeRate(result, msgValues, false);
		if (okToContinue) okToContinue = setResultMerchantId(result, false);
		if (okToContinue) okToContinue = setResultTerminalId(result, false);
		// Print data, signature, bin range and country code also receive the processor and
		// msgValues; entry mode and other amount also receive the request.
		if (okToContinue) okToContinue = setResultPrintData(msgProc, request, result, msgValues, false);
		if (okToContinue) okToContinue = setResultElectronicSignature(msgProc, result, msgValues, false);
		if (okToContinue) okToContinue = setResultMimeType(result, false);
		if (okToContinue) okToContinue = setResultCashBackAmount(result, false); 
		if (okToContinue) okToContinue = setResultWalletRequestId(result, false);
		if (okToContinue) okToContinue = setResultWalletProviderOrderId(result, false);
		if (okToContinue) okToContinue = setResultBinRange(msgProc, result, msgValues, false);
		if (okToContinue) okToContinue = setResultCountryCode(msgProc, result, msgValues, false);
		if (okToContinue) okToContinue = setResultNoOfInstallments(result, false);
		if (okToContinue) okToContinue = setResultCustomerId(result, false);	
		if (okToContinue) okToContinue = setResultCardAlias(result, false);
		if (okToContinue) okToContinue = setResultCardholderName(result, false);
		if (okToContinue) okToContinue = setResultCardholderEmail(result, false);
		if (okToContinue) okToContinue = setResultWalletAccountAlias(result, false);
		if (okToContinue) okToContinue = setResultLoyaltyId(result, false);
		if (okToContinue) okToContinue = setResultLoyaltyBrand(result, false);

		return(okToContinue);
	}

}
