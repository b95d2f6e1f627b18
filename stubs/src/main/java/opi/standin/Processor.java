/*
 * Stand-in for the OPI payment server and its card terminal (test use only).
 *
 * Processor: computes the answer to each <TransactionRequest> from the request, the settings,
 * the terminal's customer-answer queue and the Ledger. The rules are listed in OpiServer's header
 * comment; each handler below says which rule it applies. Every EPS answer (all TransTypes except
 * 43, 45, 50 and 60-68) carries RespCode, RespText and an RRN, declines included, and gets a Ledger entry.
 */
package opi.standin;

import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import opi.standin.Ledger.Card;
import opi.standin.Ledger.Entry;
import opi.standin.Ledger.GiftCard;

final class Processor
{
	/** TransTypes the stand-in answers; anything else gets HTTP 501. */
	static final Set<String> KNOWN = Set.of("01", "03", "04", "07", "08", "09", "10", "20", "27", "28", "29", "30", "31", "32",
			"37", "39", "43", "45", "50", "51", "52", "53", "54", "55", "56", "57", "58", "59", "60", "61", "62", "63", "64", "65",
			"66", "67", "68", "69");
	/** TransTypes whose answer carries no RRN (and, except 50, no RespText). */
	static final Set<String> DEVICE = Set.of("43", "45", "50", "60", "61", "62", "63", "64", "65", "66", "67", "68");

	private static final Set<String> REFUNDABLE = Set.of("01", "07", "54", "55");
	private static final Set<String> VOIDABLE_BY_08 = Set.of("01", "07", "37", "51", "54", "55");
	private static final Set<String> GIFT = Set.of("28", "29", "30", "32");
	private static final Set<String> DATA_NAMES = Set.of("SSN", "AGE", "PHONE", "EMAIL", "DRIVERS_LICENSE", "CARD", "DOB", "OTHER");
	/** A small fixed signature: three points "10,20;30,40;50,45" in Base64, the form the host's OPIParser reads. */
	static final String DEFAULT_SIGNATURE = "MTAsMjA7MzAsNDA7NTAsNDU=";

	private final OpiServer server;
	private final Ledger ledger;

	Processor(OpiServer server, Ledger ledger)
	{
		this.server = server;
		this.ledger = ledger;
	}

	static boolean isApproved(String respCode)
	{
		return "00".equals(respCode) || "10".equals(respCode) || "11".equals(respCode) || "16".equals(respCode);
	}

	/** A request value that cannot be used (non-numeric amount, ...): answered RespCode 12. */
	private static final class Invalid extends RuntimeException
	{
		private static final long serialVersionUID = 1L;

		Invalid(String text)
		{
			super(text, null, false, false);
		}
	}

	Response process(Request r)
	{
		synchronized (ledger)
		{
			try
			{
				return dispatch(r);
			}
			catch (Invalid e)
			{
				if (DEVICE.contains(r.transType))
					return device(r, "12");
				return decline(r, "12", e.getMessage(), 0, "");
			}
		}
	}

	private Response dispatch(Request r)
	{
		switch (r.transType)
		{
			case "01": return sale(r);
			case "03": return refund(r);
			case "04": return reversal(r);
			case "07": return completion(r);
			case "08": return voidSale(r);
			case "09": return cardAcquisition(r);
			case "10": return endOfDay(r);
			case "20": return inquiry(r);
			case "27": return giftBalance(r);
			case "28": return giftTopUp(r);
			case "29": return giftIssue(r);
			case "30": return giftRedeem(r);
			case "31": return giftVoid(r);
			case "32": return giftClose(r);
			case "37": return manualAuth(r);
			case "39": return voidRefund(r);
			case "43":
			case "45":
			case "67": return device(r, "00");
			case "50": return readNonPci(r);
			case "51": return check(r);
			case "52": return voidCheck(r);
			case "53": return simple(r, "00", "CANCELLED");
			case "54": return cellPhone(r);
			case "55": return invoice(r);
			case "56": return payByLinkUrl(r);
			case "57": return payByLinkQuery(r);
			case "58": return payByLinkExpire(r);
			case "59": return finalizeEft(r);
			case "60": return verification(r);
			case "61": return signature(r);
			case "62":
			case "63":
			case "64": return field(r);
			case "65":
			case "66": return selection(r);
			case "68": return qrCode(r);
			case "69": return simple(r, "00", "QR CODE CANCELLED");
			default: throw new IllegalStateException("not a known TransType: " + r.transType);
		}
	}

	// ------------------------------------------------------------------ card payments

	/** 01 sale / PBL payment (PaymentMethod 45). Rules: cardRule(); OriginalRRN must name a 09 (its card is used) or a 56 link (it becomes paid). */
	private Response sale(Request r)
	{
		long amount = amount(r, "TransAmount");
		long other = optAmount(r, "OtherAmount");
		Entry acquisition = null;
		Entry link = null;
		Card card;
		if (r.has("OriginalRRN"))
		{
			Entry o = ledger.get(r.get("OriginalRRN"));
			if (o == null)
				return unknownOriginal(r, amount + other);
			if (o.transType.equals("09"))
			{
				if (!o.approved() || !(o.state.equals(Ledger.ACQUIRED) || o.state.equals(Ledger.USED)))
					return decline(r, "05", "CARD ACQUISITION " + o.state.toUpperCase(Locale.ROOT), amount + other, currency(r));
				acquisition = o;
				card = o.card;
			}
			else if (o.transType.equals("56"))
			{
				refreshLink(o);
				if (!o.state.equals(Ledger.ACTIVE))
					return decline(r, "05", "LINK " + o.state.toUpperCase(Locale.ROOT), amount + other, currency(r));
				link = o;
				card = readCard(r);
			}
			else
				return decline(r, "05", "INVALID ORIGINAL", amount + other, currency(r));
		}
		else
			card = readCard(r);

		Entry e = ledger.add("01", r);
		e.currency = currency(r);
		e.card = card;
		e.paymentMethod = r.get("PaymentMethod");
		e.originalRrn = r.get("OriginalRRN");
		String[] rule = cardRule(r, card, amount + other, true);
		long approvedAmount = Long.parseLong(rule[2]);
		e.amount = approvedAmount;
		long transAmount = approvedAmount - (rule[0].equals("10") ? 0 : other);
		if (rule[0].equals("10"))
			other = 0;

		e.respCode = rule[0];
		Response resp = head(r, rule[0], rule[1], e.rrn);
		resp.put("TransAmount", transAmount);
		if (other > 0)
			resp.put("OtherAmount", other);
		resp.put("OfflineFlag", "N");
		if (e.approved())
		{
			e.authCode = authCode(e.rrn);
			resp.put("AuthCode", e.authCode);
		}
		cardFields(resp, card);
		merchant(resp);
		e.state = isApproved(rule[0]) ? Ledger.APPROVED : rule[0].equals("02") ? Ledger.REFERRED : Ledger.DECLINED;
		if (e.approved())
		{
			if (acquisition != null)
				acquisition.state = Ledger.USED;
			if (link != null)
			{
				link.state = Ledger.PAID;
				link.paidBy = e.rrn;
			}
		}
		List<String> lines = new ArrayList<>();
		lines.add((e.paymentMethod.equals("45") ? "PAY BY LINK " : "") + "SALE " + money(e.currency, transAmount));
		if (other > 0)
			lines.add("GRATUITY " + money(e.currency, other));
		if (rule[0].equals("10"))
			lines.add("REQUESTED " + money(e.currency, amount + Long.parseLong("0" + optDigits(r, "OtherAmount"))));
		if (e.approved())
			lines.add("AUTH " + e.authCode);
		resp.put("PrintData", receipt(r, e, resp, lines, server.flag("signatureLine")));
		return finish(e, resp);
	}

