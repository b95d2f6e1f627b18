/*
 * Stand-in for the payment host's API (manito), written from how the OPIRetail core calls it.
 */
package manito.eft.interfaces;

import java.math.BigDecimal;

/**
 * A product (line item) of the sale.
 */
public class EPSProduct {
	private String id;
	private String description;
	private String departmentId;
	private String eftCode;
	private BigDecimal value;
	private BigDecimal originalValue;
	private BigDecimal quantity = BigDecimal.ONE;
	private BigDecimal unitTaxAmount;
	private TaxCode taxCode;
	private UnitMeasure unitMeasure;

	public EPSProduct() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	public String getEftCode() {
		return eftCode;
	}

	public void setEftCode(String eftCode) {
		this.eftCode = eftCode;
	}

	public BigDecimal getValue() {
		return value;
	}

	public void setValue(BigDecimal value) {
		this.value = value;
	}

	/**
	 * @return the value before any discount, or null
	 */
	public BigDecimal getOriginalValue() {
		return originalValue;
	}

	public void setOriginalValue(BigDecimal originalValue) {
		this.originalValue = originalValue;
	}

	/**
	 * @return the quantity, never null (1 by default)
	 */
	public BigDecimal getQuantity() {
		return quantity;
	}

	/**
	 * @param quantity the quantity; null sets 1
	 */
	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity == null ? BigDecimal.ONE : quantity;
	}

	public BigDecimal getUnitTaxAmount() {
		return unitTaxAmount;
	}

	public void setUnitTaxAmount(BigDecimal unitTaxAmount) {
		this.unitTaxAmount = unitTaxAmount;
	}

	/**
	 * @return the tax code, or null
	 */
	public TaxCode getTaxCode() {
		return taxCode;
	}

	public void setTaxCode(TaxCode taxCode) {
		this.taxCode = taxCode;
	}

	/**
	 * @return the unit of measure, or null
	 */
	public UnitMeasure getUnitMeasure() {
		return unitMeasure;
	}

	public void setUnitMeasure(UnitMeasure unitMeasure) {
		this.unitMeasure = unitMeasure;
	}

	/**
	 * A product's tax code.
	 */
	public static class TaxCode {
		private final String code;

		public TaxCode(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}
	}

	/**
	 * A product's unit of measure, e.g. "kg".
	 */
	public static class UnitMeasure {
		private final String text;

		public UnitMeasure(String text) {
			this.text = text;
		}

		public String getText() {
			return text;
		}
	}
}
