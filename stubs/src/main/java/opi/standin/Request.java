/*
 * Stand-in for the OPI payment server and its card terminal (test use only).
 *
 * Request: one <TransactionRequest> as the stand-in received it, parsed with the JDK DOM parser.
 * Top-level leaf elements go into fields(); top-level elements that have child elements
 * (LineItem, TenderItem, LoyaltyBrands, OriginalRRNList, ...) go into groups(), one map of
 * their leaf elements per occurrence. all(name) gives every element of that name anywhere in the
 * document, in order (e.g. all("OriginalRRN") for the OriginalRRNList of a 59).
 */
package opi.standin;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class Request
{
	/** The raw body as received. */
	public final String body;
	/** When the stand-in received it. */
	public final Instant receivedAt;
	/** TransType element (may be empty if missing). */
	public final String transType;
	/** SequenceNo element (may be empty if missing). */
	public final String sequenceNo;

	private final Map<String, String> fields;
	private final Map<String, List<Map<String, String>>> groups;
	private final List<Map.Entry<String, String>> leaves;

	private volatile Map<String, String> answer;
	private volatile int httpStatus;

	private Request(String body, Map<String, String> fields, Map<String, List<Map<String, String>>> groups,
			List<Map.Entry<String, String>> leaves)
	{
		this.body = body;
		this.receivedAt = Instant.now();
		this.fields = Collections.unmodifiableMap(fields);
		this.groups = Collections.unmodifiableMap(groups);
		this.leaves = Collections.unmodifiableList(leaves);
		this.transType = get("TransType");
		this.sequenceNo = get("SequenceNo");
	}

	/** Parses a request body (with or without an XML prolog). Throws IllegalArgumentException if it is not a TransactionRequest. */
	public static Request parse(String body)
	{
		Document doc;
		try
		{
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(false);
			f.setExpandEntityReferences(false);
			f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			f.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
			DocumentBuilder b = f.newDocumentBuilder();
			b.setErrorHandler(null);
			String text = body.startsWith("\uFEFF") ? body.substring(1) : body;
			doc = b.parse(new ByteArrayInputStream(text.trim().getBytes(StandardCharsets.UTF_8)));
		}
		catch (Exception e)
		{
			throw new IllegalArgumentException("not well-formed XML: " + e.getMessage(), e);
		}
		Element root = doc.getDocumentElement();
		if (!"TransactionRequest".equals(root.getTagName()))
			throw new IllegalArgumentException("root element is <" + root.getTagName() + ">, not <TransactionRequest>");

		Map<String, String> fields = new LinkedHashMap<>();
		Map<String, List<Map<String, String>>> groups = new LinkedHashMap<>();
		List<Map.Entry<String, String>> leaves = new ArrayList<>();
		collectLeaves(root, leaves);

		for (Element child : children(root))
		{
			List<Element> sub = children(child);
			if (sub.isEmpty())
			{
				fields.putIfAbsent(child.getTagName(), text(child));
				continue;
			}
			// A wrapper whose children are all groups themselves (<LineItem><LineItem>..</LineItem>..</LineItem>)
			// gives one entry per child group; otherwise the element is one entry.
			boolean wrapper = sub.stream().allMatch(e -> !children(e).isEmpty());
			List<Map<String, String>> list = groups.computeIfAbsent(child.getTagName(), k -> new ArrayList<>());
			if (wrapper)
				for (Element e : sub)
					list.add(flatten(e));
			else
				list.add(flatten(child));
		}
		return new Request(body, fields, groups, leaves);
	}

	private static Map<String, String> flatten(Element e)
	{
		List<Map.Entry<String, String>> l = new ArrayList<>();
		collectLeaves(e, l);
		Map<String, String> m = new LinkedHashMap<>();
		for (Map.Entry<String, String> x : l)
		{
			String k = x.getKey();
			for (int n = 2; m.containsKey(k); n++)
				k = x.getKey() + "." + n;
			m.put(k, x.getValue());
		}
		return Collections.unmodifiableMap(m);
	}

	private static void collectLeaves(Element e, List<Map.Entry<String, String>> out)
	{
		for (Element c : children(e))
		{
			if (children(c).isEmpty())
				out.add(new AbstractMap.SimpleImmutableEntry<>(c.getTagName(), text(c)));
			else
				collectLeaves(c, out);
		}
	}

	private static List<Element> children(Element e)
	{
		List<Element> l = new ArrayList<>();
		NodeList nl = e.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++)
			if (nl.item(i).getNodeType() == Node.ELEMENT_NODE)
				l.add((Element) nl.item(i));
		return l;
	}

	private static String text(Element e)
	{
		return e.getTextContent() == null ? "" : e.getTextContent().trim();
	}

	/** Value of a top-level leaf element, "" when absent. */
	public String get(String name)
	{
		String v = fields.get(name);
		return v == null ? "" : v;
	}

	/** True when the top-level element is present and not empty. */
	public boolean has(String name)
	{
		return !get(name).isEmpty();
	}

	/** Top-level leaf elements, in document order (first occurrence of each name). */
	public Map<String, String> fields()
	{
		return fields;
	}

	/** All groups by element name (LineItem, TenderItem, LoyaltyBrands, OriginalRRNList, ...). */
	public Map<String, List<Map<String, String>>> groups()
	{
		return groups;
	}

	/** The occurrences of one group, each flattened to its leaf elements (repeated names get ".2", ".3"...). Empty list if none. */
	public List<Map<String, String>> group(String name)
	{
		List<Map<String, String>> l = groups.get(name);
		return l == null ? List.of() : Collections.unmodifiableList(l);
	}

	/** Text of every element with this name anywhere in the request, in document order. */
	public List<String> all(String name)
	{
		List<String> l = new ArrayList<>();
		for (Map.Entry<String, String> e : leaves)
			if (e.getKey().equals(name))
				l.add(e.getValue());
		return l;
	}

	/** Leaf fields as String values plus groups as List&lt;Map&lt;String,String&gt;&gt; values, in one map. */
	public Map<String, Object> asMap()
	{
		Map<String, Object> m = new LinkedHashMap<>(fields);
		m.putAll(groups);
		return m;
	}

	/** The answer the stand-in sent (element → text), or null while not yet answered / when none was sent. */
	public Map<String, String> answer()
	{
		return answer;
	}

	/** HTTP status the stand-in answered with (0 while not yet answered, -1 when the connection was closed without an answer). */
	public int httpStatus()
	{
		return httpStatus;
	}

	void answered(int status, Map<String, String> answerFields)
	{
		this.answer = answerFields == null ? null : Collections.unmodifiableMap(new LinkedHashMap<>(answerFields));
		this.httpStatus = status;
	}

	@Override
	public String toString()
	{
		return "Request" + asMap();
	}
}
