/*
 * Stand-in for the payment host's API (manito), written from how the OPIRetail core calls it.
 */
package manito.eft.interfaces;

/**
 * The core interface level the OPIRetail core implements. The core's code shows no member that belongs to
 * this level only, so everything is declared in {@link EPSCore}.
 */
public interface EPSCore_1_6 extends EPSCore {
}
