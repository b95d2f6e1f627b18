/*
 * Reads the Version and Build attributes from this class's jar manifest once at class load and
 * joins them with a fixed specification label into BUILD_VERSION, which main prints.
 */
package oracle.eftlink.opiretail;

import java.io.IOException;
import java.util.jar.JarInputStream;
import java.util.jar.Manifest;

import manito.eft.common.log.EPSLogger;

public class Version {
	private static final EPSLogger LOG = EPSLogger.getEPSLogger(Version.class);
	public static final String BUILD_VERSION;

	static {
		String version = "undetermined";
		String build = "";
		try (final JarInputStream jis = new JarInputStream(Version.class.getProtectionDomain().getCodeSource().getLocation().openStream())) {
			final Manifest manifest;
			if ((manifest = jis.getManifest()) != null) {
				build = manifest.getMainAttributes().getValue("Build");
				version = manifest.getMainAttributes().getValue("Version");
			}
		} catch (IOException e) {
			LOG.error("Failed to get version.", e);
		} finally {
			// Set in finally so it is assigned even when reading the jar fails; without a manifest
			// it reads undetermined with an empty build.
			BUILD_VERSION = version + " " + build + ", API Integration Specification: " + "OPI Version 23.1";
		}
	}
	
	private Version() {}
	
	public static void main(final String... args) {
		System.out.println(BUILD_VERSION);
	}
}
