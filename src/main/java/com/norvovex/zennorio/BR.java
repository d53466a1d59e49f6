package com.norvovex.zennorio;

/**
 * Ids of the data-binding variables, as the bindings' setVariable and the base views use them.
 */
public class BR {
    public static final int _all = 0;

    /**
     * Bindings test these ids as literals (2 and 3), so renumbering here breaks their setVariable.
     */
    public static final int activityViewModel = 1;

    public static final int view = 2;

    public static final int viewModel = 3;
}
