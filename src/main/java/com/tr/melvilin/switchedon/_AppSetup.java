package com.tr.melvilin.switchedon;

/**
 * The event this build serves. BILDIRI_SISTEMI picks where abstracts come from: 0 is the frame
 * system, any other value the firm's own service.
 */
public class _AppSetup {
    /**
     * Both fields are mutable statics, not compile-time constants, so every reader sees their
     * current value at run time.
     */
    public static int PROJECT_ID = 1;
    public static int BILDIRI_SISTEMI = 1;
}
