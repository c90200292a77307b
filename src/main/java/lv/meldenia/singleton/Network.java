/*
 * Holds one shared Volley request queue behind a lazily created singleton. init must run first and
 * builds the queue once, using either the default stack or a given HurlStack; getInstance throws
 * until then. Requests are added, optionally replacing queued ones with the same tag, and are
 * cancelled by tag, by filter or all at once.
 */
package lv.meldenia.singleton;

import android.content.Context;
import android.support.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

public class Network implements RequestQueue.RequestFilter {

    private static boolean initialized;
    private static Network instance;
    private static RequestQueue requestQueue;

    private Network() {}

    public static void init(@NonNull Context ctx) {
        init(ctx, null);
    }

    public static void init(@NonNull Context ctx, HurlStack hurlStack) {
        // Later init calls are ignored, even with a different HurlStack.
        if(!initialized) {
            initialized = true;
            if(hurlStack == null) {
                requestQueue = Volley.newRequestQueue(ctx);
            }else {
                requestQueue = Volley.newRequestQueue(ctx, hurlStack);
            }
        }
    }

    public static Network getInstance() {
        if(!initialized) {
            throw new IllegalStateException("Network must be initialized by calling init()");
        }

        if(instance == null) {
            synchronized (Network.class) {
                if(instance == null) {
                    instance = new Network();
                }
            }
        }

        return instance;
    }

    private RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public Request<?> addRequest(@NonNull Request<?> req) {
        return addRequest(req, false);
    }

    public Request<?> addRequest(@NonNull Request<?> req, boolean cancel) {
        // With cancel set, queued requests that share this request's tag are cancelled before it
        // is added; an untagged request cancels nothing.
        if(cancel) {
            if(req.getTag() != null) {
                cancelRequests(req.getTag());
            }
        }

        return getRequestQueue().add(req);
    }

    public void cancelRequests(@NonNull Object tag) {
        getRequestQueue().cancelAll(tag);
    }

    public void cancelRequests(RequestQueue.RequestFilter requestFilter) {
        getRequestQueue().cancelAll(requestFilter);
    }

    public void cancelRequests() {
        // Passes this object as the filter, and apply accepts every request, so all queued
        // requests are cancelled.
        cancelRequests(this);
    }

    @Override
    public boolean apply(Request<?> request) {
        return true;
    }

    public VolleyError getError(Exception e) {
        // Returns the exception itself, or its cause, when either is a VolleyError, and otherwise
        // a new one built from the message. For example, an exception whose cause is a VolleyError
        // yields that cause, and null yields an error with an empty message.
        return e instanceof VolleyError ? (VolleyError) e
                : e != null && e.getCause() instanceof VolleyError ? (VolleyError) e.getCause()
                : new VolleyError(e == null ? "" : e.getMessage());
    }
}
