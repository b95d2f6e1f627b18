/*
 * Holds primary and secondary host and port pairs and builds an HTTPS URL from the chosen pair.
 */
package oracle.eftlink.opiretail.comm;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

public class EPSEndpoint {
	private String host, secondaryHost;
	private int port, secondaryPort;
	
	public EPSEndpoint(final String host, final int port, final String secondaryHost, final int secondaryPort) {
		this.host = host;
		this.secondaryHost = secondaryHost;
		this.port = port;
		this.secondaryPort = secondaryPort;
	}
	
	public URL getURL(final boolean useSecondary) throws MalformedURLException {
		final String epsHost = !useSecondary ? host : secondaryHost;
		final int epsPort = !useSecondary ? port : secondaryPort;

		try {
			// Builds an https URL with no path, query or fragment; the catch builds it from a
			// string instead.
			return new URI("https", null, epsHost, epsPort, null, null, null).toURL();
		} catch (URISyntaxException | MalformedURLException e) {
			// host may carry a path; insert the port before it, or after the host when there is none
			return new URL("https" + "://" + (epsHost.contains("/") ? epsHost.replaceFirst("/", ":" + epsPort + "/") : epsHost + ":" + epsPort));
		}
	}
}
