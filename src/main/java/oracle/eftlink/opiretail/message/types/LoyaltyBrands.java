package oracle.eftlink.opiretail.message.types;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import manito.eft.common.Utils;
import manito.eft.common.log.EPSLogger;
import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.message.BaseXMLMessage;
import oracle.eftlink.opiretail.message.ValidationException;
import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;

/**
 * The Class LoyaltyBrands holds a list of associated loyalty brands 
 */
public class LoyaltyBrands extends BaseXMLMessage implements Cloneable
{
	/**
	 * The Constant LOG managed per class by EPSLogger
	 */
	private static final EPSLogger LOG = EPSLogger.getEPSLogger(LoyaltyBrands.class);
	
	private static final long serialVersionUID = 1L;

	/**
	 * The Constant ALLOWED_LOYALTY_BRAND_TAG.  
	 */
	public static final String ALLOWED_LOYALTY_BRAND_TAG = "AllowedLoyaltyBrand";
	
	/**
	 * The Constant ALLOWED_LOYALTY_BRAND_MAX_LENGTH.  
	 */
	public static final int ALLOWED_LOYALTY_BRAND_MAX_LENGTH = 30;
	
	/**
	 * The list of allowed loyalty brands
	 */
	protected java.util.List<String> allowedLoyaltyBrand = new ArrayList<String>();

	/* (non-Javadoc)
	 * @see oracle.eftlink.opiretail.message.BaseXMLMessage#getXSDFile()
	 */
	@Override
	protected InputStream getXSDFile() 
	{
		// No schema is supplied for this type.
		return null;
	}

	@Override
	public void addEntityData() throws ValidationException {
		// Base entity data is appended first, so it comes before the brand elements.
		super.addEntityData();
		// Writes one AllowedLoyaltyBrand element per entry, in list order. An empty list writes
		// none.
		for (Iterator<String> allowedLoyaltyBrandIteratorIter = this.getAllowedLoyaltyBrandIterator(); allowedLoyaltyBrandIteratorIter.hasNext(); )
		{
			addData(ALLOWED_LOYALTY_BRAND_TAG, allowedLoyaltyBrandIteratorIter.next());
		}
	}

	/* (non-Javadoc)
	 * @see oracle.eftlink.opiretail.message.BaseXMLMessage#getData(boolean)
	 */
	@Override
	public String getData(boolean validate) throws ValidationException {
		addEntityData();
		return xmlBuilder.toString();
	}

	/**
	 * Sets the loyalty brands details.
	 *
	 * @param processor Object holding values in the data message received from the POS
	 * @throws ValidationException the OPI retail exception
	 */	
	public void setLoyaltyBrandsDetails(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor) throws ValidationException
	{
		setLoyaltyBrandAllowedLoyaltyBrand(processor, true);
	}

	/**
	 * Sets the allowed loyalty brand using tag AllowedLoyaltyBrand.
	 *
	 * @param processor  Object holding values in the data message received from the POS
	 * @param mandatory  mandatory element indicator:  true=yes
	 * @throws ValidationException the OPI retail exception
	 */
	protected void setLoyaltyBrandAllowedLoyaltyBrand(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, boolean mandatory) throws ValidationException
	{
		// The input key is the plural AllowedLoyaltyBrands, while the output tag is singular. Any
		// value type is accepted and read through toString.
		Object allowedLoyaltyBrandsValue = processor.getMessageValues().get("AllowedLoyaltyBrands");
		String allowedLoyaltyBrands = allowedLoyaltyBrandsValue == null ? null : allowedLoyaltyBrandsValue.toString();
		// An absent value throws only when mandatory. Otherwise the current list is left as it is.
		if (Utils.isNullOrEmpty(allowedLoyaltyBrands))
		{
			if (mandatory) 
			{
				throw new ValidationException(getClass().getSimpleName(), "setLoyaltyBrandAllowedLoyaltyBrand(Map<String, Object> values, boolean mandatory)", "Value cannot be null");
			}
			else 
			{
				LOG.debug(getClass().getSimpleName() + ".setLoyaltyBrandAllowedLoyaltyBrand: allowedLoyaltyBrands ignored as not mandatory");
				return;
			}
		}
		else
		{
			try
			{
				// Once a value is present, any ValidationException from storing it is rethrown,
				// whatever the caller passed as mandatory.
				mandatory = true;
				// A comma-separated value replaces the whole list, while a single value is
				// appended to it. For example " A , B,C " becomes [A, B, C]. "A,,B" keeps an empty
				// middle entry, and split drops a trailing one, so "A,B," gives [A, B]. The list
				// is wrapped in an ArrayList because Arrays.asList is fixed-size and would reject
				// later add or remove calls.
				if (allowedLoyaltyBrands.indexOf(",") != -1)
					setAllowedLoyaltyBrand(new ArrayList<String>(Arrays.asList(allowedLoyaltyBrands.trim().split("\\s*,\\s*"))));
				else if (allowedLoyaltyBrands.length() > 0)
					addAllowedLoyaltyBrand(allowedLoyaltyBrands.trim());
			}
			catch (ValidationException ve)
			{	
				if (mandatory)
					throw ve;
				else LOG.warn(getClass().getSimpleName() + ".setLoyaltyBrandAllowedLoyaltyBrand: allowedLoyaltyBrands threw an error: " + ve.getMessage() + ". However ignored as not mandatory.");
			}	
		}
	}

