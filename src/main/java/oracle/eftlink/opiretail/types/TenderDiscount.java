package oracle.eftlink.opiretail.types;

import java.math.BigDecimal;

/**
 * This class represents a TenderDiscount.
 */

public class TenderDiscount
{
    /**
     * May be null, since neither the constructor nor the setter checks it.
     */
    private BigDecimal value;

    /**
     * Stays false until set, because the constructor leaves it untouched.
     */
    private boolean isTaxFreeShopping;

    /**
     * Creates a new TenderDiscount instance.
     *
     * @param argValue
     *            The discount value.
     */
    public TenderDiscount(BigDecimal argValue)
    {
        this.value = argValue;
    }

    /**
     * Get the value of the discount.
     *
     * @return The value of the discount.
     */
    public BigDecimal getValue()
    {
        return value;
    }

    /**
     * Set the value of the discount.
     *
     * @param argValue
     *            The value of the discount.
     */
    public void setValue(BigDecimal argValue)
    {
        this.value = argValue;
    }

    /**
     * Get the isTaxFreeShopping flag.
     *
     * @return A boolean indicating whether tax free shopping applies.
     */
    public boolean isTaxFreeShopping()
    {
        return isTaxFreeShopping;
    }

    /**
     * Set the isTaxFreeShopping flag.
     *
     * @param argIsTaxFreeShopping
     *            A boolean indicating whether tax free shopping applies.
     */
    public void setTaxFreeShopping(boolean argIsTaxFreeShopping)
    {
        this.isTaxFreeShopping = argIsTaxFreeShopping;
    }
}
