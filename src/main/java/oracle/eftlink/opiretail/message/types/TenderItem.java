package oracle.eftlink.opiretail.message.types;

import java.io.InputStream;
import java.math.BigDecimal;
import java.util.Map;

import manito.eft.common.log.EPSLogger;
import manito.eft.interfaces.EPSTender;

import oracle.eftlink.opiretail.message.BaseXMLMessage;
import oracle.eftlink.opiretail.message.ValidationException;
import oracle.eftlink.opiretail.util.GeneralUtils;
import oracle.eftlink.opiretail.util.MessageUtils;

/**
 * The Class TenderItem details an individual tender item 
 */
public class TenderItem extends BaseXMLMessage
{
	/**
	 * The Constant LOG managed per class by EPSLogger
	 */
	private static final EPSLogger LOG = EPSLogger.getEPSLogger(TenderItem.class);
	
	private static final long serialVersionUID = 1L;

	/**
	 * The Constant TENDER_SEQ_ID_TAG.  
	 */
	public static final String TENDER_SEQ_ID_TAG = "TenderSeqId";
	
	/**
	 * The Constant TENDER_NAME_TAG.  
	 */
	public static final String TENDER_NAME_TAG = "TenderName";
	
	/**
	 * The Constant TENDER_AMOUNT_TAG.  
	 */
	public static final String TENDER_AMOUNT_TAG = "TenderAmount";
	
	/**
	 * The Constant TENDER_SEQ_ID_MAX_LENGTH.  
	 */
	public static final int TENDER_SEQ_ID_MAX_LENGTH = 2;
	
	/**
	 * The Constant TENDER_NAME_MAX_LENGTH.  
	 */
	public static final int TENDER_NAME_MAX_LENGTH = 60;
	
	/**
	 * The Constant TENDER_AMOUNT_MAX_LENGTH.  
	 */
	public static final int TENDER_AMOUNT_MAX_LENGTH = 12;
	
	/**
	 * The tender sequence ID within the originating original EFTAuth message
	 */
	protected String tenderSeqId = "";

	/**
	 * The tender name
	 */
	protected String tenderName = "";

	/**
	 * The tender amount
	 */
	protected String tenderAmount = "";

	/* (non-Javadoc)
	 * @see oracle.eftlink.opiretail.message.BaseXMLMessage#getXSDFile()
	 */
	@Override
	protected InputStream getXSDFile() 
	{
		return null;
	}

	@Override
	public void addEntityData() throws ValidationException {
		super.addEntityData();
		// Elements are written in the order sequence, name, amount. Unset fields are passed as
		// their default empty strings.
		addData("TenderSeqId", this.getTenderSeqId());
		addData("TenderName", this.getTenderName());
		addData("TenderAmount", this.getTenderAmount());
	}

	/* (non-Javadoc)
	 * @see oracle.eftlink.opiretail.message.BaseXMLMessage#getData(boolean)
	 */
	@Override
	public String getData(boolean validate) throws ValidationException {
		// addEntityData appends to xmlBuilder. The validate flag is not consulted.
		addEntityData();
		return xmlBuilder.toString();
	}

	/**
	 * Sets the tender item details.
	 *
	 * @param tender the input tender
	 * @param values the map of name-value pairs  
	 * @throws ValidationException  the OPI Retail exception
	 */
	public void setTenderItemDetails(EPSTender tender, Map<String, Object> values) throws ValidationException
	{
		// Each setter is mandatory and runs in order. If one fails, the fields set before it keep
		// their new values.
		setTenderItemTenderSeqId(tender, true);
		setTenderItemTenderName(tender, true);
		setTenderItemTenderAmount(tender, true);
	}

