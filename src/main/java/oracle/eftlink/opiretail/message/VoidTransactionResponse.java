package oracle.eftlink.opiretail.message;

import java.util.Map;

import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Class to represent the Void Response message.
 */
public class VoidTransactionResponse extends TransactionResponse {
    
    /**
     * The value is fixed at 1L; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * True only from this response's own opening tag (tagName) up to its closing tag. Outside that
     * range every SAX event is ignored, except that currentTag is cleared.
     */
    protected boolean isMine = false;
    
    public VoidTransactionResponse(){
        // Same type code "08" that VoidTransactionRequest sets.
        super("08");
    }

    /**
     * This function will be called for every start element tag of the response. It will set response tag as the current xml
     * tag and reset the current tag value.
     * 
     * @param uri Corresponds to the namespace prefix
     * @param localName The name of the tag without a prefix
     * @param qName The name of the tag
     * @param atts The attributes defined on the XML element
     * @throws SAXException if any SAX error occurs during parsing
     */    
    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
        // The flag is set before the check below, so the opening tag itself also reaches the
        // parent handler.
        if (qName.equals(tagName)) {
            isMine = true;
        }
        if (isMine) {
            currentTag = qName;
            super.startElement(uri, localName, qName, atts);
        }
    }

    /**
     * This function will be called for every end element tag of the response. It will try to find the field name for the tag and
     * populate the value of the field.
     * 
     * @param uri Corresponds to the namespace prefix
     * @param localName The name of the tag without a prefix
     * @param qName The name of the tag
     * @throws SAXException if any SAX error occurs during parsing
     */    
    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if (isMine) {
            super.endElement(uri, localName, qName);
            if (qName != null) {
                try {
                    // Tags not listed are not handled here. tagData is read only after the
                    // parent's endElement has run.
                    switch (qName) {
                        case "OfflineFlag":
                            setOfflineFlag(tagData);
                            break;
                        case "TransToken":
                            setTransToken(tagData);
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
                    }
                    // The flag is cleared only after the closing tag has gone through the parent.
                    if (qName.equals(tagName)) {
                        isMine = false;
                    }
                } catch (ValidationException ve) {
                    // A rejected value aborts the parse unless failures are ignored. In that case
                    // parsing continues and the field is left as it was.
                    if (!ignoreDeserializationFailures) {
                        throw new SAXException(ve);
                    }
                }
            }
        }
        // Cleared on every end event, including those outside this response.
        currentTag = null;
    }

    
    @Override
     public boolean setResultDetails(OPIRetailMessageProcessor<EPSRequest,EPSResult> proc, EPSRequest req, EPSResult result, Map<String, Object> values) throws ValidationException {
        // The steps run in order and stop at the first false, which is returned. Only the offline
        // flag is mandatory.
        boolean okToContinue = super.setResultDetails(proc, req, result, values);
        
        if(okToContinue){
            okToContinue = setResultOfflineFlag(true);//This is a mandatory value.
        }
        if(okToContinue){
            okToContinue = setResultTransToken(result, values, false);
        }
        if(okToContinue){
            okToContinue = setResultMerchantId(result, false);
        }
        if(okToContinue){
            okToContinue = setResultTerminalId(result, false);
        }
        if(okToContinue){
            okToContinue = setResultPrintData(proc, req, result, values, false);
        }
        return okToContinue;
    }

    
}
