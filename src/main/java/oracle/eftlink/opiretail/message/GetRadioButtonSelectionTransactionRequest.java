package oracle.eftlink.opiretail.message;

import java.util.List;

import manito.eft.interfaces.DeviceRequest;
import manito.eft.interfaces.DeviceResponse;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;

/**
 * Request for transaction type "66". The button labels are taken from the first pinpad input's
 * choices.
 */
public class GetRadioButtonSelectionTransactionRequest extends TransactionRequest {

	private static final long serialVersionUID = 1L;

	public GetRadioButtonSelectionTransactionRequest() throws ValidationException {
		setTransType("66");
	}

	@Override
	public void addEntityData() throws ValidationException {
		// call the super
		super.addEntityData();

		// Optional elements are written only when non-empty. These getters must never return null,
		// or the length and isEmpty checks throw.
		if (getSelectionName().length() > 0)
			addData("SelectionName", getSelectionName());

		// PromptText is always written, even when empty.
		addData("PromptText", getPromptText());

		if (!getPromptText2().isEmpty())
			addData("PromptText2", getPromptText2());

		if (!getPromptText3().isEmpty())
			addData("PromptText3", getPromptText3());

		if (!getPromptText4().isEmpty())
			addData("PromptText4", getPromptText4());

		if (!getPromptText5().isEmpty())
			addData("PromptText5", getPromptText5());

		if (!getTrailerText1().isEmpty())
			addData("TrailerText1", getTrailerText1());

		if (!getTrailerText2().isEmpty())
			addData("TrailerText2", getTrailerText2());

		// Labels go out in order 1 to 10. An unused slot is left out rather than sent empty.
		if (getButtonLabel1().length() > 0)
			addData("ButtonLabel1", getButtonLabel1());

		if (getButtonLabel2().length() > 0)
			addData("ButtonLabel2", getButtonLabel2());

		if (getButtonLabel3().length() > 0)
			addData("ButtonLabel3", getButtonLabel3());

		if (getButtonLabel4().length() > 0)
			addData("ButtonLabel4", getButtonLabel4());

		if (getButtonLabel5().length() > 0)
			addData("ButtonLabel5", getButtonLabel5());

		if (getButtonLabel6().length() > 0)
			addData("ButtonLabel6", getButtonLabel6());

		if (getButtonLabel7().length() > 0)
			addData("ButtonLabel7", getButtonLabel7());

		if (getButtonLabel8().length() > 0)
			addData("ButtonLabel8", getButtonLabel8());

		if (getButtonLabel9().length() > 0)
			addData("ButtonLabel9", getButtonLabel9());

		if (getButtonLabel10().length() > 0)
			addData("ButtonLabel10", getButtonLabel10());

		if (getSubmitLabel().length() > 0)
			addData("SubmitLabel", getSubmitLabel());

		if (getSkipLabel().length() > 0)
			addData("SkipLabel", getSkipLabel());
	}
	
	/**
	 * Choices are read before the super runs. PromptText is the only mandatory field set here;
	 * every other step tolerates a missing value.
	 */
	@Override
	public void setRequestDetails(OPIRetailMessageProcessor<DeviceRequest, DeviceResponse> processor, DeviceRequest request) throws ValidationException {
		// Left null when the request has no pinpad inputs, and each button label setter then
		// receives null.
		List<String>choices=null;
		if (request.getPinpadInputList() != null  && request.getPinpadInputList().length > 0 )
			choices = request.getPinpadInputList()[0].getChoices();
		
		// call the super
		super.setRequestDetails(processor, request);
		
		// set Selection Name
		setRequestSelectionName(request, false);
		
		// set Prompt Text
		 setRequestPromptText(processor, request, true);
		 
		// set Trailer Text One
		 setRequestTrailer1(request, false);

		// set Trailer Text Two
		 setRequestTrailer2(request, false);
		 
		// set Button Label 1
		 setRequestButtonLabel1(choices, false);

		// set Button Label 2
		 setRequestButtonLabel2(choices, false);
		 
		// set Button Label 3
		 setRequestButtonLabel3(choices, false);

		 // set Button Label 4
		 setRequestButtonLabel4(choices, false);
		 
		// set Button Label 5
		 setRequestButtonLabel5(choices, false);

		 // set Button Label 6
		 setRequestButtonLabel6(choices, false);
		 
		// set Button Label 7
		 setRequestButtonLabel7(choices, false);

		 // set Button Label 8
		 setRequestButtonLabel8(choices, false);

		// set Button Label 9
		 setRequestButtonLabel9(choices, false);

		 // set Button Label 10
		 setRequestButtonLabel10(choices, false);

		// set Submit Label
		 setRequestSubmitLabel(processor, false);

		 // set Skip Label
		 setRequestSkipLabel(processor, false);		
	}

}
