package oracle.eftlink.opiretail.message.types;

import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

import manito.eft.common.Utils;
import manito.eft.common.log.EPSLogger;
import manito.eft.interfaces.EPSProduct;

import oracle.eftlink.opiretail.message.BaseXMLMessage;
import oracle.eftlink.opiretail.message.ValidationException;
import oracle.eftlink.opiretail.util.GeneralUtils;
import oracle.eftlink.opiretail.util.MessageUtils;

/**
 * This is a line item for a ticket / receipt. It is uniquely defined by the following:
 * <ul>
 * <li><b>SKU</b> - Holds the Item Number/SKU code, (Mandatory) (Up to 32 characters)
 * <li><b>Quantity</b> - Holds the Quantity of items required, (Mandatory) (Up to 5 digits)
 * <li><b>SubTotal</b> - Holds the line subtotal, (Mandatory) (Up to 12 characters)
 * <li><b>ItemName</b> - Holds the full item name, (Mandatory) (Up to 64 characters)
 * <li><b>TaxCode</b> - Holds the Tax Code, (Optional) (Up to 5 characters)
 * <li><b>Category</b> - Holds the category code for the item purchased, (Optional) (Up to 5 characters)
 * <li><b>AltNo</b> - Holds the Alternate Numeric number, (Optional) (Up to 64 characters)
 * <li><b>UnitOfMeasure</b> - Holds the unit of measure for this item, (Optional) (Up to 24 characters)
 * <li><b>LineTaxAmount</b> - Holds the calculated Tax for the item, (Optional) (Up to 12 characters)
 * <li><b>LineDiscountAmount</b> - Holds the calculated discount for the item, (Optional) (Up to 12 characters)
 * </ul>
 */
public class LineItem extends BaseXMLMessage implements Cloneable
{

	private static final EPSLogger LOG = EPSLogger.getEPSLogger(LineItem.class);
	
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/** 
	 * Defines the text version of "SKU" within the XML
	 */
	public static final String SKU_TAG = "SKU";
	public static final String QUANTITY_TAG = "Quantity";
	public static final String SUBTOTAL_TAG = "SubTotal";
	public static final String ITEM_NAME_TAG = "ItemName";
	public static final String TAX_CODE_TAG = "TaxCode";
	public static final String CATEGORY_TAG = "Category";
	public static final String ALT_NO_TAG = "AltNo";
	public static final String UNIT_OF_MEASURE_TAG = "UnitOfMeasure";
	public static final String LINE_TAX_AMOUNT_TAG = "LineTaxAmount";
	public static final String LINE_DISCOUNT_AMOUNT_TAG = "LineDiscountAmount";
	
	public static final int SKU_MAX_LENGTH = 32;
	public static final int QUANTITY_MAX_LENGTH = 5;
	public static final int SUB_TOTAL_MAX_LENGTH = 12;
	public static final int ITEM_NAME_MAX_LENGTH = 64;
	public static final int TAX_CODE_MAX_LENGTH = 5;
	public static final int CATEGORY_MAX_LENGTH = 5;
	public static final int ALT_NO_MAX_LENGTH = 64;
	public static final int UNIT_OF_MEASURE_MAX_LENGTH = 24;
	public static final int LINE_TAX_AMOUNT_MAX_LENGTH = 12;
	public static final int LINE_DISCOUNT_AMOUNT_MAX_LENGTH = 12;
	
	// Value set for this item's SKU (This element is mandatory)
	protected String sku = "";
	
	// Value set for the quantity of the item in the order (This element is mandatory)
	protected String quantity = "";
	
	// Value set for the subtotal of this order element (This element is mandatory)
	protected String subTotal = "";
	
	// Value set for the name of this item (This element is mandatory)
	protected String itemName = "";
	
	// Value set for the tax code for the item (This element is Optional)
	protected String taxCode = "";
	
	// Value set for the category for the item (This element is Optional)
	protected String category = "";
	
	// Value set for the altNo for the item (This element is Optional)
	protected String altNo = "";
	
	// Value set for the unitOfMeasure for the item (This element is Optional)
	protected String unitOfMeasure = "";
	
	// Value set for the lineTaxAmount for the item (This element is Optional)
	protected String lineTaxAmount = "";
	
	// Value set for the lineDiscountAmount for the item (This element is Optional)
	protected String lineDiscountAmount = "";

	/**
	 * Default constructor
	 */
	public LineItem() {
	}

