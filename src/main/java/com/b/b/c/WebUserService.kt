/*
 * Implements the user service by sending each request as a userService call string to the bridge's
 * JavaScript executor. String arguments are passed through JsLiteral.quote first. Boolean answers
 * are read from the returned text, and String answers are returned unchanged. Listener setters
 * instead give the bridge's listener registry a setter-script builder plus the Kotlin callback.
 * deleteVault also resets local preferences and session state.
 */
package com.b.b.c

import com.app.core.js.JsLiteral
import com.app.core.model.sync.DataSyncEvent
import com.app.core.session.SessionManager
import com.app.core.storage.PrefsStore
import com.app.sdk.api.user.UserService
import com.app.sdk.bridge.SdkBridge

/**
 * 用户服务实现
 * <p>
 * 提供用户认证、密码管理、保险库操作等功能
 * 
 * @constructor 创建用户服务实例
 * @param holder SDK WebView 持有者
 */
internal class WebUserService(private val holder: SdkBridge) :
    UserService {

    /**
     * 验证主密码
     * 
     * @param masterPassword 主密码
     * @return 验证结果
     */
    override suspend fun checkMasterPassword(masterPassword: String): Boolean {
        // The result is true only when the reply reads "true", ignoring case; "false", an error
        // text or any other reply gives false.
        return holder.jsExecutor()
            .evaluate("window.SPSDK.default.userService.checkMasterPassword(${JsLiteral.quote(masterPassword)})", false)
            .toBoolean()
    }

    /**
     * 解锁保险库
     * 
     * @param masterPassword 主密码
     */
    override suspend fun unlockVault(masterPassword: String) {
        // The trailing false inside the script is a fixed argument, separate from the executor's
        // own false flag; any reply is discarded.
        holder.jsExecutor()
            .evaluate("window.SPSDK.default.userService.unlockVault(${JsLiteral.quote(masterPassword)}, false)", false)
    }

    /**
     * 设置登录监听器
     * 
     * @param listener 监听器回调
     */
    override fun setLoginListener(listener: (String) -> Unit) {
        // The registry gets the SetLoginListener builder, which wraps whatever callback value it
        // is invoked with, and a listener that takes a String.
        holder.listenerRegistry()
            .addStringListener(
                SetLoginListener,
                listener,
            )
    }

    /**
     * 设置数据同步监听器
     * 
     * @param listener 监听器回调
     */
    override fun setDataSyncListener(listener: (DataSyncEvent) -> Unit) {
        // DataSyncEvent.serializer() is passed along because this listener expects a DataSyncEvent
        // rather than raw text.
        holder.listenerRegistry()
            .addSerializedListener(
                SetDataSyncListener,
                listener,
                DataSyncEvent.serializer()
            )
    }

    /**
     * 设置登出监听器
     * 
     * @param listener 监听器回调
     */
    override fun setLogoutListener(listener: () -> Unit) {
        // The logout listener takes no arguments, so it is registered as a signal with no payload.
        holder.listenerRegistry()
            .addSignalListener(
                SetLogoutListener,
                listener,
            )
    }

    /**
     * 检查保险库是否已解锁
     * 
     * @return 解锁状态
     */
    override suspend fun isVaultUnlocked(): Boolean {
        // This is the only call here that passes true as the executor's second argument.
        return holder.jsExecutor()
            .evaluate("window.SPSDK.default.userService.isVaultUnlocked()", true)
            .toBoolean()
    }

    /**
     * 创建保险库
     * 
     * @param masterPassword 主密码
     * @return 操作结果
     */
    override suspend fun createVault(masterPassword: String): String {
        // The !! makes a null reply throw NullPointerException instead of returning.
        return holder.jsExecutor()
            .evaluate("window.SPSDK.default.userService.createVault(${JsLiteral.quote(masterPassword)})", false)!!
    }

    /**
     * 关闭账户
     */
    override suspend fun closeAccount() {
        // The reply is discarded, and no local preferences or session state are touched, unlike
        // deleteVault.
        holder.jsExecutor()
            .evaluate("window.SPSDK.default.userService.closeAccount()", false)
    }

    /**
     * 检查保险库是否存在
     * 
     * @return 存在状态
     */
    override suspend fun doesVaultExist(): Boolean {
        // Any reply other than "true" counts as no vault.
        return holder.jsExecutor()
            .evaluate("window.SPSDK.default.userService.doesVaultExist()", false)
            .toBoolean()
    }

    /**
     * 删除保险库
     * <p>
     * 删除当前用户的保险库数据
     */
    override suspend fun deleteVault() {
        // If this script call throws, the local cleanup below never runs.
        holder.jsExecutor()
            .evaluate("window.SPSDK.default.userService.deleteVault()", false)
        // 清空本地存储，但保留登录令牌
        val loginToken = PrefsStore.getString(holder.getWebView().context, "logintoken")
        // The token must be read before this clear, or it would be lost; it is written back right
        // after.
        PrefsStore.clear(holder.getWebView().context)
        PrefsStore.putString(holder.getWebView().context, "logintoken", loginToken)
        // The session is reset last, once preferences hold only the restored token.
        SessionManager.reset(holder.getWebView().context)
    }

    /**
     * 设置授权码
     * 
     * @param newAuthorizationCode 新授权码
     */
    override suspend fun setAuthorizationCode(newAuthorizationCode: String) {
        // Nothing is read back, so a rejected code is not reported here.
        holder.jsExecutor()
            .evaluate("window.SPSDK.default.userService.setAuthorizationCode(${JsLiteral.quote(newAuthorizationCode)})", false)
    }

    /**
     * 恢复密码
     * 
     * @param recoveryKey 恢复密钥
     * @param newPassword 新密码
     * @return 操作结果
     */
    override suspend fun recoverPassword(recoveryKey: String, newPassword: String): String {
        // The recoveryKey is quoted first, then newPassword; a null reply throws through !!.
        return holder.jsExecutor()
            .evaluate("window.SPSDK.default.userService.recoverPassword(${JsLiteral.quote(recoveryKey)}, ${
                JsLiteral.quote(
                    newPassword
                )
            })", false)!!
    }

    /**
     * 验证恢复密钥
     * 
     * @param recoveryKey 恢复密钥
     * @return 验证结果
     */
    override suspend fun validateRecoveryKey(recoveryKey: String): Boolean {
        // An invalid key and any reply other than "true" both give false.
        return holder.jsExecutor()
            .evaluate("window.SPSDK.default.userService.validateRecoveryKey(${JsLiteral.quote(recoveryKey)})", false)
            .toBoolean()
    }

    /**
     * 修改密码
     * 
     * @param oldPassword 旧密码
     * @param newPassword 新密码
     * @return 操作结果
     */
    override suspend fun changePassword(oldPassword: String, newPassword: String): String {
        // The old password comes first, then the new; a null reply throws through !!.
        return holder.jsExecutor()
            .evaluate("window.SPSDK.default.userService.changePassword(${
                JsLiteral.quote(
                    oldPassword
                )
            }, ${JsLiteral.quote(newPassword)})", false)!!
    }

    /**
     * 登出用户
     * 
     * @param deleteLocalData 是否删除本地数据
     */
    override suspend fun logout(deleteLocalData: Boolean) {
        // deleteLocalData is inserted unquoted as a bare true or false, and no Kotlin-side storage
        // is cleared whatever its value.
        holder.jsExecutor()
            .evaluate("window.SPSDK.default.userService.logout($deleteLocalData)", false)
    }
}
