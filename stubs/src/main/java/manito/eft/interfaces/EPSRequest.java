/*
 * Stand-in for the payment host's API (manito), written from how the OPIRetail core calls it.
 */
package manito.eft.interfaces;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A payment request from the POS to a core. The action codes are those the core routes on (1 sale, 2 refund,
 * 3 reversal, ...).
 * <p>
 * Miscellaneous data is a string of {@code key=value} pairs separated by {@code ;}, e.g.
 * {@code UTR=1234;installments=3}.
 */
public class EPSRequest {
	private int action;
	private int actionQualifier;
	private EPSCard card;
	private EPSCheque cheque;
	private EPSOriginalTransaction originalTransaction;
	private List<EPSOriginalTransaction> originalTransactions = new ArrayList<>();
	private List<EPSProduct> products = new ArrayList<>();
	private BigDecimal value;
	private BigDecimal gratuity = BigDecimal.ZERO;
	private BigDecimal totalTaxAmount;
	private String currency;
	private Date timestamp = new Date();
	private Date transactionDay;
	private long transactionNumber;
	private String fullTransactionNumber;
	private String storeID;
	private String operatorId;
	private String destinationPostalCode;
	private String disableCashback;
	private String miscellaneousData;
	private EPSWallet wallet;
	private boolean customerNotPresent;
	private boolean taxFreeShopping;

	public EPSRequest(int action) {
		this.action = action;
	}

	public EPSRequest(int action, int actionQualifier) {
		this.action = action;
		this.actionQualifier = actionQualifier;
	}

	/**
	 * @return a copy whose fields and lists can be changed without touching this request; the objects held
	 *         (card, cheque, wallet, original transaction, list elements) are shared
	 */
	public EPSRequest copy() {
		EPSRequest copy = new EPSRequest(action, actionQualifier);
		copy.card = card;
		copy.cheque = cheque;
		copy.originalTransaction = originalTransaction;
		copy.originalTransactions = new ArrayList<>(originalTransactions);
		copy.products = new ArrayList<>(products);
		copy.value = value;
		copy.gratuity = gratuity;
		copy.totalTaxAmount = totalTaxAmount;
		copy.currency = currency;
		copy.timestamp = timestamp;
		copy.transactionDay = transactionDay;
		copy.transactionNumber = transactionNumber;
		copy.fullTransactionNumber = fullTransactionNumber;
		copy.storeID = storeID;
		copy.operatorId = operatorId;
		copy.destinationPostalCode = destinationPostalCode;
		copy.disableCashback = disableCashback;
		copy.miscellaneousData = miscellaneousData;
		copy.wallet = wallet;
		copy.customerNotPresent = customerNotPresent;
		copy.taxFreeShopping = taxFreeShopping;
		return copy;
	}

	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public int getActionQualifier() {
		return actionQualifier;
	}

	public void setActionQualifier(int actionQualifier) {
		this.actionQualifier = actionQualifier;
	}

	public EPSCard getCard() {
		return card;
	}

	public void setCard(EPSCard card) {
		this.card = card;
	}

	public EPSCheque getCheque() {
		return cheque;
	}

	public void setCheque(EPSCheque cheque) {
		this.cheque = cheque;
	}

	public EPSOriginalTransaction getOriginalTransaction() {
		return originalTransaction;
	}

	public void setOriginalTransaction(EPSOriginalTransaction originalTransaction) {
		this.originalTransaction = originalTransaction;
	}

	/**
	 * @return the modifiable list of original transactions, empty by default
	 */
	public List<EPSOriginalTransaction> getOriginalTransactions() {
		return originalTransactions;
	}

	/**
	 * @return the modifiable list of the sale's products, empty by default
	 */
	public List<EPSProduct> getProducts() {
		return products;
	}

	public BigDecimal getValue() {
		return value;
	}

	public void setValue(BigDecimal value) {
		this.value = value;
	}

	/**
	 * @return the gratuity, BigDecimal.ZERO by default
	 */
	public BigDecimal getGratuity() {
		return gratuity;
	}

	public void setGratuity(BigDecimal gratuity) {
		this.gratuity = gratuity;
	}

	public BigDecimal getTotalTaxAmount() {
		return totalTaxAmount;
	}

	public void setTotalTaxAmount(BigDecimal totalTaxAmount) {
		this.totalTaxAmount = totalTaxAmount;
	}

	/**
	 * @return the ISO 4217 letter code, or null
	 */
	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public Date getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Date timestamp) {
		this.timestamp = timestamp;
	}

	public Date getTransactionDay() {
		return transactionDay;
	}

	public void setTransactionDay(Date transactionDay) {
		this.transactionDay = transactionDay;
	}

	public long getTransactionNumber() {
		return transactionNumber;
	}

	public void setTransactionNumber(long transactionNumber) {
		this.transactionNumber = transactionNumber;
	}

	/**
	 * @return the full transaction number set, else the transaction number as text when there is one
	 */
	public String getFullTransactionNumber() {
		return fullTransactionNumber == null && transactionNumber != 0 ? String.valueOf(transactionNumber) : fullTransactionNumber;
	}

	public void setFullTransactionNumber(String fullTransactionNumber) {
		this.fullTransactionNumber = fullTransactionNumber;
	}

	public String getStoreID() {
		return storeID;
	}

	public void setStoreID(String storeID) {
		this.storeID = storeID;
	}

	public String getOperatorId() {
		return operatorId;
	}

	public void setOperatorId(String operatorId) {
		this.operatorId = operatorId;
	}

	public String getDestinationPostalCode() {
		return destinationPostalCode;
	}

	public void setDestinationPostalCode(String destinationPostalCode) {
		this.destinationPostalCode = destinationPostalCode;
	}

	/**
	 * @return the disable-cashback flag as text, or null
	 */
	public String getDisableCashback() {
		return disableCashback;
	}

	public void setDisableCashback(String disableCashback) {
		this.disableCashback = disableCashback;
	}

	/**
	 * @return the miscellaneous data ({@code key=value} pairs separated by {@code ;}), or null when none
	 */
	public String getMiscellaneousData() {
		return miscellaneousData;
	}

	public void setMiscellaneousData(String miscellaneousData) {
		this.miscellaneousData = miscellaneousData;
	}

	/**
	 * Appends {@code key=value} to the miscellaneous data, after a {@code ;} when there is data already.
	 */
	public void putMiscellaneousData(String key, String value) {
		String pair = key + "=" + (value == null ? "" : value);
		miscellaneousData = miscellaneousData == null || miscellaneousData.isEmpty() ? pair : miscellaneousData + ";" + pair;
	}

	public EPSWallet getWallet() {
		return wallet;
	}

	public void setWallet(EPSWallet wallet) {
		this.wallet = wallet;
	}

	public boolean isCustomerNotPresent() {
		return customerNotPresent;
	}

	public void setCustomerNotPresent(boolean customerNotPresent) {
		this.customerNotPresent = customerNotPresent;
	}

	public boolean isTaxFreeShopping() {
		return taxFreeShopping;
	}

	public void setTaxFreeShopping(boolean taxFreeShopping) {
		this.taxFreeShopping = taxFreeShopping;
	}
}
