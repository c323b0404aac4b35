/*
 * Holds the account's open state as two integer codes and a nested balance holder. The getters
 * only return what was set, so both codes read 0 and data reads null until filled.
 */
package com.telmevel.cashierlibrary.vo;

/**
 * 微众开户状态。open_flag 1 已开户（data 为余额信息）；account_type 0 未提交资料，
 * 2 视为已开户。
 */
public class WebankIsOpenVO {

    /**
     * An unset flag defaults to 0, so it cannot be told apart from one explicitly set to 0.
     */
    private int open_flag;
    private int account_type;
    private WebankBalanceDtl data;

    public int getOpen_flag() {
        return open_flag;
    }

    public void setOpen_flag(int open_flag) {
        this.open_flag = open_flag;
    }

    public int getAccount_type() {
        return account_type;
    }

    public void setAccount_type(int account_type) {
        this.account_type = account_type;
    }

    public WebankBalanceDtl getData() {
        return data;
    }

    public void setData(WebankBalanceDtl data) {
        this.data = data;
    }

    /**
     * 账户余额（元，文本）。
     */
    public static class WebankBalanceDtl {

        /**
         * Stays text, so parse it before any arithmetic.
         */
        private String balance;

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }
    }
}