	/**
	 * Constructor taking an existing LineItem
	 * @param origItem LineItem source of element data
	 */
	public LineItem(final LineItem origItem)
	{
		// Strings are immutable, so sharing the references gives an independent copy. Only these
		// ten fields are copied; base-class state starts fresh.
		sku = origItem.sku;
		
		quantity = origItem.quantity;

		subTotal = origItem.subTotal;

		itemName = origItem.itemName;

		taxCode = origItem.taxCode;

		category = origItem.category;

		altNo = origItem.altNo;
		
		unitOfMeasure = origItem.unitOfMeasure;
		
		lineTaxAmount = origItem.lineTaxAmount;

		lineDiscountAmount = origItem.lineDiscountAmount;
	}

	/**
	 * Get the xsd of the xml message
	 *
	 * @return xsd file as a stream of bytes
	 */
	@Override
	protected InputStream getXSDFile(){

		// Does not exist for a single field
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see oracle.eftlink.opiretail.message.BaseXMLMessage#addEntityData()
	 */
	@Override
	public void addEntityData() throws ValidationException {

		// Mandatory elements are always written, even when still "". Optional ones are written
		// only when non-empty, so an optional field that failed validation or was never set
		// produces no element. Elements appear in the order of these calls.
		super.addEntityData();

		addData(SKU_TAG, getSKU());
        addData(QUANTITY_TAG, getQuantity());
        addData(SUBTOTAL_TAG, getSubTotal());
        addData(ITEM_NAME_TAG, getItemName());
        if (!getTaxCode().isEmpty()) {
            addData(TAX_CODE_TAG, getTaxCode());
        }
        if (!getCategory().isEmpty()) {
            addData(CATEGORY_TAG, getCategory());
        }
        if (!getAltNo().isEmpty()) {
            addData(ALT_NO_TAG, getAltNo());
        }
        if (!getUnitOfMeasure().isEmpty()) {
            addData(UNIT_OF_MEASURE_TAG, getUnitOfMeasure());
        }
        if (!getLineTaxAmount().isEmpty()) {
            addData(LINE_TAX_AMOUNT_TAG, getLineTaxAmount());
        }
        if (!getLineDiscountAmount().isEmpty()) {
            addData(LINE_DISCOUNT_AMOUNT_TAG, getLineDiscountAmount());
        }
	}

	/*
	 * (non-Javadoc)
	 * @see oracle.eftlink.opiretail.message.BaseXMLMessage#getData(boolean)
	 */
	@Override
	public String getData(final boolean validate) throws ValidationException {
		// Every call appends this item's elements through addEntityData before the builder text is
		// returned. The validate flag is not used here.
		addEntityData();
		return(xmlBuilder.toString());
	}

	/**
	 * Set details of the line item from a given product
	 * @param product EPSProduct data to set
	 * @param values Map of additional element data
	 * @throws ValidationException thrown if validation fails
	 */
	public void setProductDetails(final EPSProduct product, final Map<String, Object> values) throws ValidationException {
		
		// The four mandatory fields come first. Any of them throwing stops the whole call: fields
		// set by earlier steps remain, and later steps never run. The optional steps only log a
		// failure, leaving that field at its previous value.
		this.setLineItemSKU(product, true);
		this.setLineItemQuantity(product, true);
		this.setLineItemSubTotal(product, true);
		this.setLineItemItemName(values, product, true);
		this.setLineItemTaxCode(product, false);
		this.setLineItemCategory(product, false);
		this.setLineItemAltNo(product, false);
		this.setLineItemUnitOfMeasure(product, false);
		this.setLineItemTaxAmount(product, false);
		this.setLineItemDiscountAmount(product, false);
	}

	/**
	 * Set product SKU on line item
	 * @param product EPSProduct data to set
	 * @param mandatory indicates mandatory state
	 * @throws ValidationException thrown if validation fails and mandatory
	 */
	protected void setLineItemSKU(final EPSProduct product, final boolean mandatory) throws ValidationException {
		
		// If it can be set
		if((product!=null) && (product.getId()!=null)) {
			
			// Set sku, handle validation error
			try {
				this.setSKU(product.getId());
			} catch (ValidationException ve) {
				// When optional, a rejected value is logged and skipped, and the previous SKU
				// stays in place.
				if(mandatory) {
					throw ve;
				}
				
				// Warn about error
				LOG.warn(this.getClass().getSimpleName()+".setLineItemSKU: sku threw an error: "+ve.getMessage()+". However ignored as not mandatory.");
			}
		} else if(mandatory) {
			// A missing product or a null id is only an error when the field is mandatory;
			// otherwise it is logged at debug level and the field is left untouched.
			throw new ValidationException(getClass().getSimpleName(), "setLineItemSKU(EPSProduct product, boolean mandatory)", "Value cannot be null");
		} else {
			LOG.debug(this.getClass().getSimpleName()+".setLineItemSKU: sku ignored as not mandatory");
		}
	}

	/**
	 * Set product quantity on line item
	 * @param product EPSProduct data to set
	 * @param mandatory indicates mandatory state
	 * @throws ValidationException thrown if validation fails and mandatory
	 */
	protected void setLineItemQuantity(final EPSProduct product, final boolean mandatory) throws ValidationException {
		
		// If it can be set
		if((product!=null) && (product.getQuantity().compareTo(new BigDecimal("0")) != 0)) {
			try {
				// intValue drops any fraction, so a quantity of 2.75 is sent as "2". A zero
				// quantity never reaches this line, because the check above sends it to the
				// mandatory or ignored branch instead.
				this.setQuantity(String.valueOf(product.getQuantity().intValue()));
			} catch (ValidationException ve) {
				if(mandatory) {
					throw ve;
				}
				
				// Warn about error
				LOG.warn(this.getClass().getSimpleName()+".setLineItemQuantity: quantity threw an error: "+ve.getMessage()+". However ignored as not mandatory.");
			}
		} else if(mandatory) {
			throw new ValidationException(getClass().getSimpleName(), "setLineItemQuantity(EPSProduct product, boolean mandatory)", "Value cannot be null or zero");
		} else {
			LOG.debug(this.getClass().getSimpleName()+".setLineItemQuantity: quantity ignored as not mandatory");
		}
	}

	/**
	 * Set product sub total on line item
	 * @param product EPSProduct data to set
	 * @param mandatory indicates mandatory state
	 * @throws ValidationException thrown if validation fails and mandatory
	 */
	protected void setLineItemSubTotal(final EPSProduct product, final boolean mandatory) throws ValidationException {
		
		// If it can be set
		if((product!=null) && (product.getValue()!=null)) {
			try {
				// The product value is converted to the message amount form before the numeric and
				// 12-character checks in setSubTotal are applied to the result.
				this.setSubTotal(MessageUtils.convertToOPIRetailAmount(product.getValue()));
			} catch (ValidationException ve) {
				if(mandatory) {
					throw ve;
				}
				
				// Warn about error
				LOG.warn(this.getClass().getSimpleName()+".setLineItemSubTotal: subTotal threw an error: "+ve.getMessage()+". However ignored as not mandatory.");
			}
		} else if(mandatory) {
			throw new ValidationException(getClass().getSimpleName(), "setLineItemSubTotal(EPSProduct product, boolean mandatory)", "Value cannot be null");
		} else {
			LOG.debug(this.getClass().getSimpleName()+".setLineItemSubTotal: subTotal ignored as not mandatory");
		}
	}

	/**
	 * Set product item name on line item
	 * @param values Map of additional element data, holding the maximum item text length
	 * @param product EPSProduct data to set
	 * @param mandatory indicates mandatory state
	 * @throws ValidationException thrown if validation fails and mandatory
	 */
	protected void setLineItemItemName(final Map<String, Object> values, final EPSProduct product, final boolean mandatory) throws ValidationException {
		
		// If it can be set
		if((product!=null) && !Utils.isNullOrEmpty(product.getDescription())) {
			
			String productDescription = product.getDescription();
			if(!Utils.isNullOrEmpty(productDescription)) {
				
				// Check length against requirements
				int maxLineItemTextLength = (Integer)values.get("MaxLineItemTextLength");
				// The configured limit comes from the caller's map. Cutting the text to that
				// length happens before setItemName, so a long description is shortened rather
				// than rejected. setItemName still refuses anything over 64 characters, so a
				// configured limit above 64 does not raise that cap.
				if(productDescription.length()>maxLineItemTextLength) {
					
					// Truncate description and warn
					productDescription = productDescription.substring(0, maxLineItemTextLength); 
					// The reported found length is taken from the untruncated description, not
					// from the shortened text.
					LOG.warn(this.getClass().getSimpleName()+".setLineItemItemName: productDescription truncated, "+
							GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(product.getDescription().length()), String.valueOf(maxLineItemTextLength)));
				}
				
				// Set item name, handle validation error
				try {
					this.setItemName(productDescription);
				} catch (ValidationException ve) {
					if(mandatory) {
						throw ve;
					}
					
					// Warn about error
					LOG.warn(this.getClass().getSimpleName()+".setLineItemItemName: itemName threw an error: "+ve.getMessage()+". However ignored as not mandatory.");
				}
			}
		} else if(mandatory) {
			throw new ValidationException(getClass().getSimpleName(), "setLineItemItemName(Map<String, Object> values, EPSProduct product, boolean mandatory)", "Value cannot be null");
		} else {
			LOG.debug(this.getClass().getSimpleName()+".setLineItemItemName: itemName ignored as not mandatory");
		}
	}

