package oracle.eftlink.opiretail.message;

/**
 * Base of the requests sent to the EPS: an XML message whose root element is the given tag name.
 */
public abstract class BaseRequest extends BaseXMLMessage
{
	private static final long serialVersionUID = 1L;

	protected BaseRequest(String tagName)
	{
		super(tagName);
	}
}
