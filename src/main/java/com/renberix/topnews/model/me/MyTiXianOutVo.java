package com.renberix.topnews.model.me;

import com.renberix.topnews.model.base.MessageResponseVo;

/**
 * Reply of a withdrawal: resultCode, reason, and returnCode "not_bind_wx" when WeChat must be
 * bound first.
 */
public class MyTiXianOutVo extends MessageResponseVo {
}