	/**
	 * Set product tax code on line item
	 * @param product EPSProduct data to set
	 * @param mandatory indicates mandatory state
	 * @throws ValidationException thrown if validation fails and mandatory
	 */
	protected void setLineItemTaxCode(final EPSProduct product, final boolean mandatory) throws ValidationException {
				
		// If it can be set
		if((product!=null) && (product.getTaxCode()!=null) && (!Utils.isNullOrEmpty(product.getTaxCode().getCode()))) {
			try {
				this.setTaxCode(product.getTaxCode().getCode());
			} catch (ValidationException ve) {
				if(mandatory) {
					throw ve;
				}
				
				// Warn about error
				LOG.warn(this.getClass().getSimpleName()+".setLineItemTaxCode: taxCode threw an error: "+ve.getMessage()+". However ignored as not mandatory.");
			}
		} else if(mandatory) {
			throw new ValidationException(getClass().getSimpleName(), "setLineItemTaxCode(EPSProduct product, boolean mandatory)", "Value cannot be null or zero");
		} else {
			LOG.debug(this.getClass().getSimpleName()+".setLineItemTaxCode: taxCode ignored as not mandatory");
		}
	}

	/**
	 * Set product category on line item
	 * @param product EPSProduct data to set
	 * @param mandatory indicates mandatory state
	 * @throws ValidationException thrown if validation fails and mandatory
	 */
	protected void setLineItemCategory(final EPSProduct product, final boolean mandatory) throws ValidationException {
		
		// If it can be set
		if((product!=null) && (product.getDepartmentId()!=null)) {
			
			// Set category, handle validation error
			try {
				// The department id becomes the category, which is limited to 5 characters. A
				// longer id is rejected by setCategory; when optional, that rejection is only
				// logged.
				this.setCategory(product.getDepartmentId());
			} catch (ValidationException ve) {
				if(mandatory) {
					throw ve;
				}
				
				// Warn about error
				LOG.warn(this.getClass().getSimpleName()+".setLineItemCategory: category threw an error: "+ve.getMessage()+". However ignored as not mandatory.");
			}
			
		} else if(mandatory) {
			throw new ValidationException(getClass().getSimpleName(), "setLineItemCategory(EPSProduct product, boolean mandatory)", "Value cannot be null");
		} else {
			LOG.debug(this.getClass().getSimpleName()+".setLineItemCategory: category ignored as not mandatory");
		}
	}

