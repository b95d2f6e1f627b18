package oracle.eftlink.opiretail.message;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.io.StringReader;

import javax.xml.XMLConstants;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import manito.eft.common.log.EPSLogger;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Base of the OPI XML messages and of their nested items.
 *
 * A message is written by its addEntityData(), which appends one element per addData(...) call to the xmlBuilder,
 * and read by SAX, with this message as the handler: the text of the element just closed is in tagData.
 */
public abstract class BaseXMLMessage extends DefaultHandler implements Serializable
{
	private static final EPSLogger LOG = EPSLogger.getEPSLogger(BaseXMLMessage.class);

	private static final long serialVersionUID = 1L;

	/** The XML written by addEntityData() */
	protected StringBuilder xmlBuilder = new StringBuilder();

	/** The root element name of the message */
	protected String tagName;

	/** The element being parsed */
	protected String currentTag;

	/** The text of the element being parsed */
	protected String tagData = "";

	/** The data the message was last parsed from */
	protected String rawData;

	/** true to carry on parsing after a value fails its validation */
	protected boolean ignoreDeserializationFailures = false;

	protected BaseXMLMessage()
	{
	}

	protected BaseXMLMessage(String tagName)
	{
		this.tagName = tagName;
	}

	/**
	 * Gets the XML schema of the message.
	 *
	 * @return the XSD, or null if there is none
	 */
	protected abstract InputStream getXSDFile();

	/**
	 * Starts the entity data anew: subclasses append their elements after calling this.
	 *
	 * @throws ValidationException
	 * 		if a value cannot be assigned
	 */
	public void addEntityData() throws ValidationException
	{
		xmlBuilder = new StringBuilder();
	}

