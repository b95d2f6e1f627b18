package oracle.eftlink.opiretail.message;

import manito.eft.interfaces.DeviceRequest;
import manito.eft.interfaces.DeviceResponse;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;

/**
 * Request for transaction type "61".
 */
public class GetSignatureTransactionRequest extends TransactionRequest {
	private static final long serialVersionUID = 1L;

	public GetSignatureTransactionRequest() throws ValidationException {
		setTransType("61");
	}

	@Override
	public void addEntityData() throws ValidationException {
		// call the super
		super.addEntityData();

		// add Title Elements
		addData("Title", getTitle());

		// Title is always written. Title2 to Title5 and the trailers are written only when
		// non-empty, so their getters must not return null.
		if (!getTitle2().isEmpty())
			addData("Title2", getTitle2());

		if (!getTitle3().isEmpty())
			addData("Title3", getTitle3());

		if (!getTitle4().isEmpty())
			addData("Title4", getTitle4());

		if (!getTitle5().isEmpty())
			addData("Title5", getTitle5());
		
		if (! getTrailerText1().isEmpty()) 
			addData("TrailerText1", getTrailerText1());
		
		if (! getTrailerText2().isEmpty()) 
			addData("TrailerText2", getTrailerText2());
	}

	/**
	 * The cast unboxes the message value, so "CustomFormsUseSeparateTextLines" must be present and
	 * Boolean. A missing key throws NullPointerException.
	 */
	@Override
	public void setRequestDetails(OPIRetailMessageProcessor<DeviceRequest, DeviceResponse> processor, DeviceRequest request) throws ValidationException {
		// call the super
		super.setRequestDetails(processor, request);
		// Check Message Values for Custom Forms Use Separate Text Lines
		boolean separateTextLines = (boolean) processor.getMessageValues().get("CustomFormsUseSeparateTextLines");
		// set Title (and Subsequent Lines if Appropriate)
		setRequestTitle(request, false, separateTextLines);
		// If using separate text lines, set the rest of the title lines
		if (separateTextLines) {
			// When the flag is false these lines are not set here. They stay out of addEntityData
			// as long as they remain empty.
			setRequestTitle2(request, false);
			setRequestTitle3(request, false);
			setRequestTitle4(request, false);
			setRequestTitle5(request, false);
		}
		// set Trailer Text One
		setRequestTrailer1(request, false);
		// set Trailer Text Two
		setRequestTrailer2(request, false);
	}
}