	/**
	 * Approval rule for card payments, in this order: expired card (only with declineExpired=true) → 05;
	 * amount over declineAbove → 05 declineText; for a sale, amount in [referralFrom, referralTo] → 02 REFERRAL;
	 * for a sale with PartialAuthFlag=1 and partialAbove > 0, amount over partialAbove → 10 with partialAbove;
	 * otherwise 00 APPROVED. Returns {RespCode, RespText, approved amount}.
	 */
	private String[] cardRule(Request r, Card card, long amount, boolean sale)
	{
		if (card != null && server.flag("declineExpired") && card.expired(YearMonth.now()))
			return new String[] { "05", "EXPIRED CARD", String.valueOf(amount) };
		if (amount > server.number("declineAbove"))
			return new String[] { "05", server.setting("declineText"), String.valueOf(amount) };
		if (sale && amount >= server.number("referralFrom") && amount <= server.number("referralTo"))
			return new String[] { "02", "REFERRAL", String.valueOf(amount) };
		long partial = server.number("partialAbove");
		if (sale && partial > 0 && amount > partial && "1".equals(r.get("PartialAuthFlag")))
			return new String[] { "10", "PARTIAL APPROVAL", String.valueOf(partial) };
		return new String[] { "00", "APPROVED", String.valueOf(amount) };
	}

	/** Records a payment in the ledger with the answer of its rule ({RespCode, RespText, amount}): approved or declined. */
	private Entry paymentEntry(String transType, Request r, Card card, long amount, String currency, String[] rule)
	{
		Entry e = ledger.add(transType, r);
		e.amount = amount;
		e.currency = currency;
		e.card = card;
		e.respCode = rule[0];
		e.state = e.approved() ? Ledger.APPROVED : Ledger.DECLINED;
		return e;
	}

	/** 03 refund. With OriginalRRN: the original must be an approved 01/07/54/55 paid by card, amount ≤ what is left to refund. Unreferenced refunds are approved (amount rule only). An OriginalRRN equal to one of the stand-in's card tokens refunds to that card. */
	private Response refund(Request r)
	{
		long amount = amount(r, "TransAmount");
		Entry orig = null;
		Card card;
		if (r.has("OriginalRRN"))
		{
			orig = ledger.get(r.get("OriginalRRN"));
			if (orig == null)
			{
				card = ledger.cardForToken(r.get("OriginalRRN"));
				if (card == null)
					return unknownOriginal(r, amount);
			}
			else
			{
				String why = !REFUNDABLE.contains(orig.transType) ? "ORIGINAL NOT REFUNDABLE"
						: !orig.approved() ? "ORIGINAL NOT APPROVED"
						: !(orig.state.equals(Ledger.APPROVED) || orig.state.equals(Ledger.REFUNDED)) ? "ORIGINAL " + orig.state.toUpperCase(Locale.ROOT)
						: orig.card == null ? "ORIGINAL PAID IN CASH"
						: amount > orig.amount - orig.refunded ? "AMOUNT EXCEEDS ORIGINAL" : null;
				if (why != null)
					return decline(r, "05", why, amount, currency(r));
				card = orig.card;
			}
		}
		else
			card = readCard(r);

		String[] rule = cardRule(r, card, amount, false);
		Entry e = paymentEntry("03", r, card, amount, currency(r), rule);
		e.originalRrn = r.get("OriginalRRN");
		if (e.approved() && orig != null)
		{
			orig.refunded += amount;
			orig.state = Ledger.REFUNDED;
		}
		Response resp = head(r, rule[0], rule[1], e.rrn);
		resp.put("OfflineFlag", "N");
		if (e.approved())
		{
			e.authCode = authCode(e.rrn);
			resp.put("AuthCode", e.authCode);
		}
		cardFields(resp, card);
		merchant(resp);
		List<String> lines = new ArrayList<>(List.of("REFUND " + money(e.currency, amount)));
		if (orig != null)
			lines.add("ORIGINAL RRN " + orig.rrn);
		resp.put("PrintData", receipt(r, e, resp, lines, false));
		return finish(e, resp);
	}

	/** 07 completion: OriginalRRN must name an approved, not yet completed 01 or 37; TransAmount ≤ authorised amount + completionTolerancePercent; AuthCode echoed. */
	private Response completion(Request r)
	{
		long amount = amount(r, "TransAmount");
		Entry o = ledger.get(r.get("OriginalRRN"));
		if (o == null)
			return unknownOriginal(r, amount);
		String why = !(o.transType.equals("01") || o.transType.equals("37")) ? "ORIGINAL NOT AN AUTHORISATION"
				: o.state.equals(Ledger.COMPLETED) ? "ALREADY COMPLETED"
				: !o.approved() || !o.state.equals(Ledger.APPROVED) ? "ORIGINAL " + o.state.toUpperCase(Locale.ROOT)
				: amount * 100 > o.amount * (100 + server.number("completionTolerancePercent")) ? "AMOUNT EXCEEDS AUTHORISATION" : null;
		if (why != null)
			return decline(r, "05", why, amount, currency(r));
		String auth = r.has("AuthCode") ? r.get("AuthCode") : o.authCode;
		if (auth.length() < 2 || auth.length() > 6)
			return decline(r, "12", "INVALID AUTH CODE", amount, currency(r));

		String[] rule = cardRule(r, o.card, amount, false);
		Entry e = paymentEntry("07", r, o.card, amount, currency(r), rule);
		e.originalRrn = o.rrn;
		Response resp = head(r, rule[0], rule[1], e.rrn);
		resp.put("TransAmount", amount);
		if (r.has("OtherAmount"))
			resp.put("OtherAmount", optAmount(r, "OtherAmount"));
		resp.put("OfflineFlag", "N");
		if (e.approved())
		{
			e.authCode = auth;
			o.state = Ledger.COMPLETED;
			resp.put("AuthCode", auth);
		}
		if (o.card != null)
			resp.put("TransToken", ledger.tokenFor(o.card));
		merchant(resp);
		resp.put("PrintData", receipt(r, e, resp, List.of("COMPLETION " + money(e.currency, amount), "AUTH " + auth, "ORIGINAL RRN " + o.rrn), false));
		return finish(e, resp);
	}

	/** 37 manual authorisation: AuthCode 2-6 chars; with OriginalRRN it must name a referred (RespCode 02) sale, which becomes authorised. */
	private Response manualAuth(Request r)
	{
		long amount = amount(r, "TransAmount");
		String auth = r.get("AuthCode");
		if (auth.length() < 2 || auth.length() > 6)
			return decline(r, "12", "INVALID AUTH CODE", amount, currency(r));
		Entry o = null;
		Card card;
		if (r.has("OriginalRRN"))
		{
			o = ledger.get(r.get("OriginalRRN"));
			if (o == null)
				return unknownOriginal(r, amount);
			if (!o.state.equals(Ledger.REFERRED))
				return decline(r, "05", o.state.equals(Ledger.AUTHORISED) ? "ALREADY AUTHORISED" : "ORIGINAL NOT REFERRED", amount, currency(r));
			card = o.card;
		}
		else
			card = readCard(r);

		String[] rule = cardRule(r, card, amount, false);
		Entry e = paymentEntry("37", r, card, amount, currency(r), rule);
		e.originalRrn = r.get("OriginalRRN");
		Response resp = head(r, rule[0], rule[1], e.rrn);
		resp.put("TransAmount", amount);
		resp.put("OfflineFlag", "N");
		if (e.approved())
		{
			e.authCode = auth;
			resp.put("AuthCode", auth);
			if (o != null)
				o.state = Ledger.AUTHORISED;
		}
		cardFields(resp, card);
		merchant(resp);
		resp.put("PrintData", receipt(r, e, resp, List.of("MANUAL AUTH " + money(e.currency, amount), "AUTH " + auth), false));
		return finish(e, resp);
	}

