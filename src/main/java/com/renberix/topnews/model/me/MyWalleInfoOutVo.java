package com.renberix.topnews.model.me;

import com.renberix.topnews.model.base.MessageResponseVo;

/**
 * Reply of getBalanceForWallet: returnCode carries the WalletInfo as JSON text.
 */
public class MyWalleInfoOutVo extends MessageResponseVo {
}
