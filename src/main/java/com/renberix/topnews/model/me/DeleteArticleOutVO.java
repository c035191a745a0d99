package com.renberix.topnews.model.me;

import com.renberix.topnews.model.base.MessageResponseVo;

/**
 * Reply of the footprint delete requests: resultCode and reason.
 */
public class DeleteArticleOutVO extends MessageResponseVo {
}
