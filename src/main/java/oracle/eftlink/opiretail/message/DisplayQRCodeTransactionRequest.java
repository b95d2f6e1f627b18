package oracle.eftlink.opiretail.message;

import manito.eft.interfaces.DeviceRequest;
import manito.eft.interfaces.DeviceResponse;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;

/**
 * This class implements the Display QR Code Request.
 * 
 */
public class DisplayQRCodeTransactionRequest extends TransactionRequest {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor for DisplayQRCodeTransactionRequest.
	 * 
	 * @exception ValidationException
	 */
	public DisplayQRCodeTransactionRequest() throws ValidationException {
		// DisplayQRCodeTransactionResponse passes the same code, "68", to its base class, so
		// change both together.
		setTransType("68");
	} // DisplayQRCodeTransactionRequest()

	/**
	 * This method is used to add data to the XML String for perform on this Object.
	 * 
	 * @exception ValidationException
	 */
	@Override
	public void addEntityData() throws ValidationException {

		super.addEntityData();

		// Here PromptText is optional and is left out when empty, unlike the display message
		// request.
		if (getPromptText().length() > 0) {
			addData("PromptText", getPromptText());
		}

		if (!getPromptText2().isEmpty()) {
			addData("PromptText2", getPromptText2());
		}

		if (!getPromptText3().isEmpty()) {
			addData("PromptText3", getPromptText3());
		}

		if (!getPromptText4().isEmpty()) {
			addData("PromptText4", getPromptText4());
		}

		if (!getPromptText5().isEmpty()) {
			addData("PromptText5", getPromptText5());
		}

		if (!getTrailerText1().isEmpty()) {
			addData("TrailerText1", getTrailerText1());
		}

		if (!getTrailerText2().isEmpty()) {
			addData("TrailerText2", getTrailerText2());
		}

		// QRCodeData is always written, even when empty.
		addData("QRCodeData", getQRCodeData());

		if (getButtonLabel().length() > 0) {
			addData("ButtonLabel", getButtonLabel());
		}
	} // public void addEntityData() throws ValidationException

	/**
	 * This method sets the necessary data on the equivalent PML Object before
	 * sending the Object.
	 * 
	 * @param processor
	 *                      OPIRetailMessageProcessor for the request.
	 * @param request
	 *                      DeviceRequest that we are to populate.
	 * 
	 * @exception ValidationException
	 */
	@Override
	public void setRequestDetails(OPIRetailMessageProcessor<DeviceRequest, DeviceResponse> processor, DeviceRequest request) throws ValidationException {

		super.setRequestDetails(processor, request);

		// Prompt text passes false here, while QR code data passes true. Each setter may throw
		// ValidationException, which skips the ones after it.
		setRequestPromptText(processor, request, false);

		setRequestTrailer1(request, false);

		setRequestTrailer2(request, false);

		setRequestQRCodeData(request, true);

		setRequestButtonLabel(processor, false);
	} // public void setRequestDetails(OPIRetailMessageProcessor<DeviceRequest, DeviceResponse> processor,
	  // DeviceRequest request) throws ValidationException
}