	/**
	 * Appends the element &lt;entity&gt;val&lt;/entity&gt;, with the value escaped.
	 *
	 * @param entity
	 * 		the element name
	 * @param val
	 * 		the element value
	 * @throws ValidationException
	 * 		if a value cannot be assigned
	 */
	public void addData(String entity, Object val) throws ValidationException
	{
		// A null value still writes the element, empty, so the XSD sees the element as present.
		String text = val == null ? "" : val.toString();
		// "&" must be replaced first, or the "&lt;" just written would become "&amp;lt;". For
		// example, "a<b&c" is written as "a&lt;b&amp;c".
		xmlBuilder.append('<').append(entity).append('>')
			.append(text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
			.append("</").append(entity).append('>');
	}

	/**
	 * Gets the message as an XML document whose root element is tagName.
	 *
	 * @param validate
	 * 		true to check the document against the XSD, where there is one
	 * @return the XML document
	 * @throws ValidationException
	 * 		if a value is missing or the document is not valid
	 */
	public String getData(boolean validate) throws ValidationException
	{
		// addEntityData() starts xmlBuilder anew, so calling getData twice gives the same
		// document, not the elements twice.
		addEntityData();
		// With tagName T and entity data <A>5</A>, the document is <T><A>5</A></T>. No XML
		// declaration is written.
		String data = "<" + tagName + ">" + xmlBuilder + "</" + tagName + ">";
		Schema schema = validate ? getSchema() : null;
		if (schema != null)
		{
			try
			{
				// A new Validator is made on each call, and any validation or read failure is
				// reported as E_XML_VALIDATION_ERROR.
				schema.newValidator().validate(new StreamSource(new StringReader(data)));
			} catch (SAXException | IOException e)
			{
				throw new ValidationException(getClass().getSimpleName(), "getData(boolean validate)", ValidationException.E_XML_VALIDATION_ERROR, e.getMessage());
			}
		}
		return data;
	}

	/**
	 * Gets the message as an XML document, not validated.
	 *
	 * @param mask
	 * 		not used: sensitive values are masked by the logger
	 * @param formatted
	 * 		not used: the document is always written the same way
	 * @return the XML document
	 * @throws ValidationException
	 * 		if a value is missing
	 */
	public String getData(boolean mask, boolean formatted) throws ValidationException
	{
		return getData(false);
	}

	/**
	 * Parses the message from an XML document.
	 *
	 * @param data
	 * 		the XML document
	 * @param validate
	 * 		true to check the document against the XSD, where there is one
	 * @throws ValidationException
	 * 		if the document cannot be parsed, or a value fails its validation
	 */
	public void setData(String data, boolean validate) throws ValidationException
	{
		// The data is kept before parsing starts, so getRawData() also returns a document that was
		// then rejected.
		rawData = data;
		try
		{
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// With DOCTYPE declarations disallowed, any document carrying one fails as a
			// SAXException and ends as E_OPI_RESPONSE_FORMAT_ERROR. A parser that does not know
			// this feature throws here, with the same result.
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			// A schema set on the factory makes the parser validate while parsing. Null turns
			// validation off, which is also what a message without an XSD gets.
			factory.setSchema(validate ? getSchema() : null);
			factory.newSAXParser().parse(new InputSource(new StringReader(data)), this);
		} catch (SAXException e)
		{
			// A ValidationException thrown inside a handler callback reaches here wrapped in a
			// SAXException. Unwrapping it keeps its own error code instead of the general format
			// error.
			if (e.getException() instanceof ValidationException)
			{
				ValidationException ve = (ValidationException) e.getException();
				throw new ValidationException(getClass().getSimpleName(), "setData(String data, boolean validate)", ve.getErrorCode(), ve.getMessage());
			}
			throw new ValidationException(getClass().getSimpleName(), "setData(String data, boolean validate)", ValidationException.E_OPI_RESPONSE_FORMAT_ERROR, e.getMessage());
		} catch (IOException | ParserConfigurationException e)
		{
			throw new ValidationException(getClass().getSimpleName(), "setData(String data, boolean validate)", ValidationException.E_OPI_RESPONSE_FORMAT_ERROR, e.getMessage());
		}
	}

	/**
	 * Parses the message from an XML document.
	 *
	 * @param data
	 * 		the XML document
	 * @param validate
	 * 		true to check the document against the XSD, where there is one
	 * @param keyword
	 * 		not used
	 * @throws ValidationException
	 * 		if the document cannot be parsed, or a value fails its validation
	 */
	public void setData(String data, boolean validate, boolean keyword) throws ValidationException
	{
		setData(data, validate);
	}

	public String getRawData()
	{
		return rawData;
	}

	private Schema getSchema() throws ValidationException
	{
		// The stream is closed once the schema is built, so getXSDFile() must return a new stream
		// on every call. A null stream means no schema.
		try (InputStream xsd = getXSDFile())
		{
			return xsd == null ? null : SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(new StreamSource(xsd));
		} catch (SAXException | IOException e)
		{
			throw new ValidationException(getClass().getSimpleName(), "getSchema()", ValidationException.E_XML_VALIDATION_ERROR, e.getMessage());
		}
	}

	/**
	 * Handles a value that is missing: throws when it is mandatory, else logs it and goes on.
	 *
	 * @return true to go on
	 * @throws ValidationException
	 * 		if the value is mandatory
	 */
	protected boolean preProcessValidationFailure(boolean mandatory, String className, String fieldName, String methodName, String methodParams, int errorCode, String message) throws ValidationException
	{
		// The method name and parameters are joined as in a signature: "setX" and "String v" give
		// "setX(String v)".
		if (mandatory)
			throw new ValidationException(className, methodName + "(" + methodParams + ")", errorCode, message);
		LOG.debug(className + "." + methodName + ": " + fieldName + " ignored as not mandatory");
		// The method either throws or returns true.
		return true;
	}

	/**
	 * Handles a value that failed: throws the failure when the value is mandatory, else logs it and goes on.
	 *
	 * @throws ValidationException
	 * 		if the value is mandatory
	 */
	protected void postProcessValidationFailure(boolean mandatory, Exception e, String className, String fieldName, String methodName) throws ValidationException
	{
		if (mandatory)
		{
			// A ValidationException is rethrown as it is, keeping its code. Any other exception
			// becomes E_GENERAL_VALIDATION_ERROR with its toString(), which includes the class
			// name.
			if (e instanceof ValidationException)
				throw (ValidationException) e;
			throw new ValidationException(className, methodName, ValidationException.E_GENERAL_VALIDATION_ERROR, e.toString());
		}
		// When the value is not mandatory, the failure goes no further than this warning.
		LOG.warn(className + "." + methodName + ": " + fieldName + " threw an error: " + e.getMessage() + ". However ignored as not mandatory.");
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
	{
		// tagData is cleared only at start tags. Text after a nested element's end tag is appended
		// to that element's text, including whitespace between elements.
		tagData = "";
	}

	@Override
	public void characters(char[] ch, int start, int length)
	{
		// SAX may split one element's text across several calls, so the pieces are appended rather
		// than assigned.
		tagData += new String(ch, start, length);
	}
}