	/** 08 void: OriginalRRN must name an approved 01/07/37/51/54/55 in state approved (OriginalTransType, if sent, must match). A second void is declined ALREADY VOIDED. */
	private Response voidSale(Request r)
	{
		long amount = optAmount(r, "TransAmount");
		Entry o = ledger.get(r.get("OriginalRRN"));
		if (o == null)
			return unknownOriginal(r, amount);
		String why = r.has("OriginalTransType") && !r.get("OriginalTransType").equals(o.transType) ? "ORIGINAL TYPE MISMATCH"
				: !VOIDABLE_BY_08.contains(o.transType) ? "ORIGINAL NOT VOIDABLE" : voidable(o);
		return voidOf(r, o, why, "VOID");
	}

	/** 39 void of refund: OriginalRRN must name an approved refund 03 not voided yet. */
	private Response voidRefund(Request r)
	{
		Entry o = ledger.get(r.get("OriginalRRN"));
		if (o == null)
			return unknownOriginal(r, optAmount(r, "TransAmount"));
		return voidOf(r, o, o.transType.equals("03") ? voidable(o) : "ORIGINAL NOT A REFUND", "VOID OF REFUND");
	}

	/** 52 void check: OriginalRRN must name an approved check authorisation 51 not voided yet. */
	private Response voidCheck(Request r)
	{
		Entry o = ledger.get(r.get("OriginalRRN"));
		if (o == null)
			return unknownOriginal(r, optAmount(r, "TransAmount"));
		return voidOf(r, o, o.transType.equals("51") ? voidable(o) : "ORIGINAL NOT A CHECK", "VOID CHECK");
	}

	/** Why an entry cannot be voided, or null. */
	private static String voidable(Entry o)
	{
		if (o.state.equals(Ledger.VOIDED))
			return "ALREADY VOIDED";
		if (!o.approved())
			return "ORIGINAL NOT APPROVED";
		if (!o.state.equals(Ledger.APPROVED))
			return "ORIGINAL " + o.state.toUpperCase(Locale.ROOT);
		return null;
	}

	private Response voidOf(Request r, Entry o, String why, String title)
	{
		if (why == null)
			why = undo(o, false);
		if (why != null)
			return decline(r, "05", why, o.amount, o.currency);
		o.state = Ledger.VOIDED;
		Entry e = ledger.add(r.transType, r);
		e.amount = o.amount;
		e.currency = o.currency;
		e.card = o.card;
		e.giftCardNo = o.giftCardNo;
		e.originalRrn = o.rrn;
		e.state = Ledger.APPROVED;
		e.respCode = "00";
		Response resp = head(r, "00", "VOIDED", e.rrn);
		if (r.transType.equals("52"))
		{
			resp.put("TransAmount", o.amount);
			e.authCode = authCode(e.rrn);
			resp.put("AuthCode", e.authCode);
		}
		resp.put("OfflineFlag", "N");
		if (o.card != null && !r.transType.equals("52"))
			resp.put("TransToken", ledger.tokenFor(o.card));
		merchant(resp);
		resp.put("PrintData", receipt(r, e, resp, List.of(title + " " + money(o.currency, o.amount), "ORIGINAL RRN " + o.rrn), false));
		return finish(e, resp);
	}

	/**
	 * Undoes the effect of an entry on what the ledger holds (gift balances, refunded amounts, completion,
	 * link payment, referral). Returns why it cannot be undone (only when !force), or null.
	 */
	private String undo(Entry o, boolean force)
	{
		if (!o.approved())
			return null;
		switch (o.transType)
		{
			case "01":
			{
				Entry link = ledger.get(o.originalRrn);
				if (link != null && link.transType.equals("56") && o.rrn.equals(link.paidBy))
				{
					link.state = Ledger.ACTIVE;
					link.paidBy = "";
					refreshLink(link);
				}
				return null;
			}
			case "03":
			{
				Entry sale = ledger.get(o.originalRrn);
				if (sale != null)
				{
					sale.refunded = Math.max(0, sale.refunded - o.amount);
					if (sale.refunded == 0 && sale.state.equals(Ledger.REFUNDED))
						sale.state = Ledger.APPROVED;
				}
				return null;
			}
			case "07":
			{
				Entry auth = ledger.get(o.originalRrn);
				if (auth != null && auth.state.equals(Ledger.COMPLETED))
					auth.state = Ledger.APPROVED;
				return null;
			}
			case "37":
			{
				Entry referral = ledger.get(o.originalRrn);
				if (referral != null && referral.state.equals(Ledger.AUTHORISED))
					referral.state = Ledger.REFERRED;
				return null;
			}
			case "28":
			case "29":
			{
				GiftCard g = ledger.giftCard(o.giftCardNo);
				if (g == null)
					return null;
				if (!force && g.balance < o.amount)
					return "BALANCE ALREADY SPENT";
				g.balance = Math.max(0, g.balance - o.amount);
				if (o.transType.equals("29"))
					g.state = "closed";
				return null;
			}
			case "30":
			case "32":
			{
				GiftCard g = ledger.giftCard(o.giftCardNo);
				if (g == null)
					return null;
				g.balance += o.amount;
				if (o.transType.equals("32"))
					g.state = Ledger.ACTIVE;
				return null;
			}
			case "56":
				o.state = Ledger.EXPIRED;
				return null;
			default:
				return null;
		}
	}

	/** 04 reversal: undoes the transaction of OriginalType with this SequenceNo (OriginalTime preferred). Always approved: "REVERSED", "ALREADY REVERSED" or "NOTHING TO REVERSE". */
	private Response reversal(Request r)
	{
		Entry o = ledger.find(r.get("OriginalType"), r.sequenceNo, r.get("OriginalTime"));
		Entry e = ledger.add("04", r);
		e.amount = optAmount(r, "TransAmount");
		e.currency = currency(r);
		e.state = Ledger.APPROVED;
		e.respCode = "00";
		String text;
		if (o == null || !o.approved())
			text = "NOTHING TO REVERSE";
		else if (o.state.equals(Ledger.REVERSED) || o.state.equals(Ledger.VOIDED) || o.state.equals(Ledger.CANCELLED))
			text = "ALREADY REVERSED";
		else
		{
			undo(o, true);
			o.state = Ledger.REVERSED;
			e.originalRrn = o.rrn;
			e.card = o.card;
			e.amount = o.amount;
			text = "REVERSED";
		}
		Response resp = head(r, "00", text, e.rrn);
		resp.put("OfflineFlag", "N");
		merchant(resp);
		List<String> lines = new ArrayList<>(List.of("REVERSAL " + money(e.currency, e.amount)));
		if (o != null)
			lines.add("ORIGINAL RRN " + o.rrn);
		resp.put("PrintData", receipt(r, e, resp, lines, false));
		return finish(e, resp);
	}

	/** 20 inquiry: the stored answer of the transaction of OriginalType with this SequenceNo (OriginalTime preferred), or 40 NOT FOUND. */
	private Response inquiry(Request r)
	{
		Entry o = ledger.find(r.get("OriginalType"), r.sequenceNo, r.get("OriginalTime"));
		if (o == null)
			return head(r, "40", "NOT FOUND", ledger.nextRrn());
		Response resp = new Response().put("SequenceNo", r.sequenceNo).put("TransType", r.transType);
		for (Map.Entry<String, String> f : o.answer.entrySet())
			if (!f.getKey().equals("SequenceNo") && !f.getKey().equals("TransType"))
				resp.put(f.getKey(), f.getValue());
		return resp;
	}

	/** 09 card acquisition: the terminal reads a card (presented card or the test card); answered with the card data and an RRN that a following 01/30 names. */
	private Response cardAcquisition(Request r)
	{
		Card card = readCard(r);
		Entry e = ledger.add("09", r);
		e.amount = optAmount(r, "TransAmount");
		e.currency = currency(r);
		e.card = card;
		boolean expired = server.flag("declineExpired") && card.expired(YearMonth.now());
		e.respCode = expired ? "05" : "00";
		e.state = expired ? Ledger.DECLINED : Ledger.ACQUIRED;
		Response resp = head(r, e.respCode, expired ? "EXPIRED CARD" : "CARD ACQUIRED", e.rrn);
		cardFields(resp, card);
		resp.remove("EntryMode");
		resp.put("BinRange", card.bin());
		merchant(resp);
		return finish(e, resp);
	}

