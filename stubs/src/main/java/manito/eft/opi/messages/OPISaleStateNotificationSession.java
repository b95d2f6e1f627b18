/*
 * Stand-in for the payment host's API (manito), written from how the OPIRetail core calls it.
 */
package manito.eft.opi.messages;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import manito.eft.interfaces.EPSProduct;
import manito.eft.interfaces.EPSTender;

/**
 * The POS session the host keeps: the workstation and, during a sale, its products, tenders and totals.
 */
public class OPISaleStateNotificationSession {
	private String workstationID;
	private String requestSubType;
	private List<EPSProduct> products = new ArrayList<>();
	private List<EPSTender> tenders = new ArrayList<>();
	private BigDecimal runningTotal;
	private BigDecimal runningTotalTax;
	private Date timestamp;
	private long transactionNumber;

	public OPISaleStateNotificationSession() {
	}

	public String getWorkstationID() {
		return workstationID;
	}

	public void setWorkstationID(String workstationID) {
		this.workstationID = workstationID;
	}

	/**
	 * @return a pre-selected admin-menu action such as "Reconciliation", or null for the interactive menu
	 */
	public String getRequestSubType() {
		return requestSubType;
	}

	public void setRequestSubType(String requestSubType) {
		this.requestSubType = requestSubType;
	}

	/**
	 * @return the modifiable list of the sale's products, never null
	 */
	public List<EPSProduct> getProducts() {
		return products;
	}

	/**
	 * @param products the products; null gives an empty list
	 */
	public void setProducts(List<EPSProduct> products) {
		this.products = products == null ? new ArrayList<>() : products;
	}

	/**
	 * @return the modifiable list of the sale's tenders, never null
	 */
	public List<EPSTender> getTenders() {
		return tenders;
	}

	/**
	 * @param tenders the tenders; null gives an empty list
	 */
	public void setTenders(List<EPSTender> tenders) {
		this.tenders = tenders == null ? new ArrayList<>() : tenders;
	}

	/**
	 * @return the sale total so far, or null
	 */
	public BigDecimal getRunningTotal() {
		return runningTotal;
	}

	public void setRunningTotal(BigDecimal runningTotal) {
		this.runningTotal = runningTotal;
	}

	/**
	 * @return the tax of the sale so far, or null
	 */
	public BigDecimal getRunningTotalTax() {
		return runningTotalTax;
	}

	public void setRunningTotalTax(BigDecimal runningTotalTax) {
		this.runningTotalTax = runningTotalTax;
	}

	public Date getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Date timestamp) {
		this.timestamp = timestamp;
	}

	public long getTransactionNumber() {
		return transactionNumber;
	}

	public void setTransactionNumber(long transactionNumber) {
		this.transactionNumber = transactionNumber;
	}
}
