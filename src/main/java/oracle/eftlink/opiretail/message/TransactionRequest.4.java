package oracle.eftlink.opiretail.message;

import java.text.ParseException;
import java.util.List;
import manito.eft.common.Utils;
import manito.eft.common.log.EPSLogger;
import manito.eft.interfaces.DeviceRequest;
import manito.eft.interfaces.DeviceResponse;
import manito.eft.interfaces.EPSRequest;
import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;
import oracle.eftlink.opiretail.util.GeneralUtils;
import oracle.eftlink.opiretail.util.MessageUtils;

public abstract class TransactionRequest extends BaseRequest implements OPIRetailTransactionRequest {

	private static final EPSLogger LOG = EPSLogger.getEPSLogger(TransactionRequest.class);
	
	protected void setRequestCheckRawData(EPSRequest request, boolean mandatory) throws ValidationException {
		if (mandatory) {
			if (request.getCheque() != null && request.getCheque().getRawData() != null) {
				setCheckRawData(request.getCheque().getRawData());
			} else {
				throw new ValidationException(this.getClass().getSimpleName(), 
						"setRequestCheckRawData(EPSRequest request, boolean mandatory)", "Value cannot be null");
			}
		}else {
			LOG.debug(this.getClass().getSimpleName() + ".setRequestCheckRawData: checkRawData ignored as not mandatory");
		}
	}
	
