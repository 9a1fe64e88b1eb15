/*
 * Gives the bundle loader's IPackageFactory contract a new VipComicReactPackage on each
 * createPackage call.
 */
package com.lanrinor.rn;

import com.facebook.react.ReactPackage;
import com.tencent.bitapp.manager.IPackageFactory;

public class VipComicPackageFactory implements IPackageFactory {

    @Override
    public ReactPackage createPackage() {
        return new VipComicReactPackage();
    }
}
