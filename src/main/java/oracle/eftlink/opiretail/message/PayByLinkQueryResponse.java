/*
 * Reads the PayByLink query response, type "57", from SAX events and then copies its fields into
 * the EPS result. startElement turns forwarding on when the response's own tag opens. endElement
 * stores each known element's text through the matching setter and turns forwarding off when that
 * tag closes. setResultDetails then runs a chain of optional result setters and stops at the first
 * one that returns false.
 */
package oracle.eftlink.opiretail.message;

import java.util.Map;

import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PayByLinkQueryResponse extends TransactionResponse {

	private static final long serialVersionUID = 1L;

	/**
	 * Shared by startElement and endElement: true only while the parser is inside this response's
	 * own element, so elements outside it are neither forwarded nor stored.
	 */
	protected boolean isMine = false;

	public PayByLinkQueryResponse() {
		super("57");
	}
	
	// ***
	// *** SAXHandler methods - START ***
	// ***	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
		// Opening the own tag turns forwarding on; from then on currentTag is set to each element
		// name before the base handler sees the start event.
		if (qName.equals(tagName)) {
			// We are parsing our own element...
			isMine = true;
		}
		if (isMine) {
			currentTag = qName;
			super.startElement(uri, localName, qName, atts);
		}
	}
	
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		// Elements outside the response are skipped entirely, but currentTag is still cleared
		// below.
		if (isMine) {
			super.endElement(uri, localName, qName);
			if (qName != null) { 
				try {
				  	// tagData holds the text the base handler gathered for the element that just
				  	// closed; for example, a closing PAN element is stored through setPan. Names
				  	// not listed here fall to default and are not stored by this method.
				  	switch (qName) {
						case "TransAmount": setTransAmount(tagData); break;
						case "OtherAmount": setOtherAmount(tagData); break;
						case "OfflineFlag": setOfflineFlag(tagData); break;
						case "TransToken": setTransToken(tagData); break;
						case "AuthCode": setAuthCode(tagData); break;
						case "IssuerId": setIssuerId(tagData); break;
						case "PAN": setPan(tagData); break;
						case "ExpiryDate": setExpiryDate(tagData); break;
						case "EntryMode": setEntryMode(tagData); break;
						case "Balance": setBalance(tagData); break;
						case "DCCIndicator": setDCCIndicator(tagData); break;
						case "BillingCurrency": setBillingCurrency(tagData); break;
						case "BillingAmount": setBillingAmount(tagData); break;
						case "DCCExchangeRate": setDCCExchangeRate(tagData); break;
						case "MerchantId": setMerchantId(tagData); break;
						case "TerminalId": setTerminalId(tagData); break;
						case "PrintData": setPrintData(tagData); break;
						case "ElectronicSignature": setElectronicSignature(tagData); break;
						case "MimeType": setMimeType(tagData); break;
						case "WalletRequestId": setWalletRequestId(tagData); break;
						case "WalletProviderOrderId": setWalletProviderOrderId(tagData); break;
						case "BinRange": setBinRange(tagData); break;
						case "CountryCode": setCountryCode(tagData); break;
						case "NoOfInstallments": setNoOfInstallments(tagData); break;
						case "CustomerId": setCustomerId(tagData); break;
						case "CardAlias": setCardAlias(tagData); break;
						case "CardholderName": setCardholderName(tagData); break;
						case "CardholderEmail": setCardholderEmail(tagData); break;
						case "WalletAccountAlias": setWalletAccountAlias(tagData); break;
						case "LoyaltyId": setLoyaltyId(tagData); break;
						case "LoyaltyBrand": setLoyaltyBrand(tagData); break;
						case "InstallmentsPlan": setInstallmentsPlan(tagData); break;
						case "DonationsAmount": setDonationsAmount(tagData); break;
						case "InvoiceNumber": setInvoiceNumber(tagData); break;	
						default: break;
					}
					// Closing the response's own tag turns forwarding off, so later elements in
					// the same parse are ignored unless the tag opens again.
					if (qName.equals(tagName)) {
						isMine = false;
					} 
				} catch (ValidationException ve) {
					// A setter that rejects its value throws ValidationException. It is wrapped in
					// a SAXException and stops the parse unless ignoreDeserializationFailures is
					// set, in which case the value is dropped and parsing continues.
					if (ignoreDeserializationFailures == false) {
						throw new SAXException(ve);
					}
				}
			}
		}
		// Cleared on every end event, inside or outside the response.
		currentTag = null;
	}

	// ***
	// *** SAXHandler methods - END ***
	// ***

	@Override
	public boolean setResultDetails(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request, EPSResult result, Map<String, Object> values) throws ValidationException {
		// The base class fields must succeed first; if they do not, none of the setters below run.
		boolean okToContinue = super.setResultDetails(processor, request, result, values);
		// False, so non-mandatory
		if (okToContinue) {
			// Every setter gets false for mandatory, and each runs only while okToContinue is
			// still true. For example, if setResultPAN returns false, the expiry date through
			// donations steps are skipped and false is returned.
			okToContinue = setResultTransAmount(result, false); 
		}
		if (okToContinue) {
			okToContinue = setResultOtherAmount(request, result, false); 
		}
		if (okToContinue) {
			okToContinue = setResultTransToken(result, values, false); 
		}
		if (okToContinue) {
			okToContinue = setResultIssuerId(result, values, false); 
		}
		if (okToContinue) {
			okToContinue = setResultPAN(result, false);
		}
		if (okToContinue) {
			okToContinue = setResultExpiryDate(result, false);
		}
		if (okToContinue) {
			okToContinue = setResultEntryMode(request, result, values, false); 
		}
		if (okToContinue) {
			okToContinue = setResultAuthCode(result, false); 
		}
		if (okToContinue) {
			okToContinue = setResultBalance(result, false);
		}
		if (okToContinue) {
			okToContinue = setResultDCCIndicator(result, false);
		}
		if (okToContinue) {
			okToContinue = setResultBillingCurrency(result, false);
		}
		if (okToContinue) {
			okToContinue = setResultBillingAmount(result, false);
		}			
		if (okToContinue) {
			okToContinue = setResultDCCExchangeRate(result, values, false); 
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
		if (okToContinue) {
			okToContinue = setResultWalletRequestId(result, false);
		}
		if (okToContinue) {
			okToContinue = setResultWalletProviderOrderId(result, false);
		}
		if (okToContinue) {
			okToContinue = setResultNoOfInstallments(result, false);
		}
		if (okToContinue) {
			okToContinue = setResultCardAlias(result, false);
		}
		if (okToContinue) {
			okToContinue = setResultCustomerId(result, false);
		}
		if (okToContinue) {
			okToContinue = setResultBinRange(processor, result, values, false);
		}
		if (okToContinue) {
			okToContinue = setResultWalletAccountAlias(result, false);
		}
		if (okToContinue) {
			okToContinue = setResultCountryCode(processor, result, values, false);
		}
		if (okToContinue) {
			okToContinue = setResultCardholderName(result, false);
		}
		if (okToContinue) {
			okToContinue = setResultCardholderEmail(result, false);
		}
		if (okToContinue) {
			okToContinue = setResultLoyaltyId(result, false);
		}
		if (okToContinue) {
			okToContinue = setResultLoyaltyBrand(result, false);
		}
		if (okToContinue) {
			// The return values of these last two calls are not stored, so the result comes from
			// the earlier calls only.
			setResultInstallmentsPlan(result, false);
		}
		if (okToContinue) {
			setResultDonationsAmount(result, false);
		}
		// True only when the base call and every setter up to setResultLoyaltyBrand returned true.
		return okToContinue;
	}
}
