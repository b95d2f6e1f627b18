package oracle.eftlink.opiretail.message;

import manito.eft.interfaces.DeviceRequest;
import manito.eft.interfaces.DeviceResponse;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;
import oracle.eftlink.opiretail.util.MessageUtils;

/**
 * This class implements the Get Alphanumeric Field Request.
 * 
 */
public class GetAlphaNumericFieldTransactionRequest extends TransactionRequest {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor for GetAlphaNumericFieldTransactionRequest.
	 * 
	 * @exception ValidationException
	 */
	public GetAlphaNumericFieldTransactionRequest() throws ValidationException {
		setTransType("63");
	} // GetAlphaNumericFieldTransactionRequest()

	/**
	 * This method is used to add data to the XML String for perform on this Object.
	 * 
	 * @exception ValidationException
	 */
	@Override
	public void addEntityData() throws ValidationException {

		super.addEntityData();

		// DataName, GuidanceText, MaxLength and Regex are written only when non-empty.
		if (getDataName().length() > 0) {
			addData("DataName", getDataName());
		}

		// PromptText is always written, even when empty.
		addData("PromptText", getPromptText());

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

		if (getGuidanceText().length() > 0) {
			addData("GuidanceText", getGuidanceText());
		}

		if (getMaxLength().length() > 0) {
			addData("MaxLength", getMaxLength());
		}

		if (getRegex().length() > 0) {
			addData("Regex", getRegex());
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

		// Each setter may throw ValidationException, which skips the ones after it, so an invalid
		// data name stops before the prompt text is set.
		setRequestDataName(request, false);

		// Prompt text is the only field passed true here; all the others pass false.
		setRequestPromptText(processor, request, true);

		setRequestTrailer1(request, false);

		setRequestTrailer2(request, false);

		// Guidance text, maximum length and regex are each taken from MessageUtils, which reads
		// them from the request and the processor.
		setRequestGuidanceText(MessageUtils.getGuidanceText(request, processor), false);

		setRequestMaxLength(MessageUtils.getMaxLength(request, processor), false);

		setRequestRegex(MessageUtils.getRegex(request, processor), false);
	} // public void setRequestDetails(OPIRetailMessageProcessor<DeviceRequest, DeviceResponse> processor,
	  // DeviceRequest request) throws ValidationException
}
