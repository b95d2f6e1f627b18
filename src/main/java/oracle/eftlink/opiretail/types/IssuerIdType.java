package oracle.eftlink.opiretail.types;

/**
 * This enumeration represents possible Issuer Id values.
 */
public enum IssuerIdType
{
    /**
     * Ids are two-digit strings matched by exact equality, so "1" finds nothing. Ids 14, 15, 29
     * and 30 have no entry, and lookups for them return null.
     */
    LOCAL_DEBIT("00", "Local/Debit"),
    VISA("01", "VISA"),
    MASTERCARD("02", "MasterCard"),
    AMERICAN_EXPRESS("03", "American Express"),
    DINERS_CLUB("04", "Diners Club"),
    JCB("05", "JCB"),
    CUP("06", "CUP"),
    SVC("07", "SVC"),
    OTHERS("08", "Others"),
    CUP_DEBIT("09", "CUP Debit"),
    DEBIT_SMS("10", "Debit SMS"),
    BANK_CARD("11", "Bank Card"),
    DISCOVER("12", "Discover"),
    PAYPAL("13", "PayPal"),
    UKDM_SWITCH("16", "UKDM/Switch"),
    VISA_ELECTRON("17", "VISA Electron"),
    VISA_DEBIT("18", "VISA Debit"),
    MAESTRO("19", "Maestro"),
    VPAY("20", "VPay"),
    ALLIANCE("21", "Alliance"),
    EC_CHIP("22", "EC Chip"),
    GIROCARD("23", "GiroCard"),
    MASTERCARD_DEBIT("24", "MasterCard Debit"),
    WECHAT_PAY("25", "WeChat Pay"),
    ALIPAY("26","AliPay"),
    MIR("27", "MIR"),
    REWARD_CARD("28", "Reward Card"),
    RESERVE_1("31", "RESERVE-1"),
    RESERVE_2("32", "RESERVE-2"),
    RESERVE_3("33", "RESERVE-3"),
    RESERVE_4("34", "RESERVE-4"),
    RESERVE_5("35", "RESERVE-5"),
    RESERVE_6("36", "RESERVE-6"),
    RESERVE_7("37", "RESERVE-7"),
    RESERVE_8("38", "RESERVE-8"),
    RESERVE_9("39", "RESERVE-9"),
    RESERVE_10("40", "RESERVE-10"),
    RESERVE_11("41", "RESERVE-11"),
    RESERVE_12("42", "RESERVE-12"),
    RESERVE_13("43", "RESERVE-13"),
    RESERVE_14("44", "RESERVE-14"),
    RESERVE_15("45", "RESERVE-15"),
    RESERVE_16("46", "RESERVE-16"),
    RESERVE_17("47", "RESERVE-17"),
    RESERVE_18("48", "RESERVE-18"),
    RESERVE_19("49", "RESERVE-19"),
    RESERVE_20("50", "RESERVE-20"),
    RESERVE_21("51", "RESERVE-21"),
    RESERVE_22("52", "RESERVE-22"),
    RESERVE_23("53", "RESERVE-23"),
    RESERVE_24("54", "RESERVE-24"),
    RESERVE_25("55", "RESERVE-25"),
    RESERVE_26("56", "RESERVE-26"),
    RESERVE_27("57", "RESERVE-27"),
    RESERVE_28("58", "RESERVE-28"),
    RESERVE_29("59", "RESERVE-29"),
    GENERIC_EWALLET("60", "Generic eWallet");
    
    private final String id;
    /**
     * Not final: overrideName changes it for the whole JVM, and every later lookup and toString
     * sees the new name.
     */
    private String issuerName;

    /**
     * Creates a new IssuerIdType instance.
     * 
     * @param argId
     *            The Id.
     * @param argIssuerName
     *            The name.
     */
    IssuerIdType(String argId, String argIssuerName)
    {
        this.id = argId;
        this.issuerName = argIssuerName;
    }

    /**
     * Retrieves the issuer name for the supplied id.
     * 
     * @param issuerId
     *            The issuer id.
     * @return The name of the IssuerIdType.
     */
    public static String getIssuerName(String issuerId)
    {
        for (IssuerIdType issuer : values())
        {
            // A null or unknown id never matches and yields null. The first match in declaration
            // order wins.
            if (issuer.getId().equals(issuerId))
            {
                return issuer.getName();
            }
        }
        return null;
    }

    /**
     * Retrieves the issuer id for the supplied name.
     * 
     * @param argIssuerName
     *            The issuer name.
     * @return The Id of the IssuerIdType.
     */
    public static String getIssuerId(String argIssuerName)
    {
        for (IssuerIdType issuer : values())
        {
            // Matches the current name, so after an override the default name is no longer found.
            // The comparison is case-sensitive.
            if (issuer.getName().equals(argIssuerName))
            {
                return issuer.getId();
            }
        }
        return null;
    }

    /**
     * Allow Card Names to be customised.
     *
     * @param issuerId
     *            The issuer id.
     * @param argName
     *            The issuer name for the Id.
     * @return True if the name was changed.
     */
    public static boolean overrideName(String issuerId, String argName)
    {
        for (IssuerIdType issuer : values())
        {
            if (issuer.getId().equals(issuerId))
            {
                // Returns false both when the id is unknown and when the name is already the same.
                if (!issuer.issuerName.equals(argName)) 
                {
                    issuer.issuerName = argName;
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Retrieve the id for the IssuerIdType instance.
     *
     * @return The id.
     */
    public String getId()
    {
        return id;
    }

    /**
     * Retrieve the name for the IssuerIdType instance.
     *
     * @return The name.
     */
    public String getName()
    {
        return issuerName;
    }

    /**
     * Retrieve the name and id for the IssuerIdType instance.
     *
     * @return The name and id separated by "::".
     */
    @Override
    public String toString()
    {
        // For example, VISA gives "VISA::01". After an override, the new name appears instead.
        return this.issuerName + "::" + this.id;
    }
}
