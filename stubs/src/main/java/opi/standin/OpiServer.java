/*
 * Stand-in for the OPI payment server and its card terminal (test use only).
 *
 * The real OPI payment server and its terminal are not available, so this JDK-only stand-in speaks
 * the protocol as the OPIRetail core speaks it: the core POSTs one <TransactionRequest> per HTTPS
 * connection to https://<EPSAddress>:<EPSPort>/ and reads one <TransactionResponse> back.
 * Written from the core's code, not from any vendor source.
 *
 * TRANSPORT
 *   HTTPS on localhost, TLS 1.2 (and 1.3), key store stubs/opi-standin.p12 (password changeit,
 *   self-signed CN=localhost, SAN DNS:localhost, IP:127.0.0.1). The same file is the core JVM's trust store:
 *   -Djavax.net.ssl.trustStore=stubs/opi-standin.p12 -Djavax.net.ssl.trustStorePassword=changeit
 *   -Djavax.net.ssl.trustStoreType=PKCS12
 *   POST (any path except /pay/...) with a TransactionRequest body → 200 with a TransactionResponse;
 *   unknown TransType → 501 with an empty body; body that is not a TransactionRequest → 400.
 *   GET /pay/<RRN> shows a pay-by-link page, POST /pay/<RRN> pays the link (the customer's side).
 *
 * ANSWERS (Processor computes them; Ledger remembers)
 *   SequenceNo and TransType are echoed. Every EPS answer (all TransTypes but 43, 45, 50, 60-68) has
 *   RespCode, RespText and a new 12-digit RRN (counter from rrnStart+1), declines included; amounts are
 *   minor units from the request; the card the terminal reads is the test card (or a presented card, a
 *   known TransToken's card, or a clear PAN in the request), masked like 476173XXXXXX0119; PrintData is
 *   "MERCHANT COPY#...@CUSTOMER COPY#..." made from the transaction, with no "Signature" unless signatureLine=true.
 *
 * RULES
 *   Card payments (01 sale and PBL payment, 03, 07, 37, card-paid 54/55), in order:
 *     expired card → 05 EXPIRED CARD (only with declineExpired=true);
 *     amount (TransAmount + OtherAmount) > declineAbove → 05 <declineText> (default "DECLINED");
 *     sale 01 with amount in [referralFrom, referralTo] → 02 REFERRAL (then 37 with OriginalRRN = that RRN is approved
 *       and the referral becomes "authorised"; 07 naming the 37 completes it);
 *     sale 01 with PartialAuthFlag=1, partialAbove > 0 and amount > partialAbove → 10 PARTIAL APPROVAL, TransAmount = partialAbove;
 *     otherwise 00 APPROVED, AuthCode "A" + last 5 digits of the RRN, TransToken "TK" + 10 digits per card.
 *   References: 08, 39, 03 (when it has OriginalRRN), 07, 37, 31, 52, 57, 58 and 59's OriginalRRNList name an RRN; one the
 *     ledger does not hold → 05 UNKNOWN ORIGINAL. 08 voids an approved 01/07/37/51/54/55 (OriginalTransType must match);
 *     a second void → 05 ALREADY VOIDED; a refunded or completed original → 05 ORIGINAL REFUNDED / ORIGINAL COMPLETED.
 *     39 voids a refund 03, 52 a check 51. 03 refunds at most what is left of the original (05 AMOUNT EXCEEDS ORIGINAL);
 *     a refund without OriginalRRN is approved (unreferenced); an OriginalRRN equal to a card token refunds to that card.
 *     07 needs an approved, not completed 01/37, TransAmount ≤ authorised + completionTolerancePercent %, AuthCode echoed.
 *   09 card acquisition: card data + RRN; a following 01 (or 30) with OriginalRRN = that RRN uses that card.
 *   04 reversal: undoes the transaction of OriginalType with the same SequenceNo (OriginalTime preferred); always 00
 *     (REVERSED / ALREADY REVERSED / NOTHING TO REVERSE).
 *   20 inquiry: the stored answer of the transaction of OriginalType with the same SequenceNo, or 40 NOT FOUND.
 *   10 EOD: PrintData lists count and total per type of the open batch and the net card total per currency
 *     (sales + completions + card-paid recharges/invoices - refunds; voided/reversed/cancelled left out); closes the batch.
 *   Gift cards (balance by GiftCardNo; without GiftCardNo: a presented card, else gift.cardNo preloaded with gift.balance):
 *     27 balance; 28 top-up (card active, new balance ≤ gift.maxBalance else 05 BALANCE LIMIT EXCEEDED);
 *     29 issue (card not active yet, else 05 CARD ALREADY ACTIVE); 30 redeem (balance short → 05 INSUFFICIENT FUNDS,
 *     or 10 PARTIAL APPROVAL for the balance when PartialAuthFlag=1); 32 close (balance paid out as TransAmount, card closed);
 *     31 void undoes the named 28/29/30/32 (05 BALANCE ALREADY SPENT if a voided top-up/issue was spent).
 *     Unknown card → 05 UNKNOWN CARD, closed card → 05 CARD CLOSED. ProviderID echoed, Balance in the answer.
 *   51 check: 12 CHECK DATA MISSING without CheckNumber/CheckAccount/CheckRouting (and no CheckRawData);
 *     amount > checkLimit → 05 CHECK LIMIT EXCEEDED; CheckAccount = checkDeclineAccount → 05 CHECK DECLINED; else 00.
 *   54 phone recharge: phone number = next customer answer (default 5551234567; not 6-16 digits → 05 INVALID PHONE NUMBER),
 *     amount recharge.amount, paid by card unless CashPaymentFlag=Y.
 *   55 invoice: InvoiceNumber required; paying the same invoice twice → 05 INVOICE ALREADY PAID; amount invoice.amount.
 *   56 PBL URL https://localhost:<port>/pay/<RRN>, ExpiresAt echoed. 57 query: paid → 00 LINK PAID (amount, card, AuthCode);
 *     not paid → 00 LINK ACTIVE (no amount); expired → 05 LINK EXPIRED. 58 expire: 00 LINK EXPIRED (paid → 05 LINK ALREADY PAID).
 *     A link is paid by an 01 naming it in OriginalRRN, by POST /pay/<RRN>, or by payLink(rrn).
 *   59 finalize: all OriginalRRNs known and approved → 00 FINALIZED n.
 *   43 line item advice and 45 sale end: 00 at once (43 is recorded like every request).
 *   50 non-PCI card: the nonPci.* card in clear with tracks. 53 cancel: 00 CANCELLED, and every held request is
 *     released and answered P4 CANCELLED (its ledger effect undone). 69 cancel QR: 00, the held 68 answers P4.
 *   60-68 terminal prompts answer from customerAnswers (FIFO; "CANCEL" → P3); defaults: 60 → 1 (yes), 61 → the points
 *     "10,20;30,40;50,45" in Base64 (MimeType signatureMimeType), 62/63/64 by DataName (PHONE 5551234567,
 *     EMAIL jo@example.com, date 2026-08-01, DOB 1990-05-17, else 12345 / TEST), 65/66 → 1, 67 → 00, 68 → 00 when its
 *     button is "pressed" (at once, or after qrPressAfter ms / a hold, unless a 69 or 53 cancels it first).
 *
 * SETTINGS (constructor Properties, set(key, value) at any time, or key=value / a .properties file for main)
 *   port 5007 (0 = any free port) · host localhost · keystore stubs/opi-standin.p12 (if missing: ./opi-standin.p12,
 *   ../stubs/opi-standin.p12, class path /opi-standin.p12) · keystorePassword changeit
 *   merchantId M000000001 · terminalId T0000001 · merchantName OPI STAND-IN STORE · currency 826 (when a request has none)
 *   declineAbove 100000 · declineText DECLINED · referralFrom 90000 · referralTo 99999 · partialAbove 0 (off)
 *   completionTolerancePercent 20 · declineExpired false
 *   card.pan 4761739001010119 · card.expiry 2812 · card.issuerId 01 (VISA) · card.entryMode 04
 *   nonPci.pan 9826000012345678 · nonPci.expiry 2912 · nonPci.start 2401 · nonPci.entryMode 03 · nonPci.name LOYALTY/TEST MEMBER
 *   nonPci.track1 / nonPci.track2 (made from PAN/expiry when empty) · nonPci.track3 (empty)
 *   gift.cardNo 6006491234567890123 · gift.balance 2500 · gift.cards (more, "no:balance,no:balance") · gift.issuerId 07
 *   gift.expiry 3012 · gift.maxBalance 100000 · checkLimit 50000 · checkDeclineAccount 9999999999
 *   recharge.amount 1000 · recharge.providerCode TOPUP01 · recharge.providerName Stand-in Mobile
 *   invoice.amount 4599 · invoice.institution Stand-in Utility Co · invoice.beneficiary Jo Example · invoice.dueDays 30
 *   pbl.hours 24 · signatureLine false · signatureMimeType 3ba · qrPressAfter 0 · xmlProlog false · rrnStart 100 · verbose false
 *
 * TEST API
 *   new OpiServer(port[, props]).start() / stop() (also AutoCloseable) · getPort() · url() · set(k, v) · setting(k)
 *   customerAnswers (FIFO of the customer's inputs) · presentedCards (FIFO of cards the terminal reads next)
 *   hold(tt, ms): answer the next request of that TransType only after ms (processed first, so an inquiry finds it);
 *   drop(tt, ms): hold the next one unprocessed, then close the connection without an answer;
 *   a 53 (or 69 for a 68) ends a hold early with P4 CANCELLED; release(tt) / pressButton() end it early normally;
 *   omit(tt, element): the next answer of that TransType leaves that element out (an answer without SequenceNo, say);
 *   awaitHeld(tt, ms) · heldCount() · clearHolds() · received() / received(tt) / lastReceived(tt) / awaitReceived(tt, n, ms)
 *   / lineItemAdvices() / clearReceived() · ledger() · payLink(rrn). Holds are capped at 10 minutes.
 */
