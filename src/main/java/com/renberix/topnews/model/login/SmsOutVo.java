package com.renberix.topnews.model.login;

import com.renberix.topnews.model.base.MessageResponseVo;

/**
 * Reply of sendSmsCode: resultcode and reason.
 */
public class SmsOutVo extends MessageResponseVo {
}
