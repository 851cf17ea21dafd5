// Stand-in for CoreProgress (io.github.lizhangqu.coreprogress): the members this app calls.
package io.github.lizhangqu.coreprogress;

/** Upload progress, called on the main thread; speed is in bytes per millisecond. */
public abstract class ProgressUIListener {
    public void onUIProgressStart(long totalBytes) {
    }

    public abstract void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed);

    public void onUIProgressFinish() {
    }
}
