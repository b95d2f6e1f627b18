package oracle.eftlink.opiretail.message;

/**
 * Base of the responses received from the EPS: an XML message parsed by SAX.
 *
 * A failure to parse carries the response, so that what was read of it can still be used.
 */
public abstract class BaseResponse extends BaseXMLMessage implements OPIRetailResponse
{
	private static final long serialVersionUID = 1L;

	protected BaseResponse()
	{
	}

	protected BaseResponse(String tagName)
	{
		super(tagName);
	}

	@Override
	public void setData(String data, boolean validate) throws ValidationException
	{
		try
		{
			super.setData(data, validate);
		} catch (ValidationException ve)
		{
			ve.setOPIRetailResponse(this);
			throw ve;
		}
	}

	/**
	 * Parses the response from an XML document.
	 *
	 * @param data
	 * 		the XML document
	 * @param validate
	 * 		true to check the document against the XSD, where there is one
	 * @param keyword
	 * 		not used
	 * @param ignoreFailures
	 * 		true to carry on parsing after a value fails its validation
	 * @throws ValidationException
	 * 		if the document cannot be parsed
	 */
	@Override
	public void setData(String data, boolean validate, boolean keyword, boolean ignoreFailures) throws ValidationException
	{
		ignoreDeserializationFailures = ignoreFailures;
		try
		{
			setData(data, validate);
		} finally
		{
			ignoreDeserializationFailures = false;
		}
	}
}
