package oracle.eftlink.opiretail.message;

import manito.eft.interfaces.DeviceRequest;
import manito.eft.interfaces.DeviceResponse;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;

/**
 * <p>
 * Java mapping of request for the OPI Retail Get Customer Verification Transaction Type.
 * </p>
 */
public class GetCustomerVerificationTransactionRequest extends TransactionRequest
{

    /** Unique class identifier required for Serializable classes. */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor
     * 
     * @throws ValidationException if validation fails when setting values in the superclass.
     * @see oracle.eftlink.opiretail.message.TransactionRequest#TransactionRequest()
     */
    public GetCustomerVerificationTransactionRequest() throws ValidationException
    {
        super();
        // Set after super(), replacing any type set by the superclass constructor.
        // GetCustomerVerificationTransactionResponse passes the same code.
        setTransType("60");
    }

    /**
     * Override version of {@code TransactionRequest's} {@code addEntityData} method used to handle the extra fields defined
     * for this specific message type.
     * 
     * @throws ValidationException if validation fails.
     * @see oracle.eftlink.opiretail.message.TransactionRequest#addEntityData()
     */
    @Override
    public void addEntityData() throws ValidationException
    {
        super.addEntityData();
        // PromptText is always added, even when empty. The fields below are added only when
        // non-empty, and every getter must return non-null.
        addData("PromptText", getPromptText());
        if (!getPromptText2().isEmpty())
        {
            addData("PromptText2", getPromptText2());
        }
        if (!getPromptText3().isEmpty())
        {
            addData("PromptText3", getPromptText3());
        }
        if (!getPromptText4().isEmpty())
        {
            addData("PromptText4", getPromptText4());
        }
        if (!getPromptText5().isEmpty())
        {
            addData("PromptText5", getPromptText5());
        }
        if (!getTrailerText1().isEmpty())
        {
            addData("TrailerText1", getTrailerText1());
        }
        if (!getTrailerText2().isEmpty())
        {
            addData("TrailerText2", getTrailerText2());
        }
        // Accept and decline labels are each optional and are added last.
        if (getAcceptLabel().length() > 0)
        {
            addData("AcceptLabel", getAcceptLabel());
        }
        if (getDeclineLabel().length() > 0)
        {
            addData("DeclineLabel", getDeclineLabel());
        }
    }

    /**
     * Override version of {@code TransactionRequest's} {@code setRequestDetails} method. Used to retrieve the request details
     * and sets them within this object.
     * 
     * @param processor the reference to the current {@code OPIRetailMessageProcessor} object.
     * @param request the {@code DeviceRequest} object nearest in the origination call stack.
     * @throws ValidationException if an unexpected null is encountered or a field value is not accepted, an exception is
     *             raised containing a reference to the code point and information about the failure.
     * @see oracle.eftlink.opiretail.message.TransactionRequest#setRequestDetails(oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor,
     *      manito.eft.interfaces.DeviceRequest)
     */
    @Override
    public void setRequestDetails(OPIRetailMessageProcessor<DeviceRequest, DeviceResponse> processor, DeviceRequest request)
        throws ValidationException
    {
        // Only PromptText is mandatory. The accept and decline labels are taken from the
        // processor, not from the request.
        super.setRequestDetails(processor, request);
        setRequestPromptText(processor, request, true);
        setRequestTrailer1(request, false);
        setRequestTrailer2(request, false);
        setRequestAcceptLabel(processor, false);
        setRequestDeclineLabel(processor, false);
    }
}