	/**
	 * Gets the allowed loyalty brand iterator.
	 *
	 * @return the allowed loyalty brand iterator
	 */
	public Iterator<String> getAllowedLoyaltyBrandIterator()
	{
		return this.allowedLoyaltyBrand.iterator();
	}

	/**
	 * gets the list of allowed Loyalty Brand
	 * @return the list the allowed loyalty brand
	 */
	public java.util.List<String> getAllowedLoyaltyBrand() 
	{
		// Returns the live list, not a copy. Changes made through it change this object.
		return this.allowedLoyaltyBrand;
	}

	/**
	 * sets the list of allowed Loyalty Brand
	 * @param allowedLoyaltyBrand the list of allowed loyalty brand
	 * @throws ValidationException the OPI retail exception 
	 */
	public void setAllowedLoyaltyBrand(java.util.List<String> allowedLoyaltyBrand) throws ValidationException 
	{
		if (allowedLoyaltyBrand == null)
			throw new ValidationException(getClass().getSimpleName(), "setAllowedLoyaltyBrand(List<String> allowedLoyaltyBrand)", "Value cannot be null");

		// Keeps the caller's list by reference, so later changes to that list show up here.
		// Rejecting null keeps the field non-null for the iterator and list calls.
		this.allowedLoyaltyBrand = allowedLoyaltyBrand;
	}

	/**
	 * add an allowed loyalty brand to the list
	 * @param allowedLoyaltyBrand the loyalty brand name
	 * @throws ValidationException the OPI retail exception
	 */
	public void addAllowedLoyaltyBrand(String allowedLoyaltyBrand) throws ValidationException 
	{
		if (allowedLoyaltyBrand == null)
			throw new ValidationException(getClass().getSimpleName(), "addAllowedLoyaltyBrand(String allowedLoyaltyBrand)", "Value cannot be null");

		// Duplicates are kept.
		this.allowedLoyaltyBrand.add(allowedLoyaltyBrand);
	}

	/**
	 * remove an allowed Loyalty Brand from the list
	 * @param allowedLoyaltyBrand the loyalty brand name 
	 * @throws ValidationException the OPI retail exception
	 */
	public void removeAllowedLoyaltyBrand(String allowedLoyaltyBrand) throws ValidationException 
	{
		if (allowedLoyaltyBrand == null)
			throw new ValidationException(getClass().getSimpleName(), "removeAllowedLoyaltyBrand(String allowedLoyaltyBrand)", "Value cannot be null");

		// Removes only the first matching entry. A name that is not present leaves the list
		// unchanged.
		this.allowedLoyaltyBrand.remove(allowedLoyaltyBrand);
	}

	/**
	 * checks whether the list contains a certain loyalty brand
	 * @param allowedLoyaltyBrand the loyalty brand to look up
	 * @return boolean indicating if the list contains the specified loyalty brand
	 */
	public boolean containsAllowedLoyaltyBrand(String allowedLoyaltyBrand) 
	{
		return this.allowedLoyaltyBrand.contains(allowedLoyaltyBrand);
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) 
	{
		if (obj == null)
			return false;
		// Requires the exact same runtime class, so a subclass instance never equals a
		// LoyaltyBrands.
		if (obj == null || getClass() != obj.getClass())
			return false;
		if (obj == this)
			return true;

		if (obj instanceof LoyaltyBrands)
		{
			LoyaltyBrands loyaltyBrands = (LoyaltyBrands) obj;

			// if the brand lists are not equal, return false
			if (!Objects.equals(loyaltyBrands.getAllowedLoyaltyBrand(), this.getAllowedLoyaltyBrand()))
				return false;

		}
		else
			return false;

		return true;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode()
	{
	    final int prime = 31;
	    int result = 1;
	    if (this.getAllowedLoyaltyBrand() != null && this.getAllowedLoyaltyBrand().size() > 0)
	    {
	    	for (Iterator<String> allowedLoyaltyBrandIter = this.getAllowedLoyaltyBrand().iterator(); allowedLoyaltyBrandIter.hasNext(); )
	    	{
	    		String allowedLoyaltyBrand = allowedLoyaltyBrandIter.next();
	    		// Null and empty entries both add 0, and entry order matters. [A] hashes to 31*1 +
	    		// 65 = 96, and an empty list hashes to 1.
	    		result = prime * result + ((Utils.isNullOrEmpty(allowedLoyaltyBrand)) ? 0 : allowedLoyaltyBrand.hashCode());
	    	}
	    }
	    return result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	@Override
	public LoyaltyBrands clone()
	{
		try 
		{
			// super.clone copies fields shallowly. The list is copied next so that the clone and
			// the original do not share it.
			LoyaltyBrands clone = (LoyaltyBrands)super.clone();

			if (this.allowedLoyaltyBrand != null) 
				clone.allowedLoyaltyBrand = new ArrayList<String>(this.allowedLoyaltyBrand);

			//Return the cloned object
			return clone;
		} 
		catch (CloneNotSupportedException cnse) 
		{
			// Wrapped as unchecked so callers of clone need not handle it.
			throw new RuntimeException(cnse.toString());
		}
	}

}