	protected void setRequestCheckImage(EPSRequest request, boolean mandatory) throws ValidationException {
		
		if (request.getCheque() != null && request.getCheque().getImage() != null) {
			try {
				setCheckImage(request.getCheque().getImage());
			}catch(Exception e) {
				postProcessValidationFailure(mandatory, e, 
						this.getClass().getSimpleName(), "checkImage", "setRequestCheckImage");
			}
		}else {
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
					"checkImage", "setRequestCheckImage", "EPSRequest request, boolean mandatory", 1, "Value cannot be null");
		}
	}

	
	
    protected void setRequestDriversLicenseState(final String driversLicenseState, final boolean mandatory) throws ValidationException {
		
    	
    	if (driversLicenseState == null || driversLicenseState.length() == 0) {
    		
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
					"driversLicenseState", "setRequestDriversLicenseState", "String driversLicenseState, boolean mandatory", 1, "Value cannot be null");

    	}else {
    		try {
    			
    			setDriversLicenseState(driversLicenseState);
    			
    		}catch(Exception e) {
				postProcessValidationFailure(mandatory, e, 
						this.getClass().getSimpleName(), "driversLicenseState", "setRequestDriversLicenseState");
    		}
    	}
	}
    
	
    protected void setRequestDateOfBirth(String dateOfBirth, boolean mandatory) throws ValidationException {
		
    	if (dateOfBirth == null || dateOfBirth.length() == 0) {
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
					"dateOfBirth", "setRequestDateOfBirth", "String dateOfBirth, boolean mandatory", 1, "Value cannot be null");
    	}else {
    		try {
    			// dates in other formats are converted to ISO 8601 where possible
    			if (!GeneralUtils.isISO8601DateFormat(dateOfBirth)) {
    				try {
    					String convertedDate = GeneralUtils.convertToISO8601DateString(dateOfBirth);
    					if (convertedDate != null) {
    						dateOfBirth = convertedDate;
    					}
    				}catch(ParseException pe) {
    					throw new ValidationException(this.getClass().getSimpleName(), 
    							"setRequestDateOfBirth(String dateOfBirth, boolean mandatory)", 11, 
    							GeneralUtils.getTextReplaceParams("ISO 8601 date format(YYYY-MM-DD) only expected, found: {0}", dateOfBirth));
    				}
    			}
    			setDateOfBirth(dateOfBirth);
    		}catch(Exception e) {
				postProcessValidationFailure(mandatory, e, 
						this.getClass().getSimpleName(), "dateOfBirth", "setRequestDateOfBirth");
    		}
    	}
		
	}
	
    protected void setRequestSelectionName(DeviceRequest request, boolean mandatory) throws ValidationException{
		
    	String selectionName = MessageUtils.getSelectionName(request);
    	
    	if (selectionName == null) {
    		preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
					"selectionName", "setRequestSelectionName", "DeviceRequest request, boolean mandatory", 1, "Value cannot be null");
    		
    	}else {
    		try {
    			
    			setSelectionName(selectionName);
    		
    		}catch(Exception e) {
				postProcessValidationFailure(mandatory, e, 
						this.getClass().getSimpleName(), "selectionName", "setRequestSelectionName");
    		}
    	}
	}
	
    
	protected void setRequestAcceptLabel(OPIRetailMessageProcessor<DeviceRequest, DeviceResponse> processor, boolean mandatory)
			throws ValidationException {

		if (processor.getMessageValues().get("GetCustomerVerificationAcceptLabel") == null) {
			
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
					"acceptLabel", "setRequestAcceptLabel", "OPIRetailMessageProcessor<DeviceRequest, DeviceResponse> processor, boolean mandatory", 1, "Value cannot be null");
			
		}else {
			
			try {
			
				setAcceptLabel((String) processor.getMessageValues().get("GetCustomerVerificationAcceptLabel"));
			
			}catch(Exception e) {
				postProcessValidationFailure(mandatory, e, 
						this.getClass().getSimpleName(), "acceptLabel", "setRequestAcceptLabel");
			}
		}
	}
	

	protected void setRequestDeclineLabel(OPIRetailMessageProcessor<DeviceRequest, DeviceResponse> processor, boolean mandatory)
			throws ValidationException {
		
		if (processor.getMessageValues().get("GetCustomerVerificationDeclineLabel") == null) {
			
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
					"declineLabel", "setRequestDeclineLabel", "OPIRetailMessageProcessor<DeviceRequest, DeviceResponse> processor, boolean mandatory", 1, "Value cannot be null");
			
			
		}else {
			
			try {
				
				setDeclineLabel((String) processor.getMessageValues().get("GetCustomerVerificationDeclineLabel"));
				
			}catch(Exception e) {
				postProcessValidationFailure(mandatory, e, 
						this.getClass().getSimpleName(), "declineLabel", "setRequestDeclineLabel");
			}
		}
	}
	
	
	protected void setRequestTitle(DeviceRequest request, boolean mandatory, boolean separateTextLines) throws ValidationException {
		
		String txt = separateTextLines?request.getTextLine(1):request.getTextAsString();
		
		if (Utils.isNullOrEmpty(txt)) {
			
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
					"title", "setRequestTitle", "DeviceRequest request, boolean mandatory", 1, "Value cannot be null");


		}else {
			try {
		
				setTitle(txt);
		
			}catch(Exception e) {
				postProcessValidationFailure(mandatory, e, 
						this.getClass().getSimpleName(), "title", "setRequestTitle");
			}
		}
					
	}
	
	protected void setRequestTitle2(DeviceRequest request, boolean mandatory) throws ValidationException {
		String txt = request.getTextLine(2);
		if (Utils.isNullOrEmpty(txt)) {
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
					"title", "setRequestTitle2", "DeviceRequest request, boolean mandatory", 1, "Value cannot be null");
		}else {
			try {
				setTitle2(txt);
			}catch(Exception e) {
				postProcessValidationFailure(mandatory, e, 
						this.getClass().getSimpleName(), "title2", "setRequestTitle2");
			}
		}
		
	}
	
	protected void setRequestTitle3(DeviceRequest request, boolean mandatory) throws ValidationException {
		
		String txt = request.getTextLine(3);
		if (Utils.isNullOrEmpty(txt)) {
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
					"title", "setRequestTitle3", "DeviceRequest request, boolean mandatory", 1, "Value cannot be null");
		}else {
			try{
				setTitle3(txt);
			}catch(Exception e) {
				postProcessValidationFailure(mandatory, e, 
						this.getClass().getSimpleName(), "title3", "setRequestTitle3");
			}
		}
		
	}
	
	protected void setRequestTitle4(DeviceRequest request, boolean mandatory) throws ValidationException {
		
		String txt = request.getTextLine(4);
		if (Utils.isNullOrEmpty(txt)) {
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
					"title", "setRequestTitle4", "DeviceRequest request, boolean mandatory", 1, "Value cannot be null");
		}else {
			try {
				setTitle4(txt);
			}catch(Exception e) {
				postProcessValidationFailure(mandatory, e, 
						this.getClass().getSimpleName(), "title4", "setRequestTitle4");
			}
		}
		
	}
	
	protected void setRequestTitle5(DeviceRequest request, boolean mandatory) throws ValidationException {
		
		String txt = request.getTextLine(5);
		if (Utils.isNullOrEmpty(txt)) {
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
					"title", "setRequestTitle5", "DeviceRequest request, boolean mandatory", 1, "Value cannot be null");
		}else {
			try {
				setTitle5(txt);
			}catch(Exception e) {
				postProcessValidationFailure(mandatory, e, 
						this.getClass().getSimpleName(), "title5", "setRequestTitle5");
			}
		}
		
	}

	
	protected void setRequestDataName(DeviceRequest request, boolean mandatory) throws ValidationException{
		
		String dataName = MessageUtils.getDataName(request);
		
    	if (dataName == null) {	
    		preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
					"dataName", "setRequestDataName", "DeviceRequest request, boolean mandatory", 1, "Value cannot be null");
    	}else {
    		try {
    			
    			setDataName(dataName);
    			
    		}catch(Exception e) {
				postProcessValidationFailure(mandatory, e, 
						this.getClass().getSimpleName(), "dataName", "setRequestDataName");
    		}
    	}
	}
	
	protected void setRequestPromptText(OPIRetailMessageProcessor<DeviceRequest, DeviceResponse> processor, DeviceRequest request, boolean mandatory) throws ValidationException {
				
		boolean separateTextLines = (Boolean)processor.getMessageValues().get("CustomFormsUseSeparateTextLines");

		String txt = separateTextLines?request.getTextLine(1):request.getTextAsString();
		
		if (Utils.isNullOrEmpty(txt)) {
			
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
					"promptText", "setRequestPromptText", "DeviceRequest request, boolean mandatory", 1, "Value cannot be null");

		}else {
			try {
		
				setPromptText(txt);
				if (separateTextLines) {
					setPromptText2(request.getTextLine(2));
					setPromptText3(request.getTextLine(3));
					setPromptText4(request.getTextLine(4));
					setPromptText5(request.getTextLine(5));
				}
		
			}catch(Exception e) {
				postProcessValidationFailure(mandatory, e, 
						this.getClass().getSimpleName(), "promptText", "setRequestPromptText");
			}
		}
	}
	
	
	protected void setRequestTrailer1(DeviceRequest request, boolean mandatory) throws ValidationException {
		
		String txt = request.getTrailerLine(1);
		
		if (Utils.isNullOrEmpty(txt)) {
			
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
					"promptText", "setTrailerText1", "DeviceRequest request, boolean mandatory", 1, "Value cannot be null");

		}else {
			try {
				setTrailerText1(txt);
			}catch(Exception e) {
				postProcessValidationFailure(mandatory, e, 
						this.getClass().getSimpleName(), "trailer1", "setRequestTrailer1Text");
			}
		}
	}
	
	protected void setRequestTrailer2(DeviceRequest request, boolean mandatory) throws ValidationException {
		
		String txt = request.getTrailerLine(2);
		if (Utils.isNullOrEmpty(txt)) {
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
					"promptText", "setTrailerText2", "DeviceRequest request, boolean mandatory", 1, "Value cannot be null");
		}else {
			try {
				setTrailerText2(txt);
			}catch(Exception e) {
				postProcessValidationFailure(mandatory, e, 
						this.getClass().getSimpleName(), "trailer2", "setRequestTrailer2Text");
			}
		}
	}
	
	
	protected void setRequestGuidanceText(String guidanceText,  boolean mandatory) throws ValidationException {
			
			if (guidanceText == null) {
				preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
						"guidanceText", "setRequestGuidanceText", "String guidanceText, boolean mandatory", 1, "Value cannot be null");
			}else {
				try {
					setGuidanceText(guidanceText);
				}catch(Exception e) {
					postProcessValidationFailure(mandatory, e, 
							this.getClass().getSimpleName(), "guidanceText", "setRequestGuidanceText");
				}
			}
			
	}
	
	
	protected void setRequestMaxLength(String maxLength,  boolean mandatory) throws ValidationException {
			
			if (maxLength == null) {
				preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
						"maxLength", "setRequestMaxLength", "String maxLength, boolean mandatory", 1, "Value cannot be null");
			}else {
				try {
					setMaxLength(maxLength);
				}catch(Exception e) {
					postProcessValidationFailure(mandatory, e, 
							this.getClass().getSimpleName(), "maxLength", "setRequestMaxLength");
				}
			}
			
	}
	
	
	protected void setRequestRegex(String regex, boolean mandatory) throws ValidationException {
		
		if (regex == null) {
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
					"regex", "setRequestRegex", "String regex, boolean mandatory", 1, "Value cannot be null");
		}else {
			try {
				setRegex(regex);
			}catch(Exception e) {
				postProcessValidationFailure(mandatory, e, 
						this.getClass().getSimpleName(), "regex", "setRequestRegex");
			}
		}
		
	}
	
	protected void setRequestButtonLabel1(List<String> choices, boolean mandatory) throws ValidationException {
		
		
		if (choices == null) {
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
					"choices", "setRequestButtonLabel1", "List<String> choices, boolean mandatory", 1, "Value cannot be null");
		}else {
		
			String buttonLabel1 = null;
		
			try {
				buttonLabel1 = choices.get(0);
			}catch(IndexOutOfBoundsException ioobe) {}
			

			if (Utils.isNullOrEmpty(buttonLabel1)) {
				preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
						"buttonLabel1", "setRequestButtonLabel1", "List<String> choices, boolean mandatory", 1, "Value cannot be null");
	
			}else {
				try {
					setButtonLabel1(buttonLabel1);
				}catch(Exception e) {
					postProcessValidationFailure(mandatory, e, 
							this.getClass().getSimpleName(), "buttonLabel1", "setRequestButtonLabel1");
				}
			}
		}
		
		
	}
	
	protected void setRequestButtonLabel2(List<String> choices, boolean mandatory) throws ValidationException {
		
		if (choices == null) {
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
					"choices", "setRequestButtonLabel2", "List<String> choices, boolean mandatory", 1, "Value cannot be null");
		}else {
		
			String buttonLabel2 = null;
		
			try {
				buttonLabel2 = choices.get(1);
			}catch(IndexOutOfBoundsException ioobe) {}
			

			if (Utils.isNullOrEmpty(buttonLabel2)) {
				preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
						"buttonLabel2", "setRequestButtonLabel2", "List<String> choices, boolean mandatory", 1, "Value cannot be null");
	
			}else {
				try {
					setButtonLabel2(buttonLabel2);
				}catch(Exception e) {
					postProcessValidationFailure(mandatory, e, 
							this.getClass().getSimpleName(), "buttonLabel2", "setRequestButtonLabel2");
				}
			}
		}
		
	}

	
	protected void setRequestButtonLabel3(List<String> choices, boolean mandatory) throws ValidationException{
		
if (choices == null) {
			
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
					"choices", "setRequestButtonLabel3", "List<String> choices, boolean mandatory", 1, "Value cannot be null");
			

		}else {
		
			String buttonLabel3 = null;
		
			try {
				buttonLabel3 = choices.get(2);
			}catch(IndexOutOfBoundsException ioobe) {}
			

			if (Utils.isNullOrEmpty(buttonLabel3)) {
				preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
						"buttonLabel3", "setRequestButtonLabel3", "List<String> choices, boolean mandatory", 1, "Value cannot be null");
	
			}else {
				try {
					setButtonLabel3(buttonLabel3);
				}catch(Exception e) {
					postProcessValidationFailure(mandatory, e, 
							this.getClass().getSimpleName(), "buttonLabel3", "setRequestButtonLabel3");
				}
			}
		}
		
	}

	
	protected void setRequestButtonLabel4(List<String> choices, boolean mandatory) throws ValidationException {
		
		if (choices == null) {
			
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
					"choices", "setRequestButtonLabel4", "List<String> choices, boolean mandatory", 1, "Value cannot be null");
		

		}else {
		
			String buttonLabel4 = null;
		
			try {
				buttonLabel4 = choices.get(3);
			}catch(IndexOutOfBoundsException ioobe) {}
			

			if (Utils.isNullOrEmpty(buttonLabel4)) {
				
				preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
						"buttonLabel4", "setRequestButtonLabel4", "List<String> choices, boolean mandatory", 1, "Value cannot be null");
	
			}else {
				try {
					setButtonLabel4(buttonLabel4);
				}catch(Exception e) {
					postProcessValidationFailure(mandatory, e, 
							this.getClass().getSimpleName(), "buttonLabel4", "setRequestButtonLabel4");
				}
			}
		}
		
	}

	protected void setRequestButtonLabel5(List<String> choices, boolean mandatory) throws ValidationException {
		
		if (choices == null) {
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
					"choices", "setRequestButtonLabel5", "List<String> choices, boolean mandatory", 1, "Value cannot be null");
		}else {
		
			String buttonLabel5 = null;
		
			try {
				buttonLabel5 = choices.get(4);
			}catch(IndexOutOfBoundsException ioobe) {}
			
			if (Utils.isNullOrEmpty(buttonLabel5)) {
			
				preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
						"buttonLabel5", "setRequestButtonLabel5", "List<String> choices, boolean mandatory", 1, "Value cannot be null");
	
			}else {
				try {
					setButtonLabel5(buttonLabel5);
				}catch(Exception e) {
					postProcessValidationFailure(mandatory, e, 
							this.getClass().getSimpleName(), "buttonLabel5", "setRequestButtonLabel5");
				}
			}
		}
		
	}

	
	protected void setRequestButtonLabel6(List<String> choices, boolean mandatory) throws ValidationException {
		
		if (choices == null) {
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
					"choices", "setRequestButtonLabel6", "List<String> choices, boolean mandatory", 1, "Value cannot be null");
		}else {
		
			String buttonLabel6 = null;
		
			try {
				buttonLabel6 = choices.get(5);
			}catch(IndexOutOfBoundsException ioobe) {}
			

			if (Utils.isNullOrEmpty(buttonLabel6)) {
				
				preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
						"buttonLabel6", "setRequestButtonLabel6", "List<String> choices, boolean mandatory", 1, "Value cannot be null");
			
			}else {
				try {
					setButtonLabel6(buttonLabel6);
				}catch(Exception e) {
					postProcessValidationFailure(mandatory, e, 
							this.getClass().getSimpleName(), "buttonLabel6", "setRequestButtonLabel6");
				}
			}
		}
		
	}
	
	protected void setRequestButtonLabel7(List<String> choices, boolean mandatory)  throws ValidationException{
		
		if (choices == null) {
			
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
					"choices", "setRequestButtonLabel7", "List<String> choices, boolean mandatory", 1, "Value cannot be null");
		

		}else {
		
			String buttonLabel7 = null;
		
			try {
				buttonLabel7 = choices.get(6);
			}catch(IndexOutOfBoundsException ioobe) {}
			

			if (Utils.isNullOrEmpty(buttonLabel7)) {
				
				preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), 
						"buttonLabel7", "setRequestButtonLabel7", "List<String> choices, boolean mandatory", 1, "Value cannot be null");
				

			}else {
				try {
					setButtonLabel7(buttonLabel7);
				}catch(Exception e) {
					postProcessValidationFailure(mandatory, e, 
							this.getClass().getSimpleName(), "buttonLabel7", "setRequestButtonLabel7");
				}
			}
		}
		
	}
	
	
}
