package com.galrera.framework.bean;

/**
 * Common base of the framework's beans.
 */
public class BaseBean {
}
