// Stand-in for the in-app billing library (not rebuilt here): there is no store, so nothing is ever paid for.
package com.anjlab.android.iab.v3;

/** Details of a purchase; none is ever made here. */
public class TransactionDetails {
}