package opi.standin;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.LinkedBlockingQueue;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.TrustManagerFactory;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

public final class OpiServer implements AutoCloseable
{
	public static final int DEFAULT_PORT = 5007;
	public static final String DEFAULT_KEYSTORE = "stubs/opi-standin.p12";
	/** Upper bound of every hold. */
	public static final long MAX_HOLD_MILLIS = 600_000;
	private static final int MAX_BODY = 1 << 20;

	/** The customer's inputs on the terminal, first in first out (a signature, a selection, a typed value, Y/N, CANCEL). */
	public final BlockingQueue<String> customerAnswers = new LinkedBlockingQueue<>();
	/** Cards the terminal reads next, first in first out; when empty it reads the test card (card.* settings). */
	public final BlockingQueue<Ledger.Card> presentedCards = new LinkedBlockingQueue<>();

	private final Properties settings = new Properties();
	private final Ledger ledger;
	private final Processor processor;
	private final List<Request> received = new CopyOnWriteArrayList<>();
	private final Map<String, Deque<HoldSpec>> holdSpecs = new HashMap<>();
	private final List<Held> held = new CopyOnWriteArrayList<>();
	private final Map<String, String> omissions = new ConcurrentHashMap<>();
	private HttpsServer http;
	private ExecutorService pool;
	private volatile int boundPort;

