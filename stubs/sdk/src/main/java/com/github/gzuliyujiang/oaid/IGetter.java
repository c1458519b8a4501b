// Stand-in for Android_CN_OAID's com.github.gzuliyujiang.oaid.IGetter (no registry here serves it).
package com.github.gzuliyujiang.oaid;

public interface IGetter {

    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
