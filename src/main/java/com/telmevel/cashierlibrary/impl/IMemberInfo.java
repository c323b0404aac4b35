/*
 * Callbacks for MemberInfoHttp: the parsed member info, or an error message.
 */
package com.telmevel.cashierlibrary.impl;

import com.telmevel.cashierlibrary.vo.MemberInfoVo;

public interface IMemberInfo{
	
	public void OnMemberInfo(MemberInfoVo vo);
	
	public void OnMemberInfoFailure(String msg);


}
