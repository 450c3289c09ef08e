package com.umeng.message;

/** Stand-in for the push SDK's alias tracker: only its callback type is used. */
public class UTrack {
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