	/**
	 * Sets the tender item tender sequence ID using tag TenderSeqId.
	 *
	 * @param tender the EPSTender input tender interface
	 * @param mandatory  mandatory element indicator:  true=yes
	 * @throws ValidationException the OPI retail exception
	 */
	protected void setTenderItemTenderSeqId(EPSTender tender, boolean mandatory) throws ValidationException
	{
		// A line item of 0 is treated the same as a missing tender.
		if (tender != null && tender.getLineItem() != 0)
		{
			try
			{
				// For example, line item 7 becomes "7". 100 becomes "100", which is rejected by
				// the 2-character limit. -5 becomes "-5", which passes both checks.
				setTenderSeqId(String.valueOf(tender.getLineItem()));
			}
			catch (ValidationException ve)
			{	
				// When not mandatory, the failure is only logged and the previous value, initially
				// "", is kept.
				if (mandatory)
					throw ve;
				else LOG.warn(getClass().getSimpleName() + ".setTenderItemTenderSeqId: tenderSeqId threw an error: " + ve.getMessage() + ". However ignored as not mandatory.");
			}
		}
		else 
		{
			if (mandatory) 
			{
				throw new ValidationException(getClass().getSimpleName(), "setTenderItemTenderSeqId(EPSTender tender, boolean mandatory)", "Value cannot be null or zero");
			}
			else LOG.debug(getClass().getSimpleName() + ".setTenderItemTenderSeqId: tenderSeqId ignored as not mandatory");
		}
	}

	/**
	 * Sets the tender item tender name using tag TenderName.
	 *
	 * @param tender the EPSTender input tender interface
	 * @param mandatory  mandatory element indicator:  true=yes
	 * @throws ValidationException the OPI retail exception
	 */
	protected void setTenderItemTenderName(EPSTender tender, boolean mandatory) throws ValidationException
	{
		// The tender's id is used as its name.
		if (tender != null && tender.getId() != null)
		{
			try
			{
				setTenderName(tender.getId());
			}
			catch (ValidationException ve)
			{	
				if (mandatory)
					throw ve;
				else LOG.warn(getClass().getSimpleName() + ".setTenderItemTenderName: tenderName threw an error: " + ve.getMessage() + ". However ignored as not mandatory.");
			}
		}
		else 
		{
			if (mandatory) 
			{
				throw new ValidationException(getClass().getSimpleName(), "setTenderItemTenderName(EPSTender tender, boolean mandatory)", "Value cannot be null");
			}
			else LOG.debug(getClass().getSimpleName() + ".setTenderItemTenderName: tenderName ignored as not mandatory");
		}
	}

	/**
	 * Sets the tender item tender amount using tag TenderAmount.
	 *
	 * @param tender the EPSTender input tender interface
	 * @param mandatory  mandatory element indicator:  true=yes
	 * @throws ValidationException the OPI retail exception
	 */
	protected void setTenderItemTenderAmount(EPSTender tender, boolean mandatory) throws ValidationException
	{
		if (tender != null && tender.getValue() != null)
		{
			try
			{
				// The 12-character limit applies to the converted string, not to the original
				// value.
				setTenderAmount(MessageUtils.convertToOPIRetailAmount(tender.getValue()));
			}
			catch (ValidationException ve)
			{	
				if (mandatory)
					throw ve;
				else LOG.warn(getClass().getSimpleName() + ".setTenderItemTenderAmount: tenderAmount threw an error: " + ve.getMessage() + ". However ignored as not mandatory.");
			}
		}
		else 
		{
			if (mandatory) 
			{
				throw new ValidationException(getClass().getSimpleName(), "setTenderItemTenderAmount(EPSTender tender, boolean mandatory)", "Value cannot be null");
			}
			else LOG.debug(getClass().getSimpleName() + ".setTenderItemTenderAmount: tenderAmount ignored as not mandatory");
		}
	}

	/**
	 * Gets the tender sequence ID within the originating original EFTAuth message.  
	 * Tag: TenderSeqId.  
	 * Maximum length: 2
	 *
	 * @return the tender sequence ID
	 */
	public String getTenderSeqId() 
	{
		return tenderSeqId;
	}