	private record HoldSpec(long millis, boolean drop)
	{
	}

	private enum Outcome
	{
		TIMEOUT, RELEASE, CANCEL, STOP
	}

	private static final class Held
	{
		final Request request;
		final CountDownLatch latch = new CountDownLatch(1);
		private Outcome outcome = Outcome.TIMEOUT;

		Held(Request request)
		{
			this.request = request;
		}

		synchronized void end(Outcome o)
		{
			if (latch.getCount() > 0)
			{
				outcome = o;
				latch.countDown();
			}
		}

		synchronized Outcome outcome()
		{
			return outcome;
		}
	}

	/** The default settings (see the header comment). */
	public static Properties defaults()
	{
		Properties p = new Properties();
		String[][] d = { { "port", String.valueOf(DEFAULT_PORT) }, { "host", "localhost" }, { "keystore", DEFAULT_KEYSTORE },
				{ "keystorePassword", "changeit" }, { "merchantId", "M000000001" }, { "terminalId", "T0000001" },
				{ "merchantName", "OPI STAND-IN STORE" }, { "currency", "826" }, { "declineAbove", "100000" }, { "declineText", "DECLINED" },
				{ "referralFrom", "90000" }, { "referralTo", "99999" }, { "partialAbove", "0" }, { "completionTolerancePercent", "20" },
				{ "declineExpired", "false" }, { "card.pan", "4761739001010119" }, { "card.expiry", "2812" }, { "card.issuerId", "01" },
				{ "card.entryMode", "04" }, { "nonPci.pan", "9826000012345678" }, { "nonPci.expiry", "2912" }, { "nonPci.start", "2401" },
				{ "nonPci.entryMode", "03" }, { "nonPci.name", "LOYALTY/TEST MEMBER" }, { "nonPci.track1", "" }, { "nonPci.track2", "" },
				{ "nonPci.track3", "" }, { "gift.cardNo", "6006491234567890123" }, { "gift.balance", "2500" }, { "gift.cards", "" },
				{ "gift.issuerId", "07" }, { "gift.expiry", "3012" }, { "gift.maxBalance", "100000" }, { "checkLimit", "50000" },
				{ "checkDeclineAccount", "9999999999" }, { "recharge.amount", "1000" }, { "recharge.providerCode", "TOPUP01" },
				{ "recharge.providerName", "Stand-in Mobile" }, { "invoice.amount", "4599" }, { "invoice.institution", "Stand-in Utility Co" },
				{ "invoice.beneficiary", "Jo Example" }, { "invoice.dueDays", "30" }, { "pbl.hours", "24" }, { "signatureLine", "false" },
				{ "signatureMimeType", "3ba" }, { "qrPressAfter", "0" }, { "xmlProlog", "false" }, { "rrnStart", "100" }, { "verbose", "false" } };
		for (String[] kv : d)
			p.setProperty(kv[0], kv[1]);
		return p;
	}

