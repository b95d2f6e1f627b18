/*
 * Stand-in for the OPI payment server and its card terminal (test use only).
 *
 * Ledger: what the stand-in payment server remembers.
 *  - one Entry per RRN it handed out (every EPS answer that carries a new RRN: sales, refunds,
 *    voids, card acquisitions, pay-by-link URLs, gift operations, EOD, ...), with its type,
 *    amount, currency, card, state and the answer sent;
 *  - gift card balances by GiftCardNo;
 *  - card tokens (TransToken → card).
 * All methods lock on the ledger object; the Processor holds the same lock while it computes an answer.
 */
package opi.standin;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Ledger
{
	/** Entry states. */
	public static final String APPROVED = "approved", DECLINED = "declined", REFERRED = "referred",
			AUTHORISED = "authorised", VOIDED = "voided", REFUNDED = "refunded", COMPLETED = "completed",
			REVERSED = "reversed", CANCELLED = "cancelled", EXPIRED = "expired", ACTIVE = "active", PAID = "paid",
			ACQUIRED = "acquired", USED = "used";

	/** A card as the terminal reads it. PAN in clear (the stand-in masks it in answers); expiry YYMM. */
	public record Card(String pan, String expiry, String issuerId, String entryMode)
	{
		/** First 6 and last 4 digits kept, the rest X: 476173XXXXXX0119. */
		public String masked()
		{
			if (pan.length() <= 10)
				return pan;
			return pan.substring(0, 6) + "X".repeat(pan.length() - 10) + pan.substring(pan.length() - 4);
		}

		public String bin()
		{
			return pan.substring(0, Math.min(6, pan.length()));
		}

		public String last4()
		{
			return pan.substring(Math.max(0, pan.length() - 4));
		}

		/** Stable token for this card: "TK" + 10 digits (fits the 12-char OriginalRRN limit and [A-Za-z0-9]{1,30}). */
		public String token()
		{
			long h = 17;
			for (char c : (pan + "/" + expiry).toCharArray())
				h = h * 131 + c;
			return "TK" + String.format("%010d", Math.floorMod(h, 10_000_000_000L));
		}

		public boolean expired(YearMonth now)
		{
			if (expiry == null || !expiry.matches("\\d{4}"))
				return false;
			YearMonth exp = YearMonth.of(2000 + Integer.parseInt(expiry.substring(0, 2)), Math.max(1, Math.min(12, Integer.parseInt(expiry.substring(2)))));
			return exp.isBefore(now);
		}

		/** IssuerId by BIN, for PANs that arrive in a request (ids from the core's IssuerIdType). */
		public static String issuerFor(String pan)
		{
			if (pan.startsWith("600649"))
				return "07"; // SVC
			if (pan.startsWith("4"))
				return "01"; // VISA
			if (pan.matches("5[1-5].*") || pan.matches("2[2-7].*"))
				return "02"; // MasterCard
			if (pan.startsWith("34") || pan.startsWith("37"))
				return "03"; // American Express
			if (pan.startsWith("36") || pan.startsWith("38") || pan.startsWith("30"))
				return "04"; // Diners Club
			if (pan.startsWith("35"))
				return "05"; // JCB
			if (pan.startsWith("62"))
				return "06"; // CUP
			if (pan.startsWith("6011") || pan.startsWith("65") || pan.startsWith("64"))
				return "12"; // Discover
			return "08"; // Others
		}
	}

	/** One transaction (one RRN). Fields are public for tests; change them only under the ledger lock. */
	public static final class Entry
	{
		public final String rrn;
		public final String transType;
		public final String sequenceNo;
		/** TransDateTime of the request. */
		public final String transDateTime;
		public final Instant time = Instant.now();
		public long amount;
		public String currency = "";
		public Card card;
		public String state;
		public String respCode = "";
		public String respText = "";
		public String authCode = "";
		/** OriginalRRN the request named (the transaction this one refers to), "" if none. */
		public String originalRrn = "";
		/** Amount refunded so far against this transaction. */
		public long refunded;
		public String giftCardNo = "";
		public String providerId = "";
		/** PBL link URL and expiry (56). */
		public String url = "";
		public String expiresAt = "";
		/** RRN of the payment that paid this link (56). */
		public String paidBy = "";
		public String paymentMethod = "";
		public String invoiceNumber = "";
		/** Y when paid in cash (54/55). */
		public String cashPaymentFlag = "";
		/** Set by a finalize 59 that named it. */
		public boolean finalized;
		/** Settlement batch it was counted in (0 = not settled yet). */
		public int batch;
		/** The answer sent for it (element → text); the inquiry 20 answers from this. */
		public Map<String, String> answer = Map.of();

		Entry(String rrn, String transType, String sequenceNo, String transDateTime)
		{
			this.rrn = rrn;
			this.transType = transType;
			this.sequenceNo = sequenceNo;
			this.transDateTime = transDateTime;
		}

		public boolean approved()
		{
			return Processor.isApproved(respCode);
		}

		@Override
		public String toString()
		{
			return "Entry[rrn=" + rrn + ", type=" + transType + ", seq=" + sequenceNo + ", amount=" + amount + ", currency=" + currency
					+ ", card=" + (card == null ? "-" : card.masked()) + ", state=" + state + ", respCode=" + respCode
					+ (originalRrn.isEmpty() ? "" : ", original=" + originalRrn) + (giftCardNo.isEmpty() ? "" : ", gift=" + giftCardNo)
					+ (url.isEmpty() ? "" : ", url=" + url) + "]";
		}
	}

	/** A gift card's account. */
	public static final class GiftCard
	{
		public final String number;
		public long balance;
		/** active / closed */
		public String state;

		GiftCard(String number, long balance, String state)
		{
			this.number = number;
			this.balance = balance;
			this.state = state;
		}

		@Override
		public String toString()
		{
			return "GiftCard[" + number + ", balance=" + balance + ", " + state + "]";
		}
	}

	private final Map<String, Entry> byRrn = new LinkedHashMap<>();
	private final Map<String, GiftCard> gifts = new LinkedHashMap<>();
	private final Map<String, Card> tokens = new LinkedHashMap<>();
	private long rrnCounter;
	private int batch = 1;

	Ledger(long rrnStart)
	{
		this.rrnCounter = rrnStart;
	}

	synchronized String nextRrn()
	{
		return String.format("%012d", ++rrnCounter);
	}

	synchronized Entry add(String transType, Request r)
	{
		Entry e = new Entry(nextRrn(), transType, r.sequenceNo, r.get("TransDateTime"));
		byRrn.put(e.rrn, e);
		return e;
	}

	/** The entry for an RRN, or null. */
	public synchronized Entry get(String rrn)
	{
		return rrn == null ? null : byRrn.get(rrn);
	}

	/** All entries, oldest first (a copy). */
	public synchronized List<Entry> entries()
	{
		return new ArrayList<>(byRrn.values());
	}

	/** Entries of one TransType, oldest first. */
	public synchronized List<Entry> entries(String transType)
	{
		List<Entry> l = new ArrayList<>();
		for (Entry e : byRrn.values())
			if (e.transType.equals(transType))
				l.add(e);
		return l;
	}

	/** The newest entry of a TransType, or null. */
	public synchronized Entry last(String transType)
	{
		Entry last = null;
		for (Entry e : byRrn.values())
			if (e.transType.equals(transType))
				last = e;
		return last;
	}

	/**
	 * The newest entry with this TransType and SequenceNo (compared as numbers), preferring one whose
	 * TransDateTime equals originalTime. Used by inquiry 20 and reversal 04.
	 */
	public synchronized Entry find(String transType, String sequenceNo, String originalTime)
	{
		Entry best = null;
		Entry timed = null;
		for (Entry e : byRrn.values())
		{
			if (!e.transType.equals(transType) || !sameNumber(e.sequenceNo, sequenceNo))
				continue;
			best = e;
			if (originalTime != null && !originalTime.isEmpty() && sameTime(originalTime, e.transDateTime))
				timed = e;
		}
		return timed != null ? timed : best;
	}

	static boolean sameNumber(String a, String b)
	{
		try
		{
			return Long.parseLong(a) == Long.parseLong(b);
		}
		catch (NumberFormatException e)
		{
			return a.equals(b);
		}
	}

	private static boolean sameTime(String a, String b)
	{
		if (a.equals(b))
			return true;
		try
		{
			return OffsetDateTime.parse(a).toInstant().equals(OffsetDateTime.parse(b).toInstant());
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/** Entries of the open settlement batch (not settled yet). */
	synchronized List<Entry> openBatch()
	{
		List<Entry> l = new ArrayList<>();
		for (Entry e : byRrn.values())
			if (e.batch == 0)
				l.add(e);
		return l;
	}

	/** Closes the open batch: marks its entries with the batch number; returns the number closed. */
	synchronized int closeBatch(List<Entry> entries)
	{
		for (Entry e : entries)
			e.batch = batch;
		return batch++;
	}

	/** Gift card balance, or null when the card is unknown. */
	public synchronized Long giftBalance(String cardNo)
	{
		GiftCard g = gifts.get(cardNo);
		return g == null ? null : g.balance;
	}

	/** The gift card account, or null. */
	public synchronized GiftCard giftCard(String cardNo)
	{
		return gifts.get(cardNo);
	}

	/** Creates or overwrites an active gift card with this balance (minor units). */
	public synchronized void setGiftBalance(String cardNo, long balance)
	{
		gifts.put(cardNo, new GiftCard(cardNo, balance, ACTIVE));
	}

	synchronized GiftCard newGiftCard(String cardNo)
	{
		GiftCard g = new GiftCard(cardNo, 0, ACTIVE);
		gifts.put(cardNo, g);
		return g;
	}

	/** All gift cards (a copy). */
	public synchronized Map<String, GiftCard> giftCards()
	{
		return Collections.unmodifiableMap(new LinkedHashMap<>(gifts));
	}

	synchronized String tokenFor(Card c)
	{
		String t = c.token();
		tokens.put(t, c);
		return t;
	}

	/** The card behind a token this stand-in handed out, or null. */
	public synchronized Card cardForToken(String token)
	{
		return tokens.get(token);
	}
}
