package oracle.eftlink.opiretail;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.standin.StandInHost;
import manito.eft.interfaces.EPSProperties;
import manito.eft.interfaces.EPSRequest;
import opi.standin.OpiServer;

/**
 * An OPI server stand-in on a free port, the host stand-in, and a core initialised by that host with the shipped
 * settings, pointed at the server and overlaid with the given settings.
 */
final class CoreFixture implements AutoCloseable {

	/**
	 * Port 0 lets the server pick a free port on start. getPort() is read only after start().
	 */
	final OpiServer server = new OpiServer(0);
	final StandInHost host = new StandInHost(null, System.out);
	final OPIRetailCore core = new OPIRetailCore();

	CoreFixture(String... settings) {
		try {
			server.start();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		// Both EPS ports name the same server. The given settings follow them in the list.
		List<String> params = new ArrayList<>(List.of("EPSPort=" + server.getPort(), "SecondaryEPSPort=" + server.getPort()));
		params.addAll(Arrays.asList(settings));
		core.init(host, params.toArray(new String[0]), new EPSProperties());
	}

	/** A host request of transaction 1234 for a value in GBP. */
	static EPSRequest request(int action, int qualifier, String value) {
		EPSRequest request = new EPSRequest(action, qualifier);
		if (value != null)
			request.setValue(new BigDecimal(value));
		request.setCurrency("GBP");
		request.setTransactionNumber(1234);
		request.setFullTransactionNumber("1234");
		return request;
	}

	@Override
	public void close() {
		// Stopping the server on close frees its port for the next fixture.
		server.stop();
	}
}