	/** On the default port 5007 with default settings. */
	public OpiServer()
	{
		this(new Properties());
	}

	public OpiServer(int port)
	{
		this(port, new Properties());
	}

	public OpiServer(int port, Properties overrides)
	{
		this(withPort(overrides, port));
	}

	/** Settings over the defaults. */
	public OpiServer(Properties overrides)
	{
		settings.putAll(defaults());
		if (overrides != null)
			for (String k : overrides.stringPropertyNames())
				settings.setProperty(k, overrides.getProperty(k));
		ledger = new Ledger(number("rrnStart"));
		processor = new Processor(this, ledger);
		ledger.setGiftBalance(setting("gift.cardNo"), number("gift.balance"));
		for (String card : setting("gift.cards").split(","))
		{
			String[] nb = card.trim().split(":");
			if (nb.length == 2)
				ledger.setGiftBalance(nb[0].trim(), Long.parseLong(nb[1].trim()));
		}
	}

	private static Properties withPort(Properties p, int port)
	{
		Properties q = new Properties();
		if (p != null)
			for (String k : p.stringPropertyNames())
				q.setProperty(k, p.getProperty(k));
		q.setProperty("port", String.valueOf(port));
		return q;
	}

	// ------------------------------------------------------------------ settings

	/** A setting, trimmed; "" when unset. */
	public String setting(String key)
	{
		String v = settings.getProperty(key);
		return v == null ? "" : v.trim();
	}

	public long number(String key)
	{
		String v = setting(key);
		try
		{
			return Long.parseLong(v);
		}
		catch (NumberFormatException e)
		{
			throw new IllegalArgumentException("setting " + key + " is not a number: '" + v + "'");
		}
	}

	public boolean flag(String key)
	{
		return Boolean.parseBoolean(setting(key));
	}

	/** Changes a setting; rules read settings at each request, so this works while running (port/host/keystore only before start). */
	public OpiServer set(String key, Object value)
	{
		settings.setProperty(key, String.valueOf(value));
		return this;
	}

	// ------------------------------------------------------------------ life cycle

