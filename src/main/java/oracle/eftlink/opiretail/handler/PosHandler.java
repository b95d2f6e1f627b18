package oracle.eftlink.opiretail.handler;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import manito.eft.common.EFTLink;
import manito.eft.common.Utils;
import manito.eft.common.log.EPSLogger;
import manito.eft.interfaces.DeviceEvent;
import manito.eft.interfaces.DeviceRequest;
import manito.eft.interfaces.DeviceResponse;
import manito.eft.interfaces.EPSCard;
import manito.eft.interfaces.EPSCore;

import oracle.eftlink.opiretail.OPIRetailCore;
import oracle.eftlink.opiretail.message.ValidationException;
import oracle.eftlink.opiretail.types.TenderDiscount;

/**
 * A POS handler implements whatever method is required for
 * interacting with the POS application to retrieve \ send data
 * and perform actions on the POS.
 * 
 */
public class PosHandler implements OPIRetailPosHandler
{
	protected static final EPSLogger LOG = EPSLogger.getEPSLogger(PosHandler.class);

	/**
	 * The core instance.
	 */
	protected OPIRetailCore core;

	/**
	 * @param core The core to set.
	 */
	public PosHandler(EPSCore core)
	{
		// Any EPSCore that is not an OPIRetailCore fails here with ClassCastException, so the
		// handler cannot be built on another core.
		this.core = (OPIRetailCore)core;
	}

