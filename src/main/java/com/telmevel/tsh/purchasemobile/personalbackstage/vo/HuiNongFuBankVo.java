/*
 * Describes one bank entry: names, a code, two links, and payment limits. Limits appear twice: as
 * display text in BankLimit and LimitMsg, and as numbers in SingleLimit and DayLimit. Nothing here
 * keeps the two forms consistent.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

/**
 * 恒丰银行 全部银行
 *
 */
public class HuiNongFuBankVo {

        private String BankName;
        private String BankCode;
        private String BankNickName;
        private String BandUrl;
        private String BankCardLogo;
        private String BankLimit;
        private String LimitMsg;
        /**
         * Primitive long, so an unset limit reads as 0; this class does not fix its unit.
         */
        private long SingleLimit;
        /**
         * Nothing here checks that DayLimit is at least SingleLimit.
         */
        private long DayLimit;

        public String getBankName() {
                return BankName;
        }

        /**
         * Assigns without this. because the parameter name differs from the field only in case;
         * giving a parameter the exact field name would turn any of these setters into a
         * self-assignment that leaves the field unchanged.
         */
        public void setBankName(String bankName) {
                BankName = bankName;
        }

        public String getBankNickName() {
                return BankNickName;
        }

        public void setBankNickName(String bankNickName) {
                BankNickName = bankNickName;
        }

        public String getBankCode() {
                return BankCode;
        }

        public void setBankCode(String bankCode) {
                BankCode = bankCode;
        }

        public String getBandUrl() {
                return BandUrl;
        }

        public void setBandUrl(String bandUrl) {
                BandUrl = bandUrl;
        }

        public String getBankCardLogo() {
                return BankCardLogo;
        }

        public void setBankCardLogo(String bankCardLogo) {
                BankCardLogo = bankCardLogo;
        }

        public String getBankLimit() {
                return BankLimit;
        }

        public void setBankLimit(String bankLimit) {
                BankLimit = bankLimit;
        }

        public String getLimitMsg() {
                return LimitMsg;
        }

        public void setLimitMsg(String limitMsg) {
                LimitMsg = limitMsg;
        }

        public long getSingleLimit() {
                return SingleLimit;
        }

        public void setSingleLimit(long singleLimit) {
                SingleLimit = singleLimit;
        }

        public long getDayLimit() {
                return DayLimit;
        }

        public void setDayLimit(long dayLimit) {
                DayLimit = dayLimit;
        }
}
