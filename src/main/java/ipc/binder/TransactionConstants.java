/*
 * Holds one shared int constant, the custom transaction-code base.
 */
package ipc.binder;

public abstract class TransactionConstants {

    public static final int CUSTOM_TRANSACTION_BASE = 0x04000000;
}
