/*
 * Abstract base for token exchange requests. The no-argument constructor uses this class's simple
 * name as the element tag, and every subclass validates against the same TokenRequest schema on
 * the classpath.
 */
package oracle.eftlink.opiretail.message;

import java.io.InputStream;

public abstract class TokenRequest extends BaseRequest implements OPIRetailTokenRequest
{
	private static final long	serialVersionUID	= 1L;
	public final static String	TOKEN_REQUEST_TAG	= TokenRequest.class.getSimpleName();

	public TokenRequest()
	{
		super(TOKEN_REQUEST_TAG);
	}

	public TokenRequest(String tagName)
	{
		super(tagName);
	}

	@Override
	protected InputStream getXSDFile()
	{
		return (getClass().getResourceAsStream("/main/resources/XSD/TokenExchange/" + TokenRequest.class.getSimpleName() + ".xsd"));
	}
}
