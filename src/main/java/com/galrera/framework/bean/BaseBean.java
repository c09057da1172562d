package com.galrera.framework.bean;

import java.io.Serializable;

/**
 * Common base of the framework's beans.
 */
public class BaseBean implements Serializable {
}
