/*
 * Parses the XML reply to a sales completion, trans type "07", as a SAX handler, then copies the
 * parsed fields into an EPSResult. The isMine flag limits parsing to the element named by tagName:
 * it turns on when that element opens and off when it closes, and elements outside it are ignored.
 * endElement passes each known child element's tagData to its setter. setResultDetails runs after
 * parsing and stops at the first step that returns false.
 */
package oracle.eftlink.opiretail.message;

import java.util.Map;

import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SalesCompletionTransactionResponse extends TransactionResponse
{
	private static final long	serialVersionUID	= 1L;
	/**
	 * Starts false, so nothing is recorded until an opening tag named tagName has been seen.
	 */
	protected boolean			isMine				= false;

	public SalesCompletionTransactionResponse()
	{
		super("07");
	}
	
	@Override
	public void startElement (String uri, String localName, String qName, Attributes atts) throws SAXException
	{
		// This test comes before the isMine check so that the opening element itself reaches the
		// superclass.
		if ( qName.equals(tagName) ) isMine = true;
		if ( isMine )
		{
			currentTag = qName;
			super.startElement(uri,localName,qName,atts);
		}
	}	
	
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException
	{
		if ( isMine )
		{
			super.endElement(uri, localName, qName);
			if ( qName != null )
			{
				try
				{
					// Element names not listed here are left to the superclass call above.
					switch (qName)
					{
						case "OfflineFlag":				setOfflineFlag(tagData);					break;
						case "TransToken":				setTransToken(tagData);						break;
						case "DCCIndicator":			setDCCIndicator(tagData);					break;
						case "BillingCurrency":			setBillingCurrency(tagData);				break;
						case "BillingAmount":			setBillingAmount(tagData);					break;
						case "DCCExchangeRate":			setDCCExchangeRate(tagData);				break;
						case "MerchantId":				setMerchantId(tagData);						break;
						case "TerminalId":				setTerminalId(tagData);						break;
						case "PrintData":				setPrintData(tagData);						break;
						case "ElectronicSignature":		setElectronicSignature(tagData);			break;
						case "MimeType":				setMimeType(tagData);						break;
						case "CashBackAmount":			setCashBackAmount(tagData);					break;
						case "BinRange":				setBinRange(tagData);						break;
						case "CountryCode":				setCountryCode(tagData);					break;
						case "CustomerId":				setCustomerId(tagData);						break;
						case "CardAlias":				setCardAlias(tagData);						break;
						case "CardholderName":			setCardholderName(tagData);					break;
						case "CardholderEmail":			setCardholderEmail(tagData);				break;
						case "WalletAccountAlias":		setWalletAccountAlias(tagData);				break;
						case "LoyaltyId":				setLoyaltyId(tagData);						break;
						case "LoyaltyBrand":			setLoyaltyBrand(tagData);					break;
					}

					// The reset comes after the switch, so the closing tag named tagName ends
					// collection. A later element with that name would turn collection back on.
					if ( qName.equals(tagName) ) isMine = false;
				}
				catch (ValidationException ve)
				{
					// A setter's ValidationException aborts parsing as a SAXException unless
					// ignoreDeserializationFailures is set. In that case the bad value is dropped
					// and parsing goes on.
					if ( !ignoreDeserializationFailures ) throw new SAXException(ve);
				}
			}
		}
		// Cleared on every end event, whether or not isMine is set, so currentTag never outlives
		// the element it named.
		currentTag = null;
	}

	@Override
	public boolean setResultDetails(OPIRetailMessageProcessor<EPSRequest,EPSResult> processor, EPSRequest request, EPSResult result, Map<String, Object> values) throws ValidationException
	{
		// Each step runs only while okToContinue is still true, so the first false result skips
		// all later steps and is returned. OfflineFlag is the only step passed true; every other
		// step passes false.
		boolean okToContinue = super.setResultDetails(processor, request, result, values);

		if ( okToContinue ) okToContinue = setResultOfflineFlag(true);
		if ( okToContinue ) okToContinue = setResultTransToken(result, values, false);
		if ( okToContinue ) okToContinue = setResultDCCIndicator(result, false);
		if ( okToContinue ) okToContinue = setResultBillingCurrency(result, false);
		if ( okToContinue ) okToContinue = setResultBillingAmount(result, false);
		if ( okToContinue ) okToContinue = setResultDCCExchangeRate(result, values, false);
		if ( okToContinue ) okToContinue = setResultMerchantId(result, false);
		if ( okToContinue ) okToContinue = setResultTerminalId(result, false);
		if ( okToContinue ) okToContinue = setResultPrintData(processor, request, result, values, false);
		if ( okToContinue ) okToContinue = setResultElectronicSignature(processor, result, values, false);
		if ( okToContinue ) okToContinue = setResultMimeType(result, false);
		if ( okToContinue ) okToContinue = setResultCashBackAmount(result, false);
		if ( okToContinue ) okToContinue = setResultBinRange(processor, result, values, false);
		if ( okToContinue ) okToContinue = setResultCountryCode(processor, result, values, false);
		if ( okToContinue ) okToContinue = setResultCustomerId(result, false);
		if ( okToContinue ) okToContinue = setResultCardAlias(result, false);
		if ( okToContinue ) okToContinue = setResultCardholderName(result, false);
		if ( okToContinue ) okToContinue = setResultCardholderEmail(result, false);
		if ( okToContinue ) okToContinue = setResultWalletAccountAlias(result, false);
		if ( okToContinue ) okToContinue = setResultLoyaltyId(result, false);
		if ( okToContinue ) okToContinue = setResultLoyaltyBrand(result, false);

		return okToContinue;
	}
}