	/**
	 * Set product altNo on line item
	 * @param product EPSProduct data to set
	 * @param mandatory indicates mandatory state
	 * @throws ValidationException thrown if validation fails and mandatory
	 */
	protected void setLineItemAltNo(final EPSProduct product, final boolean mandatory) throws ValidationException {
				
		// If it can be set
		if((product!=null) && (!Utils.isNullOrEmpty(product.getEftCode()))) {
			
			// Set altNo, handle validation error
			try {
				// The eft code is used as the alternate number, limited to 64 characters. An empty
				// code is treated as absent by the check above.
				this.setAltNo(product.getEftCode());
			} catch (ValidationException ve) {
				if(mandatory) {
					throw ve;
				}
				
				// Warn about error
				LOG.warn(this.getClass().getSimpleName()+".setLineItemAltNo: altNo threw an error: "+ve.getMessage()+". However ignored as not mandatory.");
			}
			
		} else if(mandatory) {
			throw new ValidationException(getClass().getSimpleName(), "setLineItemAltNo(EPSProduct product, boolean mandatory)", "Value cannot be null or zero");
		} else {
			LOG.debug(this.getClass().getSimpleName()+".setLineItemAltNo: altNo ignored as not mandatory");
		}
		
	}

	/**
	 * Set product unit of measure on line item
	 * @param product EPSProduct data to set
	 * @param mandatory indicates mandatory state
	 * @throws ValidationException thrown if validation fails and mandatory
	 */
	protected void setLineItemUnitOfMeasure(final EPSProduct product, final boolean mandatory) throws ValidationException {
				
		// If it can be set
		if((product!=null) && (product.getUnitMeasure()!=null) && (!Utils.isNullOrEmpty(product.getUnitMeasure().getText()))) {
			
			// Set unitOfMeasure, handle validation error
			try {
				this.setUnitOfMeasure(product.getUnitMeasure().getText());
			} catch (ValidationException ve) {
				if(mandatory) {
					throw ve;
				}
				
				// Warn about error
				LOG.warn(this.getClass().getSimpleName()+
					".setLineItemUnitOfMeasure: UnitOfMeasure threw an error: "+ve.getMessage()+". However ignored as not mandatory.");
			}
			
		} else if(mandatory) {
			throw new ValidationException(getClass().getSimpleName(), "setLineItemUnitOfMeasure(EPSProduct product, boolean mandatory)", "Value cannot be null or zero");
		} else {
			LOG.debug(this.getClass().getSimpleName()+".setLineItemUnitOfMeasure: UnitOfMeasure ignored as not mandatory");
		}
		
	}

