/*
 * Stand-in for the payment host's API (manito), written from how the OPIRetail core calls it.
 */
package manito.eft.interfaces;

import java.math.BigDecimal;

/**
 * An e-wallet used for a payment.
 */
public class EPSWallet {

	/**
	 * How the wallet account was entered.
	 */
	public enum EntryMode {
		UNKNOWN, MANUAL, SCAN, RFI, MSR, STORED
	}

	/**
	 * The wallet brands.
	 */
	public enum WalletType {
		ALIPAY, WECHAT_PAY, PAYPAL, APPLE_PAY, SAMSUNG_PAY, ANDROID_PAY, GOOGLE_PAY, MASTERPASS, PAYLIB, AMAZON_PAY,
		SEQR, MOBILEPAY, LYF_PAY, YOYO_WALLET, CHASE_PAY, ALLIED_WALLET, DWOLLA, PAYTM, MOBIKWIK, PAY_BY_BANK_APP,
		PAYBACK, AFTERPAY, AFFIRM, VENMO, KLARNA, SEZZLE, QUADPAY, LAYBUY, ZIP, OPENPAY, SPLITIT, SWISH, TWINT, LINE,
		AIRTEL, AFRICAN_EWALLETS, DANA, GCASH, GRAB_PAY, KAKAO_PAY, MOMO_WALLET, PAYMAYA, VIPPS, PIX, PAY_BY_LINK,
		RESERVE_1, RESERVE_2, RESERVE_3, RESERVE_4, RESERVE_5, RESERVE_6, RESERVE_7, RESERVE_8, RESERVE_9,
		MERCADO_PAGO, PICPAY, IZPAY, VEEDIGITAL, TROCO_SIMPLES, PAYUNIQUE, PAGSEGURO, TICKETLOG, AME, RIACHUELO,
		TAPAGO, FOURALL, SEMPARAR, ACIPAYAFTER, ATOME
	}

	private WalletType walletType;
	private String name;
	private EntryMode walletAccountEntryMode;
	private String walletAccountId;
	private String walletAccountAlias;
	private String walletRequestId;
	private String walletProviderOrderId;
	private String foreignCurrencyCode;
	private BigDecimal foreignCurrencyRate;
	private BigDecimal foreignCurrencyAmount;

	public EPSWallet() {
	}

	/**
	 * @return the wallet type, or null when unknown
	 */
	public WalletType getWalletType() {
		return walletType;
	}

	/**
	 * @param walletType a wallet type name such as "Apple_Pay", matched case-insensitively (trimmed); an unknown
	 *                   name or null sets null
	 */
	public void setWalletType(String walletType) {
		this.walletType = null;
		if (walletType == null)
			return;
		for (WalletType type : WalletType.values()) {
			if (type.name().equalsIgnoreCase(walletType.trim())) {
				this.walletType = type;
				return;
			}
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public EntryMode getWalletAccountEntryMode() {
		return walletAccountEntryMode;
	}

	public void setWalletAccountEntryMode(EntryMode walletAccountEntryMode) {
		this.walletAccountEntryMode = walletAccountEntryMode;
	}

	public String getWalletAccountId() {
		return walletAccountId;
	}

	public void setWalletAccountId(String walletAccountId) {
		this.walletAccountId = walletAccountId;
	}

	public String getWalletAccountAlias() {
		return walletAccountAlias;
	}

	public void setWalletAccountAlias(String walletAccountAlias) {
		this.walletAccountAlias = walletAccountAlias;
	}

	public String getWalletRequestId() {
		return walletRequestId;
	}

	public void setWalletRequestId(String walletRequestId) {
		this.walletRequestId = walletRequestId;
	}

	public String getWalletProviderOrderId() {
		return walletProviderOrderId;
	}

	public void setWalletProviderOrderId(String walletProviderOrderId) {
		this.walletProviderOrderId = walletProviderOrderId;
	}

	public String getForeignCurrencyCode() {
		return foreignCurrencyCode;
	}

	public void setForeignCurrencyCode(String foreignCurrencyCode) {
		this.foreignCurrencyCode = foreignCurrencyCode;
	}

	public BigDecimal getForeignCurrencyRate() {
		return foreignCurrencyRate;
	}

	public void setForeignCurrencyRate(BigDecimal foreignCurrencyRate) {
		this.foreignCurrencyRate = foreignCurrencyRate;
	}

	public BigDecimal getForeignCurrencyAmount() {
		return foreignCurrencyAmount;
	}

	public void setForeignCurrencyAmount(BigDecimal foreignCurrencyAmount) {
		this.foreignCurrencyAmount = foreignCurrencyAmount;
	}
}