	/**
	 * Sets the tender sequence ID within the originating original EFTAuth message.  
	 * Tag: TenderSeqId.  
	 * Maximum length: 2
	 *
	 * @param tenderSeqId  the tender sequence ID
	 * @throws ValidationException the OPI retail exception
	 */
	public void setTenderSeqId(String tenderSeqId) throws ValidationException 
	{
		if (tenderSeqId == null)
			throw new ValidationException(getClass().getSimpleName(), "setTenderSeqId(String tenderSeqId)", "Value cannot be null");

		try
		{
			// The parse is only a format check and the result is discarded. "" fails it. Signed or
			// decimal forms such as "-1" or ".5" pass and still fit in 2 characters.
			@SuppressWarnings("unused")
			BigDecimal bigDecimal = new BigDecimal(tenderSeqId);
		}
		catch (NumberFormatException nfe)
		{
			throw new ValidationException(getClass().getSimpleName(), "setTenderSeqId(String tenderSeqId)", GeneralUtils.getTextReplaceParams("Numeric characters only expected, found: {0}", tenderSeqId));
		}

		// Checked after the format check, so a non-numeric value reports the format error even
		// when it is also too long.
		if (tenderSeqId.length() > TENDER_SEQ_ID_MAX_LENGTH)
			throw new ValidationException(getClass().getSimpleName(), "setTenderSeqId(String tenderSeqId)", GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(tenderSeqId.length()), String.valueOf(TENDER_SEQ_ID_MAX_LENGTH)));

		this.tenderSeqId = tenderSeqId;
	}

	/**
	 * Gets the tender name.  
	 * Tag: TenderName.  
	 * Maximum length: 60
	 *
	 * @return the tender name
	 */
	public String getTenderName() 
	{
		return tenderName;
	}

	/**
	 * Sets the tender name.  
	 * Tag: TenderName.  
	 * Maximum length: 60
	 *
	 * @param tenderName  the tender name
	 * @throws ValidationException the OPI retail exception
	 */
	public void setTenderName(String tenderName) throws ValidationException 
	{
		if (tenderName == null)
			throw new ValidationException(getClass().getSimpleName(), "setTenderName(String tenderName)", "Value cannot be null");

		if (tenderName.length() > TENDER_NAME_MAX_LENGTH)
			throw new ValidationException(getClass().getSimpleName(), "setTenderName(String tenderName)", GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(tenderName.length()), String.valueOf(TENDER_NAME_MAX_LENGTH)));

		this.tenderName = tenderName;
	}

	/**
	 * Gets the tender amount.  
	 * Tag: TenderAmount.  
	 * Maximum length: 12
	 *
	 * @return the tender amount
	 */
	public String getTenderAmount() 
	{
		return tenderAmount;
	}

	/**
	 * Sets the tender amount.  
	 * Tag: TenderAmount.  
	 * Maximum length: 12
	 *
	 * @param tenderAmount  the tender amount
	 * @throws ValidationException the OPI retail exception
	 */
	public void setTenderAmount(String tenderAmount) throws ValidationException 
	{
		if (tenderAmount == null)
			throw new ValidationException(getClass().getSimpleName(), "setTenderAmount(String tenderAmount)", "Value cannot be null");

		if (tenderAmount.length() > TENDER_AMOUNT_MAX_LENGTH)
			throw new ValidationException(getClass().getSimpleName(), "setTenderAmount(String tenderAmount)", GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(tenderAmount.length()), String.valueOf(TENDER_AMOUNT_MAX_LENGTH)));

		this.tenderAmount = tenderAmount;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) 
	{
		if (obj == null)
			return false;
		// Uses instanceof, so a subclass instance can compare equal to a TenderItem. The fields
		// are never null, because they default to "" and the setters reject null, so the equals
		// calls below cannot throw on null.
		if (!(obj instanceof TenderItem))
			return false;
		if (obj == this)
			return true;
		if (!((TenderItem) obj).getTenderSeqId().equals(this.getTenderSeqId()))
			return false;
		if (!((TenderItem) obj).getTenderName().equals(this.getTenderName()))
			return false;
		if (!((TenderItem) obj).getTenderAmount().equals(this.getTenderAmount()))
			return false;
		return true;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode()
	{
		// XOR ignores field order, so swapping two field values gives the same hash. Two equal
		// fields cancel each other out, leaving only the third field's hash.
		return this.getTenderSeqId().hashCode() ^
			   this.getTenderName().hashCode() ^
			   this.getTenderAmount().hashCode();
	}

}