	/** 10 end of day: receipt from the open batch (count and total per type, net card total per currency); closes the batch. */
	private Response endOfDay(Request r)
	{
		List<Entry> batch = ledger.openBatch();
		Map<String, String> labels = new LinkedHashMap<>();
		labels.put("01", "SALES");
		labels.put("07", "COMPLETIONS");
		labels.put("03", "REFUNDS");
		labels.put("37", "MANUAL AUTHS");
		labels.put("54", "PHONE RECHARGES");
		labels.put("55", "INVOICE PAYMENTS");
		labels.put("51", "CHECKS");
		labels.put("29", "GIFT ISSUES");
		labels.put("28", "GIFT TOPUPS");
		labels.put("30", "GIFT REDEEMS");
		labels.put("32", "GIFT CLOSES");
		labels.put("08", "VOIDS");
		labels.put("39", "REFUND VOIDS");
		labels.put("31", "GIFT VOIDS");
		labels.put("52", "CHECK VOIDS");
		labels.put("04", "REVERSALS");
		Set<String> gone = Set.of(Ledger.VOIDED, Ledger.REVERSED, Ledger.CANCELLED);
		Map<String, long[]> perType = new LinkedHashMap<>(); // key type|currency -> {count, total}
		Map<String, Long> net = new LinkedHashMap<>();
		for (Entry e : batch)
		{
			if (!labels.containsKey(e.transType) || !e.approved() || gone.contains(e.state))
				continue;
			if (e.transType.equals("04") && e.originalRrn.isEmpty())
				continue;
			long[] ct = perType.computeIfAbsent(e.transType + "|" + e.currency, k -> new long[2]);
			ct[0]++;
			ct[1] += e.amount;
			boolean card = e.card != null;
			long sign = 0;
			if ((e.transType.equals("01") && !e.state.equals(Ledger.COMPLETED)) || e.transType.equals("07")
					|| ((e.transType.equals("54") || e.transType.equals("55")) && card))
				sign = 1;
			else if (e.transType.equals("03"))
				sign = -1;
			if (sign != 0)
				net.merge(e.currency, sign * e.amount, Long::sum);
		}
		Entry e = ledger.add("10", r);
		e.state = Ledger.APPROVED;
		int batchNo = ledger.closeBatch(batch);
		List<String> lines = new ArrayList<>();
		lines.add(String.format("BATCH %03d", batchNo));
		if (perType.isEmpty())
			lines.add("NO TRANSACTIONS");
		for (String type : labels.keySet())
			for (Map.Entry<String, long[]> t : perType.entrySet())
				if (t.getKey().startsWith(type + "|"))
					lines.add(labels.get(type) + " " + t.getValue()[0] + " " + money(t.getKey().substring(3), t.getValue()[1]));
		for (Map.Entry<String, Long> n : net.entrySet())
			lines.add("TOTAL " + money(n.getKey(), n.getValue()));
		Response resp = head(r, "00", "SETTLEMENT OK", e.rrn);
		resp.put("OfflineFlag", "N");
		merchant(resp);
		StringBuilder pd = new StringBuilder("END OF DAY#").append(clean(server.setting("merchantName"))).append("#MID ")
				.append(clean(server.setting("merchantId"))).append(" TID ").append(clean(server.setting("terminalId"))).append('#')
				.append(dateText(r));
		for (String l : lines)
			pd.append('#').append(clean(l));
		resp.put("PrintData", pd.toString());
		return finish(e, resp);
	}

	// ------------------------------------------------------------------ gift cards

	/** 27 balance of the card read (GiftCardNo, presented card or the test gift card). */
	private Response giftBalance(Request r)
	{
		String no = giftCardNo(r, null);
		GiftCard g = ledger.giftCard(no);
		if (g == null || !g.state.equals(Ledger.ACTIVE))
			return giftDecline(r, no, g == null ? "UNKNOWN CARD" : "CARD CLOSED", 0);
		Entry e = giftEntry(r, no, 0);
		return finish(e, giftAnswer(r, e, "00", "BALANCE", g.balance, false));
	}

	/** 28 top-up: card must be active; the new balance must not exceed gift.maxBalance. */
	private Response giftTopUp(Request r)
	{
		long amount = amount(r, "TransAmount");
		String no = giftCardNo(r, null);
		GiftCard g = ledger.giftCard(no);
		if (g == null || !g.state.equals(Ledger.ACTIVE))
			return giftDecline(r, no, g == null ? "UNKNOWN CARD" : "CARD CLOSED", amount);
		if (g.balance + amount > server.number("gift.maxBalance"))
			return giftDecline(r, no, "BALANCE LIMIT EXCEEDED", amount);
		g.balance += amount;
		Entry e = giftEntry(r, no, amount);
		return finish(e, giftAnswer(r, e, "00", "APPROVED", g.balance, false));
	}

	/** 29 issue: the card must not be active already; its balance becomes TransAmount (≤ gift.maxBalance). Without GiftCardNo or presented card a new card number is made up. */
	private Response giftIssue(Request r)
	{
		long amount = amount(r, "TransAmount");
		String no = giftCardNo(r, "issue");
		GiftCard g = ledger.giftCard(no);
		if (g != null && g.state.equals(Ledger.ACTIVE))
			return giftDecline(r, no, "CARD ALREADY ACTIVE", amount);
		if (amount > server.number("gift.maxBalance"))
			return giftDecline(r, no, "BALANCE LIMIT EXCEEDED", amount);
		if (g == null)
			g = ledger.newGiftCard(no);
		g.state = Ledger.ACTIVE;
		g.balance = amount;
		Entry e = giftEntry(r, no, amount);
		return finish(e, giftAnswer(r, e, "00", "APPROVED", g.balance, true));
	}

	/** 30 redeem: balance short → 05 INSUFFICIENT FUNDS, or with PartialAuthFlag=1 a partial approval 10 for the balance. OriginalRRN (a 09) supplies the card when it was a gift card. */
	private Response giftRedeem(Request r)
	{
		long amount = amount(r, "TransAmount");
		Entry acq = null;
		if (r.has("OriginalRRN"))
		{
			acq = ledger.get(r.get("OriginalRRN"));
			if (acq == null)
				return unknownOriginal(r, amount);
			if (!acq.transType.equals("09"))
				return decline(r, "05", "INVALID ORIGINAL", amount, currency(r));
		}
		String no = giftCardNo(r, null);
		if (!r.has("GiftCardNo") && acq != null && acq.card != null && ledger.giftCard(acq.card.pan()) != null)
			no = acq.card.pan();
		GiftCard g = ledger.giftCard(no);
		if (g == null || !g.state.equals(Ledger.ACTIVE))
			return giftDecline(r, no, g == null ? "UNKNOWN CARD" : "CARD CLOSED", amount);
		String code = "00", text = "APPROVED";
		long take = amount;
		if (amount > g.balance)
		{
			if ("1".equals(r.get("PartialAuthFlag")) && g.balance > 0)
			{
				code = "10";
				text = "PARTIAL APPROVAL";
				take = g.balance;
			}
			else
				return giftDecline(r, no, "INSUFFICIENT FUNDS", amount);
		}
		g.balance -= take;
		if (acq != null)
			acq.state = Ledger.USED;
		Entry e = giftEntry(r, no, take);
		e.respCode = code;
		e.originalRrn = r.get("OriginalRRN");
		return finish(e, giftAnswer(r, e, code, text, g.balance, true));
	}

