package com.lanrinor.sso;

import com.lanrinor.entity.VipQueryDanmuByPage;

import java.util.ArrayList;

/**
 * 分页查询弹幕返回结果
 */
public class VipComicBusinessHandler$QueryDanmuBatchError {
    /** 错误码 */
    public int code;
    /** 传送的弹幕数据 */
    public ArrayList<VipQueryDanmuByPage> danmuList;
}
