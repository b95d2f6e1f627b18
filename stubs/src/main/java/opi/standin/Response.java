/*
 * Stand-in for the OPI payment server and its card terminal (test use only).
 *
 * Response: the <TransactionResponse> the stand-in sends back, kept as an ordered element → text
 * map and written as flat XML on one line, with the text escaped.
 */
package opi.standin;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Response
{
	private final LinkedHashMap<String, String> fields = new LinkedHashMap<>();

	/** Adds (or replaces) an element. Null or empty values are left out. */
	public Response put(String name, Object value)
	{
		if (value == null)
			return this;
		String s = String.valueOf(value);
		if (s.isEmpty())
			return this;
		fields.put(name, s);
		return this;
	}

	public Response remove(String name)
	{
		fields.remove(name);
		return this;
	}

	/** Value of an element, "" when absent. */
	public String get(String name)
	{
		String v = fields.get(name);
		return v == null ? "" : v;
	}

	public Map<String, String> fields()
	{
		return fields;
	}

	public String toXml(boolean prolog)
	{
		StringBuilder sb = new StringBuilder(256);
		if (prolog)
			sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append("<TransactionResponse>");
		for (Map.Entry<String, String> e : fields.entrySet())
			sb.append('<').append(e.getKey()).append('>').append(escape(e.getValue())).append("</").append(e.getKey()).append('>');
		sb.append("</TransactionResponse>");
		return sb.toString();
	}

	/** XML text escaping; characters not allowed in XML 1.0 are dropped. */
	public static String escape(String s)
	{
		StringBuilder sb = new StringBuilder(s.length() + 16);
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&apos;"); break;
				default:
					if (c == 0x9 || c == 0xA || c == 0xD || (c >= 0x20 && c <= 0xD7FF) || (c >= 0xE000 && c <= 0xFFFD)
							|| Character.isSurrogate(c))
						sb.append(c);
			}
		}
		return sb.toString();
	}

	@Override
	public String toString()
	{
		return toXml(false);
	}
}