	/** 32 close: the card's balance is paid out (TransAmount in the answer = the old balance) and the card is closed. */
	private Response giftClose(Request r)
	{
		String no = giftCardNo(r, null);
		GiftCard g = ledger.giftCard(no);
		if (g == null || !g.state.equals(Ledger.ACTIVE))
			return giftDecline(r, no, g == null ? "UNKNOWN CARD" : "CARD CLOSED", 0);
		long paidOut = g.balance;
		g.balance = 0;
		g.state = "closed";
		Entry e = giftEntry(r, no, paidOut);
		return finish(e, giftAnswer(r, e, "00", "APPROVED", 0, true));
	}

	/** 31 gift void: OriginalRRN must name an approved 28/29/30/32 not voided yet (OriginalTransType and GiftCardNo, if sent, must match); its effect on the balance is undone. */
	private Response giftVoid(Request r)
	{
		long amount = optAmount(r, "TransAmount");
		Entry o = ledger.get(r.get("OriginalRRN"));
		if (o == null)
			return unknownOriginal(r, amount);
		String why = !GIFT.contains(o.transType) ? "ORIGINAL NOT A GIFT TRANSACTION"
				: r.has("OriginalTransType") && !r.get("OriginalTransType").equals(o.transType) ? "ORIGINAL TYPE MISMATCH"
				: r.has("GiftCardNo") && !r.get("GiftCardNo").equals(o.giftCardNo) ? "CARD MISMATCH" : voidable(o);
		if (why == null)
			why = undo(o, false);
		if (why != null)
			return decline(r, "05", why, amount, currency(r));
		o.state = Ledger.VOIDED;
		Entry e = giftEntry(r, o.giftCardNo, o.amount);
		e.originalRrn = o.rrn;
		GiftCard g = ledger.giftCard(o.giftCardNo);
		Response resp = head(r, "00", "VOIDED", e.rrn);
		resp.put("TransAmount", o.amount);
		resp.put("OfflineFlag", "N");
		merchant(resp);
		resp.put("ProviderID", r.get("ProviderID"));
		resp.put("Balance", g == null ? 0 : g.balance);
		resp.put("PrintData", receipt(r, e, resp, List.of("GIFT VOID " + money(e.currency, o.amount), "ORIGINAL RRN " + o.rrn,
				"BALANCE " + money(e.currency, g == null ? 0 : g.balance)), false));
		return finish(e, resp);
	}

	/** The gift card number: GiftCardNo, else a presented card, else (issue only) a new number, else the test gift card. */
	private String giftCardNo(Request r, String purpose)
	{
		if (r.has("GiftCardNo"))
			return r.get("GiftCardNo");
		Card presented = server.presentedCards.poll();
		if (presented != null)
			return presented.pan();
		if ("issue".equals(purpose))
		{
			return "6006490" + ledger.nextRrn(); // a fresh card from the terminal's stack (19 digits)
		}
		return server.setting("gift.cardNo");
	}

	private Entry giftEntry(Request r, String no, long amount)
	{
		Entry e = ledger.add(r.transType, r);
		e.amount = amount;
		e.currency = currency(r);
		e.giftCardNo = no;
		e.providerId = r.get("ProviderID");
		e.card = giftCard(r, no);
		e.state = Ledger.APPROVED;
		e.respCode = "00";
		return e;
	}

	private Card giftCard(Request r, String no)
	{
		String expiry = r.get("ExpiryDate").matches("\\d{4}") ? r.get("ExpiryDate") : server.setting("gift.expiry");
		String mode = r.get("POSEntryMode").matches("\\d{2}") ? r.get("POSEntryMode") : "01";
		return new Card(no, expiry, server.setting("gift.issuerId"), mode);
	}

	private Response giftDecline(Request r, String no, String text, long amount)
	{
		Entry e = giftEntry(r, no, amount);
		e.respCode = "05";
		e.state = Ledger.DECLINED;
		GiftCard g = ledger.giftCard(no);
		return finish(e, giftAnswer(r, e, "05", text, g == null ? -1 : g.balance, true));
	}

	private Response giftAnswer(Request r, Entry e, String code, String text, long balance, boolean withAmount)
	{
		Response resp = head(r, code, text, e.rrn);
		if (withAmount)
			resp.put("TransAmount", e.amount);
		resp.put("OfflineFlag", "N");
		if (isApproved(code) && !r.transType.equals("27"))
		{
			e.authCode = authCode(e.rrn);
			resp.put("AuthCode", e.authCode);
		}
		resp.put("IssuerId", e.card.issuerId());
		resp.put("PAN", e.card.masked());
		resp.put("ExpiryDate", e.card.expiry());
		resp.put("EntryMode", e.card.entryMode());
		if (balance >= 0)
			resp.put("Balance", balance);
		merchant(resp);
		resp.put("ProviderID", r.get("ProviderID"));
		String label = switch (r.transType)
		{
			case "27" -> "BALANCE INQUIRY";
			case "28" -> "TOPUP " + money(e.currency, e.amount);
			case "29" -> "ISSUED " + money(e.currency, e.amount);
			case "30" -> "REDEEMED " + money(e.currency, e.amount);
			case "32" -> "CLOSED, PAID OUT " + money(e.currency, e.amount);
			default -> r.transType;
		};
		List<String> lines = new ArrayList<>(List.of("GIFT CARD", label));
		if (balance >= 0)
			lines.add("BALANCE " + money(e.currency, balance));
		resp.put("PrintData", receipt(r, e, resp, lines, false));
		return resp;
	}

	// ------------------------------------------------------------------ other payments

	/** 51 check authorisation: approved unless the amount is over checkLimit (05 CHECK LIMIT EXCEEDED), CheckAccount equals checkDeclineAccount (05 CHECK DECLINED), or CheckNumber/CheckAccount/CheckRouting are missing without CheckRawData (12 CHECK DATA MISSING). */
	private Response check(Request r)
	{
		long amount = amount(r, "TransAmount");
		if (!r.has("CheckRawData") && (!r.has("CheckNumber") || !r.has("CheckAccount") || !r.has("CheckRouting")))
			return decline(r, "12", "CHECK DATA MISSING", amount, currency(r));
		if (amount > server.number("checkLimit"))
			return decline(r, "05", "CHECK LIMIT EXCEEDED", amount, currency(r));
		if (r.get("CheckAccount").equals(server.setting("checkDeclineAccount")))
			return decline(r, "05", "CHECK DECLINED", amount, currency(r));
		Entry e = ledger.add("51", r);
		e.amount = amount;
		e.currency = currency(r);
		e.state = Ledger.APPROVED;
		e.respCode = "00";
		e.authCode = authCode(e.rrn);
		Response resp = head(r, "00", "APPROVED", e.rrn);
		resp.put("TransAmount", amount);
		resp.put("OfflineFlag", "N");
		resp.put("AuthCode", e.authCode);
		merchant(resp);
		List<String> lines = new ArrayList<>(List.of("CHECK " + money(e.currency, amount)));
		if (r.has("CheckNumber"))
			lines.add("CHECK NO " + r.get("CheckNumber"));
		lines.add("AUTH " + e.authCode);
		resp.put("PrintData", receipt(r, e, resp, lines, false));
		return finish(e, resp);
	}

