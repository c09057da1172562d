/*
 * Declares a class that has no fields, constructors or methods.
 */
package com.bridefen.smoke.utils;

public class JoinTheQQGroup {
}
