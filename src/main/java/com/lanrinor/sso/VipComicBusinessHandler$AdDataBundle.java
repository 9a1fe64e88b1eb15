package com.lanrinor.sso;

import com.lanrinor.widget.reader.VipComicAdHelper$AdData;

/**
 * Plain holder. Fields stay null until the builder fills them.
 */
public class VipComicBusinessHandler$AdDataBundle {
    public String adUrl;
    public String adText;
    public VipComicAdHelper$AdData adData;
}
