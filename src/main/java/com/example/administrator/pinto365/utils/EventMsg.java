/*
 * Immutable result of one request, shared between the poster and EventBus subscribers, which tell
 * requests apart by action.
 */
package com.example.administrator.pinto365.utils;

/**
 * 网络请求结果：action 为 doPost 传入的 action，msg 成功时为返回的 JSON，失败时为错误信息
 */
public class EventMsg {

    private final String action;
    private final boolean sucess;
    private final String msg;

    public EventMsg(String action, boolean sucess, String msg) {
        this.action = action;
        this.sucess = sucess;
        // A null message becomes "", so getMsg() never returns null.
        this.msg = msg == null ? "" : msg;
    }

    public String getAction() {
        return action;
    }

    public boolean isSucess() {
        return sucess;
    }

    public String getMsg() {
        return msg;
    }
}