	/**
	 * Set product tax amount on line item
	 * @param product EPSProduct data to set
	 * @param mandatory indicates mandatory state
	 * @throws ValidationException thrown if validation fails and mandatory
	 */
	protected void setLineItemTaxAmount(final EPSProduct product, final boolean mandatory) throws ValidationException {
				
		// If it can be set
		if(product!=null && product.getQuantity()!=null && (product.getUnitTaxAmount()!=null)) {
			
			// Set lineTaxAmount, handle validation error
			try {
				// The product of the two scales can have more than two decimals, so it is rounded
				// to cents first. For example, a unit tax of 0.125 times a quantity of 3 gives
				// 0.375, which HALF_UP makes 0.38. Only then is it converted to the message amount
				// form and checked against the 12-character limit.
				final BigDecimal taxAmount = product.getUnitTaxAmount().multiply(product.getQuantity()).setScale(2, RoundingMode.HALF_UP);
				this.setLineTaxAmount(MessageUtils.convertToOPIRetailAmount(taxAmount));
			} catch (ValidationException ve) {
				if(mandatory) {
					throw ve;
				}
				
				// Warn about error
				LOG.warn(this.getClass().getSimpleName()+".setLineItemTaxAmount: LineItemAmount threw an error: "+
						ve.getMessage()+". However ignored as not mandatory.");
			}
			
		} else if(mandatory) {
			throw new ValidationException(getClass().getSimpleName(), "setLineItemTaxAmount(EPSProduct product, boolean mandatory)", "Value cannot be null or zero");
		} else {
			LOG.debug(this.getClass().getSimpleName()+".setLineItemTaxAmount: LineItemAmount ignored as not mandatory");
		}
		
	}

	/**
	 * Set product discount amount on line item
	 * @param product EPSProduct data to set
	 * @param mandatory indicates mandatory state
	 * @throws ValidationException thrown if validation fails and mandatory
	 */
	protected void setLineItemDiscountAmount(final EPSProduct product, final boolean mandatory) throws ValidationException {
				
		// If it can be set
		if((product!=null) && (product.getOriginalValue()!=null)) {
			
			// Set lineDiscountAmount, handle validation error
			try {
				// The discount is the original value minus the charged value. For example, 10.00 -
				// 8.50 gives 1.50. A charged value above the original gives a negative difference,
				// which is passed on with its sign.
				final BigDecimal dscAmount = product.getOriginalValue().subtract(product.getValue());
				// A zero difference sets nothing, so the field stays as it was, "" by default, and
				// addEntityData leaves out the LineDiscountAmount element.
				if(dscAmount.compareTo(BigDecimal.ZERO) != 0) {
					this.setLineDiscountAmount(MessageUtils.convertToOPIRetailAmount(dscAmount));
				}
			} catch (ValidationException ve) {
				if(mandatory) {
					throw ve;
				}
				
				// Warn about error
				LOG.warn(this.getClass().getSimpleName()+".setLineItemDiscountAmount: LineItemAmount threw an error: "+
					ve.getMessage()+". However ignored as not mandatory.");
			}
			
		} else if(mandatory) {
			throw new ValidationException(getClass().getSimpleName(), "setLineItemDiscountAmount(EPSProduct product, boolean mandatory)", "Value cannot be null or zero");
		} else {
			LOG.debug(this.getClass().getSimpleName()+".setLineItemDiscountAmount: LineItemAmount ignored as not mandatory");
		}
		
	}

	/**
	 * Returns the SKU for this line item
	 * @return SKU (Item number)
	 */
	public String getSKU(){
		return sku;
	}

