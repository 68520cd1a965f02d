package com.ss.goals;

/**
 * Ids of the bindable properties and layout variables; the binding classes and
 * DataBinderMapperImpl use these same numbers.
 */
public class BR {
    public static final int _all = 0;
    public static final int dataset = 1;
    public static final int goal = 2;
}
