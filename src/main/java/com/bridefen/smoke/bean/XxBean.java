/*
 * Holds one private boolean with no accessors, constructors or other members declared.
 */
package com.bridefen.smoke.bean;

public class XxBean {
    private boolean xxShow;
}
