package oracle.eftlink.opiretail.message;

import java.util.Map;

import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Class defining the set and get fields for the EFTLink CardAcquisitionTransactionResponse message.
 */
public class CardAcquisitionTransactionResponse extends TransactionResponse {
    /**
     * isMine limits parsing to the tags between this message's own start and end tags. Tags
     * outside that range are skipped in both callbacks.
     */
    private static final long serialVersionUID = 1L;
    /** Set to true when this is my tag.			*/
	protected boolean isMine = false;

	/**
	 * Constructor for the TransactionResponse.
	 */
	public CardAcquisitionTransactionResponse() {
		// Trans type "09" must match the code set by CardAcquisitionTransactionRequest.
		super("09");
	}

    /**
     * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
     */
    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
        // Check if this tag is associated with me.
        if (qName.equals(tagName)) {
        	// It is my top tag.
        	isMine = true;
        }
        
        // See if this tag is for me.
        if (isMine) {
            // Set the incoming tag into current tag.
            currentTag = qName;
            
            // Let the base class process it.
            super.startElement(uri, localName, qName, atts);
        }
    }

    /**
     * @see org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
		// See if this is a tag that is for me.
		if (isMine) {
			// Handle the common values first.
			super.endElement(uri, localName, qName);
			
	        // Check for null variables.
	        if (qName != null) {
	        	// A ValidationException from any setter below lands in the catch. When
	        	// ignoreDeserializationFailures is set, that field is left unset and parsing
	        	// carries on with the next tag.
	        	try {
	                // Now check the tag.
	                switch (qName) {
	                    // Each case stores the text collected for the tag that just closed. Tags
	                    // not named here get only the common handling from the base class.
	                    case "TransToken":
	                    	setTransToken(tagData);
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
	
	                    case "MerchantId":
	                    	setMerchantId(tagData);
	                        break;
	
	                    case "TerminalId":
	                    	setTerminalId(tagData);
	                        break;
	
	                    case "BinRange":
	                    	setBinRange(tagData);
	                        break;
	
	                    case "CountryCode":
	                    	setCountryCode(tagData);
	                        break;
	
	                    case "CustomerId":
	                    	setCustomerId(tagData);
	                    	break;
	                    	
	                    case "CardAlias":
	                    	setCardAlias(tagData);
	                    	break;

	                    case "CardholderName":
	                    	setCardholderName(tagData);
	                    	break;

	                    case "CardholderEmail":
	                    	setCardholderEmail(tagData);
	                    	break;

	                    case "WalletAccountAlias":
	                    	setWalletAccountAlias(tagData);
	                    	break;

	                    case "LoyaltyId":
	                    	setLoyaltyId(tagData);
	                    	break;

	                    case "LoyaltyBrand":
	                    	setLoyaltyBrand(tagData);
	                    	break;
					}
	                
	                // The flag is cleared only on this message's own end tag, so every nested tag
	                // is captured. Anything after it is ignored until the start tag appears again.
	                if (qName.equals(tagName)) {
	                	// This is the end of this message.
	                	isMine = false;
	                }

				} catch (ValidationException ve) {
					// Die if not ignoring failures.
					if (!ignoreDeserializationFailures) {
						// Wrapping the error in a SAXException aborts the whole parse.
						throw new SAXException(ve);
					}
					// If we get here we are ignoring failures.
				}
	        }
		}
        // Flag that we are done with any tag.
        currentTag = null;
    }

	/**
	 * Sets the extracted fields from the parsed XML into the transaction object.
	 * @param request													The request object.
	 * @param result													The result object.
	 * @param values													The message values currently received.  Note that some values in here will not have been retrieved from the message, but will have been set by classes before this one in the inheritance chain.
	 * @param processor												The message processor.
	 * @return true														To continue processing further message responses.
	 * 																			false to not process any further responses.
	 * @throws ValidationException						If a provided parameter is not valid.
	 */
	@Override
	public boolean setResultDetails(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request, EPSResult result, Map<String, Object> values) throws ValidationException {
		// Add all fields that are common to all response messages.
		boolean okToContinue = super.setResultDetails(processor, request, result, values);

		// Now add the specific fields to this result.
		// We can safely ignore processing any other message if a non-success response to this request has been received.
		if (okToContinue) {
			// Each step runs only while every earlier one returned true. The first false skips all
			// remaining fields, and that false is returned to stop further responses.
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
			okToContinue = setResultMerchantId(result, false);
		}
		if (okToContinue) {
			okToContinue = setResultTerminalId(result, false);
		}
		if (okToContinue) {
			okToContinue = setResultBinRange(processor, result, values, false);
		}
		if (okToContinue) {
			okToContinue = setResultCountryCode(processor, result, values, false);
		}
		if (okToContinue) {
			okToContinue = setResultCustomerId(result, false);
		}
		if (okToContinue) {
			okToContinue = setResultCardAlias(result, false);
		}
		if (okToContinue) {
			okToContinue = setResultCardholderName(result, false);
		}
		if (okToContinue) {
			okToContinue = setResultCardholderEmail(result, false);
		}
		if (okToContinue) {
			okToContinue = setResultWalletAccountAlias(result, false);
		}
		if (okToContinue) {
			okToContinue = setResultLoyaltyId(result, false);
		}
		if (okToContinue) {
			okToContinue = setResultLoyaltyBrand(result, false);
		}
		return okToContinue;
	}
}