	/**
	 * Sets the SKU item number for this item
	 * @param sku SKU (Item Number) up to 32 characters long
	 * @throws ValidationException thrown if validation fails
	 */
	public void setSKU(final String sku) throws ValidationException {

		// Null check
		if(sku == null) {
			// A null SKU is rejected, but an empty one passes here. In that case addEntityData
			// still writes an empty SKU element.
			throw new ValidationException(getClass().getSimpleName(), "setSKU(String sku)", "Value cannot be null");
		}
		
		// Range check
		if(sku.length()>SKU_MAX_LENGTH) {
			// Longer values are rejected, never shortened. Only setLineItemItemName truncates, and
			// it does so for the item name alone.
			throw new ValidationException(getClass().getSimpleName(), "setSKU(String sku)", 
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(sku.length()), String.valueOf(SKU_MAX_LENGTH)));
		}
		
		this.sku = sku;
	}

	/**
	 * Get quantity of this item ordered
	 * @return quantity
	 */
	public String getQuantity(){
		return quantity;
	}

	/**
	 * Set quantity of this item ordered
	 * @param quantity the quantity to order
	 * @throws ValidationException thrown if validation fails
	 */
	public void setQuantity(final String quantity) throws ValidationException {
		
		// Null check
		if(quantity == null) {
			throw new ValidationException(getClass().getSimpleName(), "setQuantity(String quantity)", "Value cannot be null");
		}
		
		// Numeric check
		try {
    		// Parsing only proves the text is a valid decimal; the parsed value is discarded and
    		// the original string is stored. Because this check runs before the length check,
    		// non-numeric input is reported as such even when it is also too long.
    		new BigDecimal(quantity);
    	} catch (NumberFormatException nfe) {
    		throw new ValidationException(getClass().getSimpleName(), "setQuantity(String quantity)",
    				GeneralUtils.getTextReplaceParams("Numeric characters only expected, found: {0}", quantity)); 
    	}

		// Range check
		if(quantity.length()>QUANTITY_MAX_LENGTH) {
			throw new ValidationException(getClass().getSimpleName(), "setQuantity(String quantity)",
    				GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(quantity.length()), String.valueOf(QUANTITY_MAX_LENGTH)));
		}
		this.quantity = quantity;
	}

	/**
	 * Get Sub-Total
	 * @return sub total
	 */
	public String getSubTotal(){
		return subTotal;
	}

	/**
	 * Set Sub-Total
	 * @param subTotal value for completed sub total
	 * @throws ValidationException thrown if validation fails
	 */
	public void setSubTotal(final String subTotal) throws ValidationException {
		
		// Null check
		if(subTotal == null) {
			throw new ValidationException(getClass().getSimpleName(), "setSubTotal(String subTotal)", "Value cannot be null");
		}
		
		// Numeric check
		try {
    		// The parsed value is discarded; the original string is kept as given. Scientific
    		// notation such as "1E+3" parses and so passes this check.
    		new BigDecimal(subTotal);
    	} catch (NumberFormatException nfe) {
    		throw new ValidationException(getClass().getSimpleName(), "setSubTotal(String subTotal)",
    				GeneralUtils.getTextReplaceParams("Numeric characters only expected, found: {0}", subTotal)); 
    	}

    	// Range check
    	if(subTotal.length()>SUB_TOTAL_MAX_LENGTH) {
			throw new ValidationException(getClass().getSimpleName(), "setSubTotal(String subTotal)",
    				GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(subTotal.length()), String.valueOf(SUB_TOTAL_MAX_LENGTH)));
		}
		
		this.subTotal = subTotal;
	}

	/**
	 * Get name of the item
	 * @return name
	 */
	public String getItemName(){
		return itemName;
	}

	/**
	 * Set the name of this item
	 * @param itemName printed name for the item
	 * @throws ValidationException thrown if validation fails
	 */
	public void setItemName(final String itemName) throws ValidationException {

		// Null check
		if(itemName == null) {
			throw new ValidationException(getClass().getSimpleName(), "setItemName(String itemName)", "Value cannot be null");
		}
		
		// Range check
		if(itemName.length()>ITEM_NAME_MAX_LENGTH) {
			throw new ValidationException(getClass().getSimpleName(), "setItemName(String itemName)",
    				GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(itemName.length()), String.valueOf(ITEM_NAME_MAX_LENGTH)));
		}
		this.itemName = itemName;
	}

	/**
	 * Get tax code associated with this item
	 * @return taxCode
	 */
	public String getTaxCode(){
		return taxCode;
	}
	
	/**
	 * Set the tax code for this item
	 * @param taxCode the tax code
	 * @throws ValidationException thrown if validation fails
	 */
	public void setTaxCode(final String taxCode) throws ValidationException {
		
		// Null check
		if(taxCode == null) {
			// An empty tax code is accepted here, but addEntityData then leaves out the TaxCode
			// element.
			throw new ValidationException(getClass().getSimpleName(), "setTaxCode(String taxCode)", "Value cannot be null");
		}
		
		// Range check
		if(taxCode.length()>TAX_CODE_MAX_LENGTH) {
			throw new ValidationException(getClass().getSimpleName(), "setTaxCode(String taxCode)", 
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(taxCode.length()), String.valueOf(TAX_CODE_MAX_LENGTH)));
		}
		
		this.taxCode = taxCode;
	}

	/**
	 * Get the category set for this item
	 * @return category
	 */
	public String getCategory() {
		return category;
	}
	
	/**
	 * Set the category code for this item
	 * @param category the category
	 * @throws ValidationException thrown if validation fails
	 */
	public void setCategory(final String category) throws ValidationException {
		
		// Null check
		if(category == null) {
			throw new ValidationException(getClass().getSimpleName(), "setCategory(String category)", "Value cannot be null");
		}
		
		// Range check
		if(category.length()>CATEGORY_MAX_LENGTH) {
			throw new ValidationException(getClass().getSimpleName(), "setCategory(String category)",
    				GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(category.length()), String.valueOf(CATEGORY_MAX_LENGTH)));
		}
		this.category = category;
	}

	/**
	 * Get alternate numeric code for this item
	 * @return altNo
	 */
	public String getAltNo() {
		return altNo;
	}
	
	/**
	 * Set the alternate numeric code for this item
	 * @param altNo Alternate numeric code
	 * @throws ValidationException thrown if validation fails
	 */
	public void setAltNo(final String altNo) throws ValidationException {

		// Null check
		if(altNo == null) {
			throw new ValidationException(getClass().getSimpleName(), "setAltNo(String altNo)", "Value cannot be null");
		}
		
		// Range check
		if(altNo.length()>ALT_NO_MAX_LENGTH) {
			throw new ValidationException(getClass().getSimpleName(), "setAltNo(String altNo)", 
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(altNo.length()), String.valueOf(ALT_NO_MAX_LENGTH)));
		}
		this.altNo = altNo;
	}

	/**
	 * Get unit of measure code for this item
	 * @return String
	 */
	public String getUnitOfMeasure() {
		return unitOfMeasure;
	}
	
	/**
	 * Set unit of measure for this item
	 * @param argUnitOfMeasure the unit of measure description
	 * @throws ValidationException thrown if validation fails
	 */
	public void setUnitOfMeasure(final String argUnitOfMeasure) throws ValidationException {
		
		// Null check
		if(argUnitOfMeasure == null) {
			throw new ValidationException(getClass().getSimpleName(), "setUnitOfMeasure(String argUnitOfMeasure)", "Value cannot be null");
		}
		
		// Range check
		if(argUnitOfMeasure.length()>UNIT_OF_MEASURE_MAX_LENGTH) {
			throw new ValidationException(getClass().getSimpleName(), "setUnitOfMeasure(String argUnitOfMeasure)", 
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(argUnitOfMeasure.length()), String.valueOf(UNIT_OF_MEASURE_MAX_LENGTH)));
		}
		this.unitOfMeasure = argUnitOfMeasure;
	}

	/**
	 * Get the calculated tax amount for this item
	 * @return the line tax amount
	 */
	public String getLineTaxAmount() {
		return lineTaxAmount;
	}
	
	/**
	 * Set the calculated tax amount for this item
	 * @param argLineTaxAmount the argLineTaxAmount to set
	 * @throws ValidationException thrown if validation fails
	 */
	public void setLineTaxAmount(final String argLineTaxAmount) throws ValidationException {
		
		// Null check
		if(argLineTaxAmount == null) {
			throw new ValidationException(getClass().getSimpleName(), "setLineTaxAmount(String argLineTaxAmount)", "Value cannot be null");
		}
		
		// Range check
		if(argLineTaxAmount.length()> LINE_TAX_AMOUNT_MAX_LENGTH) {
			throw new ValidationException(getClass().getSimpleName(), "setLineTaxAmount(String argLineTaxAmount)", 
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(argLineTaxAmount.length()), String.valueOf(LINE_TAX_AMOUNT_MAX_LENGTH)));
		}
		this.lineTaxAmount = argLineTaxAmount;
	}

	/**
	 * Get the calculated line discount amount for this item
	 * @return the line discount amount
	 */
	public String getLineDiscountAmount() {
		return lineDiscountAmount;
	}
	
	/**
	 * Set the calculated line discount amount for this item
	 * @param argLineDiscountAmount the argLineDiscountAmount to set
	 * @throws ValidationException thrown if validation fails
	 */
	public void setLineDiscountAmount(final String argLineDiscountAmount) throws ValidationException {
		
		// Null check
		if(argLineDiscountAmount == null) {
			throw new ValidationException(getClass().getSimpleName(), "setLineDiscountAmount(String argLineDiscountAmount)", "Value cannot be null");
		}
		
		// Range check
		if(argLineDiscountAmount.length()> LINE_DISCOUNT_AMOUNT_MAX_LENGTH) {
			throw new ValidationException(getClass().getSimpleName(), "setLineDiscountAmount(String argLineDiscountAmount)", 
					GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(argLineDiscountAmount.length()), String.valueOf(LINE_DISCOUNT_AMOUNT_MAX_LENGTH)));
		}
		this.lineDiscountAmount = argLineDiscountAmount;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(final Object obj) {

		if (obj == null) {
			return false;
		}
		// Exact class comparison means a subclass instance never equals a plain LineItem, even
		// when every field matches. This keeps equals symmetric across the hierarchy.
		if (getClass() != obj.getClass()){
			return false;
		}
		if (obj == this){
			return true;
		}
		if (obj instanceof LineItem)
	    {
			LineItem lineItem = (LineItem) obj;

			// All ten fields take part, matching the fields hashed in hashCode, so equal items
			// always share a hash. Amounts are compared as text, so "1.5" and "1.50" differ.
			if(!lineItem.getSKU().equals(this.getSKU())) {
				return false;
			}

			if(!lineItem.getQuantity().equals(this.getQuantity())) {
				return false;
			}

			if(!lineItem.getSubTotal().equals(this.getSubTotal())) {
				return false;
			}

			if(!lineItem.getItemName().equals(this.getItemName())) {
				return false;
			}

			if(!lineItem.getTaxCode().equals(this.getTaxCode())) {
				return false;
			}

			if(!lineItem.getCategory().equals(this.getCategory())) {
				return false;
			}

			if(!lineItem.getAltNo().equals(this.getAltNo())) {
				return false;
			}

			if(!lineItem.getUnitOfMeasure().equals(this.getUnitOfMeasure())) {
				return false;
			}

			if(!lineItem.getLineTaxAmount().equals(this.getLineTaxAmount())) {
				return false;
			}

			if(!lineItem.getLineDiscountAmount().equals(this.getLineDiscountAmount())) {
				return false;
			}

			return true;
	    }

		return false;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The fields are combined in a fixed order with multiplier 31. Reordering these lines
		// changes every hash value, though equality is unaffected.
		result = prime * result + ((getSKU() == null) ? 0 : getSKU().hashCode());
		result = prime * result + ((getQuantity() == null) ? 0 : getQuantity().hashCode());
		result = prime * result + ((getSubTotal() == null) ? 0 : getSubTotal().hashCode());
		result = prime * result + ((getItemName() == null) ? 0 : getItemName().hashCode());
		result = prime * result + ((getTaxCode() == null) ? 0 : getTaxCode().hashCode());
		result = prime * result + ((getCategory() == null) ? 0 : getCategory().hashCode());
		result = prime * result + ((getAltNo() == null) ? 0 : getAltNo().hashCode());
		result = prime * result + ((getUnitOfMeasure() == null) ? 0 : getUnitOfMeasure().hashCode());
		result = prime * result + ((getLineTaxAmount() == null) ? 0 : getLineTaxAmount().hashCode());
		result = prime * result + ((getLineDiscountAmount() == null) ? 0 : getLineDiscountAmount().hashCode());
		return result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	@Deprecated
	@Override
	public LineItem clone(){

		try {
			// super.clone already copies every field reference, and Strings are immutable, so the
			// clone shares values safely. The assignments below set the same references again.
			final LineItem clone = (LineItem)super.clone();

			if(sku != null){
				clone.sku = this.sku;
			}

			if(quantity != null){
				clone.quantity = this.quantity;
			}

			if(subTotal != null){
				clone.subTotal = this.subTotal;
			}

			if(itemName != null){
				clone.itemName = this.itemName;
			}

			if(taxCode != null){
				clone.taxCode = this.taxCode;
			}

			if(category != null){
				clone.category = this.category;
			}

			if(altNo != null){
				clone.altNo = this.altNo;
			}
			
			if(unitOfMeasure != null){
				clone.unitOfMeasure = this.unitOfMeasure;
			}
			
			if(lineTaxAmount != null){
				clone.lineTaxAmount = this.lineTaxAmount;
			}

			return clone;

		} catch (CloneNotSupportedException cnse) {
			// LineItem implements Cloneable, so this exception is not expected. It is wrapped
			// unchecked so that clone needs no throws clause.
			throw new RuntimeException(cnse.toString());
		}
	}
}
