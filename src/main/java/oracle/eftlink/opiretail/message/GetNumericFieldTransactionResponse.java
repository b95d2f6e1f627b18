/*
 * Parses the SAX events of the XML reply for transaction type "62" and copies the result onto a
 * DeviceResponse. startElement turns isMine on when the element named tagName opens. endElement
 * stores the text of each known child element and turns isMine off when that element closes.
 * setResultDetails then moves the trans type, response code, data name and value onto the result,
 * and the value becomes one pinpad input.
 */
package oracle.eftlink.opiretail.message;

import java.util.Map;

import manito.eft.common.Utils;
import manito.eft.common.log.EPSLogger;
import manito.eft.interfaces.DeviceRequest;
import manito.eft.interfaces.DeviceResponse;
import manito.eft.interfaces.PinpadInput;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;
import oracle.eftlink.opiretail.util.GeneralUtils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class GetNumericFieldTransactionResponse extends TransactionResponse {
	private static final long serialVersionUID = 1L;
	private static final EPSLogger LOG = EPSLogger.getEPSLogger(GetNumericFieldTransactionResponse.class);

	/**
	 * Stays true from the opening to the closing of the element named tagName; while it is false,
	 * both handlers skip events, so elements outside this message are not stored.
	 */
	protected boolean isMine = false;
	
	public GetNumericFieldTransactionResponse() {
		super("62");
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
					case "DataName":
						setDataName(tagData);
						break;
					case "Value":
						setValue(tagData);
						break;
					}

					// if we are us
					if (qName.equals(tagName))
						// indicate we are no longer us
						isMine = false;
				} catch (ValidationException ve) {
					// A setter's ValidationException ends the parse as a SAXException unless
					// ignoreDeserializationFailures is set, in which case that element is skipped.
					if (!ignoreDeserializationFailures)
						throw new SAXException(ve);
				}
			}
		}

		// reset the current tag
		currentTag = null;
	}

	/**
	 * Each step runs only while the earlier ones returned true; trans type and response code are
	 * mandatory, while data name and value are optional.
	 */
	@Override
	public boolean setResultDetails(OPIRetailMessageProcessor<DeviceRequest, DeviceResponse> processor, DeviceRequest request,
		DeviceResponse result, Map<String, Object> values) throws ValidationException {
		// Stays -1 when the request has no pinpad inputs (a null or empty array); otherwise the
		// first input's id is used, so inputs with ids 7 and 9 give 7.
		int inputId = -1;
		if (request.getPinpadInputList() != null  && request.getPinpadInputList().length > 0 )
			inputId = request.getPinpadInputList()[0].getId(); 
		
		// indicate if everything went OK; assume it did until told otherwise
		boolean okToContinue = true;

		// set TransType
		if (okToContinue)
			okToContinue = setResultTransType(true);

		// set Result Code
		if (okToContinue)
			okToContinue = setResultRespCode(result, true);

		// set DataName
		if (okToContinue)
			okToContinue = setResultDataName(result, false);

		// set Value
		if (okToContinue)
			okToContinue = setResultValue(result, inputId, false);
		
		// everything went OK
		return okToContinue;
	}
	
	@Override
	 protected boolean setResultValue(DeviceResponse result, int inputId, boolean mandatory) throws ValidationException {
		 // A null or empty value throws only when mandatory; setResultDetails passes false, so a
		 // missing value is just logged and the result's pinpad inputs stay as they were.
		 if (Utils.isNullOrEmpty(getValue())) {
			 if (mandatory)
		   	   throw new ValidationException(getClass().getSimpleName(), "setResultValue(DeviceResponse result, int inputId, boolean mandatory)",
		   		   ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, "Value cannot be null");
			 else
				LOG.debug(getClass().getSimpleName() + ".setResultValue: resultVale ignored as not mandatory");      		 
			 return true;
		 }
		 else {
			   // Validate it is numeric
			   if (GeneralUtils.isDigit(getValue())) {
			   	   // Build the pinpad input
			   	   PinpadInput input = new PinpadInput(inputId);			   	   
			   	   // Replaces the result's pinpad input list with one entry; Value "0425" with
			   	   // inputId 7 gives a single input with id 7 and value "0425", while "04a5"
			   	   // throws a format error even when not mandatory.
			   	   input.setValue(getValue());
			   	   result.setPinpadInputList(new PinpadInput[] {input});
					return true;
			   	} else
					   throw new ValidationException(getClass().getSimpleName(), "setResultValue(DeviceResponse result, int inputId, boolean mandatory)",
							   ValidationException.E_OPI_RESPONSE_FORMAT_ERROR, GeneralUtils.getTextReplaceParams("Numeric characters only expected, found: {0}", getValue()));
		}
	 }


	
}
