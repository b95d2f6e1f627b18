/*
 * Stand-in for the payment host's API (manito), written from how the OPIRetail core calls it.
 */
package manito.eft.interfaces;

/**
 * A pay-by-link URL and its expiry.
 */
public class EPSPayByLink {
	private String url;
	private String expiresAt;

	public EPSPayByLink() {
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * @return the expiry as ISO-8601 date-time text, or null
	 */
	public String getExpiresAt() {
		return expiresAt;
	}

	public void setExpiresAt(String expiresAt) {
		this.expiresAt = expiresAt;
	}
}
