package com.pelvivel.lw.module.mine.model;

/**
 * WeChat login result: the same shape as the phone login's, {code, message, data:{appId, token,
 * sign, name, userId, firstLogin}}.
 */
public class WxLoginBean extends LoginBean {
}
