package oracle.eftlink.opiretail.message;

import java.util.List;

import manito.eft.interfaces.DeviceRequest;
import manito.eft.interfaces.DeviceResponse;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;

/**
 * <p>
 * Java mapping of request for the OPI Retail Get Button Selection Field Transaction Type.
 * </p>
 */
public class GetButtonSelectionTransactionRequest extends TransactionRequest
{

    /** Unique class identifier required for Serializable classes. */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor
     * 
     * @throws ValidationException if validation fails when setting values in the superclass.
     * @see oracle.eftlink.opiretail.message.TransactionRequest#TransactionRequest()
     */
    public GetButtonSelectionTransactionRequest() throws ValidationException
    {
        super();
        // Set after super(), so this code replaces any type the superclass constructor may set.
        // GetButtonSelectionTransactionResponse passes the same code.
        setTransType("65");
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
        // Common fields are added first, then this type's fields in the order below.
        super.addEntityData();
        // Every getter used here must return non-null, since length() and isEmpty() on null throw
        // NullPointerException.
        if (getSelectionName().length() > 0)
        {
            addData("SelectionName", getSelectionName());
        }
        // PromptText is the only field added even when empty. Every other field is added only when
        // it is non-empty.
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
        // Each of the ten labels is checked on its own, so an empty label 2 does not stop label 3
        // from being added.
        if (getButtonLabel1().length() > 0)
        {
            addData("ButtonLabel1", getButtonLabel1());
        }
        if (getButtonLabel2().length() > 0)
        {
            addData("ButtonLabel2", getButtonLabel2());
        }
        if (getButtonLabel3().length() > 0)
        {
            addData("ButtonLabel3", getButtonLabel3());
        }
        if (getButtonLabel4().length() > 0)
        {
            addData("ButtonLabel4", getButtonLabel4());
        }
        if (getButtonLabel5().length() > 0)
        {
            addData("ButtonLabel5", getButtonLabel5());
        }
        if (getButtonLabel6().length() > 0)
        {
            addData("ButtonLabel6", getButtonLabel6());
        }
        if (getButtonLabel7().length() > 0)
        {
            addData("ButtonLabel7", getButtonLabel7());
        }
        if (getButtonLabel8().length() > 0)
        {
            addData("ButtonLabel8", getButtonLabel8());
        }
        if (getButtonLabel9().length() > 0)
        {
            addData("ButtonLabel9", getButtonLabel9());
        }
        if (getButtonLabel10().length() > 0)
        {
            addData("ButtonLabel10", getButtonLabel10());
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
        // Stays null when the request has no pinpad inputs. Only the first input's choices feed
        // the button labels.
        List<String> choices = null;
        if ((request.getPinpadInputList() != null) && (request.getPinpadInputList().length > 0))
        {
            choices = request.getPinpadInputList()[0].getChoices();
        }

        // Only PromptText is mandatory. Selection name, trailers and all ten labels may be absent.
        super.setRequestDetails(processor, request);
        setRequestSelectionName(request, false);
        setRequestPromptText(processor, request, true);
        setRequestTrailer1(request, false);
        setRequestTrailer2(request, false);
        // Every label setter receives the same list, which may be null.
        setRequestButtonLabel1(choices, false);
        setRequestButtonLabel2(choices, false);
        setRequestButtonLabel3(choices, false);
        setRequestButtonLabel4(choices, false);
        setRequestButtonLabel5(choices, false);
        setRequestButtonLabel6(choices, false);
        setRequestButtonLabel7(choices, false);
        setRequestButtonLabel8(choices, false);
        setRequestButtonLabel9(choices, false);
        setRequestButtonLabel10(choices, false);
    }
}
