package oracle.eftlink.opiretail.message;

import manito.eft.interfaces.DeviceRequest;
import manito.eft.interfaces.DeviceResponse;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;
import oracle.eftlink.opiretail.util.MessageUtils;

/**
 * <p>
 * Java mapping of request for the OPI Retail Get Numeric Field Transaction Type.
 * </p>
 */
public class GetNumericFieldTransactionRequest extends TransactionRequest
{

    /** Unique class identifier required for Serializable classes. */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor
     * 
     * @throws ValidationException if validation fails when setting values in the superclass.
     * @see oracle.eftlink.opiretail.message.TransactionRequest#TransactionRequest()
     */
    public GetNumericFieldTransactionRequest() throws ValidationException
    {
        super();
        // Set after super(), replacing any type set by the superclass constructor.
        setTransType("62");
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
        // Every getter used here must return non-null, since length() and isEmpty() on null throw
        // NullPointerException. DataName is added only when non-empty.
        if (getDataName().length() > 0)
        {
            addData("DataName", getDataName());
        }
        // PromptText is the only field added even when empty. Every other field is added only when
        // non-empty.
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
        // Guidance text, max length and regex are each optional and are added after the trailers.
        if (getGuidanceText().length() > 0)
        {
            addData("GuidanceText", getGuidanceText());
        }
        if (getMaxLength().length() > 0)
        {
            addData("MaxLength", getMaxLength());
        }
        if (getRegex().length() > 0)
        {
            addData("Regex", getRegex());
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
        // Only PromptText is mandatory. Data name, trailers, guidance text, max length and regex
        // may all be absent.
        super.setRequestDetails(processor, request);
        setRequestDataName(request, false);
        setRequestPromptText(processor, request, true);
        setRequestTrailer1(request, false);
        setRequestTrailer2(request, false);
        // These three values are derived by MessageUtils from both the request and the processor,
        // not read straight off the request.
        setRequestGuidanceText(MessageUtils.getGuidanceText(request, processor), false);
        setRequestMaxLength(MessageUtils.getMaxLength(request, processor), false);
        setRequestRegex(MessageUtils.getRegex(request, processor), false);
    }
}
