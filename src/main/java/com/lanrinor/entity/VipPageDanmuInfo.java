/*
 * One page of danmu barrages with paging flag, status, tip and URL.
 */
package com.lanrinor.entity;

import java.util.List;

public class VipPageDanmuInfo
{
  public List<ComicBarrageInfo> barrages;
  public boolean hasMore;
  public int pageIndex;
  public String pageId;
  public int status;
  public String tip;
  public String url;
}
