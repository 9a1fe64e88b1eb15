package com.lanrinor.sso;

import android.os.Bundle;

import com.lanrinor.entity.VipComicBuyReqInfo;

import java.util.ArrayList;

/**
 * 查询购买信息返回结果
 */
public class VipComicBusinessHandler$QueryUserBuyInfoError {
    public int code;
    public ArrayList<VipComicBuyReqInfo> buyReqList;

    /**
     * Optional extra values. Null unless the sender sets it.
     */
    public Bundle extraData;
}