	/** 54 cell phone recharge: the customer types the phone number on the terminal (next customer answer, default 5551234567; must be 6-16 digits); amount recharge.amount; paid by card unless CashPaymentFlag=Y. */
	private Response cellPhone(Request r)
	{
		String phone = answerOr("5551234567");
		long amount = server.number("recharge.amount");
		boolean cash = "Y".equals(r.get("CashPaymentFlag"));
		if ("CANCEL".equalsIgnoreCase(phone))
			return decline(r, "P3", "CANCELLED BY CUSTOMER", amount, server.setting("currency"));
		if (!phone.matches("\\d{6,16}"))
			return decline(r, "05", "INVALID PHONE NUMBER", amount, server.setting("currency"));
		Card card = cash ? null : readCard(r);
		String[] rule = cash ? new String[] { "00", "APPROVED", String.valueOf(amount) } : cardRule(r, card, amount, false);
		Entry e = paymentEntry("54", r, card, amount, server.setting("currency"), rule);
		e.cashPaymentFlag = r.get("CashPaymentFlag");
		Response resp = head(r, rule[0], rule[1], e.rrn);
		resp.put("TransAmount", amount);
		resp.put("OfflineFlag", "N");
		if (e.approved())
		{
			e.authCode = authCode(e.rrn);
			resp.put("AuthCode", e.authCode);
		}
		if (card != null)
			cardFields(resp, card);
		merchant(resp);
		resp.put("CashPaymentFlag", r.get("CashPaymentFlag"));
		resp.put("ServiceProviderCode", server.setting("recharge.providerCode"));
		resp.put("ServiceProviderName", server.setting("recharge.providerName"));
		resp.put("RechargeAmount", amount);
		if (e.approved())
		{
			resp.put("RechargeTransRef", "RC" + e.rrn);
			resp.put("RechargeAuthCode", e.rrn.substring(6));
		}
		resp.put("PhoneNumberRecharged", phone);
		resp.put("PrintData", receipt(r, e, resp, List.of("PHONE RECHARGE " + money(e.currency, amount), "PHONE " + phone,
				"PROVIDER " + server.setting("recharge.providerName"), cash ? "PAID IN CASH" : "PAID BY CARD"), false));
		return finish(e, resp);
	}

	/** 55 invoice payment: InvoiceNumber required (12 INVOICE NUMBER MISSING); an invoice already paid is declined (05 INVOICE ALREADY PAID); amount invoice.amount, due today + invoice.dueDays; paid by card unless CashPaymentFlag=Y. */
	private Response invoice(Request r)
	{
		String no = r.get("InvoiceNumber");
		long amount = server.number("invoice.amount");
		String cur = server.setting("currency");
		if (no.isEmpty())
			return decline(r, "12", "INVOICE NUMBER MISSING", amount, cur);
		for (Entry x : ledger.entries("55"))
			if (x.invoiceNumber.equals(no) && x.approved() && x.state.equals(Ledger.APPROVED))
				return decline(r, "05", "INVOICE ALREADY PAID", amount, cur);
		boolean cash = "Y".equals(r.get("CashPaymentFlag"));
		Card card = cash ? null : readCard(r);
		String[] rule = cash ? new String[] { "00", "APPROVED", String.valueOf(amount) } : cardRule(r, card, amount, false);
		Entry e = paymentEntry("55", r, card, amount, cur, rule);
		e.invoiceNumber = no;
		e.cashPaymentFlag = r.get("CashPaymentFlag");
		String due = LocalDate.now().plusDays(server.number("invoice.dueDays")).toString();
		Response resp = head(r, rule[0], rule[1], e.rrn);
		resp.put("TransAmount", amount);
		resp.put("OfflineFlag", "N");
		if (e.approved())
		{
			e.authCode = authCode(e.rrn);
			resp.put("AuthCode", e.authCode);
		}
		if (card != null)
			cardFields(resp, card);
		merchant(resp);
		resp.put("InvoiceNumber", no);
		resp.put("CashPaymentFlag", r.get("CashPaymentFlag"));
		resp.put("InstitutionName", server.setting("invoice.institution"));
		resp.put("BeneficiaryName", server.setting("invoice.beneficiary"));
		resp.put("OriginalAmount", amount);
		resp.put("IncreaseAmount", 0);
		resp.put("DiscountAmount", 0);
		resp.put("DueDate", due);
		resp.put("PrintData", receipt(r, e, resp, List.of("INVOICE " + no, "PAYEE " + server.setting("invoice.institution"),
				"AMOUNT " + money(cur, amount), "DUE " + due, cash ? "PAID IN CASH" : "PAID BY CARD"), false));
		return finish(e, resp);
	}

	// ------------------------------------------------------------------ pay by link

	/** 56 PBL URL: URL https://localhost:&lt;port&gt;/pay/&lt;RRN&gt;, ExpiresAt echoed (now + pbl.hours when missing/invalid); amount over declineAbove → 05. */
	private Response payByLinkUrl(Request r)
	{
		long amount = amount(r, "TransAmount") + optAmount(r, "OtherAmount");
		if (amount > server.number("declineAbove"))
			return decline(r, "05", server.setting("declineText"), amount, currency(r));
		String expires = r.get("ExpiresAt");
		try
		{
			OffsetDateTime.parse(expires);
		}
		catch (Exception ex)
		{
			expires = OffsetDateTime.now().plusHours(server.number("pbl.hours")).withNano(0).toString();
		}
		Entry e = ledger.add("56", r);
		e.amount = amount;
		e.currency = currency(r);
		e.state = Ledger.ACTIVE;
		e.respCode = "00";
		e.url = "https://localhost:" + server.getPort() + "/pay/" + e.rrn;
		e.expiresAt = expires;
		Response resp = head(r, "00", "LINK CREATED", e.rrn);
		merchant(resp);
		resp.put("URL", e.url);
		resp.put("ExpiresAt", expires);
		return finish(e, resp);
	}

	/** 57 PBL query: OriginalRRN must name a 56. Paid → 00 LINK PAID with the payment's amount, card and AuthCode; not paid and not expired → 00 LINK ACTIVE (no amount); expired → 05 LINK EXPIRED. */
	private Response payByLinkQuery(Request r)
	{
		Entry link = ledger.get(r.get("OriginalRRN"));
		if (link == null)
			return unknownOriginal(r, 0);
		if (!link.transType.equals("56"))
			return decline(r, "05", "ORIGINAL NOT A LINK", 0, "");
		refreshLink(link);
		Entry e = ledger.add("57", r);
		e.originalRrn = link.rrn;
		e.currency = link.currency;
		String code = link.state.equals(Ledger.EXPIRED) ? "05" : "00";
		e.respCode = code;
		e.state = code.equals("00") ? Ledger.APPROVED : Ledger.DECLINED;
		Response resp = head(r, code, "LINK " + link.state.toUpperCase(Locale.ROOT), e.rrn);
		if (link.state.equals(Ledger.PAID))
		{
			Entry pay = ledger.get(link.paidBy);
			resp.put("TransAmount", pay == null ? link.amount : pay.amount);
			resp.put("OfflineFlag", "N");
			if (pay != null)
			{
				resp.put("AuthCode", pay.authCode);
				if (pay.card != null)
					cardFields(resp, pay.card);
			}
		}
		merchant(resp);
		return finish(e, resp);
	}

	/** 58 PBL expire: OriginalRRN must name a 56 that is not paid; it becomes expired (expiring an expired link is approved again). */
	private Response payByLinkExpire(Request r)
	{
		Entry link = ledger.get(r.get("OriginalRRN"));
		if (link == null)
			return unknownOriginal(r, 0);
		if (!link.transType.equals("56"))
			return decline(r, "05", "ORIGINAL NOT A LINK", 0, "");
		refreshLink(link);
		if (link.state.equals(Ledger.PAID))
			return decline(r, "05", "LINK ALREADY PAID", link.amount, link.currency);
		String text = link.state.equals(Ledger.EXPIRED) ? "LINK ALREADY EXPIRED" : "LINK EXPIRED";
		link.state = Ledger.EXPIRED;
		return simple(r, "00", text);
	}

	private static void refreshLink(Entry link)
	{
		if (!link.state.equals(Ledger.ACTIVE))
			return;
		try
		{
			if (OffsetDateTime.parse(link.expiresAt).toInstant().isBefore(Instant.now()))
				link.state = Ledger.EXPIRED;
		}
		catch (Exception ignored)
		{
			// keep it active
		}
	}