	/**
	 * {@inheritDoc}
	 */
	public TenderDiscount applyTenderDiscount(String pan, String expiryYYMM, String countryCode) throws ValidationException
	{
		// Only non-empty values are copied, so a null or blank argument leaves that card field at
		// the EPSCard default.
		final EPSCard card = new EPSCard();
		if (!Utils.isNullOrEmpty(pan))
			card.setPan(pan);
		if (!Utils.isNullOrEmpty(expiryYYMM))
			card.setExpiryYYMM(expiryYYMM);
		if (!Utils.isNullOrEmpty(countryCode))
			card.setAttribute("CardIssuerCountryId", countryCode);
		
		final DeviceEvent event = new DeviceEvent("CardInserted");

		if (!Utils.isNullOrEmpty(core.epsName))
		{
			// For example, epsName "EPS1" gives the provider name "OPIRetailCore/EPS1".
			event.setPaymentProviderName(OPIRetailCore.class.getSimpleName() + "/" + core.epsName);
		} else
		{
			event.setPaymentProviderName(OPIRetailCore.class.getSimpleName());
			LOG.warn(getClass().getSimpleName() + ".applyTenderDiscount: The EPSName property is not set " +
					"therefore no EPSName will be attached to the PaymentProviderName");
		}

		event.setCard(card);
		// The property must be stored as an Integer; a value of any other type throws
		// ClassCastException here.
		event.setTimeout((Integer) core.messageValues.get("CardAcquisitionPromptTimeout"));

		DeviceResponse resp = core.host.deviceEvent(event);

		// There are four outcomes. Success with a modified value returns a discount. Success
		// without one, or a null response, returns null. A timeout throws
		// E_ERROR_TRANSACTION_CANCELLED, and any other failure throws E_POS_TRANSACTION_CANCELLED.
		// Success is tested first, so a successful response never throws.
		if (resp != null && resp.isSuccessful())
		{
			if (resp.getModifiedRequest() != null && resp.getModifiedRequest().getValue()!=null)
			{
				LOG.info(getClass().getSimpleName() + ".applyTenderDiscount: The customer was eligible for tender discount");
				TenderDiscount td = new TenderDiscount(resp.getModifiedRequest().getValue());
				// Tax free shopping is set only when the property reads "true", ignoring case. A
				// missing property or any other value leaves it unset.
				if (resp.getDeviceProperties()!=null && "true".equalsIgnoreCase(resp.getDeviceProperties().getProperty("TAXFREE_SHOPPING")))
				{
					td.setTaxFreeShopping(true);
					LOG.info(getClass().getSimpleName() + ".applyTenderDiscount: The customer was eligible for tax free shopping");
				}
				return td;
			}
		} else if (resp != null && resp.isTimeout())
			{
				throw new ValidationException(getClass().getSimpleName(), "applyTenderDiscount(int timeout, String pan, String expiryYYMM, String countryCode)", ValidationException.E_ERROR_TRANSACTION_CANCELLED, "DeviceRequest timed out while waiting for a response from the POS system. Please review and increase the CardAcquisitionPromptTimeout property if necessary");
			} else if (resp != null && !resp.isSuccessful())
				{
					throw new ValidationException(getClass().getSimpleName(), "applyTenderDiscount(int timeout, String pan, String expiryYYMM, String countryCode)", ValidationException.E_POS_TRANSACTION_CANCELLED, "DeviceRequest response failure.");
				} 
			
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	public int getOperatorConfirmation(final String prompt, final String[] labels, final int timeout, Point[] signature)
	{
		DeviceRequest deviceRequest = new DeviceRequest(3);

		deviceRequest.setText(prompt);
		deviceRequest.setLabels(labels);
		deviceRequest.setTimeout(timeout);

		// An empty array is treated like null, so no signature capture is requested.
		if (signature != null && signature.length > 0)
		{
			deviceRequest.setSignature(signature);
		}

		DeviceResponse result = core.host.deviceAccess(deviceRequest);

		// Every unsuccessful response, timeout included, returns 0. Unlike the other prompts, this
		// method never throws.
		if (result.isSuccessful())
		{
			// Map the operator's boolean answer to 1 (yes) or 2 (no).
			return result.getOperatorInputBoolean() ? 1 : 2;
		}

		return 0;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getOperatorInput(String prompt, int inputType, int minLength, int maxLength, int timeout, boolean cancelAllowed) throws ValidationException
	{
		DeviceRequest deviceRequest = new DeviceRequest(6);

		deviceRequest.setText(prompt);

		// The control option depends on whether cancel is allowed
		deviceRequest.setControlOptions(new int[] { (cancelAllowed ? 3 : 4) });

		deviceRequest.setMinLength(minLength);
		deviceRequest.setMaxLength(maxLength);
		deviceRequest.setTimeout(timeout);

		DeviceResponse result = core.host.deviceAccess(deviceRequest);

		// Success is tested before timeout. A timeout throws, and a cancel or any other failure
		// returns an empty string, so an empty result cannot be told apart from empty input.
		if (result.isSuccessful())
		{
			return result.getOperatorInput();
		} else if (result.isTimeout())
			{
				throw new ValidationException(getClass().getSimpleName(), "getOperatorInput(String prompt, int inputType, int minLength, int maxLength, int timeout)", ValidationException.E_ERROR_TRANSACTION_CANCELLED, "DeviceRequest timed out while waiting for a response from the POS system");
			} else
			{
				// If operator chooses cancel, return zero length string.
				return "";
			}
	}

	/**
	 * {@inheritDoc}
	 */
	public int getOperatorMenuSelection(String title, String[] labels, int timeout) throws ValidationException
	{
		DeviceRequest deviceRequest = new DeviceRequest(4);

		deviceRequest.setText(title);
		deviceRequest.setLabels(labels);
		if(timeout > 0)      // Only a positive timeout is applied
			deviceRequest.setTimeout(timeout);

		DeviceResponse result = core.host.deviceAccess(deviceRequest);

		if (result.isSuccessful())
		{
			// The index comes from the device as is, and it is 1-based, so the first label is 1.
			return result.getOperatorInputInt();
		} else if (result.isCancelled())
			{
				return 0;
			} else if (result.isTimeout())
				{
					throw new ValidationException(getClass().getSimpleName(), "getOperatorMenuSelection(String title, String[] labels, int timeout)", ValidationException.E_ERROR_TRANSACTION_CANCELLED, "DeviceRequest timed out while waiting for a response from the POS system");
				} else
				{
					return -2;
				}
	}

	/**
	 * A sample class implementation to display the admin menu.
	 */
	public class AdminMenu
	{

		protected static final String MENU_MENU = "Menu";
		protected static final String MENU_RECONCILIATION = "Reconciliation";
		protected static final String MENU_CANCEL = "Cancel";

		/**
		 * Default constructor.
		 */
		public AdminMenu(final int menuNumber)
		{
			// The default title is two lines: "EftLink " followed by the version, then the core
			// id.
			this(menuNumber, "EftLink " + EFTLink.VERSION + "\n" + core.getId());
		}

		/**
		 * Constructor.
		 */
		public AdminMenu(int menuNumber, String title)
		{
			// The constructor shows the menu and returns only when this menu and any sub-menu
			// opened from it have finished.
			showAdminMenu(menuNumber, title);
		}

		/**
		 * Shows the admin menu with selections as defined in properties under the
		 * names AdminMenu<menuNumber>.<menuOptionNumber>, with option numbers 1 to 8.
		 * If the session carries a request sub type, that action is performed directly.
		 * 
		 * Admin menu options are defined as "description,action", for example
		 * 
		 * AdminMenu0.1=Show Menu Option 1,Menu1
		 * AdminMenu0.2=Show Menu Option 2,Menu2
		 * AdminMenu0.3=Take Action A,ActionA
		 * AdminMenu0.4=Take Action A,ActionA
		 * AdminMenu0.5=Cancel,Cancel
		 * 
		 * AdminMenu1.1=Option 1,Reconciliation
		 * AdminMenu1.2=Option 2,Reconciliation
		 * AdminMenu1.3=Option 3,Reconciliation
		 * AdminMenu1.4=Option 4,Reconciliation
		 * AdminMenu1.5=Return to Menu,Menu0
		 * 
		 * Actions can be either a defined "Menu", "Cancel" or otherwise defer to 
		 * an method that implements the action. For simplicity the menuAction 
		 * method handles this for the "Reconciliation" action.
		 * 
		 * @param menuNumber Starting menu.
		 * @param title Header to display at the top of the menu
		 */
		public void showAdminMenu(int menuNumber, String title)
		{
			// A non-null request sub type skips the menu and runs that action directly. Every
			// nested AdminMenu reads it again, so sub-menus are skipped as well.
			String preselection = core.host.getSession().getRequestSubType();
			if (preselection!=null)
			{
				menuAction(preselection);
			}else
			{

			List<String> labelList = new ArrayList<String>();
			List<String> actionList = new ArrayList<String>();

			String menuItem;
			// Options 1 to 8 are read. Missing numbers are skipped, so the lists are compacted.
			// For example, if AdminMenu0.2 is absent, AdminMenu0.3 becomes the second label, and a
			// selection of 2 runs its action.
			for (int i = 1; i < 9; i++)
			{
				menuItem = core.configProperties.getProperty("AdminMenu" + menuNumber + "." + i);
				if (menuItem != null)
				{
					int commaPos = menuItem.indexOf(',');
					// commaPos > 0 requires a non-empty description before the first comma. The
					// action is everything after that first comma, so it may contain further
					// commas.
					if (commaPos > 0)
					{
						labelList.add(menuItem.substring(0, commaPos).trim());
						actionList.add(menuItem.substring(commaPos + 1).trim());
					} else
					{
						LOG.error(getClass().getSimpleName() + ".showAdminMenu: Invalid menu line <" + menuItem + ">");
					}
				} else
				{
					LOG.debug(getClass().getSimpleName() + ".showAdminMenu: No option <" + "AdminMenu" + menuNumber + "." + i + ">");
				}
			}

			// The request is built like the one in getOperatorMenuSelection, but it always uses
			// the maintenance timeout.
			DeviceRequest menu = new DeviceRequest(4);
			menu.setText(title);
			menu.setLabels(labelList.toArray(new String[0]));
			menu.setTimeout(core.maintenanceTimeout);

			DeviceResponse menuResponse = core.host.deviceAccess(menu);

			// An unsuccessful response, such as a cancel or timeout, just closes this menu without
			// logging.
			if (menuResponse.isSuccessful())
			{
				int selection = menuResponse.getOperatorInputInt();
				if (selection > 0)
				{
					String action = actionList.get(selection - 1);
					// Matching uses startsWith, so any action beginning with "Cancel" or "Menu" is
					// handled here. The text after "Menu" must be a decimal number: "Menu1" opens
					// the AdminMenu1 options, titled with the selected label. When that sub-menu
					// finishes, this menu ends too, so "Menu0" opens a new nested copy of menu 0
					// rather than returning to it.
					if (action.startsWith(MENU_CANCEL))
					{
						// Return to previous menu
						return;
					} else if (action.startsWith(MENU_MENU))
					{
						// Open sub-menu
						new AdminMenu(Integer.parseInt(action.substring(MENU_MENU.length())), labelList.get(selection - 1));
					} else
					{
						menuAction(action);
					}
				} else
				{
					LOG.error(getClass().getSimpleName() + ".showAdminMenu: Invalid selection <" + selection + ">");
				}
			}
			}
		}

		/**
		 * Performs one of the actions defined from the admin menu selection.
		 * Can be sub-classed if additional functionality needed.
		 * 
		 * @param action Action defined as AdminMenuX.X=description,<action>
		 */
		protected void menuAction(String action)
		{
			// Only an exact, case-sensitive "Reconciliation" is acted on; any other text is only
			// logged.
			if (action.equals(MENU_RECONCILIATION))
				core.reconciliation(1);
			else
			{
				LOG.error(getClass().getSimpleName() + ".menuAction: Invalid action <" + action + ">");
			}
		}
	}

}