	public synchronized OpiServer start() throws IOException
	{
		if (http != null)
			return this;
		SSLContext ctx;
		try
		{
			KeyStore ks = loadKeyStore();
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(ks, setting("keystorePassword").toCharArray());
			ctx = SSLContext.getInstance("TLS");
			ctx.init(kmf.getKeyManagers(), null, null);
		}
		catch (GeneralSecurityException e)
		{
			throw new IOException("cannot set up TLS: " + e, e);
		}
		HttpsServer s = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(setting("host")), (int) number("port")), 50);
		s.setHttpsConfigurator(new HttpsConfigurator(ctx)
		{
			@Override
			public void configure(HttpsParameters params)
			{
				SSLParameters sp = ctx.getDefaultSSLParameters();
				List<String> protocols = new ArrayList<>();
				for (String p : sp.getProtocols())
					if (p.equals("TLSv1.2") || p.equals("TLSv1.3"))
						protocols.add(p);
				sp.setProtocols(protocols.toArray(new String[0]));
				sp.setNeedClientAuth(false);
				params.setSSLParameters(sp);
			}
		});
		AtomicInteger n = new AtomicInteger();
		ExecutorService p = Executors.newCachedThreadPool(r ->
		{
			Thread t = new Thread(r, "opi-standin-" + n.incrementAndGet());
			t.setDaemon(true);
			return t;
		});
		s.createContext("/", this::handle);
		s.setExecutor(p);
		s.start();
		http = s;
		pool = p;
		boundPort = s.getAddress().getPort();
		log("listening on " + url());
		return this;
	}

	/** Stops listening; held requests end without an answer. */
	public synchronized void stop()
	{
		if (http == null)
			return;
		for (Held h : held)
			h.end(Outcome.STOP);
		http.stop(0);
		pool.shutdownNow();
		http = null;
		pool = null;
		log("stopped");
	}

	@Override
	public void close()
	{
		stop();
	}

	/** The port it listens on (the real one when started with port 0), or the configured port before start. */
	public int getPort()
	{
		return boundPort != 0 ? boundPort : (int) number("port");
	}

	public String url()
	{
		return "https://localhost:" + getPort() + "/";
	}

	public Ledger ledger()
	{
		return ledger;
	}

	/** The customer pays a pay-by-link link (as POST /pay/&lt;RRN&gt; does). Returns "PAID &lt;rrn of the payment&gt;" or why not. */
	public String payLink(String rrn)
	{
		return processor.payLink(rrn);
	}

	// ------------------------------------------------------------------ received requests

	/** Every request received so far (TransactionRequests that parsed), oldest first. */
	public List<Request> received()
	{
		return List.copyOf(received);
	}

	public List<Request> received(String transType)
	{
		List<Request> l = new ArrayList<>();
		for (Request r : received)
			if (r.transType.equals(transType))
				l.add(r);
		return l;
	}

	/** The newest request of that TransType, or null. */
	public Request lastReceived(String transType)
	{
		List<Request> l = received(transType);
		return l.isEmpty() ? null : l.get(l.size() - 1);
	}

	/** The line item advices (43) received: LineItem / TenderItem groups and totals via Request.group()/get(). */
	public List<Request> lineItemAdvices()
	{
		return received("43");
	}

	public void clearReceived()
	{
		received.clear();
	}

	/** Waits (at most millis) until at least count requests of that TransType have been received. */
	public boolean awaitReceived(String transType, int count, long millis) throws InterruptedException
	{
		long end = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(Math.min(millis, MAX_HOLD_MILLIS));
		while (received(transType).size() < count)
		{
			if (System.nanoTime() > end)
				return false;
			Thread.sleep(10);
		}
		return true;
	}

	// ------------------------------------------------------------------ holds

	/** The next request of this TransType is processed at once but answered only after millis (or when released / cancelled by 53, 69 for a 68). */
	public void hold(String transType, long millis)
	{
		addHold(transType, new HoldSpec(Math.min(millis, MAX_HOLD_MILLIS), false));
	}

	/** The next request of this TransType is held unprocessed for millis, then its connection is closed without an answer (release() processes and answers it; 53 answers P4). */
	public void drop(String transType, long millis)
	{
		addHold(transType, new HoldSpec(Math.min(millis, MAX_HOLD_MILLIS), true));
	}

	/** The next answer of this TransType leaves that element out. */
	public void omit(String transType, String element)
	{
		omissions.put(transType, element);
	}

	private void addHold(String transType, HoldSpec spec)
	{
		synchronized (holdSpecs)
		{
			holdSpecs.computeIfAbsent(transType, k -> new ArrayDeque<>()).add(spec);
		}
	}

	private HoldSpec takeHold(String transType)
	{
		synchronized (holdSpecs)
		{
			Deque<HoldSpec> d = holdSpecs.get(transType);
			HoldSpec s = d == null ? null : d.poll();
			if (s == null && transType.equals("68") && number("qrPressAfter") > 0)
				s = new HoldSpec(Math.min(number("qrPressAfter"), MAX_HOLD_MILLIS), false);
			return s;
		}
	}

	/** Forgets holds not used yet. */
	public void clearHolds()
	{
		synchronized (holdSpecs)
		{
			holdSpecs.clear();
		}
	}

	/** Ends the holds of that TransType now with their normal answer; returns how many. */
	public int release(String transType)
	{
		return endHeld(transType, Outcome.RELEASE);
	}

	public int releaseAll()
	{
		return endHeld(null, Outcome.RELEASE);
	}

	/** The customer presses the button of the QR code display (68). */
	public int pressButton()
	{
		return release("68");
	}

	private int endHeld(String transType, Outcome o)
	{
		int n = 0;
		for (Held h : held)
			if (transType == null || h.request.transType.equals(transType))
			{
				h.end(o);
				n++;
			}
		return n;
	}

	public int heldCount()
	{
		return held.size();
	}

	/** Waits (at most millis) until a request of that TransType (null: any) is being held. */
	public boolean awaitHeld(String transType, long millis) throws InterruptedException
	{
		long end = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(Math.min(millis, MAX_HOLD_MILLIS));
		while (true)
		{
			for (Held h : held)
				if (transType == null || h.request.transType.equals(transType))
					return true;
			if (System.nanoTime() > end)
				return false;
			Thread.sleep(10);
		}
	}

	private Outcome park(Request r, long millis)
	{
		Held h = new Held(r);
		held.add(h);
		log("holding " + r.transType + " seq " + r.sequenceNo + " for up to " + millis + " ms");
		try
		{
			h.latch.await(millis, TimeUnit.MILLISECONDS);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
			h.end(Outcome.STOP);
		}
		finally
		{
			held.remove(h);
		}
		log("hold of " + r.transType + " seq " + r.sequenceNo + " ended: " + h.outcome());
		return h.outcome();
	}

	// ------------------------------------------------------------------ HTTP

	private void handle(HttpExchange x) throws IOException
	{
		try
		{
			String path = x.getRequestURI().getPath();
			if (path.startsWith("/pay/"))
			{
				payPage(x, path.substring(5));
				return;
			}
			if (!"POST".equals(x.getRequestMethod()))
			{
				x.sendResponseHeaders(405, -1);
				return;
			}
			String body = new String(x.getRequestBody().readNBytes(MAX_BODY), StandardCharsets.UTF_8);
			Request r;
			try
			{
				r = Request.parse(body);
			}
			catch (IllegalArgumentException e)
			{
				log("400 for a body that is not a TransactionRequest: " + e.getMessage());
				x.sendResponseHeaders(400, -1);
				return;
			}
			received.add(r);
			log("<- " + body.trim());
			if (!Processor.KNOWN.contains(r.transType))
			{
				r.answered(501, null);
				log("-> 501 (TransType '" + r.transType + "' not supported)");
				x.sendResponseHeaders(501, -1);
				return;
			}
			if (r.transType.equals("53"))
				endHeld(null, Outcome.CANCEL);
			else if (r.transType.equals("69"))
				endHeld("68", Outcome.CANCEL);

			HoldSpec spec = takeHold(r.transType);
			Response resp;
			if (spec != null && spec.drop())
			{
				Outcome o = park(r, spec.millis());
				if (o == Outcome.CANCEL)
					resp = processor.cancelled(r, null);
				else if (o == Outcome.RELEASE)
					resp = processor.process(r);
				else
				{
					r.answered(-1, null);
					log("-> (connection closed without an answer)");
					return; // x.close() before any response header closes the connection
				}
			}
			else
			{
				resp = processor.process(r);
				if (spec != null)
				{
					Outcome o = park(r, spec.millis());
					if (o == Outcome.CANCEL)
						resp = processor.cancelled(r, resp);
					else if (o == Outcome.STOP)
					{
						r.answered(-1, null);
						return;
					}
				}
			}
			String omitted = omissions.remove(r.transType);
			if (omitted != null)
				resp.remove(omitted);
			byte[] out = resp.toXml(flag("xmlProlog")).getBytes(StandardCharsets.UTF_8);
			r.answered(200, resp.fields());
			log("-> " + resp.toXml(false));
			x.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
			x.sendResponseHeaders(200, out.length);
			x.getResponseBody().write(out);
		}
		catch (IOException e)
		{
			log("connection: " + e); // e.g. the client went away while the answer was held
		}
		catch (RuntimeException e)
		{
			log("internal error: " + e);
			e.printStackTrace();
			try
			{
				x.sendResponseHeaders(500, -1);
			}
			catch (IOException | RuntimeException ignored)
			{
				// headers may have gone already
			}
		}
		finally
		{
			x.close();
		}
	}

	private void payPage(HttpExchange x, String rrn) throws IOException
	{
		String text;
		int status = 200;
		if ("POST".equals(x.getRequestMethod()))
		{
			x.getRequestBody().readNBytes(MAX_BODY);
			text = payLink(rrn);
			if (!text.startsWith("PAID"))
				status = text.equals("UNKNOWN LINK") ? 404 : 409;
		}
		else
		{
			Ledger.Entry e = ledger.get(rrn);
			if (e == null || !e.transType.equals("56"))
			{
				text = "UNKNOWN LINK";
				status = 404;
			}
			else
				text = "Pay-by-link " + rrn + ": " + Processor.money(e.currency, e.amount) + ", " + e.state + ", expires " + e.expiresAt
						+ (e.paidBy.isEmpty() ? "" : ", paid by " + e.paidBy) + "\nPOST to this URL to pay.";
		}
		byte[] out = (text + "\n").getBytes(StandardCharsets.UTF_8);
		x.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		x.sendResponseHeaders(status, out.length);
		x.getResponseBody().write(out);
	}

	// ------------------------------------------------------------------ TLS helpers

	/** The key store file the server uses (resolved as described in the header), or null when it comes from the class path. */
	public Path keyStorePath()
	{
		Path configured = Paths.get(setting("keystore"));
		if (Files.isRegularFile(configured))
			return configured;
		if (setting("keystore").equals(DEFAULT_KEYSTORE))
			for (Path p : List.of(Paths.get("opi-standin.p12"), Paths.get("..", "stubs", "opi-standin.p12")))
				if (Files.isRegularFile(p))
					return p;
		return null;
	}

	private KeyStore loadKeyStore() throws IOException, GeneralSecurityException
	{
		KeyStore ks = KeyStore.getInstance("PKCS12");
		char[] pw = setting("keystorePassword").toCharArray();
		Path p = keyStorePath();
		if (p != null)
		{
			try (InputStream in = Files.newInputStream(p))
			{
				ks.load(in, pw);
			}
			return ks;
		}
		InputStream in = setting("keystore").equals(DEFAULT_KEYSTORE) ? OpiServer.class.getResourceAsStream("/opi-standin.p12") : null;
		if (in == null)
			throw new FileNotFoundException("key store not found: " + Paths.get(setting("keystore")).toAbsolutePath());
		try (in)
		{
			ks.load(in, pw);
		}
		return ks;
	}

	/** An SSLContext (TLSv1.2) that trusts this server's certificate, for test clients that talk to it directly. */
	public SSLContext clientContext() throws IOException, GeneralSecurityException
	{
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init(loadKeyStore());
		SSLContext ctx = SSLContext.getInstance("TLSv1.2");
		ctx.init(null, tmf.getTrustManagers(), null);
		return ctx;
	}

	private void log(String s)
	{
		if (flag("verbose"))
			System.err.println("[opi-standin:" + getPort() + "] " + s);
	}

	// ------------------------------------------------------------------ stand-alone

	/**
	 * java -cp &lt;classes&gt; opi.standin.OpiServer [settings.properties] [key=value ...]
	 * Runs until stopped (Ctrl-C). verbose defaults to true here.
	 */
	public static void main(String[] args) throws Exception
	{
		Properties p = new Properties();
		p.setProperty("verbose", "true");
		for (String a : args)
		{
			if (a.equals("-h") || a.equals("--help"))
			{
				System.out.println("usage: opi.standin.OpiServer [settings.properties] [key=value ...]\ndefaults: " + new java.util.TreeMap<>(defaults()));
				return;
			}
			int eq = a.indexOf('=');
			if (eq > 0)
				p.setProperty(a.substring(0, eq), a.substring(eq + 1));
			else
				try (Reader rd = Files.newBufferedReader(Path.of(a), StandardCharsets.UTF_8))
				{
					p.load(rd);
				}
		}
		OpiServer s = new OpiServer(p).start();
		System.out.println("OPI stand-in listening on " + s.url() + " (Ctrl-C to stop); settings " + Arrays.toString(args));
		CountDownLatch done = new CountDownLatch(1);
		Runtime.getRuntime().addShutdownHook(new Thread(() ->
		{
			s.stop();
			done.countDown();
		}));
		done.await();
	}
}
