/*
 * Parses a standard refund reply, type 03, and copies it into an EPSResult. startElement turns
 * isMine on when the own element opens, and only then records currentTag and passes events to the
 * superclass. endElement first lets the superclass handle the close, then maps the text of each
 * known child element to its setter, and turns isMine off when the own element closes.
 * setResultDetails extends the superclass result with card, DCC, wallet, receipt and cardholder
 * fields in a fixed chain.
 */
package oracle.eftlink.opiretail.message;

import java.util.Map;

import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This message processes a standard refund response.
 * <br/>
 */
public class RefundTransactionResponse extends TransactionResponse {

	private static final long	serialVersionUID = 1L;
	
	/**
	 * Indicates that the current sub-process belongs to this object.
	 */
	protected boolean isMine = false;

	/**
	 * Default Constructor.
	 */
	public RefundTransactionResponse()
	{
		super("03");
	}

	/**
	 * @see org.xml.sax.helpers.DefaultHandler#startElement(String,String,String,Attributes)
	 */
	public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException
	{
		// isMine is set before the check below, so the own opening tag is itself recorded and
		// forwarded.
		if ( qName.equals(tagName) )
			isMine = true;

		if ( isMine )
		{
			currentTag = qName;
			super.startElement(uri, localName, qName, atts);
		}
	}

	/**
	 * @see org.xml.sax.helpers.DefaultHandler#endElement(String,String,String)
	 */
	public void endElement(String uri, String localName, String qName) throws SAXException
	{
		if ( isMine )
		{
			// The superclass sees every close inside the element before the refund-specific
			// setters run on tagData.
			super.endElement(uri, localName, qName);
			
			if(qName != null)
			{
				try
				{
					// Tags not listed fall through with no effect; each listed setter may throw
					// ValidationException on a bad value.
					switch(qName)
					{
						case "OfflineFlag": setOfflineFlag(tagData);
							break;
						case "TransToken": setTransToken(tagData);
							break;
						case "AuthCode": setAuthCode(tagData);
							break;
						case "IssuerId": setIssuerId(tagData);
							break;
						case "PAN": setPan(tagData);
							break;
						case "ExpiryDate": setExpiryDate(tagData);
							break;
						case "EntryMode": setEntryMode(tagData);
							break;
						case "DCCIndicator": setDCCIndicator(tagData);
							break;
						case "BillingCurrency": setBillingCurrency(tagData);
							break;
						case "BillingAmount": setBillingAmount(tagData);
							break;
						case "DCCExchangeRate": setDCCExchangeRate(tagData);
							break;
						case "MerchantId": setMerchantId(tagData);
							break;
						case "TerminalId": setTerminalId(tagData);
							break;
						case "PrintData": setPrintData(tagData);
							break;
						case "ElectronicSignature": setElectronicSignature(tagData);
							break;
						case "MimeType": setMimeType(tagData);
							break;
						case "WalletRequestId": setWalletRequestId(tagData);
							break;
						case "WalletProviderOrderId": setWalletProviderOrderId(tagData);
							break;
						case "BinRange": setBinRange(tagData);
							break;
						case "CountryCode": setCountryCode(tagData);
							break;
						case "CustomerId": setCustomerId(tagData);
							break;
						case "CardAlias": setCardAlias(tagData);
							break;
						case "CardholderName": setCardholderName(tagData);
							break;
						case "CardholderEmail": setCardholderEmail(tagData);
							break;
						case "WalletAccountAlias": setWalletAccountAlias(tagData);
							break;
					}
					
					// Scope ends only when the own element closes, after any matching setter has
					// run.
					if ( qName.equals(tagName) )
						isMine = false;
				}
				catch( ValidationException ve)
				{
					// With ignoreDeserializationFailures set, the bad value is dropped and parsing
					// goes on; otherwise the ValidationException is wrapped in a SAXException,
					// which ends the SAX parse.
					if ( ! ignoreDeserializationFailures)
						throw new SAXException(ve);
				}
			}
		}
		
		// Cleared on every close, whether or not the element belonged to this message.
		currentTag = null;
	}
	
	@Override
	public boolean setResultDetails(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request, EPSResult result, Map<String, Object> values) throws ValidationException
	{
		// Each step runs only while all earlier ones returned true, so the first false stops the
		// chain and is returned.
		boolean okToContinue = super.setResultDetails(processor, request, result, values);

		// The offline flag is the only field here passed as mandatory; all that follow are
		// optional.
		if ( okToContinue )
			okToContinue = setResultOfflineFlag(true);

		if ( okToContinue )
			okToContinue = setResultTransToken(result, values, false);

		if ( okToContinue )
			okToContinue = setResultIssuerId(result, values, false);

		if ( okToContinue )
			okToContinue = setResultPAN(result,false);
		
		if ( okToContinue )
			okToContinue = setResultExpiryDate(result,false);
		
		if ( okToContinue )
			okToContinue = setResultEntryMode(request, result, values, false);
		
		if ( okToContinue )
			okToContinue = setResultAuthCode(result,false);

		if ( okToContinue )
			okToContinue = setResultDCCIndicator(result,false);

		if ( okToContinue )
			okToContinue = setResultBillingCurrency(result,false);

		if ( okToContinue )
			okToContinue = setResultBillingAmount(result,false);

		if ( okToContinue )
			okToContinue = setResultDCCExchangeRate(result, values, false);

		if ( okToContinue )
			okToContinue = setResultMerchantId(result,false);
		
		if ( okToContinue )
			okToContinue = setResultTerminalId(result,false);

		// Print data, electronic signature, BIN range and country code also receive the processor,
		// so they can use its settings as well as the values map.
		if ( okToContinue )
			okToContinue = setResultPrintData(processor, request, result, values, false);

		if ( okToContinue )
			okToContinue = setResultElectronicSignature(processor, result, values, false);

		if ( okToContinue )
			okToContinue = setResultMimeType(result,false);

		if ( okToContinue )
			okToContinue = setResultWalletRequestId(result,false);
		
		if ( okToContinue )
			okToContinue = setResultWalletProviderOrderId(result,false);

		if ( okToContinue )
			okToContinue = setResultBinRange(processor, result, values, false);

		if ( okToContinue )
			okToContinue = setResultCountryCode(processor, result, values, false);

		if ( okToContinue )
			okToContinue = setResultCustomerId(result,false);

		if ( okToContinue )
			okToContinue = setResultCardAlias(result,false);

		if ( okToContinue )
			okToContinue = setResultCardholderName(result, false);

		if ( okToContinue )
			okToContinue = setResultCardholderEmail(result, false);

		if ( okToContinue )
			okToContinue = setResultWalletAccountAlias(result, false);

		return okToContinue;
	}
}
