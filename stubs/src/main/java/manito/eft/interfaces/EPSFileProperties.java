/*
 * Stand-in for the payment host's API (manito), written from how the OPIRetail core calls it.
 */
package manito.eft.interfaces;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Properties read from a file. The file is looked for in the working directory first, then as a class-path
 * resource ("/" + file name). A missing or unreadable file gives empty properties; nothing is thrown.
 */
public class EPSFileProperties extends EPSProperties {
	private static final long serialVersionUID = 1L;

	public EPSFileProperties(String fileName) {
		super();
		if (fileName == null || fileName.isEmpty())
			return;
		File file = new File(fileName);
		if (file.isFile()) {
			try (InputStream in = new FileInputStream(file)) {
				load(in);
				return;
			} catch (IOException | IllegalArgumentException e) {
				clear();
			}
		}
		String resource = fileName.startsWith("/") ? fileName : "/" + fileName;
		try (InputStream in = EPSFileProperties.class.getResourceAsStream(resource)) {
			if (in != null)
				load(in);
		} catch (IOException | IllegalArgumentException e) {
			clear();
		}
	}
}
