/*
 * Wraps a Socket.IO client connection for the native game code. SocketIOConnect opens the
 * connection with m_IOCallback, whose handlers queue each connection event and message onto the
 * Cocos2d-x GL thread. There they reach the native SocketIOon methods through the static instance.
 * SocketIOsend and SocketIOemit push outgoing data on a new thread for each call, and
 * SocketIOClose drops the connection. All state is static, so there is one connection at a time,
 * and a new connect first disconnects the previous one.
 */
package com.valvirio.Android_dqmsuperlight;

import android.util.Log;

import io.socket.IOAcknowledge;
import io.socket.IOCallback;
import io.socket.SocketIO;
import io.socket.SocketIOException;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;

public class PvpUtil {

    static final String TAG = "PvpUtil";

    /**
     * One callback object serves every connection. Each handler hands its work to queueEvent, so
     * the native callbacks run on the GL thread in the order they were queued.
     */
    private static IOCallback m_IOCallback = new IOCallback() {
        public void onMessage(final JSONObject message, IOAcknowledge ack) {
            Log.d(TAG, "IOCallback::onMessage(JSON)");
            // A null JSON message is logged and dropped, and nothing reaches native code.
            if (message == null) {
                Log.d(TAG, "IOCallback::onMessage(JSON) message is null.");
            } else {
                Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The JSON is flattened with toString, so native code receives the
                            // same string form as plain text messages.
                            instance.SocketIOonMessage(message.toString());
                        } catch (Exception e) {
                            Log.d(TAG, "IOCallback::onMessage(JSON) Error on call SocketIOonMessage.");
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

        public void onMessage(final String message, IOAcknowledge ack) {
            Log.d(TAG, "IOCallback::onMessage");
            if (message == null) {
                Log.d(TAG, "IOCallback::onMessage message is null.");
            } else {
                Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            instance.SocketIOonMessage(message);
                        } catch (Exception e) {
                            Log.d(TAG, "IOCallback::onMessage Error on call SocketIOonMessage.");
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

        // Errors are forwarded without a payload, so the exception's details never reach native
        // code.
        public void onError(final SocketIOException socketIOException) {
            Log.d(TAG, "IOCallback::onError");
            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                @Override
                public void run() {
                    instance.SocketIOonError();
                }
            });
        }

        public void onDisconnect() {
            Log.d(TAG, "IOCallback::onDisconnect");
            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                @Override
                public void run() {
                    instance.SocketIOonClose();
                }
            });
        }

        public void onConnect() {
            Log.d(TAG, "IOCallback::onConnect");
            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                @Override
                public void run() {
                    instance.SocketIOonOpen();
                }
            });
        }

        public void on(final String event, IOAcknowledge ack, Object... args) {
            Log.d(TAG, "IOCallback::on");
            // Only the first argument is used. Without arguments, or with another type, it is null
            // and the event is dropped by the null check.
            final String message = (args.length > 0 && args[0] instanceof String) ? (String)args[0] : null;
            Log.d(TAG, "IOCallback::on " + event + " / " + message);
            // An event without a name is dropped as well; otherwise the name and the string
            // payload go to SocketIOonEventMessage.
            if ((event == null) || (message == null)) {
                Log.d(TAG, "IOCallback::on event or message is null.");
            } else {
                Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            instance.SocketIOonEventMessage(event, message);
                        } catch (Exception e) {
                            Log.d(TAG, "IOCallback::on Error on call SocketIOonEventMessage.");
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

    };

    public native void SocketIOonMessage(String msg);
    public native void SocketIOonEventMessage(String event, String message);
    public native void SocketIOonError();
    public native void SocketIOonOpen();
    public native void SocketIOonClose();

    private static SocketIO m_SocketIO = null;

    /**
     * This is the receiver for the native callbacks, created when the class loads, before any
     * callback can be queued.
     */
    static PvpUtil instance = new PvpUtil();

    public static void SocketIOConnect(String host, String port) {
        // Any earlier connection is disconnected first, with its errors ignored, so only one
        // connection is live at a time.
        if (m_SocketIO != null) {
            try {
                m_SocketIO.disconnect();
            } catch (Exception e) {
            }
        }

        String url = "http://" + host + ":" + port;
        // The field is cleared before construction, so a failing constructor leaves no old
        // connection behind.
        m_SocketIO = null;
        try {
            m_SocketIO = new SocketIO(url, m_IOCallback);
        } catch (Exception e) {
            m_SocketIO = null;
            // A construction failure is reported through the same onError handler, so native code
            // gets SocketIOonError on the GL thread.
            m_IOCallback.onError(new SocketIOException("Error on connect."));
        }
    }

    /**
     * With no connection, this only leaves the field null. Errors from disconnect are ignored.
     */
    public static void SocketIOClose() {
        if (m_SocketIO != null) {
            try {
                m_SocketIO.disconnect();
            } catch (Exception e) {
            }
        }
        m_SocketIO = null;
    }

    /**
     * Returns true once the sending thread has started, not when the message is delivered.
     * Failures inside that thread, including having no connection, are swallowed.
     */
    public static boolean SocketIOsend(final String msg) {
        boolean r = false;
        try {
            new Thread() {
                @Override public void run(){
                    try {
                        m_SocketIO.send(msg);
                    } catch (Exception e) {
                    }
                }
            }.start();
            r=true;
        } catch (Exception e) {
        }
        return r;
    }

    /**
     * Works like SocketIOsend but emits a named event. Each call starts its own thread, so the
     * order in which two calls reach the socket is not fixed by call order.
     */
    public static boolean SocketIOemit(final String event, final String msg) {
        boolean r = false;
        try {
            new Thread() {
                @Override public void run(){
                    try {
                        m_SocketIO.emit(event, msg);
                    } catch (Exception e) {
                    }
                }
            }.start();
            r=true;
        } catch (Exception e) {
        }
        return r;
    }

}