	/** The customer pays a link on its web page (POST /pay/&lt;RRN&gt;, or OpiServer.payLink): recorded as an approved 01 with PaymentMethod 45 and the test card. */
	String payLink(String rrn)
	{
		synchronized (ledger)
		{
			Entry link = ledger.get(rrn);
			if (link == null || !link.transType.equals("56"))
				return "UNKNOWN LINK";
			refreshLink(link);
			if (!link.state.equals(Ledger.ACTIVE))
				return "LINK " + link.state.toUpperCase(Locale.ROOT);
			Entry e = ledger.add("01", Request.parse("<TransactionRequest><SequenceNo>0</SequenceNo><TransType>01</TransType></TransactionRequest>"));
			e.amount = link.amount;
			e.currency = link.currency;
			e.card = testCard();
			e.paymentMethod = "45";
			e.originalRrn = link.rrn;
			e.respCode = "00";
			e.state = Ledger.APPROVED;
			e.authCode = authCode(e.rrn);
			e.answer = Map.of("RespCode", "00", "RespText", "APPROVED", "RRN", e.rrn, "TransAmount", String.valueOf(e.amount), "AuthCode", e.authCode);
			link.state = Ledger.PAID;
			link.paidBy = e.rrn;
			return "PAID " + e.rrn;
		}
	}

	/** 59 finalize: every OriginalRRN of the OriginalRRNList must name an approved transaction (05 UNKNOWN ORIGINAL &lt;rrn&gt; / ORIGINAL NOT APPROVED &lt;rrn&gt; otherwise); they get finalized=true (their state stays, so refunds/voids still work). */
	private Response finalizeEft(Request r)
	{
		List<String> rrns = new ArrayList<>();
		for (Map<String, String> g : r.group("OriginalRRNList"))
			for (Map.Entry<String, String> f : g.entrySet())
				if (f.getKey().equals("OriginalRRN") || f.getKey().startsWith("OriginalRRN."))
					rrns.add(f.getValue());
		List<Entry> originals = new ArrayList<>();
		for (String rrn : rrns)
		{
			Entry o = ledger.get(rrn);
			if (o == null)
				return decline(r, "05", "UNKNOWN ORIGINAL " + rrn, 0, "");
			if (!o.approved())
				return decline(r, "05", "ORIGINAL NOT APPROVED " + rrn, 0, "");
			originals.add(o);
		}
		for (Entry o : originals)
			o.finalized = true;
		return simple(r, "00", "FINALIZED " + originals.size());
	}

	// ------------------------------------------------------------------ terminal (device) prompts

	/** 50 read non-PCI card: the non-PCI test card (nonPci.* settings), PAN in clear. */
	private Response readNonPci(Request r)
	{
		String pan = server.setting("nonPci.pan");
		String exp = server.setting("nonPci.expiry");
		Response resp = new Response().put("SequenceNo", r.sequenceNo).put("TransType", r.transType).put("RespCode", "00")
				.put("RespText", "CARD READ").put("PAN", pan).put("ExpiryDate", exp).put("EntryMode", server.setting("nonPci.entryMode"));
		String t1 = server.setting("nonPci.track1");
		String t2 = server.setting("nonPci.track2");
		resp.put("Track1Data", t1.isEmpty() ? "%B" + pan + "^" + server.setting("nonPci.name") + "^" + exp + "1010000000000000?" : t1);
		resp.put("Track2Data", t2.isEmpty() ? ";" + pan + "=" + exp + "1010000000000?" : t2);
		resp.put("Track3Data", server.setting("nonPci.track3"));
		resp.put("StartDate", server.setting("nonPci.start"));
		return resp;
	}

	/** 60: next customer answer (Y/YES/1/accept label → 1, N/NO/2/decline label → 2, CANCEL → P3), default 1. */
	private Response verification(Request r)
	{
		String a = server.customerAnswers.poll();
		if (a != null && a.equalsIgnoreCase("CANCEL"))
			return device(r, "P3").put("CustomerSelection", "0");
		String sel = "1";
		if (a != null)
		{
			String t = a.trim();
			if (t.equalsIgnoreCase("N") || t.equalsIgnoreCase("NO") || t.equals("2") || t.equalsIgnoreCase(r.get("DeclineLabel")))
				sel = "2";
			else if (t.matches("\\d{1,2}"))
				sel = t;
		}
		return device(r, "00").put("CustomerSelection", sel);
	}

	/** 61: next customer answer is the base64 signature (CANCEL → P3); default a small fixed signature of points. MimeType from signatureMimeType. */
	private Response signature(Request r)
	{
		String a = server.customerAnswers.poll();
		if (a != null && a.equalsIgnoreCase("CANCEL"))
			return device(r, "P3");
		return device(r, "00").put("ElectronicSignature", a == null ? DEFAULT_SIGNATURE : a).put("MimeType", server.setting("signatureMimeType"));
	}

	/** 62/63/64: next customer answer (CANCEL → P3), default by DataName; cut to MaxLength; DataName echoed. */
	private Response field(Request r)
	{
		String a = server.customerAnswers.poll();
		if (a != null && a.equalsIgnoreCase("CANCEL"))
			return device(r, "P3");
		String name = r.get("DataName");
		String value = a != null ? a : defaultValue(r.transType, name);
		if (r.get("MaxLength").matches("\\d{1,4}") && value.length() > Integer.parseInt(r.get("MaxLength")))
			value = value.substring(0, Integer.parseInt(r.get("MaxLength")));
		Response resp = device(r, "00");
		if (!name.isEmpty())
			resp.put("DataName", DATA_NAMES.contains(name) ? name : "OTHER");
		return resp.put("Value", value);
	}

	private static String defaultValue(String tt, String dataName)
	{
		if (tt.equals("64"))
			return dataName.equals("DOB") ? "1990-05-17" : "2026-08-01";
		switch (dataName)
		{
			case "PHONE": return "5551234567";
			case "EMAIL": return tt.equals("62") ? "12345" : "jo@example.com";
			case "SSN": return "123456789";
			case "AGE": return "30";
			case "DOB": return tt.equals("62") ? "19900517" : "1990-05-17";
			case "DRIVERS_LICENSE": return tt.equals("62") ? "12345678" : "D1234567";
			case "CARD": return "0119";
			default: return tt.equals("62") ? "12345" : "TEST";
		}
	}

	/** 65/66: next customer answer (a number, or a button label; CANCEL → P3 with CustomerSelection 0), default 1; SelectionName echoed. */
	private Response selection(Request r)
	{
		String a = server.customerAnswers.poll();
		if (a != null && a.equalsIgnoreCase("CANCEL"))
			return device(r, "P3").put("CustomerSelection", "0").put("SelectionName", r.get("SelectionName"));
		String sel = "1";
		if (a != null)
		{
			if (a.trim().matches("\\d{1,2}"))
				sel = a.trim();
			else
				for (int i = 1; i <= 10; i++)
					if (a.trim().equalsIgnoreCase(r.get("ButtonLabel" + i)))
						sel = String.valueOf(i);
		}
		return device(r, "00").put("CustomerSelection", sel).put("SelectionName", r.get("SelectionName"));
	}

	/** 68: button pressed (00), or CANCEL as next customer answer → P3. The wait for the press is OpiServer's hold (qrPressAfter / hold("68")). */
	private Response qrCode(Request r)
	{
		String a = server.customerAnswers.peek();
		if (a != null && a.equalsIgnoreCase("CANCEL"))
		{
			server.customerAnswers.poll();
			return device(r, "P3");
		}
		return device(r, "00");
	}

	// ------------------------------------------------------------------ cancel of a held request

	/** The answer for a held request that a 53/69 cancelled: its ledger effect is undone, RespCode P4 "CANCELLED". */
	Response cancelled(Request r, Response computed)
	{
		synchronized (ledger)
		{
			if (DEVICE.contains(r.transType))
			{
				Response resp = device(r, "P4");
				if (Set.of("60", "65", "66").contains(r.transType))
					resp.put("CustomerSelection", "0");
				return resp;
			}
			Entry e = computed == null ? null : ledger.get(computed.get("RRN"));
			if (e == null || !e.transType.equals(r.transType))
			{
				e = ledger.add(r.transType, r);
				e.amount = optAmountQuiet(r, "TransAmount");
				e.currency = currency(r);
			}
			else
				undo(e, true);
			e.state = Ledger.CANCELLED;
			e.respCode = "P4";
			return finish(e, head(r, "P4", "CANCELLED", e.rrn));
		}
	}

