package com.lanrinor.sso;

import android.os.Bundle;

import com.lanrinor.entity.VipComicBuyInfo;

import java.util.List;

/**
 * 查询购买信息返回结果
 */
public class VipComicBusinessHandler$QueryUserBuyInfoPac {
    public int code;
    public List<VipComicBuyInfo> buyInfoList;

    /**
     * Optional extra values. Null unless the sender sets it.
     */
    public Bundle extraData;
}
