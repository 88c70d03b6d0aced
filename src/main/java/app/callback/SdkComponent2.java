/*
 * Base for components that share an on/off flag and a hook that runs on switching off.
 */
package app.callback;

/**
 * SDK组件基类
 */
public abstract class SdkComponent2 {
    /**
     * Static: there is one flag for every subclass, so setActive on any component changes isActive
     * for all of them.
     */
    private static boolean active = false;

    /**
     * 返回组件的激活状态
     */
    public static boolean isActive() {
        return active;
    }

    /**
     * 设置组件的激活状态，设置为非激活状态时，会调用{@link #onInactive}方法
     * @param newIsActive 新的激活状态
     */
    public final void setActive(boolean newIsActive) {
        active = newIsActive;
        if (!newIsActive) {
            onInactive();
        }
    }

    /**
     * 组件被设置为非激活状态时调用
     */
    public abstract void onInactive();
}