	// ------------------------------------------------------------------ helpers

	private Response head(Request r, String code, String text, String rrn)
	{
		return new Response().put("SequenceNo", r.sequenceNo).put("TransType", r.transType).put("RespCode", code).put("RespText", text).put("RRN", rrn);
	}

	private Response device(Request r, String code)
	{
		return new Response().put("SequenceNo", r.sequenceNo).put("TransType", r.transType).put("RespCode", code);
	}

	/** An EPS answer with only the base set, recorded in the ledger. */
	private Response simple(Request r, String code, String text)
	{
		Entry e = ledger.add(r.transType, r);
		e.respCode = code;
		e.state = isApproved(code) ? Ledger.APPROVED : Ledger.DECLINED;
		e.originalRrn = r.get("OriginalRRN");
		Response resp = head(r, code, text, e.rrn);
		merchant(resp);
		return finish(e, resp);
	}

	private Response unknownOriginal(Request r, long amount)
	{
		return decline(r, "05", "UNKNOWN ORIGINAL", amount, currency(r));
	}

	/** A decline before any effect: a ledger entry in state declined, the answer with the base set and merchant ids. */
	private Response decline(Request r, String code, String text, long amount, String currency)
	{
		Entry e = ledger.add(r.transType, r);
		e.amount = amount;
		e.currency = currency;
		e.respCode = code;
		e.originalRrn = r.get("OriginalRRN");
		e.state = Ledger.DECLINED;
		Response resp = head(r, code, text.length() > 64 ? text.substring(0, 64) : text, e.rrn);
		resp.put("OfflineFlag", "N");
		merchant(resp);
		return finish(e, resp);
	}

	private Response finish(Entry e, Response resp)
	{
		e.respCode = resp.get("RespCode");
		e.respText = resp.get("RespText");
		e.answer = java.util.Collections.unmodifiableMap(new LinkedHashMap<>(resp.fields()));
		return resp;
	}

	private void merchant(Response resp)
	{
		resp.put("MerchantId", server.setting("merchantId"));
		resp.put("TerminalId", server.setting("terminalId"));
	}

	private void cardFields(Response resp, Card card)
	{
		resp.put("TransToken", ledger.tokenFor(card));
		resp.put("IssuerId", card.issuerId());
		resp.put("PAN", card.masked());
		resp.put("ExpiryDate", card.expiry());
		resp.put("EntryMode", card.entryMode());
	}

	/** The card the terminal reads: a known TransToken's card, a clear PAN in the request (keyed), the next presented card, or the test card. */
	private Card readCard(Request r)
	{
		Card byToken = ledger.cardForToken(r.get("TransToken"));
		if (byToken != null)
			return new Card(byToken.pan(), byToken.expiry(), byToken.issuerId(), "27");
		String pan = r.get("PAN");
		if (pan.matches("\\d{12,19}"))
			return new Card(pan, r.get("ExpiryDate").matches("\\d{4}") ? r.get("ExpiryDate") : server.setting("card.expiry"), Card.issuerFor(pan), "01");
		Card presented = server.presentedCards.poll();
		return presented != null ? presented : testCard();
	}

	Card testCard()
	{
		return new Card(server.setting("card.pan"), server.setting("card.expiry"), server.setting("card.issuerId"), server.setting("card.entryMode"));
	}

	private String answerOr(String dflt)
	{
		String a = server.customerAnswers.poll();
		return a == null ? dflt : a.trim();
	}

	private String currency(Request r)
	{
		return r.get("TransCurrency").matches("\\d{3}") ? r.get("TransCurrency") : server.setting("currency");
	}

	private static long amount(Request r, String name)
	{
		String v = r.get(name);
		if (!v.matches("\\d{1,12}"))
			throw new Invalid(v.isEmpty() ? name.toUpperCase(Locale.ROOT) + " MISSING" : "INVALID " + name.toUpperCase(Locale.ROOT));
		return Long.parseLong(v);
	}

	private static long optAmount(Request r, String name)
	{
		return r.has(name) ? amount(r, name) : 0;
	}

	private static long optAmountQuiet(Request r, String name)
	{
		return r.get(name).matches("\\d{1,12}") ? Long.parseLong(r.get(name)) : 0;
	}

	private static String optDigits(Request r, String name)
	{
		return r.get(name).matches("\\d{1,12}") ? r.get(name) : "";
	}

	/** "A" + the last 5 digits of the RRN. */
	private static String authCode(String rrn)
	{
		return "A" + rrn.substring(rrn.length() - 5);
	}

	private static final Map<String, String[]> CURRENCIES = Map.of("826", new String[] { "GBP", "2" }, "840", new String[] { "USD", "2" },
			"978", new String[] { "EUR", "2" }, "036", new String[] { "AUD", "2" }, "124", new String[] { "CAD", "2" },
			"756", new String[] { "CHF", "2" }, "392", new String[] { "JPY", "0" }, "752", new String[] { "SEK", "2" },
			"208", new String[] { "DKK", "2" }, "578", new String[] { "NOK", "2" });

	/** "GBP 12.50" from minor units and an ISO 4217 numeric code. */
	static String money(String currency, long minor)
	{
		String[] c = CURRENCIES.getOrDefault(currency, new String[] { currency.isEmpty() ? "" : currency, "2" });
		int dp = Integer.parseInt(c[1]);
		String sign = minor < 0 ? "-" : "";
		long abs = Math.abs(minor);
		String amount = dp == 0 ? String.valueOf(abs) : (abs / 100) + "." + String.format("%02d", abs % 100);
		return (c[0].isEmpty() ? "" : c[0] + " ") + sign + amount;
	}

	private static String brand(String issuerId)
	{
		switch (issuerId)
		{
			case "01": return "VISA";
			case "02": return "MASTERCARD";
			case "03": return "AMEX";
			case "04": return "DINERS";
			case "05": return "JCB";
			case "06": return "CUP";
			case "07": return "GIFT";
			case "12": return "DISCOVER";
			case "18": return "VISA DEBIT";
			case "19": return "MAESTRO";
			default: return "CARD";
		}
	}

	private static String clean(String s)
	{
		return s.replace('#', ' ').replace('@', ' ');
	}

	private String dateText(Request r)
	{
		try
		{
			return OffsetDateTime.parse(r.get("TransDateTime")).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
		}
		catch (Exception e)
		{
			return OffsetDateTime.now(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
		}
	}

	/** Merchant copy '@' customer copy, lines split by '#'. The word Signature only appears with signatureLine=true (sales). */
	private String receipt(Request r, Entry e, Response resp, List<String> details, boolean signatureLine)
	{
		List<String> body = new ArrayList<>();
		body.add(server.setting("merchantName"));
		body.add("MID " + server.setting("merchantId") + " TID " + server.setting("terminalId"));
		body.add(dateText(r));
		if (e.card != null)
			body.add(brand(e.card.issuerId()) + " " + e.card.masked());
		body.addAll(details);
		body.add("RRN " + e.rrn);
		body.add(resp.get("RespText").isEmpty() ? (e.approved() ? "APPROVED" : "DECLINED") : resp.get("RespText"));
		StringBuilder m = new StringBuilder("MERCHANT COPY");
		for (String l : body)
			m.append('#').append(clean(l));
		if (signatureLine && e.approved())
			m.append("#Signature ____________________");
		StringBuilder c = new StringBuilder("CUSTOMER COPY");
		for (String l : body)
			c.append('#').append(clean(l));
		return m + "@" + c;
	}
}
