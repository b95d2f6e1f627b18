/*
 * Token exchange reply with no sequence number or trans type: those getters return null and the
 * setters discard their argument. Its schema is found like the request's, under the TokenResponse
 * name.
 */
package oracle.eftlink.opiretail.message;

import java.io.InputStream;
import java.util.Map;

import manito.eft.interfaces.DeviceRequest;
import manito.eft.interfaces.DeviceResponse;
import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;

public class TokenResponse extends BaseResponse implements OPIRetailTokenResponse
{
	private static final long	serialVersionUID   = 1L;
	public final static String	TOKEN_RESPONSE_TAG = TokenResponse.class.getSimpleName();	

	public TokenResponse()
	{
		super(TOKEN_RESPONSE_TAG);
	}

	public TokenResponse(String tagName)
	{
		super(tagName);
	}
	
	@Override
	protected InputStream getXSDFile()
	{
		// The schema name is fixed to TokenResponse, so subclasses with another tag still share
		// it. getResourceAsStream returns null if the file is absent.
		return (getClass().getResourceAsStream("/main/resources/XSD/TokenExchange/" + TokenResponse.class.getSimpleName() + ".xsd"));
	}

	@Override
	public String getSequenceNo()
	{
		return null;
	}

	@Override
	public void setSequenceNo(String sequenceNo)
	{

	}

	@Override
	public String getTransType()
	{
		return null;
	}

	@Override
	public void setTransType(String transType)
	{

	}

	@Override
	public boolean setResultDetails(OPIRetailMessageProcessor<DeviceRequest,DeviceResponse> processor, DeviceRequest request, DeviceResponse result, Map<String, Object> values) throws ValidationException
	{
		// Always returns false and leaves the device response untouched.
		return false;
	}

	@Override
	public boolean setResultDetails(OPIRetailMessageProcessor<EPSRequest,EPSResult> processor, EPSRequest request, EPSResult result, Map<String, Object> values) throws ValidationException
	{
		// Nothing is copied into the EPS result, and true is returned so a chaining caller
		// continues.
		boolean okToContinue = true;
		return okToContinue;
	}

}
