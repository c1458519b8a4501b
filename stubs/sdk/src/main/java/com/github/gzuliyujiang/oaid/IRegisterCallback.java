// Stand-in for Android_CN_OAID's com.github.gzuliyujiang.oaid.IRegisterCallback (no registry here
// serves it).
package com.github.gzuliyujiang.oaid;

public interface IRegisterCallback {

    void onComplete();
}
