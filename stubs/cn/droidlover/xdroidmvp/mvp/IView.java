// Small replacement written for this app: the XDroidMvp view contract, typed by its presenter.
package cn.droidlover.xdroidmvp.mvp;

public interface IView<P> {
}
