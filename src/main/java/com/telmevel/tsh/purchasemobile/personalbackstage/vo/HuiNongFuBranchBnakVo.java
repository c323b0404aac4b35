/*
 * Holds a branch bank name and code as plain Strings.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

/**
 * 分行支行
 *
 */
public class HuiNongFuBranchBnakVo {

        private String BranchBankName;
        private String BranchBankCode;

        public String getBranchBankName() {
                return BranchBankName;
        }

        /**
         * Works without this. only because branchBankName differs in case from BranchBankName; a
         * parameter with the exact field name would assign to itself.
         */
        public void setBranchBankName(String branchBankName) {
                BranchBankName = branchBankName;
        }

        public String getBranchBankCode() {
                return BranchBankCode;
        }

        public void setBranchBankCode(String branchBankCode) {
                BranchBankCode = branchBankCode;
        }
}
