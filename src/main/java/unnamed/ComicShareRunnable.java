/*
 * Installs a home-screen shortcut for a comic. It builds a parameter map with the comic id, the
 * title, an optional cover bitmap and a JSON options string that holds a detail-page jump URL,
 * then hands the map to VipComicUtils. The cover bitmap is loaded synchronously inside run.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.lanrinor.app.VipComicURLUtil;
import com.lanrinor.entity.Comic;
import com.lanrinor.utils.VipComicUtils;
import com.tencent.biz.common.offline.HtmlOffline;

import cooperation.comic.VipComicJumpActivity;

import java.util.HashMap;
import java.util.Map;

public class ComicShareRunnable implements Runnable {
  Context context;
  Comic comic;

  ComicShareRunnable(Context context, Comic comic) {
     this.context = context;
     this.comic = comic;
  }

  @Override
  public void run() {
     Map map = new HashMap();
     map.put("comicID", this.comic.comicId);
     map.put("title", this.comic.comicName);
     Bitmap cover = VipComicUtils.loadIconBitmap(this.context, VipComicURLUtil.getCoverUrl(this.comic.comicId));
     // A missing cover only leaves out the bitmap key. The shortcut is still installed.
     if(cover != null) {
        map.put("bitmap", cover);
     }

     // The options value is a one-key JSON object built by concatenation. Its jump URL is extended
     // with a query carrying the comic id, its type and isOpenDetailFromRead=false.
     map.put("options", "{\"url\":\"" + HtmlOffline.addParams(VipComicJumpActivity.buildJumpUrl("comicDetailComic", null, null, "1", "354", null, null), "ADTAG=" + "comic.plugin.fav" + "&id=" + this.comic.comicId + "&type=" + this.comic.type + "&isOpenDetailFromRead=" + false + "&from=" + "1015002") + "\"}");
     VipComicUtils.installShortcutFromParams(this.context, map);
  }
}
