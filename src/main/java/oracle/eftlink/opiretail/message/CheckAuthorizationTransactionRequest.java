package oracle.eftlink.opiretail.message;

import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;

/**
 * Class defining the set and get fields for the EFTLink CheckAuthorizationTransactionRequest message.
 */
public class CheckAuthorizationTransactionRequest extends TransactionRequest {

	/** The serialVersionUID for this Serializable Java class */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Constructor for the TransactionRequest including the OPI Retail request tag.
	 * @throws ValidationException						If the OPI Retail major version, minor version or trans type are not supported.
	 */
	public CheckAuthorizationTransactionRequest() throws ValidationException {
		super();
		// Trans type "51" identifies a check authorization request.
		this.setTransType("51");
	}
	
	/**
	 * @see oracle.eftlink.opiretail.message.TransactionRequest#addEntityData()
	 */
	@Override
	public void addEntityData() throws ValidationException {
		super.addEntityData();

        // Always add the mandatory fields and only add the optional ones if they have a value.
		addData("Operator", getOperator());
		addData("GuestNo", getGuestNo());
		if (getChargeInfo().length() > 0) {
			addData("ChargeInfo", getChargeInfo());
		}
		addData("TransAmount", getTransAmount());
		addData("TransCurrency", getTransCurrency());
        if (getTaxAmount().length() > 0) {
            addData("TaxAmount", getTaxAmount());
        }
		addData("CheckType", getCheckType());
		addData("CheckName", getCheckName());
        if (getCheckNumber().length() > 0) {
            addData("CheckNumber", getCheckNumber());
        }
        if (getCheckAccount().length() > 0) {
            addData("CheckAccount", getCheckAccount());
        }
        if (getCheckRouting().length() > 0) {
    		addData("CheckRouting", getCheckRouting());
        }
        addData("CheckIDType", getCheckIdType());
        addData("CheckIDDetails", getCheckIdDetails());
        if (getCheckRawData().length() > 0) {
            addData("CheckRawData", getCheckRawData());
        }
        if (getCheckImage().length() > 0) {
            addData("CheckImage", getCheckImage());
        }
        if (getDriversLicenseState().length() > 0) {
            addData("DriversLicenseState", getDriversLicenseState());
        }
        if (getDateOfBirth().length() > 0) {
            addData("DateOfBirth", getDateOfBirth());
        }
	}

	/**
	 * Sets the fields from the request object into this message.
	 * @param processor						The message processor.
	 * @param request							The request object.
	 * @throws ValidationException	If a provided parameter is not valid.
	 */
	@Override
	public void setRequestDetails(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request) throws ValidationException {
		// Whether raw check data was sent decides which check fields are required. With raw data,
		// CheckNumber, CheckAccount and CheckRouting become optional and CheckRawData is
		// mandatory. Without it, the reverse applies.
		boolean checkRawDataPresent = false;

		// CheckRawData is mandatory for some connections, and not present in others.
		if (request.getCheque()!= null && request.getCheque().getRawData() != null) {
			checkRawDataPresent = true;
		}
		// CheckIDDetails is mandatory, so also used by this class.
		String requestIdDetails;
		String checkIdDetails = null;
		String driversLicenseState = null;
		String dateOfBirth = null;
		// Example: {"id":"A123","state":"ON","dob":"1990-01-01"} loses its braces, is split on
		// commas, and each pair is split on the colon. The quotes around each value are then
		// dropped, giving A123, ON and 1990-01-01. Keys are matched by substring, not equality.
		if (request.getCheque() != null && (requestIdDetails = request.getCheque().getIdDetails()) != null) {
			// The request has Id details sent. 
			// This string contains {}, so remove them.
			String[] splitIdDetails = requestIdDetails.substring(1, requestIdDetails.length() - 1).split(",");
			for (String detail : splitIdDetails) {
				String[] individualDetail = detail.split(":");
				// The state/province test runs first, so a key containing both "state" and "id" is
				// taken as the state.
				if (individualDetail[0].contains("province") || individualDetail[0].contains("state")) {
					driversLicenseState = individualDetail[1].substring(1, individualDetail[1].length() - 1);
				}
				else if (individualDetail[0].contains("id")) {
					checkIdDetails = individualDetail[1].substring(1, individualDetail[1].length() - 1);
				}
				else if (individualDetail[0].contains("dob")) {
					dateOfBirth = individualDetail[1].substring(1, individualDetail[1].length() - 1);
				}
			}

			// Add all the fields that are common to all request.
			super.setRequestDetails(processor, request);
			
			// Add the specific fields to this request.
			setRequestTransAmount(request, processor, true);
			setRequestTransCurrency(request, processor, true);
			setRequestTaxAmount(request, processor, false);
			setRequestOperator(request, processor, true);
			setRequestGuestNo(request, true);
			setRequestChargeInfo(false);
			setRequestCheckType(request, processor, true);
			setRequestCheckName(request, processor, true);
			setRequestCheckNumber(request, !checkRawDataPresent);
			setRequestCheckAccount(request, !checkRawDataPresent);
			setRequestCheckRouting(request, !checkRawDataPresent);
			setRequestCheckIdType(request, true);
			setRequestCheckIdDetails(checkIdDetails, true);
			setRequestCheckRawData(request, checkRawDataPresent);
			setRequestCheckImage(request, false);
			setRequestDriversLicenseState(driversLicenseState, false);
			setRequestDateOfBirth(dateOfBirth, false);
		}
		else {
            // The ID details are mandatory, so throw the error as there are no ID details sent.
            throw new ValidationException(this.getClass().getSimpleName(), "setRequestDetails(EPSRequest request, Map<String, Object> values)", "No Id details present in the request. Cannot continue.");
		}
	}

}
