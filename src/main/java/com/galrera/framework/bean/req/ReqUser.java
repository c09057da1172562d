package com.galrera.framework.bean.req;

import com.galrera.framework.bean.common.ReqBaseBean;

/**
 * User request (info, log-off): only the base fields, chiefly the token.
 */
public class ReqUser extends ReqBaseBean {
}
