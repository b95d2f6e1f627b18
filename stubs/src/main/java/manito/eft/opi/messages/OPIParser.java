/*
 * Stand-in for the payment host's API (manito), written from how the OPIRetail core calls it.
 */
package manito.eft.opi.messages;

import java.awt.Point;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Signature encoding. A signature is a list of points written as text {@code x,y;x,y;...}; the encoded form is
 * that text in Base64.
 */
public final class OPIParser {

	private OPIParser() {
	}

	/**
	 * @param points the signature points
	 * @return Base64 of {@code x,y;x,y;...}, or null when points is null
	 */
	public static String encodeSignature(Point[] points) {
		if (points == null)
			return null;
		StringBuilder text = new StringBuilder();
		for (Point point : points) {
			if (point == null)
				continue;
			if (text.length() > 0)
				text.append(';');
			text.append(point.x).append(',').append(point.y);
		}
		return Base64.getEncoder().encodeToString(text.toString().getBytes(StandardCharsets.US_ASCII));
	}

	/**
	 * @param encoded Base64 of {@code x,y;x,y;...}
	 * @return the points, or null when the data cannot be decoded
	 */
	public static Point[] decodeSignature(String encoded) {
		if (encoded == null)
			return null;
		try {
			byte[] raw = Base64.getMimeDecoder().decode(encoded.trim());
			return parse(new String(raw, StandardCharsets.US_ASCII));
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/**
	 * @param data the text {@code x,y;x,y;...} as bytes, or Base64 of it
	 * @return the points, or null when the data cannot be decoded
	 */
	public static Point[] decodeSignature(byte[] data) {
		if (data == null)
			return null;
		Point[] points = parse(new String(data, StandardCharsets.US_ASCII));
		return points != null ? points : decodeSignature(new String(data, StandardCharsets.US_ASCII));
	}

	private static Point[] parse(String text) {
		String trimmed = text.trim();
		if (trimmed.isEmpty())
			return null;
		String[] pairs = trimmed.split(";", -1);
		int count = trimmed.endsWith(";") ? pairs.length - 1 : pairs.length;
		Point[] points = new Point[count];
		for (int i = 0; i < count; i++) {
			String[] xy = pairs[i].split(",", -1);
			if (xy.length != 2)
				return null;
			try {
				points[i] = new Point(Integer.parseInt(xy[0].trim()), Integer.parseInt(xy[1].trim()));
			} catch (NumberFormatException e) {
				return null;
			}
		}
		return points;
	}
}
