package oracle.eftlink.opiretail.message;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import manito.eft.common.Utils;
import manito.eft.common.log.EPSLogger;
import manito.eft.common.properties.Text;
import manito.eft.interfaces.EPSCheque;
import manito.eft.interfaces.EPSHost;
import manito.eft.interfaces.EPSProduct;
import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;
import manito.eft.interfaces.EPSTender;
import manito.eft.opi.messages.OPISaleStateNotificationSession;
import oracle.eftlink.opiretail.message.types.TenderItem;
import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;
import oracle.eftlink.opiretail.util.GeneralUtils;
import oracle.eftlink.opiretail.util.MessageUtils;

public abstract class TransactionRequest extends BaseRequest implements OPIRetailTransactionRequest {
	private static final EPSLogger LOG = EPSLogger.getEPSLogger(TransactionRequest.class);
	
	public enum CheckIdType {

		DRIVER_LICENSE("01"),
		SOCIAL_SECURITY("02"),
		MILITARY_ID("03"),
		CREDIT_CARD("04"),
		EMPLOYEE_ID("05");

		private final String checkIdType;

		CheckIdType(String checkIdType) {
			this.checkIdType = checkIdType;
		}

		@Override
		public String toString() {
			return checkIdType;
		}
	}
	
	protected String totalDue = "";
	private List<TenderItem> tenderItem = new ArrayList<TenderItem>();
	protected String maxLength = "";
	protected String pin = "";
	
	
	protected void setRequestPOSEntryMode(EPSRequest request, boolean mandatory) throws ValidationException {
		if(request.getCard() == null || request.getCard().getEntryMode() == 0)
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(),"posEntryMode", "setRequestPOSEntryMode", "EPSRequest request, boolean mandatory", 1, "Value cannot be null");
		else {
			try {
				switch (request.getCard().getEntryMode()) {
					case 1:
						setPOSEntryMode("01");
						break;
					case 2:
						setPOSEntryMode("03");
						break;
					case 6:
						setPOSEntryMode("02");
						break;
					default:
						throw new ValidationException(this.getClass().getSimpleName(),"setRequestPOSEntryMode(EPSRequest request, boolean mandatory)", 1, GeneralUtils.getTextReplaceParams("Unsupported POSEntryMode {0}", String.valueOf(request.getCard().getEntryMode())));
				}
			} catch (Exception e) {
				postProcessValidationFailure(mandatory, e, this.getClass().getSimpleName(), "posEntryMode", "setRequestPOSEntryMode");
			}
		}
	}
	
	protected void setRequestPin(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, boolean mandatory)
            throws ValidationException
    {
        try
        {
        	int coreID = (Integer)processor.getMessageValues().get("CoreId");
            String entryTypes = processor.getMessageValues().get("GiftCardPinEntryTypes").toString();
            if (entryTypes != null && entryTypes.contains(getTransType()))
            {
                if ((Boolean)processor.getMessageValues().get("GiftCardPinEntryOnPOSEnabled"))
                {
                    mandatory = true;
                    int retries = 0;
                    String prompt = Text.translate("TXT_GIFT_CARD_ENTER_PIN", coreID);
                    int minLength = (Integer)processor.getMessageValues().get("GiftCardPinEntryMinimumLength");
					int maxLength = (Integer)processor.getMessageValues().get("GiftCardPinEntryMaximumLength");
					int maxRetries = (Integer)processor.getMessageValues().get("GiftCardPinEntryRetries");
                    String pin = null;
                    while (retries < maxRetries)
                    {
                        try
                        {
                        	pin = processor.getPosHandler().getOperatorInput(prompt, 6, minLength, maxLength, 0, true);

                            if (pin.length() < minLength || pin.length() > maxLength)
                            {
                            	prompt = Text.translate("TXT_GIFT_CARD_PIN_WRONG_LENGTH_ERROR", coreID);
                            	throw new ValidationException(this.getClass().getSimpleName(), "setRequestPin(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, Map<String, Object> values, boolean mandatory)", 19,
											GeneralUtils.getTextReplaceParams("Value too small or large: found length: {0}, expected length between min {1} and max {2}",
											String.valueOf(pin.length()), String.valueOf(minLength), String.valueOf(maxLength)));
                            }
                            else
                            {
                            	setPin(pin);
                            }
                        }
                        catch (ValidationException ve)
                        {
                            if (ve.getErrorCode() == 19)
                            {
                                LOG.error(this.getClass().getSimpleName() + ".setRequestPin: " + ve.getMessage() + ". Retrying...");
                                retries++;
                            }
                            else
                            {
                                throw ve;
                            }
                            continue;
                        }
                        break;
                    }
                    if (pin != null && pin.length() == 0)
                    {
                        throw new ValidationException(this.getClass().getSimpleName(), "setRequestPin(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, Map<String, Object> values, boolean mandatory)", 9, "Transaction cancelled");
                    }
                    if (retries >= maxRetries)
                    {
                        throw new ValidationException(this.getClass().getSimpleName(), "setRequestPin(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, Map<String, Object> values, boolean mandatory)", 16, "Gift card pin entry retries exceeded");
                    }
                    else
                        return;
                }
                if ((Boolean)processor.getMessageValues().get("GiftCardPinEntryOnPEDEnabled"))
                {
                    mandatory = true;
                    setPin("PIN");
                }
               
            }
        }
        catch (Exception e)
        {
            postProcessValidationFailure(mandatory, e, this.getClass().getSimpleName(), "pin", "setRequestPin");
        }
    }
	
	protected void setRequestPartialAuthFlag(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor,
			boolean mandatory) throws ValidationException {
		if(processor.getMessageValues().get("PartialAuthEnabled") == null) {
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(),"partialAuthFlag", "setRequestPartialAuthFlag", "OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, boolean mandatory", 1, "Value cannot be null");
		}
		else {
			try {
				setPartialAuthFlag(((Boolean)processor.getMessageValues().get("PartialAuthEnabled"))? "1":"0");
			} catch (Exception e) {
				postProcessValidationFailure(mandatory, e, this.getClass().getSimpleName(), "partialAuthFlag", "setRequestPartialAuthFlag");
			}
		}
	}


	protected void setRequestSiteId(OPIRetailMessageProcessor<?,?> processor, boolean mandatory) throws ValidationException {
		if(processor.getMessageValues().get("SiteId") == null) {
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(),"siteId", "setRequestSiteId", "OPIRetailMessageProcessor<?, ?> processor, boolean mandatory", 1, "Value cannot be null");
		}
		else {
			try {
				setSiteId((String)processor.getMessageValues().get("SiteId"));
			} catch (Exception e) {
				postProcessValidationFailure(mandatory, e, this.getClass().getSimpleName(), "siteId", "setRequestSiteId");
			}
		}
	}

	protected void setRequestWSNo(OPIRetailMessageProcessor<?,?> processor, boolean mandatory) throws ValidationException {
		EPSHost host = (EPSHost)processor.getMessageValues().get("Host");
		if(host == null || (host.getSession() == null) || (host.getSession().getWorkstationID() == null)) {
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(),"wsNo", "setRequestWSNo", "OPIRetailMessageProcessor<?, ?> processor, boolean mandatory", 1, "Value cannot be null");
		}
		else {
			try {
				setWsNo(host.getSession().getWorkstationID());
			} catch (Exception e) {
				postProcessValidationFailure(mandatory, e, this.getClass().getSimpleName(), "wsNo", "setRequestWSNo");
			}
		}
	}
	
	protected void setRequestOperator(EPSRequest request, OPIRetailMessageProcessor<EPSRequest, EPSResult>processor, boolean mandatory) throws ValidationException {
		// operatorId comes preferentially from the EPSRequest
		String operatorId = request.getOperatorId();
		if (Utils.isNullOrEmpty(operatorId)){
			// fallback to client config
			Object operatorIdObj = processor.getMessageValues().get("DefaultOperatorId");
			if((operatorIdObj instanceof String) && !Utils.isNullOrEmpty((String)operatorIdObj)) {
				operatorId = (String)operatorIdObj;
			} else {
				preProcessValidationFailure(mandatory, this.getClass().getSimpleName(),"operator", "setRequestOperator", "EPSRequest request, OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, boolean mandatory", 1, "Value cannot be null");
				return;
			}
		}
		try {
			setOperator(operatorId);
		} catch (Exception e) {
			postProcessValidationFailure(mandatory, e, this.getClass().getSimpleName(), "operator", "setRequestOperator");
		}
	}

	protected void setRequestGuestNo(EPSRequest request, boolean mandatory) throws ValidationException {
		if(request.getFullTransactionNumber() == null)
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(),"guestNo", "setRequestGuestNo", "EPSRequest request, boolean mandatory", 1, "Value cannot be null");
		else {
			try {
				setGuestNo(request.getFullTransactionNumber());
			} catch (Exception e) {
				postProcessValidationFailure(mandatory, e, this.getClass().getSimpleName(), "guestNo", "setRequestGuestNo");
			}
		}
	}
	
	protected void setRequestChargeInfo(boolean mandatory) throws ValidationException {
		
	}
	
	protected void setRequestIndustryCode(boolean mandatory) throws ValidationException {
		
		try{
			setIndustryCode("3");
		} catch(Exception e) {
			postProcessValidationFailure(mandatory, e, this.getClass().getSimpleName(), "industryCode", "setRequestIndustryCode");
		}
		
	}

	protected void setRequestProxyInfo(OPIRetailMessageProcessor<?,?>processor, boolean mandatory) throws ValidationException {
		setProxyInfo((String)processor.getMessageValues().get("ProxyInfo"));
	}

	protected void setRequestPOSInfo(OPIRetailMessageProcessor<?,?>processor, boolean mandatory) throws ValidationException {
		if(processor.getMessageValues().get("POSInfo") == null)
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(),"posInfo", "setRequestPOSInfo", "OPIRetailMessageProcessor<?, ?> processor, boolean mandatory", 1, "Value cannot be null");
		else {
			try {
				setPosInfo((String)processor.getMessageValues().get("POSInfo"));
			} catch (Exception e) {
				postProcessValidationFailure(mandatory, e, this.getClass().getSimpleName(), "posInfo", "setRequestPOSInfo");
			}
		}
	}
	
	protected void setRequestTotalDue(OPIRetailMessageProcessor<?,?>processor, boolean mandatory) throws ValidationException {
		EPSHost h = (EPSHost)processor.getMessageValues().get("Host");
		if (h == null || !(h.getSession() instanceof OPISaleStateNotificationSession))
		{
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(),"totalDue", "setRequestTotalDue", "OPIRetailMessageProcessor<?, ?> processor, boolean mandatory", 1, "Value cannot be null");
		}
		else {
			try {
				OPISaleStateNotificationSession sale = (OPISaleStateNotificationSession)h.getSession();
			    BigDecimal totalDue = sale.getRunningTotal();
			    boolean calculateRunningTotal = false;
			    if (totalDue == null)
			    {
			        totalDue = new BigDecimal(0).setScale(2);
			        calculateRunningTotal = true;
			    }

			    List<EPSProduct> products = sale.getProducts();
			    for (EPSProduct product : products)
			    {
			        if (calculateRunningTotal)
			        {
			            LOG.warn(this.getClass().getSimpleName() + ".setRequestTotalDue: RunningTotal missing - adding up lines instead");
			            totalDue = totalDue.add(product.getValue());
			        }
			    }
			    setTotalDue(MessageUtils.convertToOPIRetailAmount(totalDue));
			} catch (Exception e) {
				postProcessValidationFailure(mandatory, e, this.getClass().getSimpleName(), "totalDue", "setRequestTotalDue");
			}
		}
	}

	protected void setRequestTenderItem(OPIRetailMessageProcessor<?,?>processor, boolean mandatory) throws ValidationException {
		EPSHost h = (EPSHost)processor.getMessageValues().get("Host");
		if (h == null || !(h.getSession() instanceof OPISaleStateNotificationSession))
		{
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(),"tenderItem", "setRequestTenderItem", "OPIRetailMessageProcessor<?, ?> processor, boolean mandatory", 1, "Value cannot be null");
		}
		else {
			try {
				OPISaleStateNotificationSession sale = (OPISaleStateNotificationSession)h.getSession();
				List<TenderItem> tenderItems = new ArrayList<TenderItem>();
				List<EPSTender> tenders = sale.getTenders();
				for (EPSTender tender : tenders)
			    {
					TenderItem tenderItem = new TenderItem();
			        tenderItem.setTenderItemDetails(tender, processor.getMessageValues());
			        tenderItems.add(tenderItem);
			    }
				setTenderItem(tenderItems);				
			} catch (Exception e) {
				postProcessValidationFailure(mandatory, e, this.getClass().getSimpleName(), "tenderItem", "setRequestTenderItem");
			}
		}
	}
	
	protected void setRequestCheckType(EPSRequest request, OPIRetailMessageProcessor<EPSRequest, EPSResult>processor, boolean mandatory) throws ValidationException {
		EPSCheque cheque = request.getCheque();
		if(cheque == null)
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(),"check", "setRequestCheckType", "EPSRequest request, OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, boolean mandatory", 1, "Check object Value cannot be null");
		else {
			if(cheque.getType() == null) {
				Object checkTypeObj = processor.getMessageValues().get("DefaultCheckType");
				if((checkTypeObj instanceof String) && !Utils.isNullOrEmpty((String)checkTypeObj))
					cheque.setType((String)checkTypeObj);
				else {
					preProcessValidationFailure(mandatory, this.getClass().getSimpleName(),"checkType", "setRequestCheckType", "EPSRequest request, OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, boolean mandatory", 1, "Check type Value cannot be null");
					return;
				}
			}
			try {
				setCheckType(cheque.getType());
			} catch (Exception e) {
				postProcessValidationFailure(mandatory, e, this.getClass().getSimpleName(), "checkType", "setRequestCheckType");
			}
		}
	}

	protected void setRequestCheckName(EPSRequest request, OPIRetailMessageProcessor<EPSRequest, EPSResult>processor, boolean mandatory) throws ValidationException {
		EPSCheque cheque = request.getCheque();
		if(cheque == null)
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(),"checkName", "setRequestCheckName", "EPSRequest request, OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, boolean mandatory", 1, "Value cannot be null");
		else {
			if(cheque.getName() == null) {
				if (!mandatory) {
					LOG.debug(this.getClass().getSimpleName()+".setRequestCheckName: checkName ignored as not mandatory");
					return;
				}
				if(processor.getMessageValues().get("DefaultCheckName") == null)
					throw new ValidationException(this.getClass().getSimpleName(),"setRequestCheckName(EPSRequest request, Map<String, Object> values, boolean mandatory)","Check Name Value cannot be null");
				else
					cheque.setName((String)processor.getMessageValues().get("DefaultCheckName"));
			}
			try {
				setCheckName(cheque.getName());
			} catch (Exception e) {
				postProcessValidationFailure(mandatory, e, this.getClass().getSimpleName(), "checkName", "setRequestCheckName");
			}
		}
	}

	protected void setRequestCheckNumber(EPSRequest request, boolean mandatory) throws ValidationException {
		if (mandatory){
			if (request.getCheque() == null || request.getCheque().getNumber() == null) {
				throw new ValidationException(this.getClass().getSimpleName(),"setRequestCheckNumber(EPSRequest request, boolean mandatory)","Value cannot be null");
			} else {
				setCheckNumber(request.getCheque().getNumber());
			}
		} else {
			LOG.debug(this.getClass().getSimpleName()+".setRequestCheckNumber: checkNumber ignored as not mandatory");
	    }

	}
	
	protected void setRequestCheckAccount(EPSRequest request, boolean mandatory) throws ValidationException {
		// if characters entered in checkNumber then mandatory
		if (!mandatory && getCheckNumber() != null && getCheckNumber().length() > 0) mandatory = true;

		if (mandatory){
			if (request.getCheque() == null || request.getCheque().getAccount() == null) {
				throw new ValidationException(this.getClass().getSimpleName(),"setRequestCheckAccount(EPSRequest request, boolean mandatory)","Value cannot be null");
			} else {
				setCheckAccount(request.getCheque().getAccount());
			}
		} else {
			LOG.debug(this.getClass().getSimpleName()+".setRequestCheckAccount: checkAccount ignored as not mandatory");
	    }
	}

	protected void setRequestCheckRouting(EPSRequest request, boolean mandatory) throws ValidationException {
		// if characters entered in checkNumber then mandatory
		if (!mandatory && getCheckNumber() != null && getCheckNumber().length() > 0) mandatory = true;

		if (mandatory){
			if (request.getCheque() == null || request.getCheque().getRouting() == null) {
				throw new ValidationException(this.getClass().getSimpleName(),"setRequestCheckRouting(EPSRequest request, boolean mandatory)","Value cannot be null");
			} else {
				setCheckRouting(request.getCheque().getRouting());
			}
		} else {
			LOG.debug(this.getClass().getSimpleName()+".setRequestCheckRouting: checkRouting ignored as not mandatory");
	    }
	}
		
	protected void setRequestCheckIdType(EPSRequest request, boolean mandatory) throws ValidationException {

		EPSCheque cheque = request.getCheque();
		if (cheque == null || cheque.getIdType() == null || cheque.getIdType().length() == 0)
		{
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(),"checkIdType", "setRequestCheckIdType", "EPSRequest request, boolean mandatory", 1, "Value cannot be null");
		}
		else {
			try {
				if (cheque.getIdType().equals(CheckIdType.DRIVER_LICENSE.name())) {
					cheque.setIdType(CheckIdType.DRIVER_LICENSE.toString());
				} else if (cheque.getIdType().equals(CheckIdType.SOCIAL_SECURITY.name())) {
					cheque.setIdType(CheckIdType.SOCIAL_SECURITY.toString());
				} else if (cheque.getIdType().equals(CheckIdType.MILITARY_ID.name())) {
					cheque.setIdType(CheckIdType.MILITARY_ID.toString());
				} else if (cheque.getIdType().equals(CheckIdType.CREDIT_CARD.name())) {
					cheque.setIdType(CheckIdType.CREDIT_CARD.toString());
				} else if (cheque.getIdType().equals(CheckIdType.EMPLOYEE_ID.name())) {
					cheque.setIdType(CheckIdType.EMPLOYEE_ID.toString());
				} else {
					LOG.warn(this.getClass().getSimpleName()+".setRequestCheckIdType: checkIdType did not match any existing types. Passing the value through as-is: " + cheque.getIdType());
				}
						
				setCheckIdType(cheque.getIdType());
								
			} catch (Exception e) {
				postProcessValidationFailure(mandatory, e, this.getClass().getSimpleName(), "checkIdType", "setRequestCheckIdType");
			}
		}
	}
	
	protected void setRequestCheckIdDetails(String checkIdDetails, boolean mandatory) throws ValidationException {
		if(checkIdDetails == null || checkIdDetails.length() == 0)
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(),"checkIdDetails", "setRequestCheckIdDetails", "String checkIdDetails, boolean mandatory", 1, "Value cannot be null");
		else {
			try {
				setCheckIdDetails(checkIdDetails);
			} catch (Exception e) {
				postProcessValidationFailure(mandatory, e, this.getClass().getSimpleName(), "checkIdDetails", "setRequestCheckIdDetails");
			}
		}
	}
	
}
